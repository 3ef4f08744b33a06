/*
 * A video activity reached by its route path plays one URL without touch controls, then hands off
 * to a follow-up route. onCreate injects the intent extras, then initPlayer sets up the thumbnail,
 * the player and the orientation helper, and starts playback. The playback callback turns rotation
 * on once playback is prepared and calls advanceToNext when playback ends by itself.
 * navigateToNext opens nextPath once, passing isPaymentGuide along, and FinishHandler closes this
 * screen 200 ms later. isPrepared and isPaused are set by the callback and the lifecycle methods,
 * and together they decide whether onConfigurationChanged passes rotations to the player.
 */
package com.beldavio.video.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beldavio.video.views.EmptyControlGSYVideoPlayer;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.lang.ref.WeakReference;

import unnamed.R;
import unnamed.ImageLoader;
import androidx.annotation.NonNull;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import org.jetbrains.annotations.NotNull;

@Route(path = "/gsyevideo/EmptyControlPlayer")
public class EmptyControlPlayer extends AppCompatActivity
{
    /**
     * Created as the last step of onCreate; navigateToNext posts the delayed finish message to it.
     */
    private FinishHandler finishHandler;

    /**
     * Filled from the intent extra by ARouter.inject in onCreate; if the extra is absent, the
     * field keeps its current value.
     */
    @Autowired
    public boolean isLandscape;

    public EmptyControlGSYVideoPlayer player;

    public OrientationUtils orientationUtils;

    /**
     * isPrepared is set by onPrepared and is never cleared; isPaused follows onPause and onResume.
     */
    public boolean isPrepared, isPaused;

    @Autowired
    public String videoPath;

    @Autowired
    public String coverPath;

    @Autowired
    public String nextPath;

    @Autowired
    public boolean isPaymentGuide = false;

    // 记录本次会话是否已经切换到下一个页面
    private boolean hasNavigated = false;

    private int navigationCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity_empty_control);
        // Must run before initPlayer, which reads videoPath, coverPath and isLandscape.
        ARouter.getInstance().inject(this);
        initPlayer();
        finishHandler = new FinishHandler(this);
    }

    private void initPlayer()
    {
        player = (EmptyControlGSYVideoPlayer) findViewById(R.id.video_player);
        // A null or empty videoPath becomes an empty string, so url is never null.
        String url = "";
        if (!TextUtils.isEmpty(videoPath)) {
            url = videoPath;
        }

        ImageView icon=new ImageView(this);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Without a cover image, Glide takes a centre-cropped still frame from the video URL
        // itself as the thumbnail.
        if (TextUtils.isEmpty(coverPath)) {
            Glide.with(this).setDefaultRequestOptions(new RequestOptions().frame(200L).centerCrop()).load(url).into(icon);
        } else {
            ImageLoader.load(coverPath, icon);
        }
        player.setThumbImageView(icon);

        player.setTvTimeRemainingGone(true);

        orientationUtils = new OrientationUtils(this, player);
        // Rotation stays off until playback is prepared; onPrepared turns it back on.
        orientationUtils.setEnable(false);

        // Touch gestures and automatic rotation are off, and the video is cached while it plays;
        // build applies all of these to player.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setUrl(url)
                .setCacheWithPlay(true)
                .setVideoTitle("")
                .setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1.0F)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // Only a natural end of playback advances to the next page; onComplete below
                    // only logs.
                    @Override
                    public void onAutoComplete(String url, Object... objects)
                    {
                        super.onAutoComplete(url, objects);
                        advanceToNext(EmptyControlPlayer.this);
                        Logger.i("自动播放结束");
                    }

                    @Override
                    public void onComplete(String url, Object... objects)
                    {
                        super.onComplete(url, objects);

                        Logger.i("播放结束非正常:");
                    }

                    // Sets isPrepared, which onConfigurationChanged needs before it passes
                    // rotations to the player.
                    @Override
                    public void onPrepared(String url, Object... objects)
                    {
                        super.onPrepared(url, objects);
                        orientationUtils.setEnable(true);
                        isPrepared = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects)
                    {
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).build(player);

        // Playback starts before the fullscreen switch below, so a landscape launch goes
        // fullscreen on a player that is already running.
        player.startPlayLogic();

        //是否需要直接全屏
        if (isLandscape) {
            //直接横屏
            if (orientationUtils.getScreenType() == 1) {
                orientationUtils.resolveByClick();
            }

            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            player.startWindowFullscreen(EmptyControlPlayer.this, true, true);
            // After the forced fullscreen, the orientation helper only rotates between landscape
            // positions.
            orientationUtils.setOnlyRotateLand(true);
        }
    }


    /**
     * Static entry point used by the anonymous playback callback; it only delegates to the given
     * activity.
     */
    public static void advanceToNext(EmptyControlPlayer activity)
    {
        activity.navigateToNext();
    }

    private void navigateToNext() {
        // hasNavigated makes this run once, so a repeated completion does nothing. With no
        // nextPath nothing happens and the activity stays open.
        if (!TextUtils.isEmpty(nextPath) && !hasNavigated) {
            hasNavigated = true; // 设置标志，防止重复导航

            // 横屏时先切回竖屏
            if (orientationUtils.getScreenType() == 0) {
                orientationUtils.resolveByClick();
            }

            // Rotation is switched off and its listener released before the next route opens, so
            // sensor changes stop acting on this player.
            if (orientationUtils != null) {
                orientationUtils.setEnable(false);
                orientationUtils.releaseListener();
            }

            // 只执行一次导航

                ARouter.getInstance().build(nextPath)
                        .withBoolean("isPaymentGuide", isPaymentGuide)
                        .navigation();

                // The activity finishes 200 ms after the next route is launched, through the
                // handler rather than straight away.
                finishHandler.sendEmptyMessageDelayed(finishHandler.finishWhat, 200L);

        }
    }

    /**
     * Marking isPaused here makes onConfigurationChanged ignore rotations while the activity is in
     * the background.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        if (player != null) {
            player.onVideoPause();
        }
        if (orientationUtils != null) {
            orientationUtils.setIsPause(true);
        }
        isPaused = true;
    }


    @Override
    public void onResume()
    {
        super.onResume();
        if (player != null) {
            player.onVideoResume();
        }
        if (orientationUtils != null) {
            orientationUtils.setIsPause(false);
        }
        isPaused = false;
    }

    @Override
    public void onDestroy()
    {
        if (player != null) {

            // The callback is cleared first; releaseAllVideos then releases every video that
            // GSYVideoManager holds, not only this player.
            player.setVideoAllCallBack(null);
            GSYVideoManager.releaseAllVideos();
        }

        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPrepared && !isPaused) {
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onBackPressed()
    {
        // While a next route is set, Back is consumed and does nothing.
        if (!TextUtils.isEmpty(nextPath)) {
            return;
        }
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // If the player is in window fullscreen, Back only leaves fullscreen; otherwise the
        // activity closes as usual.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Holds the activity through a weak reference, so a pending message does not keep it alive.
     * The no-argument Handler constructor binds it to the looper of the thread that creates it,
     * which here is onCreate's thread.
     */
    public static class FinishHandler extends Handler
    {
        private WeakReference<EmptyControlPlayer> activityRef;
        public int finishWhat = 102;


        public FinishHandler(EmptyControlPlayer activity)
        {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(@NotNull @NonNull Message msg)
        {
            super.handleMessage(msg);
            // If the activity is already gone, or the message code is not finishWhat, the message
            // is ignored.
            if (activityRef.get() != null) {
                EmptyControlPlayer activity = activityRef.get();
                if (msg.what == finishWhat) {
                    activity.finish();
                }
            } else {
                return;
            }
        }
    }
}
