/*
 * Wraps GalleryDialog to confirm a delete of the selected files. listener must be set before the
 * confirm button is tapped, and onConfirm always receives true.
 */
package app.wechat.clean.detail.dialog;

import android.app.Activity;

import app.gallery.view.list.model.dialog.GalleryDialog;

/**
 * Asks before a delete; confirming calls the listener, cancelling only closes.
 */
public class DeleteDialog {
    public interface OnConfirmListener {
        void onConfirm(boolean fallback);
    }

    public final Activity activity;
    public OnConfirmListener listener;

    public DeleteDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new GalleryDialog(activity, "确定删除选中的文件吗？", (dialog, which) -> listener.onConfirm(true)).show();
    }
}
