/*
 * Adds forEach helpers for SparseArray, SparseBooleanArray and SparseIntArray that visit entries
 * in index order and fail fast if the size changes.
 */
package unnamed

import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import java.util.ConcurrentModificationException

@Deprecated(
	"Use the Android KTX version",
	ReplaceWith("forEach(action)", "androidx.core.util.forEach")
)
inline fun <E> SparseArray<E>.forEach4(action: (key: Int, value: E) -> Unit) {
	// The size is read once; if action adds or removes entries, the next check throws
	// ConcurrentModificationException, but replacing the value of an existing key keeps the size
	// and is not detected.
	val size = size()
	for (i in 0 until size) {
		if (size != size()) throw ConcurrentModificationException()
		action(keyAt(i), valueAt(i))
	}
}

@Deprecated(
	"Use the Android KTX version",
	ReplaceWith("forEach(action)", "androidx.core.util.forEach")
)
inline fun SparseBooleanArray.forEach3(action: (key: Int, value: Boolean) -> Unit) {
	// Uses the same size check as forEach4, here for boolean values.
	val size = size()
	for (i in 0 until size) {
		if (size != size()) throw ConcurrentModificationException()
		action(keyAt(i), valueAt(i))
	}
}

@Deprecated(
	"Use the Android KTX version",
	ReplaceWith("forEach(action)", "androidx.core.util.forEach")
)
inline fun SparseIntArray.forEach2(action: (key: Int, value: Int) -> Unit) {
	val size = size()
	for (i in 0 until size) {
		if (size != size()) throw ConcurrentModificationException()
		action(keyAt(i), valueAt(i))
	}
}
