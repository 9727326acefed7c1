/*
 * Fallback variant made of an ordered list of further fallbacks.
 */
package com.example.service.FallbackLoader.data.cache.CacheLoader.impl;

import java.util.List;

public interface LoaderList extends FallbackLoader {
  List<FallbackLoader> loaders();
}
