/*
 * An element that holds cache loaders, has an active flag and finds a loader by fallback.
 */
package com.example.service.FallbackLoader.data.cache.CacheLoader.impl;

import java.util.Collection;

public interface Source extends Element {
  Collection<CacheLoader> items();

  boolean isActive();

  /**
   * The key is the model-package FallbackLoader, not this package's interface.
   */
  CacheLoader lookup(com.example.service.FallbackLoader.data.model.FallbackLoader source);
}
