/*
 * Keeps RadiuImageView's rounded-corner clipping and adds a 1000 ms click debounce: performClick
 * drops clicks closer than that to the last accepted one.
 */
package com.beldavio.common.views.click;

import android.content.Context;
import android.util.AttributeSet;

import com.beldavio.common.views.RadiuImageView;

/**
 * description: 重写RadiuImageView添加防点击抖动
 */
public class CRadiuImageView extends RadiuImageView {
    private long lastClickTime;
    private static final int clickInterval = 1000;

    public CRadiuImageView(Context context) {
        super(context);
    }

    public CRadiuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CRadiuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        long currentTimeMillis = System.currentTimeMillis();
        // A rejected click returns false and never reaches super, so the listener does not run.
        if (Math.abs(currentTimeMillis - lastClickTime) < clickInterval) {
            return false;
        }
        lastClickTime = currentTimeMillis;
        return super.performClick();
    }
}
