/*
 * Packages a Holder and a Key as a Producer, so a lookup can be handed elsewhere and run later
 * through Loaders.load. Both references are final and are set once in the constructor.
 */
package app.cache.impl.fallback.gen.lookup.loader.lazy;

import app.cache.impl.fallback.gen.model.Key;
import app.lang.function.Producer;
import app.lang.internal.Base;
import store.core.loading.Loaders;

public final class KeyLoader extends Base implements Producer {
    public final Holder holder;
    public final Key key;


    @Override
    public Object invoke() {
        // Passes the key's value, not the Key itself; loading runs on each invoke, not at
        // construction.
        return Loaders.load(holder, key.value());
    }

    public KeyLoader(Holder holder, Key key) {
        super(0);
        this.holder = holder;
        this.key = key;
    }
}
