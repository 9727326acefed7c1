/*
 * Declares an empty public interface; implementing it requires no methods.
 */
package com.example.service.FallbackLoader.data.model;

public interface FallbackLoader {
}
