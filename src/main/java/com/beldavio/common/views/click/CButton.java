/*
 * Button whose performClick ignores any click arriving less than 1000 ms after the last accepted
 * one, so rapid repeated taps reach the click listener once.
 */
package com.beldavio.common.views.click;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.annotation.Nullable;

/**
 * description: 重写Button添加防点击抖动
 */

@SuppressLint("AppCompatCustomView")
public class CButton extends Button {
    private long lastClickTime;
    private static final int clickInterval = 1000;

    public CButton(Context context) {
        super(context);
    }

    public CButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        long currentTimeMillis = System.currentTimeMillis();
        // Math.abs also rejects a click if the wall clock stepped back by under 1000 ms.
        // lastClickTime starts at 0, so the first click passes.
        if (Math.abs(currentTimeMillis - lastClickTime) < clickInterval) {
            return false;
        }
        lastClickTime = currentTimeMillis;
        return super.performClick();
    }
}
