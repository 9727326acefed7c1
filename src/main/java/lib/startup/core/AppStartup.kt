/*
 * The companion's lazy creates one AppStartup on first read, synchronized by default.
 */
package lib.startup.core

class AppStartup {

    companion object {
        @JvmField
        val instance: Lazy<AppStartup> = lazy { AppStartup() }
    }

}
