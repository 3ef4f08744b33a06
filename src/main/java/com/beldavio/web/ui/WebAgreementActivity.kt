/*
 * Shows a web page by route, exposes a JsInterface object to page script as "android", and can
 * show a confirm button. showConfirm, injected from "isShowConfirm", decides whether that button
 * is visible and what back does once page history runs out. Pressing confirm stores firstOpen as
 * false in MMKV, returns RESULT_OK and closes the screen. The base activity pulls the url,
 * container, indicator settings, title view and web layout through the overrides below.
 */
package com.beldavio.web.ui

import android.app.Activity
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.views.click.CTextView
import com.beldavio.common.views.impl.ITitleView
import com.just.agentweb.AgentWeb
import com.just.agentweb.IWebLayout
import com.orhanobut.logger.Logger
import unnamed.AppManager
import unnamed.ColorLoader as ColorUtils
import unnamed.JsInterface
import unnamed.MMKVHelper
import unnamed.R
import unnamed.TitleView
import unnamed.WebLayout
import unnamed.gone
import org.jetbrains.anko.sdk27.coroutines.onClick

@Route(path = "/web/WebAgreementActivity")
class WebAgreementActivity : BaseAgentWebActivity(R.layout.web_activity_web_two) {
    /**
     * Defaults to false, so without the extra the confirm button is hidden and back only closes
     * this screen.
     */
    @JvmField
    @Autowired(name = "isShowConfirm")
    var showConfirm: Boolean = false


    @JvmField
    @Autowired(name = "commonUrl")
    var url: String? = ""

    @JvmField
    @Autowired(name = "commonTitle")
    var title: String? = ""

    override fun getTitleView(): ITitleView? {
        return TitleView(getActivity())
    }

    override fun initView() {
        super.initView()
        Logger.i("url:" + getUrl())
        // 设置背景色
        mTitleView?.getView()?.setBackgroundColor(ColorUtils.getColor(this, R.color.mycommon_color_F1F6F4))
        val mAgentWeb: AgentWeb? = agentWeb
        mAgentWeb?.jsInterfaceHolder?.addJavaObject(
            "android",
            JsInterface(
                agentWeb,
                getActivity()
            )
        )
        if (!showConfirm) {
            findViewCached<CTextView>(R.id.tvConfirm)!!.gone()
        }
        // The listener is attached whether or not the button was hidden above; only its visibility
        // depends on showConfirm.
        findViewCached<CTextView>(R.id.tvConfirm)!!.onClick {
            MMKVHelper.getInstance().getKV().encode("firstOpen", false)
            // The result reaches the caller's onActivityResult only if this screen was started for
            // a result.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun setTitle(view: WebView?, title: String) {
        super.setTitle(view, title)
        var mTitle = title
        // Only titles longer than 14 characters are cut, down to their first 10 plus "...". A
        // 20-character title shows 13 characters, while a 14-character title shows in full.
        if (!TextUtils.isEmpty(mTitle) && mTitle.length > 14) {
            val str = mTitle.substring(0, 10)
            mTitle = "$str..."
        }
        mTitleView?.getTitleTextView()?.text = mTitle
    }

    override fun onBack() {
        val mAgentWeb: AgentWeb? = agentWeb
        if (!mAgentWeb?.back()!!) {
            // With no page to go back to, a screen showing the confirm button calls AppManager's
            // exitApp instead of only finishing this activity.
            if (showConfirm) {
                AppManager.getInstance().exitApp()
            } else {
                finish()
            }
        }
    }

    override fun getUrl(): String? {
        return url
    }

    override fun getAgentWebParent(): ViewGroup {
        return findViewCached<LinearLayout>(R.id.container)!!
    }

    override fun getIndicatorColor(): Int {
        return ColorUtils.getColor(this, R.color.mycommon_color_FFA83E)
    }

    override fun getIndicatorHeight(): Int {
        return 3
    }

    override fun getWebLayout(): IWebLayout<*, *>? {
        return WebLayout(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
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
        // Cached lookups skip findViewById, which is why tvConfirm is resolved only once across
        // the two calls in initView.
        return viewCache[id] as? T ?: findViewById<T>(id)?.also { viewCache[id] = it }
    }
}
