/*
 * Turns the stored time and byte count of the last recommended clean into one display line,
 * reading both fresh from PrefsStore on each call, through a single shared instance.
 */
package app.clean.core.main.util.record;

import android.text.format.DateFormat;

import app.clean.core.main.util.format.LabelFormatter;
import app.clean.core.main.util.format.PrefsStore;

/**
 * The last recommended clean, as WechatCleanActivity stores it in PrefsStore.
 */
public final class CleanRecord {
    private static final CleanRecord INSTANCE = new CleanRecord();

    public static CleanRecord getInstance() {
        return INSTANCE;
    }

    /** Empty before the first clean. */
    public String lastClean() {
        long time = PrefsStore.INSTANCE.getLong("key_wechat_recommend_clean_time", 0L);
        // A stored time of 0, which is also the default for a missing key, means no clean has been
        // recorded.
        if (time == 0L) {
            return "";
        }
        long size = PrefsStore.INSTANCE.getLong("key_wechat_recommend_clean_size", 0L);
        // The time is formatted to the minute in the device's time zone, and the size through
        // formatSize; for example, 1536 bytes show as 1.5KB.
        return "上次清理 " + DateFormat.format("yyyy-MM-dd HH:mm", time) + "，释放 " + LabelFormatter.formatSize(size);
    }
}
