/*
 * Works like KeyLoader but for a Source: a Producer that pairs a Holder with a Source, both final
 * and set once, whose lookup runs through Loaders.load only when a caller invokes it.
 */
package app.cache.impl.fallback.gen.lookup.loader.lazy;

import app.cache.impl.fallback.gen.model.source.Source;
import app.lang.function.Producer;
import app.lang.internal.Base;
import store.core.loading.Loaders;

public final class SourceLoader extends Base implements Producer {
    public final Holder holder;
    public final Source source;


    @Override
    public Object invoke() {
        // Unlike KeyLoader, hands over the Source whole; Loaders.load runs again on every
        // invoke.
        return Loaders.load(holder, source);
    }

    public SourceLoader(Holder holder, Source source) {
        super(0);
        this.holder = holder;
        this.source = source;
    }
}
