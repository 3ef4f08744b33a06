/*
 * Copies the isFromTaskList and isShowTaskCompletedDialog extras from a MindSquareActivity's
 * intent into its fields, keeping each field's current value when the extra is absent.
 */
package com.beldavio.plaza.ui.square

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MindSquareActivity$$ARouter$$Autowired` : ISyringe {

  private var  serializationService: SerializationService? = null

  override fun inject(target: Any) {
      serializationService = ARouter.getInstance().navigation(SerializationService::class.java);
      // Any other target type makes this cast throw ClassCastException.
      val substitute = target as MindSquareActivity;
      substitute.isFromTaskList = substitute.intent.getBooleanExtra("isFromTaskList", substitute.isFromTaskList);
      substitute.isShowTaskCompletedDialog = substitute.intent.getIntExtra("isShowTaskCompletedDialog", substitute.isShowTaskCompletedDialog);
  }
}
