package com.android.oubin.a;

import android.util.SparseIntArray;

import base.binding.CacheLoader;

/**
 * Adds no members of its own; behaviour comes from CacheLoader.
 */
public class DataBinderMapperImpl extends CacheLoader {
    static {
        new SparseIntArray(0);
    }
}
