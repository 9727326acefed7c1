/*
 * Decode-size modes read by BitmapLoader; a null mode means full size.
 */
package app.imageloader.lib.core.scale;

public enum ScaleMode {
    /** Decoded down to the target view's size. */
    EXACTLY
}
