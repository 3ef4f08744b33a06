/*
 * Base fragment that builds its view, optionally wrapping the subclass layout in a shared
 * title-bar layout, and registers the content area with LoadSir so loading, empty, error, timeout
 * and failure pages can replace it. onCreateView inflates the root, fills the header and nested
 * content, then calls prepare, which registers LoadSir. initChild sets up the status bar, runs
 * initView, observes a CommonViewModel's pageStatus and runs initData. It runs from onViewCreated,
 * or on the first onResume after each view is created when needLazy is true. The isShowedContent
 * flag decides whether failures and timeouts get a full page or are skipped or toasted, and a
 * single pending activity-result callback is kept per fragment.
 */
package unnamed

import com.beldavio.common.R as ResourceIds
import com.beldavio.common.views.impl.ITitleView
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.beldavio.common.viewmodel.CommonViewModel
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.orhanobut.logger.Logger
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import java.util.Random

abstract class BaseLoadSirFragment<V : ViewModel> : Fragment {
    var mTitleView: ITitleView? = null
    var mTitleFl: FrameLayout? = null
    var mNestedContainer: FrameLayout? = null

    private var mImmersionBar: ImmersionBar? = null
    private fun createImmersionBar(): ImmersionBar? {
        // Dark status-bar font follows statusBarConfig; subclasses adjust the bar in
        // addStatusBarConfig before initImmersion calls init.
        mImmersionBar =
            ImmersionBar.with(this)
                .statusBarDarkFont(statusBarConfig())
                .fitsSystemWindows(true)
        addStatusBarConfig(mImmersionBar)
        return mImmersionBar
    }

    open fun addStatusBarConfig(immersionBar: ImmersionBar?) {}

    fun initImmersion() {
        if (isStatusBarEnabled()) {
            val immersionBar = createImmersionBar()
            immersionBar?.init()
            if (mTitleView != null) {
                ImmersionBar.setTitleBar(this, mTitleView!!.getView())
            }
        }
    }

    var mRootView: View? = null
    /**
     * Set in onAttach; reading it before the fragment is attached throws.
     */
    lateinit var mActivity: FragmentActivity
    /**
     * Makes lazy initialisation run once per view; onDestroyView clears it so a recreated view
     * initialises again.
     */
    private var initFinish = false
    private var mLoadService: LoadService<*>? = null
    /**
     * Only one activity-result callback can be pending; mActivityRequestCode matches its result.
     */
    private var mActivityCallback: ((resultCode: Int, data: Intent?) -> Unit)? = null
    private var mActivityRequestCode = 0
    /**
     * Starts true; loading, empty and search-empty pages clear it, and showContent sets it again
     * only when a LoadService exists.
     */
    private var isShowedContent = true
    private val mLayoutId: Int

    constructor(layoutId: Int) : super() {
        this.mLayoutId = layoutId
    }

    val TAG = javaClass.simpleName
    /**
     * getViewModel is called once on first access and its result, even null, is cached.
     */
    val mBaseViewModel: V? by lazy {
        getViewModel()
    }

    open fun getViewModel(): V? = null

    /**
     * -1 means no title resource; hasTitle also counts a custom title view.
     */
    open fun getTitleResId(): Int = -1

    open fun getTitleView(): ITitleView? = null

    open fun getRxPermissions(): RxPermissions? {
        return RxPermissions(this).also { it.setLogging(true) }
    }

    abstract fun initView()

    abstract fun initData()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = this.requireActivity()
    }

    open fun needLazy(): Boolean = true

    /**
     * 为内容区域设置LoadSir
     */
    open fun prepare() {
        // With a title only the nested container gets state pages, so the title bar stays visible
        // over them.
        setLoadSir(if (hasTitle()) mNestedContainer else mRootView)
    }

    open fun initSoftKeyboard(view: View) {
        view.setOnClickListener { hideSoftKeyboard() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutId = if (hasTitle()) ResourceIds.layout.common_activity_base else mLayoutId
        // Inflated without a parent, so the root has none until LoadSir wraps it.
        mRootView = inflater.inflate(layoutId, null)
        initHeaderView()
        initContentView(inflater)
        prepare()
        // A parentless root wrapped by LoadSir now sits in its load layout, which must be returned.
        return (mRootView?.parent as? View) ?: mRootView
    }

    open fun hasTitle(): Boolean {
        return getTitleResId() != -1 || getTitleView() != null
    }

    open fun initHeaderView() {
        if (!hasTitle()) return
        // Falls back to DefaultTitleView when the subclass supplies none.
        mTitleView = if (getTitleView() == null) DefaultTitleView(requireActivity()) else getTitleView()

        mTitleFl = mRootView?.findViewById(ResourceIds.id.layout_header)
        mTitleFl?.apply {
            visibility = View.VISIBLE
        }

        // Clears the header before attaching, so only this title view is in it.
        mTitleFl?.removeAllViews()
        mTitleView!!.attachTo(mTitleFl)

        val backbtn = mTitleView!!.getBackView()
        val titleTv = mTitleView!!.getTitleTextView()

        backbtn?.setOnClickListener {
            // Returning true from onTitleBack consumes the click; otherwise the activity is
            // finished.
            if (!onTitleBack()) {
                onBack()
            }
        }

        // Text is set only from a title resource; a custom title view without one keeps its own
        // text.
        if (getTitleResId() != -1 && titleTv != null) {
            titleTv.setText(getTitleResId())
        }
    }

    open fun initContentView(inflater: LayoutInflater) {
        if (!hasTitle()) return
        mNestedContainer = mRootView?.findViewById(ResourceIds.id.nested_content)
        // Inflated with attachToRoot false and then added, so the content gets the container's
        // layout params.
        val view = inflater.inflate(mLayoutId, mNestedContainer, false)
        mNestedContainer?.addView(view)
    }

    open fun onTitleBack(): Boolean {
        return false
    }

    open fun onBack() {
        mActivity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Eager path: without lazy loading, initialisation runs as soon as the view exists.
        if (!needLazy()) {
            initChild()
        }
        // Tapping the returned root view hides the soft keyboard.
        initSoftKeyboard(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        initFinish = false
        // Dropped so the next onCreateView registers a new LoadService for the new view.
        mLoadService = null
    }

    override fun onResume() {
        super.onResume()
        //若要懒加载，则resume中执行initFinish判断是否加载了
        if (needLazy() && !initFinish) {
            initChild()
            initFinish = true
        }
    }

    /**
     * The observer is registered before initData, so a status posted while loading data already
     * reaches showStatusPage.
     */
    private fun initChild() {
        initImmersion()
        initView()
        val baseViewModel = mBaseViewModel
        if (baseViewModel is CommonViewModel) {
            baseViewModel.pageStatus.observe(getViewLifecycleOwner()) { status ->
                showStatusPage(status)
            }
        }
        initData()
    }

    open fun showStatusPage(status: Int?) {
        Logger.i("showStatusPage:$status")
        // Mapping: 0 content, 2 empty, 3 search empty, 4 timeout; any other value, including null
        // and 1, is ignored.
        when (status) {
            0 -> showContent()
            2 -> showEmpty()
            3 -> showSearchEmpty()
            4 -> showTimeout()
        }
    }

    open fun isStatusBarEnabled(): Boolean {
        return true
    }

    open fun statusBarConfig(): Boolean {
        return true
    }

    fun log(value: Any?) {
        Log.d(javaClass.simpleName, value?.toString() ?: "null")
    }

    fun launchClassForResult(cls: Class<out Activity>, callback: ((resultCode: Int, data: Intent?) -> Unit)?) = launchForResult(Intent(mActivity, cls), null, callback)

    fun launchIntentForResult(intent: Intent, callback: ((resultCode: Int, data: Intent?) -> Unit)?) = launchForResult(intent, null, callback)

    fun launchForResult(
        intent: Intent,
        options: Bundle?,
        callback: ((resultCode: Int, data: Intent?) -> Unit)?
    ) {
        // A launch while another is pending is ignored and its callback is never stored.
        if (mActivityCallback != null) return
        mActivityCallback = callback
        // Code in 0..254; e.g. with 17 only a result for request 17 reaches the callback, others
        // go to super.
        mActivityRequestCode = Random().nextInt(255)
        try {
            this.startActivityForResult(intent, mActivityRequestCode, options)
        } catch (e: Exception) {
            // Clearing on failure keeps a failed start from blocking later launches.
            mActivityCallback = null
            throw e
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (mActivityRequestCode == requestCode) {
            mActivityCallback?.invoke(resultCode, data)
            // Cleared after use so the next launch is accepted.
            mActivityCallback = null
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    open fun backPress(position: Int) {

    }

    /**
     * 隐藏软件盘
     */
    open fun hideSoftKeyboard() {
        // Nothing to hide when no view has focus.
        val view = mActivity?.currentFocus ?: return
        val inputManager = mActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboard()
    }

    /**
     * 取消订阅事件
     */
    open fun unSubscribeRxBus(subscription: Disposable?) {
        // Null or already disposed subscriptions are skipped.
        if (subscription != null && !subscription.isDisposed) {
            subscription.dispose()
        }
    }

    //loadsir展示
    open fun setLoadSir(view: View?) {
        // Registers once per view; retry clicks on state pages call onRetryBtnClick.
        if (mLoadService == null) {
            mLoadService = LoadSir.getDefault().register(view) {
                onRetryBtnClick()
            }
        }
        // Subclasses returning true from isDefaultShowLoading start with the loading page.
        if (isDefaultShowLoading()) {
            showLoading()
        }
    }

    open fun isDefaultShowLoading(): Boolean {
        return false
    }

    open fun onRetryBtnClick() {

    }

    /**
     * 展示加载内容页面
     */
    open fun showContent() {
        // Without a LoadService the flag is left unchanged.
        mLoadService?.let {
            isShowedContent = true
            it.showSuccess()
        }
    }

    /**
     * 展示加载页面
     */
    open fun showLoading() {
        isShowedContent = false
        mLoadService?.showCallback(LoadingCallback::class.java)
    }

    /**
     * 展示空页面
     */
    open fun showEmpty() {
        isShowedContent = false
        mLoadService?.showCallback(EmptyCallback::class.java)
    }

    /**
     * 搜索结果为空
     */
    open fun showSearchEmpty() {
        isShowedContent = false
        // Search-empty reuses the ErrorCallback page.
        mLoadService?.showCallback(ErrorCallback::class.java)
    }

    /**
     * 展示超时页面
     */
    open fun showTimeout() {
        // Timeout page appears only while content is not shown; once content is shown the call
        // does nothing.
        if (!isShowedContent) {
            mLoadService?.showCallback(TimeoutCallback::class.java)
            isShowedContent = false
        }
    }

    /**
     * 请求失败，有数据则toast提示，没数据则显示失败界面
     */
    open fun showFailure(message: String?) {
        // No content yet shows the failure page; with content shown the message is toasted
        // instead.
        if (!isShowedContent) {
            mLoadService?.showCallback(FailureCallback::class.java)
        } else {
            ToastUtils.show(context, message)
        }
    }
}
