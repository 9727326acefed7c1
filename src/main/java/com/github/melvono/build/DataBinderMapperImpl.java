package com.github.melvono.build;

import android.util.SparseIntArray;

import base.binding.DataBinderMapper;

/**
 * Adds no members of its own; behaviour comes from DataBinderMapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        new SparseIntArray(0);
    }
}
