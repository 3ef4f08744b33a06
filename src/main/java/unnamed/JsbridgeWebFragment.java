/*
 * Hosts a JsBridge-enabled WebView inside AgentWeb, loads getUrl2(), and answers JavaScript
 * requests for the token, font mode, API domain and home-guide status. It routes
 * "nativeInteraction" messages by their type to native screens, dialogs and services. RxBus events
 * push font, popup, refresh and reload calls into the page. While the fragment is not resumed,
 * refreshes and reloads are parked in mAfterRefreshWebPageID and isShouldReload for onResume to
 * apply. A treatment request flows from getTreatmentShow through handleTreatmentShow and
 * checkHistory to isHaveHistory, and then to handleHistoryStatus, which shows a dialog or opens
 * the inquiry screen. The home guide is signalled to the host activity only once isShowGuide,
 * isLoadFinished and onHomePage all allow it.
 */
package unnamed;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.base.base.BaseApplication;
import com.beldavio.common.service.DoctorInfoService;
import com.beldavio.mycommon.entity.response.VideoListEntity;
import com.beldavio.mycommon.event.CloseDialogEvent;
import com.beldavio.mycommon.event.ModeSwitchEvent;
import com.beldavio.mycommon.event.RefreshDataEvent;
import com.beldavio.mycommon.event.ReloadPageEvent;
import com.beldavio.mycommon.event.TaskCompletedEvent;
import com.beldavio.mycommon.listener.FragmentOnBackListener;
import com.beldavio.mycommon.listener.MainDialogListener;
import com.beldavio.mycommon.service.LifeQuestionService;
import com.beldavio.mycommon.service.ShareWeChatService;
import com.beldavio.web.entity.H5GuideDataEntity;
import com.beldavio.web.entity.H5ModeSizeEntity;
import com.beldavio.web.entity.H5ReloadWebDataEntity;
import com.beldavio.web.entity.UserInfo;
import com.beldavio.web.viewmodel.WebViewModel;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebViewClient;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 使用JS交互的webview
 */
@Route(path = "/web/JsbridgeWebFragment")
public class JsbridgeWebFragment extends BaseWebFragment implements FragmentOnBackListener {
    private WebViewModel         viewModel; // WebView相关数据
    private BridgeWebView webView;
    /**
     * Created in onCreate, before onResume can post to it; it keeps only a weak reference to this
     * fragment.
     */
    private FragmentHandler handler;
    /**
     * Set by onReloadPage when a non-forced reload arrives while not resumed; onResume reloads
     * once and clears it.
     */
    private boolean              isShouldReload         = false; // 是否需要重新加载
    /**
     * Refresh type parked while not resumed, with 0 meaning nothing pending; a later event
     * overwrites an earlier one, and onResume applies it and resets it to 0.
     */
    private int                  mAfterRefreshWebPageID = 0;     // 刷新数据类型
    /**
     * Cleared on every onResume, so the first treatment tap after returning asks the view model
     * again instead of reusing the last answer.
     */
    private boolean              isShowTreatment        = false; //请求是否可以显示术后不适
    /**
     * 1 selects the treatment-plan change and 2 the post-treatment discomfort; it is read later by
     * checkHistory and passed to SpiritInquiryActivity.
     */
    private int                  mType                  = 1;//术后不适和方案变更
    /**
     * While true, showGuideIfReady does nothing; it is cleared when the stored homeGuideStatus is
     * false or the page sends finishTheBoot, and set again by reloadPage.
     */
    private boolean                     isShowGuide    = true; //是否显示引导页面
    /**
     * Becomes true only when the page sends webLoadingCompleted; reloadPage resets it, and it
     * gates both showContentIfLoaded and the guide.
     */
    private boolean                     isLoadFinished = false;
    /**
     * Recomputed on every onPageFinished from whether the URL ends with "home_page".
     */
    private boolean                     onHomePage     = false;
    /**
     * Set when a share option other than 0 is clicked; the next onResume then runs share(6, null,
     * true) and clears it.
     */
    private boolean                     isShowSave     = false;
    /**
     * Time of the last onPause; 0 means the fragment has not been paused yet.
     */
    private long                        mTime          = 0;        // 用于判断锁屏多久后过来的
    /**
     * Only the exact string "true" from an allowLeftSwipeBack message sets this; while false, back
     * presses on the eternal_tree page are ignored.
     */
    private boolean                     canLeftSideBack  = false; // 是否允许左滑返回WEB
    /**
     * All five subscriptions are created in initBus and disposed in onDestroyView.
     */
    private Disposable mDisposable = null;//数据刷新通知
    private Disposable mDoTaskDisposable = null;//再去做任务通知
    private Disposable mReloadDisposable = null;// 刷新页面通知
    private Disposable mCloseDisposable = null;//关闭弹窗通知
    private Disposable mSwitchDisposable = null;// 字体模式切换
    /**
     * Shared by the goBack message and handleBackPress, so a press through either path counts
     * toward the 2000 ms double-press exit.
     */
    private long mLastBackTime = 0;//上次返回键按下的时间

    /**
     * The bundle becomes the fragment arguments, which survive recreation by the system.
     */
    public static JsbridgeWebFragment newInstance(Bundle bundle) {
        JsbridgeWebFragment mJsbridgeWebFragment = new JsbridgeWebFragment();
        mJsbridgeWebFragment.setArguments(bundle);
        return mJsbridgeWebFragment;
    }

    @Override
    public String getUrl2() {
        return super.getUrl2();
    }
    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        viewModel = new ViewModelProvider(this).get(WebViewModel.class);
        viewModel.getVideoListData().observe(this, this::handleVideoListResult);
        viewModel.getTreatmentShowData().observe(this, this::handleTreatmentShow);
        viewModel.getHistoryStatus().observe(this, this::handleHistoryStatus);
        handler = new FragmentHandler(this);
    }

    /**
     * A null or zero count shows the "no video" toast; any other value opens the video list.
     */
    private void handleVideoListResult(Integer result) {
        if (result == null || result == 0) {
            ToastUtils.show(BaseApplication.getInstance(),getResources().getString(R.string.web_without_video));
        } else {
            ARouter.getInstance().build("/gsyevideo/VideoListActivity").navigation();
        }
    }

    /**
     * Result 1 allows treatment and runs checkHistory with the mType set by the tap; 2 and 3 show
     * reasons the feature is unavailable; any other value only leaves isShowTreatment false.
     */
    private void handleTreatmentShow(Integer result) {
        isShowTreatment = (result == 1);
        if (result == 1) {
            // 显示
            checkHistory(mType);
        } else if (result == 2) {
            ToastUtils.show(BaseApplication.getInstance(),"当前诊断疾病，无法使用本功能");
        } else if (result == 3) {
            ToastUtils.show(BaseApplication.getInstance(),"您选择了BRCA1/2基因检测，无法使用本功能");
        }
    }

    /**
     * True means an unfinished conversation exists, so the user picks in a dialog; false opens the
     * inquiry directly with startNewChat false.
     */
    private void handleHistoryStatus(Boolean result) {
        if (result) {
            showContinueChatDialog();
        } else {
            ARouter.getInstance().build("/patient/SpiritInquiryActivity")
                    .withInt("mType", mType)
                    .withBoolean("startNewChat", false)
                    .navigation();
        }
    }

    /**
     * The confirm/cancel choice arrives as a boolean and is forwarded to openSpiritInquiry.
     */
    private void showContinueChatDialog() {
        new TipsDialog.Builder(requireActivity())
                .setTitle(getResources().getString(R.string.common_Warm_tips))
                .setMessage(getResources().getString(R.string.web_the_previous_conversation_not_completed))
                .setConfirm(getResources().getString(R.string.web_continue_complete))
                .setCancel(getResources().getString(R.string.web_start_new_conversation))
                .setListener(status -> openSpiritInquiry(status))
                .show();
    }
    /**
     * The flag becomes startNewChat as is; both branches pass the current mType.
     */
    private void openSpiritInquiry(boolean status) {
        if (status) {
            ARouter.getInstance().build("/patient/SpiritInquiryActivity")
                    .withInt("mType", mType)
                    .withBoolean("startNewChat", true)
                    .navigation();
        } else {
            ARouter.getInstance().build("/patient/SpiritInquiryActivity")
                    .withInt("mType", mType)
                    .withBoolean("startNewChat", false)
                    .navigation();
        }
    }

    /**
     * Asks the page to close its popup through the "closePopupWindow" handler with an empty
     * payload; the reply is ignored.
     */
    private void closePopupWindow() {
        Logger.i("refreshPage:closePopupWindow");
        webView.callHandler("closePopupWindow", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    /**
     * Font mode "1" serialises H5ModeSizeEntity(true) and any other value serialises false,
     * matching the reply of the getFontMode handler, so a pushed switch and a page query agree.
     */
    private void switchFontMode() {
        String data = "";
        if ("1".equals(SystemConfig.getFontMode())) {
            H5ModeSizeEntity h5FontModeEntity = new H5ModeSizeEntity(true);
            data = GsonUtils.toJson(h5FontModeEntity);
        } else {
            H5ModeSizeEntity h5FontModeEntity = new H5ModeSizeEntity(false);
            data = GsonUtils.toJson(h5FontModeEntity);
        }
        Logger.e("refreshPage:switchFontMode=" + data);
        webView.callHandler("switchFontMode", data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initBus();
        webView = new BridgeWebView(getActivity());
        mAgentWeb = AgentWeb.with(this) // 传入Activity or Fragment
                .setAgentWebParent((ViewGroup) view,
                        new LinearLayout.LayoutParams(-1, -1)) // LinearLayout的布局参数
                .useDefaultIndicator(ContextCompat.getColor(getContext(), R.color.mycommon_color_FFA83E), 3) //设置进度条颜色与高度
                .setAgentWebWebSettings(getAgentWebSettings()) //设置 WebSetting
                .setMainFrameErrorView(R.layout.base_layout_timeout_green, -1) // 资源错误页
                .setWebChromeClient(mWebChromeClient) // 直接设置 WebChromeClient 对象,监听网页进度
                .setWebViewClient(createWebViewClient()) // WebViewClient对象
                .setWebView(webView)// 替换系统自带的WebView
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//strict
                .createAgentWeb()// 创建AgentWeb
                .ready() // 设置 WebSettings
                .go(getUrl2()); // 加载网络链接
        setupWebView(view);
        //设置WebView的长按事件
        mAgentWeb.getWebCreator().getWebView().setLongClickable(true);
        mAgentWeb.getWebCreator().getWebView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // 获取token
        webView.registerHandler("getToken", (data, function) -> {
            // Replies with JSON holding the token, patient id and the app_version, platformType
            // and deviceId request headers from HttpClient2.
            UserInfo userInfo = new UserInfo(SPManager.INSTANCE.getToken(), SPManager.INSTANCE.getPatientId(), HttpClient2.getInstance().getHeaders().get("app_version"), HttpClient2.getInstance().getHeaders().get("platformType"), HttpClient2.getInstance().getHeaders().get("deviceId"));
            String user = GsonUtils.toJson(userInfo);
            Logger.i("getToken:" + data);
            function.onCallBack(user);
        });
        // 字号
        webView.registerHandler("getFontMode", (data, function) -> {
            // Same mapping as switchFontMode, but sent as the reply to a page query.
            String data2 = "";
            if ("1".equals(SystemConfig.getFontMode())) {
                H5ModeSizeEntity h5FontModeEntity = new H5ModeSizeEntity(true);
                data2 = GsonUtils.toJson(h5FontModeEntity);
            } else {
                H5ModeSizeEntity h5FontModeEntity = new H5ModeSizeEntity(false);
                data2 = GsonUtils.toJson(h5FontModeEntity);
            }
            Logger.e("getFontMode=" + data2);
            function.onCallBack(data2);
        });
        // 获取API访问地址
        webView.registerHandler("getDomainName", (data, function) -> {
            // Replies with the HttpClient2 base URL wrapped in UserInfo, so the page calls the
            // same API host as the app.
            UserInfo userInfo = new UserInfo(HttpClient2.getInstance().getBaseUrl());
            String user = GsonUtils.toJson(userInfo);
            Logger.i("getDomainName:" + data + "   user:" + user);
            function.onCallBack(user);
        });
        // 是否显示引导页面
        webView.registerHandler("showHomeTheBoot", (data, function) -> handleShowHomeGuide(data, function));
        //点击事件的处理
        webView.registerHandler("nativeInteraction", (data, function) -> handleNativeInteraction(data, function));
    }

    /**
     * homeGuideStatus defaults to true, so on first use the page is told to show its guide. Once
     * it is stored as false, isShowGuide is cleared and the native guide check runs at once.
     */
    private void handleShowHomeGuide(String data, CallBackFunction function) {
        Logger.i("showHomeTheBoot:" + data);
        boolean isShow = MMKVHelper.getInstance().getKV().decodeBool("homeGuideStatus", true);
        if (!isShow) {
            isShowGuide = false;
            showGuideIfReady();
        }
        String result = GsonUtils.toJson(new H5GuideDataEntity(isShow));
        Logger.i("showHomeTheBoot:" + result);
        function.onCallBack(result);
    }

    /**
     * The payload must be a JSON object with a "type" string; unknown types are ignored. Only
     * allowLeftSwipeBack replies to the page, and every other branch leaves the callback
     * unanswered.
     */
    private void handleNativeInteraction(String data, CallBackFunction function) {
        Logger.e("nativeInteraction:" + data);
        try {
            final JSONObject entity = new JSONObject(data);
            // getString throws JSONException when "type" is absent, and the catch below handles
            // it; an empty type returns without any action.
            if (TextUtils.isEmpty(entity.getString("type"))) {
                return;
            }
            final String jsType = entity.getString("type");
            if (TextUtils.equals(jsType, "finishTheBoot")) { // 完成引导
                // Persisting false makes every later showHomeTheBoot reply false, so the page
                // guide is completed once.
                MMKVHelper.getInstance().getKV().encode("homeGuideStatus", false);
                isShowGuide = false;
                showGuideIfReady();
            } else if (TextUtils.equals(jsType, "webLoadingCompleted")) { // 网页加载完成
                // The flag is also read by showContentIfLoaded, which stays blocked until this
                // message arrives.
                isLoadFinished = true;
                showGuideIfReady();
            } else if (TextUtils.equals(jsType, "changeOfTreatmentPlan")) { //变更治疗方案
                // mType is stored before the async branch because handleTreatmentShow later reads
                // the field, not a parameter.
                mType = 1;
                if (isShowTreatment) { // 显示
                    checkHistory(1);
                } else {
                    // Asynchronous; the answer comes back through handleTreatmentShow, which runs
                    // checkHistory when the result is 1.
                    viewModel.getTreatmentShow();
                }
            } else if (TextUtils.equals(jsType, "uncomfortableAfterTreatment")) { // 术后不适
                mType = 2;
                if (isShowTreatment) { // 显示
                    checkHistory(2);
                } else {
                    viewModel.getTreatmentShow();
                }
            } else if (TextUtils.equals(jsType, "ydyPayment")) { /** 支付 */
                PageNavigator.INSTANCE.openYdyPayment();
            } else if (TextUtils.equals(jsType, "ydyNoticeList")) { /** 通知列表 */
                PageNavigator.INSTANCE.openYdyNoticeList();
            } else if (TextUtils.equals(jsType, "perfectBaseInfo")) { /** 完善基本信息页面 */
                ARouter.getInstance().build("/patient/PatientAddStepOne").withTransition(android.R.anim.fade_in, 0).navigation(getContext(), null);
            } else if (TextUtils.equals(jsType, "perfectCaseInformation")) { /** 完善病例信息页面 */
                ARouter.getInstance().build("/patient/PatientAddStepTwo").withTransition(android.R.anim.fade_in, 0).navigation(getContext(), null);
            } else if (TextUtils.equals(jsType, "turnToMindSquare")) { /** 跳转到心灵广场 */
                ARouter.getInstance().build("/plaza/MindSquareActivity").navigation();
            } else if (TextUtils.equals(jsType, "turnToMyHome")) { /** 跳转到我的主页 */
                PageNavigator.INSTANCE.openMyHome();
            } else if (TextUtils.equals(jsType, "playbackQOLAudio")) { /** 播放生命质量量表音频 */
            } else if (TextUtils.equals(jsType, "finishFirstQOL")) { /** 完成第一次答题引导 */
            } else if (TextUtils.equals(jsType, "viewVideoList")) { /** 视频列表页 */
                ARouter.getInstance().build("/gsyevideo/VideoListActivity").navigation();
            } else if (TextUtils.equals(jsType, "playVideo")) { /** 播放视频 */
                Logger.i("播放视频:" + entity.getJSONObject("data").toString());
                // The "data" object is re-parsed with Gson into a record; a missing "data" key
                // throws and falls to the catch.
                VideoListEntity.RecordsDTO videoData = GsonUtils.fromJson(entity.getJSONObject("data").toString(), VideoListEntity.RecordsDTO.class);
                // videoId is turned into a string by concatenation, and source is a fixed label.
                ARouter.getInstance().build("/gsyevideo/SimplePlayer").withString("videoPath", videoData.getUrl()).withInt("videoId", videoData.getId()).withString("videoTitle", videoData.getTitle()).withString("coverPath", videoData.getCover()).withString("audioOrVideoId", videoData.getVideoId() + "").withString("source", "治愈神殿").navigation();
            } else if (TextUtils.equals(jsType, "viewAudioList")) { /** 音频列表页 */
                ARouter.getInstance().build("/gsyevideo/AudioListActivity").navigation();
            } else if (TextUtils.equals(jsType, "share")) { /** 分享页面 */
                showShareDialog();
            } else if (TextUtils.equals(jsType, "showTaskList")) { /** 任务列表弹窗 */
                showTaskList();
            } else if (TextUtils.equals(jsType, "viewRealmOfLiftRecords")) { /** 查看生命质量历史 */
                ARouter.getInstance().build("/life/HistoryRecordActivity").navigation();
            } else if (TextUtils.equals(jsType, "answerTheQuestions")) { /** 生命质量量表试题 */
                //生命质量量表
                LifeQuestionService mLifeQuestionService = (LifeQuestionService) ARouter.getInstance().build("/lifequestionservice/LifeQuestion").navigation();
                // Fetches the question set with argument 0 and opens the guide only inside the
                // callback, once the questions are available.
                mLifeQuestionService.getQolQuestion(0, questionDTO -> {
                        ARouter.getInstance().build("/life/QualityLifeGuideActivity").withInt("type",0).withParcelable("mQuestionDTO", questionDTO).navigation();
                });
            } else if (TextUtils.equals(jsType, "reLogin")) { /** 重新登录 */
                ToastUtils.show(BaseApplication.getInstance(),"账号已过期，请重新登录");
                // After the expiry toast, doctor selection is cleared through the routed
                // DoctorInfoService.
                DoctorInfoService mDoctorInfoService = (DoctorInfoService) ARouter.getInstance().build("/doctorinfoservice/DoctorInfo").navigation();
                mDoctorInfoService.setDoctorSelected(false);
            } else if (TextUtils.equals(jsType, "goBack")) { /** 返回键 */
                // Compares the URL this fragment was opened with, not the WebView's current URL.
                // Example: presses at 0 ms and 1500 ms finish the activity, while a second press
                // at 2500 ms only shows the toast again and restarts the window.
                if (TextUtils.equals("file:///android_asset/dist/index.html", getUrl2())) { // 如果是首页
                    Logger.i("file:///android_asset/dist/index.html" + '\n' + getUrl2());
                    if (System.currentTimeMillis() - mLastBackTime < 2000) {
                        getActivity().finish();
                    } else {
                        ToastUtils.show(BaseApplication.getInstance(),"再按一次退出应用");
                        mLastBackTime = System.currentTimeMillis();
                    }
                } else {
                    // The pending toast is cancelled first so it does not linger after the
                    // activity closes.
                    ToastUtils.cancel();
                    getActivity().finish();
                }
            } else if(TextUtils.equals(jsType, "treeRules")) { // 愈树规则
                ARouter.getInstance().build("/web/TreeRuleActivity").navigation();
            } else if(TextUtils.equals(jsType, "showTheElvesTreeGuides")) { // 显示愈树引导
                openTreeGuide();
            } else if(TextUtils.equals(jsType, "showDetailsOfTheFruit")) { // 显示果实详情
                ARouter.getInstance().build("/mall/MallHomeActivity").navigation();
            } else if(TextUtils.equals(jsType, "allowLeftSwipeBack")) { // 允许左滑返回
                // "true" enables swipe-back; empty, "false" or any other text disables it, and the
                // raw value is echoed back to the page.
                if (TextUtils.isEmpty(entity.getString("data")) || !entity.getString("data").equals("true")) {
                    canLeftSideBack = false;
                } else {
                    canLeftSideBack = true;
                }
                function.onCallBack(entity.getString("data"));
            } else if(TextUtils.equals(jsType, "suggestionFeedback")) { // 页面跳转
                PageNavigator.INSTANCE.openSuggestionFeedback();
            } else if(TextUtils.equals(jsType, "deerTalk")) { // 小鹿开始聊天
                // Unlike the treatment flow, this passes isContinueChat and no mType.
                ARouter.getInstance().build("/patient/SpiritInquiryActivity")
                        .withBoolean("isContinueChat", true)
                        .navigation();
            }
        } catch (Exception e) {
            // Catches JSON errors and any failure inside a branch, logs it, and sends no reply.
            Logger.i(e.toString());
        }
    }

    /**
     * The parameter shadows the field; 1 asks for CHANGE_TREATMENT history, 2 for NOT_COMFORTABLE,
     * and any other value makes no request. The answer arrives through handleHistoryStatus.
     */
    private void checkHistory(int mType) {
        if (mType == 1) { // 变更方案
            viewModel.isHaveHistory("CHANGE_TREATMENT");
        } else if (mType == 2) {
            viewModel.isHaveHistory("NOT_COMFORTABLE");
        }
    }

    private void openTreeGuide() {
        Postcard postcard = ARouter.getInstance().build("/web/TreeGuideActivity");
        // completion resolves the route's destination class, so the activity can be started with
        // startActivityForResult instead of ARouter navigation.
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(getContext(),postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        // Request code 101 is matched in onActivityResult.
        startActivityForResult(new Intent(getContext(),postcard.getDestination()),101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the tree guide triggers refresh type 3, which also refreshes the
        // task dialog if it is showing.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            Logger.i("神树引导：");
            refreshWebData(3);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowTreatment = false;
        // Example: paused at 100 000 ms and resumed at 140 000 ms gives 40 000, above 30 000, so a
        // reloadWhat message is posted 1 s later.
        if (mTime != 0 && (System.currentTimeMillis() - mTime) > 1000 * 30) {
            handler.sendEmptyMessageDelayed(handler.reloadWhat, 1000);
        }
        if (isShouldReload) { // 已经发送过数据了
            reloadPage();
            isShouldReload = false;
        } else if (mAfterRefreshWebPageID > 0) {
            // Type 1 also re-checks the home guide before the refresh is sent.
            if (mAfterRefreshWebPageID == 1) { // 开启首页引导
                showGuideIfReady();
            }
            refreshWebData(mAfterRefreshWebPageID);
            mAfterRefreshWebPageID = 0;
        }
        //刷新首页数据
        refreshWebData(2);
        if (isShowSave) {
            // Closes the share dialog before the routed payment service shares with type 6.
            dismissSavePopup();
            ShareWeChatService mShareWechatService = (ShareWeChatService) ARouter.getInstance().build("/paymentservice/Payment").navigation();
            mShareWechatService.share(6, null,true);
            isShowSave = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Used by onResume to measure how long the fragment stayed in the background.
        mTime = System.currentTimeMillis();
    }

    /**
     * 网页加载完成后才交给父类显示内容
     */
    @Override
    public void showContentIfLoaded() {
        // Calls made before webLoadingCompleted do nothing.
        if (isLoadFinished) {
            super.showContentIfLoaded();
        }
    }

    /**
     * WebViewClient
     *
     * @return
     */
    private WebViewClient createWebViewClient() {
        // Wraps AgentWeb's client and gives JsBridge URLs to the bridge client first; all other
        // URLs keep AgentWeb's default handling.
        return new WebViewClient() {
            // Bound once to the webView present at creation time, so it must not be built before
            // webView is assigned.
            public BridgeWebViewClient bridgeClient = new BridgeWebViewClient(webView);

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A true result means the URL was a bridge message and must not be loaded as a
                // page.
                if (bridgeClient.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload is the LOLLIPOP one; below it, super handles the call
                // without the bridge check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (bridgeClient.shouldOverrideUrlLoading(view, request.getUrl().toString())) {
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.i("url:onPageStarted:" + url);
            }

            /**
             * 加载完毕
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.i("url:onPageFinished:" + url);
                // Forwards page completion to the bridge client, which the library uses to prepare
                // the JavaScript side of the bridge for the new page.
                bridgeClient.onPageFinished(view, url);
                if (!TextUtils.isEmpty(url)) {
                    // Leaving the home page tells a MainDialogListener host to hide its dialog;
                    // reaching it re-checks the guide.
                    onHomePage = url.endsWith("home_page");
                    if (onHomePage) {
                        showGuideIfReady();
                    } else if (getActivity() instanceof MainDialogListener) {
                        ((MainDialogListener) getActivity()).onShowDialogStatus(false);
                    }
                }
            }
        };
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        pauseTaskDialog();
        dismissSavePopup();
        AgentWebConfig.clearDiskCache(getContext());
        disposeSubscription(mDisposable);
        disposeSubscription(mDoTaskDisposable);
        disposeSubscription(mReloadDisposable);
        disposeSubscription(mCloseDisposable);
        disposeSubscription(mSwitchDisposable);
        super.onDestroyView();
    }

    /**
     * 订阅事件
     */
    private void initBus() {
        mSwitchDisposable = RxBus.getInstance().toObservable(ModeSwitchEvent.class).subscribe(this::onModeSwitch);
        mCloseDisposable = RxBus.getInstance().toObservable(CloseDialogEvent.class).subscribe(this::onCloseDialog);
        mDisposable = RxBus.getInstance().toObservable(RefreshDataEvent.class).subscribe(this::onRefreshData);
        mDoTaskDisposable = RxBus.getInstance().toObservable(TaskCompletedEvent.class).subscribe(this::onTaskCompleted);
        mReloadDisposable = RxBus.getInstance().toObservable(ReloadPageEvent.class).subscribe(this::onReloadPage);
    }

    private void onModeSwitch(ModeSwitchEvent modeSwitchEvent) throws Exception {
        // When hidden, onUpdateWhileHidden runs before the font mode is pushed to the page.
        if (!isResumed()) { // 是否已还原
            onUpdateWhileHidden();
        }
        switchFontMode();
    }

    private void onCloseDialog(CloseDialogEvent closeDialogEvent) throws Exception {
        // Same hidden-state step as onModeSwitch, then the page popup is closed.
        if (!isResumed()) { // 是否已还原
            onUpdateWhileHidden();
        }
        closePopupWindow();
    }

    private void onRefreshData(RefreshDataEvent refreshDataEvent) throws Exception {
        // The host dialog is hidden whether or not the refresh is applied now. Example: types 1
        // then 3 while hidden leave only 3, so onResume skips the type-1 guide check.
        if (getActivity() instanceof MainDialogListener) ((MainDialogListener) getActivity()).onShowDialogStatus(false);
        if (isResumed()) { // 是否已还原
            refreshWebData(refreshDataEvent.refreshType);
            if (refreshDataEvent.refreshType == 1) {
                showGuideIfReady();
            }
        } else {
            mAfterRefreshWebPageID = refreshDataEvent.refreshType; // 数据加载的类型
        }
    }

    /**
     * 任务完成通知(静默 || 消失弹窗 || 做任务)
     * @param taskCompletedEvent
     * @throws Exception
     */
    private void onTaskCompleted(TaskCompletedEvent taskCompletedEvent) throws Exception {
        // isRefresh false dismisses the task list; either way type 3 is applied now or parked for
        // onResume.
        if (!taskCompletedEvent.isRefresh) { // 再去做任务
            pauseTaskDialog();
        }
        if (isResumed()) { // 是否已还原
            refreshWebData(3);
        } else {
            mAfterRefreshWebPageID = 3;
        }
    }

    private void onReloadPage(ReloadPageEvent reloadPageEvent) throws Exception {
        Logger.e("ReloadPageEvent:" + reloadPageEvent.isForceReLoad + "--" + isResumed());
        // Resumed reloads at once; hidden with isForceReLoad runs onUpdateWhileHidden and reloads;
        // otherwise the reload waits for onResume.
        if (isResumed()) { // 是否已还原
            reloadPage();
        } else {
            if (reloadPageEvent.isForceReLoad) {
                onUpdateWhileHidden();
                reloadPage();
            } else {
                isShouldReload = true;
            }
        }
    }

    /** 刷新页面 */
    private void reloadPage() {
        // Only a MainDialogListener host gets its guide flags reset and its dialog hidden; the
        // page must send webLoadingCompleted again before content or the guide shows.
        if (getActivity() instanceof MainDialogListener) {
            isShowGuide = true;
            isLoadFinished = false;
            ((MainDialogListener) getActivity()).onShowDialogStatus(false);
        }
        mAgentWeb.getUrlLoader().reload();
    }

    /**
     * 销毁订阅
     */
    public void disposeSubscription(Disposable mSubscription) {
        // Null or already disposed subscriptions are skipped, so calling this twice is harmless.
        if (mSubscription != null && !mSubscription.isDisposed()) {
            mSubscription.dispose();
        }
    }

    /**
     * Called from several places because the three conditions arrive in any order. Example:
     * finishTheBoot before load completes does nothing, and the later webLoadingCompleted or
     * home_page onPageFinished call signals the host.
     */
    private void showGuideIfReady() {
        if (!(getActivity() instanceof MainDialogListener)) return;
        if (isShowGuide || !isLoadFinished || !onHomePage) {
            return;
        }
        ((MainDialogListener) getActivity()).onShowDialogStatus(true);
    }

    private void refreshWebData(int type) {
        Logger.e("refreshPage:" + type);
        // Type 3, a task-related refresh, also refreshes a visible task dialog.
        if (type == 3) {
            resumeTaskDialog();
        }
        // The type goes to the page's "reloadWebData" handler as H5ReloadWebDataEntity JSON; the
        // reply is only logged.
        webView.callHandler("reloadWebData", GsonUtils.toJson(new H5ReloadWebDataEntity(type)), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Logger.e("data:" + data);
            }
        });
    }

    /**
     * 物理返回时处理逻辑
     */
    private void handleBackPress() {
        Logger.i("goback:url:" + mAgentWeb.getWebCreator().getWebView().getUrl());
        final String currentUrl = mAgentWeb.getWebCreator().getWebView().getUrl();
        // The loading page and the eternal_tree page without swipe-back permission ignore the key
        // entirely, before any history or exit logic runs.
        if (currentUrl.endsWith("loading_page")) { /** 引导页，加载页 */
            return;
        }
        if (currentUrl.endsWith("eternal_tree") && !canLeftSideBack) { /** 愈树页，物理返回键不生效 */
            return;
        }
        // The home page uses the same 2000 ms double-press exit as the goBack message.
        if (currentUrl.endsWith("home_page")) { /** 首页返回键 */
            if (System.currentTimeMillis() - mLastBackTime < 2000) {
                ToastUtils.cancel();
                getActivity().finish();
            } else {
                ToastUtils.show(BaseApplication.getInstance(),"再按一次退出应用");
                mLastBackTime = System.currentTimeMillis();
                return;
            }
        } else if (!mAgentWeb.back()) {
            ToastUtils.cancel();
            getActivity().finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Implementation of FragmentOnBackListener that delegates to handleBackPress.
        handleBackPress();
    }

    /**
     * The builder is kept so later events can refresh or dismiss the open task list.
     */
    private TaskListDialog.Builder mTaskDialog = null;//任务列表弹窗
    private void showTaskList() {
        // A showing list is dismissed first, so a new builder replaces the old one.
        pauseTaskDialog();
        mTaskDialog = new TaskListDialog.Builder(getActivity())
                .setOnEventListener(new TaskListDialog.OnEventListener() {
                    @Override
                    public void onEvent(int event) {
                        // Event 6 from the task list opens the share dialog.
                        if (event == 6) {
                            showShareDialog();
                        }
                    }
                });
        Dialog popup = mTaskDialog.create();
        this.taskPopup = popup;
        popup.show();
    }
    private Dialog taskPopup = null;
    /**
     * Refreshes only when a list exists and is showing; called from refreshWebData type 3.
     */
    private void resumeTaskDialog() {
        if (mTaskDialog != null && mTaskDialog.isShowing()) {
            mTaskDialog.refresh();
        }
    }

    /**
     * Dismisses only a showing list; used when a task is completed without isRefresh, before a new
     * list, and on view destruction.
     */
    private void pauseTaskDialog() {
        if (mTaskDialog != null && mTaskDialog.isShowing()) {
            mTaskDialog.dismiss();
        }
    }

    private void showShareDialog() {
        // Click type 0 saves the image after the storage permission check; any other type sets
        // isShowSave, so the next onResume runs the share.
        storageDialog = new ShareDialog.Builder(getActivity())
                .setOnShareClickListener(new ShareDialog.OnShareClickListener() {
                    @Override
                    public void onClick(int clickType) {
                        if (clickType == 0) {
                            saveFilePermissions();
                        } else {
                            isShowSave = true;
                        }
                    }
                });
        storageDialog.show();
    }
    private ShareDialog.Builder storageDialog;

    private void dismissSavePopup() {
        if (storageDialog != null && storageDialog.isShowing()) {
            storageDialog.dismiss();
        }
    }

    /**
     * EasyPermissions calls this method again once request 10002 comes back with every permission
     * granted, and the check then succeeds and saves the image.
     */
    @AfterPermissionGranted(10002)
    private void saveFilePermissions() {
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            storageDialog.saveImage();
        } else {
            EasyPermissions.requestPermissions(this, "打开存储权限", 10002, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Holds the fragment only through a weak reference, so queued messages do not keep it in
     * memory.
     */
    public class FragmentHandler extends Handler {

        /**
         * Used by onResume as the delayed message code; handleMessage switches on the same value
         * 1001.
         */
        public int reloadWhat = 1001;

        private WeakReference fragmentRef;

        public FragmentHandler(JsbridgeWebFragment mFragment) {
            fragmentRef = new WeakReference(mFragment);
        }

        @Override
        public void handleMessage(@NonNull @org.jetbrains.annotations.NotNull Message msg) {
            super.handleMessage(msg);
            // Messages arriving after the fragment has been collected are dropped.
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }
            JsbridgeWebFragment fragment = (JsbridgeWebFragment) fragmentRef.get();
            switch (msg.what) {
                case 1001:
                    break;
            }
        }
    }
}
