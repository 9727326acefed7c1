package app.tools.shortcut;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.melvono.build.AntivirusActivity;

import core.util.app.ParamChecks;

/**
 * Opens AntivirusActivity on click, launched through the host fragment.
 */
public final class AntivirusListener implements View.OnClickListener {
    public final HostFragment host;

    @Override
    public final void onClick(View view) {
        Fragment fragment = host;
        int companion = HostFragment.DEFAULT_VALUE;
        ParamChecks.checkParameterIsNotNull(fragment, "this$0");
        // The activity is used without a null check, so clicks must only come while the fragment
        // is attached.
        FragmentActivity activity = fragment.getActivity();
        fragment.startActivity(new Intent(activity, AntivirusActivity.class));
    }

    public AntivirusListener(HostFragment host) {
        this.host = host;
    }
}
