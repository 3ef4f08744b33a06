/*
 * Copies intent extras into a PlazaDetailActivity: "bbsComment" as a Parcelable, and
 * "isFromTaskList" as a boolean that defaults to the field's current value.
 */
package com.beldavio.plaza.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PlazaDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(
                SerializationService::class.java
            )
        // Throws ClassCastException if the target is any other type.
        val substitute = target as PlazaDetailActivity
        substitute.bbsComment = substitute.intent.getParcelableExtra("bbsComment")
        substitute.isFromTaskList = substitute.intent.getBooleanExtra(
            "isFromTaskList", substitute.isFromTaskList
        )
    }
}
