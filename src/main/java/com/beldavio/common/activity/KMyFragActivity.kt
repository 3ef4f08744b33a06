/*
 * Abstract FragActivity base on KBaseFragActivity that applies an ImmersionBar status-bar setup
 * once initNestedContent has run, and offers resource, logging, permission and Rx-disposal
 * helpers. Control goes from initNestedContent to initImmersion, then statusBarConfig and the
 * subclass hook addStatusBarConfig, and then init(), with titleBar offset below the status bar
 * when present. isStatusBarEnabled is fixed at true and has no setter, so only an override can
 * turn the setup off. onDestroy releases the activity through ActivityHelper and disposes
 * permissionsDisposable.
 */
package com.beldavio.common.activity

import android.util.Log
import unnamed.ActivityHelper
import androidx.core.content.ContextCompat
import io.reactivex.disposables.Disposable
import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 *    desc   : FragActivity基类
 */

abstract class KMyFragActivity constructor(layoutId: Int) : KBaseFragActivity(layoutId) {

    /**
     * Not assigned here; whatever a subclass stores is disposed in onDestroy.
     */
    var permissionsDisposable: io.reactivex.disposables.Disposable? = null

    /** 沉浸式状态栏  */
    private var mImmersionBar: ImmersionBar? = null

    override fun initNestedContent() {
        super.initNestedContent()
        //默认初始化沉浸式状态栏
        initImmersion()
    }

    /**
     * 状态栏配置，可单独修改
     */
    open fun initImmersion() {
        if (isStatusBarEnabled()) {
            statusBarConfig()?.init()
            if (titleBar != null) {
                ImmersionBar.setTitleBar(this, titleBar?.getView())
            }
        }
    }

    /**
     * 初始化沉浸式
     */
    private fun statusBarConfig(): ImmersionBar? {
        mImmersionBar = ImmersionBar.with(this)
            .statusBarDarkFont(statusBarDarkFont())

        // The hook runs after statusBarDarkFont is applied, so subclass settings override it.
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
        val rxPermissions = RxPermissions(this)
        rxPermissions.setLogging(true)
        return rxPermissions
    }

    open fun toolBarId(): Int {
        // Default of 0; nothing in this class reads it.
        return 0
    }

    /**
     * 判断是否能够适配状态栏，默认为true
     */
    open fun isStatusBarEnabled(): Boolean {
        return true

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
        // Debug log tagged with the subclass's simple name; null prints "null".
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

    open fun unSubscribeRxBus(subscription: io.reactivex.disposables.Disposable?) {
        // Skips null and already-disposed subscriptions, so repeated calls do nothing extra.
        if (subscription != null && !subscription.isDisposed) {
            subscription.dispose();
        }
    }
}
