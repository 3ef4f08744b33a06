/*
 * Opens from its route, logs that it started, and finishes itself two seconds later. initData does
 * nothing.
 */
package com.beldavio.web.ui

import android.os.Handler
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyActivity
import com.orhanobut.logger.Logger
import unnamed.R

@Route(path = "/web/OnePixelActivity")
class OnePixelActivity : KMyActivity(R.layout.web_activity_one_piexl) {

    override fun initView() {
        Logger.i("OnePixelActivity")
        val activity = this
        // Handler() binds to the Looper of the thread running initView, so the captured activity's
        // finish runs on that thread after 2000 ms.
        Handler().postDelayed({ activity.finish() }, 2000)
    }

    override fun initData() {
    }

    private var viewCache = mutableMapOf<Int, View>()

    @Suppress("unused")
    fun clearViewCache() {
        viewCache.clear()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T? {
        return viewCache[id] as? T ?: findViewById<T>(id)?.also { viewCache[id] = it }
    }
}
