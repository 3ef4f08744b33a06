/*
 * Each method opens one screen by its ARouter path, with no extras; nothing is returned and no
 * state is kept.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter

/** The "my home" entries (same targets as MyHomeFragment). */
object MineRouter {
    fun openSettings() {
        ARouter.getInstance().build("/mine/SettingActivity").navigation()
    }

    fun openHealthFile() {
        ARouter.getInstance().build("/patient/PatientThreeActivityV1").navigation()
    }

    fun openMePublish() {
        ARouter.getInstance().build("/mine/MePublishActivity").navigation()
    }
}
