/*
 * LinearLayout whose performClick returns false, without calling the listener, when less than 1000
 * ms has passed since the last click it accepted.
 */
package com.beldavio.common.views.click;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * description: 重写LinearLayout添加防点击抖动
 */
public class CLinearLayout extends LinearLayout {
    private long lastClickTime;
    private static final int clickInterval = 1000;

    public CLinearLayout(Context context) {
        super(context);
    }

    public CLinearLayout(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CLinearLayout(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        long currentTimeMillis = System.currentTimeMillis();
        // Rejected clicks do not move lastClickTime, so steady taps every 600 ms are accepted at
        // 0, 1200, 2400 ms and so on.
        if (Math.abs(currentTimeMillis - lastClickTime) < clickInterval) {
            return false;
        }
        lastClickTime = currentTimeMillis;
        return super.performClick();
    }
}
