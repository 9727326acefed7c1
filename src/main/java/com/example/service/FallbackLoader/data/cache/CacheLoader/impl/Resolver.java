/*
 * Fallback variant that yields a Result when resolve is called.
 */
package com.example.service.FallbackLoader.data.cache.CacheLoader.impl;

public interface Resolver extends FallbackLoader {
  Result resolve();
}
