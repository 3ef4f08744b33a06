package com.beldavio.video.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** A player with no controls: no start button, no top or bottom bar; only the picture (or thumbnail). */
public class EmptyControlGSYVideoPlayer extends StandardGSYVideoPlayer {

    /** Public: the full-window player is a copy made through this constructor. */
    public EmptyControlGSYVideoPlayer(Context context) {
        super(context);
        hideControls();
    }

    public EmptyControlGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideControls();
    }

    private void hideControls() {
        mTopContainer.setVisibility(View.GONE);
        mBottomContainer.setVisibility(View.GONE);
        mStartButton.setVisibility(View.GONE);
    }

    /** This player shows no remaining time at all, so there is nothing to hide. */
    public void setTvTimeRemainingGone(boolean gone) {
    }

    @Override
    protected void updateUi() {
        super.updateUi();
        mStartButton.setVisibility(View.GONE);
    }
}
