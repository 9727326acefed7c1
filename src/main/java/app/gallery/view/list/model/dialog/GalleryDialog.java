/*
 * A two-button delete confirmation whose message is set by the caller.
 */
package app.gallery.view.list.model.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks before a delete: "删除" runs the confirm listener, "取消" only closes.
 */
public class GalleryDialog extends AlertDialog {
    public GalleryDialog(Context context, String message, DialogInterface.OnClickListener onConfirm) {
        super(context);
        setMessage(message);
        // The dialog dismisses itself after either button, and the confirm listener runs on the
        // main thread after that tap.
        setButton(BUTTON_POSITIVE, "删除", onConfirm);
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
    }
}
