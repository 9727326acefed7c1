/*
 * Holds a size value and its unit as separate texts.
 */
package app.gallery.view.list.model.file;

public class ImageInfo {
    public final String size;
    public final String unit;

    public ImageInfo(String size, String unit) {
        this.size = size;
        this.unit = unit;
    }
}
