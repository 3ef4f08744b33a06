package com.beldavio.video.views;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The audio player view: the standard player with a fixed cover picture. It shows no brightness,
 * progress or volume dialogs of its own.
 */
public class AudioSampleVideo extends StandardGSYVideoPlayer {

    /** Told when one of the player's dialogs opens or closes. */
    public interface DialogDismissListener {
        void onDialogStateChanged(DialogInterface dialog, boolean isShow, int type);
    }

    private DialogDismissListener dialogDismissListener;

    /** Public: the full-window player is a copy made through this constructor. */
    public AudioSampleVideo(Context context) {
        super(context);
    }

    public AudioSampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the cover drawable while the audio is not playing. */
    public void loadCoverImage(String url, int defaultRes) {
        ImageView cover = new ImageView(getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cover.setImageResource(defaultRes);
        setThumbImageView(cover);
    }

    public void setDialogDismissListener(DialogDismissListener listener) {
        dialogDismissListener = listener;
    }

    public boolean isBrightnessDialogShowing() {
        return false;
    }

    public boolean isProgressDialogShowing() {
        return false;
    }

    public boolean isVolumeDialogShowing() {
        return false;
    }
}
