package com.beldavio.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import unnamed.y0;
import unnamed.z0;

/**
 * Only constructors are defined; touch and paging behaviour is inherited unchanged from ViewPager.
 */
public class CustomNoTouchViewPager extends ViewPager {
    public CustomNoTouchViewPager(@y0 Context context) {
        super(context);
    }

    public CustomNoTouchViewPager(@y0 Context context, @z0 AttributeSet attrs) {
        super(context, attrs);
    }
}
