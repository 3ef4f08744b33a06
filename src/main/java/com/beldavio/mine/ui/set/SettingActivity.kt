/*
 * Runs the settings screen of the mine module, where each row opens a route, a dialog or a
 * view-model call. Tapping check update asks SettingViewModel for version info; the JSON string it
 * posts through appVersionData is parsed here, may open an update dialog, and on confirmation the
 * install path checks the unknown-sources permission before passing the APK path to
 * ApkInstallHelper. Log out and the test row post a message to a handler that then marks the
 * doctor as selected through DoctorInfoService. An RxBus subscription made in initView re-applies
 * mode-dependent text sizes and row heights on each mode switch and is released in onDestroy.
 */
package com.beldavio.mine.ui.set

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.service.DoctorInfoService
import com.beldavio.mine.viewmodel.SettingViewModel
import com.beldavio.mycommon.entity.response.AppVersionDTO
import com.beldavio.mycommon.entity.response.CommonResponseAnyDTO
import com.beldavio.mycommon.event.ModeSwitchEvent
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import kotlinx.android.synthetic.main.mine_activity_setting.*
import unnamed.ApkInstallHelper
import unnamed.BuildConfig
import unnamed.DeviceInfoUtils
import unnamed.GsonUtils.fromLocalJson
import unnamed.MySimpleDialog
import unnamed.R
import unnamed.RoutePath
import unnamed.RxBus
import unnamed.SPManager
import unnamed.StringUtils
import unnamed.ToastUtils
import unnamed.VersionUpdateDialogV1
import unnamed.adaptModeButton
import unnamed.adaptModeItemHeight
import unnamed.adaptModeTextSize
import unnamed.clickNoRepeat as click
import unnamed.gone
import unnamed.show

@Route(path = "/mine/SettingActivity")
class SettingActivity : KMyLoadSirActivity(R.layout.mine_activity_setting) {

    companion object {
        /**
         * Message code for the handler; log out sends it at once, the test row sends it after a
         * 3000 ms delay.
         */
        const val CHAT_LOGOUT_CODE = 101

        /**
         * Request code that onActivityResult matches to resume installing after the
         * unknown-sources settings page returns.
         */
        private const val CLICK_REQUEST_CODE = 10086

        /**
         * Holds the activity only weakly, so a delayed message still queued after the screen
         * closes does not keep the activity in memory.
         */
        private class WithoutLeakHandler(activity: SettingActivity) :
            Handler() {
            private val activityRef: WeakReference<SettingActivity> = WeakReference(activity)

            override fun handleMessage(msg: Message) {
                // If the activity has already been collected the message is dropped; the reference
                // is used only for this check.
                activityRef.get() ?: return
                when (msg.what) {
                    // Looks up DoctorInfoService through ARouter by path and casts the result,
                    // then sets the doctor-selected flag to true.
                    CHAT_LOGOUT_CODE -> {
                        (ARouter.getInstance().build(
                            "/doctorinfoservice/DoctorInfo"
                        ).navigation() as DoctorInfoService).setDoctorSelected(true)
                    }
                }
            }
        }
    }

    /**
     * Set by registEvent and released in onDestroy.
     */
    private var modeSwitchDisposable: Disposable? = null

    private val handler: Handler = WithoutLeakHandler(this)

    /**
     * Created on first use, so the observer in initData and the check-update click share one
     * instance scoped to this activity.
     */
    val viewModel: SettingViewModel by lazy { ViewModelProvider(this).get(SettingViewModel::class.java) }

    override fun getTitleResId(): Int = R.string.mine_setting

    override fun initView() {
        // Subscribes before any views are adapted, so a mode switch during setup still reaches
        // setMode.
        registEvent()
        if (BuildConfig.DEBUG) {
            llTestSetting.show()
        } else {
            llTestSetting.gone()
        }

        val list = arrayListOf("13800000000", "13900000000")
        // Runs after the debug check, so the test row ends up visible only when the stored current
        // user phone is one of the two listed numbers.
        if (SPManager.getCurrentUserPhone() in list) {
            llTestSetting.show()
        } else {
            llTestSetting.gone()
        }

        llTestSetting.click {
            // A tap on the test row logs nothing out; it only posts the same message as log out,
            // which the handler acts on 3 seconds later.
            handler.sendEmptyMessageDelayed(CHAT_LOGOUT_CODE, 3000)
        }
        llMyOrder.click {//我的订单
            ARouter.getInstance().build(RoutePath.PATH_ORDER_ORDER_LIST).navigation(this@SettingActivity)
        }
        llAccountSettings.click {
            // 个人菜单,我的,账户安全
            ARouter.getInstance().build(RoutePath.PATH_MINE_USER_INFO).navigation()
        }
        llNotification.click {// 通知
        }
        llPrivacy.click {//隐私协议
        }
        llModeSwitching.click {
            ARouter.getInstance().build(RoutePath.PATH_MODE_SWITCHING_ACTIVITY).navigation()
        }
        llUserAgreement.click {//用户协议
        }
        llClearLocalCache.click {
            MySimpleDialog.Builder(this@SettingActivity)
                .setContent("是否清除全部缓存数据")
                .setCallBack { status ->
                    if (status) {
                        // Clears the cache only after the user confirms, then fillData recomputes
                        // the size shown in tvCacheValue.
                        StringUtils.clearAllCache(this@SettingActivity)
                        fillData()
                    }
                }
                .show()
        }
        llCheckUpdate.click {// 检查更新
            // The result comes back asynchronously through appVersionData, which initData
            // observes.
            viewModel.getAppVersionInfo()
        }
        llAboutUs.click {
            ARouter.getInstance().build(RoutePath.PATH_ABOUT_US).navigation(this@SettingActivity)
        }
        llFeedback.click {//跳转到反馈
            ARouter.getInstance().build(RoutePath.PATH_FEEDBACK_HISTORY).navigation(this@SettingActivity)
        }
        tvLoginOut.click {
            MySimpleDialog.Builder(this)
                .setContent(resources.getString(R.string.common_sure_log_out))
                .setCallBack { status -> if (status) handler.sendEmptyMessage(CHAT_LOGOUT_CODE) }
                .show()
        }
    }

    override fun initData() {
        tvVersionName.text = String.format(
                resources.getString(R.string.mine_setting_version_name),
                DeviceInfoUtils.getInstance().getVersionName(BaseApplication.getInstance())
        )
        // Each string posted by the view model is handled by queryUserVersionDetailInfo while this
        // activity is at least started.
        viewModel.appVersionData.observe(this) { queryUserVersionDetailInfo(it) }
        fillData()
        setMode()
    }

    private fun fillData() {
        // Text comes from StringUtils.getCacheSize, so it changes after the clear-cache dialog
        // calls this again.
        tvCacheValue.text = StringUtils.getCacheSize(this)
    }


    private fun queryUserVersionDetailInfo(result: String) {
        // Parses the raw JSON into a response typed with AppVersionDTO so that getData can be cast
        // below.
        val response: CommonResponseAnyDTO<*> =
            fromLocalJson(
                result,
                object : TypeToken<CommonResponseAnyDTO<AppVersionDTO?>?>() {}.type
            )
        val data: AppVersionDTO? = response.getData() as AppVersionDTO?
        if (data == null) {
            ToastUtils.show(BaseApplication.getInstance(), "当前已是最新版本")
            return
        }
        data?.let {
            // Opens the update dialog only when isUpgrade is true; its content and update type
            // come from the same DTO.
            if (it.isUpgrade()) {
                VersionUpdateDialogV1.Builder(this)
                    .setContent(it.getUpgradePrompt())
                    .setUpdateStatus(it.getUpgradeType())
                    .setCallBack(object : VersionUpdateDialogV1.UpdateCallBack {
                        override fun update(status: Boolean) {
                            // Only a positive callback starts the install path.
                            if (status) verifyInstallation()
                        }
                    })
                    .show()
            } else {
                ToastUtils.show(BaseApplication.getInstance(), "当前已是最新版本")
            }
        }
    }

    /**
     * 校验安装权限
     */
    private fun verifyInstallation() {
        // From Android O the app needs the unknown-sources install permission; older versions
        // install directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先获取是否有安装未知来源应用的权限
            val haveInstallPermission: Boolean = packageManager.canRequestPackageInstalls()
            if (!haveInstallPermission) {//没有权限
                //跳转设置页让用户手动打开
                startInstallPermissionSettingActivity()
            } else {
                ApkInstallHelper.installApplication(this, DeviceInfoUtils.getInstance().getApkPath())
            }
        } else {
            ApkInstallHelper.installApplication(this, DeviceInfoUtils.getInstance().getApkPath())
        }
    }

    /**
     * 提示用户手动打开权限
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun startInstallPermissionSettingActivity() {
        // The package URI makes the settings page open on this app's own entry.
        val packageURI: Uri = Uri.parse("package:" + getPackageName())
        val intent: Intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
        startActivityForResult(intent, CLICK_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with CLICK_REQUEST_CODE retries the install; any other result leaves the
        // screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CLICK_REQUEST_CODE -> {
                    ApkInstallHelper.installApplication(this, DeviceInfoUtils.getInstance().getApkPath())
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the mode-switch subscription so setMode no longer runs against this destroyed
        // activity's views.
        unSubscribeRxBus(modeSwitchDisposable)
    }

    private fun registEvent() {//注册标准、无障碍模式切换的模式切换事件
        // Every ModeSwitchEvent posted on RxBus re-runs setMode; the event's contents are not
        // read.
        modeSwitchDisposable = RxBus.getInstance().toObservable(ModeSwitchEvent::class.java)
            .subscribe { setMode() }
    }

    /**
     * 设置不同模式下的界面
     */
    private fun setMode(){
        // Text sizes, row heights and the log-out button style are each adapted to the current
        // mode; a new row needs its own call here to follow mode switches.
        tvMineMyOrder.adaptModeTextSize()
        tvMineAccountSecurity.adaptModeTextSize()
        tvMineNotification.adaptModeTextSize()
        tvMinePrivacy.adaptModeTextSize()
        tvMineModeSwitching.adaptModeTextSize()
        tvMineStandardModeBigFontMode.adaptModeTextSize()
        tvMineUserAgreement.adaptModeTextSize()
        tvMineClearLocalCache.adaptModeTextSize()
        tvCacheValue.adaptModeTextSize()
        tvMineCheckUpdate.adaptModeTextSize()
        tvVersionName.adaptModeTextSize()
        tvMineAboutUs.adaptModeTextSize()
        tvTestSetting.adaptModeTextSize()
        tvFeedback.adaptModeTextSize()
        tvLoginOut.adaptModeTextSize()
        llMyOrder.adaptModeItemHeight()
        llAccountSettings.adaptModeItemHeight()
        llNotification.adaptModeItemHeight()
        llPrivacy.adaptModeItemHeight()
        llModeSwitching.adaptModeItemHeight()
        llUserAgreement.adaptModeItemHeight()
        llClearLocalCache.adaptModeItemHeight()
        llCheckUpdate.adaptModeItemHeight()
        llAboutUs.adaptModeItemHeight()
        llTestSetting.adaptModeItemHeight()
        llFeedback.adaptModeItemHeight()
        tvLoginOut.adaptModeButton()
    }

}
