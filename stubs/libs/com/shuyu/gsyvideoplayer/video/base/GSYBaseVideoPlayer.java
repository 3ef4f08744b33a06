// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry here serves: only the members this app calls.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * A player view: plays its URL with android.media.MediaPlayer (no picture is drawn; the sound plays),
 * keeps the play state, position and duration, and reports to its {@link VideoAllCallBack}.
 * Children are made in code: top bar (back button, title), bottom bar (fullscreen button) and a
 * start/pause button. The top and bottom bars take the app's ids {@code layout_top} and
 * {@code layout_bottom} when the app's resources define them.
 * <p>
 * {@link #startWindowFullscreen} adds a copy of this view (its class needs a (Context) constructor)
 * over the activity content. The copy shows the same playback: play state, media and callback stay
 * with this view, and calls on either view act on them.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int FULLSCREEN_ID = View.generateViewId();

    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mStartButton;
    protected TextView mTitleTextView;

    protected String mOriginUrl = "";
    protected String mTitle = "";
    protected boolean mCache;
    protected boolean mIsTouchWiget;
    protected boolean mNeedOrientationUtils = true;
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;

    // Playback, held by the inline view; a full-window copy uses its origin's (see owner()).
    private int mCurrentState = CURRENT_STATE_NORMAL;
    private MediaPlayer mMediaPlayer;
    private int mDuration;
    private boolean mPauseBeforePrepared;
    private VideoAllCallBack mVideoAllCallBack;

    // Set on a full-window copy only.
    private GSYBaseVideoPlayer mOrigin;
    private boolean mHidActionBar;
    private boolean mHidStatusBar;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);

        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setOnClickListener(v -> clickStartIcon());
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout top = new LinearLayout(context);
        top.setId(appId("layout_top"));
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(mBackButton);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        top.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mTopContainer = top;
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setId(appId("layout_bottom"));
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton.setOnClickListener(v -> {
            if (isIfCurrentIsFullscreen()) {
                onBackFullscreen();
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        });
        bottom.addView(mFullscreenButton);
        mBottomContainer = bottom;
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private int appId(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private GSYBaseVideoPlayer owner() {
        return mOrigin != null ? mOrigin : this;
    }

    // ---- set-up ----

    public void setUp(String url, boolean cacheWithPlay, String title) {
        mOriginUrl = url == null ? "" : url;
        mCache = cacheWithPlay;
        mTitle = title == null ? "" : title;
        mTitleTextView.setText(mTitle);
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        owner().mVideoAllCallBack = callBack;
    }

    /** Kept only: this stand-in has no touch gestures (seek, volume, brightness). */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /** Kept only: a full-window copy never makes its own OrientationUtils here. */
    public void setNeedOrientationUtils(boolean needOrientationUtils) {
        mNeedOrientationUtils = needOrientationUtils;
    }

    public boolean isNeedOrientationUtils() {
        return mNeedOrientationUtils;
    }

    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
        if (!isIfCurrentIsFullscreen() && res != 0) {
            mFullscreenButton.setImageResource(res);
        }
    }

    public void setShrinkImageRes(int res) {
        mShrinkImageRes = res;
        if (isIfCurrentIsFullscreen() && res != 0) {
            mFullscreenButton.setImageResource(res);
        }
    }

    public ViewGroup getmTopContainer() {
        return mTopContainer;
    }

    public ViewGroup getmBottomContainer() {
        return mBottomContainer;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    // ---- playback ----

    /** Prepares and plays the URL: onStartPrepared now, then onPrepared (or onPlayError). */
    public void startPlayLogic() {
        final GSYBaseVideoPlayer o = owner();
        if (o.mVideoAllCallBack != null) {
            o.mVideoAllCallBack.onStartPrepared(o.mOriginUrl, o.mTitle, this);
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYBaseVideoPlayer previous = manager.listener();
        if (previous != null && previous != o) {
            manager.setListener(null);
            previous.onCompletion();
        }
        o.releaseMedia();
        manager.setListener(o);
        o.mDuration = 0;
        o.mPauseBeforePrepared = false;
        final MediaPlayer player = new MediaPlayer();
        o.mMediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            if (o.mMediaPlayer == mp) {
                o.onMediaPrepared();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (o.mMediaPlayer == mp) {
                o.onMediaEnded(false);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (o.mMediaPlayer == mp) {
                o.onMediaEnded(true);
            }
            return true;
        });
        o.setState(CURRENT_STATE_PREPAREING);
        try {
            player.setDataSource(o.mOriginUrl);
            player.prepareAsync();
        } catch (Exception e) {
            o.onMediaEnded(true);
        }
    }

    private void onMediaPrepared() {
        mDuration = mMediaPlayer.getDuration();
        if (mPauseBeforePrepared) {
            setState(CURRENT_STATE_PAUSE);
        } else {
            mMediaPlayer.start();
            setState(CURRENT_STATE_PLAYING);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    private void onMediaEnded(boolean error) {
        releaseMedia();
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() == this) {
            manager.setListener(null);
        }
        setState(error ? CURRENT_STATE_ERROR : CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            if (error) {
                mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
            }
        }
    }

    /** Called by GSYVideoManager when it released this view's media: back to normal, then onComplete. */
    public void onCompletion() {
        GSYBaseVideoPlayer o = owner();
        o.releaseMedia();
        o.setState(CURRENT_STATE_NORMAL);
        if (o.mVideoAllCallBack != null) {
            o.mVideoAllCallBack.onComplete(o.mOriginUrl, o.mTitle, o);
        }
    }

    private void releaseMedia() {
        if (mMediaPlayer != null) {
            MediaPlayer player = mMediaPlayer;
            mMediaPlayer = null;
            player.release();
        }
    }

    private void setState(int state) {
        mCurrentState = state;
        updateUi();
        GSYVideoPlayer full = getFullWindowPlayer();
        if (full != null && full != this) {
            full.updateUi();
        }
    }

    /** Shows the play state in the children; subclasses add their own. */
    protected void updateUi() {
        int state = owner().mCurrentState;
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mStartButton.setVisibility(state == CURRENT_STATE_PREPAREING ? View.INVISIBLE : View.VISIBLE);
    }

    /** The start button: play when idle, pause when playing (onClickStop), resume when paused (onClickResume). */
    protected void clickStartIcon() {
        GSYBaseVideoPlayer o = owner();
        VideoAllCallBack callBack = o.mVideoAllCallBack;
        boolean full = isIfCurrentIsFullscreen();
        switch (o.mCurrentState) {
            case CURRENT_STATE_PLAYING:
                o.mMediaPlayer.pause();
                o.setState(CURRENT_STATE_PAUSE);
                if (callBack != null) {
                    if (full) {
                        callBack.onClickStopFullscreen(o.mOriginUrl, o.mTitle, this);
                    } else {
                        callBack.onClickStop(o.mOriginUrl, o.mTitle, this);
                    }
                }
                break;
            case CURRENT_STATE_PAUSE:
                o.mMediaPlayer.start();
                o.setState(CURRENT_STATE_PLAYING);
                if (callBack != null) {
                    if (full) {
                        callBack.onClickResumeFullscreen(o.mOriginUrl, o.mTitle, this);
                    } else {
                        callBack.onClickResume(o.mOriginUrl, o.mTitle, this);
                    }
                }
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                startPlayLogic();
                break;
        }
    }

    /** Pauses playback; while still preparing, playback will start paused. */
    public void onVideoPause() {
        GSYBaseVideoPlayer o = owner();
        if (o.mCurrentState == CURRENT_STATE_PLAYING) {
            o.mMediaPlayer.pause();
            o.setState(CURRENT_STATE_PAUSE);
        } else if (o.mCurrentState == CURRENT_STATE_PREPAREING) {
            o.mPauseBeforePrepared = true;
        }
    }

    /** Resumes playback paused by onVideoPause or the start button. */
    public void onVideoResume() {
        GSYBaseVideoPlayer o = owner();
        o.mPauseBeforePrepared = false;
        if (o.mCurrentState == CURRENT_STATE_PAUSE) {
            o.mMediaPlayer.start();
            o.setState(CURRENT_STATE_PLAYING);
        }
    }

    /** Drops the media without callbacks; the view returns to the normal state. */
    public void onVideoReset() {
        GSYBaseVideoPlayer o = owner();
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() == o) {
            manager.setListener(null);
        }
        o.releaseMedia();
        o.setState(CURRENT_STATE_NORMAL);
    }

    /** Releases this view's media if it is the loaded one (the view then reports onComplete). */
    public void release() {
        if (GSYVideoManager.instance().listener() == owner()) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    /** Moves playback to {@code position} ms; only once the media is prepared. */
    public void seekTo(long position) {
        GSYBaseVideoPlayer o = owner();
        if (o.mCurrentState == CURRENT_STATE_PLAYING || o.mCurrentState == CURRENT_STATE_PAUSE) {
            o.mMediaPlayer.seekTo((int) position);
        }
    }

    public int getCurrentState() {
        return owner().mCurrentState;
    }

    /** The position in ms while playing or paused, else 0. */
    public int getCurrentPositionWhenPlaying() {
        GSYBaseVideoPlayer o = owner();
        if (o.mCurrentState == CURRENT_STATE_PLAYING || o.mCurrentState == CURRENT_STATE_PAUSE) {
            return o.mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /** The duration in ms of the last prepared media (kept after it ends), else 0. */
    public int getDuration() {
        return owner().mDuration;
    }

    // ---- full window ----

    public boolean isIfCurrentIsFullscreen() {
        return mOrigin != null;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The full-window player shown over this view's activity, or null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        Activity activity = activityOf(getContext());
        if (activity == null) {
            return null;
        }
        View full = activity.findViewById(FULLSCREEN_ID);
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null;
    }

    /**
     * Shows a copy of this player over the whole activity content (the one already shown, if any)
     * and reports onEnterFullscreen; hides the action bar and/or the status bar as asked.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer o = owner();
        Activity activity = activityOf(context);
        GSYVideoPlayer existing = o.getFullWindowPlayer();
        if (existing != null) {
            return existing;
        }
        final GSYBaseVideoPlayer full;
        try {
            full = o.getClass().getConstructor(Context.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(o.getClass().getName() + " needs a public (Context) constructor", e);
        }
        full.mOrigin = o;
        full.setId(FULLSCREEN_ID);
        full.setUp(o.mOriginUrl, o.mCache, o.mTitle);
        full.mIsTouchWiget = o.mIsTouchWiget;
        full.mNeedOrientationUtils = o.mNeedOrientationUtils;
        full.mEnlargeImageRes = o.mEnlargeImageRes;
        full.mShrinkImageRes = o.mShrinkImageRes;
        if (o.mShrinkImageRes != 0) {
            full.mFullscreenButton.setImageResource(o.mShrinkImageRes);
        }
        full.mBackButton.setOnClickListener(v -> full.onBackFullscreen());
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                bar.hide();
                full.mHidActionBar = true;
            }
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            full.mHidStatusBar = true;
        }
        full.updateUi();
        if (o.mVideoAllCallBack != null) {
            o.mVideoAllCallBack.onEnterFullscreen(o.mOriginUrl, o.mTitle, full);
        }
        return full;
    }

    /** Removes the full-window player, restores the bars it hid and reports onQuitFullscreen. */
    public void onBackFullscreen() {
        GSYBaseVideoPlayer full = getFullWindowPlayer();
        if (full == null) {
            return;
        }
        GSYBaseVideoPlayer o = full.owner();
        Activity activity = activityOf(full.getContext());
        ((ViewGroup) full.getParent()).removeView(full);
        if (full.mHidActionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.show();
            }
        }
        if (full.mHidStatusBar && activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        o.updateUi();
        if (o.mVideoAllCallBack != null) {
            o.mVideoAllCallBack.onQuitFullscreen(o.mOriginUrl, o.mTitle, o);
        }
    }

    /**
     * Follows a rotation: landscape opens the full-window player, portrait closes it. The
     * OrientationUtils is accepted for the callers' shape; the activity's requested orientation is
     * left to it.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getFullWindowPlayer() == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (getFullWindowPlayer() != null) {
            onBackFullscreen();
        }
    }
}
