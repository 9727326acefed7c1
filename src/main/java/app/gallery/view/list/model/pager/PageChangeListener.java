/*
 * Keeps the activity's position in step with the page shown and refreshes its view on each page
 * change.
 */
package app.gallery.view.list.model.pager;

import androidx.viewpager.widget.ViewPager;

import com.github.melvono.build.duplicate.gallery.PhotoActivity;

public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final PhotoActivity activity;

    public PageChangeListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.position = position;
        activity.updateView();
    }
}
