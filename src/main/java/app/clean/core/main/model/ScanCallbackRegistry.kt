/*
 * Maps each activity to its ScanCallback in a WeakHashMap, so a closed screen's entry disappears
 * once the activity is collected. Registering again replaces the previous callback, and ScanTask
 * reads the callbacks from here.
 */
package app.clean.core.main.model

import android.app.Activity
import app.clean.core.main.ScanCallback
import java.util.WeakHashMap

/**
 * The scan result callback of each open WeChat clean screen.
 */
class ScanCallbackRegistry {

    private val callbacks = WeakHashMap<Activity, ScanCallback>()

    @Synchronized
    fun register(activity: Activity, callback: ScanCallback) {
        callbacks[activity] = callback
    }

    @Synchronized
    fun callbackOf(activity: Activity): ScanCallback? = callbacks[activity]

    companion object {
        @JvmField
        val INSTANCE: Lazy<ScanCallbackRegistry> = lazy { ScanCallbackRegistry() }
    }
}
