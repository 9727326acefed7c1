/*
 * Provides one CacheLoader, created lazily on first read of instance.
 */
package app.ui.holder

class CacheLoader {

    companion object {
        @JvmField
        val instance: Lazy<CacheLoader> = lazy { CacheLoader() }
    }

}
