/*
 * Holds only the tap callback that DuplicatePhotosActivity implements to open the tapped photo.
 */
package app.gallery.view.list.model;

import android.view.View;

public final class ImageLoader {
    /** Told when a photo cell is tapped. */
    public interface OnPhotoClickListener {
        void onPhotoClick(View view, int position);
    }
}
