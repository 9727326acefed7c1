/*
 * Binds ImageFileInfo items to selectable cells, mirrors each item's isSelect flag in
 * selectedPaths, and tells OnSelectChangeListener whether everything is selected. Deletion comes
 * in two steps. deleteSelected removes the files through WechatCacheManager and emits the removed
 * items. Then onDeleteSuccess trims both lists, refreshes the cells and the host's sizes, while
 * onDeleteError shows a toast.
 */
package app.clean.main.module.ui.adapter;

import android.content.Context;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.curt.gtscoloss.R;
import com.github.melvono.build.model.data.ImageFileInfo;
import com.github.melvono.build.weixin.CleanDetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.clean.core.main.ui.cache.WechatCacheManager;
import app.clean.core.main.util.format.LabelFormatter;
import app.imageloader.lib.core.BitmapLoader;
import app.imageloader.lib.core.DisplayOptions;
import io.reactivex.ObservableEmitter;

/**
 * Files of one chat category to pick: a grid of thumbnails, or for types 3 and 5 a list of names
 * and sizes. A tap toggles the item.
 */
public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.Holder> {

    public interface OnSelectChangeListener {
        void onSelectChanged(boolean selectAll);
    }

    public final Context context;
    /**
     * Types 3 and 5 list names and sizes, type 2 shows video frames, and any other value shows
     * images through BitmapLoader.
     */
    public final int type;
    public List<ImageFileInfo> paths = new ArrayList<>();
    /**
     * Kept in step with each item's isSelect only by taps in this adapter; setting isSelect
     * elsewhere does not update this list.
     */
    public List<ImageFileInfo> selectedPaths = new ArrayList<>();
    public OnSelectChangeListener onSelectChangeListener;

    public ImageSelectAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_image_select, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageFileInfo info = paths.get(position);
        // Rebinding restores the box from the item's flag, because holders are recycled across
        // items.
        holder.checkBox.setChecked(info.isSelect());
        // Hides whichever of name and image is unused, because a recycled holder may have shown
        // the other kind.
        boolean list = type == 3 || type == 5;
        holder.nameView.setVisibility(list ? View.VISIBLE : View.GONE);
        holder.imageView.setVisibility(list ? View.GONE : View.VISIBLE);
        if (list) {
            // Shows name and size on two lines; for example, a.pdf of 2048 bytes shows a.pdf, then
            // 2.0KB.
            holder.nameView.setText(info.getFile().getName() + "\n" + LabelFormatter.formatSize(info.getFile().length()));
        } else if (type == 2) {
            holder.imageView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(info.path, MediaStore.Images.Thumbnails.MINI_KIND));
        } else {
            BitmapLoader.getInstance().display(info.path, holder.imageView, new DisplayOptions.Builder().build());
        }
        // Each bind installs a new listener that captures this item, replacing the one a recycled
        // holder carried.
        holder.itemView.setOnClickListener(v -> {
            info.setSelect(!info.isSelect());
            if (info.isSelect()) {
                selectedPaths.add(info);
            } else {
                selectedPaths.remove(info);
            }
            // Uses the position at tap time, because the position bound earlier may have shifted
            // since then.
            notifyItemChanged(holder.getAdapterPosition());
            reportSelection();
        });
    }

    @Override
    public int getItemCount() {
        return paths == null ? 0 : paths.size();
    }

    private void reportSelection() {
        if (onSelectChangeListener != null) {
            // True only when the list is non-empty and the counts match; for example, 3 of 3 gives
            // true, while 2 of 3 or an empty list gives false.
            onSelectChangeListener.onSelectChanged(!paths.isEmpty() && selectedPaths.size() == paths.size());
        }
    }

    /**
     * Runs on the io thread: deletes the selection through the WeChat cache, so the WeChat screen
     * refreshes its deep-clean items, and emits what was deleted.
     */
    public void deleteSelected(ObservableEmitter<List<ImageFileInfo>> emitter) {
        // Copies the selection first, so the emitted list stays fixed even if selectedPaths
        // changes afterwards.
        List<ImageFileInfo> deleted = new ArrayList<>(selectedPaths);
        List<String> files = new ArrayList<>();
        for (ImageFileInfo info : deleted) {
            files.add(info.path);
        }
        // Going through WechatCacheManager drops the paths from its chatFiles and sends
        // MSG_FILE_DELETED, tagged deep_clean_file, to every attached handler.
        WechatCacheManager.getInstance().delete(files, "deep_clean_file");
        // Exactly one list is emitted before onComplete.
        emitter.onNext(deleted);
        emitter.onComplete();
    }

    public void onDeleteSuccess(List<ImageFileInfo> deleted) {
        paths.removeAll(deleted);
        selectedPaths.removeAll(deleted);
        // Refreshes the whole list, since the removed items may be scattered through it.
        notifyDataSetChanged();
        reportSelection();
        // Only a CleanDetailActivity host gets its size totals refreshed; any other context skips
        // this step.
        if (context instanceof CleanDetailActivity) {
            ((CleanDetailActivity) context).updateSizeInfo();
        }
    }

    public void onDeleteError(Throwable error) {
        Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds the three views looked up once per inflated cell and reused across binds.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameView;
        public final CheckBox checkBox;

        public Holder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            nameView = view.findViewById(R.id.tv_name);
            checkBox = view.findViewById(R.id.cb_select);
        }
    }
}
