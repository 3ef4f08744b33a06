// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry here serves: only the members this app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Turns the activity between portrait and landscape: on request ({@link #resolveByClick},
 * {@link #backToProtVideo}) and, while enabled and not paused, following the orientation sensor.
 * {@link #getScreenType()} is the requested orientation (0 landscape, 1 portrait), {@link #getIsLand()}
 * 1 in landscape and 0 in portrait. The player is accepted for the callers' shape.
 */
public class OrientationUtils {
    private final Activity activity;
    private OrientationEventListener sensorListener;
    private int screenType;
    private int isLand;
    private boolean enable;
    private boolean isPause;
    private boolean onlyRotateLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
        boolean land = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        isLand = land ? 1 : 0;
        screenType = land ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        sensorListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                onSensor(degrees);
            }
        };
        setEnable(true);
    }

    private void onSensor(int degrees) {
        if (!enable || isPause || degrees == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        if (degrees >= 330 || degrees <= 30) {
            if (isLand != 0 && !onlyRotateLand) {
                toPortrait();
            }
        } else if ((degrees >= 60 && degrees <= 120) || (degrees >= 240 && degrees <= 300)) {
            if (isLand != 1) {
                toLandscape();
            }
        }
    }

    private void toLandscape() {
        screenType = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        isLand = 1;
        activity.setRequestedOrientation(screenType);
    }

    private void toPortrait() {
        screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        isLand = 0;
        activity.setRequestedOrientation(screenType);
    }

    /** Switches portrait to landscape and landscape to portrait. */
    public void resolveByClick() {
        if (isLand == 0) {
            toLandscape();
        } else {
            toPortrait();
        }
    }

    /** Back to portrait if in landscape. */
    public void backToProtVideo() {
        if (isLand > 0) {
            toPortrait();
        }
    }

    /** Follows the orientation sensor while enabled. */
    public void setEnable(boolean enable) {
        this.enable = enable;
        if (sensorListener != null) {
            if (enable) {
                sensorListener.enable();
            } else {
                sensorListener.disable();
            }
        }
    }

    public void setIsPause(boolean isPause) {
        this.isPause = isPause;
    }

    /** The sensor then turns to landscape only, never back to portrait. */
    public void setOnlyRotateLand(boolean onlyRotateLand) {
        this.onlyRotateLand = onlyRotateLand;
    }

    /** Stops following the sensor for good. */
    public void releaseListener() {
        if (sensorListener != null) {
            sensorListener.disable();
            sensorListener = null;
        }
    }

    public int getScreenType() {
        return screenType;
    }

    public int getIsLand() {
        return isLand;
    }
}
