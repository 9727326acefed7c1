/*
 * Declares an empty interface that serves as the argument type of Resolver.resolve.
 */
package app.cache.impl.fallback.gen.lookup.loader.type;

public interface JavaClass {
}
