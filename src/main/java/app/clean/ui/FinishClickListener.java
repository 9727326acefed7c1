package app.clean.ui;

import android.view.View;

import com.github.melvono.build.weixin.CleanDetailActivity;

// View.OnClickListener that closes the activity
public class FinishClickListener implements View.OnClickListener {
    public final CleanDetailActivity activity;

    public FinishClickListener(CleanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the detail screen directly, with no prompt.
        activity.finish();
    }
}
