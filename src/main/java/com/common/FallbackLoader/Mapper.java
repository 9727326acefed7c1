/*
 * A generic interface with type parameters T and R and no methods.
 */
package com.common.FallbackLoader;

public interface Mapper<T, R> {
}
