package unnamed

import android.app.Activity
import kotlin.jvm.JvmStatic

class ActivityHelper {
    companion object {
        @JvmStatic
        val instance = ActivityHelper()
    }

    /** Lets go of the closing screen's focused view, so the input method holds no view of it. */
    fun release(activity: Activity) {
        activity.currentFocus?.clearFocus()
    }
}
