/*
 * Copies the intent extras into the activity's fields: the parcelable "mVideoAudio", the string
 * "source", and "isFromTaskList", which keeps the field's current value when that extra is absent.
 * A missing "mVideoAudio" or "source" extra leaves that field null.
 */
package com.beldavio.video.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AcceptanceTherapyDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AcceptanceTherapyDetailActivity
        substitute.videoAudio = substitute.intent.getParcelableExtra("mVideoAudio")
        substitute.isFromTaskList = substitute.intent.getBooleanExtra("isFromTaskList",substitute.isFromTaskList)
        substitute.source = substitute.intent.getStringExtra("source")
    }
}
