/*
 * Renders a question-and-answer chat: questions and picked answers go into a chat list, while the
 * bottom area offers either a single confirm button or a grid of options. Picks are posted through
 * a weakly held Handler to addChatData, which appends the reply, scrolls, and on scroll idle asks
 * the host for the next question through ChooseAnswerCallBack.getAnswer. The host feeds results
 * back via qolAnswer; after a delay they either show the next question with its answers or call
 * toResultInquire. Work that must wait for scrolling is parked in the task, animationTask and
 * getAnswerTask fields and run by the scroll listener, so each scroll consumes whatever was set
 * before it. Tapping a voice item speaks its text through an MscService, and only one item at a
 * time is marked as loading or playing.
 */
package com.beldavio.life.widget

import com.beldavio.life.R

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldavio.common.views.click.CTextView
import com.beldavio.mycommon.entity.response.QolQuestionDTO
import com.beldavio.mycommon.entity.response.QuestionDTO
import com.beldavio.mycommon.service.MscService
import com.beldavio.mycommon.views.SpiritSmoothScrollLayoutManager
import java.lang.ref.WeakReference
import unnamed.ChooseAdapter
import unnamed.LifeDialogueAdapter
import unnamed.NetworkUtils
import unnamed.PriorityLevel
import unnamed.PriorityRunnable
import unnamed.QuestionSelectAdapter
import com.beldavio.mycommon.callback.MscCallBack
import unnamed.TaskManager
import unnamed.ViewAnimator
import unnamed.VideoPlayerManager
import unnamed.gone
import com.alibaba.android.arouter.launcher.ARouter
import android.app.Activity
import unnamed.show

class QualityLiftChatView :  LinearLayout {

    /**
     * 打字机时间
     */
    private val animationTime = 2500L

    /**
     * 选项时间
     */
    private val chatSelectDelayTime = 1800L

    /**
     * 等待问题时间
     */
    private val chatLoadingDelayTime = 500L

    /**
     * 加载动画时间
     */
    private val loadingChooseDuration = 400L

    /**
     * Stays true until the first qolAnswer or startAnsweringQuestions call; while it is true,
     * qolAnswer waits only loadingChooseDuration (400 ms) instead of animationTime (2500 ms).
     */
    private var isFirst = true

    private lateinit var rvChat: RecyclerView

    private lateinit var llBottom: LinearLayout

    private lateinit var rvAnswer: RecyclerView

    private lateinit var tvDialogConfirm: CTextView


    /**
     * A Handler built with no looper argument binds to the looper of the thread that constructs
     * the view, so every message below runs there; the weak reference lets the view be collected
     * while delayed messages are still queued.
     */
    private val mHandler: Handler = WithoutLeakHandler(this)

    var task: Runnable? = null //recyclerView滑动后，所执行的操作

    var animationTask: Runnable? = null //recyclerView滑动后，执行的动画

    var getAnswerTask: Runnable? = null //recyclerView滑动后，再获取问题

    /**
     * Set when an option is picked and cleared only by dealWithAnswer with null or by showAnswer,
     * so further taps are ignored until the next answer arrives.
     */
    private var limitStatus = false //操作防抖阈值

    /**
     * Id of the single confirm answer; when it is empty, confirmSink falls back to the last chat
     * item's templateId.
     */
    private var templateId = ""

    private var qaAudio = ""

    /**
     * Index in the chat list of the item last tapped for speech; -1 means none, and the MSC
     * callbacks update whichever item it points at when they fire.
     */
    private var currentPlayIndex = -1


    companion object {

        /**
         * Message codes for mHandler; each what value maps to one branch of handleMessage.
         */
        const val CHAT_LOADING_CODE = 101
        const val CHAT_LOADING_DELAY = 102
        const val CHAT_LOADING_STATUS = 103
        const val CHAT_ADD_CHAT_DATA = 104
        const val CHAT_RUN_TASK = 105
        const val CHAT_RUN_ANIMATION_TASK = 106


        class WithoutLeakHandler(qualityLiftChatView: QualityLiftChatView) : Handler() {

            private val mQualityLiftChatView = WeakReference(qualityLiftChatView)

            override fun handleMessage(msg: Message) {
                // If the view has already been collected, the message is dropped.
                val chatView = mQualityLiftChatView.get() ?: return
                when (msg.what) {
                    CHAT_ADD_CHAT_DATA -> chatView.addChatData(msg.obj as QuestionDTO)
                    CHAT_LOADING_DELAY -> chatView.dealWithAnswer(msg.obj as QolQuestionDTO)
                    CHAT_LOADING_STATUS -> chatView.setBottomStatus(msg.obj as Boolean)
                    CHAT_LOADING_CODE -> chatView.showAnswer(msg.obj as QolQuestionDTO)
                    CHAT_RUN_TASK -> {
                        // The pending runnable is run through TaskManager at high priority and
                        // then cleared, so a later scroll does not run it again.
                        chatView.task?.let { TaskManager.getInstance().execute(PriorityRunnable(PriorityLevel.HIGH, it)) }
                        chatView.task = null
                    }
                    CHAT_RUN_ANIMATION_TASK -> {
                        chatView.animationTask?.let { TaskManager.getInstance().execute(PriorityRunnable(PriorityLevel.HIGH, it)) }
                        chatView.animationTask = null
                    }
                }
            }
        }
    }

    /**
     * Chat list adapter; its data is the running conversation, and the index-based methods below
     * read from it.
     */
    private val adapter: LifeDialogueAdapter by lazy {
        LifeDialogueAdapter()
    }

    /**
     * 选项集合
     */
    private val chooseAdapter: ChooseAdapter by lazy {
        // The lambda receives the tapped item's position within chooseAdapter.
        ChooseAdapter {
            dealWithChoose(it)
        }
    }

    /**
     * 量表选项集合
     */
    private val selectAdapter: QuestionSelectAdapter by lazy {
        QuestionSelectAdapter {
            dealWithSelect(it)
        }
    }

    var mCallBack: ChooseAnswerCallBack? = null

    fun setCallBack(callBack: ChooseAnswerCallBack) {
        this.mCallBack = callBack
    }

    /**
     * Taps are ignored with no network or while limitStatus is set; otherwise the option list is
     * hidden and the picked item, flagged for animation, is posted as chat data rather than added
     * directly.
     */
    private fun dealWithChoose(position: Int) {
        if (NetworkUtils.isNetworkAvailable()) {
            if (!limitStatus) {
                limitStatus = true
                hideChooseList()
                val message = Message()
                val data = chooseAdapter.getItem(position)
                data.isAnimator = true
                message.obj = data
                message.what = CHAT_ADD_CHAT_DATA
                mHandler.sendMessage(message)
            }
        }
    }

    /**
     * Same flow as dealWithChoose, for the seven-option scale grid.
     */
    private fun dealWithSelect(position: Int) {
        if (NetworkUtils.isNetworkAvailable()) {
            if (!limitStatus) {
                limitStatus = true
                hideChooseList()
                val message = Message()
                val data = selectAdapter.getItem(position)
                data.isAnimator = true
                message.obj = data
                message.what = CHAT_ADD_CHAT_DATA
                mHandler.sendMessage(message)
            }
        }
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Inflating with this as the root attaches the layout to the view itself, so the lookups below
     * search its children.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.life_quality_life_chat_view, this)
        rvChat = view.findViewById(R.id.rvChat)
        llBottom = view.findViewById(R.id.llBottom)
        rvAnswer = view.findViewById(R.id.rvAnswer)
        tvDialogConfirm = view.findViewById(R.id.tvDialogConfirm)
        tvDialogConfirm.setOnClickListener {
            confirmSink()
        }
        initAdapter()
        refreshAdapterLater()
    }

    /**
     * Clearing the play flags and redrawing wait until VideoPlayerManager runs the posted task;
     * release posts null to it.
     */
    private fun refreshAdapterLater() {
        VideoPlayerManager.getInstance().postTask {
            refreshAdapter()
        }
    }

    private fun refreshAdapter() {
        clearPlayingStatus()
        adapter.notifyDataSetChanged()
    }

    /**
     * 发送输入框
     */
    private fun confirmSink() {
        // Builds the user's reply from the confirm button text as a qaType 2 item; an empty
        // templateId makes the id come from the last chat item's templateId, while a set one is
        // used directly.
        if (NetworkUtils.isNetworkAvailable()) {
            hideConfirmButton()
            val animationData = QuestionDTO()
            animationData.qaType = 2
            animationData.isAnimator = true
            animationData.content = tvDialogConfirm.text.toString()
            animationData.qaAudio = qaAudio
            animationData.id = if (TextUtils.isEmpty(templateId)) {
                adapter.data.last().templateId
            } else {
                templateId
            }
            val message = Message()
            message.obj = animationData
            message.what = CHAT_ADD_CHAT_DATA
            mHandler.sendMessage(message)
        }
    }

    /**
     * Replaces the whole conversation with the history and jumps without animation to its last
     * item, so no scroll listener or pending task is involved.
     */
    fun bindDataResult(result: QolQuestionDTO) {
        adapter.setNewData(result.detailList)
        rvChat.scrollToPosition(adapter.itemCount - 1)
    }

    /**
     * A null result is still posted; dealWithAnswer then only resets the pick lock and the stored
     * answer fields.
     */
    fun qolAnswer(result: QolQuestionDTO?) {
        val msg = Message()
        msg.what = CHAT_LOADING_DELAY
        msg.obj = result
        if (isFirst) {
            isFirst = false
            mHandler.sendMessageDelayed(msg, loadingChooseDuration)
        } else {
            mHandler.sendMessageDelayed(msg, animationTime)
        }
    }

    /**
     * 开始答题逻辑
     */
    fun startAnsweringQuestions(result: QolQuestionDTO) {
        // Clearing isFirst makes later qolAnswer calls wait the full animationTime.
        isFirst = false
        val questions = ArrayList<QuestionDTO>()
        result.nextQuestion.isAnimator = true
        questions.add(result.nextQuestion)
        adapter.setNewData(questions)
        smoothMoveToLast()
        val answers = result.answers
        tvDialogConfirm.text = answers.first().content
        templateId = answers.first().id
        qaAudio = answers.first().qaAudio
        // Run by the scroll listener after the scroll to the first question settles, this shows
        // the confirm button about 1800 + 500 = 2300 ms after the scroll goes idle.
        task = Runnable {
            sendLoadingStatus(false)
        }
        animationTask = Runnable {
            startAnimation()
        }
    }

    /**
     * The context is cast to Activity for the layout manager, so the view must be created with an
     * Activity context.
     */
    private fun initAdapter() {
        rvChat.layoutManager = SpiritSmoothScrollLayoutManager(context as Activity)
        rvChat.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // A tap on an item that is still loading is ignored; any other item that is
                // loading or playing is reset first, so only one item shows a play state.
                R.id.llVoicePlay -> {
                    if (adapter.data[position].isPlayerLoading){
                        return@setOnItemChildClickListener
                    }
                    if (currentPlayIndex >=0 && currentPlayIndex  < adapter.data.size && (adapter.data[currentPlayIndex].isPlayerLoading || adapter.data[currentPlayIndex].isPlaying )){
                        adapter.data[currentPlayIndex].isPlayerLoading = false
                        adapter.data[currentPlayIndex].isPlaying = false
                        adapter.notifyItemChanged(currentPlayIndex)
                    }
                    currentPlayIndex = position
                    adapter.data[currentPlayIndex].isPlayerLoading = true
                    adapter.notifyItemChanged(currentPlayIndex)
                    // The item's text content is what gets spoken.
                    val content =  adapter.data[position].content
                    startMsc(content)
                }
            }
        }
    }

    /**
     * The MscService is looked up by its ARouter path on each call and given mscCallBack.
     */
    private fun startMsc(content: String) {
        (ARouter.getInstance().build("/mscservice/Msc").navigation() as MscService).startSpeaking(content,mscCallBack)
    }

    /**
     * The callbacks act on currentPlayIndex as it stands when they fire, so after a newer tap they
     * update the newer item.
     */
    private val mscCallBack = object : MscCallBack {
        override fun onSpeakBegin() {
            adapter.data[currentPlayIndex].isPlayerLoading = false
            adapter.data[currentPlayIndex].isPlaying = true
            adapter.notifyItemChanged(currentPlayIndex)
        }

        override fun onBufferProgress(
            percent: Int,
            beginPos: Int,
            endPos: Int,
            info: String?
        ) {

        }

        override fun onSpeakPaused() {

        }

        override fun onSpeakResumed() {

        }

        override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {

        }

        // An error clears both flags, so the item can be tapped again.
        override fun onSpeakError(str: String?) {
            adapter.data[currentPlayIndex].isPlayerLoading = false
            adapter.data[currentPlayIndex].isPlaying = false
            adapter.notifyItemChanged(currentPlayIndex)
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {

        }

    }

    /**
     * Only isPlaying is cleared; isPlayerLoading flags are kept.
     */
    private fun clearPlayingStatus() {
        adapter.data.forEach {
            it.isPlaying = false
        }
    }

    /**
     * Cancels every queued handler message and removes the scroll listener, so delayed tasks and
     * the next-question request stop once this is called.
     */
    fun release() {
        VideoPlayerManager.getInstance().clear()
        VideoPlayerManager.getInstance().postTask(null)
        rvChat.removeOnScrollListener(onScrollListener)
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The target position is data.size, for example 5 when items 0 to 4 exist; an empty list
     * neither scrolls nor registers the listener.
     */
    private fun smoothMoveToLast() {
        if (adapter.data.size > 0) {
            smoothMoveToPosition(rvChat, adapter.data.size)
        }
    }


    /**
     * Null resets the pick lock so the user can choose again; a result with a next question is
     * shown, and one without ends the chat through toResultInquire.
     */
    private fun dealWithAnswer(result: QolQuestionDTO?) {
        if (result == null) {
            limitStatus = false
            templateId = ""
            qaAudio = ""
        } else {
            if (result.isHasNextQuestion) {
                showAnswer(result)
            } else {
                mCallBack?.toResultInquire()
            }
        }
    }

    /**
     * The bottom area switches 500 ms after this call: true shows the option grid, false shows the
     * confirm button.
     */
    private fun sendLoadingStatus(status: Boolean) {
        val msg = Message()
        msg.what = CHAT_LOADING_STATUS
        msg.obj = status
        mHandler.sendMessageDelayed(msg, chatLoadingDelayTime)
    }

    /**
     * The scroll listener consumes these runnables once the scroll to the new item settles:
     * getAnswerTask asks the host for the answer to data.id at once, and animationTask reveals the
     * item 400 ms later.
     */
    private fun addChatData(data: QuestionDTO) {
        animationTask = Runnable {
            startAnimation()
        }
        getAnswerTask = Runnable {
            mCallBack?.getAnswer(data.id)
        }
        adapter.addData(data)
        smoothMoveToLast()
    }

    /**
     * Clears the lock and the stored answer first, then picks the bottom layout by answer count: 1
     * fills the confirm button, 4 uses a two-column chooseAdapter grid, 7 uses a five-column
     * selectAdapter grid; other counts leave the bottom unchanged and set no new task.
     */
    private fun showAnswer(result: QolQuestionDTO) {
        limitStatus = false
        templateId = ""
        qaAudio = ""

        if (result.answers != null) {
            when (result.answers.size) {
                1 -> {
                    val answers = result.answers
                    tvDialogConfirm.text = answers.first().content
                    templateId = answers.first().id
                    qaAudio = answers.first().qaAudio
                    task = Runnable {
                        sendLoadingStatus(false)
                    }
                }
                4 -> {
                    rvAnswer.layoutManager = GridLayoutManager(context, 2)
                    chooseAdapter.setNewData(result.answers)
                    rvAnswer.adapter = chooseAdapter
                    task = Runnable {
                        sendLoadingStatus(true)
                    }
                }
                7 -> {
                    rvAnswer.layoutManager = GridLayoutManager(context, 5)
                    selectAdapter.setNewData(result.answers)
                    rvAnswer.adapter = selectAdapter
                    task = Runnable {
                        sendLoadingStatus(true)
                    }
                }
            }
        }
        // The next question is appended flagged for animation; the scroll to it triggers both the
        // bottom-area task and the reveal.
        result.nextQuestion.isAnimator = true
        animationTask = Runnable {
            startAnimation()
        }
        adapter.addData(result.nextQuestion)
        smoothMoveToLast()
    }

    private fun startAnimation() {
        // Forced onto the UI thread because the handler posts this through TaskManager.
        post {
            // The flag is cleared before the view is animated; if the last row is not laid out,
            // getViewByPosition yields null and only the flag changes.
            adapter.data.last().isAnimator = false
            adapter.getViewByPosition(adapter.data.size - 1, R.id.clAnimationContent
            )?.run {
                this.visibility = View.VISIBLE
                // The content slides up from 20 dp below its place to its resting position.
                ViewAnimator.translateY(this, this@QualityLiftChatView.resources.getDimension(R.dimen.base_dp_20), 0f)
            }

        }
    }

    private fun setBottomStatus(status: Boolean) {
        applyBottomStatus(status)
    }

    /**
     * True shows the option grid and hides the confirm button, false does the reverse; both paths
     * animate llBottom from an offset of its own height back to 0.
     */
    private fun applyBottomStatus(status: Boolean) {
        if (status) {
            rvAnswer.show()
            tvDialogConfirm.gone()
            slideBottomIn()
        } else {
            rvAnswer.gone()
            tvDialogConfirm.show()
            slideBottomOut()
        }
    }

    private fun hideConfirmButton() {
        tvDialogConfirm.gone()
    }

    private fun slideBottomIn(){
        ViewAnimator.translateY(llBottom, llBottom.height*1.0f, 0f)
    }

    private fun slideBottomOut(){
        ViewAnimator.translateY(llBottom, llBottom.height*1.0f, 0f)
    }

    private fun hideChooseList() {
        rvAnswer.gone()
    }

    /**
     * The listener removes itself on the first idle state, so each smoothMoveToPosition call
     * handles one scroll; pending work then fires with its delay, 1800 ms for task and 400 ms for
     * animationTask.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.removeOnScrollListener(this)
                if (task != null) {
                    mHandler.sendEmptyMessageDelayed(
                        CHAT_RUN_TASK,
                        chatSelectDelayTime
                    )
                }
                if (animationTask != null) {
                    mHandler.sendEmptyMessageDelayed(
                        CHAT_RUN_ANIMATION_TASK,
                        loadingChooseDuration
                    )
                }
                if (getAnswerTask != null) {
                    // getAnswerTask runs with no delay and is cleared after it is handed to
                    // TaskManager.
                    TaskManager.getInstance().execute(PriorityRunnable(PriorityLevel.HIGH, getAnswerTask!!))
                    getAnswerTask = null
                }
            }
        }
    }

    /**
     * Implemented by the host: getAnswer receives the id of the reply just added, and
     * toResultInquire is called when no question follows.
     */
    interface ChooseAnswerCallBack {

        fun toResultInquire()

        fun getAnswer(templateId: String)
    }

    /**
     * 滚动到指定位置，滚动停止后再执行待处理的任务
     */
    private fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int) {
        // Removing the listener before adding it keeps only one registration.
        mRecyclerView.removeOnScrollListener(onScrollListener)
        mRecyclerView.addOnScrollListener(onScrollListener)
        // These are the positions of the first and last attached children, used to choose between
        // scrolling to the position and scrolling by pixels.
        val firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        val lastItem = mRecyclerView.getChildLayoutPosition(
            mRecyclerView.getChildAt(mRecyclerView.childCount - 1)
        )
        // With firstItem 3 and lastItem 7, position 2 scrolls to that item, position 5 scrolls by
        // the top of child 2, and position 8 scrolls to that item.
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position)
        } else if (position <= lastItem) {
            val movePosition = position - firstItem
            if (movePosition >= 0 && movePosition < mRecyclerView.childCount) {
                val top = mRecyclerView.getChildAt(movePosition).top
                mRecyclerView.smoothScrollBy(0, top)
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position)
        }

    }
}
