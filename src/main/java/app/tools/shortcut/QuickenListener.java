/*
 * Opens the quicken screen when a view is clicked, building an explicit intent from the host
 * fragment's activity and starting it.
 */
package app.tools.shortcut;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.github.melvono.build.QuickenActivity;

import core.util.app.ParamChecks;

public final class QuickenListener implements View.OnClickListener {
    public final HostFragment host;

    @Override
    public final void onClick(View view) {
        ParamChecks.checkParameterIsNotNull(host, "this$0");
        FragmentActivity activity = host.getActivity();
        // Started through the fragment, so the host must still be attached when the click arrives.
        host.startActivity(new Intent(activity, QuickenActivity.class));
    }

    public QuickenListener(HostFragment host) {
        this.host = host;
    }
}
