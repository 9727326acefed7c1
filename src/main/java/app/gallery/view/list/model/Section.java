/*
 * Groups photos under a title and tracks how many are selected. selectedCount is not updated when
 * a photo's flag changes; countSelected rebuilds it from the flags, so call it after changes.
 */
package app.gallery.view.list.model;

import java.util.ArrayList;
import java.util.HashMap;

public class Section extends GalleryItem {

    public String title = null;
    public ArrayList<Photo> photos = new ArrayList<>();
    public ArrayList<Boolean> checks = new ArrayList<>();

    public HashMap<String, Integer> indexMap = new HashMap<String, Integer>();
    public int selectedCount = 0;

    public Section(int viewType) {
        super(viewType);
        selected = true;
    }

    public int photoCount() {
        return photos.size();
    }

    /**
     * Three photos with two flagged selected give selectedCount 2.
     */
    public void countSelected() {
        int count = 0;
        for (Photo photo : photos) {
            if (photo.selected) {
                count++;
            }
        }
        selectedCount = count;
    }

}
