/*
 * Helpers around ARouter. check fills in a postcard's destination without navigating. Each goTo
 * method builds a fixed /mine route, adds its extras and navigates at once.
 */
package unnamed

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

object RouteHelper {
    /** Resolves the postcard against the route tables, filling its destination class and type. */
    fun check(postcard: Postcard) {
        LogisticsCenter.completion(postcard)
    }

    fun goToPayAttentionTo(patientId: String) {
        // The following list and the fans list receive the same patientId extra under the same
        // key.
        ARouter.getInstance().build("/mine/PayAttentionToActivity").withString("patientId", patientId).navigation()
    }

    fun goToFans(patientId: String) {
        ARouter.getInstance().build("/mine/FanActivity").withString("patientId", patientId).navigation()
    }

    fun goToEditInfo() {
        // Only the hideMobile flag is passed; no patient id goes with this route.
        ARouter.getInstance().build("/mine/AccountSettingsActivity").withBoolean("hideMobile", true).navigation()
    }
}
