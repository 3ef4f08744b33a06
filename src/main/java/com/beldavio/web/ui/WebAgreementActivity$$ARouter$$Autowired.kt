/*
 * When ARouter injects into a WebAgreementActivity, this reads the activity's launching Intent and
 * copies "commonUrl" and "commonTitle" into url and title. "isShowConfirm" goes into showConfirm,
 * which keeps its current value if that extra is absent.
 */
package com.beldavio.web.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebAgreementActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as WebAgreementActivity

        // getStringExtra returns null for a missing key, replacing the empty-string defaults.
        substitute.url =
            substitute.intent.getStringExtra("commonUrl")
        substitute.title =
            substitute.intent.getStringExtra("commonTitle")
        substitute.showConfirm =
            substitute.intent!!.getBooleanExtra("isShowConfirm", substitute.showConfirm)

    }

    private var serializationService: SerializationService? = null

}
