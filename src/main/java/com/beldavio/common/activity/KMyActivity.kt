/*
 * Abstract activity base built on KBaseActivity that, once the parent's initLayout has run,
 * applies an ImmersionBar status-bar setup and gives subclasses small helpers for resources,
 * logging, permissions and Rx disposal. The status-bar path runs initLayout, then initImmersion,
 * statusBarConfig and addStatusBarConfig, and ends with init(). Subclasses tune it by overriding
 * isStatusBarEnabled, statusBarDarkFont or addStatusBarConfig. On destroy the activity is handed
 * to ActivityHelper.release, and any subscription held in permissionsDisposable is disposed.
 */
package com.beldavio.common.activity

import android.util.Log
import unnamed.ActivityHelper
import androidx.core.content.ContextCompat
import io.reactivex.disposables.Disposable
import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 *    desc   : Activity基类
 */
abstract class KMyActivity constructor(layoutId: Int) : KBaseActivity(layoutId) {

    /**
     * Never assigned in this class; a subclass stores its permission-request subscription here so
     * that onDestroy can dispose it.
     */
    var permissionsDisposable: Disposable? = null

    /** 沉浸式状态栏  */
    private var mImmersionBar: ImmersionBar? = null

    /**
     * Read through isStatusBarEnabled when initImmersion runs; nothing here calls initImmersion
     * again, so later changes are not applied to the bar automatically.
     */
    private var statusBarEnabled = true


    override fun initLayout() {
        super.initLayout()
        //默认初始化沉浸式状态栏
        initImmersion()
    }

    /**
     * 状态栏配置，可单独修改
     */
    open fun initImmersion() {
        if (isStatusBarEnabled()) {
            statusBarConfig()?.init()
            // setTitleBar offsets the title view by the status bar height so the immersive status
            // bar does not cover it.
            if (mTitleView != null) {
                ImmersionBar.setTitleBar(this, mTitleView?.getView())
            }
        }
    }

    /**
     * 初始化沉浸式
     */
    private fun statusBarConfig(): ImmersionBar? {
        mImmersionBar = ImmersionBar.with(this)
            .statusBarDarkFont(statusBarDarkFont())

        // The subclass hook runs after the dark-font setting on the same builder, so anything it
        // sets there wins.
        addStatusBarConfig(mImmersionBar); //提供子类，统一添加
        return mImmersionBar

    }


    /**
     * 子类状态栏配置，在StatusBarConfig后调用，可覆盖父类StatusBarConfig配置
     * @param immersionBar
     */
    open fun addStatusBarConfig(immersionBar: ImmersionBar?) {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()

    }


    override fun onDestroy() {
        super.onDestroy()
        ActivityHelper.instance.release(this)
        if (permissionsDisposable != null) {
            permissionsDisposable?.dispose()
        }
    }

    open fun getRxPermissions(): RxPermissions? {
        // Each call builds a new RxPermissions with logging on.
        val rxPermissions = RxPermissions(this)
        rxPermissions.setLogging(true)
        return rxPermissions
    }


    /**
     * 判断是否能够适配状态栏，默认为true
     */
    open fun isStatusBarEnabled(): Boolean {
        return statusBarEnabled

    }

    /**
     * 动态改变沉浸式控制
     * @param statusBarEnabled
     */
    fun setStatusBarEnabled(statusBarEnabled: Boolean) {
        this.statusBarEnabled = statusBarEnabled
    }

    /**
     * 状态栏字体，默认睁眼模式
     * true：睁眼模式，黑色模式
     * false：闭眼模式，白色模式
     */
    open fun statusBarDarkFont(): Boolean {
        return true
    }


    fun log(obj: Any?) {
        // Tags with the runtime subclass's simple name; a null object logs the text "null".
        Log.d(this.javaClass.simpleName, "${obj?.toString() ?: "null"}")
    }


    fun getDrawableById(id: Int) = ContextCompat.getDrawable(this, id)

    fun getColorById(id: Int) = ContextCompat.getColor(this, id)

    fun getStringById(id: Int): String {
        return resources.getString(id)
    }

    override fun finish() {
        hideSoftKeyboard()
        super.finish()
    }

    open fun unSubscribeRxBus(subscription: Disposable?) {
        // Null or already-disposed subscriptions are skipped, so calling this twice on one
        // subscription is harmless.
        if (subscription != null && !subscription.isDisposed) {
            subscription.dispose();
        }
    }
}
