/*
 * Fallback variant that carries a single untyped Object value.
 */
package com.example.service.FallbackLoader.data.cache.CacheLoader.impl;

public interface ValueHolder extends FallbackLoader {
  Object getValue();
}
