package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlin.jvm.JvmStatic

/**
 * Process-wide run state: whether a launch is under way and whether the app is in the background
 * (no screen of it started), in which case delayed start-up steps wait for the next resume.
 */
object AppRuntime : Application.ActivityLifecycleCallbacks {
    @JvmStatic
    var launchFlag = false

    private var startedActivities = 0

    @JvmStatic
    fun init(application: Application) {
        startedActivities = 0
        application.registerActivityLifecycleCallbacks(this)
    }

    @JvmStatic
    fun isSuspended(): Boolean = startedActivities == 0

    @JvmStatic
    fun getRouter(): LoginNavigator = LoginNavigator

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
