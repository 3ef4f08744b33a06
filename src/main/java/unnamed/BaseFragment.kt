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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import java.util.Random

/**
 * Base fragment that wires the shared title header, immersion bar and lifecycle boilerplate.
 */
abstract class BaseFragment(private val layoutId: Int) : Fragment() {

    protected val TAG: String = javaClass.simpleName
    protected var titleBar: ITitleView? = null
    protected lateinit var hostActivity: FragmentActivity
    protected var headerContainer: FrameLayout? = null
    protected var nestedContainer: FrameLayout? = null
    protected var rootView: View? = null

    private var immersionBar: ImmersionBar? = null
    private var dataInitialized = false
    private var activityResultCallback: ((Int, Intent?) -> Unit)? = null
    private var activityRequestCode: Int = 0

    abstract fun initView()
    abstract fun initChild()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set on attach; hostActivity is lateinit, so reading it before onAttach throws.
        hostActivity = requireActivity()
    }

    open fun isLazy(): Boolean = true
    open fun onViewReady() {}
    open fun setupClickListener(view: View) {
        view.setOnClickListener { hideSoftKeyboard() }
    }

    /**
     * Inflate the fragment root view and prepare default header/content containers.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root view is cached, so a recreated view hierarchy reuses it and inflation, header
        // setup and onViewReady run once per fragment instance.
        if (rootView == null) {
            // With a title, the shared base layout is inflated and layoutId is placed inside its
            // nested_content container afterwards.
            val resource = if (hasTitle()) R.layout.common_activity_base else layoutId
            rootView = inflater.inflate(resource, null)
            initHeaderView()
            initContentView(inflater)
            onViewReady()
        }
        return rootView
    }

    /**
     * Return true when the fragment should render a toolbar.
     * Defaults to checking for a title resource first and then for a custom title view.
     */
    open fun hasTitle(): Boolean = getTitleResId() != -1 || createTitleBar() != null

    /**
     * Provide a custom title bar implementation if the fragment needs a non-standard header.
     */
    open fun createTitleBar(): ITitleView? = null

    /**
     * Shows the header container and attaches the title bar to it when [hasTitle] is true.
     */
    open fun initHeaderView() {
        if (!hasTitle()) {
            return
        }
        // Falls back to DefaultTitleBar when no custom bar is supplied, so the bar is never null
        // here.
        titleBar = if (createTitleBar() == null) DefaultTitleView(requireActivity()) else createTitleBar()
        headerContainer = rootView?.findViewById(R.id.layout_header)
        headerContainer?.visibility = View.VISIBLE
        headerContainer?.removeAllViews()
        val barView = titleBar!!
        barView.attachTo(headerContainer)
        val backView = barView.getBackView()
        val titleView = barView.getTitleTextView()
        backView?.setOnClickListener {
            // The host activity is finished only when the subclass does not handle the back press
            // itself.
            if (!handlesBackPress()) {
                finishHostActivity()
            }
        }
        // A custom title bar with no title resource keeps whatever text it already shows.
        if (getTitleResId() != -1) {
            titleView?.setText(getTitleResId())
        }
    }

    /**
     * Inflate the actual fragment body when the common container layout is used.
     */
    open fun initContentView(inflater: LayoutInflater) {
        if (!hasTitle()) {
            return
        }
        nestedContainer = rootView?.findViewById(R.id.nested_content)
        // Inflating with attachToRoot false and then adding applies the container's layout params
        // without double attachment.
        inflater.inflate(layoutId, nestedContainer, false).also { content ->
            nestedContainer?.addView(content)
        }
    }

    /**
     * Supply the string resource displayed in the fragment header, or -1 for none.
     */
    open fun getTitleResId(): Int = -1

    /**
     * Subclasses can override to let the shared header bar delegate the back press to them.
     */
    open fun handlesBackPress(): Boolean = false

    open fun finishHostActivity() {
        hostActivity.finish()
    }

    /**
     * Convenience wrapper around [RxPermissions] so fragments can request permissions quickly.
     */
    open fun getRxPermissions(): RxPermissions? = RxPermissions(this).also { it.setLogging(true) }

    open fun isImmersionEnabled(): Boolean = true
    open fun isStatusBarDarkFont(): Boolean = true

    /**
     * Applies the ImmersionBar configuration when [isImmersionEnabled] is true.
     */
    fun initImmersion() {
        if (!isImmersionEnabled()) {
            return
        }
        createImmersionBar()?.init()
        titleBar?.let { bar ->
            ImmersionBar.setTitleBar(this, bar.getView())
        }
    }

    /**
     * Creates the immersion bar, stores it and passes it to [addStatusBarConfig].
     */
    private fun createImmersionBar(): ImmersionBar? {
        val bar = ImmersionBar.with(this)
            .statusBarDarkFont(isStatusBarDarkFont())
            .fitsSystemWindows(true)
        immersionBar = bar
        addStatusBarConfig(bar)
        return bar
    }

    /**
     * Opportunity for subclasses to tweak ImmersionBar before it is applied.
     */
    open fun addStatusBarConfig(immersionBar: ImmersionBar?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Non-lazy fragments initialise as soon as the view exists; lazy ones wait for the first
        // onResume.
        if (!isLazy()) {
            lazyInit()
        }
        setupClickListener(view)
    }

    override fun onResume() {
        super.onResume()
        // dataInitialized is never reset, so lazy init runs on the first resume only.
        if (isLazy() && !dataInitialized) {
            lazyInit()
            dataInitialized = true
        }
    }

    /**
     * Runs immersion setup, then `initView` and `initChild`.
     */
    private fun lazyInit() {
        initImmersion()
        initView()
        initChild()
    }

    /**
     * Logs the object's string form, tagged with the class name.
     */
    protected fun logDebug(message: Any?) {
        // A null message is logged as the literal text "null".
        Log.d(javaClass.simpleName, message?.toString() ?: "null")
    }

    fun launchActivity(activityClass: Class<out Activity>?, callback: ((Int, Intent?) -> Unit)?) {
        val intent = Intent(hostActivity, activityClass)
        launchIntentWithOptions(intent, null, callback)
    }

    fun launchIntent(intent: Intent, callback: ((Int, Intent?) -> Unit)?) {
        launchIntentWithOptions(intent, null, callback)
    }

    fun launchIntentWithOptions(
        intent: Intent,
        options: Bundle?,
        callback: ((Int, Intent?) -> Unit)?
    ) {
        // Only one result launch may be pending; further calls are ignored until the pending
        // result arrives. A null callback never blocks later launches.
        if (activityResultCallback != null) {
            return
        }
        activityResultCallback = callback
        // The code is in 0..254, which stays within the 16-bit request-code limit that fragments
        // impose.
        activityRequestCode = Random().nextInt(0xFF)
        startActivityForResult(intent, activityRequestCode, options)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (activityRequestCode == requestCode) {
            activityResultCallback?.invoke(resultCode, data)
            // Cleared after delivery so the next launch is accepted.
            activityResultCallback = null
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    open fun onBackPressed(position: Int) {
        // Default no-op, subclasses can override.
    }

    protected open fun hideSoftKeyboard() {
        val activity = hostActivity
        val currentFocus = activity.currentFocus
        // Nothing is hidden when no view in the activity has focus.
        currentFocus?.let { focus ->
            (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(focus.windowToken, 0)
        }
    }

    protected open fun disposeSubscription(disposable: Disposable?) {
        // Null or already disposed subscriptions are ignored.
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is dismissed whenever the fragment leaves the foreground.
        hideSoftKeyboard()
    }
}
