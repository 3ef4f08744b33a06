/*
 * Abstract activity base that adds LoadSir state pages (loading, empty, search-empty, timeout,
 * failure, content) on top of the same ImmersionBar status-bar setup used by the other bases. In
 * initLayout it first registers one LoadService over the content area, then runs initImmersion,
 * then statusBarConfig and the addStatusBarConfig hook. isShowedContent records whether
 * showContent has ever succeeded. After that, a timeout is ignored and a failure becomes a toast,
 * so a failed refresh does not hide content already on screen. onDestroy releases the activity
 * through ActivityHelper and disposes permissionsDisposable.
 */
package com.beldavio.common.activity

import android.util.Log
import android.view.View
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import unnamed.ActivityHelper
import androidx.core.content.ContextCompat
import io.reactivex.disposables.Disposable
import unnamed.EmptyCallback
import unnamed.FailureCallback
import com.gyf.immersionbar.ImmersionBar
import unnamed.LoadingCallback
import com.tbruyelle.rxpermissions2.RxPermissions
import unnamed.SearchEmptyCallback
import unnamed.TimeoutCallback
import unnamed.ToastUtils

/**
 *    desc   : Activity基类
 */
abstract class KMyLoadSirActivity constructor(layoutId: Int) : KBaseActivity(layoutId) {

    var permissionsDisposable: io.reactivex.disposables.Disposable? = null

    /** 沉浸式状态栏  */
    private var mImmersionBar: ImmersionBar? = null

    /**
     * Null until setLoadSir runs; every show method uses a safe call, so before registration they
     * do nothing.
     */
    var mLoadService: LoadService<*>? = null

    /**
     * Set only by showContent and never cleared in this class, so it stays true for the rest of
     * the activity's life.
     */
    private var isShowedContent = false

    /**
     * Returned by isStatusBarEnabled; it only affects the bar if it is changed before initLayout
     * reaches initImmersion.
     */
    private var statusBarEnabled = true


    override fun initLayout() {
        super.initLayout()
        // With a title, only mNestedContainer is wrapped, so the title view is not replaced by the
        // state pages; otherwise the whole rootView is wrapped.
        setLoadSir(if (hasTitle()) mNestedContainer else rootView)
        //默认初始化沉浸式状态栏
        initImmersion()
    }

    /**
     * 状态栏配置，可单独修改
     */
    open fun initImmersion() {
        if (isStatusBarEnabled()) {
            statusBarConfig()?.init()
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

        // Runs after the dark-font setting, so subclass changes to the builder take precedence.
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
        return 0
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

    /**
     * Null or already-disposed subscriptions are ignored.
     */
    open fun unSubscribeRxBus(subscription: io.reactivex.disposables.Disposable?) {
        if (subscription != null && !subscription.isDisposed) {
            subscription.dispose();
        }
    }

    open fun setLoadSir(view: View?) {
        // Registers only once; a later call with a different view keeps the first LoadService.
        if (mLoadService == null) {
            // Uses LoadSir's global default builder, so the callback classes shown below are
            // expected to be registered there; the reload lambda forwards to onRetryBtnClick.
            mLoadService = LoadSir.getDefault().register(view) {
                // 重新加载逻辑
                onRetryBtnClick()
            }
        }
    }

    /**
     * 点击重新加载时触发
     */
    open fun onRetryBtnClick() {}

    /**
     * 显示主内容
     */
    open fun showContent() {
        mLoadService?.let {
            // The flag is set only when a LoadService exists; without one, later failures still
            // take the callback branch and that call does nothing.
            isShowedContent = true
            mLoadService?.showSuccess()
        }

    }

    /**
     * 显示空布局
     */
    open fun showSearchEmpty() {
        mLoadService?.showCallback(SearchEmptyCallback::class.java)
    }

    /**
     * 显示空布局
     */
    open fun showEmpty() {
        mLoadService?.showCallback(EmptyCallback::class.java)
    }

    /**
     * 显示超时
     */
    open fun showTimeout() {
        // Shown only while content has never been displayed; after showContent this call does
        // nothing.
        if (!isShowedContent) {
            isShowedContent = false
            mLoadService?.showCallback(TimeoutCallback::class.java)
        }
    }

    /**
     * 显示加载中
     */
    open fun showLoading() {
        mLoadService?.showCallback(LoadingCallback::class.java)
    }

    /**
     * 显示失败
     *  @param message 错误信息
     */
    open fun showFailure(message: String?) {
        // Example: if the first load fails, FailureCallback replaces the page. If a refresh fails
        // after showContent, the content stays and the message is toasted instead.
        if (!isShowedContent) {
            mLoadService?.showCallback(FailureCallback::class.java)
        } else {
            ToastUtils.show(this, message)
        }
    }
}
