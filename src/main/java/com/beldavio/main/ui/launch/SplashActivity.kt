/*
 * Launch screen that gates startup on four device checks in order: pixel count, screen size, SDK
 * level and battery level. Each check has a normal threshold and a stricter one, chosen by a test_
 * boolean in MMKV. A failing check either shows a non-cancelable prompt, whose callback clears
 * that flag and routes to main, or opens the low-battery page. When all checks pass, it
 * initializes startup services and, after 2 s, posts a privacy, login or main message to a handler
 * that holds the activity only weakly. The isBreak flag, set by the handler or the battery check,
 * makes onResume rerun the whole sequence.
 */
package com.beldavio.main.ui.launch

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyActivity
import com.beldavio.mycommon.entity.request.BuriedDTO
import com.beldavio.mycommon.service.BuriedService
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.logger.Logger
import java.lang.ref.WeakReference
import java.math.BigDecimal
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import unnamed.ActivityStackManager
import unnamed.AppRuntime
import unnamed.AppStateManager
import unnamed.LowBatteryConfig
import unnamed.DensityUtil
import unnamed.GsonUtils
import unnamed.LoginNavigator
import unnamed.MMKVHelper
import com.beldavio.mycommon.views.dialog.MyPromptDialog
import unnamed.R
import unnamed.SPManager
import unnamed.StartupInitializer
import unnamed.ToastUtils

/**
 * Desc: 启动页
 */
@Route(path = "/main/SplashActivity")
class SplashActivity : KMyActivity(R.layout.main_activity_splash) {
    companion object {
        const val COUNTDOWN_CODE = 100          // 倒计时
        const val TOMAIN_CODE = 110             // 跳转首页
        const val FINISH_PAGER_CODE = 120       // 关闭当前页面
        const val PRIVACY_AGREEMENT = 101       // 首次打开隐私政策

        /**
         *  创建一个无内存泄露的Handler
         */
        private class WithoutLeakHandler(activity: SplashActivity) : Handler() {

            /**
             * The weak reference stops a delayed message from keeping the activity alive, and a
             * message that arrives after the activity was collected is ignored.
             */
            private var mActivity = WeakReference(activity)

            override fun handleMessage(msg: Message) {
                if (mActivity.get() == null) {
                    return
                }
                val activity = mActivity.get()
                // A message handled while the app is suspended is consumed, not retried, and
                // isBreak makes onResume rerun initView, which posts a fresh one.
                if (AppRuntime.isSuspended()) {
                    activity?.isBreak = true
                    return
                }

                when (msg.what) {
                    // 首次打开隐私政策
                    PRIVACY_AGREEMENT -> {
                        LoginNavigator.openAuthPage()
                    }

                    // 页面倒计时
                    COUNTDOWN_CODE -> {
                        activity?.toLogin(false)
                    }

                    // 跳转到首页
                    TOMAIN_CODE -> {
                        activity?.toMain()
                    }


                    // 关闭当前页面
                    FINISH_PAGER_CODE -> {
                        // Closes every activity the stack manager tracks, this splash included,
                        // and is posted 200 ms after toLogin or toMain.
                        ActivityStackManager.getInstance().finishAll()
                    }
                }
            }

        }

    }

    // 是否中断
    private var isBreak = false

    /**
     * 创建[WithoutLeakHandler]
     */
    private var handler: Handler = WithoutLeakHandler(this)

    /**
     * @desc 初始化基本参数
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Cleared before super.onCreate so the flag is already false while the base class sets up
        // the page.
        AppRuntime.launchFlag = false
        super.onCreate(savedInstanceState)
    }

    /**
     * 当前activity不是任务栈的根Activity时，直接关闭
     */
    override fun initLayout() {
        // When this activity is started on top of an existing task, it closes at once and
        // super.initLayout does not run.
        if (!isTaskRoot) {
            finish()
            return
        }
        super.initLayout()
    }

    override fun addStatusBarConfig(immersionBar: ImmersionBar?) {
        super.addStatusBarConfig(immersionBar)
        immersionBar?.fullScreen(true)
        immersionBar?.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
    }

    override fun initView() {
        // 获取屏幕尺寸
        val screenHeight = DensityUtil.getScreenHeight(this)   // 高度
        val screenWidth = DensityUtil.getScreenWidth(this)     // 宽度
        // Rounding mode 0 is ROUND_UP, so 6.801 becomes 6.81 and passes even the strict 6.81
        // check, while 5.091 becomes 5.10 and still fails the normal 5.1 check.
        val screenSize = BigDecimal.valueOf(DensityUtil.getScreenSize(this)).setScale(2, 0).toDouble() // 屏幕尺寸
        val sdkINT = Build.VERSION.SDK_INT

        Logger.i("width:height:screenSize-尺寸:${screenWidth}:${screenHeight}:${screenSize}:${sdkINT}")

        // All four flags default to false, and true selects the stricter threshold. Only the three
        // dialog callbacks remove the first three, and nothing here removes the battery flag.
        val isCheckResolution       = MMKVHelper.getInstance().getKV().decodeBool("test_isCheckResolution", false)
        val isCheckScreenSize       = MMKVHelper.getInstance().getKV().decodeBool("test_isCheckScreenSize", false)
        val isCheckSDKINT           = MMKVHelper.getInstance().getKV().decodeBool("test_isCheckSDKINT", false)
        val isCheckBattery          = MMKVHelper.getInstance().getKV().decodeBool("test_isCheckBattery", false)


        /** 【一】 首先检测分辨率 **/
        var resolution =  if (screenHeight * screenWidth < 1280 * 810){
            false
        }else{
            true
        }
        if (isCheckResolution){
            resolution =  if (screenHeight * screenWidth < 2560 * 1800){
                false
            }else{
                true
            }
        }

        // Returning posts no handler message, so from here startup continues only through the
        // dialog callback's navigateToMain.
        if (!resolution){
            /** 当前设备分辨率过低，建议更换设备! */
            MyPromptDialog.Builder(this)
                .setMessage("当前设备分辨率过低，建议更换设备")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(resources.getString(R.string.common_confirm))
                .setCallback(ResolutionDialogCallback())
                .show()

            return
        }

        /** 【二】 检测屏幕尺寸 **/
        var screen =  if (screenSize < 5.1){
            false
        }else{
            true
        }
        if (isCheckScreenSize){
            // Sizes are compared after rounding: a 6.0 screen passes the normal check and fails
            // the strict one.
            screen =  if (screenSize < 6.81){
                false
            }else{
                true
            }
        }

        if (!screen){
            /** 当前设备屏幕尺寸过小，建议更换设备! */
            MyPromptDialog.Builder(this)
                .setMessage("当前设备屏幕尺寸过小，建议更换设备")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(resources.getString(R.string.common_confirm))
                .setCallback(ScreenSizeDialogCallback())
                .show()

            return
        }

        /** 【三】 检测系统版本 **/
        var sdk =  if (sdkINT < 23){
            false
        }else{
            true
        }
        if (isCheckSDKINT){
            sdk =  if (sdkINT < 32){
                false
            }else{
                true
            }
        }

        if (!sdk){
            /** 当前系统版本过低，建议升级系统或更换设备! */
            MyPromptDialog.Builder(this)
                .setMessage("当前系统版本过低，建议升级系统或更换设备")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(resources.getString(R.string.common_confirm))
                .setCallback(SdkVersionDialogCallback())
                .show()

            return
        }

        /** 【四】 检测电量: startup waits for the notice to be confirmed (onResume runs this again) **/
        if (AppStateManager.isBatteryBelow(if (isCheckBattery) 20 else 5) && !LowBatteryConfig.isConfirmed()) {
            if (!LowBatteryConfig.isShowing()) {
                LowBatteryConfig.setShowing(true)
                ARouter.getInstance().build("/main/LowBatteryActivity").navigation(this)
            }
            isBreak = true
            return
        }

        // Runs only after all four device checks pass. A re-run of initView from onResume calls
        // it again.
        StartupInitializer.getInstance().init(BaseApplication.getInstance())
        val cacheToken = SPManager.getToken()
        val mInfo = SPManager.getPatientInfo()
        // A first open shows the privacy page and skips the token test, and every branch waits
        // 2000 ms.
        if (SPManager.isFirstOpen()) {
            // 首次打开隐私政策
            handler.sendEmptyMessageDelayed(PRIVACY_AGREEMENT, 2000)
        } else {
            // Main is chosen only when both a token and patient info are cached, because toMain
            // reads that info again and dereferences it.
            if (TextUtils.isEmpty(cacheToken) || mInfo == null) {
                // 倒计时
                handler.sendEmptyMessageDelayed(COUNTDOWN_CODE, 2000)
            } else { // 跳转首页
                handler.sendEmptyMessageDelayed(TOMAIN_CODE, 2000)
            }
        }
    }

    override fun initData() {
        // The cache key is prefixed with the current user's phone, so each user's pending play
        // record is kept separately.
        val playStr =
            MMKVHelper.getInstance().getKV()
                .decodeString(SPManager.getCurrentUserPhone() + "audioBuriedDTOCacheData")

        if (!TextUtils.isEmpty(playStr)) {
            val playBuriedDTO = GsonUtils.fromJson(playStr, BuriedDTO::class.java)
            // Parse failures and records with no source or start time are skipped, and this code
            // leaves the cached string in place.
            if (playBuriedDTO == null || TextUtils.isEmpty(playBuriedDTO.source) || TextUtils.isEmpty(
                    playBuriedDTO.playStartTime
                )
            ) {
                return
            }

            // The service is looked up by route path, and the result is cast to BuriedService.
            val service = ARouter.getInstance()
                .build("/service/BuriedService")
                .navigation() as BuriedService

            service.buriedCalculateVideoCompleteRate(
                playBuriedDTO.audioOrVideoId,
                playBuriedDTO.playStartTime,
                playBuriedDTO.playEndTime,
                playBuriedDTO.playType,
                playBuriedDTO.processDuration,
                playBuriedDTO.source
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // isBreak is cleared before rerunning, so one resume triggers one rerun, and while
        // suspended nothing happens until a later resume.
        if (isBreak && !AppRuntime.isSuspended()) {
            isBreak = false
            initView()
        }
    }

    override fun onDestroy() {
        // Pending start messages are dropped so none navigates after the activity is destroyed.
        handler.removeMessages(PRIVACY_AGREEMENT)
        handler.removeMessages(COUNTDOWN_CODE)
        handler.removeMessages(TOMAIN_CODE)
        super.onDestroy()
    }

    @AfterPermissionGranted(1110)
    private fun readPhoneStatePermissions() {
        // 获取手机状态权限
        if (!EasyPermissions.hasPermissions(this, "android.permission.READ_PHONE_STATE")) {
            // 动态申请读取手机状态
            EasyPermissions.requestPermissions(
                this,
                "获取手机状态",
                1110,
                "android.permission.READ_PHONE_STATE"
            )
        }
    }

    /**
     * 跳转登录
     *
     * @param status true 一键登录异常
     */
    private fun toLogin(status: Boolean) {
        // The handler always passes false, so the toast shows only for callers that pass true.
        if (status) {
            ToastUtils.showToast(
                BaseApplication.getInstance(),
                resources.getString(R.string.main_one_keylogin_error)
            )
        }
        LoginNavigator.resetLoginFlow()
        handler.sendEmptyMessageDelayed(FINISH_PAGER_CODE, 200)
    }

    /**
     * 跳转首页
     */
    private fun toMain() {
        val entity = SPManager.getPatientInfo()

        // The patient info is read again here, so the `!!` throws if it was cleared during the 2 s
        // delay after the check in initView.
        LoginNavigator.navigateToMain(entity!!, this)

        // 每次跳转到主页，则关闭启动页
        handler.sendEmptyMessageDelayed(FINISH_PAGER_CODE, 200)
    }
}
