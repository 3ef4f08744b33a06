/*
 * Copies the "h5PathUrl" intent extra into WebJsbridgeActivity.h5PathUrl.
 */
package com.beldavio.web.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebJsbridgeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as WebJsbridgeActivity
        // A missing extra gives null, so the field's default URL is kept.
        substitute.h5PathUrl = substitute.intent.getStringExtra("h5PathUrl") ?: substitute.h5PathUrl

    }
}
