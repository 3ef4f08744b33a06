/*
 * ResizableImageView subclass whose performClick ignores clicks within 1000 ms of the last
 * accepted click.
 */
package com.beldavio.common.views.click;

import android.content.Context;
import android.util.AttributeSet;

import com.beldavio.common.views.ResizableImageView;

/**
 * description: 重写ResizableImageView添加防点击抖动
 */
public class CResizableImageView extends ResizableImageView {
    private long lastClickTime;
    private static final int clickInterval = 1000;

    public CResizableImageView(Context context) {
        super(context);
    }

    public CResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only an accepted click stores its time, so rejected taps cannot extend the blocked
        // window.
        if (Math.abs(currentTimeMillis - lastClickTime) < clickInterval) {
            return false;
        }
        lastClickTime = currentTimeMillis;
        return super.performClick();
    }
}
