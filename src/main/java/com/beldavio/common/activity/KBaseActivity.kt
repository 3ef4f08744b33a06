/*
 * Base screen that builds its content from a layout id and then runs the subclass hooks initView
 * and initData from onCreate. With a title, the subclass layout goes inside a shared layout that
 * has a header slot; without one, the subclass layout is the whole screen. It also pins the font
 * scale for most packages, works around orientation on translucent Android 8.0 windows, and
 * reports resume and pause to analytics. A main-thread handler is shared by all instances, but
 * each instance's posts carry their own token. It offers a one-callback startActivityForResult
 * that drops quick repeated launches, and it hides the keyboard when a touch lands outside the
 * focused EditText.
 */
package com.beldavio.common.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.beldavio.base.base.BaseApplication
import com.orhanobut.logger.Logger
import com.umeng.analytics.MobclickAgent
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Random
import unnamed.AdbUtil
import unnamed.DefaultTitleView
import com.beldavio.common.views.impl.ITitleView
import com.beldavio.common.R as ResourceIds
import unnamed.MMKVHelper
import unnamed.ViewBackgrounds
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.alibaba.android.arouter.launcher.ARouter
import androidx.annotation.CallSuper

/**
 * A mLayoutId of zero or less skips all content building, including the header, the nested layout
 * and the keyboard listener.
 */
abstract class KBaseActivity(private val mLayoutId: Int) : AppCompatActivity() {

    /**
     * 最外层的 View
     */
    lateinit var rootView: View
    /**
     * Set only by initHeaderView and only when hasTitle() is true, so it stays null on pages
     * without a title.
     */
    var mTitleView: ITitleView? = null
    var mTitleFl: FrameLayout? = null
    /**
     * Holds the subclass layout when the shared title layout is the root.
     */
    var mNestedContainer: FrameLayout? = null

    /**
     * 回调处理
     */
    private var mActivityCallback: ((resultCode: Int, data: Intent?) -> Unit)? = null
    /**
     * Drawn from Random().nextInt(255), so it ranges from 0 to 254; onActivityResult sends only
     * this code to the stored callback.
     */
    private var mActivityRequestCode = 0

    /**
     * The target and uptime of the last launch attempt, used by startActivitySelfCheck to drop
     * repeats.
     */
    private var mStartActivityTag: String? = null
    private var mStartActivityTime: Long = 0

    companion object {
        /**
         * A single main-thread handler shared by every instance; mHandlerToken keeps each
         * activity's posts separate.
         */
        private val HANDLER = Handler(Looper.getMainLooper())
    }

    /**
     * For the one matching package the base context is used unchanged; every other package gets a
     * context with font scale 1, so the system font size setting does not scale text.
     */
    override fun attachBaseContext(newBase: Context?) {
        val packageName = BaseApplication.getInstance().packageName
        if (TextUtils.equals(packageName, "com.beldavio.digitaltherapy")) {

            super.attachBaseContext(newBase)
        } else {

            super.attachBaseContext(getConfigurationContext(newBase))
        }
    }

    /**
     * A null context passes through as null.
     */
    private fun getConfigurationContext(context: Context?): Context? {
        if (context == null) {
            return null
        }
        val configuration = context.resources.configuration
        configuration.fontScale = 1f//设置为正常字体大小的比例，1为100%
        return context.createConfigurationContext(configuration)
    }


    /**
     * The orientation fix runs before super.onCreate, because Android 8.0 rejects a fixed
     * orientation on translucent or floating windows during creation. ARouter injection comes
     * before initActivity so the hooks can read injected fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (needCheckOrientation()) {
            val fixOrientation = fixOrientation()
            Logger.e("onCreate fixOrientation when Oreo, result = $fixOrientation")
        }
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        initActivity()
        AdbUtil.check()
    }

    /**
     * Reads the private mActivityInfo of Activity by reflection and sets it to unspecified; any
     * reflection failure returns false.
     */
    private fun fixOrientation(): Boolean {
        try {
            val field: Field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o: ActivityInfo = field.get(this) as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun needCheckOrientation(): Boolean {
        // Android 8.0 (API 26)
        return (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating())
    }

    /**
     * Obtains the theme's attributes through the internal Window styleable array. It then calls
     * the hidden static ActivityInfo.isTranslucentOrFloating, which is why the receiver is null.
     * Any exception leaves the result false.
     */
    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        try {
			//通过反射，获取到 Window_windowIsTranslucent属性，与当前style进行比较
            val styleableRes =
                Class.forName("com.android.internal.R\$styleable").getField("Window")[null] as IntArray
            val ta: TypedArray = obtainStyledAttributes(styleableRes)
            val m: Method = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            m.isAccessible = true
            isTranslucentOrFloating = m.invoke(null, ta) as Boolean
            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    /**
     * Umeng page timing depends on onResume and onPause being reported as a pair.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)

    }
    /**
     * 进入Activity 进行初始化
     */
    private fun initActivity() {
        //初始化 View
        initContentView()
        //初始化View 事件
        initView()
        //初始化 数据
        initData()
    }

    open fun getPageId(): Int {
        return 0
    }

    /**
     * 初始化 View
     */
    open fun initContentView() {
        if (mLayoutId > 0) {
            // With a title, the shared base layout becomes the root, and initLayout later inflates
            // mLayoutId into its nested_content.
            val layoutId =
                if (hasTitle()) ResourceIds.layout.common_activity_base else mLayoutId
            rootView = LayoutInflater.from(this@KBaseActivity).inflate(layoutId, null)
            if(hasTitle()){
                val pageBackground = getPageBackground()
                // -1 means no page background is requested.
                if(pageBackground != -1){
                    ViewBackgrounds.setBackground(rootView, pageBackground)
                }
            }
            // setContentView must come before initHeaderView and initLayout, because both look up
            // views in this content.
            setContentView(rootView)
            //初始化 头部
            initHeaderView()
            //初始化布局 View
            initLayout()
            //初始化 软键盘
            initSoftKeyboard()
        }
    }

    /**
     * A title exists when a title string resource or a custom title view is supplied.
     */
    open fun hasTitle(): Boolean {
        return getTitleResId() != -1 || getTitleView() != null
    }

    /**
     * 子类可以重写来灵活定制自己的 title view
     */
    open fun getTitleView(): ITitleView? {
        return null
    }

    /** The title bar in use (null when the page has none). */
    fun getTitleBar(): ITitleView? = mTitleView

    @ColorRes
    open fun getPageBackground(): Int {
        return -1
    }

    @CallSuper
    open fun initHeaderView() {
        if (!hasTitle()) {
            return
        }
        // A subclass title view is used if one is given; otherwise the default one is created.
        mTitleView = getTitleView() ?: DefaultTitleView(this)
        mTitleFl = findViewById(ResourceIds.id.layout_header)
        mTitleFl?.visibility = View.VISIBLE
        // Clearing the header first means a repeated call replaces the title view instead of
        // stacking a second one.
        mTitleFl?.removeAllViews()
        mTitleView!!.attachTo(mTitleFl)
        val leftView = mTitleView!!.getBackView()
        val titleView = mTitleView!!.getTitleTextView()
        // If onTitleBack returns true the click is consumed; otherwise onBack runs.
        leftView?.setOnClickListener { view ->
            if (!onTitleBack()) {
                onBack()
            }
        }

        // Text is set only from the resource id, so a custom view with no id keeps its own text.
        if (getTitleResId() != -1) {
            if (titleView != null) {
                titleView.setText(getTitleResId())
            }
        }
        changeTitleMode()
    }

    /**
     * For one package only, this reads "ModeSwitching" from MMKV, with "1" as the default. Mode
     * "1" sets the title to the base_sp_21 size and gives the back view left padding of base_dp_4.
     * Any other value uses base_sp_17 and base_dp_6 padding on all sides. It assumes mTitleView is
     * set, so it is only valid after initHeaderView on a page with a title.
     */
    open fun changeTitleMode() {
        val packageName = BaseApplication.getInstance().packageName
        if (TextUtils.equals(packageName, "com.beldavio.digitaltherapyc")) {
            val mode = MMKVHelper.getInstance().getKV().decodeString("ModeSwitching", "1")

            val baseDp4 = resources.getDimension(ResourceIds.dimen.base_dp_4)
            val baseDp6 = resources.getDimension(ResourceIds.dimen.base_dp_6)
            if ("1" == mode) {

                // getDimension already returns pixels, so the size is applied in pixel units.
                mTitleView!!.getTitleTextView()?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ResourceIds.dimen.base_sp_21))
                mTitleView!!.getBackView()?.setPadding(baseDp4.toInt(), 0, 0, 0)
            } else {
                mTitleView!!.getTitleTextView()?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ResourceIds.dimen.base_sp_17))
                mTitleView!!.getBackView()?.setPadding(baseDp6.toInt(), baseDp6.toInt(), baseDp6.toInt(), baseDp6.toInt())
            }

        }

    }

    @CallSuper
    open fun initLayout() {
        if (!hasTitle()) {
            return
        }
        mNestedContainer = findViewById(ResourceIds.id.nested_content)
        // Inflating without attaching lets the container's layout params apply before the explicit
        // addView.
        val layoutView = LayoutInflater.from(this@KBaseActivity).inflate(mLayoutId, mNestedContainer, false)
        mNestedContainer?.addView(layoutView)
    }

    @StringRes
    open fun getTitleResId(): Int{
        return -1
    }

    open fun onTitleBack(): Boolean = false


    /**
     * Both the back key and the title back button end here; finishAfterTransition plays any return
     * transition before closing.
     */
    open fun onBack() {
        finishAfterTransition()
    }

    override fun onBackPressed() {
        onBack()
    }

    /**
     * 初始化 View
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()

    override fun onDestroy() {
        // Removes only the posts tagged with this activity's token from the shared handler.
        HANDLER.removeCallbacksAndMessages(mHandlerToken)
        super.onDestroy()
    }


    /**
     * The handler matches tokens by identity, so lazy keeps one boxed hash object for both posting
     * and removal.
     */
    private val mHandlerToken: Any by lazy { this.hashCode() }


    /**
     * A tap on the content root that reaches this listener hides the keyboard.
     */
    open fun initSoftKeyboard() {
        getContentView().setOnClickListener {
            hideSoftKeyboard()
        }
    }

    /**
     * The keyboard is hidden while the window still has a focused view to read the token from.
     */
    override fun finish() {
        hideSoftKeyboard()
        super.finish()
    }

    /**
     * 发布一个立即执行的 Runnable Task
     *
     * @param r the Runnable that will be executed.
     *
     * @return Returns true if the Runnable was successfully placed in to the
     *         message queue.  Returns false on failure, usually because the
     *         looper processing the message queue is exiting.
     */
    fun post(r: Runnable?): Boolean {
        return this.postDelayed(r, 0)
    }

    /**
     * 发布一个延迟时间执行的 Runnable Task
     *
     * @param r the Runnable that will be executed.
     *
     * @return Returns true if the Runnable was successfully placed in to the
     *         message queue.  Returns false on failure, usually because the
     *         looper processing the message queue is exiting.
     */
    fun postDelayed(r: Runnable?, delayMillis: Long): Boolean {
        // A negative delay is clamped, so -100 runs as soon as possible, like a delay of 0.
        var delayMillis = delayMillis
        if (delayMillis < 0) {
            delayMillis = 0
        }
        return this.postAtTime(r, SystemClock.uptimeMillis() + delayMillis)
    }

    /**
     * 发布一个延迟时间执行的 Runnable Task
     *
     * @param r the Runnable that will be executed.
     * @param uptimeMillis The absolute time at which the callback should run,
     *         using the {@link android.os.SystemClock#uptimeMillis} time-base.
     *
     * @return Returns true if the Runnable was successfully placed in to the
     *         message queue.  Returns false on failure, usually because the
     *         looper processing the message queue is exiting.  Note that a
     *         result of true does not mean the Runnable will be processed -- if
     *         the looper is quit before the delivery time of the message
     *         occurs then the message will be dropped.
     */
    fun postAtTime(r: Runnable?, uptimeMillis: Long): Boolean {
        // A null runnable throws here; the token ties the post to this activity for removal in
        // onDestroy.
        return HANDLER.postAtTime(r!!, mHandlerToken, uptimeMillis)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent returning the newest intent when an existing instance is reused.
        setIntent(intent)
    }

    fun getActivity(): KBaseActivity {
        return this
    }

    fun getContentView(): ViewGroup {
        // android.R.id.content is the frame that holds whatever was passed to setContentView.
        return findViewById<View>(android.R.id.content) as ViewGroup
    }

    fun skipActicity(cls: Class<out Activity>?) {
        startActivity(Intent(this, cls))
    }

    /**
     * The bundle is added as intent extras, not passed as activity options.
     */
    fun skipActicity(cls: Class<out Activity>?, options: Bundle?) {
        val intent = Intent(this, cls)
        options?.let {
            intent.putExtras(it)
        }
        startActivity(intent)
    }


    fun startActivityForResult(cls: Class<out Activity>?, callback: ((resultCode: Int, data: Intent?) -> Unit)?) {
        startActivityForResult(Intent(this, cls), null, callback)
    }

    fun startActivityForResult(intent: Intent, callback: ((resultCode: Int, data: Intent?) -> Unit)?) {
        startActivityForResult(intent, null, callback)
    }

    /**
     * Only one callback can wait at a time; while one is pending, further calls return without
     * launching. If the launch throws, the callback is cleared and the exception is rethrown.
     */
    fun startActivityForResult(intent: Intent, options: Bundle?, callback: ((resultCode: Int, data: Intent?) -> Unit)?) {
        if (mActivityCallback == null) {
            mActivityCallback = callback
            mActivityRequestCode = Random().nextInt(255)
            try {
                // Routed through the overridden three-argument startActivityForResult, which may
                // drop the launch.
                startActivityForResult(intent, mActivityRequestCode, options)
            } catch (e: Exception) {
                mActivityCallback = null
                throw e
            }
        }
    }

    /**
     * A matching request code invokes the callback and then clears it; other codes go to the
     * normal handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (mActivityRequestCode == requestCode) {
            mActivityCallback?.invoke(resultCode, data)
            mActivityCallback = null
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the answer to EasyPermissions, which runs the screen's @AfterPermissionGranted method.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * When a launch is dropped and it was the callback launch, the callback is cleared so later
     * requests are not blocked.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        if (startActivitySelfCheck(intent)) {
            hideSoftKeyboard()
            super.startActivityForResult(intent, requestCode, options)
        } else if (requestCode == mActivityRequestCode) {
            mActivityCallback = null
        }
    }

    /**
     * The tag is the component class name or, failing that, the action; an intent with neither is
     * never checked. For example, with the same tag at 1000 ms and 1300 ms, 1000 ≥ 800, so the
     * second launch is dropped. The time is updated even when a launch is dropped, so taps 300 ms
     * apart keep blocking.
     */
    private fun startActivitySelfCheck(intent: Intent): Boolean {
        var result = true
        val tag = intent.component?.run {
            className
        } ?: run {
            intent.action ?: return true
        }
        // 同一目标在 500ms 内重复启动时拦截
        if (tag == mStartActivityTag && mStartActivityTime >= SystemClock.uptimeMillis() - 500) {
            result = false
        }
        mStartActivityTag = tag
        mStartActivityTime = SystemClock.uptimeMillis()
        return result
    }

    /**
     * 隐藏软键盘
     */
    fun hideSoftKeyboard() {
        // Nothing happens when no view has focus.
        currentFocus?.run {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
        }
    }

    /**
     * Remembers the last focused EditText checked on touch, so its focus can be cleared.
     */
    private var editText: EditText? = null


    /**
     * 判断当前的键盘是否该隐藏 true 为隐藏
     */
    open fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        // Only the vertical span is compared. For a field at top 300 with height 100, a touch at
        // y=350 keeps the keyboard and y=450 hides it; a touch at exactly 300 also hides it,
        // because the bounds are exclusive.
        if (v != null && v is EditText) {
            editText = v
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.y > top && event.y < bottom)
        }
        return false
    }

    @SuppressLint("Assert")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        //获取当前点击事件
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // The check runs only on ACTION_DOWN, before the event is dispatched normally.
            val view = currentFocus
            if (this.isShouldHideInput(view, ev)) {
                //隐藏软键盘
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                assert(view != null)
                hideSoftKeyboard()
                //取消EditText焦点
                editText?.clearFocus()
            }
            return super.dispatchTouchEvent(ev)
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (window.superDispatchTouchEvent(ev)) {
            return true
        }
        return onTouchEvent(ev)
    }

}
