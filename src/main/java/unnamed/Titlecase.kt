package unnamed

import java.util.Locale

/** Converts this [Char] to a single-element string and makes it a title case. */
internal fun Char.titlecaseImpl(): String {
    // Locale.ROOT keeps results independent of the device locale, e.g. Turkish dotted i.
    val upperCase = this.toString().uppercase(Locale.ROOT)
    return if (upperCase.length > 1) {
        // Multi-character uppercase forms keep only their first character in upper case, except U+0149
        if (this == '\u0149') upperCase else upperCase[0] + upperCase.substring(1).lowercase(Locale.ROOT)
    } else Character.toTitleCase(this).toString()
}
