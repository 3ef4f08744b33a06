package unnamed

import android.util.Pair

/**
 * Walks by index, so no iterator is created; an empty list returns without calling f.
 */
inline fun <T> List<T>.forEach(f: (T) -> Unit) {
    val lastIndex = size - 1
    if (lastIndex < 0) {
        return
    } else {
        for (i in 0..lastIndex) {
            f(this[i])
        }
    }
}
inline fun <T> List<T>.forEachIndexed(f: (index: Int, T) -> Unit) {
    val lastIndex = size - 1
    if (lastIndex < 0) {
        return
    } else {
        for (i in 0..lastIndex) {
            f(i, this[i])
        }
    }
}
inline fun <T> List<T>.forEachReversed(f: (T) -> Unit) {
    // For an empty list, size - 1 is -1, so downTo 0 runs zero iterations.
    for (i in size - 1 downTo 0) {
        f(this[i])
    }
}
inline fun <T> List<T>.forEachReversedIndexed(f: (index: Int, T) -> Unit) {
    for (i in size - 1 downTo 0) {
        f(i, this[i])
    }
}
/**
 * Only references are copied; both pairs share the same first and second objects.
 */
@Deprecated(
    message = "Use the Android KTX version",
    replaceWith = kotlin.ReplaceWith(
        expression = "toKotlinPair()",
        "androidx.core.util.toKotlinPair"
    )
)
/**
 * Create a [Pair] of this [android.util.Pair] which will contain the same
 * [first][Pair.first] and [second][Pair.second] values.
 */
fun  <F , S> Pair<F , S>.toKotlinPair2() : kotlin.Pair<F , S> = first to second
@Deprecated(
    message = "Use the Android KTX version",
    replaceWith = kotlin.ReplaceWith(
        expression = "toAndroidPair()",
        "androidx.core.util.toAndroidPair"
    )
)
/**
 * Create a [android.util.Pair] of this [Pair] which will contain the same
 * [first][Pair.first] and [second][Pair.second] values.
 */
fun  <F , S> kotlin.Pair<out F, out S>.toAndroidPair2() : Pair<F , S>
        = Pair(first , second)
