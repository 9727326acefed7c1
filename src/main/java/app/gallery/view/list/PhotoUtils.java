/*
 * Converts the ImageInfo that GalleryUtils reads for a path into a SizeFormat.Label, copying its
 * size and unit unchanged.
 */
package app.gallery.view.list;

import app.gallery.view.list.model.SizeFormat;
import app.gallery.view.list.model.file.ImageInfo;

public final class PhotoUtils {
    /** The size label of the photo with this key (its path). */
    public static SizeFormat.Label find(String key) {
        ImageInfo info = GalleryUtils.read(key);
        return new SizeFormat.Label(info.size, info.unit);
    }
}
