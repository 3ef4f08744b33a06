/*
 * Sets MePublishActivity.isFromTaskList from the boolean intent extra "isFromTaskList" when inject
 * receives that activity, using the field's current value, false by default, when the extra is
 * absent.
 */
package com.beldavio.mine.ui.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MePublishActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as com.beldavio.mine.ui.home.MePublishActivity
        substitute.isFromTaskList = substitute.intent.getBooleanExtra("isFromTaskList", substitute.isFromTaskList)
    }
}
