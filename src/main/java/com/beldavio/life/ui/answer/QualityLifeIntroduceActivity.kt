/*
 * Shows an introduction step of a questionnaire (type 0 QOL assessment, type 1 anxiety self-test)
 * before the answer page. It reads the question from the "mQolQuestionDTO" extra and the position
 * from "currentIndex". initData fills in the question text and its first answer, and initView
 * wires the buttons and hides the back icon for type 1. Tapping the answer sends the first
 * answer's id, with the record id held by QualityLifeDataManager, to LifeQuestionService, whose
 * callback opens QualityLifeAnswerActivity at the same currentIndex and closes this screen.
 */
package com.beldavio.life.ui.answer

import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.views.click.CConstraintLayout
import com.beldavio.common.views.click.CImageView
import com.beldavio.mycommon.entity.response.QolQuestionDTO
import com.beldavio.mycommon.entity.response.QuestionDTO
import com.beldavio.mycommon.service.LifeQuestionService
import com.beldavio.mycommon.views.BorderTextView
import unnamed.QualityLifeDataManager
import unnamed.PromptDialog
import com.beldavio.life.R
import unnamed.hide
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.clickNoRepeat as p
import unnamed.setTextFont19_22
import unnamed.show

@Route(path = "/life/QualityLifeIntroduceActivity")
class QualityLifeIntroduceActivity : KMyLoadSirActivity(R.layout.life_activity_quality_life_introduce) {
    /**
     * Routed under "mQolQuestionDTO", unlike the "mQuestionDTO" key used for the guide and answer
     * pages, so callers must use this key.
     */
    @Autowired(name = "mQolQuestionDTO")
    @JvmField
    var questionDTO: QolQuestionDTO? = null

    /**
     * 类型 0（QOL评估） 1（焦虑自测）
     */
    @Autowired
    @JvmField
    var type: Int = 0

    /**
     * Forwarded unchanged to the answer page; stays 0 when the route supplies none.
     */
    @Autowired
    @JvmField
    var currentIndex: Int = 0

    override fun initView() {
        // Goes through onBackPressed so the icon gets the same type-based handling as the system
        // back action.
        findViewById<CImageView>(R.id.ivBack).p {
            onBackPressed()
        }

        findViewById<CConstraintLayout>(R.id.cclAnswer).p() {
            questionDTO?.run {
                val questionService: LifeQuestionService = ARouter.getInstance().build("/lifequestionservice/LifeQuestion").navigation() as LifeQuestionService
                // Requires answers to start with a QuestionDTO, or the index or the cast throws.
                val nextQuestionId = (answers[0]as QuestionDTO).id
                val userId = QualityLifeDataManager.getInstance().getQolRecordId()
                // Qualified so that type is the activity's field and not looked up on the
                // QolQuestionDTO receiver of run.
                questionService.answerQuestion(this@QualityLifeIntroduceActivity.type, nextQuestionId,userId) {
                    openAnswerPage(it)
                }
            }
        }
        setBackIconByType()
        setContentAnimation()
    }

    private fun openAnswerPage(result: QolQuestionDTO?) {
        ARouter.getInstance().build("/life/QualityLifeAnswerActivity")
            .withParcelable("mQuestionDTO", result)
            .withInt("type", type)
            .withInt("currentIndex", currentIndex)
            .navigation()
        // Closing after navigating keeps this introduction off the back stack.
        finish()
    }

    private fun setBackIconByType() {
        when (type) {
            0 -> {
                // QOL评估
                // 返回图标显示
                findViewById<CImageView>(R.id.ivBack).show()
            }

            1 -> {
                // 焦虑自测
                // 返回图标隐藏
                findViewById<CImageView>(R.id.ivBack).hide()
            }
        }
    }

    override fun initData() {
        questionDTO?.run {

            findViewById<BorderTextView>(R.id.btvContent).text = nextQuestion.content
            findViewById<TextView>(R.id.tvAnswer).text = (answers[0]as QuestionDTO).content

        }
    }


    /**
     * For type 0, back asks for confirmation before leaving; for any other type, back does
     * nothing.
     */
    override fun onBackPressed() {
        when (type) {
            0 -> {
                PromptDialog.Builder(this)
                    .setCancelable(false)
                    .setDismissOnClick(true)
                    .showTitle()
                    .showPositiveButton()
                    .showContent()
                    .showNegativeButton().setTitle(resources.getString(R.string.common_Warm_tips))
                    .setContent(resources.getString(R.string.life_exit_prompt_for_quality_of_life_assessment))
                    .setPositiveText(resources.getString(R.string.life_continue_evaluation))
                    .setNegativeText(resources.getString(R.string.life_confirm_exit))
                    .setSelectCallBack(object : PromptDialog.SelectCallBack {
                        override fun onSelect(status: Boolean) {
                            // A false status closes the screen; otherwise the assessment stays
                            // open.
                            if (!status)
                                finish()
                        }
                    }).show()
            }

        }
    }


    private fun setContentAnimation() {
        val textView = findViewById<BorderTextView>(R.id.btvContent)
        textView.setTextFont19_22()
    }
}
