/*
 * An interface with no methods, so implementers take on no obligations.
 */
package com.example.service.FallbackLoader.data.cache.CacheLoader.impl;

public interface Result {
}
