/*
 * Copies the "count" extra from the launching intent into an ImagePickerActivity field, and keeps
 * the field's current value as the default when the extra is absent.
 */
package com.beldavio.picker

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ImagePickerActivity$$ARouter$$Autowired`:ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other type throws ClassCastException here.
        val substitute = target as ImagePickerActivity
        /** substitute.intent 为ImagePickerActivity的传递过来的数据*/
        substitute.count = substitute.intent.getIntExtra("count", substitute.count)
    }
}
