/*
 * Loads image files into ImageViews through one shared instance. display tags the view with the
 * path and serves a memory-cache hit at once. Otherwise it shows the placeholder, decodes on a
 * two-thread pool and posts the result to the main thread. The tag check there stops a reused view
 * from getting another path's image. decode shrinks the image by powers of two when an exact
 * target size is known.
 */
package app.imageloader.lib.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.imageloader.lib.core.scale.ScaleMode;

/**
 * Shows image files in ImageViews: the placeholder first, then the file decoded off the main
 * thread. A view tagged with another path by then keeps what it has.
 */
public final class BitmapLoader {
    private static BitmapLoader instance;

    /**
     * Lazily creates the single instance; it is synchronized so two threads cannot each make one.
     */
    public static synchronized BitmapLoader getInstance() {
        if (instance == null) {
            instance = new BitmapLoader();
        }
        return instance;
    }

    /**
     * The capacity is an eighth of the heap limit in bytes, and sizeOf counts bitmap bytes to
     * match: a 256 MB limit gives a 32 MB cache.
     */
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final Executor executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void display(String path, ImageView view, DisplayOptions options) {
        // The tag is set first so that any older request still in flight for this view fails its
        // tag check.
        view.setTag(path);
        Bitmap cached = options.cacheInMemory ? memoryCache.get(path) : null;
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (options.loadingImageRes != 0) {
            view.setImageResource(options.loadingImageRes);
        } else {
            view.setImageDrawable(null);
        }
        // The size is read here on the calling thread, before the task starts. A view not yet laid
        // out gives 0, which turns off scaling in decode.
        int width = view.getWidth();
        int height = view.getHeight();
        executor.execute(() -> {
            Bitmap bitmap = decode(path, options, width, height);
            mainHandler.post(() -> {
                // An undecodable file gives null, leaving the placeholder or blank image in place.
                if (bitmap == null) {
                    return;
                }
                // The bitmap is cached before the tag check, so a result the view no longer wants
                // still fills the cache.
                if (options.cacheInMemory) {
                    memoryCache.put(path, bitmap);
                }
                if (!path.equals(view.getTag())) {
                    return;
                }
                if (options.displayer != null) {
                    options.displayer.display(bitmap, view);
                } else {
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }

    private static Bitmap decode(String path, DisplayOptions options, int width, int height) {
        // Fresh Options are built so the caller's decodingOptions object is only read, never
        // changed.
        BitmapFactory.Options decoding = new BitmapFactory.Options();
        decoding.inPreferredConfig = options.decodingOptions.inPreferredConfig;
        // The first pass reads only bounds, and inSampleSize doubles while both halved sides still
        // reach the target. For a 4000x3000 file and a 1000x750 view, 2000x1500 fits, giving 2,
        // and 1000x750 fits, giving 4. 500x375 does not fit, so the sample size stays 4 and the
        // decode is 1000x750.
        if (options.scaleMode == ScaleMode.EXACTLY && width > 0 && height > 0) {
            decoding.inJustDecodeBounds = true;
            decoding.inSampleSize = 1;
            BitmapFactory.decodeFile(path, decoding);
            while (decoding.outWidth / (decoding.inSampleSize * 2) >= width
                    && decoding.outHeight / (decoding.inSampleSize * 2) >= height) {
                decoding.inSampleSize *= 2;
            }
            // Cleared so the next call decodes pixels; while it is set, decodeFile returns null.
            decoding.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeFile(path, decoding);
    }
}
