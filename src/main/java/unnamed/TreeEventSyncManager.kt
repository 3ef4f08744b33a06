package unnamed

import com.beldavio.mycommon.event.TaskCompletedEvent
import kotlin.jvm.JvmStatic

/**
 * Brings the H5 tree game up to date with native state: posts a task-completed refresh (without
 * closing any screen), which the web fragment turns into reloadWebData(3).
 */
class TreeEventSyncManager private constructor() {
    companion object {
        private val single by lazy { TreeEventSyncManager() }

        @JvmStatic
        fun getInstance(): TreeEventSyncManager = single
    }

    fun sync() {
        RxBus.getInstance().post(TaskCompletedEvent(true, false))
    }
}
