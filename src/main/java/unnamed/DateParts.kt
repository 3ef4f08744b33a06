package unnamed

/** Day of month ("dd") and month ("MM") of a time in the default format; "" when it can't be read. */
fun getDay(time: String?): String = part(time, "dd")

fun getMonth(time: String?): String = part(time, "MM")

private fun part(time: String?, pattern: String): String {
    if (time.isNullOrEmpty()) return ""
    val date = runCatching { TimeFormatter.parse(time, TimeFormatter.getDefaultFormat()) }.getOrNull() ?: return ""
    return TimeFormatter.format(date, pattern)
}
