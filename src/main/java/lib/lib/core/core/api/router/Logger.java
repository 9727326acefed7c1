/*
 * Writes a warning to Android's log under the caller's tag.
 */
package lib.lib.core.core.api.router;

import android.util.Log;

public class Logger {
    public void warning(String tag, String message) {
        Log.w(tag, message);
    }
}
