/*
 * Keeps one lazily created instance, reached through either companion getter. It reads the app's
 * version name and builds the update APK's path in the app's external files directory.
 */
package unnamed

import android.content.Context
import com.beldavio.base.base.BaseApplication
import java.io.File
import kotlin.jvm.JvmStatic

/** The installed version and where an update's APK is downloaded to. */
class DeviceInfoUtils private constructor() {
    companion object {
        private val single by lazy { DeviceInfoUtils() }

        @JvmStatic
        fun getLazyInstance(): DeviceInfoUtils = single

        @JvmStatic
        fun getInstance(): DeviceInfoUtils = single
    }

    /**
     * The elvis operator gives an empty string when the package info carries no version name.
     */
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    val apkPathName: String = "digitaltherapy.apk"

    fun getApkPath(): String =
        File(BaseApplication.getInstance().getExternalFilesDir(null), apkPathName).absolutePath
}
