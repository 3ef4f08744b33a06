/*
 * Plays one video in a full-screen player screen reached through the router. onCreate injects
 * launch extras, then initPlayer hands mp3 paths to the audio screen, or else configures the
 * player and starts it. On first prepare, the player restores a requested or saved position.
 * Lifecycle and playback callbacks reset a start time, and each start sends at most one
 * watch-duration report. When nextPath is set, back presses are ignored and completion or the back
 * button routes to nextPath. Otherwise, natural completion shows a payment guide. PlayerHandler
 * runs delayed actions through a weak reference, and an event-bus subscription finishes the screen
 * on task completion.
 */
package com.beldavio.video.ui;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beldavio.mycommon.event.RefreshDataEvent;
import com.beldavio.mycommon.event.TaskCompletedEvent;
import com.beldavio.mycommon.service.BuriedService;
import com.beldavio.mycommon.service.ShareWeChatService;
import com.beldavio.video.viewmodel.VideoViewModel;
import com.beldavio.video.views.MyStandardGSYVideoPlayer;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DurationFormatter;
import unnamed.MMKVHelper;
import unnamed.R;
import unnamed.SPManager;
import unnamed.TimeFormatter;
import unnamed.VideoPlaySettings;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import unnamed.RxBus;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import androidx.lifecycle.ViewModelProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.BarHide;
import io.reactivex.functions.Consumer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.gyf.immersionbar.ImmersionBar;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.NonNull;
import io.reactivex.disposables.Disposable;

@Route(path = "/gsyevideo/SimplePlayer")
public class SimplePlayer extends AppCompatActivity {
    @Autowired
    public int videoId;
    @Autowired
    public String videoTitle;
    @Autowired
    public String videoPath;
    @Autowired
    public String coverPath;
    @Autowired
    public String nextPath;
    @Autowired
    public boolean isLandscape;
    @Autowired
    public boolean isPaymentGuide = false;
    @Autowired
    public boolean isFromTaskList = false;
    /**
     * Multiplied by 1000 before setProgress in onPrepared, and takes precedence over savedPosition
     * when greater than zero.
     */
    @Autowired
    public int seekTo = 0;
    /**
     * 0 makes initPlayer call setFullyPlayed(false); any other value sets it to true.
     */
    @Autowired
    public int isFullyPlayed = 1;//是否播放完整
    /**
     * Read from the key-value store under the user plus videoId key. Passed to setProgress
     * unscaled, in the units of getCurrentPositionWhenPlaying.
     */
    public int savedPosition;

    /**
     * Set in onPrepared; together with paused, it gates rotation handling in
     * onConfigurationChanged.
     */
    public boolean prepared;
    public boolean paused;
    public String userId;
    public MyStandardGSYVideoPlayer videoPlayer;
    public OrientationUtils orientationUtils;
    public ImmersionBar immersionBar;
    @Autowired
    public String audioOrVideoId;
    @Autowired
    public String source;
    /**
     * Timestamp sent as the start of a watch report. It is refreshed by resetPlayStartTime.
     */
    private String playStartTime = TimeFormatter.getCurrentTime();
    private String playDurationText;
    /**
     * Static, so the rapid-call window in isRapidClick is shared by every instance.
     */
    private static long lastClickTime;
    /**
     * True when a report may still be sent for the current start. Cleared by reportPlayDuration
     * and set again by resetPlayStartTime.
     */
    private boolean needReportStart = true;
    private VideoViewModel viewModel;
    /**
     * Makes navigateNext act only once, although completion, back buttons and callbacks can all
     * call it.
     */
    private boolean nextStarted = false;
    /**
     * Serves both as the rapid-call window and as the delay before finishing after routing to
     * nextPath.
     */
    private static final int CLICK_INTERVAL_MS = 200;
    private PlayerHandler playerHandler;
    private int unusedCounter = 0;
    /**
     * Last position captured in onPause. onComplete reports it, so it is 0 if the screen was never
     * paused.
     */
    private int playPosition;
    /**
     * Restores the position only on the first onPrepared, so later re-preparations don't jump
     * back.
     */
    private boolean needRestore = true;
    /**
     * Blocks repeat payment guides until MSG_RESET_PAYMENT clears it 3000 ms later.
     */
    private boolean paymentShown;
    /**
     * Lets onStartPrepared reset the start time only for the first preparation after launch or
     * after a completion.
     */
    private boolean pendingFlag = true;
    private Disposable taskSubscription = null;

    /**
     * Holds the activity weakly, so delayed messages don't keep a finished screen alive. Message
     * codes are instance fields compared against msg.what.
     */
    public static class PlayerHandler extends Handler {
        public int MSG_RESET_PAYMENT = 101;
        public int MSG_FINISH = 102;
        public int MSG_FULLSCREEN = 103;
        public int MSG_PLAY_RETRY = 104;

        private WeakReference<SimplePlayer> activityRef;

        public PlayerHandler(SimplePlayer activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NotNull @NonNull Message msg) {
            super.handleMessage(msg);
            // Drops the message when the activity has already been collected.
            if (activityRef.get() == null) return;
            SimplePlayer activity = activityRef.get();
            if (msg.what == MSG_FINISH) {
                activity.finish();
            } else if (msg.what == MSG_FULLSCREEN) {
                activity.applyLandscapeMode();
            } else if (msg.what == MSG_PLAY_RETRY) {
                // Retries playback after onPlayError has changed the player options.
                activity.videoPlayer.performStartClick();
            } else if (msg.what == MSG_RESET_PAYMENT) {
                activity.paymentShown = false;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity_simple_play);
        // Created before initPlayer, because the player callbacks and navigateNext post to it.
        playerHandler = new PlayerHandler(this);
        // Must run before initPlayer, which reads videoPath, videoId and the other injected
        // fields.
        ARouter.getInstance().inject(this);
        viewModel = new ViewModelProvider(this).get(VideoViewModel.class);
        initPlayer();

    }

    private void initPlayer() {
        // Subscribes before the mp3 check, so the subscription exists even on the redirect path.
        // onDestroy disposes of it.
        subscribeTaskCompleted();
        userId = SPManager.INSTANCE.getCurrentUserPhone();
        // The key concatenates userId, a literal and videoId; for example, userId "u" and videoId
        // 7 give "uVideoSaveEntity7". onPause writes the same key.
        savedPosition = MMKVHelper.getInstance().getKV().decodeInt(userId + "VideoSaveEntity" + videoId, 0);
        // Only a lowercase or all-uppercase mp3 suffix matches; such paths go to the audio screen
        // with the shared extras, and this screen finishes.
        if (!TextUtils.isEmpty(videoPath) && (videoPath.endsWith("mp3") || videoPath.endsWith("MP3"))) {
            ARouter.getInstance().build("/gsyevideo/AudioPlayer").withString("videoPath", videoPath).withString("audioOrVideoId", audioOrVideoId).withString("source", source).withString("nextPath", nextPath).withBoolean("isPaymentGuide", isPaymentGuide).navigation();
            finish();
            return;
        }

        videoPlayer = findViewById(R.id.video_player);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(false);
        immersionBar.init();
        immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
        //沉浸式顶部处理
        ImmersionBar.setTitleBar(this, videoPlayer.getmTopContainer());
        // Falls back to an empty string, so loadCoverImage and setUrl never receive a null path.
        String videoUrl = "";
        if (!TextUtils.isEmpty(videoPath)) {
            videoUrl = videoPath;
        }
        // 海报
        videoPlayer.loadCoverImage(videoUrl, coverPath, -1);
        // 标题
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);

        // 返回
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        // 旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        // Rotates to landscape first when not already landscape, then opens the full-window player
        // with the action bar and status bar hidden.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orientationUtils.getIsLand() != 1) {
                    //直接横屏
                    orientationUtils.resolveByClick();
                }
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                videoPlayer.startWindowFullscreen(SimplePlayer.this, true, true);
            }
        });

        // With nextPath set, this button routes forward instead, because onBackPressed ignores
        // presses in that case.
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(nextPath)) {
                    onBackPressed();
                } else {
                    navigateNext();
                }
            }
        });
        // Pauses orientation handling while a player dialog is shown and resumes it when the
        // dialog closes.
        videoPlayer.setDialogDismissListener(new MyStandardGSYVideoPlayer.DialogDismissListener() {
            @Override
            public void onDialogStateChanged(DialogInterface dialog, boolean isShow, int type) {
                if (orientationUtils != null) {
                    orientationUtils.setIsPause(isShow);
                }
            }
        });
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setEnlargeImageRes(R.drawable.video_ic_enlarge).setShrinkImageRes(R.drawable.video_ic_shrink).setUrl(videoUrl).setCacheWithPlay(true).setVideoTitle(TextUtils.isEmpty(videoTitle) ? "" : videoTitle).setIsTouchWiget(true)
                .setNeedShowWifiTip(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false).setSeekRatio(1).setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // After completion sets pendingFlag back to true, the next preparation
                        // starts a fresh report window.
                        if (pendingFlag) {
                            pendingFlag = false;
                            resetPlayStartTime();
                        }
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        resetPlayStartTime();
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        resetPlayStartTime();
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        // Reports the position at the moment of stopping; this is dropped if a
                        // report was already sent since the last reset.
                        int time = videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying();
                        reportPlayDuration(time);
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        Logger.e("播放失败onPlayError");
                        // Turns on accurate seeking for the shared player manager, then retries
                        // the start 66 ms later through the handler.
                        VideoOptionModel videoOptionModel = new VideoOptionModel(4, "enable-accurate-seek", 1);
                        List<VideoOptionModel> list = new ArrayList<>();
                        list.add(videoOptionModel);
                        GSYVideoManager.instance().setOptionModelList(list);
                        playerHandler.sendEmptyMessageDelayed(playerHandler.MSG_PLAY_RETRY, 66);
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        int time = videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying();
                        reportPlayDuration(time);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // On natural end, reports the full duration. showPaymentGuide acts only
                        // without nextPath, and navigateNext acts only with it, so only one of
                        // them has an effect.
                        int time = videoPlayer.getCurrentPlayer().getDuration();
                        reportPlayDuration(time);
                        pendingFlag = true;
                        showPaymentGuide();
                        navigateNext();
                        Logger.e("自动播放结束");
                    }

                    @Override
                    public void onComplete(String url, Object... objects) {
                        super.onComplete(url, objects);
                        // Uses the position saved at the last onPause, because this callback
                        // supplies none.
                        int time = playPosition;
                        reportPlayDuration(time);
                        pendingFlag = true;
                        Logger.e("播放结束非正常:");
                        navigateNext();
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        Logger.e("onPrepared");
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        prepared = true;
                        // For example, seekTo 30 gives setProgress(30000); otherwise a positive
                        // savedPosition is applied as stored, and both are skipped on later
                        // prepares.
                        if (needRestore) {
                            if (seekTo > 0) {
                                videoPlayer.setProgress(seekTo * 1000);
                            } else if (savedPosition > 0) {
                                videoPlayer.setProgress(savedPosition);
                            }
                            needRestore = false;
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        Logger.e("进入全屏:");
                        //全屏之后处理，全屏之后显示状态栏，需要处理一下
                        if (videoPlayer != null && orientationUtils != null) {
                            // Pads the full window's top and bottom bars on the left and right by
                            // the status-bar height, so controls clear the visible status bar.
                            if (videoPlayer.getFullWindowPlayer().getFullWindowPlayer() != null) {
                                int statusbarPadding = ImmersionBar.getStatusBarHeight(SimplePlayer.this);
                                View topLayout = videoPlayer.getFullWindowPlayer().findViewById(R.id.layout_top);
                                topLayout.setPadding(statusbarPadding, 0, statusbarPadding, 0);

                                View topBot = videoPlayer.getFullWindowPlayer().findViewById(R.id.layout_bottom);
                                topBot.setPadding(statusbarPadding, 0, statusbarPadding, 0);
                            }
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        Logger.e("退出全屏:");
                        //返回之后处理，全屏之后显示状态栏，需要去掉padding
                        if (orientationUtils != null) {
                            // Returns to portrait, then clears the side padding that
                            // onEnterFullscreen added, keeping the top container's top padding.
                            orientationUtils.backToProtVideo();
                        }
                        if (videoPlayer != null && orientationUtils != null) {
                            if (videoPlayer.getmTopContainer() != null && videoPlayer.getmBottomContainer() != null) {
                                videoPlayer.getmTopContainer().setPadding(0, videoPlayer.getmTopContainer().getPaddingTop(), 0, 0);
                                videoPlayer.getmBottomContainer().setPadding(0, 0, 0, 0);
                            }
                        }
                    }

                }).build(videoPlayer);

        videoPlayer.startPlayLogic();
        // Runs after startPlayLogic, so landscape mode applies to a player that is already
        // starting.
        applyLandscapeMode();
        // Records the notice video and posts a refresh event only when an id was passed.
        if (!TextUtils.isEmpty(audioOrVideoId)) {
            viewModel.saveNoticeVideoRecord("" + audioOrVideoId);
            RxBus.getInstance().post(new RefreshDataEvent(4));
        }
        if (isFullyPlayed == 0) {
            VideoPlaySettings.getInstance().setFullyPlayed(false);
        } else {
            VideoPlaySettings.getInstance().setFullyPlayed(true);
        }
    }

    /**
     * In landscape mode, hides all bars and the fullscreen button and limits rotation to
     * landscape. In both modes, when getScreenType() returns 1, it rotates if needed and opens the
     * full-window player. The handler also calls it through MSG_FULLSCREEN.
     */
    private void applyLandscapeMode() {
        if (isLandscape) {
            immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
            videoPlayer.getFullscreenButton().setVisibility(View.GONE);
            if (orientationUtils.getScreenType() == 1) {
                if (orientationUtils.getIsLand() != 1) {
                    //直接横屏
                    orientationUtils.resolveByClick();
                }

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                videoPlayer.startWindowFullscreen(SimplePlayer.this, true, true);


                // The full window is a separate player with its own fullscreen button, so it is
                // hidden there as well.
                if (videoPlayer.getFullWindowPlayer() != null && videoPlayer.getFullWindowPlayer().getFullscreenButton() != null) {
                    videoPlayer.getFullWindowPlayer().getFullscreenButton().setVisibility(View.GONE);
                }
            }

            orientationUtils.setOnlyRotateLand(true);
        } else {
            if (orientationUtils.getScreenType() == 1) {
                if (orientationUtils.getIsLand() != 1) {
                    //直接横屏
                    orientationUtils.resolveByClick();
                }
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                videoPlayer.startWindowFullscreen(SimplePlayer.this, true, true);
            }
        }
        // Opening the full window creates a new back button, so it needs the same handler as the
        // inline one.
        bindFullWindowBackButton();
    }

    /**
     * Gives the full-window back button the inline button's behaviour, and does nothing while no
     * full window exists.
     */
    private void bindFullWindowBackButton() {
        if (videoPlayer == null || videoPlayer.getFullWindowPlayer() == null) {
            return;
        }
        if (videoPlayer.getFullWindowPlayer().getBackButton() == null) {
            return;
        }
        videoPlayer.getFullWindowPlayer()
                .getBackButton()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(nextPath)) {
                            onBackPressed();
                        } else {
                            navigateNext();
                        }
                    }
                });
    }

    /**
     * Returns when there is no nextPath or navigation already began. It stops orientation
     * tracking, releases the player, routes to nextPath, and finishes CLICK_INTERVAL_MS later.
     */
    private void navigateNext() {
        if (TextUtils.isEmpty(nextPath) || nextStarted) {
            return;
        }
        nextStarted = true;
        orientationUtils.getScreenType();
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
            orientationUtils.releaseListener();
        }
        releasePlayer();
        ARouter.getInstance().build(nextPath).navigation();
        playerHandler.sendEmptyMessageDelayed(playerHandler.MSG_FINISH, CLICK_INTERVAL_MS);
    }

    /**
     * Shown only when there is no nextPath and no guide appeared within the last 3000 ms. The
     * service is looked up through the router, and the call is skipped when the lookup returns
     * null.
     */
    private void showPaymentGuide() {
        if (!TextUtils.isEmpty(nextPath) || paymentShown) {
            return;
        }
        paymentShown = true;
        ShareWeChatService shareService = (ShareWeChatService) ARouter.getInstance().build("/paymentservice/Payment").navigation();
        if (shareService != null) shareService.share(
                1,
                null,
                isFromTaskList
        );
        playerHandler.sendEmptyMessageDelayed(playerHandler.MSG_RESET_PAYMENT, 3000);
    }

    /**
     * For video paths with a positive videoId, saves the position under the resume key and reports
     * the watch duration before pausing playback.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer.getCurrentPlayer() != null) {
            if (!TextUtils.isEmpty(videoPath) && !videoPath.endsWith("mp3") && !videoPath.endsWith("MP3") && videoId > 0) {
                playPosition = videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying();
                Logger.i("currentTime:" + playPosition);
                MMKVHelper.getInstance().getKV().encode(userId + "VideoSaveEntity" + videoId, playPosition);
                reportPlayDuration(playPosition);
            }
            videoPlayer.getCurrentPlayer().onVideoPause();
        }

        if (orientationUtils != null) {
            orientationUtils.setIsPause(true);
        }

        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer.getCurrentPlayer() != null) {
            // Starts a new report window, so time spent paused isn't counted in the next report.
            resetPlayStartTime();
            videoPlayer.getCurrentPlayer().onVideoResume();
        }
        if (orientationUtils != null) {
            orientationUtils.setIsPause(false);
        }
        paused = false;
    }

    /**
     * Called from both navigateNext and onDestroy, so it can run twice on one instance. The
     * callback is cleared after release, so release-time callbacks can still arrive.
     */
    private void releasePlayer() {
        if (videoPlayer != null) {
            videoPlayer.releaseResources();
            videoPlayer.release();
            videoPlayer.setVideoAllCallBack(null);
            GSYVideoManager.releaseAllVideos();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onDestroy() {
        disposeSubscription(taskSubscription);
        // Removes pending finish, retry and reset messages, so none of them runs on a destroyed
        // screen.
        playerHandler.removeCallbacksAndMessages(null);
        releasePlayer();
        videoPlayer = null;
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Ignores rotation while a dialog, menu or popup is open, so the player isn't rebuilt
        // under it.
        if (videoPlayer.isDialogShowing() || videoPlayer.isMenuShowing() || videoPlayer.isPopupShowing()) {
            return;
        }
        //如果旋转了就全屏
        if (prepared && !paused) {
            // Lets the player enter or leave the full window on rotation, then rebinds the back
            // button of any new full window.
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
            bindFullWindowBackButton();
        }
    }

    @Override
    public void onBackPressed() {
        // While a next route exists, the system back press is ignored, so leaving goes through
        // navigateNext.
        if (!TextUtils.isEmpty(nextPath)) {
            return;
        }
        super.onBackPressed();
    }

    private void resetPlayStartTime() {
        playStartTime = TimeFormatter.getCurrentTime();
        needReportStart = true;
        Logger.e("初始化开始播放时间");
    }

    /**
     * Sends at most one report per start. For example, onPause reports, and a later onClickStop
     * before onResume sends nothing.
     */
    private void reportPlayDuration(int time) {
        if (!needReportStart) {
            return;
        }
        needReportStart = false;
        // Formats the position or duration passed in, in the player's units, as the reported watch
        // length.
        playDurationText = DurationFormatter.format(time);

        reportWatchRecord();
    }

    private void reportWatchRecord() {
        // A call dropped here is not retried until the next resetPlayStartTime, because the caller
        // has already cleared needReportStart.
        if (isRapidClick() || TextUtils.isEmpty(source)) {
            return;
        }
        BuriedService buriedPointService = (BuriedService) ARouter.getInstance().build("/service/BuriedService").navigation();
        // Sends the id, the window start, the current time, a fixed type string, the formatted
        // duration and the source.
        buriedPointService.buriedCalculateVideoCompleteRate(audioOrVideoId, playStartTime, TimeFormatter.getCurrentTime(), "2", playDurationText, source);
    }

    /**
     * Updates lastClickTime on every call, even a rapid one. For example, calls at 0, 150 and 300
     * ms return false, true and true, since each gap is 150 ms, under 200.
     */
    public static boolean isRapidClick() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean rapidClick = currentTimeMillis - lastClickTime < CLICK_INTERVAL_MS;
        lastClickTime = currentTimeMillis;
        return rapidClick;
    }

    public void disposeSubscription(Disposable subscription) {
        // Skips null and already-disposed subscriptions, so repeated calls do nothing.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Finishes this screen when a task-completed event arrives with isFinish set. The stored
     * subscription is disposed in onDestroy.
     */
    public void subscribeTaskCompleted() {
        taskSubscription = RxBus.getInstance().toObservable(TaskCompletedEvent.class).subscribe(new Consumer<TaskCompletedEvent>() {
            @Override
            public void accept(TaskCompletedEvent taskCompletedEvent) {
                if (taskCompletedEvent.isFinish) {
                    SimplePlayer.this.finish();
                }
            }
        });
    }
}
