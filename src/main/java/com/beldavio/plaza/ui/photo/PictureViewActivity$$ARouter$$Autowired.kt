/*
 * Copies the pictureResource list and the position index from the launching intent into a
 * PictureViewActivity. position keeps its current value when its extra is missing, while
 * pictureResource becomes null.
 */
package com.beldavio.plaza.ui.photo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PictureViewActivity$$ARouter$$Autowired`:ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PictureViewActivity
        // The cast checks only that the extra is an ArrayList, so element types are not verified;
        // a missing extra yields null.
        substitute.pictureResource = substitute.intent.getSerializableExtra("pictureResource") as ArrayList<String>?
        substitute.position = substitute.intent.getIntExtra("position", substitute.position)
    }
}
