/*
 * FrameLayout with a 1000 ms click debounce: performClick lets a click through only if the
 * previous accepted one was at least that long ago.
 */
package com.beldavio.common.views.click;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * description: 重写FrameLayout添加防点击抖动
 */
public class CFrameLayout extends FrameLayout {
    private long lastClickTime;
    private static final int clickInterval = 1000;

    public CFrameLayout(@NonNull Context context) {
        super(context);
    }

    public CFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returning false reports the click as unhandled and skips the OnClickListener. The
        // timestamp advances only after this check passes.
        if (Math.abs(currentTimeMillis - lastClickTime) < clickInterval) {
            return false;
        }
        lastClickTime = currentTimeMillis;
        return super.performClick();
    }
}
