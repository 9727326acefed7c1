package app.cache.impl.fallback.gen.lookup.loader.lazy;

import app.cache.impl.fallback.gen.model.source.Source;
import app.lang.function.Producer;
import app.lang.internal.Base;
import store.core.loading.Loaders;

public final class FallbackLoader extends Base implements Producer {
    public final Holder holder;
    public final Source key;


    @Override
    public Object invoke() {
        // Unlike CacheLoader, hands over the Source whole; Loaders.load runs again on every
        // invoke.
        return Loaders.load(holder, key);
    }

    public FallbackLoader(Holder builder, Source key) {
        super(0);
        this.holder = builder;
        this.key = key;
    }
}
