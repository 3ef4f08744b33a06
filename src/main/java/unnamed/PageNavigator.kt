/*
 * Each method opens one screen with no extras; openSuggestionFeedback takes its route from
 * RoutePath, and the others use literal paths.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter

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

    fun openSuggestionFeedback() {
        ARouter.getInstance().build(RoutePath.PATH_FEEDBACK_HISTORY).navigation()
    }
}
