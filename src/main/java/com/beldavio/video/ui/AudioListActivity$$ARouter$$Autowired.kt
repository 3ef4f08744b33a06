/*
 * Copies the boolean intent extra "isFromTaskList" into the matching field of an
 * AudioListActivity, keeping the field's current value when the extra is absent; it also fetches
 * and stores ARouter's SerializationService.
 */
package com.beldavio.video.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AudioListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast throws if target is null or is not an AudioListActivity.
        val substitute = target as AudioListActivity
        substitute.isFromTaskList = substitute.intent.getBooleanExtra("isFromTaskList", substitute.isFromTaskList)
    }
}
