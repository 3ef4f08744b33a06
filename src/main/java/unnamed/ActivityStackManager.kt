package unnamed

import android.app.Activity
import android.content.Intent
import com.beldavio.base.base.BaseApplication
import kotlin.collections.forEach
import kotlin.jvm.JvmStatic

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

    /** Whether a screen of the class is open (and not closing). */
    fun isOpen(cls: Class<*>): Boolean = activities.any { cls.isInstance(it) && !it.isFinishing }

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

    /** Opens a screen of the class (on top of the current one) and closes every other open screen. */
    fun goTo(cls: Class<*>) {
        val open = ArrayList(activities)
        val from = open.lastOrNull()
        if (from != null) {
            from.startActivity(Intent(from, cls))
        } else {
            BaseApplication.getInstance().startActivity(
                Intent(BaseApplication.getInstance(), cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        open.forEach { it.finish() }
    }
}
