/*
 * A delete-progress spinner with a fixed message.
 */
package app.gallery.view.list.model.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shown while a photo is being deleted.
 */
public class PhotoDialog extends ProgressDialog {
    public PhotoDialog(Context context) {
        super(context);
        setMessage("正在删除…");
        // Neither the back key nor an outside tap can close it; only dismiss, as DeleteListener
        // calls it, does.
        setCancelable(false);
    }
}
