/*
 * Copies the delete checkbox's state onto the photo at the activity's current position. It then
 * recounts the section whose header sits at sectionFirstPosition in the shared list.
 */
package app.gallery.view.list.model.pager;

import android.view.View;

import com.github.melvono.build.duplicate.gallery.PhotoActivity;

import app.gallery.view.list.model.Section;

/**
 * Marks or unmarks the photo shown for deletion; its section's count follows.
 */
public class DeleteSelectedListener implements View.OnClickListener {
    public final PhotoActivity activity;

    public DeleteSelectedListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.items.get(activity.position).selected = activity.deleteSelected.isChecked();
        ((Section) activity.photoLoader.load(activity.sectionFirstPosition)).countSelected();
    }
}
