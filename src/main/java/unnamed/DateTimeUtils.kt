package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic

object DateTimeUtils {
    const val FORMAT_SHORT = "yyyy-MM-dd"

    /** The text as a date in the pattern (ParseException when it doesn't match). */
    @JvmStatic
    fun string2Date(text: String, pattern: String): Date = SimpleDateFormat(pattern, Locale.getDefault()).parse(text)!!

    @JvmStatic
    fun date2String(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
