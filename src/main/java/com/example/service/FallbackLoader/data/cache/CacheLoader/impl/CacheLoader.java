/*
 * Cache loader element with its fallbacks, enabled and ready flags, an item and a model form.
 */
package com.example.service.FallbackLoader.data.cache.CacheLoader.impl;

import java.util.Collection;

public interface CacheLoader extends Element {
  Collection<FallbackLoader> fallbacks();

  boolean isEnabled();

  boolean isReady();

  Item getItem();

  /**
   * Returns the model-package CacheLoader, a different type from this interface.
   */
  com.example.service.FallbackLoader.data.model.CacheLoader toLoader();
}
