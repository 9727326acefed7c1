/*
 * Keeps the detail screen's shared bottom bar in step with whichever page the pager shows. When a
 * page is selected, it records the index on the activity, copies that page fragment's select-all
 * flag onto the shared checkbox, and sets the delete button's background, enabled state and label
 * from the fragment's current selection. Pages 0, 1 and 2 map to the file, video and image
 * fragments. Any other index only updates the stored tab.
 */
package app.clean.ui;

import androidx.viewpager.widget.ViewPager;

import com.curt.gtscoloss.R;
import com.github.melvono.build.weixin.CleanDetailActivity;

import app.common.text.util.TextUtil;
import app.clean.core.main.util.format.LabelFormatter;

// ViewPager.OnPageChangeListener implementation
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final CleanDetailActivity activity;

    public PageChangeListener(CleanDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress is ignored; only a change of selected page refreshes the bar.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Stored first so SelectAllListener and DeleteConfirmListener act on the page now shown.
        activity.currentTab = position;
        // The index-to-fragment mapping here must match the one in SelectAllListener, or the
        // checkbox and delete button would act on different pages.
        switch (position) {
            case 0:
                // A fragment that does not exist yet is skipped, so the checkbox and button keep
                // whatever state the previous page left.
                if (activity.fileFragment != null) {
                    activity.selectAllBox.setChecked(activity.fileFragment.allSelected);
                    // With nothing selected, the button gets the idle background and is disabled
                    // so no delete dialog can be opened, and the label carries no size.
                    if (activity.fileFragment.getSelectedFiles().size() == 0) {
                        activity.deleteButton.setBackgroundResource(R.drawable.wechat_bg_delete_btn);
                        activity.deleteButton.setEnabled(false);
                        activity.deleteButton.setText("删除");
                    } else {
                        activity.deleteButton.setBackgroundResource(R.mipmap.wechat_delete_btn_bg);
                        activity.deleteButton.setEnabled(true);
                        // The label is the fixed prefix followed by the fragment's total size,
                        // formatted by LabelFormatter, so it shows how much would be removed.
                        String deleteText = TextUtil.newBuilder("删除").append(LabelFormatter.formatSize(activity.fileFragment.getTotalSize())).toString();
                        activity.deleteButton.setText(deleteText);
                    }
                }
                break;
            case 1:
                // Same rules as page 0, applied to the video fragment.
                if (activity.videoFragment != null) {
                    activity.selectAllBox.setChecked(activity.videoFragment.allSelected);
                    if (activity.videoFragment.getSelectedFiles().size() == 0) {
                        activity.deleteButton.setBackgroundResource(R.drawable.wechat_bg_delete_btn);
                        activity.deleteButton.setEnabled(false);
                        activity.deleteButton.setText("删除");
                    } else {
                        activity.deleteButton.setBackgroundResource(R.mipmap.wechat_delete_btn_bg);
                        activity.deleteButton.setEnabled(true);
                        String deleteText = TextUtil.newBuilder("删除").append(LabelFormatter.formatSize(activity.videoFragment.getTotalSize())).toString();
                        activity.deleteButton.setText(deleteText);
                    }
                }
                break;
            case 2:
                // Same rules as page 0, applied to the image fragment.
                if (activity.imageFragment != null) {
                    activity.selectAllBox.setChecked(activity.imageFragment.allSelected);
                    if (activity.imageFragment.getSelectedFiles().size() == 0) {
                        activity.deleteButton.setBackgroundResource(R.drawable.wechat_bg_delete_btn);
                        activity.deleteButton.setEnabled(false);
                        activity.deleteButton.setText("删除");
                    } else {
                        activity.deleteButton.setBackgroundResource(R.mipmap.wechat_delete_btn_bg);
                        activity.deleteButton.setEnabled(true);
                        String deleteText = TextUtil.newBuilder("删除").append(LabelFormatter.formatSize(activity.imageFragment.getTotalSize())).toString();
                        activity.deleteButton.setText(deleteText);
                    }
                }
                break;
        }
    }

    /**
     * Drag and settle states need no handling here.
     */
    @Override
    public void onPageScrollStateChanged(int state) {}
}
