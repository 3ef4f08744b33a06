package com.beldavio.video.views;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import unnamed.ImageLoader;

/**
 * The app's video player view: the standard player with a cover picture, a start call for code and
 * a position setter. It shows no dialogs, menus or popups of its own.
 */
public class MyStandardGSYVideoPlayer extends StandardGSYVideoPlayer {

    /** Told when one of the player's dialogs opens or closes. */
    public interface DialogDismissListener {
        void onDialogStateChanged(DialogInterface dialog, boolean isShow, int type);
    }

    private DialogDismissListener dialogDismissListener;

    /** Public: the full-window player is a copy made through this constructor. */
    public MyStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public MyStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the cover picture (when there is one) until playback starts; a default res below 0 means none. */
    public void loadCoverImage(String url, String coverPath, int defaultRes) {
        ImageView cover = new ImageView(getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (defaultRes > 0) {
            cover.setImageResource(defaultRes);
        }
        if (!TextUtils.isEmpty(coverPath)) {
            ImageLoader.load(coverPath, cover);
        }
        setThumbImageView(cover);
    }

    /** The same as a tap on the start button. */
    public void performStartClick() {
        clickStartIcon();
    }

    /** Moves playback to {@code position} ms. */
    public void setProgress(int position) {
        seekTo(position);
    }

    public void setDialogDismissListener(DialogDismissListener listener) {
        dialogDismissListener = listener;
    }

    public boolean isDialogShowing() {
        return false;
    }

    public boolean isMenuShowing() {
        return false;
    }

    public boolean isPopupShowing() {
        return false;
    }

    /** Drops the cover picture and the dialog listener. */
    public void releaseResources() {
        mThumbImageViewLayout.removeAllViews();
        dialogDismissListener = null;
    }
}
