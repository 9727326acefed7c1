/*
 * Root fallback type, extended by each fallback variant shown; every one exposes a model-package
 * source.
 */
package com.example.service.FallbackLoader.data.cache.CacheLoader.impl;

public interface FallbackLoader {
  com.example.service.FallbackLoader.data.model.Source source();
}
