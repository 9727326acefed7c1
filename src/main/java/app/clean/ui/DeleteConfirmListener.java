/*
 * Handles a confirmed delete dialog in CleanDetailActivity. It picks the fragment for the current
 * tab, refreshes the size info, asks that fragment to delete its selection, and then resets the
 * select-all box and the delete button. When the current tab's fragment is still null, the only
 * effect is a disabled button.
 */
package app.clean.ui;

import com.curt.gtscoloss.R;
import com.github.melvono.build.weixin.CleanDetailActivity;

import app.wechat.clean.detail.dialog.DeleteDialog;

/**
 * Deletes the selection of whichever tab is current when the delete dialog is confirmed.
 */
public final class DeleteConfirmListener implements DeleteDialog.OnConfirmListener {
    public final CleanDetailActivity activity;

    public DeleteConfirmListener(CleanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(boolean fallback) {
        // Disabled before branching, so the button stays off even when the tab has no fragment or
        // the index is outside 0–2.
        activity.deleteButton.setEnabled(false);
        int currentTab = activity.currentTab;
        // Tab 0 maps to fileFragment, tab 1 to videoFragment and tab 2 to imageFragment; these are
        // the tab numbers ScanCallback passes in its tab extra.
        if (currentTab != 0) {
            if (currentTab != 1) {
                if (currentTab == 2) {
                    if (activity.imageFragment != null) {
                        activity.updateSizeInfo();
                        activity.imageFragment.deleteSelectedFiles();
                        // After deleting, clear select-all and restore the idle background and
                        // plain label, matching the empty-selection look PageChangeListener sets.
                        activity.selectAllBox.setChecked(false);
                        activity.deleteButton.setBackgroundResource(R.drawable.wechat_bg_delete_btn);
                        activity.deleteButton.setText("\u5220\u9664");
                    }
                }
            } else {
                // The video tab uses the same ImageFileFragment type as the file and image tabs.
                if (activity.videoFragment != null) {
                    activity.updateSizeInfo();
                    activity.videoFragment.deleteSelectedFiles();
                    activity.selectAllBox.setChecked(false);
                    activity.deleteButton.setBackgroundResource(R.drawable.wechat_bg_delete_btn);
                    activity.deleteButton.setText("\u5220\u9664");
                }
            }
        } else {
            // Each branch runs the same steps on its own fragment, so the three branches have to
            // change together.
            if (activity.fileFragment != null) {
                activity.updateSizeInfo();
                activity.fileFragment.deleteSelectedFiles();
                activity.selectAllBox.setChecked(false);
                activity.deleteButton.setBackgroundResource(R.drawable.wechat_bg_delete_btn);
                activity.deleteButton.setText("\u5220\u9664");
            }
        }
    }
}
