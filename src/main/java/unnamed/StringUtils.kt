/*
 * Reports and clears the internal and external cache directories. getCacheSize adds up the file
 * lengths under both directories and formats the total. clearAllCache empties both directories.
 */
package unnamed

import android.content.Context
import java.io.File

/** Size and clearing of the app's cache directories. */
object StringUtils {
    fun getCacheSize(context: Context): String {
        var size = dirSize(context.cacheDir)
        context.externalCacheDir?.let { size += dirSize(it) }
        return formatSize(size)
    }

    fun clearAllCache(context: Context) {
        deleteDir(context.cacheDir)
        context.externalCacheDir?.let { deleteDir(it) }
    }

    /**
     * Recurses into subdirectories. When listFiles returns null, the directory counts as 0 bytes.
     */
    private fun dirSize(file: File): Long =
        if (file.isDirectory) (file.listFiles() ?: emptyArray()).sumOf { dirSize(it) } else file.length()

    private fun deleteDir(dir: File) {
        // Deletes subdirectories bottom-up, but keeps the top directory itself.
        dir.listFiles()?.forEach { if (it.isDirectory) { deleteDir(it); it.delete() } else it.delete() }
    }

    private fun formatSize(size: Long): String {
        val kb = size / 1024.0
        // Anything below 1024 bytes shows as "0K". For example, 1536 bytes gives 1.5 KB, shown as
        // "1.50KB".
        if (kb < 1) return "0K"
        val mb = kb / 1024
        if (mb < 1) return String.format("%.2fKB", kb)
        val gb = mb / 1024
        if (gb < 1) return String.format("%.2fMB", mb)
        return String.format("%.2fGB", gb)
    }
}
