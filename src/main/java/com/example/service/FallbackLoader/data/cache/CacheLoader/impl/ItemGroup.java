/*
 * A source and element that groups items, nests child groups and names a model-package fallback.
 */
package com.example.service.FallbackLoader.data.cache.CacheLoader.impl;

import java.util.Collection;

public interface ItemGroup extends Source, Element {
  /**
   * The mapper takes a model-package Source, not this package's Source, and yields the Boolean
   * test.
   */
  Collection<Item> filter(
      com.common.FallbackLoader.Mapper<? super com.example.service.FallbackLoader.data.model.Source, Boolean> predicate);

  Collection<ItemGroup> children();

  com.example.service.FallbackLoader.data.model.FallbackLoader fallback();
}
