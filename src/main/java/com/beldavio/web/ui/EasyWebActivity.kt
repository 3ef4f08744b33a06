/*
 * Shows a web page on a screen opened by route. The url comes from route extras, and a JsInterface
 * object is exposed to page script under the name "android". The base activity pulls the url,
 * container, progress indicator colour and height, title view and web layout through the overrides
 * below. Back presses step back through page history first, and setTitle shortens page titles when
 * titleStatus is true.
 */
package com.beldavio.web.ui

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.views.impl.ITitleView
import com.just.agentweb.AgentWeb
import com.just.agentweb.IWebLayout
import unnamed.ColorLoader as ColorUtils
import unnamed.JsInterface
import unnamed.R
import unnamed.TitleView
import unnamed.WebLayout

@Route(path = "/web/EasyWebActivity")
class EasyWebActivity : BaseAgentWebActivity(R.layout.web_activity_web) {

    @JvmField
    @Autowired(name = "commonUrl")
    var url: String? = ""

    @JvmField
    @Autowired(name = "commonTitle")
    var title: String? = ""

    @JvmField
    @Autowired(name = "commonTitleStatus")
    var titleStatus: Boolean = true

    override fun getTitleView(): ITitleView? {
        return TitleView(getActivity())
    }

    override fun initView() {
        super.initView()
        val mAgentWeb: AgentWeb? = agentWeb
        mAgentWeb?.jsInterfaceHolder?.addJavaObject(
            "android",
            JsInterface(
                agentWeb,
                getActivity()
            )
        )
    }

    override fun initData() {
        super.initData()
    }

    override fun setTitle(view: WebView?, title: String) {
        super.setTitle(view, title)
        if (titleStatus) {
            var mTitle = title
            // Titles over 10 characters keep their first 10 and gain "...", so a 14-character
            // title shows as 13 characters. Empty or short titles pass through unchanged.
            if (!TextUtils.isEmpty(mTitle) && mTitle.length > 10) {
                val str = mTitle.substring(0, 10)
                mTitle = "$str..."
            }
            mTitleView?.getTitleTextView()?.text = mTitle
        }
    }

    override fun onBack() {
        val mAgentWeb: AgentWeb? = agentWeb
        // back() is true when AgentWeb stepped back in page history; the activity finishes only
        // when there was no page to return to.
        if (!mAgentWeb?.back()!!) {
            finish()
        }
    }

    /**
     * Returns the injected "commonUrl" value, which is null if that extra was missing.
     */
    override fun getUrl(): String? {
        return url
    }

    override fun getAgentWebParent(): ViewGroup {
        return findViewCached<LinearLayout>(R.id.container)!!
    }

    override fun getIndicatorColor(): Int {
        return ColorUtils.getColor(this, R.color.theme_color_3F6FFF)
    }

    override fun getIndicatorHeight(): Int {
        return 3
    }

    override fun getWebLayout(): IWebLayout<*, *>? {
        return WebLayout(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // AgentWeb gets the key first, so it can use Back for page history; unconsumed keys go to
        // the normal activity handling.
        return if (agentWeb?.handleKeyEvent(keyCode, event) == true) true else super.onKeyDown(
            keyCode,
            event
        )

    }

    private var viewCache = mutableMapOf<Int, View>()

    @Suppress("unused")
    fun clearViewCache() {
        viewCache.clear()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T? {
        // A cached view is returned directly. Otherwise findViewById runs and a non-null result is
        // stored, so ids that are not found are looked up again on every call.
        return viewCache[id] as? T ?: findViewById<T>(id)?.also { viewCache[id] = it }
    }
}
