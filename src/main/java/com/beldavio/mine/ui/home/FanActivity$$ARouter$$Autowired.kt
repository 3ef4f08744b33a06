/*
 * Copies the intent extra "patientId" into FanActivity.patientId whenever inject receives that
 * activity.
 */
package com.beldavio.mine.ui.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FanActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as com.beldavio.mine.ui.home.FanActivity
        // A missing extra yields null, so the elvis keeps the field's prior value, an empty string
        // by default.
        substitute.patientId = substitute.intent.getStringExtra("patientId") ?: substitute.patientId
    }
}
