package unnamed

import kotlin.jvm.JvmStatic

/** Where a push of type 4 (a notice) leads: the notice list. */
class PushNavigator private constructor() {

    fun navigate() {
        PageNavigator.openYdyNoticeList()
    }

    companion object {
        private val instance = PushNavigator()

        @JvmStatic
        fun getInstance(): PushNavigator = instance
    }
}
