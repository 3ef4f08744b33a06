/*
 * Hosts the app's main web page in a routed web fragment and layers native prompts over it. Routed
 * fields are filled from the launch intent and then drive three things: which page loads, whether
 * home data is fetched, and which follow-up screens open. On each resume the view model is asked
 * for dialogue info. Its LiveData result feeds showMainDialogs. That method stays blocked until
 * onShowDialogStatus(true) clears homeGuideStatus. Dialog builders are kept in fields so a showing
 * dialog is not stacked twice and can be dismissed in onDestroy.
 */
package com.beldavio.main.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyActivity
import com.beldavio.main.R
import com.beldavio.main.viewmodel.MainViewModel
import com.beldavio.mycommon.entity.response.DeerDialogueInfoDTO
import com.beldavio.mycommon.listener.FragmentOnBackListener
import com.beldavio.mycommon.listener.MainDialogListener
import com.beldavio.mycommon.service.LifeQuestionService
import com.beldavio.mycommon.views.dialog.AnxietyCourseDialog
import com.beldavio.mycommon.views.dialog.DiseaseKnowledgeDialog
import com.beldavio.mycommon.views.dialog.GadRemindDialog
import com.beldavio.mycommon.views.dialog.MyPromptDialog
import unnamed.PromptDialogV1
import com.orhanobut.logger.Logger
import unnamed.ApkInstallHelper
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.DeviceInfoUtils
import unnamed.EnquiryRecordUtils
import unnamed.MMKVHelper
import unnamed.mycommon_main_dialogShow
import unnamed.showEnquiryAnxietyRehabilitation
import unnamed.NotificationUtils
import unnamed.TreeEventSyncManager
import androidx.lifecycle.ViewModelProvider

@Route(path = "/main/MainActivity")
class MainActivityV1 : KMyActivity(R.layout.main_activity_mainv1) , MainDialogListener{

    private var mAgentWebFragment: Fragment? = null

    private var mFirstTime: Long = 0
    private var acDialog: AnxietyCourseDialog.Builder? = null

    /**
     * Injection writes an empty string here when the intent has no h5PathUrl extra, so initView
     * restores this default before use.
     */
    @Autowired
    @JvmField
    var h5PathUrl:String = "file:///android_asset/dist/index.html"

    @Autowired
    @JvmField
    var nextPath:String = ""



    @Autowired
    @JvmField
    var nextWebPath:String = ""





    /**
     * 是否检查版本更新
     */
    @Autowired
    @JvmField
    var isCheckVersionUpdate: Boolean = false


    /**
     * Starts true so no main dialog appears until onShowDialogStatus reports that the home guide
     * has passed.
     */
    var homeGuideStatus = true

    val viewModel: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }

    /**
     * Builds the web fragment through the router and passes the page URL under "url_key" before
     * adding it to the container. An empty h5PathUrl falls back to the bundled index page.
     */
    override fun initView() {
        if (TextUtils.isEmpty(h5PathUrl)) h5PathUrl = "file:///android_asset/dist/index.html"
        val ft = supportFragmentManager.beginTransaction()
        val mBundle = Bundle()
        mAgentWebFragment =
            ARouter.getInstance().build("/web/JsbridgeWebFragment").navigation() as Fragment
        Logger.i("url:$h5PathUrl")
        mBundle.putString("url_key", h5PathUrl)
        mAgentWebFragment?.arguments = mBundle
        ft.add(R.id.container_framelayout, mAgentWebFragment!!)
        ft.commit()
    }

    /**
     * The observer is registered before the URL check, so dialogue info is still handled on any
     * page. Patient info, home info and intent routing only run for the bundled index page.
     */
    override fun initData() {
        viewModel.deerDialogueInfoData.observe(this) {
            showDeerDialogueInfo(it)
        }
        if(!TextUtils.equals(h5PathUrl, "file:///android_asset/dist/index.html")){
            return
        }
        viewModel.getPatientInfo()
        viewModel.getHomeInfo()
        val intent = intent
        initIntent(intent)
    }

    private var mDeerDialogueInfo: DeerDialogueInfoDTO? = null
    /**
     * Stores the latest result for showMainDialogs and its dialog callbacks. When there are no
     * csad items but some disease-education items (for example 0 and 3), the shared
     * showEnquiryAnxietyRehabilitation flag is turned off.
     */
    private fun showDeerDialogueInfo(result: DeerDialogueInfoDTO) {
        mDeerDialogueInfo = result
        if(result.csadCounts==0&&mDeerDialogueInfo!!.diseaseEduCounts>0){
            showEnquiryAnxietyRehabilitation = false
        }
        showMainDialogs();


    }

    /**
     * Each resume on the bundled page requests type-0 dialogue info, which reaches
     * showDeerDialogueInfo through the observer set in initData.
     */
    override fun onResume() {
        super.onResume()
        if(!TextUtils.equals(h5PathUrl, "file:///android_asset/dist/index.html")){
            return
        }
        viewModel.getDeerDialogueInfoByType(0)



    }



    /**
     * 跳转 Fragment 内的返回上一页面
     */
    override fun onBackPressed() {
        (mAgentWebFragment as FragmentOnBackListener).onBackPressed()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Installs the APK at the path held by DeviceInfoUtils only when the result is OK and the
        // request code is 10086.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                10086 -> ApkInstallHelper.installApplication(
                    this,
                    DeviceInfoUtils.getInstance().apkPathName
                )
            }
        }
    }

    private var areNotifDialog: MyPromptDialog.Builder? = null

    /**
     * Prompts only while the persisted "isFirstAreNotificationsEnabled" flag is true, which is its
     * default, and only if notifications are off. The builder is created once and reused on later
     * calls.
     */
    private fun checkAreNotificationsEnabled() {
        if (MMKVHelper.getInstance().getKV().decodeBool("isFirstAreNotificationsEnabled", true)) {
            if (!NotificationUtils.isNotificationEnabled()) {
                if (areNotifDialog == null) {
                    areNotifDialog = MyPromptDialog.Builder(this)
                        .setMessage("检测到您没有打开通知权限，是否去打开")
                        .setOnConfirmListener {
                            if (it) {
                                val localIntent = Intent()
                                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                if (Build.VERSION.SDK_INT >= 9) {
                                    localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                    localIntent.data = Uri.fromParts("package", getPackageName(), null)
                                }
                                startActivity(localIntent)
                            }
                            // Runs on either answer, so the prompt stops appearing once the user
                            // has responded to it.
                            MMKVHelper.getInstance().getKV().encode("isFirstAreNotificationsEnabled", false)
                        }
                }
                areNotifDialog?.show()
            }
        }
    }


    private var gadDialog: GadRemindDialog.Builder? = null

    /**
     * Returns early while the dialog is showing to avoid stacking. Confirming fetches the type-1
     * QoL question through the router service and opens the guide screen with it from the
     * callback.
     */
    private fun showQolDialog() {

        if (acDialog != null && acDialog!!.isShowing) {
            return
        }
        acDialog = AnxietyCourseDialog.Builder(this)
            .setCancelable(false)
            .setBottomStyle()
            .setOnConfirmListener { isStart ->

                if (isStart) {
                    val service: LifeQuestionService =
                        ARouter.getInstance().build("/lifequestionservice/LifeQuestion")
                            .navigation() as LifeQuestionService
                    service.getQolQuestion(1) { mQuestionDTO ->
                        ARouter.getInstance().build("/life/QualityLifeGuideActivity")
                            .withInt("type", 1)
                            .withParcelable("mQuestionDTO", mQuestionDTO)
                            .navigation()
                        // Clearing the info stops later showMainDialogs calls from reopening a
                        // dialog until the next resume fetches fresh data.
                        mDeerDialogueInfo = null

                    }
                }
            }
        acDialog?.show()

    }

    /**
     * Chooses a single dialog from the stored info. A non-empty gadData wins and shows the QoL
     * dialog. Otherwise, if either count is positive, the "to dialogue" prompt is shown. Nothing
     * happens while the home guide is active or when no info is stored.
     */
    private fun showMainDialogs() {
        if(homeGuideStatus){
            return
        }
        mDeerDialogueInfo?.let {
            //判断是否存在qol评估
            val gadData = it.gadData
            if (gadData != null && !gadData.isEmpty()) {
                showQolDialog()
                return
            }

            if (it.csadCounts>0  || it.diseaseEduCounts>0 ) {
                if ((gadDialog != null && gadDialog!!.isShowing)) {
                    return
                }

                // The shared flag is set just before the first prompt is shown, so any later call
                // returns here while it stays true.
                if(mycommon_main_dialogShow){
                    return
                }

                mycommon_main_dialogShow = true
                //显示 to dialogue 弹窗
                val unReadData = it.unReadData
                // The latest unread record decides the wording. A record already started gets the
                // continue text, otherwise the fresh-start text. Both texts show the summed
                // counts, for example csadCounts 2 plus diseaseEduCounts 3 gives "5".
                val mEnquiryRecordEntity = EnquiryRecordUtils.getLatest(unReadData)
                //获取状态
                if (mEnquiryRecordEntity.alreadyStartedStatus()) {
                    //如果出现了继续问答
                    gadDialog = GadRemindDialog.Builder(this)
                        .setCancelable(false)
                        .setShowClose(true)
                        .prepare()
                        .setContent(java.lang.String.format(resources.getString(R.string.main_divine_tree_dialogue_continue), (it.csadCounts+it.diseaseEduCounts).toString()))
                        .setConfirmText(getString(R.string.main_to_dialogue))
                        .setCancelText(getString(R.string.main_to_let_talk_later))
                        .hideCancelButton()
                        .setOnResultListener {
                            // Navigation here happens only on confirm, with isContinueChat set to
                            // true.
                            if (it) {
                                ARouter.getInstance().build("/patient/SpiritInquiryActivity")
                                    .withBoolean(
                                        "isContinueChat",
                                        it
                                    ).navigation()
                            }
                            mDeerDialogueInfo = null
                        }
                } else {
                    //如果没有出现继续问答则为 重新问答
                    gadDialog = GadRemindDialog.Builder(this)
                        .setCancelable(false)
                        .prepare()
                        .setContent( java.lang.String.format(resources.getString(R.string.main_divine_tree_dialogue), (it.csadCounts+it.diseaseEduCounts).toString()) )
                        .setConfirmText(getString(R.string.main_to_dialogue))
                        .hideCancelButton()
                        .setOnResultListener {
                            // Navigation here happens on any result, and the result itself is
                            // passed as isContinueChat.
                            ARouter.getInstance().build("/patient/SpiritInquiryActivity")
                                .withBoolean(
                                    "isContinueChat",
                                    it
                                ).navigation()
                            mDeerDialogueInfo = null
                        }

                }
                gadDialog?.show()

                return
            }

        }
    }




    var enquiryRecordDialog: PromptDialogV1.Builder? = null
    private var diseaseKnowledgeDialog: DiseaseKnowledgeDialog.Builder? = null
    /**
     * Each builder that is still showing is dismissed before super.onDestroy, so no dialog
     * outlives the activity window.
     */
    override fun onDestroy() {
        enquiryRecordDialog?.let {
            if (it.isShowing) {
                enquiryRecordDialog?.dismiss()
            }
        }
        acDialog?.let {
            if (it.isShowing) {
                acDialog?.dismiss()
            }
        }

        diseaseKnowledgeDialog?.let {
            if (it.isShowing) {
                diseaseKnowledgeDialog?.dismiss()
            }
        }

        gadDialog?.let{
            if(it.isShowing){
                gadDialog?.dismiss()
            }
        }
        super.onDestroy()
    }

    /**
     * Reported by the home guide. Passing unblocks and shows the pending main dialog, then runs
     * the notification check. Failing blocks main dialogs again.
     */
    override fun onShowDialogStatus(isPass: Boolean) {
        if (isPass){
            homeGuideStatus = false
            showMainDialogs()
            checkAreNotificationsEnabled()
        }else{
            homeGuideStatus = true
        }
    }
    /**
     * initIntent reads the fields rather than the intent, so both paths are refreshed from the new
     * intent first. A missing extra becomes empty, which means nothing is routed for it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        nextPath = intent.getStringExtra("nextPath") ?: ""
        nextWebPath = intent.getStringExtra("nextWebPath") ?: ""
        initIntent(intent)
    }

    /**
     * Each target is cleared after navigating, so a later call with the same fields does not open
     * it twice. The relationId extra and the videoGroupTypeData extra (default 0) are forwarded to
     * the nextPath route.
     */
    private fun initIntent(intent: Intent) {
        if (!TextUtils.isEmpty(nextPath)) {
            ARouter.getInstance().build(nextPath)
                .withString("relationId", intent.getStringExtra("relationId"))
                .withInt(
                    "videoGroupTypeData",
                    intent.getIntExtra("videoGroupTypeData", 0)
                ).navigation()
            nextPath=""
        }
        Logger.i("nextWebPath:$nextWebPath")
        if (!TextUtils.isEmpty(nextWebPath)) {
            ARouter.getInstance().build("/web/WebJsbridgeActivity")
                .withString("h5PathUrl", nextWebPath)
                .navigation()
            nextWebPath=""
        }

        // The sync is triggered on every call while the flag is set, including calls from
        // onNewIntent.
        if (isCheckVersionUpdate){
            TreeEventSyncManager.getInstance().sync()
        }
    }

}
