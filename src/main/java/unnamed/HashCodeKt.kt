package unnamed

import kotlin.SinceKotlin
import kotlin.internal.InlineOnly

/**
 * Returns the hash code of this object, or 0 if it is `null`.
 */
@SinceKotlin("1.3")
@InlineOnly
inline fun Any?.hashCode(): Int = this?.hashCode() ?: 0
