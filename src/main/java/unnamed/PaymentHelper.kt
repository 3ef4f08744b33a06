/*
 * The shared instance is created lazily on first use, and startPayment always opens the payment
 * screen with isGuide false.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter

/** Starts the purchase of the service. */
class PaymentHelper {
    fun startPayment() {
        ARouter.getInstance().build("/payment/PaymentActivity").withBoolean("isGuide", false).navigation()
    }

    companion object {
        val instance: PaymentHelper by lazy { PaymentHelper() }
    }
}
