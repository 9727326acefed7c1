/*
 * Robolectric tests of the duplicate-photo list and its photo pager. Setup writes two identical
 * pairs and one near copy, opens the list and waits until it has entries. One test works the
 * checkboxes and deletes from the list. The other opens a photo, pages through its section and
 * deletes from there.
 */
package com.curt.gtscoloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.github.melvono.build.duplicate.gallery.DuplicatePhotosActivity;
import com.github.melvono.build.duplicate.gallery.PhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

import app.gallery.view.list.model.SectionViewHolder;
import app.gallery.view.list.model.PhotoFormat;
import app.gallery.view.list.model.PhotoViewHolder;
import app.gallery.view.list.model.Section;

@RunWith(RobolectricTestRunner.class)
public class DuplicatePhotosTest {
    private File a1, a2, b1, b2, single;
    private DuplicatePhotosActivity list;

    @Before
    public void openTheListOnTwoIdenticalPairs() throws Exception {
        // a1 and a2 hold the same 300 bytes, and b1 and b2 the same text. c.jpg differs from that
        // text in one letter's case, so it has no twin and forms no section.
        File root = Environment.getExternalStorageDirectory();
        byte[] a = new byte[300];
        Arrays.fill(a, (byte) 'a');
        a1 = Waits.write(root, "DCIM/Camera/a1.jpg", a);
        a2 = Waits.write(root, "DCIM/Camera/a2.jpg", a);
        b1 = Waits.write(root, "Pictures/b1.png", "same picture".getBytes());
        b2 = Waits.write(root, "Pictures/b2.png", "same picture".getBytes());
        single = Waits.write(root, "Pictures/c.jpg", "same picturE".getBytes());
        list = Robolectric.buildActivity(DuplicatePhotosActivity.class).setup().get();
        Waits.until(() -> list.emptyView.getVisibility() == View.GONE);
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so pending layout and binding run, then returns the holder at that adapter
     * position, cast unchecked to the type the caller names.
     */
    private <T> T holder(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return (T) ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.recycler_view))
                .findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listGroupsIdenticalPhotosAndDeletesTheSelected() {
        assertEquals(2, list.sections.size());
        Section first = list.sections.get(0);
        // The first section is the a pair, as the delete below shows. Its photo at index 1 comes
        // pre-selected and marked recommended, while index 0 does not.
        assertEquals("相同照片 2 张", first.title);
        assertEquals(1, first.selectedCount);
        assertTrue(first.photos.get(1).selected && first.photos.get(1).recommended);
        assertFalse(first.photos.get(0).selected);

        SectionViewHolder header = holder(0);
        // The header box toggles the whole section: from one picked to both, then to none, after
        // which the row at adapter position 2 shows unchecked.
        header.checkBox.performClick();
        assertEquals(2, first.selectedCount);
        header.checkBox.performClick();
        assertEquals(0, first.selectedCount);
        assertFalse(this.<PhotoViewHolder>holder(2).checkBox.isChecked());

        list.findViewById(R.id.delete).performClick();
        confirm();
        // With the a section cleared, only the pre-selected b2 is deleted. b1 and the near copy
        // stay, leaving one photo in the second section.
        assertTrue(a1.exists() && a2.exists() && b1.exists() && single.exists());
        assertFalse(b2.exists());
        assertEquals(1, list.sections.get(1).photoCount());
    }

    @Test
    public void tappingAPhotoPagesThroughItsSection() {
        this.<PhotoViewHolder>holder(2).imageView.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Adapter position 2 is the header plus index 1, so the pager opens on the section's
        // second photo, a2, already marked for deletion.
        assertEquals(1, intent.getIntExtra("position", -1));
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        assertEquals("2/2", photos.titleText.getText().toString());
        assertTrue(photos.infoText.getText().toString().contains("Size:300B"));
        assertTrue(photos.infoText.getText().toString().contains(a2.getPath()));
        assertTrue(photos.deleteSelected.isChecked());

        photos.viewPager.setCurrentItem(0);
        assertEquals("1/2", photos.titleText.getText().toString());
        photos.deleteSelected.performClick();
        // Section 0, read through PhotoFormat's loader, is the same state the pager changed, so it
        // now counts two selected.
        assertEquals(2, ((Section) PhotoFormat.loader.instance.load(0)).selectedCount);

        photos.deleteButton.performClick();
        confirm();
        assertFalse(a1.exists());
        // Delete removes the photo on screen, here a1, and the title drops to 1/1. Deleting the
        // last photo finishes the activity.
        assertEquals("1/1", photos.titleText.getText().toString());
        photos.deleteButton.performClick();
        confirm();
        assertFalse(a2.exists());
        assertTrue(photos.isFinishing());
    }
}
