/*
 * Reads the finished flag of the shared WechatCacheManager, which is true from the end of one walk
 * until the next walk starts.
 */
package app.clean.core.main.model;

import android.app.Activity;

import app.clean.core.main.ui.cache.WechatCacheManager;

public final class ScanController {
    /**
     * True once the shared cache holds a finished walk, so its result can be shown.
     */
    public static boolean prepare(Activity activity) {
        return WechatCacheManager.getInstance().finished;
    }
}
