/*
 * Receives callbacks for an activity's lifecycle state changes and its destruction.
 */
package unnamed

import android.app.Activity

/**
 * @功能描述：用来监听当前activityLifeCycle的状态
 */

interface ActivityChangeListener {
    fun onActivitySateChange(activity: Activity, state: ActivityState)
    fun onActivityDestroy(activity: Activity)
}
