/*
 * Casts the target to PatientAddStepThreeActivity and copies the intent's "mTitle" string extra
 * into its mTitle field after looking up ARouter's SerializationService.
 */
package com.beldavio.patient.ui.add

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PatientAddStepThreeActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null
	
	override fun inject(target: Any) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		val substitute = target as PatientAddStepThreeActivity
		substitute.mTitle = substitute.intent.getStringExtra("mTitle")

	}
}
