/*
 * Applies the shared select-all checkbox to the page now shown. On click it reads currentTab,
 * which PageChangeListener keeps current, and passes the box's checked state to that page
 * fragment's setAllSelected.
 */
package app.clean.ui;

import android.view.View;

import com.github.melvono.build.weixin.CleanDetailActivity;

public class SelectAllListener implements View.OnClickListener {
    public final CleanDetailActivity activity;

    public SelectAllListener(CleanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing fragment or a tab index outside 0 to 2 leaves every selection untouched.
        switch (activity.currentTab) {
            case 0:
                if (activity.fileFragment != null) {
                    activity.fileFragment.setAllSelected(activity.selectAllBox.isChecked());
                }
                break;
            case 1:
                if (activity.videoFragment != null) {
                    activity.videoFragment.setAllSelected(activity.selectAllBox.isChecked());
                }
                break;
            case 2:
                if (activity.imageFragment != null) {
                    activity.imageFragment.setAllSelected(activity.selectAllBox.isChecked());
                }
                break;
        }
    }
}
