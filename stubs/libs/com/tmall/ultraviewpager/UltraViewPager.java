// Stand-in for UltraViewPager (com.tmall.ultraviewpager), which no registry here serves: a ViewPager with the members this app calls.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends ViewPager {
    public enum ScrollMode {
        HORIZONTAL, VERTICAL
    }

    public UltraViewPager(Context context) {
        super(context);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Only horizontal paging is stood in for. */
    public void setScrollMode(ScrollMode scrollMode) {
    }
}
