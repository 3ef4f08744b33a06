/*
 * Builds a fragment whose content layout is either inflated directly or nested under a shared
 * title frame, then wrapped by LoadSir for loading, empty, error and timeout pages. onCreateView
 * builds the view tree once, calling initTitleBar, initContentView and initLoadSir in that order.
 * Subclass setup runs through initLazy: from onViewCreated when not lazy, or from the first
 * onResume when lazy. Activity results go through one pending callback matched by a random request
 * code. The show* helpers switch LoadSir pages and keep contentShown, so timeout and
 * custom-message pages don't replace content already shown.
 */
package unnamed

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
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.orhanobut.logger.Logger
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import java.util.Random

abstract class BaseLayoutFragment : Fragment {
    /**
     * Content layout from the constructor; with a title it is inflated into nested_content,
     * otherwise it becomes rootView itself.
     */
    private val layoutId: Int

    private val simpleName: String

    fun getSimpleName2(): String {
        return simpleName
    }

    protected var titleBar: ITitleView? = null

    protected var headerLayout: FrameLayout? = null

    protected var nestedContainer: FrameLayout? = null

    private var immersionBar: ImmersionBar? = null

    protected var rootView: View? = null

    /**
     * Set in onAttach, so launchActivity, finishActivity and hideSoftKeyboard need the fragment
     * attached.
     */
    protected lateinit var hostActivity: FragmentActivity

    /**
     * Set only on the lazy path, so lazy setup runs on the first onResume and not on later ones.
     */
    private var initFinished = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = requireActivity()
    }

    protected var loadService: LoadService<*>? = null

    /**
     * @param contentLayoutId 用于显示界面内容的布局id
     */
    constructor(contentLayoutId: Int) : super() {
        layoutId = contentLayoutId
        simpleName = javaClass.simpleName
    }

    /**
     * 是否懒加载，默认为true,继承时，决定是否需要懒加载,方便对一些界面的控制如：ViewPager时对数据的预加载
     *
     * @return
     */
    protected open fun isLazyLoad(): Boolean {
        return true
    }

    /**
     * 初始化加载提示
     */
    protected open fun initLoadSir() {
        registerLoadSir(if (hasTitle()) nestedContainer else rootView)
    }

    /**
     * 点击界面时隐藏软键盘
     */
    protected open fun initSoftKeyboard(view: View) {
        view.setOnClickListener({ v -> hideSoftKeyboard() })
    }

    /**
     * 通过类名启动Activity
     *
     * @param pClass
     */
    fun launchActivity(pClass: Class<out Activity>?, callback: ((resultCode: Int, data: Intent?) -> Unit)?) {
        launchIntentWithOptions(Intent(hostActivity, pClass), null, callback)
    }

    fun launchIntent(
        intent: Intent,
        callback: ((resultCode: Int, data: Intent?) -> Unit)?
    ) {
        launchIntentWithOptions(intent, null, callback)
    }

    /**
     * Only one result callback is held at a time; it is cleared when its result arrives or when
     * the launch throws.
     */
    private var activityCallback: ((resultCode: Int, data: Intent?) -> Unit)? =
        null

    /**
     * Compared in onActivityResult to decide whether the result belongs to activityCallback.
     */
    private var activityRequestCode = 0
    fun launchIntentWithOptions(
        intent: Intent, options: Bundle?,
        callback: ((resultCode: Int, data: Intent?) -> Unit)?
    ) {
        //只有当前没有等待结果的启动请求时才启动Activity
        if (activityCallback == null) {
            // If a callback is already pending, the whole branch is skipped: nothing is started
            // and the new callback is dropped.
            activityCallback = callback
            // Request code is in 0..254.
            activityRequestCode = Random().nextInt(255)
            try {
                startActivityForResult(intent, activityRequestCode, options)
            } catch (e: Exception) {
                // Reset before rethrowing, so a failed start doesn't block every later launch.
                activityCallback = null
                throw e
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A matching code delivers the result and frees the slot; any other code goes to the
        // superclass.
        if (activityRequestCode == requestCode) {
            activityCallback?.invoke(resultCode, data)
            activityCallback = null
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // rootView is kept across view recreation, so inflation and title, content and LoadSir
        // setup run only the first time.
        if (rootView == null) {
            // With a title, the shared frame is inflated instead of layoutId; it must contain
            // layout_header and nested_content.
            rootView = inflater.inflate(if (hasTitle()) R.layout.common_activity_base else layoutId, null)
            initTitleBar()
            initContentView(inflater)
            initLoadSir()
        }
        // Without a title LoadSir wraps the root itself, so its wrapper is the fragment's view.
        return if (hasTitle()) rootView else loadService?.loadLayout ?: rootView
    }

    /**
     * 是否显示标题栏
     * @return 是否外加标题布局
     */
    protected open fun hasTitle(): Boolean {
        // A title is shown when a string resource other than -1 or a custom title view is given.
        return getTitleResId() != -1 || getTitleView() != null
    }

    /**
     * 返回一个自定义的TitleView用于初始化标题栏
     *
     */
    protected open fun getTitleView(): ITitleView? {
        return null
    }

    /**
     * 标题栏初始化
     */
    @CallSuper
    protected open fun initTitleBar() {
        if (!hasTitle()) return
        titleBar = if (getTitleView() != null) getTitleView() else {
            DefaultTitleView(requireActivity())
        }
        // The header is made visible and emptied before the title view is attached to it.
        headerLayout = rootView?.findViewById<View>(R.id.layout_header) as FrameLayout?
        headerLayout?.visibility = View.VISIBLE
        headerLayout?.removeAllViews()
        titleBar!!.attachTo(headerLayout)
        val back: View? = titleBar!!.getBackView()
        val titleTextView: TextView? = titleBar!!.getTitleTextView()
        if (back != null) {
            back.setOnClickListener(View.OnClickListener {
                // Back finishes the host activity unless isBackIntercepted returns true.
                if (!isBackIntercepted()) finishActivity()
            })
        }
        if (getTitleResId() != -1 && titleTextView != null) {
            titleTextView.setText(getTitleResId())
        }
    }

    /**
     * 内容视图初始化
     */
    @CallSuper
    protected open fun initContentView(inflater: LayoutInflater) {
        // Without a title rootView already is the content layout, so there is nothing to nest.
        if (!hasTitle()) return
        nestedContainer = rootView?.findViewById(R.id.nested_content)
        // Inflated against the container so its layout params apply, but not attached until
        // addView.
        val nestedView = inflater.inflate(layoutId, nestedContainer, false)
        nestedContainer?.addView(nestedView)
    }

    /**
     * 返回当前界面标题栏文字Id
     *
     */
    @StringRes
    protected open fun getTitleResId(): Int {
        return -1
    }

    /**
     * 返回当前界面是否要拦截返回键
     *
     */
    protected open fun isBackIntercepted(): Boolean {
        return false
    }

    protected open fun finishActivity() {
        hostActivity.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //不是懒加载
        if (!isLazyLoad()) {
            // This path has no initFinished guard, so setup runs each time onViewCreated is
            // called.
            initLazy()
        }
        initSoftKeyboard(view)
    }

    override fun onResume() {
        super.onResume()
        //执行懒加载
        if (isLazyLoad() && !initFinished) {
            initLazy()
            initFinished = true
        }
    }

    open fun getRxPermissions(): RxPermissions? {
        // A new RxPermissions instance, with logging on, is made on every call.
        val rxPermissions = RxPermissions(this)
        rxPermissions.setLogging(true)
        return rxPermissions
    }

    /**
     * 设置StatusBar
     */
    protected fun initImmersion() {
        if (isStatusBarEnabled()) {
            immersionBar = createImmersionBar()
            immersionBar?.init()
            if (titleBar != null) {
                // The title bar view is handed to ImmersionBar so it is placed under the status
                // bar.
                ImmersionBar.setTitleBar(this, titleBar!!.getView());
            }
        }
    }

    private fun createImmersionBar(): ImmersionBar {
        // Dark font follows isStatusBarDarkFont; configImmersionBar can change the builder before
        // init is called.
        immersionBar = ImmersionBar.with(this)
            .statusBarDarkFont(isStatusBarDarkFont())
            .fitsSystemWindows(true)
        configImmersionBar(immersionBar)
        return immersionBar!!
    }

    protected open fun configImmersionBar(immersionBar: ImmersionBar?) {}

    /**
     * 一些初始化的操作放到这里进行
     */
    private fun initLazy() {
        // The status bar is set up first, then views, then data.
        initImmersion()
        initView()
        initData()
    }

    protected abstract fun initData()

    protected abstract fun initView()

    protected open fun showStatusPage(status: Int?) {
        Logger.i("showStatusPage:$status")
        // Example: 2 shows the empty page; null, 1 or any other value changes nothing besides the
        // log line.
        when (status) {
            0 -> showContent()
            // 空数据
            2 -> showEmpty()
            // 加载失败或异常
            3 -> showFailure()
            // 加载超时
            4 -> showTimeout()
        }
    }

    /**
     * True only after showContent ran with a LoadService; loading, empty and failure pages reset
     * it.
     */
    private var contentShown = false

    protected open fun isStatusBarEnabled(): Boolean {
        return true
    }

    /**
     * 状态栏字体深色模式
     */
    protected open fun isStatusBarDarkFont(): Boolean {
        return true
    }

    protected fun log(msg: Any?) {
        // Tagged with the runtime subclass name; null is logged as the text null.
        android.util.Log.d(this.javaClass.simpleName, if (msg == null) "null" else msg.toString())
    }


    /**
     * 当返回按钮被按下时回调
     *
     * @param position
     */
    open fun onBackPress(position: Int) {}

    /**
     * 强制隐藏输入法键盘
     */
    protected open fun hideSoftKeyboard() {
        // 隐藏软键盘
        val inputMethodManager =
            hostActivity.getCurrentFocus() ?: return
        // Returns early when nothing has focus; otherwise hides the keyboard for the focused
        // view's window.
        val imm = hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(inputMethodManager.windowToken, 0)
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden each time the fragment pauses.
        hideSoftKeyboard()
    }

    /**
     * 解除绑定
     * @param disposable
     */
    protected open fun disposeRxSubscription(disposable: Disposable?) {
        // Null or already disposed subscriptions are left as they are.
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    /*********************************LOADSIR 实现类 */
    /**
     * 注册LoadSir加载提示页，子类可重写该方法实现不同需求的注册，如：全局注册、带标题的初始化等等
     */
    protected open fun registerLoadSir(view: View?) {
        // Registers only once; later calls can still show the loading page. initLoadSir passes
        // nestedContainer when there is a title, so the header stays outside the status pages.
        if (loadService == null) {

            loadService = LoadSir.getDefault().register(
                view,
                Callback.OnReloadListener { v: View? -> onRetryBtnClick() })
        }
        // With the default false, the content stays visible until a show* call.
        if (isDefaultShowLoading) {
            showLoading()
        }
    }

    /**
     * 是否默认显示加载框
     *
     * @return
     */
    protected open val isDefaultShowLoading: Boolean
        protected  get() = false

    /**
     * 加载失败或超时时重试回调
     */
    protected open fun onRetryBtnClick() {}

    /**
     * 成功之后回调显示成功内容视图
     */
    protected open fun showContent() {
        // Without a LoadService nothing happens and contentShown keeps its value.
        if (loadService != null) {
            contentShown = true
            loadService?.showSuccess()
        }
    }

    /**
     * 显示加载视图正在加载
     */
    protected open fun showLoading() {
        contentShown = false
        loadService?.showCallback(LoadingCallback::class.java)
    }

    /**
     * 显示空数据视图
     */
    protected open fun showEmpty() {
        contentShown = false
        loadService?.showCallback(EmptyCallback::class.java)
    }

    /**
     * 显示加载失败视图回调
     */
    protected open fun showFailure() {
        contentShown = false
        loadService?.showCallback(ErrorCallback::class.java)
    }

    /**
     * 显示加载超时视图回调
     */
    protected open fun showTimeout() {
        // The timeout page is shown only while content isn't shown, so a late timeout doesn't hide
        // loaded data.
        if (!contentShown) {
            loadService?.showCallback(TimeoutCallback::class.java)
            contentShown = false
        }
    }

    /**
     * 加载自定义消息视图回调
     */
    protected open fun showCustomMessage(message: String?) {
        // Before content is shown the FailureCallback page is used; afterwards the message is
        // shown as a toast.
        if (!contentShown) loadService?.showCallback(FailureCallback::class.java)
        else ToastUtils.show(context, message)
    }

    /**
     * A member extension on Context, so it can be called only where this fragment is in scope; it
     * builds a fragment through its no-argument constructor.
     */
    inline fun <reified T : Fragment> Context.newInstanceFragment(): T {
        val args = Bundle()
        return FragmentFactory.loadFragmentClass(classLoader, T::class.java.name)
            .getConstructor().newInstance().apply {
                // Inside apply, javaClass is the new fragment's class, so the Bundle uses that
                // class's loader.
                args.classLoader = javaClass.classLoader
                arguments = args
            } as T
    }

    inline fun <reified T : Fragment> Context.newInstanceFragmentWithArgs(args: Bundle?): T {
        return FragmentFactory.loadFragmentClass(classLoader, T::class.java.name)
            .getConstructor().newInstance().apply {
                // With null args the fragment is left with no arguments at all, unlike
                // newInstanceFragment, which always attaches an empty Bundle.
                if (args != null) {
                    args.classLoader = javaClass.classLoader
                    arguments = args
                }
            } as T
    }
}
