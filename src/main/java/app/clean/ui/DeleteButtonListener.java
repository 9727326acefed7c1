package app.clean.ui;

import android.view.View;

import com.github.melvono.build.weixin.CleanDetailActivity;

import java.util.Objects;

import app.wechat.clean.detail.dialog.DeleteDialog;

public final class DeleteButtonListener implements View.OnClickListener {
    public final CleanDetailActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        // Each click builds a fresh dialog; the deletion itself runs in DeleteConfirmListener,
        // attached as its listener.
        DeleteDialog deleteDialog = new DeleteDialog(activity);
        deleteDialog.listener = new DeleteConfirmListener(activity);
        deleteDialog.show();
    }

    public DeleteButtonListener(CleanDetailActivity cleanDetailActivity) {
        this.activity = cleanDetailActivity;
    }
}
