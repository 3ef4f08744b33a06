/*
 * Runs a one-question-at-a-time questionnaire screen for two flows chosen by type: 0 for the
 * quality-of-life questionnaire and 1 for the GAD questionnaire. Each question object passes
 * through showAnswer, which uses its answer count to decide what happens. It either uploads the
 * stored answers, hands off to an introduction screen, or renders the question, numbers it with
 * currentIndex and records it in QualityLifeDataManager. Choosing an option stores the answer and
 * enables Next; Next asks LifeViewModel for the following question, whose LiveData result loops
 * back into showAnswer. When the commit status arrives, the matching results are fetched and a
 * result screen replaces this one.
 */
package com.beldavio.life.ui.answer

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.base.base.BaseApplication
import com.beldavio.life.R
import com.beldavio.life.adapter.QualityLifeAnswerAdapter
import com.beldavio.life.viewmodel.LifeViewModel
import com.beldavio.mycommon.activity.VoicePlayMvvmActivity
import com.beldavio.mycommon.callback.MscCallBack
import com.beldavio.mycommon.entity.response.QolQuestionDTO
import com.beldavio.mycommon.service.LifeQuestionService
import com.beldavio.mycommon.service.MscService
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.life_activity_quality_life_answer.*
import unnamed.PromptDialog
import unnamed.QualityLifeDataManager
import unnamed.ToastUtils
import unnamed.hide
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.clickNoRepeat as p
import unnamed.setTextFont23_25
import unnamed.show

/**
 * 【优质生活质量】答题界面
 */
@Route(path = "/life/QualityLifeAnswerActivity")
class QualityLifeAnswerActivity : VoicePlayMvvmActivity(R.layout.life_activity_quality_life_answer) {
    /**
     * Created on first use and scoped to this activity, so the observers registered in initData
     * and the requests sent from Next share one instance.
     */
    private val viewModel: LifeViewModel by lazy {
        ViewModelProvider(this).get(LifeViewModel::class.java)
    }
    /**
     * Holds the current question's options; each item's selected status is what dealWithNext reads
     * to find the chosen answer.
     */
    private val adapter: QualityLifeAnswerAdapter by lazy {
        QualityLifeAnswerAdapter()
    }
    /**
     * 第一个问题
     */
    @JvmField
    @Autowired(name = "mQuestionDTO")
    var questionDTO: QolQuestionDTO? = null

    /**
     * 答题流程类型
     * 0：提交生活质量问卷
     * 1：提交GAD问卷
     */
    @JvmField
    @Autowired
    var type: Int = 0

    /**
     * 当前展示问题
     */
    private var currentQolQuestion: QolQuestionDTO? = null

    /**
     * 当前的问题序号
     */
    @JvmField
    @Autowired
    var currentIndex: Int = 0

    /**
     * msc的回调
     */
    private var mscCallBack: MscCallBack = object : MscCallBack {
        // Only start, pause, resume and error change the voice indicator; events, buffering and
        // progress are ignored.
        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {}

        // Moves llVoicePlay from the loading state set in startPlayQuestion to playing once speech
        // actually begins.
        override fun onSpeakBegin() {
            llVoicePlay.playingVoice()
        }

        override fun onBufferProgress(
            percent: Int,
            beginPos: Int,
            endPos: Int,
            info: String?,
        ) {
        }

        override fun onSpeakPaused() {
            llVoicePlay.stopVoice()
        }

        override fun onSpeakResumed() {
            llVoicePlay.playingVoice()
        }

        override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
        }

        // An error returns the indicator to stopped, so it does not stay in the loading or playing
        // look.
        override fun onSpeakError(msg: String?) {
            llVoicePlay.stopVoice()
        }
    }

    override fun initView() {
        super.initView()
        // This layout manager is only the initial one; showAnswer replaces it for every question
        // according to its answer count.
        rvSelect.layoutManager = LinearLayoutManager(getActivity())
        rvSelect.adapter = adapter
        rvSelect.isNestedScrollingEnabled = false
        // Only taps on the option text view count as a selection; taps on other child views of an
        // item are ignored.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tvSelectOption) {
                dealWithSelect(position)
            }
        }
        // Both navigation buttons go through clickNoRepeat, imported as p; the handlers still
        // check the button alpha before acting.
        civPreviousQuestion.p {
            dealWithPrevious()
        }
        civNextQuestion.p {
            dealWithNext()
        }
        // The title bar back icon routes through onBackPressed, so it gets the same exit prompt;
        // in type 1 setMode hides it anyway.
        ctvTitle.getIvBack().setOnClickListener {
            onBackPressed()
        }
        llVoicePlay.p {
            startPlayQuestion()
        }
        setMode()
        initTextStyle()
    }

    /**
     * 处理选择答案
     */
    private fun dealWithSelect(position: Int) {
        // Marks only the tapped option as selected and raises Next to full alpha, which is what
        // lets dealWithNext proceed.
        resetQuestion(position = position)
        val question = currentQolQuestion
        if (question != null) {
            // The chosen answer object is stored under the id of the displayed question, taken
            // from getNextQuestion, not under currentIndex.
            QualityLifeDataManager
                .getInstance()
                .saveAnswer(question.getNextQuestion().getId(), question.getAnswers()[position])
        }
    }

    /**
     * 设置模式
     */
    private fun setMode() {
        // Type 0 lets the user leave through the back icon; type 1 hides it, and onBackPressed
        // also ignores type 1.
        when (type) {
            0 -> {
                //显示标题栏返回按钮
                ctvTitle.getIvBack().show()
            }
            1 -> {
                //隐藏标题栏返回按钮
                ctvTitle.getIvBack().hide()
            }
            else -> {

            }
        }
    }

    /**
     *开始播放问题
     */
    private fun startPlayQuestion() {
        // Does nothing until a question has been shown; otherwise the indicator shows loading
        // until onSpeakBegin fires.
        currentQolQuestion?.let {
            llVoicePlay.loadingVoice()
            // The speech service is looked up through ARouter on each tap and reads the question
            // text, with mscCallBack driving the indicator.
            val mscCall =
                ARouter.getInstance().build("/mscservice/Msc").navigation() as MscService
            mscCall.startSpeaking(it.getNextQuestion().getContent(), mscCallBack)
        }
    }

    /**
     * 处理前一题
     */
    private fun dealWithPrevious() {
        // Previous is dimmed to 0.6 on question 1, so any alpha other than 1 means there is
        // nothing to go back to and only a toast is shown.
        if (civPreviousQuestion.getAlpha() != 1f) {
            ToastUtils.showToast(
                BaseApplication.getInstance(),
                resources.getString(R.string.life_select_answer_previous)
            )
            return
        }
        pauseMsc()
        // The stored previous question is fetched by the current number before the index changes.
        val qolQuestionDTO = QualityLifeDataManager.getInstance().getPreviousQuestion(currentIndex)
        // Subtracts two because showAnswer adds one when it renders; for example, on question 3
        // the index becomes 1 and the question shown is numbered 2.
        currentIndex -= 2
        showQuestion(qolQuestionDTO)
    }

    /**
     * 处理下一题
     */
    private fun dealWithNext() {
        Logger.e("dealWithNext")
        // Next stays at 0.6 until an option is selected or a saved answer is restored, so a lower
        // alpha means no answer yet and a prompt toast is shown.
        if (civNextQuestion.getAlpha() != 1f) {
            ToastUtils.showToast(
                BaseApplication.getInstance(),
                resources.getString(R.string.life_select_answer_prompt)
            )
            return
        }
        pauseMsc()
        // Keeps the last selected index; resetQuestion leaves at most one selected, and -1 means
        // there is nothing to send.
        var selectPosition = -1
        adapter.data.forEachIndexed { index, qualityLifeAnswer ->
            if (qualityLifeAnswer.isSelectedStatus()) {
                selectPosition = index
            }
        }
        if (selectPosition > -1) {
            currentQolQuestion?.let {
                // Blocks further taps while the request is pending; Next becomes clickable again
                // when a new question renders or the error LiveData posts true.
                civNextQuestion.setClickable(false)
                getNextQuestion(it.getAnswers()[selectPosition].getId())
            }
        }
    }

    /**
     * 获取下一题
     */
    private fun getNextQuestion(answerId: String) {
        // Type 0 asks by answer template id; type 1 also passes a record id, read with the QoL
        // record getter. Any other type sends nothing and leaves Next unclickable.
        when (type) {
            0 -> {
                viewModel.getNextQuestionAndAnswerInfo(answerTemplateId = answerId)
            }
            1 -> {
                viewModel.getNextQuestionAndAnswer(
                    answerId = answerId,
                    gadRecordId = QualityLifeDataManager.getInstance().getQolRecordId()
                )
            }
            else -> {

            }
        }
    }

    /**
     * 重置选项选中状态：选择答案或回显已作答的答案时调用
     */
    private fun resetQuestion(position: Int) {
        // Every option's selected flag is rewritten, so only the option at position stays
        // selected; a position outside the list clears them all.
        adapter.data.forEachIndexed { index, qualityLifeAnswer ->
            qualityLifeAnswer.setSelectedStatus((position == index))
        }
        adapter.notifyDataSetChanged()
        // Full alpha here is the signal that dealWithNext checks.
        civNextQuestion.setAlpha(1f)
    }

    override fun initData() {
        //获取问题
        viewModel.mQolQuestionCreat.observe(this) {
            // Every question delivered by the view model is rendered through showQuestion.
            showQuestion(it)
        }
        //下一题按钮回到可以点击状态
        viewModel.mQolQuestionCreatError.observe(this) {
            // Only a true value re-enables Next; false leaves it blocked.
            setNextClickable(it)
        }
        viewModel.status.observe(this) {
            //提交完质量问卷调查，进入结果页面
            commitQuestionnaire(it)
        }
        // Runs after the observers are registered, so the question from the route argument takes
        // the same rendering path as later ones.
        showInitialQuestion()
    }

    /**
     * 显示初始问题
     */
    private fun showInitialQuestion() {
        // If the route supplied no question, nothing is shown until the view model delivers one.
        questionDTO?.let {
            this.currentQolQuestion = it
            showAnswer(it)
        }
    }

    /**
     * 显示问题
     */
    private fun showQuestion(result: QolQuestionDTO) {
        this.currentQolQuestion = result
        showAnswer(result)
    }

    /**
     * 设置下一题可点击状态
     */
    private fun setNextClickable(result: Boolean) {
        if (result) {
            //下一题按钮回到可以点击状态
            civNextQuestion.setClickable(true)
        }
    }

    /**
     * 上传所有答案
     */
    private fun upLoadAnswers() {
        // The upload data is built from what is stored up to currentIndex; other types upload
        // nothing.
        when (type) {
            //提交问题
            0 -> {
                viewModel.commitQolQuestionnaire(
                    QualityLifeDataManager.getInstance().getQolUpLoadData(currentIndex)
                )
            }
            //提交问题集
            1 -> {
                viewModel.commitGadQuestionnaire(
                    QualityLifeDataManager.getInstance().getGadUpLoadData(currentIndex)
                )
            }
            else -> {

            }
        }
    }

    /**
     * 判断是否是最后一个问题，如果是最后一道题目将图标更换为提交
     */
    private fun judgeWhetherTheLastQuestion(result: QolQuestionDTO) {
        // Both sides share currentIndex, so this is true only when the remaining count is 1; for
        // example, on question 5 with 1 remaining, 5 == 5 + 1 - 1 and the commit icon is shown.
        if (currentIndex == currentIndex + result.getRemainQuestionCount().toInt() - 1) {
            civNextQuestion.setImageResource(R.drawable.life_btn_commit)
        } else {
            civNextQuestion.setImageResource(R.drawable.life_btn_next_question)
        }
    }

    /**
     * 显示答案
     */
    private fun showAnswer(result: QolQuestionDTO) {
        // The answer count picks the branch: none means the questionnaire is finished, one sends
        // the item to the introduction screen, and more renders a normal question.
        when (result.getAnswers().size) {
            0 -> {
                upLoadAnswers()
            }
            1 -> {
                // The current type and index are forwarded so the introduction screen receives the
                // numbering state, and then this activity finishes.
                ARouter.getInstance().build("/life/QualityLifeIntroduceActivity")
                    .withParcelable("mQolQuestionDTO", result)
                    .withInt("type", type)
                    .withInt("currentIndex", currentIndex)
                    .navigation()
                finish()
            }
            else -> {
                //显示下一题问题
                currentIndex++
                tvContent.text =
                    "${currentIndex}." + result.getNextQuestion().getContent()
                if (result.getAnswers().size > 1) {
                    adapter.setList(result.getAnswers())
                }
                // Exactly seven answers get a two-column grid; any other count gets a single
                // column.
                when (result.getAnswers().size) {
                    4 -> {
                        //含有4个答案的
                        rvSelect.layoutManager = LinearLayoutManager(getActivity())
                    }
                    7 -> {
                        //含有7个答案的
                        rvSelect.layoutManager = GridLayoutManager(getActivity(), 2)
                    }
                    else -> {
                        rvSelect.layoutManager = LinearLayoutManager(getActivity())
                    }
                }
                //记录问题
                QualityLifeDataManager.getInstance().saveQuestion(currentIndex, result)
                //更改进度条
                qpvProgress.setProgress(
                    currentIndex,
                    currentIndex + result.getRemainQuestionCount().toInt() - 1
                )
                //切换变化上一题按钮和下一题按钮
                if (currentIndex == 1) {
                    // The progress set above uses current plus remaining minus one as its total;
                    // for example, question 3 with 4 remaining shows 3 of 6. Next starts dimmed in
                    // both branches, and only the answer restore below can raise it.
                    civPreviousQuestion.setAlpha(0.6f)
                    civNextQuestion.setAlpha(0.6f)
                } else {
                    civPreviousQuestion.setAlpha(1f)
                    civNextQuestion.setAlpha(0.6f)
                }
                // Reset here because dealWithNext disabled Next before requesting this question.
                civNextQuestion.setClickable(true)
                //验证是否答案已经作答
                verifyWhetherAnswerAnswered()
                //验证是否是最后一个问题
                judgeWhetherTheLastQuestion(result)
            }
        }
    }

    /**
     * 验证答案是否作答
     */
    private fun verifyWhetherAnswerAnswered() {
        // If an answer is stored for the current number, the option with the same id is
        // reselected, which also raises Next to full alpha. currentQolQuestion is set before each
        // call to showAnswer, so the non-null assertion holds on this path.
        QualityLifeDataManager.getInstance().getAnswer(currentIndex)?.let { answer ->
            currentQolQuestion!!.let {
                for (i in 0 until it.getAnswers().size) {
                    if (answer.getId() == it.getAnswers()[i].getId()) {
                        resetQuestion(i)
                        break
                    }
                }
            }
        }
    }

    /**
     * 提交完质量问卷调查，进入结果页面
     */
    private fun commitQuestionnaire(result: Boolean) {
        // Only a true status moves on; false leaves the user on this screen.
        when (type) {
            0 -> {
                if (result) {
                    val mscService =
                        ARouter.getInstance().build("/lifequestionservice/LifeQuestion")
                            .navigation() as LifeQuestionService
                    // Results are fetched by the stored record id; the result screen opens and
                    // this activity finishes only inside the callback.
                    mscService.getQolResults(QualityLifeDataManager.getInstance().getQolRecordId()) {
                        ARouter.getInstance().build("/life/QualityLifeResultNActivity")
                            .withParcelableArrayList("mQolResult", it).navigation()
                        finish()
                    }
                }
            }
            1 -> {
                if (result) {
                    val mscService =
                        ARouter.getInstance().build("/lifequestionservice/LifeQuestion")
                            .navigation() as LifeQuestionService
                    // The GAD flow opens its own result screen with a single result object instead
                    // of a list, again finishing only inside the callback.
                    mscService.getGadResults(QualityLifeDataManager.getInstance().getQolRecordId()) {
                        ARouter.getInstance()
                            .build("/life/SelfAssessmentResultNActivity")
                            .withParcelable("mGadResult", it).navigation()
                        finish()
                    }
                }
            }
            else -> {

            }
        }

    }

    override fun onBackPressed() {
        // super is not called, so for type 1 and any other value the back key has no effect.
        when (type) {
            0 -> {
                //添加弹窗
                PromptDialog.Builder(this)
                    .setCancelable(false)
                    .setAutoDismiss(true)
                    .showTitle()
                    .showNegativeButton()
                    .showContent()
                    .showPositiveButton().setTitle(resources.getString(R.string.common_Warm_tips))
                    .setContent(resources.getString(R.string.life_exit_prompt_for_quality_of_life_assessment))
                    .setPositiveText(resources.getString(R.string.life_continue_evaluation))
                    .setNegativeText(resources.getString(R.string.life_confirm_exit))
                    .setSelectCallBack(object : PromptDialog.SelectCallBack {
                        override fun onSelect(status: Boolean) {
                            // Only a false selection finishes the activity; a true one just lets
                            // the auto-dismissing dialog close.
                            if (!status) {
                                finish()
                            }
                        }
                    })
                    .show()
            }
        }
    }

    /**
     * Applies the shared text style to the question content view once, during setup.
     */
    private fun initTextStyle() {
        //设置文本样式
        tvContent.setTextFont23_25()
    }
}
