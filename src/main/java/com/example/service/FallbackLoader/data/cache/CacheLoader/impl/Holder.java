/*
 * Fallback variant that also gives its owner's model source and a model-package loader.
 */
package com.example.service.FallbackLoader.data.cache.CacheLoader.impl;

public interface Holder extends FallbackLoader {
  com.example.service.FallbackLoader.data.model.Source ownerSource();

  com.example.service.FallbackLoader.data.model.CacheLoader loader();
}
