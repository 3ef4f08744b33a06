package unnamed

import java.io.File
import kotlin.jvm.JvmStatic

object FileUtils {
    /** The file's size in bytes; 0 when it does not exist. */
    @JvmStatic
    fun getFileSize(path: String?): Long {
        if (path == null) return 0
        val file = File(path)
        return if (file.isFile) file.length() else 0
    }

    /** True when the file is no larger than maxMb megabytes. */
    @JvmStatic
    fun checkFileSize(path: String?, maxMb: Int): Boolean = getFileSize(path) <= maxMb * 1024L * 1024L
}
