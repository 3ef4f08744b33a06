/*
 * Player activity, opened by route, that plays one media URL from its intent in a GSY player and
 * can hand over to the route in nextPath when playback ends or the back button is pressed.
 * onCreate injects the extras, then initPlayer builds the player, wires the rotation and
 * fullscreen controls, and starts playback. Play timing is shared state across these methods.
 * initPlayStartTime opens a segment on start or resume, and recordPlayTime closes it once by
 * formatting the position and reporting it through BuriedService. The navigated flag lets
 * navigateToNextPath do its work at most once.
 */
package com.beldavio.video.ui;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beldavio.mycommon.service.BuriedService;
import com.beldavio.video.views.AudioSampleVideo;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.BarHide;
import unnamed.DurationFormatter;
import kotlin.jvm.JvmField;
import androidx.annotation.NonNull;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.TimeFormatter;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import unnamed.R;

@Route(path = "/gsyevideo/AudioPlayer")
public class AudioPlayer extends AppCompatActivity {

    /**
     * Forwarded unchanged as an extra to the nextPath route.
     */
    @JvmField @Autowired
    public boolean isPaymentGuide = false;
    @JvmField @Autowired
    public String videoPath;
    @JvmField @Autowired
    public String coverPath;
    //跳转下一个界面
    @JvmField @Autowired
    public String nextPath;
    /**
     * When true, initPlayer hides the bars and the fullscreen button, and for screenType 1 opens
     * fullscreen at once.
     */
    @JvmField @Autowired
    public boolean isLandscape;
    @JvmField @Autowired
    public String audioOrVideoId;
    /**
     * An empty source makes reportBuriedPoint skip reporting.
     */
    @JvmField @Autowired
    public String source;
    /**
     * The formatted position of the last recorded segment, passed to the report.
     */
    private String playTime;


    /**
     * Set by the first navigateToNextPath that gets past its checks, so onAutoComplete, onComplete
     * and the back buttons cannot navigate twice.
     */
    private boolean navigated = false; //页面是否已经跳转

    /**
     * Becomes true in onPrepared; together with paused, it gates rotation handling in
     * onConfigurationChanged.
     */
    public boolean playStarted;
    public boolean paused;
    public AudioSampleVideo videoPlayer;
    //true表示触发了音频结束
    private boolean isCanBeAutoPlayNext = true;
    private int count = 0;
    /**
     * Set at construction and reset by initPlayStartTime; sent as the segment's start time.
     */
    private String startTime = TimeFormatter.getCurrentTime();
    /**
     * While this is true, the next recordPlayTime call reports and clears it. Later stops or
     * pauses are then ignored until a start or resume sets it again.
     */
    private boolean needRecordTime = true;
    public OrientationUtils orientationUtils;

    //在onPause()方法中记录下来的播放位置；
    private int currentPosition;
    private static final int FAST_CLICK_INTERVAL = 200;

    /**
     * Static, so the 200 ms window is shared by every instance and every call to isFastClick.
     */
    private static long lastClickTime;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity_audio_play);
        // Injection must come before initPlayer, which reads videoPath, nextPath and isLandscape.
        ARouter.getInstance().inject(this);
        initPlayer();
    }

    private void initPlayer(){
        videoPlayer = findViewById(R.id.video_player);
        ImmersionBar mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(false);
        mImmersionBar.init();
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
        ImmersionBar.setTitleBar(this, videoPlayer.getmTopContainer());
        // Falls back to an empty URL when no videoPath was passed.
        String source1 = "";
        if (!TextUtils.isEmpty(videoPath)) {
            source1 = videoPath;
        }
        videoPlayer.loadCoverImage("",R.drawable.video_ic_audio_default);
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Rotation stays off until onPrepared turns it on.
        orientationUtils.setEnable(false);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotates first unless getIsLand already reports 1, then opens the fullscreen
                // window.
                if (orientationUtils.getIsLand() != 1) {
                    //直接横动
                    orientationUtils.resolveByClick();
                }

                videoPlayer.startWindowFullscreen(AudioPlayer.this, true, true);
            }
        });
        //视频返回键
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With nextPath set, the back button navigates forward instead of closing; without
                // it, the normal back handling runs.
                if (TextUtils.isEmpty(nextPath)){
                    onBackPressed();
                    return;
                }
                navigateToNextPath();
            }
        });

        videoPlayer.setDialogDismissListener(new AudioSampleVideo.DialogDismissListener() {
            @Override
            public void onDialogStateChanged(DialogInterface dialog, boolean isShow, int what) {
                if (orientationUtils != null) {
                    // Orientation handling is paused while the player's dialog is shown and
                    // resumed when it is dismissed.
                    orientationUtils.setIsPause(isShow);
                }
            }
        });

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Plays source1 while caching it, with touch gestures on, no automatic rotation, and no
        // fullscreen animation or lock.
        gsyVideoOption.setEnlargeImageRes(R.drawable.video_ic_enlarge)
                .setShrinkImageRes(R.drawable.video_ic_shrink)
                .setUrl(source1)
                .setCacheWithPlay(true)
                .setVideoTitle("")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setSeekRatio(1.0F)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // 这个部分内容只在第一次播放或播放结束后再次播放的时候执行
                        if (isCanBeAutoPlayNext) {
                            // Clearing the gate means later prepares keep the current segment;
                            // both completion handlers set it back to true.
                            isCanBeAutoPlayNext = false;
                            //音频重新开始播放时，吧（startTime）赋值为当前的时间
                            initPlayStartTime();
                        }
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);

                        //音频重新开始播放时，吧（startTime）赋值为当前的时间
                        initPlayStartTime();

                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        //音频重新开始播放时，吧（startTime）赋值为当前的时间
                        initPlayStartTime();
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        // A stop closes the current segment at the present position;
                        // recordPlayTime ignores it if the segment was already recorded.
                        recordPlayTime(videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying());
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {

                        super.onClickStopFullscreen(url, objects);
                        recordPlayTime(videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying());
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {

                        // Reports the full duration as the play time, then re-arms the start gate
                        // and moves on to nextPath if one is set.
                        super.onAutoComplete(url, objects);
                        //音频正常播放结束时，把该音频的播放进度赋值为最大值；
                        recordPlayTime(videoPlayer.getCurrentPlayer().getDuration());

                        isCanBeAutoPlayNext = true;
                        navigateToNextPath();

                        Logger.i("自动播放结束");
                    }

                    @Override
                    public void onComplete(String url, Object... objects) {
                        super.onComplete(url, objects);
                        //音频非正常结束时，直接记录播放进度
                        recordPlayTime(videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying());
                        isCanBeAutoPlayNext = true;
                        Logger.i("播放结束非正常:");
                        navigateToNextPath();
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Only from here can the device rotate the player, and
                        // onConfigurationChanged can start forwarding changes.
                        orientationUtils.setEnable(true);
                        playStarted = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        Logger.i("进入全屏:");
                        //适配刘海
                        if (videoPlayer != null && orientationUtils != null
                                && videoPlayer.getFullWindowPlayer().getFullWindowPlayer() != null) {
                            // The status-bar height is used as left and right padding on the
                            // fullscreen top and bottom bars.
                            int padding = ImmersionBar.getStatusBarHeight(AudioPlayer.this);
                            videoPlayer.getFullWindowPlayer().findViewById(R.id.layout_top).setPadding(padding, 0, padding, 0);
                            videoPlayer.getFullWindowPlayer().findViewById(R.id.layout_bottom).setPadding(padding, 0, padding, 0);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        if (orientationUtils != null) {
                            // Orientation is restored through backToProtVideo before the side
                            // padding added on entry is removed.
                            orientationUtils.backToProtVideo();
                        }
                        //刘海适配
                        if (videoPlayer != null && orientationUtils != null
                                && videoPlayer.getmTopContainer() != null && videoPlayer.getmBottomContainer() != null) {
                            // Keeps the top container's existing top padding and zeroes its sides,
                            // undoing onEnterFullscreen; the bottom container loses all padding.
                            int paddingTop = videoPlayer.getmTopContainer().getPaddingTop();
                            videoPlayer.getmTopContainer().setPadding(0, paddingTop, 0, 0);
                            videoPlayer.getmBottomContainer().setPadding(0, 0, 0, 0);
                        }
                    }
                })
                .build(videoPlayer);


        videoPlayer.startPlayLogic();

        if (isLandscape){
            mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
            videoPlayer.getFullscreenButton().setVisibility(View.GONE);
            // Only when screenType is 1 does landscape mode rotate and open the fullscreen window
            // at once; otherwise just the bars and button are hidden.
            if (orientationUtils.getScreenType() == 1){
                if (orientationUtils.getIsLand() != 1) {
                    //直接横动
                    orientationUtils.resolveByClick();
                }

                videoPlayer.startWindowFullscreen(AudioPlayer.this, true, true);
                if (videoPlayer.getFullWindowPlayer() != null){
                    if (videoPlayer.getFullWindowPlayer().getFullscreenButton() != null){
                        videoPlayer.getFullWindowPlayer().getFullscreenButton().setVisibility(View.GONE);
                    }
                }
                if (videoPlayer.getFullWindowPlayer() != null){
                    if (videoPlayer.getFullWindowPlayer().getBackButton() != null){
                        // The fullscreen window has its own back button, so it gets the same
                        // nextPath-or-back handling as the normal one.
                        videoPlayer.getFullWindowPlayer().getBackButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(nextPath)){
                                    onBackPressed();
                                    return;
                                }
                                navigateToNextPath();
                            }
                        });
                    }
                }
            }
            orientationUtils.setOnlyRotateLand(true);
        }


    }
    /**
     * 跳转到下一个页面
     */
    private void navigateToNextPath(){
        // Returns at once when there is no nextPath or a navigation already happened.
        if (TextUtils.isEmpty(nextPath) || navigated){
            return;
        }
        navigated = true;
        // For screenType 0 this clicks the fullscreen button, which runs the listener set in
        // initPlayer to rotate and open fullscreen.
        if (orientationUtils.getScreenType() == 0){
            videoPlayer.getFullscreenButton().performClick();
        }
        if (orientationUtils != null){
            orientationUtils.setEnable(false);
            orientationUtils.releaseListener();
        }
        // Passes isPaymentGuide on, then finish closes this player.
        ARouter.getInstance().build(nextPath).withBoolean("isPaymentGuide",isPaymentGuide).navigation();
        finish();
    }
    @Override
    public void onPause() {
        super.onPause();
        //关键位置：在暂停时记录下当前的播放位置；
        if (videoPlayer.getCurrentPlayer()!=null) {
            //音频在暂停时，记录其播放进度
            currentPosition=videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying();
            // This reports only if the segment is still open, so a pause right after a stop adds
            // no second report.
            recordPlayTime(currentPosition);
        }
        if (videoPlayer != null){
            videoPlayer.onVideoPause();
        }
        if (orientationUtils != null){
            orientationUtils.setIsPause(true);
        }
        // Together with playStarted, this stops onConfigurationChanged from laying out a paused
        // player again.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        //音频再次开始播放时，把startTime重新赋值
        if (videoPlayer != null){
            // Each resume opens a new segment, so the next pause or stop reports from here.
            initPlayStartTime();
            videoPlayer.onVideoResume();
        }

        if (orientationUtils != null){
            orientationUtils.setIsPause(false);
        }
        paused = false;

    }

    @Override
    public void onDestroy() {
        if (videoPlayer != null){
            // Detaching the callbacks first keeps events raised during the release from reaching
            // the recording and navigation handlers above.
            videoPlayer.setVideoAllCallBack(null);
            GSYVideoManager.releaseAllVideos();
        }
        if (orientationUtils != null){
            orientationUtils.releaseListener();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (videoPlayer.isBrightnessDialogShowing() || videoPlayer.isProgressDialogShowing() || videoPlayer.isVolumeDialogShowing()){

        }else {
            // A change is forwarded only after playback has started and while not paused; when a
            // gesture dialog is showing, the empty branch above ignores it.
            if (playStarted && !paused) {
                videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With nextPath set, system back is swallowed; the back buttons call navigateToNextPath
        // instead.
        if (!TextUtils.isEmpty(nextPath)){
            return;
        }
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // If a fullscreen window was open, closing it consumes the back press.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    private void initPlayStartTime() {
        // Opens a play segment: a fresh start time and permission for one report.
        startTime = TimeFormatter.getCurrentTime();
        needRecordTime = true;
        Logger.e("初始化开始播放时间");
    }

    private void recordPlayTime(int time) {
        // Example: after a resume, a pause at 90000 ms formats that position into playTime and
        // reports it. A stop that follows finds the flag false and does nothing.
        if (needRecordTime){
            needRecordTime = false;
            playTime = DurationFormatter.format(time);
            reportBuriedPoint();
        }

    }

    private void reportBuriedPoint(){
        Logger.e("  videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying()="+videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying());
        // isFastClick runs first, so it updates the shared timestamp even when source is empty and
        // the report is skipped.
        if (isFastClick() || TextUtils.isEmpty(source)){
            return;
        }
        BuriedService service = (BuriedService) ARouter.getInstance().build("/service/BuriedService").navigation();
        // Sends the id, the segment start, the current time, the fixed "2", the formatted play
        // time and the source.
        service.buriedCalculateVideoCompleteRate(audioOrVideoId,startTime,TimeFormatter.getCurrentTime(),"2",playTime,source);
    }



    // 两次调用间隔小于FAST_CLICK_INTERVAL毫秒时返回true
    public static boolean isFastClick() {
        // Example: with lastClickTime at 1000, a call at 1150 is 150 ms later, under 200, and
        // returns true; a call at 1400 returns false. Each call stores its own time, and the first
        // call compares against 0, so it returns false.
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= FAST_CLICK_INTERVAL) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }
}
