/*
 * Robolectric test that opens the detail screen from the WeChat cleaner's photo row and deletes
 * part of the images tab. It then checks that sizes and labels follow, and that select-all is kept
 * per tab.
 */
package com.curt.gtscoloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.github.melvono.build.WechatCleanActivity;
import com.github.melvono.build.weixin.CleanDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.clean.image.select.ImageFileFragment;

@RunWith(RobolectricTestRunner.class)
public class CleanDetailTest {

    /**
     * The row at position must already be bound, or the view holder is null.
     */
    private static void tap(ImageFileFragment fragment, int position) {
        fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Each press is expected to raise a dialog. Idling the main looper after confirming lets
     * posted delete work and toasts run.
     */
    private static void confirmDelete(CleanDetailActivity activity) {
        activity.deleteButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickFilesByTabAndDeleteThem() throws Exception {
        // Six files: photos of 100, 200 and 300 bytes, a 400-byte video and downloads of 1000 and
        // 1048 bytes. That is 3048 bytes in all, the 3.0KB checked below.
        File photo1 = Waits.write(WechatCleanTest.microMsg(), "image2/p1.jpg", new byte[100]);
        File photo2 = Waits.write(WechatCleanTest.microMsg(), "image2/p2.jpg", new byte[200]);
        File photo3 = Waits.write(WechatCleanTest.microMsg(), "image2/p3.jpg", new byte[300]);
        Waits.write(WechatCleanTest.microMsg(), "video/v1.mp4", new byte[400]);
        Waits.write(WechatCleanTest.microMsg(), "Download/a.txt", new byte[1000]);
        Waits.write(WechatCleanTest.microMsg(), "Download/b.txt", new byte[1048]);
        ActivityController<WechatCleanActivity> wechat = WechatCleanTest.scan();
        wechat.get().findViewById(R.id.item_chat_photo).performClick();
        Intent intent = shadowOf(wechat.get()).getNextStartedActivity();
        CleanDetailActivity activity = Robolectric.buildActivity(CleanDetailActivity.class, intent).setup().get();
        Waits.until(() -> activity.imageFragment.recyclerView.getChildCount() == 3);
        // The intent from the photo row selects tab 2, so the images tab opens first.
        assertEquals(2, activity.currentTab);
        assertEquals("共3.0KB", activity.sizeInfoView.getText().toString());

        confirmDelete(activity);
        // Confirming with nothing picked ends in a toast instead of a delete.
        assertEquals("没有选择任何图片", ShadowToast.getTextOfLatestToast());

        // List order follows the cache, so photos are picked by file rather than by index, leaving
        // photo3 unpicked.
        for (int i = 0; i < 3; i++) {
            if (!activity.imageFragment.fileList.get(i).getFile().equals(photo3)) {
                tap(activity.imageFragment, i);
            }
        }
        assertTrue(activity.deleteButton.isEnabled());
        confirmDelete(activity);
        Waits.until(() -> activity.imageFragment.adapter.getItemCount() == 1);
        assertFalse(photo1.exists() || photo2.exists());
        assertTrue(photo3.exists());
        // After the delete, the button shows its plain label with no size. The cleaner screen's
        // photo row and the cache both drop to the 300 bytes left.
        assertEquals("删除", activity.deleteButton.getText().toString());
        assertEquals(300, wechat.get().cache.sizeOf("key_chat_photo"));
        assertEquals("聊天图片  300B", wechat.get().deepCleanItemMap.get("key_chat_photo").sizeView.getText().toString());

        activity.viewPager.setCurrentItem(0);
        activity.selectAllBox.performClick();
        // Select-all on tab 0 picks both downloads: 1000 + 1048 = 2048 bytes, shown as 2.0KB.
        assertEquals("删除2.0KB", activity.deleteButton.getText().toString());
        activity.viewPager.setCurrentItem(1);
        assertFalse(activity.selectAllBox.isChecked());
        assertFalse(activity.deleteButton.isEnabled());
        activity.viewPager.setCurrentItem(0);
        // Back on tab 0, its checked box and label return while tab 1 showed nothing picked, so
        // each tab keeps its own choice.
        assertTrue(activity.selectAllBox.isChecked());
        assertEquals("删除2.0KB", activity.deleteButton.getText().toString());
        wechat.destroy();
    }
}
