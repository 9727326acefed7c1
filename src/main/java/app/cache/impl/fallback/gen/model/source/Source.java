/*
 * Declares an empty interface; SourceLoader passes its instances whole to Loaders.load.
 */
package app.cache.impl.fallback.gen.model.source;

public interface Source {
}
