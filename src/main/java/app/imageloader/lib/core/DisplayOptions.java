/*
 * Fixed display settings read by BitmapLoader, copied from a mutable Builder whose build can be
 * called again. The defaults are no memory cache, no displayer, no scale mode (full-size decode)
 * and a loadingImageRes of 0, which means no placeholder.
 */
package app.imageloader.lib.core;

import android.graphics.BitmapFactory;

import app.imageloader.lib.core.display.FadeInDisplayer;
import app.imageloader.lib.core.scale.ScaleMode;

public final class DisplayOptions {
    public final boolean cacheInMemory;
    public final BitmapFactory.Options decodingOptions;
    public final FadeInDisplayer displayer;
    public final ScaleMode scaleMode;
    public final int loadingImageRes;

    DisplayOptions(Builder builder) {
        cacheInMemory = builder.cacheInMemory;
        // decodingOptions refers to the builder's own Options object, so later changes to it show
        // through.
        decodingOptions = builder.decodingOptions;
        displayer = builder.displayer;
        scaleMode = builder.scaleMode;
        loadingImageRes = builder.loadingImageRes;
    }

    public static class Builder {
        public boolean cacheInMemory;
        public BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
        public boolean considerExif;
        public FadeInDisplayer displayer;
        public boolean cacheOnDisk;
        public ScaleMode scaleMode;
        public int loadingImageRes;

        public DisplayOptions build() {
            return new DisplayOptions(this);
        }
    }
}
