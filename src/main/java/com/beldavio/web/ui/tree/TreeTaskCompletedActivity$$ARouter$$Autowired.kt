/*
 * Fills TreeTaskCompletedActivity.treeEnergyValue from the string extra of the same name when
 * ARouter's autowiring calls inject with the activity.
 */
package com.beldavio.web.ui.tree

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TreeTaskCompletedActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast throws ClassCastException for any target that is not a
        // TreeTaskCompletedActivity, and a null target fails it too.
        val substitute = target as TreeTaskCompletedActivity
        // A missing "treeEnergyValue" extra keeps the empty default.
        substitute.treeEnergyValue =
            substitute.intent.getStringExtra("treeEnergyValue") ?: substitute.treeEnergyValue

    }
}
