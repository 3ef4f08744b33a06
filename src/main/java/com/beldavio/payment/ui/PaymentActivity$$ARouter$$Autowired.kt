/*
 * Copies the "isGuide" boolean extra from a PaymentActivity's intent into its isGuide field, and
 * keeps the field's current value when the extra is absent.
 */
package com.beldavio.payment.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter as Navigator

class `PaymentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            Navigator.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a PaymentActivity makes this cast throw ClassCastException.
        val substitute = target as PaymentActivity
        //获取数据
        substitute.isGuide = substitute.intent.getBooleanExtra("isGuide", substitute.isGuide)
    }
}
