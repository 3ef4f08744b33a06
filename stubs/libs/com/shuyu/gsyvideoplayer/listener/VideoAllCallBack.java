// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry here serves: only the members this app calls.
package com.shuyu.gsyvideoplayer.listener;

/** Player events; {@code objects} are the title and the player view. */
public interface VideoAllCallBack {
    /** startPlayLogic() began preparing {@code url}. */
    void onStartPrepared(String url, Object... objects);

    /** The media is ready and playing (or paused, if paused while preparing); the duration is known. */
    void onPrepared(String url, Object... objects);

    void onClickResume(String url, Object... objects);

    void onClickResumeFullscreen(String url, Object... objects);

    void onClickStop(String url, Object... objects);

    void onClickStopFullscreen(String url, Object... objects);

    /** Playback reached the end. */
    void onAutoComplete(String url, Object... objects);

    /** Playback was released before the end (releaseAllVideos, release, another video started). */
    void onComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
