/*
 * Hosts a web fragment and passes it the page URL. The fragment comes from the ARouter route
 * /web/JsbridgeWebFragment, and back presses are forwarded to it. h5PathUrl starts as the bundled
 * asset page and may be overwritten by the injector in WebJsbridgeActivity$$ARouter$$Autowired.
 */
package com.beldavio.web.ui

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.common.activity.KMyActivity
import com.beldavio.mycommon.listener.FragmentOnBackListener
import com.beldavio.web.R
import com.orhanobut.logger.Logger

@Route(path = "/web/WebJsbridgeActivity")
class WebJsbridgeActivity : KMyActivity(R.layout.web_activity_jsbridge) {
    private var fragment: Fragment? = null

    @JvmField
    @Autowired
    var h5PathUrl: String = "file:///android_asset/dist/index.html"

    override fun initView() {
        // The injector replaces only a missing extra, so an empty "h5PathUrl" extra would stay "".
        // This check restores the asset page in that case.
        if (TextUtils.isEmpty(h5PathUrl)) h5PathUrl = "file:///android_asset/dist/index.html"
        val ft = supportFragmentManager.beginTransaction()
        val mBundle = Bundle()

        fragment = ARouter.getInstance().build("/web/JsbridgeWebFragment").navigation() as Fragment
        Logger.i("WebJsbridgeActivity url:${h5PathUrl}")

        mBundle.putString("url_key", h5PathUrl)
        (fragment)?.let { ft.add(R.id.container_framelayout, it).run { (fragment)?.arguments = mBundle } }
        // The bundle is set on the fragment's arguments before commit. So the fragment already has
        // "url_key" when the transaction runs.
        ft.commit()
    }

    override fun initData() {

    }

    // Back presses are handled by the hosted web fragment.
    override fun onBackPressed() {
        (fragment as FragmentOnBackListener).onBackPressed()
    }


}
