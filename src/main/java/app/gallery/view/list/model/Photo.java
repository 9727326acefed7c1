/*
 * A duplicate-photo entry of view type 2, identified by its file path, which both getPath and
 * getKey return.
 */
package app.gallery.view.list.model;

public class Photo extends GalleryItem {
    public final String path;
    public final PhotoInfo photo;
    /** A copy of the section's first photo, so deleting it loses nothing. */
    public boolean recommended;

    public Photo(String path, PhotoInfo photo) {
        super(2);
        this.path = path;
        this.photo = photo;
    }

    @Override
    public String getPath() {
        return path;
    }

    public String getKey() {
        return path;
    }
}
