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
}
