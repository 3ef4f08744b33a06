/*
 * Reads the int intent extra "videoGroupTypeData" into a VideoListActivity, keeping the field's
 * current value (0 by default) when the extra is absent; it also fetches and stores ARouter's
 * SerializationService.
 */
package com.beldavio.video.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast throws if target is null or is not a VideoListActivity.
        val substitute = target as VideoListActivity
        substitute.videoGroupTypeData = substitute.intent.getIntExtra("videoGroupTypeData", substitute.videoGroupTypeData)
    }
}
