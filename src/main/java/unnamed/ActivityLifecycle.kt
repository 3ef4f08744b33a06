/*
 * Forwards Android activity lifecycle events to listeners registered per activity. Once init
 * registers this singleton with the Application, each callback looks up the activity's listener
 * list in a weak map and notifies every listener in it. Creation and destruction are also reported
 * to ActivityStackManager. add and remove edit the map that the callbacks read. init must run
 * before getApp.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import java.util.LinkedList
import java.util.WeakHashMap
import kotlin.collections.forEach
import kotlin.jvm.JvmStatic

object ActivityLifecycle : Application.ActivityLifecycleCallbacks {

    private lateinit var app: Application
    /**
     * Set only by init; it stops a second registration and makes getApp fail before init.
     */
    private var initialized = false

    /**
     * activities life circle callback
     */
    private val activityLinked = WeakHashMap<Activity, LinkedList<ActivityChangeListener>>()

    /**
     * initialization ActivityLifecycle
     *
     * @param application {@link Application}
     */
    @JvmStatic
    fun init(application: Application) {
        // Repeated calls return here, so the callbacks are registered once and the first
        // application is kept.
        if (initialized) {
            return
        }
        application.registerActivityLifecycleCallbacks(this)
        app = application
        initialized = true
    }

    /**
     * return application instance
     *
     * @return {@link Application}
     */
    @JvmStatic
    fun getApp(): Application {
        if (!initialized) {
            // Throws instead of reading the lateinit app before init has assigned it.
            throw NullPointerException(" need ActivityLifecycle.init(Application application) in Application")
        }
        return app
    }

    @JvmStatic
    fun add(activity: Activity, listener: ActivityChangeListener?) {
        Log.e("ActivityLifecycle :", "addActivity->" + activity.javaClass.name)
        var linked = activityLinked[activity]
        if (linked == null) {
            linked = LinkedList<ActivityChangeListener>()
        }
        // push inserts at the head, so the most recently added listener is notified first.
        linked.push(listener)
        // Writing the list back is needed only when it was just created; an existing list is
        // already in the map.
        activityLinked[activity] = linked
    }

    @JvmStatic
    fun remove(activity: Activity?, listener: ActivityChangeListener) {
        // activity!! throws a NullPointerException when a null activity is passed.
        Log.e("ActivityLifecycle :", "removeActivity->" + activity!!.javaClass.name)
        val linked = activityLinked[activity]
        if (linked != null) {
            linked.remove(listener)
            // when activity has not call back, then remove
            if (linked.size == 0) {
                // An empty list is dropped so the activity no longer has an entry once its last
                // listener is removed.
                activityLinked.remove(activity)
            }
        }
    }

    @JvmStatic
    fun remove(activity: Activity?) {
        activityLinked.remove(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityStackManager.addActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // forEach yields Unit, so the elvis return only happens when the activity has no listener
        // list; the method ends either way.
        activityLinked[activity]?.forEach {
            it.onActivitySateChange(activity, ActivityState.STARTED)
        } ?: return
    }

    override fun onActivityResumed(activity: Activity) {
        activityLinked[activity]?.forEach {
            it.onActivitySateChange(activity, ActivityState.RESUMED)
        } ?: return
    }

    override fun onActivityPaused(activity: Activity) {
        LogUtil.debug("ToastImpl", "onActivityPaused 调用")
        activityLinked[activity]?.forEach {
            it.onActivitySateChange(activity, ActivityState.PAUSED)
        } ?: return
    }

    override fun onActivityStopped(activity: Activity) {
        activityLinked[activity]?.forEach {
            it.onActivitySateChange(activity, ActivityState.STOPPED)
        } ?: return
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The stack manager is updated before any listener hears of the destruction.
        ActivityStackManager.removeActivity(activity)
        activityLinked[activity]?.forEach {
            it.onActivitySateChange(activity, ActivityState.DESTROYED)
            // Each listener first gets the DESTROYED state and then onActivityDestroy.
            it.onActivityDestroy(activity)
        } ?: return
        // The entry is removed only after every listener has been notified.
        remove(activity)
    }
}
