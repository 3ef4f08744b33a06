/*
 * Writes msg at debug level to the Android log under tag.
 */
package unnamed

import android.util.Log
import kotlin.jvm.JvmStatic

object LogUtil {
    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
