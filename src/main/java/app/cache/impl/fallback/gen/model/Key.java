/*
 * Declares one accessor, value, whose result KeyLoader passes on to Loaders.load.
 */
package app.cache.impl.fallback.gen.model;

public interface Key {
    Object value();
}
