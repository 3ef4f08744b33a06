/*
 * When ARouter injects into an EasyWebActivity, this reads the activity's launching Intent and
 * copies the "commonUrl", "commonTitle" and "commonTitleStatus" extras into url, title and
 * titleStatus. Any other target type fails the cast with ClassCastException.
 */
package com.beldavio.web.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `EasyWebActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as EasyWebActivity

        // getStringExtra returns null for a missing key, so an absent extra replaces the
        // empty-string default with null.
        substitute.url =
            substitute.intent.getStringExtra("commonUrl")
        substitute.title =
            substitute.intent.getStringExtra("commonTitle")
        // The field's current value is the fallback, so titleStatus stays true unless the extra
        // sets it otherwise.
        substitute.titleStatus =
            substitute.intent!!.getBooleanExtra("commonTitleStatus", substitute.titleStatus)

    }

    private var serializationService: SerializationService? = null

}
