/*
 * Copies routing extras into PayAttentionToActivity during ARouter injection; the target has to be
 * that activity, or the cast throws.
 */
package com.beldavio.mine.ui.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `PayAttentionToActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as PayAttentionToActivity
    // A missing extra becomes "", and then loadStarsPage sends no requests.
    substitute.patientId = substitute.intent.getStringExtra("patientId") ?: ""
  }
}
