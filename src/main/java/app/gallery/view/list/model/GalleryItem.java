/*
 * The base entry of the flattened list. Headers keep the base getPath, which returns null, and
 * Photo overrides it with its file path.
 */
package app.gallery.view.list.model;

/**
 * An entry of the duplicate-photo list: viewType 1 a section header, 2 a photo.
 */
public class GalleryItem {
    public final int viewType;
    public boolean selected;

    public GalleryItem(int viewType) {
        this.viewType = viewType;
    }

    public String getPath() {
        return null;
    }

    public boolean isSelected() {
        return selected;
    }
}
