/*
 * Text view whose performClick drops clicks arriving less than 1000 ms after the last one it
 * accepted, returning false without calling the listener.
 */
package com.beldavio.common.views.click;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

/**
 * description: 重写AppCompatTextView添加防点击抖动
 */
public class CTextView extends AppCompatTextView {
    private long lastClickTime;
    private static final int clickInterval = 1000;

    public CTextView(Context context) {
        super(context);
    }

    public CTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        long currentTimeMillis = System.currentTimeMillis();
        // Taps at 0, 900 and 1000 ms: 900 is rejected, and 1000 is accepted because the gap equals
        // the interval.
        if (Math.abs(currentTimeMillis - lastClickTime) < clickInterval) {
            return false;
        }
        lastClickTime = currentTimeMillis;
        return super.performClick();
    }
}
