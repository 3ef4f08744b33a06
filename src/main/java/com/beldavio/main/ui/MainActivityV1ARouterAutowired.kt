/*
 * Copies MainActivityV1's routed fields from its current intent when ARouter injection runs on it.
 * A missing string extra becomes an empty string rather than the field's declared default. The
 * boolean falls back to the value the field already holds.
 */
package com.beldavio.main.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MainActivityV1$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a MainActivityV1, otherwise the cast throws.
        val substitute = target as com.beldavio.main.ui.MainActivityV1
        substitute.h5PathUrl = substitute.intent.getStringExtra("h5PathUrl") ?: ""
        substitute.nextPath = substitute.intent.getStringExtra("nextPath") ?: ""
        substitute.nextWebPath = substitute.intent.getStringExtra("nextWebPath") ?: ""

        substitute.isCheckVersionUpdate = substitute.intent.getBooleanExtra("isCheckVersionUpdate", substitute.isCheckVersionUpdate)

    }
}
