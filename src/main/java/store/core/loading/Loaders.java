/*
 * Passes key to holder.load and returns its result unchanged.
 */
package store.core.loading;

import app.cache.impl.fallback.gen.lookup.loader.lazy.Holder;

public final class Loaders {
    public static Object load(Holder holder, Object key) {
        return holder.load(key);
    }
}
