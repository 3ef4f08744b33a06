package unnamed

import android.app.Activity

/** The app's open screens, oldest first, kept by ActivityLifecycle. */
object ActivityStackManager {
    private val activities = ArrayList<Activity>()

    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    @JvmStatic
    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /** The screen on top, or null when none is open. */
    fun currentActivity(): Activity? = activities.lastOrNull()

    /**
     * Closes the screens under the newest one: the splash calls it right after it opened the next screen,
     * which stays.
     */
    fun finishAll() {
        activities.dropLast(1).forEach { it.finish() }
    }

    /** Closes every screen, leaving the app. */
    fun exitAll() {
        ArrayList(activities).forEach { it.finish() }
    }
}
