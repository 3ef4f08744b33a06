/*
 * Shows a title and description passed in as ARouter extras, applying each only when it is
 * non-null. Both the back button and the confirm button close the screen.
 */
package com.beldavio.life.ui.history

import com.beldavio.life.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import kotlinx.android.synthetic.main.life_activity_self_assessment_results_detail.*
import unnamed.clickNoRepeat as p

@Route(path = "/life/SelfAssessmentResultsDetailActivity")
class SelfAssessmentResultsDetailActivity : KMyLoadSirActivity(R.layout.life_activity_self_assessment_results_detail) {
  /**
   * These fields are filled by ARouter injection under their own names, and a null value leaves
   * the layout's text unchanged.
   */
  @Autowired @JvmField var mDesc: String? = null
  @Autowired @JvmField var mTitle: String? = null
  override fun initView() {
    ivBack.p { finish() }
    tvDialogConfirm.p { finish() }
    mTitle?.let { tvTitleClumn.text = it }
    mDesc?.let { tvRecertification.text = it }
  }

  override fun initData() {

  }
}
