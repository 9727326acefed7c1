/*
 * Holds one shared instance whose application is fetched lazily from BaseApplication.instance on
 * first access.
 */
package app.clean.core.main.model

import android.app.Application
import base.support.BaseApplication

class AppHelper {

    @JvmField
    val application: Lazy<Application> = lazy { BaseApplication.instance }

    companion object {
        @JvmField
        val instance = AppHelper()
    }
}
