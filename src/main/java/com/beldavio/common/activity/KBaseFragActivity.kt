/*
 * A base FragmentActivity that builds its screen from a layout id, either directly or nested under
 * a shared title header, and adds helpers for the keyboard, result callbacks, guarding against
 * repeated launches and posting to the main thread. onCreate injects route arguments, then
 * inflates the content, then runs initView and initData, so subclasses find rootView and titleBar
 * ready. launchForResult keeps one pending callback under a random request code, and
 * onActivityResult matches that code, calls the callback and clears it. The startActivityForResult
 * override drops a launch of the same target within 500ms and clears the pending callback if its
 * own launch was dropped. Posted runnables share one static main-thread Handler and are tagged
 * with handlerToken, so onDestroy removes only this activity's posts.
 */
package com.beldavio.common.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.umeng.analytics.MobclickAgent
import java.util.Random
import unnamed.AdbUtil
import unnamed.DefaultTitleView
import com.beldavio.common.views.impl.ITitleView
import androidx.annotation.CallSuper as MustCallSuper
import com.beldavio.common.R as ResourceIds
import com.alibaba.android.arouter.launcher.ARouter as RouteInjector
import androidx.annotation.StringRes as StringResId

/**
 * 带有标题的BaseActivity
 */
abstract class KBaseFragActivity(private val layoutId: Int) : FragmentActivity() {

    /**
     * titleBar, headerLayout and nestedContainer stay null when hasTitle() is false, because
     * initHeaderView and initNestedContent return early.
     */
    var titleBar: ITitleView? = null
    var headerLayout: FrameLayout? = null
    var nestedContainer: FrameLayout? = null
    /**
     * Assigned only in inflateContentView when layoutId > 0, so reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: View

    /**
     * Only one result callback can be pending; while this is non-null, further launchForResult
     * calls do nothing.
     */
    private var activityCallback: ((Int, Intent?) -> Unit)? = null
    private var activityRequestCode: Int = 0
    /**
     * Together with lastStartTime, this is the memory that shouldStartActivity uses to drop
     * repeated launches.
     */
    private var lastStartTag: String? = null
    private var lastStartTime: Long = 0

    companion object {
        /**
         * This handler is shared by every instance in the process, so posts are told apart only by
         * handlerToken.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
    }

    /**
     * The lazy value keeps one boxed hashCode, so onDestroy passes the very object that each post
     * was tagged with.
     */
    private val handlerToken: Any by lazy { hashCode() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ARouter fills the injected fields before initActivity, so initView and initData can
        // already read route arguments.
        RouteInjector.getInstance().inject(this)
        initActivity()
        AdbUtil.check()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    private fun initActivity() {
        inflateContentView()
        initView()
        initData()
    }

    open fun getCustomLayoutId(): Int = 0

    open fun inflateContentView() {
        if (layoutId > 0) {
            // With a title, the shared base layout is inflated and layoutId is nested into
            // nested_content afterwards; without a title, layoutId itself is the root.
            val rootViewId = if (hasTitle()) ResourceIds.layout.common_activity_base else layoutId
            val rootView = LayoutInflater.from(this)
                .inflate(rootViewId, null)
            this.rootView = rootView
            setContentView(this.rootView)
            initHeaderView()
            initNestedContent()
            initSoftKeyboard()
        }
    }

    /**
     * A title is shown when getTitleResId is overridden to return something other than -1, or when
     * a custom title view is supplied.
     */
    open fun hasTitle(): Boolean = getTitleResId() != -1 || getCustomTitleView() != null

    open fun getCustomTitleView(): ITitleView? = null

    @MustCallSuper open fun initHeaderView() {
        if (!hasTitle()) return
        // getCustomTitleView is called twice here, so a subclass that builds a new view on each
        // call gets the second instance.
        titleBar = if (getCustomTitleView() == null) DefaultTitleView(this) else getCustomTitleView()
        headerLayout = findViewById(ResourceIds.id.layout_header)
        headerLayout?.visibility = View.VISIBLE
        // The header is cleared first so that it holds only this titleBar.
        headerLayout?.removeAllViews()
        titleBar!!.attachTo(headerLayout)
        val titleBack = titleBar!!.getBackView()
        val titleTv = titleBar!!.getTitleTextView()
        // 设置默认布局返回按钮的事件
        titleBack?.setOnClickListener(View.OnClickListener {
            // Only the title back button checks shouldInterceptBack; the system back key goes
            // through onBackPressed straight to onBack.
            if (shouldInterceptBack()) return@OnClickListener
            onBack()
        })
        // 设置了titleResId且titleTv不为null时才设置标题
        if (getTitleResId() != -1 && titleTv != null) {
            titleTv.setText(getTitleResId())
        }
    }

    @MustCallSuper open fun initNestedContent() {
        if (!hasTitle()) return
        nestedContainer = findViewById(ResourceIds.id.nested_content)
        // Passing the container with attachToRoot false gives the view the container's layout
        // params before addView attaches it.
        val nestedView = LayoutInflater.from(this).inflate(layoutId, nestedContainer, false)
        nestedContainer?.addView(nestedView)
    }

    @StringResId open fun getTitleResId(): Int = -1

    open fun shouldInterceptBack() = false

    override fun onBackPressed() {
        onBack()
    }

    open fun onBack() {
        finish()
    }

    override fun onDestroy() {
        // This removes only the runnables tagged with this activity's token; other activities'
        // posts on the shared handler remain.
        mainHandler.removeCallbacksAndMessages(handlerToken)
        super.onDestroy()
    }

    abstract fun initData()

    abstract fun initView()


    private var focusedEditText: EditText? = null

    open fun initSoftKeyboard() {
        // Tapping an empty part of the content area hides the keyboard.
        getContentView().setOnClickListener {
            hideSoftKeyboard()
        }
    }

    override fun finish() {
        // The keyboard is hidden before finishing, while the focused view still has a window
        // token.
        hideSoftKeyboard()
        super.finish()
    }

    fun getActivity(): KBaseFragActivity = this

    fun getContentView(): ViewGroup {
        return findViewById<View>(android.R.id.content) as ViewGroup
    }

    fun skipActivity(clas: Class<out Activity>?) {
        val intent = Intent(this, clas)
        startActivity(intent)
    }

    fun skipActivityWithOptions(clas: Class<out Activity>?, options: Bundle?) {
        val intent = Intent(this, clas)
        if (options != null) {
            intent.putExtras(options)
        }
        startActivity(intent)
    }

    /**
     * 帮忙做随机生成 requestCode 的基类写法，如果需要还可以为该方法提多一个 reqCode 的传入方法
     */
    fun launchForResult(clas: Class<out Activity>?, callback: ((resultCode: Int, data: Intent?) -> Unit)?) {
        launchForResultWithOptions(Intent(this, clas), null, callback)
    }

    /**
     * 帮忙做随机生成 requestCode 的基类写法，如果需要还可以为该方法提多一个 reqCode 的传入方法
     */
    fun launchForResult(intent: Intent, callback: ((resultCode: Int, data: Intent?) -> Unit)?) {
        launchForResultWithOptions(intent, null, callback)
    }

    /**
     * 帮忙做随机生成 requestCode 的基类写法，如果需要还可以为该方法提多一个 reqCode 的传入方法
     */
    fun launchForResultWithOptions(intent: Intent, options: Bundle?, callback: ((resultCode: Int, data: Intent?) -> Unit)?) {
        // If a callback is already pending, nothing is launched and the new callback is dropped.
        if (activityCallback == null) {
            activityCallback = callback
            // 生成一个 0--254 之间的 requestCode 值
            activityRequestCode = Random().nextInt(255)
            try {
                // This goes through the overridden startActivityForResult, which may drop the
                // launch and clear the callback.
                startActivityForResult(intent, activityRequestCode, options)
            } catch (e: Exception) {
                // The callback is cleared so that a failed launch does not block later
                // launchForResult calls.
                activityCallback = null
                throw e
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Example: a stored code of 37 and an incoming result with 37 invoke the callback once,
        // then clear it; any other code goes to super, for fragments.
        if (activityRequestCode == requestCode) {
            activityCallback?.invoke(resultCode, data)
            activityCallback = null
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // Plain startActivity calls, such as those in skipActivity, also arrive here, with
        // requestCode -1.
        if (shouldStartActivity(intent)) {
            hideSoftKeyboard()
            super.startActivityForResult(intent, requestCode, options)
        } else if (requestCode == activityRequestCode) {
            activityCallback = null
        }
    }

    // 500ms 内重复启动同一目标时拦截
    private fun shouldStartActivity(intent: Intent): Boolean {
        // The tag is the component class name, otherwise the action; an intent with neither is
        // never dropped.
        var tag: String? = null
        if (intent.component != null) {
            tag = intent.component?.className
        } else if (intent.action != null) {
            tag = intent.action
        } else {
            return true
        }
        // Example: a launch of the same class at 1000 and again at 1400 gives 1400 > 1500, false,
        // so it is dropped; the time is still updated, so the next launch must come after 1900.
        val ret = if (tag == lastStartTag) {
            SystemClock.uptimeMillis() > lastStartTime + 500
        } else {
            true
        }
        lastStartTag = tag
        lastStartTime = SystemClock.uptimeMillis()
        return ret
    }

    fun hideSoftKeyboard() {
        // Only a focused view has a window token to hide the keyboard from.
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    // 触摸点落在当前输入框之外时返回 true
    open fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            // The EditText is remembered so that dispatchTouchEvent can clear its focus
            // afterwards.
            focusedEditText = v as EditText
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // The inequalities are strict, so a touch exactly on the border counts as outside; for
            // example, left 100 and width 200 accept only x between 100 and 300.
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    @SuppressLint("Assert")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        // Only ACTION_DOWN is checked for hiding the keyboard; the move and up events of the same
        // gesture skip it.
        if (action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            // 点击输入框以外区域时收起软键盘
            if (isShouldHideInput(v, ev)) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                assert(v != null)
                hideSoftKeyboard()
                if (focusedEditText != null) {
                    focusedEditText?.clearFocus()
                }
            }
            return super.dispatchTouchEvent(ev)
        }
        // Other actions follow Activity's default path: the window first, then onTouchEvent.
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)

    }

    // 通过 handlerToken 投递到主线程，页面销毁时统一移除
    fun post(r: Runnable?): Boolean {
        return postDelayed(r, 0)
    }

    fun postDelayed(r: Runnable?, delayed: Long): Boolean {
        var delayed = delayed
        // A negative delay is clamped to 0, so the runnable runs as soon as possible.
        if (delayed < 0) delayed = 0
        return postAtTime(r, SystemClock.uptimeMillis() + delayed)
    }

    fun postAtTime(runnable: Runnable?, uptimeMillis: Long): Boolean {
        // A null runnable throws here; the token tags the post for removal in onDestroy.
        return mainHandler.postAtTime(runnable!!, handlerToken, uptimeMillis)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent makes later getIntent calls return it instead of the launching
        // one.
        setIntent(intent)
    }

}
