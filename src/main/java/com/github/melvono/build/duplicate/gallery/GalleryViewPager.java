/*
 * A ViewPager that adds only the constructor layouts use when inflating it from XML.
 */
package com.github.melvono.build.duplicate.gallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class GalleryViewPager extends ViewPager {
    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
