/*
 * RoundLinearLayout subclass with a 1000 ms click debounce in performClick.
 */
package com.beldavio.common.views.click;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.roundview.RoundLinearLayout;

/**
 * description: 重写RoundLinearLayout添加防点击抖动
 */
public class CRoundLinearLayout extends RoundLinearLayout {
    private long lastClickTime;
    private static final int clickInterval = 1000;

    public CRoundLinearLayout(Context context) {
        super(context);
    }

    public CRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        long currentTimeMillis = System.currentTimeMillis();
        // A click under 1000 ms after the last accepted one returns false and is not passed to
        // super.
        if (Math.abs(currentTimeMillis - lastClickTime) < clickInterval) {
            return false;
        }
        lastClickTime = currentTimeMillis;
        return super.performClick();
    }
}
