/*
 * Base activity that wires a status-page layer, an immersive status bar and a view model's page
 * status together when the content view is set up. initContentView first configures the status
 * bar, then registers the loading-state wrapper around the content container, then observes
 * pageStatus on a CommonViewModel and routes each value to showStatusPage. The show methods switch
 * the wrapper between the success view and the callback pages, and the shared contentShown flag
 * records whether real content is visible. Subclasses override the open hooks to change defaults
 * such as initial loading, retry handling and status bar styling.
 */
package com.beldavio.common.activity

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModel
import com.beldavio.common.viewmodel.CommonViewModel
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.orhanobut.logger.Logger
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import unnamed.ActivityHelper
import unnamed.ColorLoader as ColorUtils
import unnamed.EmptyCallback
import unnamed.FailedCallback
import unnamed.LoadingCallback
import unnamed.SearchEmptyCallback
import unnamed.TimeoutCallback
import unnamed.ToastUtils

/**
 * activity基类
 * 带defView的基类
 */
abstract class KMyLoadSirActivityVM<V: ViewModel>(layoutId: Int): KBaseActivity(layoutId) {

    var permissionsDisposable: Disposable? = null

    private var immersionBar: ImmersionBar? = null

    //页面状态页
    var loadService: LoadService<*>? = null

    /**
     * Once true, showTimeout does nothing and showFailure shows a toast instead of replacing the
     * visible content. Every other show method except showContent resets it to false.
     */
    private var contentShown = false
    /**
     * getViewModel runs once, on first access; a null result skips status observation.
     */
    val baseViewModel: V? by lazy{
        getViewModel()
    }

    /*是否启用状态栏*/
    private var statusBarEnabled:Boolean = true

    abstract fun getViewModel(): V?

    private fun onPageStatusChanged(vm: KMyLoadSirActivityVM<*>, it: Int?) {
        vm.showStatusPage(it)
    }

    /*初始化view*/
    override fun initContentView() {
        super.initContentView()

        setupImmersionBar()

        // With a title, only mNestedContainer is wrapped, so the title stays visible over the
        // status pages. Without a title, the whole rootView is wrapped.
        setLoadSir(if (hasTitle()) mNestedContainer else rootView)
        baseViewModel?.let {
            if (it is CommonViewModel) {
                // Observing with this activity as the lifecycle owner stops updates after
                // destruction. A view model that is not a CommonViewModel never drives the status
                // pages.
                it.pageStatus?.observe(this){onPageStatusChanged(this, it)}
            }
        }
    }
    /**
     * 根据是否启用状态栏来配置沉浸式状态栏
     */
    open fun setupImmersionBar() {
        if (isStatusBarEnabled()) {
            createImmersionBar()?.init()
            //加入mTitleView判断
            if (mTitleView != null) {
                ImmersionBar.setTitleBar(this, mTitleView?.view)
            }
        }
    }
    private fun createImmersionBar(): ImmersionBar? {
        // statusBarDarkFont is set before the configureImmersionBar hook runs, so a subclass can
        // override it there before init applies the bar.
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont())
        configureImmersionBar(immersionBar)
        return immersionBar
    }
    open fun configureImmersionBar(immersionBar: ImmersionBar?) {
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
        // Ends any permission request still subscribed so it cannot call back into a destroyed
        // activity.
        permissionsDisposable?.dispose()
    }

    // get rxpermission
    open fun getRxPermissions(): RxPermissions? {
        // A new instance with logging enabled is created on every call.
        return RxPermissions(this).apply {
            this.setLogging(true)
        }
    }

    /**
     * 是否允许状态栏
     */
    open fun isStatusBarEnabled(): Boolean {
        return statusBarEnabled
    }
    fun setStatusBarEnabled(v: Boolean){
        statusBarEnabled = v
    }
    /**
     * Whether to use dark status bar, if the status bar is enabled
     */
    open fun isStatusBarDarkFont(): Boolean {
        return true
    }

    open fun getToolbarId(): Int {
        return 0
    }
    fun logDebug(msg: Any?){
        // Tags with the runtime subclass name. A null message is logged as the text "null".
        Log.d(javaClass.simpleName, msg?.toString()?:"null")
    }

    fun getDrawableById(id: Int): Drawable?{
        return ColorUtils.getDrawable(this, id)
    }

    fun getColorById(id: Int): Int{
        return ColorUtils.getColor(this, id)
    }

    fun getStringById(id: Int): String{
        return resources.getString(id)
    }

    override fun finish() {
        hideSoftKeyboard()
        super.finish()
    }

    open fun disposeSubscription(sub: Disposable?) {
        // Null or already-disposed subscriptions are skipped.
        if (sub != null && !sub.isDisposed) {
            sub.dispose()
        }
    }

    /**
     * 设置加载页面
     */
    open fun setLoadSir(view: View?) {

        // Registration happens only once, so calling this again only re-applies the default
        // loading state. Until it runs, every show method is a no-op because loadService is null.
        if (loadService == null) {
            loadService = LoadSir.getDefault().register(
                    view
            ) { onRetryBtnClick() }
        }

        // This is off by default, so the content stays visible until the view model reports a
        // status.
        if (isDefaultShowLoading()) {
            showLoading()
        }
    }

    open fun showStatusPage(it: Int?) {
        Logger.i("showStatusPage:$it")
        // Only 0, 2, 3 and 4 change the page. A status of 1, any other value, or null leaves the
        // current page unchanged. For example, 2 shows EmptyCallback.
        when (it) {
            0 -> showContent()
            2 -> showEmpty()
            3 -> showSearchEmpty()
            4 -> showTimeout()
        }
    }

    /**
     *是否默认显示 LoadingPage ，Default is false
     */
    open fun isDefaultShowLoading(): Boolean {
        return false
    }

    /**
     * 显示加载页重试
     */
    open fun onRetryBtnClick() {}

    /**
     * 显示加载成功页面
     */
    open fun showContent() {
        if (loadService != null) {
            // Set only when a wrapper exists, so without one the timeout and failure pages are not
            // suppressed.
            contentShown = true
            loadService?.showSuccess()
        }
    }

    /**
     * 显示加载中页面
     */
    open fun showLoading() {
        if (loadService != null) {
            contentShown = false
            loadService?.showCallback(LoadingCallback::class.java)
        }
    }

    /**
     * 显示空数据页面
     */
    open fun showEmpty() {
        contentShown = false
        loadService?.showCallback(EmptyCallback::class.java)
    }

    /**
     * 显示空搜索数据页面
     */
    open fun showSearchEmpty() {
        contentShown = false
        loadService?.showCallback(SearchEmptyCallback::class.java)
    }


    /**
     * 显示无网络连接页面
     */
    open fun showTimeout() {
        // For example, a timeout after a successful load leaves the content on screen.
        if (!contentShown) {
            loadService?.showCallback(TimeoutCallback::class.java)
            contentShown = false
        }
    }

    /**
     * 显示网络连接失败页面
     */
    open fun showFailure(message: String?) {
        // After content is shown, a failure is reported only as a toast with the message, and the
        // current page stays.
        if (!contentShown) {
            loadService?.showCallback(FailedCallback::class.java)
        } else {
            ToastUtils.show(this, message)
        }
    }
}
