/*
 * Feeds a ViewPager one full-screen ImageView per path. Each page's view is also its key object,
 * and every data change makes the pager drop and rebuild all pages.
 */
package app.gallery.view.list.model.pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.github.melvono.build.duplicate.gallery.PhotoActivity;

import java.util.ArrayList;

import app.imageloader.lib.core.BitmapLoader;
import app.imageloader.lib.core.DisplayOptions;
import app.imageloader.lib.core.scale.ScaleMode;

/**
 * One full-screen image a path. Pages are made again after every change, since a delete shifts
 * them.
 */
public class GalleryPagerAdapter extends PagerAdapter {
    public final PhotoActivity activity;
    public final ArrayList<String> paths;

    public GalleryPagerAdapter(PhotoActivity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        DisplayOptions.Builder options = new DisplayOptions.Builder();
        options.scaleMode = ScaleMode.EXACTLY;
        // The view is new and not yet laid out, so its size reads 0 and BitmapLoader decodes the
        // file at full size despite EXACTLY. No cache, placeholder or fade is set, so the page
        // starts blank until the decode lands.
        BitmapLoader.getInstance().display(paths.get(position), image, options.build());
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every page makes notifyDataSetChanged destroy and recreate all pages,
        // so removed paths leave no stale images behind.
        return POSITION_NONE;
    }
}
