/*
 * Reads and writes longs in the private wechat_clean preferences file, fetching SharedPreferences
 * from AppContext on every access; putLong saves asynchronously with apply.
 */
package app.clean.core.main.util.format

import android.content.Context
import android.content.SharedPreferences
import app.utils.core.AppContext

object PrefsStore {

    private val prefs: SharedPreferences
        get() = AppContext.get().getSharedPreferences("wechat_clean", Context.MODE_PRIVATE)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)
}
