/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package app.GarleLio.core.function.types.internal;

public interface GarleLio {
}
