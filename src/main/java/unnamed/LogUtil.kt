package unnamed

import android.util.Log

object LogUtil {
    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
