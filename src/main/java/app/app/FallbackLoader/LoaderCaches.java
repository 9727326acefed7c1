/*
 * Holds three caches, each built with 256, and a 32-element slot array, all as public fields.
 */
package app.app.FallbackLoader;

public class LoaderCaches {

    public BoundedCache<FallbackLoader> loaderCache = new BoundedCache<>(256);
    public BoundedCache<FallbackLoader> fallbackCache = new BoundedCache<>(256);
    public BoundedCache<FallbackSlot> slotCache = new BoundedCache<>(256);
    /**
     * Elements start null until assigned, and the length stays 32.
     */
    public FallbackSlot[] slots = new FallbackSlot[32];

}
