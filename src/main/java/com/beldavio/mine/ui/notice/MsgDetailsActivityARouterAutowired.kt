/*
 * Fills MsgDetailsActivity's fields from its launch intent during ARouter injection. Missing title
 * or content strings become "". A missing messageInfo stays null, and then initData skips
 * bindMessageInfo.
 */
package com.beldavio.mine.ui.notice

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.mycommon.entity.response.MessageInfoDTO

public class `MsgDetailsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as MsgDetailsActivity
    substitute.mTitle = substitute.intent.getStringExtra("mTitle") ?: ""
    substitute.mContent = substitute.intent.getStringExtra("mContent") ?: ""
    // The key matches the Autowired name "messageInfo", and MessageInfoDTO has to be Parcelable
    // for this call.
    substitute.messageInfo = substitute.intent.getParcelableExtra<MessageInfoDTO>("messageInfo")
  }
}
