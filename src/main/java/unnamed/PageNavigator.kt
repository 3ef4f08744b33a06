package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.orhanobut.logger.Logger

/** Screens the H5 home page asks for by name (JsbridgeWebFragment's nativeInteraction). */
object PageNavigator {

    fun openYdyPayment() {
        ARouter.getInstance().build("/payment/PaymentActivity").navigation()
    }

    fun openYdyNoticeList() {
        ARouter.getInstance().build("/mine/NoticeActivity").navigation()
    }

    fun openMyHome() {
        ARouter.getInstance().build("/mine/MyHomeActivity").navigation()
    }

    /** The app has no feedback screen (no route, no class), so the request is only logged. */
    fun openSuggestionFeedback() {
        Logger.w("suggestionFeedback: no feedback screen in this app")
    }
}
