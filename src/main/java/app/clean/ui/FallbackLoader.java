package app.clean.ui;

import com.curt.gtscoloss.R;
import com.github.melvono.build.weixin.CleanDetailActivity;

import app.wechat.clean.detail.dialog.DeleteDialog;
import app.clean.image.select.ImageFileFragment;

/**
 * Deletes the selection of whichever tab is current when the delete dialog is confirmed.
 */
public final class FallbackLoader implements DeleteDialog.CacheLoader {
    public final CleanDetailActivity activity;

    public FallbackLoader(CleanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(boolean fallback) {
        CleanDetailActivity activity = this.activity;
        // Disabled before branching, so the button stays off even when the tab has no fragment or
        // the index is outside 0–2.
        activity.deleteButton.setEnabled(false);
        int currentTab = activity.currentTab;
        if (currentTab != 0) {
            if (currentTab != 1) {
                if (currentTab == 2) {
                    ImageFileFragment imageFragment = activity.imageFragment;
                    if (imageFragment != null) {
                        imageFragment.getSelectedFiles().size();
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
                ImageFileFragment imageFileFragment = activity.videoFragment;
                if (imageFileFragment != null) {
                    imageFileFragment.getSelectedFiles().size();
                    activity.updateSizeInfo();
                    activity.videoFragment.deleteSelectedFiles();
                    activity.selectAllBox.setChecked(false);
                    activity.deleteButton.setBackgroundResource(R.drawable.wechat_bg_delete_btn);
                    activity.deleteButton.setText("\u5220\u9664");
                }
            }
        } else {
            ImageFileFragment imageFileFragment2 = activity.fileFragment;
            if (imageFileFragment2 != null) {
                imageFileFragment2.getSelectedFiles().size();
                activity.updateSizeInfo();
                activity.fileFragment.deleteSelectedFiles();
                activity.selectAllBox.setChecked(false);
                activity.deleteButton.setBackgroundResource(R.drawable.wechat_bg_delete_btn);
                activity.deleteButton.setText("\u5220\u9664");
            }
        }
    }
}
