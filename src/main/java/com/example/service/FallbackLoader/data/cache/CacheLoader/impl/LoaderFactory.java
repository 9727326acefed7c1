/*
 * Fallback variant that produces a CacheLoader of this package through create.
 */
package com.example.service.FallbackLoader.data.cache.CacheLoader.impl;

public interface LoaderFactory extends FallbackLoader {
  CacheLoader create();
}
