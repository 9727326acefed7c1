package app.clean.ui;

import android.view.View;

import android.app.Activity;

// View.OnClickListener that closes the activity
public class FinishClickListener implements View.OnClickListener {
    public final Activity activity;

    public FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the screen directly, with no prompt.
        activity.finish();
    }
}
