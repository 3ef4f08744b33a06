/*
 * A NestedScrollView that handles upward drags itself, before any child sees them, while its
 * scroll is below a set maximum. Past that point it leaves upward drags to the children instead of
 * intercepting them. Direction is measured from the raw screen Y recorded at the last ACTION_DOWN.
 */
package com.beldavio.mycommon.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomScrollView extends NestedScrollView {
    private float maxSlideDis;
    private float downY;
    private float touchSlop;

    public CustomScrollView(@NonNull Context context) {
        super(context);
    }

    public CustomScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // touchSlop is set only in this constructor; the other two leave it at 0, so any upward
        // movement counts as a drag.
        touchSlop = configuration.getScaledTouchSlop();
    }

    public CustomScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = ev.getRawY();
                float diff = moveY - downY;
                //向上滑动，且当前view没有滚动到maxSlideDis
                if (diff < 0 && (Math.abs(diff) >= touchSlop) && isBelowMaxSlide()) {
                    onTouchEvent(ev);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = ev.getRawY();
                float diff = moveY - downY;
                //向上滑动，不处理
                if (diff < 0 &&  (Math.abs(diff) >= touchSlop)) return false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 是否还未滚动到最大距离
     * @return
     */
    public boolean isBelowMaxSlide() {
        // maxSlideDis starts at 0, so until setMaxSlideDis sets a positive value this is false for
        // any scroll position of zero or more.
        return getScrollY() < maxSlideDis;
    }

    public void setMaxSlideDis(float maxSlideDis){
        this.maxSlideDis = maxSlideDis;
    }
}
