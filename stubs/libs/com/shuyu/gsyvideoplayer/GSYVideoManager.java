// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry here serves: only the members this app calls.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.List;

/** Tracks the one player view whose media is loaded; starting another video releases it. */
public class GSYVideoManager {
    private static GSYVideoManager instance;

    private GSYBaseVideoPlayer listener;
    private List<VideoOptionModel> optionModelList;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /** Kept for the player; android.media.MediaPlayer, which this stand-in plays with, takes no such options. */
    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    /** The player view whose media is loaded, or null. Used by the player views. */
    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    /** Used by the player views. */
    public void setListener(GSYBaseVideoPlayer listener) {
        this.listener = listener;
    }

    /** Releases the loaded media; its view returns to the normal state and reports onComplete. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYBaseVideoPlayer current = manager.listener;
        manager.listener = null;
        if (current != null) {
            current.onCompletion();
        }
    }

    /** Closes the full-window player of the context's activity; returns whether there was one. */
    public static boolean backFromWindowFull(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return false;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof GSYBaseVideoPlayer) {
                GSYVideoPlayer full = ((GSYBaseVideoPlayer) child).getFullWindowPlayer();
                if (full != null) {
                    full.onBackFullscreen();
                    return true;
                }
            }
        }
        return false;
    }
}
