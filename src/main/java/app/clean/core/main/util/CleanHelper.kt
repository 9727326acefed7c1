/*
 * Deletes files by path for WechatCacheManager.delete, through one shared instance created lazily.
 */
package app.clean.core.main.util

import java.io.File

class CleanHelper {

    /**
     * Deletes the files and gives the bytes freed, counting only the files that went.
     */
    fun delete(paths: List<String>): Long {
        var freed = 0L
        for (path in paths) {
            val file = File(path)
            // The length is read before the delete, because a deleted file reports 0; a missing
            // path also gives 0, its delete fails, and nothing is added.
            val length = file.length()
            if (file.delete()) {
                freed += length
            }
        }
        return freed
    }

    companion object {
        @JvmField
        val INSTANCE: Lazy<CleanHelper> = lazy { CleanHelper() }
    }
}
