/*
 * On a tap, passes the box's new checked state and the holder's current position to
 * GalleryAdapter.onItemChecked, then asks the owning activity to refresh.
 */
package app.gallery.view.list.model;

import android.view.View;

public class CheckBoxClickListener implements View.OnClickListener {
    public final PhotoViewHolder holder;

    public CheckBoxClickListener(PhotoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.onItemChecked(holder.checkBox.isChecked(), holder.getAdapterPosition());
        holder.adapter.owner.refresh();
    }
}
