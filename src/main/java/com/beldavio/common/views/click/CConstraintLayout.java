/*
 * ConstraintLayout whose performClick drops a click that comes within 1000 ms of the previously
 * accepted click, returning false without invoking the click listener.
 */
package com.beldavio.common.views.click;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * description: 重写ConstraintLayout添加防点击抖动
 */
public class CConstraintLayout extends ConstraintLayout {
    /**
     * Wall-clock time of the last click that was let through; rejected clicks leave it unchanged.
     */
    private long lastClickTime;
    private static final int clickInterval = 1000;

    public CConstraintLayout(@NonNull Context context) {
        super(context);
    }

    public CConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean performClick() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only accepted clicks restart the window, so taps at 0, 600 and 1100 ms give two clicks:
        // 600 is rejected, and 1100 is 1100 ms after the first.
        if (Math.abs(currentTimeMillis - lastClickTime) < clickInterval) {
            return false;
        }
        lastClickTime = currentTimeMillis;
        return super.performClick();
    }
}
