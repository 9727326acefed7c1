package app.clean.core.main.model

import android.app.Application
import base.support.FallbackLoader

class AppHelper {

    @JvmField
    val application: Lazy<Application> = lazy { FallbackLoader.instance }

    companion object {
        @JvmField
        val instance = AppHelper()
    }
}
