/*
 * Deletes the photo on the current page of PhotoActivity after a confirmation. A tap builds and
 * shows the dialog, and confirming runs delete. delete removes the file and, only if that
 * succeeds, the matching entries of the activity's items and paths lists. It then recounts the
 * section, moves the position and rebuilds the pages.
 */
package app.gallery.view.list.model.pager;

import android.view.View;

import com.github.melvono.build.duplicate.gallery.PhotoActivity;

import java.io.File;

import app.gallery.view.list.model.Section;
import app.gallery.view.list.model.dialog.GalleryDialog;
import app.gallery.view.list.model.dialog.PhotoDialog;

/**
 * Deletes the photo shown once the dialog confirms, and drops it from its section and the pager.
 */
public class DeleteListener implements View.OnClickListener {
    public final PhotoActivity activity;

    public DeleteListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.galleryDialog = new GalleryDialog(activity, "确定删除这张照片吗？", (dialog, which) -> delete());
        activity.galleryDialog.show();
    }

    private void delete() {
        activity.progressDialog = new PhotoDialog(activity);
        activity.progressDialog.show();
        int position = activity.position;
        // A failed delete leaves the lists, the position and the pages unchanged, but updateView
        // still runs.
        if (new File(activity.items.get(position).path).delete()) {
            activity.items.remove(position);
            // items and paths are removed at the same index so they stay aligned page by page.
            activity.paths.remove(position);
            ((Section) activity.photoLoader.load(activity.sectionFirstPosition)).countSelected();
            // Keeps the page in range. Deleting index 4 of 5 photos gives min(4, 3) = 3, while
            // deleting index 1 keeps 1, which now shows the next photo.
            activity.position = Math.min(position, activity.items.size() - 1);
            // GalleryPagerAdapter answers POSITION_NONE, so this rebuilds every page.
            activity.pagerAdapter.notifyDataSetChanged();
        }
        activity.progressDialog.dismiss();
        activity.updateView();
    }
}
