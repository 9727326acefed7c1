/*
 * A flat list of headers and photos, read by adapter position.
 */
package app.gallery.view.list.model;

import java.util.ArrayList;

/**
 * The list the duplicate-photo screen shows: each section, then its photos.
 */
public class PhotoLoader {
    public final ArrayList<GalleryItem> items = new ArrayList<>();

    public GalleryItem load(int position) {
        return items.get(position);
    }

    /** The position of the header of the section that holds this position. */
    public int sectionPosition(int position) {
        // Walks back one entry at a time until it reaches a header. With [header, photo, photo,
        // header, photo], position 4 gives 3 and position 2 gives 0, so a header must sit at or
        // before the position passed in.
        while (!(items.get(position) instanceof Section)) {
            position--;
        }
        return position;
    }
}
