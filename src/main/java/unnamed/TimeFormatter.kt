package unnamed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic

/** Dates to and from text; the server's times are in [DEFAULT_FORMAT]. */
class TimeFormatter {
    companion object {
        const val DATE_PATTERN = "yyyy-MM-dd"
        const val DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss"
        private const val DISPLAY_FORMAT = "yyyy-MM-dd HH:mm"

        @JvmStatic
        fun getDefaultFormat(): String = DEFAULT_FORMAT

        /** Now, in [DEFAULT_FORMAT]. */
        @JvmStatic
        fun getCurrentTime(): String = format(Date(), DEFAULT_FORMAT)

        @JvmStatic
        fun parse(text: String, pattern: String): Date = SimpleDateFormat(pattern, Locale.getDefault()).parse(text)!!

        @JvmStatic
        fun format(date: Date?, pattern: String): String =
            if (date == null) "" else SimpleDateFormat(pattern, Locale.getDefault()).format(date)

        /** A server time shown to the minute; text that isn't a server time is shown as it is. */
        @JvmStatic
        fun format(time: String?): String {
            if (time.isNullOrEmpty()) return ""
            return try {
                format(SimpleDateFormat(DEFAULT_FORMAT, Locale.getDefault()).parse(time), DISPLAY_FORMAT)
            } catch (e: ParseException) {
                time
            }
        }

        /** Seconds as mm:ss, or h:mm:ss from an hour up. */
        @JvmStatic
        fun formatTime(seconds: Int): String {
            val h = seconds / 3600
            val m = seconds % 3600 / 60
            val s = seconds % 60
            return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s) else String.format(Locale.US, "%02d:%02d", m, s)
        }
    }
}
