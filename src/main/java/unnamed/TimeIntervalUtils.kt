package unnamed

import kotlin.jvm.JvmStatic
import java.util.Date

/** Whole days from a date (in the given pattern) until now, as text; "0" when it can't be read. */
object TimeIntervalUtils {
    @JvmStatic
    fun getInterval(time: String?, pattern: String): String {
        if (time.isNullOrEmpty()) return "0"
        val start = runCatching { TimeFormatter.parse(time, pattern) }.getOrNull() ?: return "0"
        return ((Date().time - start.time) / (24L * 60 * 60 * 1000)).toString()
    }
}
