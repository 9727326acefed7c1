/*
 * Looks up the ScanCallback registered for this activity and runs it only when one exists and the
 * activity is not destroyed. A result arriving after the screen closed therefore touches no views.
 */
package app.clean.core.main;

import com.github.melvono.build.WechatCleanActivity;

import app.clean.core.main.model.ScanCallbackRegistry;

/**
 * Shows the scan result through the callback registered for the screen, unless it has gone.
 */
public class ScanTask implements Runnable {
    public final WechatCleanActivity activity;

    public ScanTask(WechatCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ScanCallback callback = ScanCallbackRegistry.INSTANCE.getValue().callbackOf(activity);
        if (callback != null && !activity.destroyed) {
            callback.run();
        }
    }
}
