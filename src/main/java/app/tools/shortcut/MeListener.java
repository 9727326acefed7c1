/*
 * Opens a screen known only by its class-name string when a view is clicked, starting it from the
 * host's activity in a new task.
 */
package app.tools.shortcut;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import core.util.app.ParamChecks;

public final class MeListener implements View.OnClickListener {
    public final HostFragment host;

    @Override
    public final void onClick(View view) {
        ParamChecks.checkParameterIsNotNull(host, "this$0");
        Activity activity = host.getActivity();
        // A detached host has no activity, and the click is then ignored.
        if(activity != null) {
            Intent intent = new Intent();
            // The context supplies the package name, so the named class must belong to this app's
            // package.
            intent.setComponent(new ComponentName(activity, "com.android.oubin.activity.MeActivity"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    public MeListener(HostFragment host) {
        this.host = host;
    }
}
