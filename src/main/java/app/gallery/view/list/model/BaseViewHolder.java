/*
 * Base for the list's cells. The constructor calls initView before returning, so a subclass field
 * that also has an initializer gets that value after initView runs, replacing the one initView
 * set. GalleryAdapter fills adapter after construction.
 */
package app.gallery.view.list.model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A cell of the duplicate-photo list; its views are looked up once, by initView.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public final int viewType;
    public GalleryAdapter adapter;

    public BaseViewHolder(View view, int viewType) {
        super(view);
        this.viewType = viewType;
        initView(view);
    }

    public abstract void initView(View view);

    public abstract void bind(GalleryItem item, boolean isScrolling);
}
