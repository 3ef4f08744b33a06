/*
 * Drives a shared video player from a row of controls: a seek bar, position and duration labels,
 * and play/pause, back and forward buttons. The view registers itself with the VideoPlayerManager
 * instance as both progress and playback listener. Player updates move the seek bar, and the seek
 * bar's change listener then rewrites the position label. Bar positions count seconds, while the
 * manager's fastForward and rewind take milliseconds. A caller uses setVideo to set the duration
 * and start playback, and may attach a PlayerCallback for progress, play-state and completion
 * events; pause and release detach the listeners and resume rebinds them.
 */
package com.beldavio.video.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beldavio.base.base.BaseApplication;
import com.beldavio.common.views.click.CImageView;

import unnamed.R;
import unnamed.SystemConfig;
import unnamed.TextLayoutKt;
import unnamed.TimeFormatter;
import unnamed.VideoPlayerManager;
import androidx.annotation.Nullable;

/**
 * 播放的视图
 */
public class PlayerView extends LinearLayout implements VideoPlayerManager.ProgressListener, VideoPlayerManager.PlaybackListener {
    /**
     * Size of one forward or back jump in seconds; it is multiplied by 1000 for the manager's
     * millisecond-based calls.
     */
    private static final int SEEK_STEP_SECONDS = 15;
    /**
     * Main-thread handler shared by every instance; it is used to clear isSeeking after a drag
     * ends.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private TextView progressText, timeText;
    private CImageView playStopButton, backButton, forwardButton;
    private SeekBar progressBar;
    private Context context;
    private String currentPath;
    /**
     * True while the user drags the thumb and for 500 ms after release; updateProgress leaves the
     * bar alone during that time so player updates do not fight the drag.
     */
    private boolean isSeeking = false;
    /**
     * Set by setVideo. When false, the forward button does nothing and a drag only seeks the
     * player if it moves to a point earlier than the current position.
     */
    private boolean seekEnabled = true;
    private PlayerCallback callback;

    /**
     * All constructors end in the three-argument one, which inflates and wires the layout.
     */
    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Stored before setupThumb runs, because setupThumb decodes the thumb through this
        // context's resources.
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.video_layout_player, this);
        progressText = findViewById(R.id.tvProgress);
        timeText = findViewById(R.id.tvTime);
        playStopButton = findViewById(R.id.civPlayStop);
        backButton = findViewById(R.id.civBack);
        forwardButton = findViewById(R.id.civGoAhead);
        progressBar = findViewById(R.id.sbProgress);

        TextLayoutKt.setTextFont12_15(progressText);
        TextLayoutKt.setTextFont12_15(timeText);
        TextLayoutKt.setWidth21_25(backButton);
        TextLayoutKt.setWidth21_25(forwardButton);
        TextLayoutKt.setWidth22_26(playStopButton);

        setupThumb();
        // Registers this view as listener at construction, before any video is set.
        this.bindPlayer();
        setupSeekBar();
        forwardButton.setOnClickListener(view -> onForwardClick(view));
        backButton.setOnClickListener(view -> onRewindClick(view));
        playStopButton.setOnClickListener(view -> onPlayStopClick(view));
    }

    /**
     * 通知进度变换
     */
    public interface PlayerCallback {
        /**
         * Receives the progress and duration that updateProgress was given, unchanged, before any
         * label changes.
         */
        void onProgressUpdate(int progress, int time);

        void onPlayStateChanged(String path, boolean isPlay);

        void onPlayCompleted();
    }

    /**
     * 快进
     */
    private void onForwardClick(View v) {
        if (seekEnabled) {
            // Nothing happens after playback has completed; the play button restarts the video
            // instead.
            if (!VideoPlayerManager.getInstance().isCompleted()) {
                VideoPlayerManager.getInstance().fastForward(SEEK_STEP_SECONDS * 1000);
                // Advances the bar by one step but clamps at max. For example, with max 100 and
                // position 90, 105 is not below 100, so the bar is set to 100.
                if (progressBar.getProgress() + SEEK_STEP_SECONDS < progressBar.getMax()) {
                    progressBar.setProgress(progressBar.getProgress() + SEEK_STEP_SECONDS);
                } else {
                    progressBar.setProgress(progressBar.getMax());
                }
                progressText.setText(TimeFormatter.formatTime(progressBar.getProgress()));
            }
        }
    }

    /**
     * 退后
     */
    private void onRewindClick(View v) {
        // Rewinding does not depend on seekEnabled; it is only refused after completion.
        if (!VideoPlayerManager.getInstance().isCompleted()) {
            VideoPlayerManager.getInstance().rewind(SEEK_STEP_SECONDS * 1000);
            // Clamps at zero. For example, at position 10, 10 - 15 = -5 is not above 0, so the bar
            // goes to 0.
            if (progressBar.getProgress() - SEEK_STEP_SECONDS > 0) {
                progressBar.setProgress(progressBar.getProgress() - SEEK_STEP_SECONDS);
            } else {
                progressBar.setProgress(0);
            }
            progressText.setText(TimeFormatter.formatTime(progressBar.getProgress()));
        }
    }

    /**
     * 播放停止
     */
    private void onPlayStopClick(View v) {
        // After completion, play sees a completed player, so it restarts the same path from second
        // 0 instead of resuming.
        if (VideoPlayerManager.getInstance().isCompleted()) {
            play(currentPath, 0);
        } else if (VideoPlayerManager.getInstance().isPlaying()) {
            pause();
        } else {
            resume();
        }
    }

    /**
     * 设置视频参数
     *
     * @param totalTime
     * @param path
     * @param progress
     */
    public void setVideo(int totalTime, String path, int progress, int isFullyPlayed) {
        // The total time fills both the duration label and the bar's max, so bar positions use the
        // same unit as the seconds given to play.
        timeText.setText(TimeFormatter.formatTime(totalTime));
        progressBar.setMax(totalTime);
        play(path, progress);
        // Flag 0 disables free seeking and any other value enables it; this takes effect after
        // play has already started.
        if (isFullyPlayed == 0) {// 0 否  1 是
            seekEnabled = false;
        } else {
            seekEnabled = true;
        }
    }

    /**
     * 播放
     *
     * @param path
     * @param fromSecond
     */
    public void play(String path, int fromSecond) {
        // The same path with an unfinished player resumes and rebinds listeners. A new path, or a
        // completed player, stores the path and starts the manager at fromSecond.
        if (path.equals(this.currentPath) && !VideoPlayerManager.getInstance().isCompleted()) {
            resume();
        } else {
            this.currentPath = path;
            VideoPlayerManager.getInstance().play(path, fromSecond);
        }
        // Both branches end by showing the pause icon and reporting playing as true.
        playStopButton.setImageResource(R.drawable.video_ic_pause_blue_simple);
        if (callback != null) {
            callback.onPlayStateChanged(currentPath, true);
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        // Detaching first stops progress updates while paused, so the bar stays where it was.
        unbindPlayer();
        playStopButton.setImageResource(R.drawable.video_ic_play_blue_simple);
        VideoPlayerManager.getInstance().pause();
        if (callback != null) {
            callback.onPlayStateChanged(currentPath, false);
        }
    }

    /**
     * 继续播放
     */
    public void resume() {
        // Rebinds before resuming, so updates sent after resume reach this view.
        this.bindPlayer();
        playStopButton.setImageResource(R.drawable.video_ic_pause_blue_simple);
        VideoPlayerManager.getInstance().resume();
        if (callback != null) {
            callback.onPlayStateChanged(currentPath, true);
        }
    }

    @Override
    public void updateProgress(int progress, int duration) {
        // The callback runs on whatever thread the manager calls from; only the view changes below
        // are posted to the UI thread.
        if (callback != null) {
            callback.onProgressUpdate(progress, duration);
        }
        // The duration label is rewritten only when its formatted text would differ.
        if (!TimeFormatter.formatTime(duration).equals(timeText.getText().toString())) {
            timeText.post(new Runnable() {
                @Override
                public void run() {
                    timeText.setText(TimeFormatter.formatTime(duration));
                }
            });
        }
        // Skipped while seeking. The check reads the label but the code sets the bar; setting the
        // bar fires onProgressChanged, which rewrites the label.
        if (!TimeFormatter.formatTime(progress).equals(progressText.getText().toString()) && !isSeeking) {
            progressText.post(new Runnable() {
                @Override
                public void run() {
                    // The max is refreshed as well, so a duration reported differently mid-play
                    // rescales the bar.
                    progressBar.setMax(duration);
                    progressBar.setProgress(progress);
                }
            });
        }
    }

    public String getProgress() {
        // Returns one more than the bar position as text (position 42 gives "43"), or "0" when the
        // bar was not found.
        if (progressBar!=null){
           return String.valueOf(progressBar.getProgress() + 1);
        }else {
            return "0";
        }
    }

    @Override
    public void onPlaybackReset() {
        if (callback != null) {
            callback.onPlayCompleted();
        }
        playStopButton.setImageResource(R.drawable.video_ic_play_blue_simple);
        progressBar.setProgress(0);
        progressText.setText(TimeFormatter.formatTime(progressBar.getProgress()));
    }

    /**
     * 释放
     */
    public void release() {
        // Detaches this view first, then releases the shared player.
        unbindPlayer();
        VideoPlayerManager.getInstance().release();
    }

    /**
     * 绑定播放器
     */
    public void bindPlayer() {
        VideoPlayerManager.getInstance().setProgressListener(this);
        VideoPlayerManager.getInstance().setPlaybackListener(this);
    }

    /**
     * 解绑播放器
     */
    private void unbindPlayer() {
        VideoPlayerManager.getInstance().setProgressListener(null);
        VideoPlayerManager.getInstance().setPlaybackListener(null);
    }

    /**
     * 设置seekBar
     */
    private void setupSeekBar() {
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Uses the bar's current position rather than the i argument; this fires for user
                // drags and for programmatic setProgress calls alike.
                progressText.setText(TimeFormatter.formatTime(seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // isSeeking is cleared 500 ms after release on the shared main handler, so
                // updateProgress keeps ignoring updates for a short time after the drag ends.
                getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isSeeking = false;
                    }
                }, 500);
                // With seeking enabled, any position is sent. Otherwise a drag only seeks when it
                // goes back: the bar's seconds (×1000) are compared with the player's current
                // position, so bar 30 seeks only when the position is past 30000.
                if (seekEnabled) {
                    VideoPlayerManager.getInstance().seekTo(seekBar.getProgress());
                } else if (seekBar.getProgress() * 1000 < VideoPlayerManager.getInstance().player.getCurrentPosition()) {
                    VideoPlayerManager.getInstance().seekTo(seekBar.getProgress());
                }
            }
        });
    }

    private void setupThumb() {
        // The thumb diameter is 10dp, or 12dp when SystemConfig's mode-switching value is "1".
        int playDiameterDimen = BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.base_dp_10);
        if ("1".equals(SystemConfig.getModeSwitching())) {
            playDiameterDimen = BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.base_dp_12);
        }
        // The decoded icon is scaled to a square of that diameter with filtering on.
        final Bitmap playBitmap =
                Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.video_ic_thumb),
                        playDiameterDimen, playDiameterDimen, true);
        final Drawable drawable = new BitmapDrawable(playBitmap);
        final Bitmap resetBitmap = ((BitmapDrawable) drawable).getBitmap();
        // The target density is set from the display only when the bitmap carries no density.
        if (resetBitmap.getDensity() == Bitmap.DENSITY_NONE) {
            ((BitmapDrawable) drawable).setTargetDensity(context.getResources().getDisplayMetrics());
        }
        this.progressBar.setThumb(drawable);
    }

    /**
     * These static accessors give other code access to this view's private widgets and flags.
     */
    public static TextView getTimeText(PlayerView playerView) {
        return playerView.timeText;
    }

    public static SeekBar getProgressBar(PlayerView playerView) {
        return playerView.progressBar;
    }

    public static TextView getProgressText(PlayerView playerView) {
        return playerView.progressText;
    }

    /**
     * Returns the same value it was given.
     */
    public static boolean setSeeking(PlayerView playerView, boolean seeking) {
        playerView.isSeeking = seeking;
        return seeking;
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public static boolean isSeekEnabled(PlayerView playerView){
        return playerView.seekEnabled;
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }
}
