/*
 * Holds one category's file list and type for a row of thumbnails, and its inner Adapter rebuilds
 * that row from them. Callers set files and type, then call adapter.refresh. refresh reads both
 * values from the enclosing task on every call, so changes show on the next refresh. Type 2 gets
 * video frames; any other value loads images through BitmapLoader.
 */
package app.clean.core.main.ui.clean;

import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.imageloader.lib.core.BitmapLoader;
import app.imageloader.lib.core.DisplayOptions;

/**
 * The previews of a chat category: type 1 photos, 2 videos.
 */
public class PreviewTask {
    public List<String> files = new ArrayList<>();
    public int type;
    public final Adapter adapter;

    public PreviewTask(LinearLayout row) {
        adapter = new Adapter(row);
    }

    public class Adapter {
        public final LinearLayout row;

        Adapter(LinearLayout row) {
            this.row = row;
        }

        /** Shows one thumbnail a file. */
        public void refresh() {
            // Clears the earlier thumbnails first, so calling refresh again does not duplicate
            // them.
            row.removeAllViews();
            // 64dp converted to pixels and truncated by the cast; for example, a density of 2.625
            // gives 168.
            int size = (int) (64 * row.getResources().getDisplayMetrics().density);
            for (String path : files) {
                ImageView image = new ImageView(row.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(image, new LinearLayout.LayoutParams(size, size));
                if (type == 2) {
                    // createVideoThumbnail gives null when no frame can be read, which leaves that
                    // cell empty.
                    image.setImageBitmap(ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND));
                } else {
                    BitmapLoader.getInstance().display(path, image, new DisplayOptions.Builder().build());
                }
            }
        }
    }
}
