package unnamed

import kotlin.SinceKotlin

/**
 * Returns the hash code of this object, or 0 if it is `null`.
 */
@SinceKotlin("1.3")
inline fun Any?.hashCode(): Int = this?.hashCode() ?: 0
