/*
 * Runs a chat-style questionnaire screen for one of two questionnaire types, chosen by
 * questionType (1 or 2). initData first subscribes to three LifeViewModel streams and then asks
 * for an unfinished record. If one exists, its answered items are replayed into the chat view and
 * answering continues from the last one; otherwise a new questionnaire is created. Each answer
 * picked in the chat view is sent through startTest, and the view model's reply is handed back to
 * the chat view. A speech service looked up through ARouter is started, paused, resumed and
 * destroyed along with the activity lifecycle.
 */
package com.beldavio.life.ui.answer

import com.beldavio.life.R

import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.life.viewmodel.LifeViewModel
import com.beldavio.life.widget.QualityLiftChatView
import com.beldavio.mycommon.entity.response.QolQuestionDTO
import com.beldavio.mycommon.service.MscService
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.PromptDialog
import unnamed.SubmitGuard
import androidx.lifecycle.ViewModelProvider
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * questionType is filled from the intent extra "questionType" by the matching Autowired injector;
 * it keeps 1 when the extra is absent.
 */
@Route(path = "/life/QualityLifeActivity")
class QualityLifeActivity : KMyLoadSirActivity(R.layout.life_activity_quality_life) {

    /***1生活质量问卷 2焦虑问卷**/
    @Autowired
    @JvmField
    var questionType: Int = 1

    /**
     * Scoped to this activity, so all observers and requests below share one LifeViewModel
     * instance.
     */
    private val viewModel by lazy { ViewModelProvider(this@QualityLifeActivity)[LifeViewModel::class.java] }

    /**
     * Record being answered, set by showAnswer or qolCreate. Its id goes with every answer and
     * becomes recordId for the result page; while it is null, startTest sends nothing.
     */
    private var mQolQuestion: QolQuestionDTO? = null

    /**
     * Set once a result page has been opened, so a repeated toResultInquire callback does not open
     * a second one.
     */
    private var jumpStatus = false

    override fun initView() {
        /***标题判断***/
        if (questionType == 2) {
            // Only type 2 replaces the title; type 1 keeps the layout's own text.
            findViewById<TextView>(R.id.tvTitle).text = resources.getString(R.string.life_anxious_self_test_assessment)
        }

        initMsc()

        findViewById<ImageView>(R.id.ivBack).onClick {
            quitAnswer()
        }
        findViewById<QualityLiftChatView>(R.id.qcvChat).setCallBack(object : QualityLiftChatView.ChooseAnswerCallBack {
            override fun toResultInquire() {
                toResultInquirePage()
            }

            override fun getAnswer(templateId: String) {
                startTest(templateId)
            }

        })
    }

    /**
     * Requests are sent only when SubmitGuard allows it and a record is loaded; a questionType
     * other than 1 or 2 sends nothing.
     */
    private fun startTest(templateId: String) {
        if (SubmitGuard.canSubmit()) {
            when (questionType) {
                1 -> {
                    mQolQuestion?.let { viewModel.qolAnswer(templateId, it.id) }
                }
                2 -> {
                    mQolQuestion?.let { viewModel.gadAnswer(templateId, it.id) }
                }
            }
        }
    }

    private fun initMsc() {
        // Each speech helper fetches the service again through the same route path instead of
        // keeping a reference.
        val service = ARouter.getInstance().build("/mscservice/Msc").navigation() as MscService
        service.initMsc(this)
    }

    private fun pauseMsc() {
        val service = ARouter.getInstance().build("/mscservice/Msc").navigation() as MscService
        service.onSpeakPaused()
    }

    private fun resumeMsc() {
        val service = ARouter.getInstance().build("/mscservice/Msc").navigation() as MscService
        service.onSpeakResumed()
    }

    private fun destroyMsc() {
        val service = ARouter.getInstance().build("/mscservice/Msc").navigation() as MscService
        service.onDestroy()
    }

    override fun initData() {
        // Observers are registered before inquireNotFinished runs, so its reply reaches
        // qolNotFinished.
        viewModel.mQolQuestion.observe(this) { qolNotFinished(it) }
        viewModel.mQolQuestionCreat.observe(this) { qolCreate(it) }
        viewModel.mQolAnswer.observe(this) { qolAnswer(it) }
        inquireNotFinished()
    }

    private fun inquireNotFinished() {
        when (questionType) {
            1 -> {
                viewModel.qolNotFinished()
            }
            2 -> {
                viewModel.gadNotFinished()
            }
        }
    }

    private fun createQuestions() {
        when (questionType) {
            1 -> {
                viewModel.qolCreate("2")
            }
            2 -> {
                viewModel.gadCreate()
            }
        }
    }

    /**
     * Each type checks its own unfinished flag. For example, type 2 with hasUnFinishedGad false
     * leads to gadCreate.
     */
    private fun qolNotFinished(result: QolQuestionDTO) {
        when (questionType) {
            1 -> {
                if (result.hasUnFinishedQol) {
                    showAnswer(result)
                } else {
                    createQuestions()
                }
            }
            2 -> {
                if (result.hasUnFinishedGad) {
                    showAnswer(result)
                } else {
                    createQuestions()
                }
            }
        }
    }

    private fun showAnswer(result: QolQuestionDTO) {
        mQolQuestion = result
        // Example: a detailList with three answered items is bound into the chat view, and
        // answering resumes with the third item's templateId. A null or empty list resumes with an
        // empty templateId.
        if (result.detailList != null && result.detailList.size > 0) {
            findViewById<QualityLiftChatView>(R.id.qcvChat).bindDataResult(result)
            startTest(result.detailList.last().templateId)

        } else {
            startTest("")
        }
    }

    /**
     * The record is stored after the chat view starts, so later answers carry this new record's
     * id.
     */
    private fun qolCreate(result: QolQuestionDTO) {
        findViewById<QualityLiftChatView>(R.id.qcvChat).startAnsweringQuestions(result)
        mQolQuestion = result
    }

    private fun qolAnswer(result: QolQuestionDTO?) {
        findViewById<QualityLiftChatView>(R.id.qcvChat).qolAnswer(result)
    }

    /**
     * finish() runs even when jumpStatus is already true, so the screen still closes on a repeated
     * call.
     */
    private fun toResultInquirePage() {
        if (!jumpStatus) {
            when (questionType) {
                1 -> {
                    jumpStatus = true
                    ARouter.getInstance().build("/life/QualityLifeResultActivity")
                        .withString("recordId", mQolQuestion!!.id)
                        .navigation()
                }
                2 -> {
                    jumpStatus = true
                    ARouter.getInstance().build("/life/SelfAssessmentResultActivity")
                        .withString("recordId", mQolQuestion!!.id)
                        .navigation()
                }
            }
        }
        finish()
    }

    override fun onPause() {
        super.onPause()
        pauseMsc()
    }

    override fun onResume() {
        super.onResume()
        resumeMsc()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyMsc()
        // The chat view is released after the speech service is torn down.
        findViewById<QualityLiftChatView>(R.id.qcvChat).release()
    }

    /**
     * 退出
     */
    private fun quitAnswer() {
        // The dialog cannot be cancelled, so the user must pick a button. The positive choice
        // (status true) only dismisses it, while the negative choice closes the screen.
        PromptDialog.Builder(this)
            .setCancelable(false)
            .setAutoDismiss(true).showContent().showPositiveButton().showNegativeButton()
            .setContent(resources.getString(R.string.life_quit_answer_tips))
            .setPositiveText(resources.getString(R.string.life_continue_answer))
            .setNegativeText(resources.getString(R.string.life_quit_decisively))
            .setSelectCallBack(object : PromptDialog.SelectCallBack {
                override fun onSelect(status: Boolean) {
                    if (status) {
                        return
                    }
                    finish()
                }
            })
            .show()
    }

    /**
     * The back key is consumed by returning true, so leaving always goes through the confirmation
     * dialog.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quitAnswer()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }
}
