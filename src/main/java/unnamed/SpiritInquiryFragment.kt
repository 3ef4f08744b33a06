/*
 * Runs a scripted question-and-answer chat. Rows come from the inquiry service or the view model,
 * and some of them are expanded into several rows. A Handler message loop then shows them one at a
 * time, and the last shown row or the user's chosen answer is sent back to get the next step. For
 * a typical batch the flow is: showDetailListRecord or dealWithDeerDialogueInfo posts
 * MSG_REFRESH_LIST, which runs showAnswerAnim; it alternates with showLoadingWx until
 * MSG_SINGLE_ITEM and MSG_SEND_REQUEST reach viewModel.enquiryRecordNext, whose observer calls
 * handleNextData again. When the last row of a batch has contentType 2, answer options are shown
 * instead, and a picker fills selectedDetail before showNextQuestion sends it. The flags
 * bottomVisible and continueChat, together with selectedDetail and currentPlayIndex, are shared by
 * all of these steps and decide which path each one takes.
 */
package unnamed

import kotlin.collections.forEachIndexed
import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.base.base.BaseApplication
import com.beldavio.mycommon.callback.MscCallBack
import com.beldavio.mycommon.entity.response.CommonResponseAnyDTO
import com.beldavio.mycommon.entity.response.DeerDialogueInfoDTO
import com.beldavio.mycommon.entity.response.DrugsListEntity
import com.beldavio.mycommon.entity.response.EnquiryRecordEntity
import com.beldavio.mycommon.event.CloseDialogEvent
import com.beldavio.mycommon.event.RefreshDataEvent
import com.beldavio.mycommon.service.ElfDialogueService
import com.beldavio.mycommon.service.InquirieService
import com.beldavio.mycommon.service.MscService
import com.beldavio.mycommon.views.MyRefreshHeader
import com.beldavio.mycommon.views.SpiritSmoothScrollLayoutManager
import com.beldavio.mycommon.views.autoflowlayout.AutoFlowLayout
import com.beldavio.patient.R
import com.beldavio.patient.entity.request.EnquiryRecordDTO
import com.beldavio.patient.entity.response.EffectListEntity
import com.beldavio.patient.entity.response.VideoItemEntity
import com.beldavio.patient.ui.spirit.SpiritInquiryActivity
import com.beldavio.patient.viewmodel.SpiritViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.patient_fragment_spirit_inquiry.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * The no-argument constructor is the one the framework calls when it recreates the fragment. The
 * secondary constructor therefore puts its values into arguments, which are restored on
 * recreation, instead of into fields.
 */
class SpiritInquiryFragment() :
    BaseLayoutFragment(R.layout.patient_fragment_spirit_inquiry) {
    /**
     * chatType and resumeRecord read these keys lazily, and initView reads continueChat, so the
     * three values must be stored before the fragment is attached.
     */
    constructor(type: Int, continueChat: Boolean, resumeRecord: Boolean) : this() {
        arguments = Bundle().apply {
            putInt("type", type)
            putBoolean("continueChat", continueChat)
            putBoolean("resumeRecord", resumeRecord)
        }
    }

    /**
     * Message codes for the chat's staged steps; WithoutLeakHandler.handleMessage maps each of the
     * nine codes to one fragment method.
     */
    companion object {
        const val MSG_REFRESH_LIST = 101
        const val MSG_APPEND_LIST = 102
        const val MSG_SINGLE_ITEM = 103
        const val MSG_SCROLL_TOP = 104
        const val MSG_SCROLL_BOTTOM = 105
        const val MSG_SEND_REQUEST = 106
        const val MSG_SELECT_DATA = 107
        const val MSG_CLOSE_WINDOW = 108
        const val MSG_SHOW_EFFECTS = 109

        /**
         * Holds the fragment only through a WeakReference, so delayed messages still in the queue
         * do not keep a finished fragment reachable. Handler() binds to the looper of the thread
         * that builds the fragment.
         */
        class WithoutLeakHandler(service:SpiritInquiryFragment):Handler(){
            private var mService = WeakReference(service)

            override fun handleMessage(msg: Message) {
                // Once the fragment has been collected, the message is dropped.
                mService.get()?:return
                val service = mService.get()!!
                when (msg.what) {
                    // MSG_APPEND_LIST carries the rows not yet shown. showLoadingWx waits
                    // waitDelay and then reposts them as MSG_REFRESH_LIST.
                    MSG_APPEND_LIST ->{
                        val list = msg.obj as MutableList<EnquiryRecordEntity.DetailListDTO>
                        service.showLoadingWx(list)
                    }
                    // This list has exactly one row, the row showAnswerAnim just added, because
                    // showAnswerAnim posts MSG_SINGLE_ITEM only when size is 1. That shown row
                    // becomes the request for the next step. Example: for [A, B, C], A, B and C
                    // appear in turn, then C is sent through sendSelectedData(false, C).
                    MSG_SINGLE_ITEM ->{
                        val detailList = msg.obj as MutableList<EnquiryRecordEntity.DetailListDTO>
                        service.sendSelectedData(false,detailList[detailList.size -1])
                    }
                    MSG_SEND_REQUEST->{
                        val dto = msg.obj as EnquiryRecordDTO
                        service.requestNextStep(dto)
                    }
                    MSG_SELECT_DATA->{
                        val dto = msg.obj as EnquiryRecordEntity.DetailListDTO
                        service.sendSelectedEntity(dto)
                    }
                    MSG_CLOSE_WINDOW->{
                        service.answerOver()
                    }
                    MSG_SHOW_EFFECTS->{
                        val list = msg.obj as MutableList<EnquiryRecordEntity.DetailListDTO>
                        service.handleNextData(list)
                    }
                    MSG_SCROLL_TOP ->{
                        service.setScrollBottom(false)
                    }
                    MSG_SCROLL_BOTTOM ->{
                        service.answerAnimIn()
                    }
                    MSG_REFRESH_LIST ->{
                        val list = msg.obj as MutableList<EnquiryRecordEntity.DetailListDTO>
                        service.showAnswerAnim(list)
                    }
                }
            }
        }
    }
    /**
     * The answer being built. selectData or dealWithDeerDialogueInfo sets it, a picker callback
     * writes content and extParam into it, and showNextQuestion posts it.
     */
    private var selectedDetail: EnquiryRecordEntity.DetailListDTO? = null
    /**
     * Animators returned by the answer-in animation, kept so onDestroy can cancel them.
     */
    private var valueAnimators: ArrayList<Animator>? = null
    private var handler: Handler = WithoutLeakHandler(this)
    /**
     * Delays in milliseconds: itemDelay follows each shown row, waitDelay comes before the next
     * row or request, and closeDelay comes before answerOver.
     */
    private val itemDelay = 1000L
    private val waitDelay = 900L
    private val closeDelay = 500L
    private val drugRequestCode = 121
    /**
     * Request code used when opening the step-three screen; onActivityResult matches it to fill in
     * the answer.
     */
    private val stepThreeRequestCode = 131
    /**
     * True while the answer area counts as open and accepts taps. closeWindow sets it to false and
     * hideLoadingWx sets it back to true. Taps on answers and on the confirm button are ignored
     * while it is false.
     */
    private var bottomVisible = true
    /**
     * Index into mAdapterAnswerDialogData of the chip picked in the flow layout; -1 means none is
     * picked and confirm does nothing.
     */
    var selectedAnswerPosition = -1  //选择的位置
    /**
     * Chat row whose text was last sent to speech; -1 until the first voice tap.
     */
    private var currentPlayIndex = -1
    /**
     * Options shown in the flow layout when a batch has more than three, kept so the confirm
     * button can look up the picked one.
     */
    var mAdapterAnswerDialogData = ArrayList<EnquiryRecordEntity.DetailListDTO>()
    val adapterAnswerDialog by lazy {
        DialogSelectAdapter()
    }
    /**
     * requireView fails before the view exists, so the first access must come after view creation;
     * setFontMode in initView is that first access.
     */
    private val autoFlowLayoutAnswer : AutoFlowLayout<EnquiryRecordEntity.DetailListDTO> by lazy {
        requireView().findViewById(R.id.autoFlowLayoutAnswer)
    }

    val adapter by lazy {
        ChatAdapter()
    }

    val answerAdapter by lazy {
        AnswerAdapter()
    }

    /**
     * Scoped to this fragment, so its LiveData observers and requests belong to this chat screen.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[SpiritViewModel::class.java]
    }
    /**
     * 1 and 2 load unread or history records and allow pull-to-refresh. 3 and 4 create or continue
     * a record with a fixed create id. Any other value loads nothing.
     */
    private val chatType by lazy { requireArguments().getInt("type") }

    override fun getTitleResId(): Int = R.string.patient_spirit_inquiry_title

    /**
     * Read from arguments in initView and switched to true by the scroll listener in
     * showDetailListRecord. While it is false, closeWindow hides without animation and
     * setScrollBottom aims at row 0.
     */
    private var continueChat = false

    private val resumeRecord by lazy { requireArguments().getBoolean("resumeRecord") }
    /**
     * Passed to enquiryRecordCreate, enquiryRecordContinue and onEnquiryEnd; initData overwrites
     * it for each chatType.
     */
    var mCreateId = "FIRST_ENTER_APP"
    private var mPageNumber = 1
    private var mPageSize = 20
    /**
     * First argument of every getDeerDialogueInfo call; initData sets it to 1 or 2 to match
     * chatType.
     */
    private var mType = 2
    /**
     * Speech callbacks. Only begin and error change rows: both clear the loading flag, begin marks
     * the row as playing and error marks it as not playing. The other callbacks are empty.
     */
    private var mscCallBack: MscCallBack = object: MscCallBack {
        override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?) {
        }
        override fun onSpeakPaused() {
        }
        override fun onSpeakResumed() {
        }
        override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
        }
        override fun onSpeakError(msg: String?) {
            // currentPlayIndex here is the row set by the most recent voice tap before startMsc
            // ran.
            adapter.data[currentPlayIndex].isPlayerLoading = false
            adapter.data[currentPlayIndex].isPlayer = false
            adapter.notifyItemChanged(currentPlayIndex)
        }
        override fun onSpeakBegin() {
            adapter.data[currentPlayIndex].isPlayerLoading = false
            adapter.data[currentPlayIndex].isPlayer = true
            adapter.notifyItemChanged(currentPlayIndex)
        }
        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
        }
    }

    /**
     * Sets up three lists: rvChat holds the conversation, rvAnswer shows up to three answer
     * options vertically, and recyclerView shows the dialog grid in two columns.
     */
    private fun initRecycleView() {
        rvChat.layoutManager = SpiritSmoothScrollLayoutManager(requireActivity())
        rvChat.adapter = adapter
        rvAnswer.layoutManager = LinearLayoutManager(requireActivity())
        rvAnswer.adapter = answerAdapter
        recyclerView.layoutManager = GridLayoutManager(requireActivity(),2)
        recyclerView.adapter = adapterAnswerDialog
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.llVoicePlay) {
                // A row still waiting for speech to start ignores further taps.
                if (this.adapter.data[position].isPlayerLoading) {
                    return@setOnItemChildClickListener
                }
                // Clears the flags of the previously tapped row, so only the newly tapped row
                // shows a loading or playing state.
                if (currentPlayIndex >= 0 && currentPlayIndex < adapter.data.size
                    && (this.adapter.data[currentPlayIndex].isPlayerLoading || this.adapter.data[currentPlayIndex].isPlayer)) {
                    this.adapter.data[currentPlayIndex].isPlayerLoading = false
                    this.adapter.data[currentPlayIndex].isPlayer = false
                    this.adapter.notifyItemChanged(currentPlayIndex)
                }
                currentPlayIndex = position
                var content = this.adapter.data[position].content
                // For these types the spoken text is the expanded row's extParamN, which can
                // contain "#FontMode#" markers inserted during expansion. The markers are removed
                // here so they are not read aloud.
                when (this.adapter.data[position].type) {
                    41, 53, 253, 353 -> {
                        content = this.adapter.data[position].extParamN.replace("#FontMode#", "")
                    }
                }
                // With empty text nothing is spoken, but currentPlayIndex already points to this
                // row.
                if (TextUtils.isEmpty(content)) {
                    return@setOnItemChildClickListener
                }
                // Marked as loading after the request starts; onSpeakBegin later switches the row
                // to playing.
                startMsc(content)
                this.adapter.data[currentPlayIndex].isPlayerLoading = true
                this.adapter.notifyItemChanged(currentPlayIndex)
            }
        }
        // Ignored between closeWindow and the next hideLoadingWx, so an answer cannot be sent
        // twice while the next step is pending.
        answerAdapter.setOnItemChildClickListener { _, _, position ->
            if (!bottomVisible) {
                return@setOnItemChildClickListener
            }
            val item = answerAdapter.data[position]
            selectData(item)
        }
        adapter.setShowTimeEnabled(true)
        adapter.timeFormatter = TimeFormatter()
        // Only the unread and history chats (types 1 and 2) can pull to load older records.
        if(chatType == 1 || chatType == 2){
            refreshLayout.setRefreshHeader(MyRefreshHeader(requireContext()))
            refreshLayout.setEnableRefresh(true)
            refreshLayout.setOnRefreshListener {
                mPageNumber++
                requestInquiryList(true)
            }
        }else{
            refreshLayout.setEnableRefresh(false)
        }
    }

    /**
     * isHistory true loads records older than the first row on screen, using that row's recordId
     * as the anchor. false passes 0 to get the latest unread or history data. Both pass the result
     * to dealWithDeerDialogueInfo and forward it to the activity.
     */
    private fun requestInquiryList(isHistory:Boolean) {
        if(isHistory){
            val adapterData = adapter.data
            // Without rows there is no anchor id, so the refresh ends at once.
            if(adapterData == null || adapterData.isEmpty()){
                refreshLayout.finishRefresh()
                return
            }
            val service = ARouter.getInstance()
                .build("/service/InquirieService")
                .navigation() as InquirieService
            service.getDeerDialogueInfo(mType,adapter.data.first().recordId.toInt() ,object:DeerDialogueInfoCallback{
                override fun deerDialogueInfoResult(result: DeerDialogueInfoDTO) {
                    dealWithDeerDialogueInfo(result,true)
                    (activity as SpiritInquiryActivity).setUnReadData(result)
                }

                override fun deerDialogueInfoError() {
                    // Ends the refresh spinner so the user can pull again after a failure.
                    refreshLayout.finishRefresh()
                }
            })
        }else{
            val service = ARouter.getInstance()
                .build("/service/InquirieService")
                .navigation() as InquirieService
            service.getDeerDialogueInfo(mType, 0,object:DeerDialogueInfoCallback{
                override fun deerDialogueInfoResult(result: DeerDialogueInfoDTO) {
                    dealWithDeerDialogueInfo(result,false)
                    (activity as SpiritInquiryActivity).setUnReadData(result)
                }
                override fun deerDialogueInfoError() {
                }
            })
        }
    }

    override fun initView() {
        // Must be read before any list is shown, because showDetailListRecord and closeWindow
        // branch on it.
        continueChat = requireArguments().getBoolean("continueChat")
        initRecycleView()
        llSelectDialog.gone()
        tvDialogConfirm.onClick {
            if (!bottomVisible) {
                return@onClick
            }
            // Guards against -1 (nothing picked) and against a position from an earlier, longer
            // option list.
            if(selectedAnswerPosition >= 0 && selectedAnswerPosition < mAdapterAnswerDialogData.size){
                selectData(mAdapterAnswerDialogData[selectedAnswerPosition])
            }
        }
        // Also sets the flow layout's padding; this is the first access to autoFlowLayoutAnswer.
        setFontMode()
    }

    override fun initData() {
        // A newly created or continued record is shown with animation allowed.
        viewModel.enquiryRecordCreateData.observe(this) {
            showCreateSuccess(it, true)
        }
        viewModel.enquiryRecordNextData.observe(this) {
            handleNextData(it)
        }
        viewModel.effectsSpiritListInfo.observe(this){
            showSelectEffects(it)
        }
        viewModel.pageStatus.observe(this) {
            // Status 4 reopens the answer area; sendSelectedEntity also sets status 4 when the
            // dialogue service returns empty text.
            if (it == 4) {
                hideLoadingWx()
            }
            // Any status other than 0 turns off the playing indicator of the current speech row.
            if (it != 0) {
                if (currentPlayIndex >= 0 && currentPlayIndex < adapter.data.size
                    && adapter.data[currentPlayIndex].isPlayer) {
                    adapter.data[currentPlayIndex].isPlayer = false
                    adapter.notifyItemChanged(currentPlayIndex)
                }
            }
        }
        // 1 and 2 start from the server's unread or history data. 3 and 4 use a fixed create id
        // and, depending on resumeRecord, continue or create a record; the result arrives through
        // enquiryRecordCreateData.
        when (chatType) {
            1 -> {
                mCreateId = "FIRST_ENTER_APP"
                mType = 1
                requestInquiryList(false)
            }
            2 -> {
                mCreateId = "FIRST_ENTER_APP"
                mType = 2
                requestInquiryList(false)
            }
            3 -> {
                mCreateId = "CHANGE_TREATMENT"
                if(resumeRecord){
                    viewModel.enquiryRecordContinue(mCreateId)
                }else{
                    viewModel.enquiryRecordCreate(mCreateId)
                }
            }
            4 -> {
                mCreateId = "NOT_COMFORTABLE"
                if(resumeRecord){
                    viewModel.enquiryRecordContinue(mCreateId)
                }else{
                    viewModel.enquiryRecordCreate(mCreateId)
                }
            }
            else -> {}
        }
    }

    /**
     * Joins the chosen effect names with "、", drops the trailing separator and appends a fixed
     * sentence from resources. Example: effects A and B give "A、B" plus that sentence. With
     * nothing chosen, content becomes "" and extParam "[]". The answer is then sent through
     * showNextQuestion.
     */
    private fun showSelectEffects(data: MutableList<EffectListEntity>) {
        IllEffectsDialog.Builder(requireActivity()).bindData(data).setCallBack(object : IllEffectsDialog.SelectCallBack {
            override fun selectCallBack(list: List<EffectListEntity>) {
                var str = ""
                for (item in list) {
                    str = str + item.effectName + "、"
                }
                if (str.isNotEmpty()) {
                    str = str.substring(0, str.length - 1)
                    str += resources.getString(R.string.patient_these_are_my_symptoms)
                }
                selectedDetail?.content = str
                selectedDetail?.extParam = Gson().toJson(list)
                showNextQuestion()
            }
        }).show()
    }

    private fun showCreateSuccess(it: EnquiryRecordEntity?, isAnimation: Boolean) {
        if (it != null) {
            val detailData = ArrayList<EnquiryRecordEntity.DetailListDTO>()
            val indexData = it.detailList
            // Only the first row of the record gets a timestamp, and its recordId is handed to the
            // activity.
            if (indexData != null && !indexData.isEmpty()) {
                indexData[0].isShowTime = true
                indexData[0].enquiryStartTime = it.enquiryStartTime
                (activity as SpiritInquiryActivity).setRecordId(indexData[0].recordId.toString())
            }
            // A null detail list still reaches showDetailListRecord as an empty list, which shows
            // the empty view when the chat has no rows.
            if (indexData != null) detailData.addAll(indexData)
            showDetailListRecord(detailData, isAnimation, true)
        }
    }

    /**
     * Runs when the server returns no further step for chat types 1 and 2. It fetches again with
     * anchor 0: with no unread data the chat ends through notifyHideLoading, otherwise the unread
     * records are added as new rows.
     */
    private fun judgeLast() {
        val service = ARouter.getInstance()
            .build("/service/InquirieService")
            .navigation() as InquirieService
        service.getDeerDialogueInfo(mType, 0, object : DeerDialogueInfoCallback {
            override fun deerDialogueInfoResult(result: DeerDialogueInfoDTO) {
                (activity as SpiritInquiryActivity).setUnReadData(result)
                val unReadData = result.unReadData
                if (unReadData == null || unReadData.isEmpty()) {
                    notifyHideLoading()
                } else {
                    dealWithDeerDialogueInfo(result, false)
                }
            }

            override fun deerDialogueInfoError() {
            }
        })
    }

    /**
     * Posts the refresh and close events, then after closeDelay MSG_CLOSE_WINDOW runs answerOver,
     * which finishes the activity for chat types 3 and 4.
     */
    private fun notifyHideLoading() {
        RxBus.getDefault().post(RefreshDataEvent(1))
        RxBus.getDefault().post(CloseDialogEvent())
        val message = Message()
        message.what = MSG_CLOSE_WINDOW
        Logger.e("准备隐藏了")
        handler.sendMessageDelayed(message, closeDelay)
    }

    /**
     * Called by the enquiryRecordNextData observer and by MSG_SHOW_EFFECTS. A non-empty list
     * continues the chat. An empty list ends it: types 1 and 2 check for unread data first, while
     * 3 and 4 report the end to the activity and close.
     */
    private fun handleNextData(it: MutableList<EnquiryRecordEntity.DetailListDTO>?) {
        if (it != null && it.size > 0) {
            dealWithDeerDialogueInfo(it)
        } else {
            when (chatType) {
                1 -> {
                    judgeLast()
                }
                2 -> {
                    judgeLast()
                }
                3, 4 -> {
                    (activity as SpiritInquiryActivity).onEnquiryEnd(1,mCreateId)
                    notifyHideLoading()
                }
                else -> {

                }
            }
        }
        // Runs after either branch, so while continueChat is false the answer area ends up hidden
        // and bottomVisible false, even if the branch had just set it to true.
        if(!continueChat){
            closeWindow()
        }
    }

    /**
     * The last row's contentType picks the mode. If it is not 2, the batch is shown row by row. If
     * it is 2, the batch is a set of answer options for the user.
     */
    private fun dealWithDeerDialogueInfo(it: MutableList<EnquiryRecordEntity.DetailListDTO>){
        if (it.last().contentType != 2) { //普通问题等待
            var i = 0
            // Each special case breaks right after changing the list. The for loop therefore never
            // calls next() on a changed list, and at most one special row per batch is expanded
            // here.
            for (dto in it) {
                when (dto.type) {
                    // A video row's extParam is parsed as a JSON list of videos, and each video
                    // becomes one row built from dto's JSON form, with that video's JSON in
                    // extParamN. The rows replace dto at index i. Example: dto at i = 2 with three
                    // videos fills positions 2 to 4, and later rows move down by two.
                    102, 104 -> {
                        try {
                            val list: List<VideoItemEntity>? =
                                Gson().fromJson(
                                    dto.extParam,
                                    object : TypeToken<List<VideoItemEntity?>?>() {}.type
                                )
                            // An empty or unparsable list marks the row with type 9999 instead of
                            // expanding it.
                            if (list != null && list.size > 0) {
                                val listT = ArrayList<EnquiryRecordEntity.DetailListDTO>()
                                for (entity in list as ArrayList<VideoItemEntity>) {
                                    val dtoT = dto.toJson().fromJson(EnquiryRecordEntity.DetailListDTO::class.java)
                                    dtoT.extParamN = entity.toJson()
                                    listT.add(dtoT)
                                }
                                it.removeAt(i)
                                it.addAll(i,listT)
                            } else {
                                it[i].type = 9999
                            }
                        }catch (e:Exception){
                            it[i].type = 9999
                            Logger.i("视频已删除")
                        }
                        break
                    }
                    // Each drug becomes a row whose extParamN is the name, a label line, then the
                    // preAlarm and attention parts when they are not empty, each preceded by
                    // "#FontMode#". The voice handler removes these markers before speaking.
                    41 -> {
                        dto.extParamN = dto.content
                        val list: List<DrugsListEntity.DrugsListBean>? =
                            Gson().fromJson(
                                dto.extParam,
                                object : TypeToken<List<DrugsListEntity.DrugsListBean?>?>() {}.type
                            )
                        if (list != null && list.size > 0) {
                            val listT = ArrayList<EnquiryRecordEntity.DetailListDTO>()
                            for (entity in list as ArrayList<DrugsListEntity.DrugsListBean>) {
                                val dtoT = dto.toJson().fromJson(EnquiryRecordEntity.DetailListDTO::class.java)
                                var text = entity.drugName + "\n不良反应："
                                if(!TextUtils.isEmpty(entity.preAlarm)){
                                    text+="#FontMode#"+entity.preAlarm
                                }
                                if(!TextUtils.isEmpty(entity.attention)){
                                    text+= "#FontMode#\n注意事项："
                                    text+="#FontMode#"+entity.attention
                                }
                                dtoT.extParamN = text
                                listT.add(dtoT)
                            }
                            // Drug rows go to the end of the batch, not to dto's position, and dto
                            // itself is removed below.
                            it.addAll(listT)
                        }
                        it.remove(dto)
                        break
                    }
                    // Each effect becomes a row with extParamN "effectName:solution", added at the
                    // end. The source row stays for 53 and 253 and is removed only for 353.
                    53, 253, 353 -> {
                        dto.extParamN = dto.content
                        val list: List<EffectListEntity>? =
                            Gson().fromJson(
                                dto.extParam,
                                object : TypeToken<List<EffectListEntity?>?>() {}.type
                            )
                        if (list != null && list.size > 0) {
                            val listT = java.util.ArrayList<EnquiryRecordEntity.DetailListDTO>()
                            for (entity in list as ArrayList<EffectListEntity>) {
                                val dtoT = dto.toJson().fromJson(EnquiryRecordEntity.DetailListDTO::class.java)
                                dtoT.extParamN = "${entity.effectName}:${entity.solution}"
                                listT.add(dtoT)
                            }
                            it.addAll(listT)
                        }
                        if(dto.type == 353){
                            it.remove(dto)
                        }
                        break
                    }
                }
                i++
            }
            // The whole batch goes to MSG_REFRESH_LIST, and showAnswerAnim shows it one row at a
            // time.
            val message = Message()
            message.what = MSG_REFRESH_LIST
            message.obj = it
            handler.sendMessage(message)
        } else { //二级互动问题
            // More than three options use the flow-layout dialog; otherwise rvAnswer shows them
            // and the dialog is hidden.
            if(it.size > 3){
                showEffectsDialog(it)
            }else{
                llSelectDialog.gone()
                answerAdapter.setList(it)
            }
            // Hidden here so that hideLoadingWx below sees bottomVisible false. With continueChat
            // true, it then posts MSG_SCROLL_BOTTOM and the answer area animates back in.
            if (bottomVisible) {
                bottomVisible = false
                llBottom.hide()
            }
            hideLoadingWx()
            // When the last option needs a drug or effect choice, its picker opens at once, the
            // same picker selectData would open on a tap.
            when(it.last().type){
                23, 61, 74, 79, 121, 131 ->{
                    selectedDetail = it.last()
                    selectDrugs()
                }
                51 ->{
                    selectedDetail = it.last()
                    selectEffects()
                }
                else ->{
                }
            }
        }
    }

    /**
     * Single choice among chips. A tap removes the highlight from the previous chip and highlights
     * the new one, and the confirm button sends mAdapterAnswerDialogData at
     * selectedAnswerPosition.
     */
    private fun showEffectsDialog(it: MutableList<EnquiryRecordEntity.DetailListDTO>){
        mAdapterAnswerDialogData.clear()
        mAdapterAnswerDialogData.addAll(it)
        llSelectDialog.show()
        autoFlowLayoutAnswer.clearViews()
        // Reset so a position from an earlier option list cannot be confirmed against the new one.
        selectedAnswerPosition = -1
        autoFlowLayoutAnswer.setAdapter(SelectDataFlowAdapter(it,this))
        autoFlowLayoutAnswer.setOnItemClickListener { position, view ->
            if(position >= it.size){
                return@setOnItemClickListener
            }
            // Tapping the chip that is already picked does nothing, so a pick can be changed but
            // not cleared by tapping.
            if(position == selectedAnswerPosition){
                return@setOnItemClickListener
            }
            // These casts assume each chip view is a LinearLayout whose first child is an
            // AppCompatTextView.
            if(selectedAnswerPosition >= 0 && selectedAnswerPosition < it.size){
                it[selectedAnswerPosition].select = false
                val itemViewOld = autoFlowLayoutAnswer.getChildAt(selectedAnswerPosition) as LinearLayout
                val childItemViewOld = itemViewOld.getChildAt(0) as AppCompatTextView
                childItemViewOld.setBackgroundResource(R.drawable.patient_shape_stroke_5e9f7a)
                childItemViewOld.setTextColor(ContextCompat.getColor(BaseApplication.getContext(),R.color.mycommon_color_5E9F7A))
            }
            // Flipped; only when the flag becomes true does this chip become the pick and get the
            // filled style.
            it[position].select = !it[position].select
            val itemView = view as LinearLayout
            val childItemView = itemView.getChildAt(0) as AppCompatTextView
            if (it[position].select) {
                selectedAnswerPosition = position
                childItemView.setBackgroundResource(R.drawable.patient_shape_bg_5e9f7a)
                childItemView.setTextColor(
                    ContextCompat.getColor(
                        BaseApplication.getContext(), R.color.base_white
                    )
                )
            }
        }
        // Clears the short list so the options appear only in the flow layout.
        answerAdapter.setList(null)
    }

    private fun dealWithDeerDialogueInfo(it: DeerDialogueInfoDTO,isHistory:Boolean) {
        val entityList = arrayListOf<EnquiryRecordEntity.DetailListDTO>()
        val isListHistory = it.historyData
        // History mode prepends older records. An empty history turns off both refresh and
        // load-more, because there is nothing older to fetch.
        if(isHistory){
            if(isListHistory == null || isListHistory.isEmpty()){
                refreshLayout.setEnableLoadMore(false)
                refreshLayout.setEnableRefresh(false)
            }else{
                refreshLayout.finishRefresh()
                for (index in isListHistory.indices){
                    val detailList = isListHistory[index].detailList
                    if (detailList != null && detailList.isNotEmpty()){
                        val detailDTO = detailList[0]
                        detailDTO.isShowTime = true
                        detailDTO.enquiryStartTime = isListHistory[index].enquiryStartTime
                        entityList.addAll(detailList)
                    }
                }
                showDetailListRecord(entityList,false,false)
            }
        }else{
            // Unread records take priority over history. Either way each record's rows are
            // flattened, the first row gets the record's start time, and the result is added to
            // the end through isAdd true.
            val isListUnread = it.unReadData
            if(isListUnread != null && !isListUnread.isEmpty()){
                for (index in isListUnread.indices){
                    val detailList = isListUnread[index].detailList
                    if (detailList != null && detailList.isNotEmpty()){
                        val detailDTO = detailList[0]
                        detailDTO.isShowTime = true
                        detailDTO.enquiryStartTime = isListUnread[index].enquiryStartTime
                        entityList.addAll(detailList)
                    }
                }
            }else if(isListHistory != null && !isListHistory.isEmpty()){
                for (index in isListHistory.indices){
                    val detailList = isListHistory[index].detailList
                    if (detailList != null && detailList.isNotEmpty()){
                        val detailDTO = detailList[0]
                        detailDTO.isShowTime = true
                        detailDTO.enquiryStartTime = isListHistory[index].enquiryStartTime
                        entityList.addAll(detailList)
                    }
                }
            }
            showDetailListRecord(entityList,false,true)
        }
    }

    private fun showDetailListRecord(
        detailRecord: ArrayList<EnquiryRecordEntity.DetailListDTO>?,
        isAnimation: Boolean,
        isAdd: Boolean
    ) {
        // While continueChat is false, scrolling and closing take the non-animated paths. This
        // listener (set before any path below returns) switches it to true the first time the list
        // reaches the bottom, ends loading and removes itself. The inner check makes the switch
        // happen only once.
        if(!continueChat){
            rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (isSlideToBottom(recyclerView)) {
                        if (!continueChat) {
                            continueChat = true
                            hideLoadingWx()
                            rvChat.removeOnScrollListener(this)
                            Logger.i("滑动底部了")
                        }
                    }
                }
            })
        }
        if (detailRecord != null && detailRecord.size > 0) {
            llEmptyView.gone()
            val specialDatas = ArrayList<List<EnquiryRecordEntity.DetailListDTO>>()
            val indexs = arrayListOf<Int>()
            val deleteDatas = arrayListOf<EnquiryRecordEntity.DetailListDTO>()
            var i = 0
            // The loop only reads, or replaces elements by index, which is not a structural
            // change, so the iterator stays valid. Insertions and removals wait until after the
            // loop, which keeps every recorded index pointing at its source row.
            val iterator =
                detailRecord.iterator() as MutableIterator<EnquiryRecordEntity.DetailListDTO>
            while (iterator.hasNext()) {
                val dto = iterator.next()
                when (dto.type) {
                    53, 253, 353 -> {
                        dto.extParamN = dto.content
                        val list: List<EffectListEntity>? =
                            Gson().fromJson(
                                dto.extParam,
                                object : TypeToken<List<EffectListEntity?>?>() {}.type
                            )
                        if (list != null && list.size > 0) {
                            val listT = ArrayList<EnquiryRecordEntity.DetailListDTO>()
                            for (entity in list as ArrayList<EffectListEntity>) {
                                val dtoT = dto.toJson().fromJson(EnquiryRecordEntity.DetailListDTO::class.java)
                                dtoT.extParamN = "${entity.effectName}:${entity.solution}"
                                listT.add(dtoT)
                            }
                            specialDatas.add(listT)
                            indexs.add(i)
                        }
                        // For 353 the source row is removed after its effect rows are inserted;
                        // for 53 and 253 it stays above them.
                        if(dto.type == 353){
                            deleteDatas.add(dto)
                        }
                    }
                    41 -> {
                        dto.extParamN = dto.content
                        val list: List<DrugsListEntity.DrugsListBean>? =
                            Gson().fromJson(
                                dto.extParam,
                                object : TypeToken<List<DrugsListEntity.DrugsListBean?>?>() {}.type
                            )
                        if (list != null && list.size > 0) {
                            val listT = ArrayList<EnquiryRecordEntity.DetailListDTO>()
                            for (entity in list as ArrayList<DrugsListEntity.DrugsListBean>) {
                                val dtoT = dto.toJson().fromJson(EnquiryRecordEntity.DetailListDTO::class.java)
                                var text = entity.drugName + "\n不良反应："
                                if(!TextUtils.isEmpty(entity.preAlarm)){
                                    text+="#FontMode#"+entity.preAlarm
                                }
                                if(!TextUtils.isEmpty(entity.attention)){
                                    text+= "#FontMode#\n注意事项："
                                    text+="#FontMode#"+entity.attention
                                }
                                dtoT.extParamN = text
                                listT.add(dtoT)
                            }
                            specialDatas.add(listT)
                            indexs.add(i)
                        }
                        // A drug row is removed even when no drugs were parsed from it.
                        deleteDatas.add(dto)
                    }
                    102, 104 -> {
                        try {
                            val list: List<VideoItemEntity>? =
                                Gson().fromJson(
                                    dto.extParam,
                                    object : TypeToken<List<VideoItemEntity?>?>() {}.type
                                )
                            if (list != null && list.size > 0) {
                                val listT = java.util.ArrayList<EnquiryRecordEntity.DetailListDTO>()
                                for (entity in list as ArrayList<VideoItemEntity>) {
                                    val dtoT = dto.toJson().fromJson(EnquiryRecordEntity.DetailListDTO::class.java)
                                    dtoT.extParamN = entity.toJson()
                                    listT.add(dtoT)
                                }
                                // The first video row replaces the source row at i and the rest
                                // are inserted after it. Example: three videos at i = 1 give
                                // detailRecord[1] = v1, with v2 and v3 queued for position 2.
                                detailRecord[i] = listT[0]
                                listT.removeAt(0)
                                specialDatas.add(listT)
                                indexs.add(i)
                            } else {
                                detailRecord[i].type = 9999
                            }
                        }catch (e:Exception){
                            detailRecord[i].type = 9999
                            Logger.i("视频已删除")
                        }
                    }
                }
                i++
            }
            if (specialDatas.size > 0) {
                // Insert expanded items back to front so earlier positions stay valid
                val lastSpecialIndex = specialDatas.size - 1
                // Taken before any insertion, so it matches the indexes recorded in the loop. A
                // source row at this last index has its rows appended, which is the same as
                // inserting at the end. Example: indexs [1, 4] with size 5 first appends the rows
                // for 4, then inserts the rows for 1 at position 2.
                val lastDataIndex = detailRecord.size - 1
                specialDatas.asReversed().forEachIndexed { index, list ->
                    Logger.i("position:$index")
                    if(indexs[lastSpecialIndex-index] != lastDataIndex){
                        detailRecord.addAll(indexs[lastSpecialIndex-index]+1, list)
                    }else{
                        detailRecord.addAll(list)
                    }
                }
            }
            // Source rows of types 41 and 353 are removed only after the insertions, so the insert
            // positions computed from indexs still line up.
            if (deleteDatas.size > 0) {
                for (dto in deleteDatas) {
                    detailRecord.remove(dto)
                }
            }
            // isAdd true adds to the end and continues the chat, while false prepends history
            // without requesting anything.
            if (isAdd) {
                if (adapter.data.size > 0) {
                    // A single new row is shown through the handler with animation. Several rows
                    // are added at once, and the last one is sent as the request for the next step
                    // unless its type is 10000.
                    if(detailRecord.size == 1){
                        for(model in detailRecord){
                            model.isAnimator = true
                        }
                        val message = Message()
                        message.what = MSG_REFRESH_LIST
                        message.obj = detailRecord
                        handler.sendMessage(message)
                        return
                    }else{
                        adapter.addData(detailRecord)
                        setScrollBottom(false)
                        val dto = detailRecord.last()
                        if (dto.type == 10000){
                            return
                        }
                        sendSelectedData(false, dto)
                    }
                } else {
                    // When the chat is empty, a single row is staged with animation whatever
                    // isAnimation is. Several rows replace the list, and the last one drives the
                    // next request unless its type is 10000.
                    if (isAnimation && detailRecord.size == 1) {
                        for(model in detailRecord){
                            model.isAnimator = true
                        }
                        val message = Message()
                        message.what = MSG_REFRESH_LIST
                        message.obj = detailRecord
                        handler.sendMessage(message)
                        return
                    } else {
                        if(detailRecord.size == 1){
                            for(model in detailRecord){
                                model.isAnimator = true
                            }
                            val message = Message()
                            message.what = MSG_REFRESH_LIST
                            message.obj = detailRecord
                            handler.sendMessage(message)
                            return
                        }
                        adapter.setList(detailRecord)
                        setScrollBottom(false)
                        showLeftWait()
                        val dto = detailRecord.last()
                        if (dto.type == 10000){
                            return
                        }
                        sendSelectedData(false, dto)
                    }
                }
            } else {
                // Older records go above the current rows, and no request is sent.
                adapter.addData(0, detailRecord)
            }
        }else{
            // The empty view appears only when neither the batch nor the chat has rows.
            val adapterData = adapter.data
            if(adapterData == null || adapterData.isEmpty()){
                llEmptyView.show()
            }
        }
    }

    // Switches the activity's input state once more than one interactive item is shown
    private fun showLeftWait() {
        // Skipped while the activity already shows input.
        if ((activity as SpiritInquiryActivity).isInputShowing()) {
            return
        }
        val data = adapter.data
        var count = 0
        for (dto in data) {
            // Counts rows with contentType 2 or with one of the types 25, 62, 81, 83 and 132.
            // Example: two such rows give count 2 and switch the input; one row changes nothing.
            if (dto.contentType == 2 || dto.type == 25 || dto.type == 62 || dto.type == 81 || dto.type == 83 || dto.type == 132) {
                count++
            }
        }
        Logger.e("count=$count")
        if (count > 1) {
            (activity as SpiritInquiryActivity).setInputStatus()
        }
    }

    private fun isSlideToBottom(rv: RecyclerView?): Boolean {
        return if (rv == null) {
            false
        } else {
            val offset = rv.computeVerticalScrollOffset()
            val extend = rv.computeVerticalScrollExtent()
            val range = rv.computeVerticalScrollRange()
            // Example: offset 1200 plus extent 800 reaches a range of 2000, so the list is at the
            // bottom.
            val hasEnd = offset + extend >= range
            hasEnd
        }
    }
    private fun hideLoadingWx() {
        llChat.clearAnimation()
        llBottom.clearAnimation()
        // Posting MSG_SCROLL_BOTTOM runs answerAnimIn on a later loop pass, and only when the
        // answer area had been closed and the chat continues. bottomVisible is set to true in
        // every case.
        if (!bottomVisible && continueChat) {
            handler.sendEmptyMessageDelayed(MSG_SCROLL_BOTTOM, 0)
        }
        bottomVisible = true
    }

    /**
     * The speech service is looked up through ARouter on each call, and progress comes back
     * through mscCallBack.
     */
    private fun startMsc(content: String) {
        val msc = ARouter.getInstance().build("/mscservice/Msc")
            .navigation() as MscService
        msc.startSpeaking(content, mscCallBack)
    }
    private fun selectData(item: EnquiryRecordEntity.DetailListDTO) {
        // Set before branching because the picker callbacks write content and extParam into it
        // later.
        selectedDetail = item
        when (item.type) {
            31, 36 -> showTimePickerStage(false)
            77 -> showTimePickerStage(true)
            78 -> selectStageDuration()
            23, 61, 74, 79, 121, 131 -> selectDrugs()
            25, 62, 81, 83, 122, 132 -> showTimePickerStage(false)
            51 -> selectEffects()
            // The step-three screen returns through onActivityResult with stepThreeRequestCode,
            // which then fills selectedDetail.
            92 -> {
                val postcard: Postcard = ARouter.getInstance().build("/patient/PatientAddStepThreeActivity")
                postcard.withString("mTitle", titleBar?.getTitleTextView()?.text.toString())
                    .withTransition(R.anim.base_dialog_bottom_in, R.anim.base_dialog_bottom_out)
                    .navigation(requireActivity(), stepThreeRequestCode)
            }
            201 -> selectOther()
            else -> sendSelectedData(true, item)
        }
    }

    /**
     * isTimeShowNow true limits the picker to today onward, false allows dates from year 1900. The
     * end is the last day of the year 100 years from now, and the picked date is formatted with
     * TimeFormatter.DEFAULT_FORMAT.
     */
    private fun showTimePickerStage(isTimeShowNow: Boolean) {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        if (!isTimeShowNow) {
            // The indexed set here calls Calendar.set(year, month, date), and month index 0 is
            // January.
            startDate[1900, 0] = 1
        }
        // Example: opened in year Y, the range ends on 31 December of year Y + 100.
        val endDate = Calendar.getInstance()
        endDate.add(Calendar.YEAR, 100)
        endDate[Calendar.MONTH] = 11
        endDate[Calendar.DAY_OF_MONTH] = 31
        DatePickerDialogs.showDatePicker(
            requireActivity(), resources.getString(R.string.patient_select_year_month_day),
            selectedDate, startDate, endDate
        ) { date: Date, _: View? ->
            selectedDetail?.content = TimeFormatter.format(date, TimeFormatter.DEFAULT_FORMAT)
            selectedDetail?.extParam = selectedDetail?.content
            showNextQuestion()
        }
    }

    /**
     * Closes the answer area first, so bottomVisible is false before the answer reaches
     * sendSelectedEntity through MSG_SELECT_DATA.
     */
    private fun showNextQuestion(){
        closeWindow()
        val message = Message()
        message.what = MSG_SELECT_DATA
        message.obj = selectedDetail
        handler.sendMessageDelayed(message, 0)
    }

    /**
     * The user's answer row is added only after the dialogue service returns non-empty text. The
     * reply is then parsed and handed to handleNextData after a delay. Empty text sets pageStatus
     * to 4, which reopens the answer area without adding the answer.
     */
    private fun sendSelectedEntity(selectEntity: EnquiryRecordEntity.DetailListDTO){
        selectEntity.isAnimator = true
        showLeftWait()
        // Restores the chat padding when the bottom area is shorter than the padding left for it.
        if (llBottom.height < llChat.paddingBottom) {
            SpiritAnimUtil.resetChatPadding(requireActivity(),llChat,llBottom)
        }
        // 900 + 1000 + 1000 = 2900 ms between showing the answer and starting the reply.
        val delayedTime = waitDelay +itemDelay+itemDelay
        // Same field mapping as in sendSelectedData, with ids and types sent as strings.
        val dto = EnquiryRecordDTO()
        dto.content = selectEntity.content
        dto.nextContentType = selectEntity.nextContentType
        dto.templateId = selectEntity.templateId.toString()
        dto.type = selectEntity.type.toString()
        dto.recordId = selectEntity.recordId.toString()
        dto.extParam = selectEntity.extParam
        dto.contentType = selectEntity.contentType.toString()
        dto.recordDetailId = selectEntity.recordDetailId
        (ARouter.getInstance().build("/elfdialogueservice/ElfDialogue").navigation() as ElfDialogueService).getElfDialogue(dto.toJson()) {
            if(!TextUtils.isEmpty(it)){
                adapter.addData(selectEntity)
                setScrollBottom(true)
                val jsonObj: CommonResponseAnyDTO<MutableList<EnquiryRecordEntity.DetailListDTO>> =
                    it.fromLocalJson(object : TypeToken<CommonResponseAnyDTO<MutableList<EnquiryRecordEntity.DetailListDTO>>>() {}.type)
                val list = jsonObj.data
                val message = Message()
                message.what = MSG_SHOW_EFFECTS
                message.obj = list
                handler.sendMessageDelayed(message, delayedTime)
            }else{
                viewModel.pageStatus.value = 4
            }
        }
    }
    /**
     * isAdd true is used for a user answer that is not on screen yet, which goes straight to
     * sendSelectedEntity. false is used for a row already shown, which becomes a next-step request
     * after waitDelay.
     */
    private fun sendSelectedData(isAdd: Boolean, selectEntity: EnquiryRecordEntity.DetailListDTO) {
        closeWindow()
        val delayedTime =waitDelay
        if (isAdd) {
            val message = Message()
            message.what = MSG_SELECT_DATA
            message.obj = selectEntity
            handler.sendMessageDelayed(message, 0)
        } else {
            val dto = EnquiryRecordDTO()
            dto.content = selectEntity.content
            dto.nextContentType = selectEntity.nextContentType
            dto.templateId = selectEntity.templateId.toString()
            dto.type = selectEntity.type.toString()
            dto.recordId = selectEntity.recordId.toString()
            dto.extParam = selectEntity.extParam
            dto.contentType = selectEntity.contentType.toString()
            dto.recordDetailId = selectEntity.recordDetailId
            val message = Message()
            message.what = MSG_SEND_REQUEST
            message.obj = dto
            handler.sendMessageDelayed(message, delayedTime)
        }
    }

    private fun closeWindow() {
        // Animates out only when continueChat is true; otherwise the area is hidden at once.
        // bottomVisible ends false either way.
        if (bottomVisible) {
            if (continueChat) {
                SpiritAnimUtil.startAnswerOutAnim(requireActivity(),llChat,llBottom)
            }else{
                llBottom.hide()
            }
        }
        bottomVisible = false
    }

    private fun setFontMode(){
        FontModeUtil.applyFontMode(tvDialogConfirm)
        // Mode "1" uses 20/12/4/10 dp padding; any other value uses 46/12/30/10 dp.
        if(SystemConfig.getFontMode() == "1"){
            autoFlowLayoutAnswer.setPadding(resources.getDimension(R.dimen.base_dp_20).toInt(),
                resources.getDimension(R.dimen.base_dp_12).toInt(),
                resources.getDimension(R.dimen.base_dp_4).toInt(),resources.getDimension(R.dimen.base_dp_10).toInt())
        }else{
            autoFlowLayoutAnswer.setPadding(resources.getDimension(R.dimen.base_dp_46).toInt(),
                resources.getDimension(R.dimen.base_dp_12).toInt(),
                resources.getDimension(R.dimen.base_dp_30).toInt(),resources.getDimension(R.dimen.base_dp_10).toInt())
        }
    }
    
    /**
     * Offers 1 to 6 with a week unit label, and the picked index selects the string. Example:
     * index 2 gives "3" as both content and extParam.
     */
    private fun selectStageDuration() {
        val mStagesList: ArrayList<String> = arrayListOf("1","2","3","4","5","6")
        OptionsPickerHelper.showOptionsPicker(
            requireActivity(),
            resources.getString(R.string.patient_select_stage_duration),
            resources.getString(R.string.patient_week),
            mStagesList
        ) { options1: Int, _: Int, _: Int, _: View? ->
            selectedDetail?.content = mStagesList[options1]
            selectedDetail?.extParam = selectedDetail?.content
            showNextQuestion()
        }
    }

    private fun selectDrugs() {
        DrugDialog.Builder(requireActivity(), selectedDetail?.type.toString()).setCallBack(object : DrugDialog.SelectCallBack {
            override fun selectCallBack(mList: List<DrugsListEntity.DrugsListBean>) {
                //选择提交
                if (mList.isEmpty()) {
                    // With an empty list the dialog result is refused, and nothing is sent.
                    ToastUtils.show(BaseApplication.getContext(), "请选择药物")
                    return
                }
                var content = ""
                for (drugMode in mList) {
                    // Only rows marked isSelect go into the text, while extParam below keeps the
                    // whole list. Example: A and C selected with B not gives "A、C".
                    if (drugMode.isSelect) {
                        content += drugMode.drugName + "、"
                    }
                }
                if (content.isNotEmpty()) {
                    content = content.substring(0, content.length - 1)
                }
                selectedDetail?.content = content
                selectedDetail?.extParam = Gson().toJson(mList)
                showNextQuestion()
            }
        }).show()
    }

    /**
     * The effect list is fetched by the view model. Its observer then opens showSelectEffects,
     * which writes into selectedDetail.
     */
    private fun selectEffects() {
        viewModel.getSpiritEffectsList()
    }

    private fun selectOther() {
        val dialog = EditOperationTypeDialog.Builder(requireActivity())
        dialog.setCallBack(object : EditOperationTypeDialog.SelectCallBack {
            override fun editCallBack(result: String) {
                // Non-empty text gets a fixed prefix. Empty text leaves content unchanged, but
                // extParam is still set to the empty result.
                if (!TextUtils.isEmpty(result)) {
                    selectedDetail?.content = "其他-${result}"
                }
                selectedDetail?.extParam = result
                showNextQuestion()
            }
        })
        dialog.show()
    }

    private fun setScrollBottom(isSmooth:Boolean) {
        var bottom = adapter.data.size -1
        // While continueChat is false, the target is the first row, not the last.
        if(!continueChat){
            bottom = 0
        }
        if(isSmooth){
            rvChat?.smoothScrollToPosition(bottom)
        }else{
            rvChat?.scrollToPosition(bottom)
        }
    }

    private fun showAnswerAnim(detailList: MutableList<EnquiryRecordEntity.DetailListDTO>) {
        val dto = detailList[0]
        dto.isAnimator = true
        adapter.addData(dto)
        adapter.notifyItemChanged(adapter.data.lastIndex)
        setScrollBottom(true)
        // The shown row is removed from the same list object and the rest go back through
        // showLoadingWx. When only one row remains, it stays in the list, so MSG_SINGLE_ITEM can
        // send it.
        if (detailList.size > 1) {
            detailList.removeAt(0)
            val message = Message()
            message.what = MSG_APPEND_LIST
            message.obj = detailList
            handler.sendMessageDelayed(message, itemDelay)
        }else if(detailList.size == 1){
            val message = Message()
            message.what = MSG_SINGLE_ITEM
            message.obj = detailList
            handler.sendMessageDelayed(message, itemDelay)
        }
    }

    /**
     * Combined with itemDelay in showAnswerAnim, each later row appears about 1900 ms (1000 + 900)
     * after the one before.
     */
    private fun showLoadingWx(it: MutableList<EnquiryRecordEntity.DetailListDTO>) {
        val message = Message()
        message.what = MSG_REFRESH_LIST
        message.obj = it
        handler.sendMessageDelayed(message, waitDelay)
    }

    /**
     * The animators are kept so onDestroy can cancel them.
     */
    private fun answerAnimIn(){
        valueAnimators = SpiritAnimUtil.startAnswerInAnim(requireActivity(),llChat,llBottom,rvChat)
        setScrollBottom(false)
    }

    private fun answerOver() {
        answerAdapter.setList(null)
        Logger.e("对话结束")
        when (chatType) {
            // Only the record-based chats (types 3 and 4) close the screen at the end; types 1 and
            // 2 only clear the options.
            3 -> {
                (activity as SpiritInquiryActivity).finish()
            }
            4 -> {
                (activity as SpiritInquiryActivity).finish()

            }
            else -> {}
        }
    }

    /**
     * The result comes back through the enquiryRecordNextData observer into handleNextData.
     */
    private fun requestNextStep(dto: EnquiryRecordDTO) {
        viewModel.enquiryRecordNext(dto)
    }

    override fun onDestroy() {
        // Cancelling and removing listeners stops finished animations from calling back into views
        // that are gone.
        if (valueAnimators != null && valueAnimators!!.isNotEmpty()) {
            for (animator in valueAnimators!!) {
                animator.cancel()
                animator.removeAllListeners()
            }
            valueAnimators?.clear()
        }
        // The chat's pending steps touch its views: none may run once the screen is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so the chat waits for another answer.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == drugRequestCode) {
                if (data != null) {
                    val list =
                        data.getParcelableArrayListExtra<DrugsListEntity.DrugsListBean>("data")
                    if (list != null){
                        Logger.i("DRUG_OPERATION_REQUEST_CODE  " +Gson().toJson(list))
                        // Builds one block per drug: the name, a start-time line, a cycle line in
                        // weeks, then a blank line. A missing start time or cycle is formatted as
                        // an empty string. extParam keeps the whole list as JSON.
                        var content = ""
                        for (bean in list) {
                            content+=bean.drugName+"\n"
                            content+=java.lang.String.format(
                                resources.getString(R.string.patient_start_time_colon_format),if(TextUtils.isEmpty(bean.startTime)) "" else bean.startTime)+"\n"
                            content+=java.lang.String.format(
                                resources.getString(R.string.patient_duration_each_period_format),if(TextUtils.isEmpty(bean.cycle)) "" else java.lang.String.format(resources.getString(R.string.patient_week_format), bean.cycle))+"\n\n"

                        }
                        selectedDetail?.content =content
                        selectedDetail?.extParam = Gson().toJson(list)
                        showNextQuestion()
                    }
                }
            }else if(requestCode == stepThreeRequestCode){
                // The step-three answer is a fixed text, and extParam stays as it was.
                selectedDetail?.content ="已经更新方案"
                showNextQuestion()
            }
        }
    }
}
