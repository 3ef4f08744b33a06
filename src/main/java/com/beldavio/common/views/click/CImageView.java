/*
 * Image view whose performClick suppresses clicks closer than 1000 ms to the last accepted one, so
 * a double tap does not fire the listener twice.
 */
package com.beldavio.common.views.click;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.Nullable;

/**
 * description: 重写AppCompatImageView添加防点击抖动
 */
public class CImageView extends AppCompatImageView {
    private long lastClickTime;
    /**
     * Minimum gap, in milliseconds, between two accepted clicks, compared against differences of
     * System.currentTimeMillis.
     */
    private static final int clickInterval = 1000;

    public CImageView(Context context) {
        super(context);
    }

    public CImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (Math.abs(currentTimeMillis - lastClickTime) < clickInterval) {
            return false;
        }
        lastClickTime = currentTimeMillis;
        return super.performClick();
    }
}
