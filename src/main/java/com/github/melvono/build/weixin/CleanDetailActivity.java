/*
 * Shows three ImageFileFragment pages in a ViewPager, each seeded from one WechatCacheManager key.
 * Select-all, delete, back and page changes go to listener classes that are handed this activity.
 * The fragments and views sit in public fields so those listeners, and tests, reach them directly.
 * The fragments are built before the adapter is set, so getItem always has them.
 */
package com.github.melvono.build.weixin;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.curt.gtscoloss.R;
import com.github.melvono.build.model.data.ImageFileInfo;

import java.util.ArrayList;

import app.clean.core.main.ui.cache.WechatCacheManager;
import app.clean.core.main.util.format.LabelFormatter;
import app.clean.image.select.ImageFileFragment;
import app.clean.ui.DeleteButtonListener;
import app.clean.ui.FinishClickListener;
import app.clean.ui.PageChangeListener;
import app.clean.ui.SelectAllListener;
import base.ui.app.BaseActivity;

/**
 * WeChat's chat files by tab (0 files, 1 videos, 2 images) to pick and delete. The intent's "tab"
 * says which tab opens first.
 */
public class CleanDetailActivity extends BaseActivity {
    /**
     * The order must match getItem: index 0 files, 1 videos, 2 images. Its length is also the page
     * count.
     */
    private static final String[] TITLES = {"文件", "视频", "图片"};

    public ImageFileFragment fileFragment;
    public ImageFileFragment videoFragment;
    public ImageFileFragment imageFragment;
    public int currentTab;
    public CheckBox selectAllBox;
    public TextView deleteButton;
    public TextView sizeInfoView;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_detail);
        // Each list is a snapshot of the cache's paths taken here, so files cached afterward are
        // not in it.
        fileFragment = ImageFileFragment.newInstance(5, listOf("key_chat_file"));
        videoFragment = ImageFileFragment.newInstance(2, listOf("key_chat_video"));
        imageFragment = ImageFileFragment.newInstance(1, listOf("key_chat_photo"));

        findViewById(R.id.back_button).setOnClickListener(new FinishClickListener(this));
        selectAllBox = findViewById(R.id.cb_select_all);
        selectAllBox.setOnClickListener(new SelectAllListener(this));
        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(new DeleteButtonListener(this));
        sizeInfoView = findViewById(R.id.tv_size_info);

        viewPager = findViewById(R.id.view_pager);
        // With three pages, a limit of 2 keeps every fragment alive whatever tab shows, so a tab's
        // selection survives switching away and back.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the held instances rather than new ones, so the pager's pages and the
                // public fields are the same objects.
                return position == 0 ? fileFragment : position == 1 ? videoFragment : imageFragment;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        int tab = getIntent().getIntExtra("tab", 0);
        viewPager.setCurrentItem(tab, false);
        // The listener is added after the jump, so it never hears the first page. Calling
        // onPageSelected by hand gives it the opening tab, which is 0 when the intent has none.
        PageChangeListener listener = new PageChangeListener(this);
        viewPager.addOnPageChangeListener(listener);
        listener.onPageSelected(tab);
        updateSizeInfo();
    }

    /** The size of the files the three tabs list. */
    public void updateSizeInfo() {
        WechatCacheManager cache = WechatCacheManager.getInstance();
        // Reads the cache, not the fragment lists. Example: photos of 100, 200 and 300 bytes, a
        // 400-byte video and files of 1000 and 1048 bytes sum to 3048, shown as 3.0KB after the
        // prefix.
        long size = cache.sizeOf("key_chat_file") + cache.sizeOf("key_chat_video") + cache.sizeOf("key_chat_photo");
        sizeInfoView.setText("共" + LabelFormatter.formatSize(size));
    }

    /**
     * Wraps each path key of the cache map for name in an ImageFileInfo, in the map's key order.
     */
    private static ArrayList<ImageFileInfo> listOf(String name) {
        ArrayList<ImageFileInfo> list = new ArrayList<>();
        for (String path : WechatCacheManager.getInstance().filesOf(name).keySet()) {
            list.add(new ImageFileInfo(path));
        }
        return list;
    }
}
