package unnamed

import kotlin.jvm.JvmStatic

/** Leaves the app: every open screen is closed. */
object AppManager {
    @JvmStatic
    fun getInstance() = this

    /** The screen on top, or null. */
    fun currentActivity() = ActivityStackManager.currentActivity()

    fun exitApp() {
        ActivityStackManager.exitAll()
    }
}
