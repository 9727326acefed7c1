/*
 * Feeds the duplicate-photo list from a shared PhotoLoader: each position maps to a GalleryItem
 * whose viewType chooses a section header or a photo cell. Each holder gets a back reference to
 * this adapter, which CheckBoxClickListener uses to send checks to onItemChecked.
 */
package app.gallery.view.list.model;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.curt.gtscoloss.R;
import com.github.melvono.build.duplicate.gallery.DuplicatePhotosActivity;

public class GalleryAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final DuplicatePhotosActivity owner;
    /**
     * Taken once from PhotoFormat.loader.instance, when the adapter is built.
     */
    public final PhotoLoader loader = PhotoFormat.loader.instance;

    public GalleryAdapter(DuplicatePhotosActivity owner) {
        this.owner = owner;
    }

    @Override
    public int getItemViewType(int position) {
        return loader.load(position).viewType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType 1 builds a header; every other value builds a photo cell at position MIDDLE.
        BaseViewHolder holder = viewType == 1
                ? new SectionViewHolder(inflater.inflate(R.layout.item_photo_section, parent, false))
                : new PhotoViewHolder(inflater.inflate(R.layout.item_photo, parent, false), PhotoViewHolder.Position.MIDDLE, owner);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(loader.load(position), true);
    }

    @Override
    public int getItemCount() {
        return loader.items.size();
    }

    /**
     * A header selects or clears its whole section, a photo itself; the section's count follows.
     */
    public void onItemChecked(boolean checked, int position) {
        GalleryItem item = loader.load(position);
        Section section = (Section) loader.load(loader.sectionPosition(position));
        // When the tapped position is the header itself, item and section are the same object, and
        // the whole section changes.
        if (item == section) {
            for (Photo photo : section.photos) {
                photo.selected = checked;
            }
        } else {
            item.selected = checked;
        }
        section.countSelected();
    }
}
