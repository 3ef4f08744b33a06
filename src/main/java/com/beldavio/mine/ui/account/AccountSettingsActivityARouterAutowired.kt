/*
 * Sets hideMobile on an AccountSettingsActivity from the intent extra "hideMobile". If the extra
 * is absent, it keeps the field's current value, which defaults to false.
 */
package com.beldavio.mine.ui.account

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AccountSettingsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class
        .java)
    val substitute = target as AccountSettingsActivity
    substitute.hideMobile = substitute.intent.getBooleanExtra("hideMobile",
        substitute.hideMobile)
  }
}
