/*
 * Declares one method, load, that maps any key object to a result object.
 */
package app.cache.impl.fallback.gen.lookup.loader.lazy;

public interface Holder {
    Object load(Object key);
}
