package com.beldavio.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Only constructors are defined; touch and paging behaviour is inherited unchanged from ViewPager.
 */
public class CustomNoTouchViewPager extends ViewPager {
    public CustomNoTouchViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomNoTouchViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
