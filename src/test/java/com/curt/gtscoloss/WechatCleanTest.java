/*
 * Robolectric tests for the WeChat cleaning screen and for LabelFormatter. Each scan test writes
 * its files under the MicroMsg tree in external storage, then calls scan(). scan() builds the
 * activity, taps scan and blocks in Waits.until until either outcome shows. The tests then read
 * the activity's views and maps for labels, selection, deletion and cache state. The last test
 * checks LabelFormatter's unit steps directly.
 */
package com.curt.gtscoloss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.github.melvono.build.WechatCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.clean.core.main.util.format.LabelFormatter;
import app.clean.core.main.view.DeepCleanItemView;

@RunWith(RobolectricTestRunner.class)
public class WechatCleanTest {

    /** Opens the screen, taps scan and waits for the result; a WeChat tree makes the scan work. */
    static ActivityController<WechatCleanActivity> scan() throws InterruptedException {
        // setup() runs the activity through its create, start and resume steps, so the views exist
        // before scanView is clicked.
        ActivityController<WechatCleanActivity> controller = Robolectric.buildActivity(WechatCleanActivity.class).setup();
        WechatCleanActivity activity = controller.get();
        activity.scanView.performClick();
        // Either outcome ends the wait, so the test that expects a failed scan can also use this
        // helper.
        Waits.until(() -> activity.scanResultView.getVisibility() == View.VISIBLE
                || activity.stateView.getText().toString().equals("扫描失败"));
        return controller;
    }

    static File microMsg() {
        return new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/a1b2");
    }

    @Test
    public void scanShowsEachCategoryAndCleanAllDeletesTheSelectedOnes() throws Exception {
        // Sizes are chosen for the labels below: the recommended total is 3000 + 500 = 3500 B, and
        // 3500/1024 ≈ 3.42 gives "3.4KB". Junk alone is 3000/1024 ≈ 2.93, giving "2.9KB". The
        // video is 2048/1024 = "2.0KB".
        File junk = Waits.write(microMsg(), "xlog/app.xlog", new byte[3000]);
        File moments = Waits.write(microMsg(), "sns/1/moment.jpg", new byte[500]);
        File photo = Waits.write(microMsg(), "image2/ab/photo.jpg", new byte[100]);
        Waits.write(microMsg(), "video/clip.mp4", new byte[2048]);
        ActivityController<WechatCleanActivity> controller = scan();
        WechatCleanActivity activity = controller.get();

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        // The result is expected even though the latest toast reports WeChat as not installed.
        assertEquals("没有安装微信", toast.getText().toString());
        assertEquals("3.4KB", activity.recommendSizeView.getText().toString());
        assertEquals("垃圾文件  2.9KB", activity.recommendFileMap.get("key_junk_file").getText().toString());
        assertEquals("朋友圈缓存  500B", activity.recommendFileMap.get("key_friend_cache").getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.item_back_image_view).getVisibility());
        assertEquals("聊天图片  100B", activity.deepCleanItemMap.get("key_chat_photo").sizeView.getText().toString());
        assertEquals("聊天视频  2.0KB", activity.deepCleanItemMap.get("key_chat_video").sizeView.getText().toString());
        // One photo file was written, so the photo item's row holds exactly one child.
        assertEquals(1, activity.deepCleanItemMap.get("key_chat_photo").task.adapter.row.getChildCount());
        assertNull(activity.findViewById(R.id.item_chat_voice));

        // The test expects the recommended items to start selected, with a click toggling an item
        // off or on. Deselecting junk leaves friend cache selected, so the button stays enabled.
        // With both off it is disabled, and selecting friend cache again enables it.
        activity.findViewById(R.id.item_junk_file_view).performClick();
        assertTrue(activity.cleanAllButton.isEnabled());
        activity.findViewById(R.id.item_friend_cache_view).performClick();
        assertFalse(activity.cleanAllButton.isEnabled());
        activity.findViewById(R.id.item_friend_cache_view).performClick();
        assertTrue(activity.cleanAllButton.isEnabled());

        activity.cleanAllButton.performClick();
        Waits.until(() -> activity.cleanResultLayout.getVisibility() == View.VISIBLE);
        // The number and unit are shown in separate views, so they are joined here to compare
        // against "500B".
        assertEquals("500B", activity.cleanSizeView.getText().toString() + activity.recommendUnitView.getText());
        assertFalse(moments.exists());
        // Junk was deselected and the photo is a deep-clean item, so Clean All must leave both in
        // place.
        assertTrue(junk.exists() && photo.exists());
        assertEquals(0, activity.cache.sizeOf("key_friend_cache"));
        controller.destroy();
    }

    @Test
    public void scanWithoutWechatFolderFails() throws Exception {
        // No files are written here, so the scan is expected to end on the failure text.
        ActivityController<WechatCleanActivity> controller = scan();
        assertEquals("扫描失败", ((TextView) controller.get().findViewById(R.id.tv_state)).getText().toString());
        controller.destroy();
    }

    @Test
    public void labelFormatterStepsUnitsBy1024() {
        // 1023 stays in bytes with no decimals. 1024 moves to KB. 1536 × 1024 is 1.5 MB, shown
        // with the 2 requested decimals. Judging by "5.0GB", formatSize uses one decimal.
        assertArrayEquals(new String[]{"1023", "B"}, LabelFormatter.format(1023, 1));
        assertArrayEquals(new String[]{"1.0", "KB"}, LabelFormatter.format(1024, 1));
        assertArrayEquals(new String[]{"1.50", "MB"}, LabelFormatter.format(1536 * 1024, 2));
        assertEquals("5.0GB", LabelFormatter.formatSize(5L << 30));
    }
}
