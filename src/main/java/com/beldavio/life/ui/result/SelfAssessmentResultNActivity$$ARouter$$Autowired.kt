/*
 * Injector that ARouter autowiring calls with the result activity, copying the parcelable
 * "mGadResult" intent extra into its gadResult field.
 */
package com.beldavio.life.ui.result

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.mycommon.entity.response.GadResultsDTO

class `SelfAssessmentResultNActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SelfAssessmentResultNActivity
        // A missing extra yields null, which the activity's initData then skips.
        substitute.gadResult = substitute.intent.getParcelableExtra<GadResultsDTO>("mGadResult")
    }
}
