/*
 * Installs the update package from DeviceInfoUtils' APK path, using whatever activity is on top.
 */
package unnamed

import kotlin.jvm.JvmStatic
import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

/** Installs the downloaded update package (DeviceInfoUtils.getApkPath()). */
class UpgradeManager private constructor() {
    fun startUpgrade() {
        // With no activity on top, the method returns and nothing is installed.
        val activity: Activity = ActivityUtils.getTopActivity() ?: return
        ApkInstallHelper.installApplication(activity, DeviceInfoUtils.getInstance().getApkPath())
    }

    companion object {
        private val single by lazy { UpgradeManager() }

        @JvmStatic
        fun getInstance(): UpgradeManager = single
    }
}
