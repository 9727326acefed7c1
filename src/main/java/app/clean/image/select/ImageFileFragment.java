/*
 * Shows a list of image file entries passed in through fragment arguments, lets the user select
 * them, and deletes the selection on a background thread. `newInstance` stores the type and list
 * in the arguments. `onCreate` reads them back, then `onCreateView` builds the adapter and layout,
 * and `onViewCreated` hands the list to the adapter. Selection lives in the adapter's
 * `selectedPaths`, which `getSelectedFiles`, `getTotalSize` and `setAllSelected` all read or
 * change. Each selection change runs a listener that updates the host activity's select-all box
 * and delete button, and shows the empty view when nothing is left.
 */
package app.clean.image.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.curt.gtscoloss.R;
import com.github.melvono.build.model.data.ImageFileInfo;
import com.github.melvono.build.weixin.CleanDetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.clean.main.module.ui.adapter.ImageSelectAdapter;
import app.clean.core.main.util.format.LabelFormatter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ImageFileFragment extends Fragment {
    private static final String TYPE_KEY = "type";
    private static final String DATA_KEY = "data";

    public int type;
    public ArrayList<ImageFileInfo> fileList;
    public ImageSelectAdapter adapter;

    public RecyclerView recyclerView;

    public View emptyView;

    public Disposable deleteDisposable;

    /**
     * The fragment must be built through this factory: without arguments, `onCreate` leaves
     * `fileList` null and `onViewCreated` would fail on `fileList.size()`.
     */
    public static ImageFileFragment newInstance(int type,ArrayList<ImageFileInfo> list) {
        ImageFileFragment fragment = new ImageFileFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, type);
        args.putSerializable(DATA_KEY, list);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the last flag reported to the selection listener, so it mirrors what the adapter or
     * `setAllSelected` last reported rather than being recomputed.
     */
    public boolean allSelected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_file, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.emptyView);

        // `type` was already read from the arguments in `onCreate`, which runs before
        // `onCreateView`, so the adapter receives the requested type.
        adapter = new ImageSelectAdapter(getActivity(),type);

        // This listener is fired by `setAllSelected` below and may also be fired by the adapter.
        // It updates activity-wide controls from whichever fragment is the current tab, which need
        // not be this one.
        adapter.onSelectChangeListener = new ImageSelectAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChanged(boolean selectAllChecked) {
                allSelected = selectAllChecked;
                if (getActivity()!=null){

                    if (getActivity() instanceof CleanDetailActivity){
                        CleanDetailActivity activity = (CleanDetailActivity) getActivity();
                        activity.selectAllBox.setChecked(allSelected);
                        // currentTab picks which fragment's selection drives the button: 0 is files,
                        // 1 is video, 2 is image. Any other value leaves the button unchanged.
                        switch (activity.currentTab){
                            case 0:
                                if (activity.fileFragment!=null) {
                                    if (activity.fileFragment.getSelectedFiles().size()==0){
                                        activity.deleteButton.setBackgroundResource(R.drawable.wechat_bg_delete_btn);
                                        activity.deleteButton.setEnabled(false);
                                        activity.deleteButton.setText("删除");
                                    }else {
                                        activity.deleteButton.setBackgroundResource(R.mipmap.wechat_delete_btn_bg);
                                        activity.deleteButton.setEnabled(true);
                                        activity.deleteButton.setText("删除"+LabelFormatter.formatSize(activity.fileFragment.getTotalSize()));
                                    }
                                }
                                break;
                            case 1:
                                if (activity.videoFragment!=null) {
                                    if (activity.videoFragment.getSelectedFiles().size()==0){
                                        activity.deleteButton.setBackgroundResource(R.drawable.wechat_bg_delete_btn);
                                        activity.deleteButton.setEnabled(false);
                                        activity.deleteButton.setText("删除");
                                    }else {
                                        activity.deleteButton.setBackgroundResource(R.mipmap.wechat_delete_btn_bg);
                                        activity.deleteButton.setEnabled(true);
                                        activity.deleteButton.setText("删除"+LabelFormatter.formatSize(activity.videoFragment.getTotalSize()));
                                    }
                                }
                                break;
                            case 2:
                                if (activity.imageFragment!=null) {
                                    if (activity.imageFragment.getSelectedFiles().size()==0){
                                        activity.deleteButton.setBackgroundResource(R.drawable.wechat_bg_delete_btn);
                                        activity.deleteButton.setEnabled(false);
                                        activity.deleteButton.setText("删除");
                                    }else {
                                        activity.deleteButton.setBackgroundResource(R.mipmap.wechat_delete_btn_bg);
                                        activity.deleteButton.setEnabled(true);
                                        activity.deleteButton.setText("删除"+LabelFormatter.formatSize(activity.imageFragment.getTotalSize()));
                                    }
                                }
                                break;
                        }
                    }
                }
                // Rechecked on every selection change, since a change that follows a deletion can
                // leave the adapter with no items.
                if (adapter.getItemCount()==0){
                    emptyView.setVisibility(View.VISIBLE);
                }else {
                    emptyView.setVisibility(View.GONE);
                }

            }
        };
        // Types 3 and 5 get a single-column list; every other type gets a vertical grid with three
        // columns.
        if (type == 3 || type == 5) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false));
        }
        recyclerView.setAdapter(adapter);
        return view;
    }
    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        // The adapter gets this same `ArrayList` object, not a copy, so any removal the adapter
        // makes from `paths` also shrinks `fileList`.
        adapter.paths = fileList;
        adapter.notifyDataSetChanged();
        if (fileList.size()==0){
            emptyView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.GONE);
        }
    }

    public List<ImageFileInfo> getSelectedFiles() {
        if (adapter != null) {
            // Returns the adapter's live list, so a caller that changes it changes the selection
            // itself. Before the view exists, it returns a fresh empty list.
            return adapter.selectedPaths;
        }
        return new ArrayList<>();
    }

    /**
     * Sums the on-disk byte length of each selected file at call time. For example, selected files
     * of 1,048,576 and 524,288 bytes give 1,572,864. A file that no longer exists counts as 0
     * because `File.length()` returns 0 for it.
     */
    public long getTotalSize(){
        long totalSize = 0;
        if (adapter != null) {
            for (int i=0; i<adapter.selectedPaths.size();i++){
                totalSize += adapter.selectedPaths.get(i).getFile().length();
            }
        }
        return totalSize;
    }

    public void setAllSelected(boolean allSelected){
        // Does nothing before `onCreateView` has built the adapter.
        if (adapter==null)return ;
        if (allSelected){
            for (int i=0; i<adapter.paths.size();i++){
                ImageFileInfo info = adapter.paths.get(i);
                // Only unselected entries are added, so calling this twice does not put duplicates
                // into `selectedPaths`.
                if (!info.isSelect()){
                    info.setSelect(true);
                    adapter.selectedPaths.add(info);
                }
            }
            adapter.notifyDataSetChanged();
            // Fires the listener directly so the activity's checkbox, delete button and empty view
            // update even though no item was tapped.
            if (adapter.onSelectChangeListener != null) {
                adapter.onSelectChangeListener.onSelectChanged(true);
            }
        }else {
            for (int i=0; i<adapter.paths.size();i++){
                ImageFileInfo info = adapter.paths.get(i);
                if (info.isSelect()){
                    info.setSelect(false);
                    // Removal goes through `List.remove(Object)`, which matches by `equals`. It
                    // runs only for entries flagged as selected.
                    adapter.selectedPaths.remove(info);
                }
            }
            adapter.notifyDataSetChanged();
            if (adapter.onSelectChangeListener != null) {
                adapter.onSelectChangeListener.onSelectChanged(false);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(TYPE_KEY);
            // The cast is unchecked; it relies on the factory having stored an
            // `ArrayList<ImageFileInfo>` under `DATA_KEY`.
            fileList = (ArrayList<ImageFileInfo>) getArguments().getSerializable(DATA_KEY);

        }
    }

    public void deleteSelectedFiles() {
        if (adapter != null) {
            // An empty selection shows a toast and starts no background work.
            if (adapter.selectedPaths.size() == 0) {
                Toast.makeText(getActivity(), "没有选择任何图片", Toast.LENGTH_SHORT).show();
                return;
            }
            // io线程执行, 主线程回调结果
            deleteDisposable = Observable.create(adapter::deleteSelected)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(adapter::onDeleteSuccess, adapter::onDeleteError);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops RxJava from delivering results or errors to the adapter callbacks after
        // the fragment is destroyed. It is null if no deletion was ever started.
        if (deleteDisposable != null) {
            deleteDisposable.dispose();
        }
    }

}
