/*
 * Declares a single method, resolve, that maps a JavaClass to a Resolution.
 */
package app.cache.impl.fallback.gen.resolve.spi;

import app.cache.impl.fallback.gen.lookup.loader.type.JavaClass;
import app.cache.impl.fallback.gen.model.Resolution;

public interface Resolver {
    Resolution resolve(JavaClass javaClass);
}
