/*
 * Shows one section of photos in a swipeable pager, opening at the index passed in the launch
 * intent, and keeps a header in step with the current page: a counter, a selection checkbox and
 * the photo's details. The section is fetched from a shared loader, and its photo list and a
 * matching list of paths feed the pager adapter. The button, checkbox and page listeners are each
 * given the activity itself. updateView reads position and items, so code that changes either must
 * call it again to refresh the header.
 */
package com.github.melvono.build.duplicate.gallery;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.curt.gtscoloss.R;

import java.util.ArrayList;

import app.common.text.util.TextUtil;
import app.gallery.view.list.GalleryUtils;
import base.ui.app.BaseActivity;
import app.gallery.view.list.model.PhotoFormat;
import app.gallery.view.list.model.PhotoInfo;
import app.gallery.view.list.model.Photo;
import app.gallery.view.list.model.PhotoLoader;
import app.gallery.view.list.model.Section;
import app.gallery.view.list.model.dialog.GalleryDialog;
import app.gallery.view.list.model.dialog.PhotoDialog;
import app.gallery.view.list.model.file.ImageInfo;
import app.clean.ui.FinishClickListener;
import app.gallery.view.list.model.pager.DeleteListener;
import app.gallery.view.list.model.pager.DeleteSelectedListener;
import app.gallery.view.list.model.pager.GalleryPagerAdapter;
import app.gallery.view.list.model.pager.PageChangeListener;

public class PhotoActivity extends BaseActivity {

    public TextView titleText;
    public CheckBox deleteSelected;
    public TextView infoText;
    public View deleteButton;
    public View backButton;

    public GalleryViewPager viewPager;

    public GalleryPagerAdapter pagerAdapter;

    public ArrayList<String> paths = new ArrayList<>();

    public PhotoLoader photoLoader;

    public ArrayList<Photo> items;

    /**
     * Zero-based index into items and the pager pages; the title shows it one-based, so index 0 of
     * 5 photos reads "1/5".
     */
    public int position;
    /**
     * Key passed to photoLoader.load to pick the section.
     */
    public int sectionFirstPosition;

    /**
     * Dialog fields stay null when no dialog is open, which onDestroy checks before closing them.
     */
    public PhotoDialog progressDialog;
    public GalleryDialog galleryDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duplicate_photos_info);

        position = getIntent().getIntExtra("position", 0);
        sectionFirstPosition = getIntent().getIntExtra("sectionFirstPosition", 0);
        photoLoader = PhotoFormat.loader.instance;
        // Assumes the loader returns a Section for this key.
        Section section = (Section) photoLoader.load(sectionFirstPosition);
        items = section.photos;

        // A section without a photo list closes the activity before any view or listener is set
        // up.
        if (items == null) {
            finish();
            return;
        }

        // Collect the file paths of the section's photos for the pager
        for (Photo photoItem :
                items) {
            paths.add(photoItem.path);
        }

        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new FinishClickListener(this));

        titleText = (TextView) findViewById(R.id.title);
        deleteSelected = (CheckBox) findViewById(R.id.delete_selected);
        deleteSelected.setOnClickListener(new DeleteSelectedListener(this));

        infoText = (TextView) findViewById(R.id.info);

        deleteButton = findViewById(R.id.delete);
        deleteButton.setOnClickListener(new DeleteListener(this));

        viewPager = findViewById(R.id.viewpager);
        pagerAdapter = new GalleryPagerAdapter(this, paths);

        viewPager.setAdapter(pagerAdapter);

        // The page listener is attached after this jump, and the header for the starting page is
        // filled by the direct updateView call below.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        updateView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each dialog is cancelled, dismissed and cleared so the activity holds no open window
        // after it is destroyed.
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (galleryDialog != null) {
            galleryDialog.cancel();
            galleryDialog.dismiss();
            galleryDialog = null;
        }
    }

    /**
     * Finishes the activity once the list is empty, otherwise position must be a valid index into
     * items.
     */
    public final void updateView() {

        if (items.size() == 0) {
            finish();
            return;
        }
        deleteSelected.setChecked(items.get(position).selected);

        titleText.setText((position + 1) + "/" + items.size());

        PhotoInfo photoInfo = items.get(position).photo;
        // File size is read from the file at the path, while date, resolution and path come from
        // the stored photo record.
        ImageInfo imageInfo = GalleryUtils.read(items.get(position).path);
        String infoString = TextUtil.newBuilder("Date:").append(photoInfo.date)
                .append("\nSize:").append(imageInfo.size).append(imageInfo.unit)
                .append("\nResolution:").append(photoInfo.resolution)
                .append("\nFile Path:").append(photoInfo.filePath)
                .toString();

        infoText.setText(infoString);
    }


}
