/*
 * Finds byte-identical images under DCIM and Pictures and lists them in sections for deletion.
 * onCreate sets up a three-column grid and runs findDuplicates on an IO thread, and the result is
 * kept in sections. refresh flattens the sections into the shared PhotoLoader, which the grid, the
 * span lookup and the tap handler all read. deleteSelected removes files and entries, then
 * refreshes. Tapping a photo opens PhotoActivity at that photo's index within its section.
 */
package com.github.melvono.build.duplicate.gallery;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.curt.gtscoloss.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.clean.ui.FinishClickListener;
import app.gallery.view.list.model.GalleryAdapter;
import app.gallery.view.list.model.ImageLoader;
import app.gallery.view.list.model.Photo;
import app.gallery.view.list.model.PhotoFormat;
import app.gallery.view.list.model.PhotoInfo;
import app.gallery.view.list.model.PhotoLoader;
import app.gallery.view.list.model.Section;
import app.gallery.view.list.model.dialog.GalleryDialog;
import base.ui.app.BaseActivity;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The phone's identical photos (DCIM and Pictures), a section each. Every copy but the first is
 * recommended for deletion and starts selected.
 */
public class DuplicatePhotosActivity extends BaseActivity implements ImageLoader.OnPhotoClickListener {
    /**
     * The model that refresh builds the list from; sections left without photos are dropped from
     * it there.
     */
    public final ArrayList<Section> sections = new ArrayList<>();
    public GalleryAdapter adapter;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_photos);
        findViewById(R.id.back_button).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.delete).setOnClickListener(v ->
                new GalleryDialog(this, "确定删除选中的照片吗？", (dialog, which) -> deleteSelected()).show());
        emptyView = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // Headers take the full row of 3 columns and photos take one cell, as read from the same
        // shared list the adapter shows.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return PhotoFormat.loader.instance.load(position) instanceof Section ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GalleryAdapter(this);
        recyclerView.setAdapter(adapter);
        // The scan runs off the main thread. Until it finishes, refresh sees no sections and shows
        // the empty view with its layout text.
        Observable.fromCallable(DuplicatePhotosActivity::findDuplicates)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    // Results arrive on the main thread, so sections is changed only there.
                    sections.addAll(found);
                    emptyView.setText("没有重复照片");
                    refresh();
                })
                .isDisposed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so changes made to the sections while another screen was in
        // front are laid out again.
        refresh();
    }

    /** Lays the sections out again, dropping those left empty. */
    public void refresh() {
        PhotoLoader loader = PhotoFormat.loader.instance;
        // Cleared and refilled in order, each section's header followed by its photos, so
        // sectionPosition can find a header by walking back.
        loader.items.clear();
        for (Iterator<Section> it = sections.iterator(); it.hasNext(); ) {
            Section section = it.next();
            if (section.photos.isEmpty()) {
                it.remove();
                continue;
            }
            // The title is rebuilt with the current photo count each time.
            section.title = "相同照片 " + section.photoCount() + " 张";
            loader.items.add(section);
            loader.items.addAll(section.photos);
        }
        adapter.notifyDataSetChanged();
        // The empty view shows only when no section has any photos.
        emptyView.setVisibility(loader.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void deleteSelected() {
        for (Section section : sections) {
            for (Iterator<Photo> it = section.photos.iterator(); it.hasNext(); ) {
                Photo photo = it.next();
                // Only photos whose file was actually deleted leave the list; a failed delete
                // keeps the photo and its selection.
                if (photo.selected && new File(photo.path).delete()) {
                    it.remove();
                }
            }
            // Runs after the removals, so it sees only the photos that remain.
            section.countSelected();
        }
        refresh();
    }

    @Override
    public void onPhotoClick(View view, int position) {
        // For a header at 4 and a tapped photo at 6, the index is 6 - 4 - 1 = 1, the section's
        // second photo.
        int sectionFirstPosition = PhotoFormat.loader.instance.sectionPosition(position);
        startActivity(new Intent(this, PhotoActivity.class)
                .putExtra("position", position - sectionFirstPosition - 1)
                .putExtra("sectionFirstPosition", sectionFirstPosition));
    }

    /**
     * Any IOException from reading a file ends the whole scan.
     */
    public static List<Section> findDuplicates() throws IOException {
        // The LinkedHashMap keeps files in scan order, so each section lists its copies in sorted
        // path order. The first copy, never preselected, is therefore the earliest.
        Map<Long, List<File>> bySize = new LinkedHashMap<>();
        File root = Environment.getExternalStorageDirectory();
        collect(new File(root, Environment.DIRECTORY_DCIM), bySize);
        collect(new File(root, Environment.DIRECTORY_PICTURES), bySize);
        // Only files of one size can be identical, so only those are read.
        Map<String, List<File>> byContent = new LinkedHashMap<>();
        for (List<File> files : bySize.values()) {
            // A size held by only one file iterates an empty list, so that file is never read.
            for (File file : files.size() > 1 ? files : new ArrayList<File>()) {
                // The key joins the length and the MD5 hex digest, so files share a group only
                // when both match.
                byContent.computeIfAbsent(file.length() + ":" + digest(file), key -> new ArrayList<>()).add(file);
            }
        }
        List<Section> sections = new ArrayList<>();
        for (List<File> files : byContent.values()) {
            // Files of equal size but different contents leave one-file groups, which are skipped
            // here.
            if (files.size() < 2) {
                continue;
            }
            Section section = new Section(1);
            for (File file : files) {
                Photo photo = new Photo(file.getPath(), infoOf(file));
                // The first copy is kept: a group of 3 gives recommended and selected values of
                // false, true, true.
                photo.recommended = !section.photos.isEmpty();
                photo.selected = photo.recommended;
                section.photos.add(photo);
            }
            section.countSelected();
            sections.add(section);
        }
        return sections;
    }

    private static void collect(File dir, Map<Long, List<File>> bySize) {
        // listFiles gives null for a missing or unreadable folder, which then adds nothing.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        // Sorted so that the scan order, and hence which copy comes first, is the same on each
        // run.
        Arrays.sort(children);
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.ROOT);
            if (child.isDirectory()) {
                collect(child, bySize);
            } else if (name.matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                bySize.computeIfAbsent(child.length(), key -> new ArrayList<>()).add(child);
            }
        }
    }

    private static String digest(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the file, which ends the loop.
            for (int read; (read = in.read(buffer)) > 0; ) {
                md5.update(buffer, 0, read);
            }
            // The hex text has no leading zeros, but the same digest always gives the same text,
            // so keys still match.
            return new BigInteger(1, md5.digest()).toString(16);
        } catch (NoSuchAlgorithmException e) {
            // Wrapped so that findDuplicates only has to declare IOException.
            throw new IOException(e);
        }
    }

    private static PhotoInfo infoOf(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the image header, so no pixels are loaded.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        // The date is the file's last-modified time in the device's time zone, formatted as
        // yyyy-MM-dd HH:mm.
        return new PhotoInfo(DateFormat.format("yyyy-MM-dd HH:mm", file.lastModified()).toString(),
                bounds.outWidth + "x" + bounds.outHeight, file.getPath());
    }
}
