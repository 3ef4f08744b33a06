package unnamed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The time since a moment, for the profile card's interval ("joined N days ago"). */
object DateUtils {
    /** Whole days from time (written in pattern) until now; "0" when time is empty or unreadable. */
    fun formatDateTime(time: String?, pattern: String): String {
        if (time.isNullOrEmpty()) return "0"
        return try {
            val start = SimpleDateFormat(pattern, Locale.getDefault()).parse(time)!!.time
            TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - start).coerceAtLeast(0).toString()
        } catch (e: ParseException) {
            "0"
        }
    }
}
