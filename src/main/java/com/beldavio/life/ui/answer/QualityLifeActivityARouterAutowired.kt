/*
 * Copies the intent extra "questionType" into QualityLifeActivity.questionType when inject is
 * called with that activity, keeping the field's current value if the extra is missing.
 */
package com.beldavio.life.ui.answer

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `QualityLifeActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as QualityLifeActivity
    substitute.questionType = substitute.intent.getIntExtra("questionType", substitute.questionType)
  }
}
