/*
 * Keeps a capacity fixed at construction and declares no other state or method.
 */
package app.app.FallbackLoader;

public class BoundedCache<T> {
    public final int capacity;

    public BoundedCache(int capacity) {
        this.capacity = capacity;
    }
}
