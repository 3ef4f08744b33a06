/*
 * Shows the opening screen of a questionnaire: type 0 is the QOL assessment and type 1 the anxiety
 * self-test. initData resets the shared QualityLifeDataManager, fills in the question and its
 * first answer from questionDTO, and stores the questionnaire id. initView wires the back and
 * answer buttons and picks the image by type. Tapping the answer sends the first answer's id and
 * the record id to LifeQuestionService, whose callback opens QualityLifeAnswerActivity at index 0
 * and then closes this screen.
 */
package com.beldavio.life.ui.answer

import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.views.ResizableImageView
import com.beldavio.common.views.click.CConstraintLayout
import com.beldavio.common.views.click.CImageView
import com.beldavio.mycommon.entity.response.QolQuestionDTO
import com.beldavio.mycommon.entity.response.QuestionDTO
import com.beldavio.mycommon.service.LifeQuestionService
import com.beldavio.mycommon.views.BorderTextView
import unnamed.QualityLifeDataManager
import com.beldavio.life.R
import unnamed.hide
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.clickNoRepeat as p
import unnamed.setTextFont19_22
import unnamed.show

@Route(path = "/life/QualityLifeGuideActivity")
class QualityLifeGuideActivity : KMyLoadSirActivity(R.layout.life_activity_quality_life_assessment) {

    /**
     * 类型 0（QOL评估） 1（焦虑自测）
     */
    @Autowired
    @JvmField
    var type: Int = 0

    /**
     * Filled from the route extra "mQuestionDTO". While it is null, the answer tap does nothing
     * and initData leaves both texts unset.
     */
    @Autowired(name = "mQuestionDTO")
    @JvmField
    var questionDTO: QolQuestionDTO? = null


    override fun initView() {

        findViewById<CImageView>(R.id.ivBack).p {
            finish()
        }


        findViewById<CConstraintLayout>(R.id.cclAnswer).p() {
            questionDTO?.run {
                submitAnswer()
            }
        }
        showTypeImage()

        setContentAnimation()
    }


    /**
     * Only reached through the null check in initView, so the !! holds. Requires answers to start
     * with a QuestionDTO, or the index or the cast throws.
     */
    private fun submitAnswer() {
        val questionService = ARouter.getInstance().build("/lifequestionservice/LifeQuestion").navigation() as LifeQuestionService
        val nextQuestionId = (questionDTO!!.answers[0] as QuestionDTO).id
        val userId = QualityLifeDataManager.getInstance().getQolRecordId()
        questionService.answerQuestion(type, nextQuestionId, userId) {
            openAnswerPage(it)
        }
    }

    /**
     * Calling finish() after navigating keeps this guide off the back stack, so leaving the answer
     * page does not return here.
     */
    private fun openAnswerPage(result: QolQuestionDTO?) {
        ARouter.getInstance().build("/life/QualityLifeAnswerActivity")
            .withParcelable("mQuestionDTO", result)
            .withInt("type", type)
            .withInt("currentIndex", 0)
            .navigation()
        finish()
    }

    private fun showTypeImage() {
        when (type) {
            0 -> {
                // QOL评估
                findViewById<CImageView>(R.id.ivBack).show()

                val assessment: ResizableImageView = findViewById(R.id.rivQualityLifeAssessment)
                assessment.setImageResource(R.drawable.life_quality_life_assessment)

            }

            1 -> {
                // 焦虑自测
                findViewById<CImageView>(R.id.ivBack).hide()
                val assessment: ResizableImageView = findViewById(R.id.rivQualityLifeAssessment)
                assessment.setImageResource(R.drawable.life_anxiety_self_test)

            }
        }
    }

    /**
     * Only type 0 lets the system back action close the screen. For type 1 or any other value back
     * is ignored, which matches the hidden back icon.
     */
    override fun onBackPressed() {
        when (type) {
            0 -> {
                super.onBackPressed()
            }


        }
    }


    override fun initData() {
        // Reset runs before setQolId, so the id stored below belongs to this questionnaire.
        QualityLifeDataManager.getInstance().reset()
        findViewById<BorderTextView>(R.id.btvContent).run {
            questionDTO?.run {
                text = nextQuestion.content
                // Qualified because inside run on the BorderTextView a bare findViewById would
                // search only that view's own children.
                this@QualityLifeGuideActivity.findViewById<TextView>(R.id.tvAnswer).text = (answers[0] as QuestionDTO).content
                QualityLifeDataManager.getInstance().setQolId(id)
            }
        }
    }


    private fun setContentAnimation() {
        val textView = findViewById<BorderTextView>(R.id.btvContent)
        textView.setTextFont19_22()
    }
}
