/*
 * An unread badge that shows either a count or a plain dot, chosen by setPoint, and hides both
 * when the count is zero or less.
 */
package com.beldavio.mycommon.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.flyco.roundview.RoundTextView;

import com.beldavio.mycommon.R;

public class DrugMsgMarkLayout extends RelativeLayout {
    private int unReadNum;
    private RoundTextView msgText;
    private RoundTextView pointText;
    private boolean point;

    public DrugMsgMarkLayout(Context context) {
        super(context);
        initViews(context);
    }

    public DrugMsgMarkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DrugMsgMarkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.mycommon_layout_msg_mark, this, true);
        msgText = view.findViewById(R.id.tv_msg);
        pointText = view.findViewById(R.id.tv_msg_point);
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
        int max = 99;
        // Counts above 99 show as "99+": 150 gives "99+" and 7 gives "7".
        msgText.setText(String.valueOf(unReadNum <= max ? unReadNum : max + "+"));

        updateVisibility();
    }

    /**
     * Both setters end here, so they can be called in any order; until one of them runs, the
     * visibilities from the inflated layout stay in place. The hidden badge is set INVISIBLE
     * rather than GONE, so the layout keeps its size.
     */
    private void updateVisibility(){
        if (point) {
            pointText.setVisibility(unReadNum <= 0 ? INVISIBLE : VISIBLE);
            msgText.setVisibility(INVISIBLE);
        } else {
            msgText.setVisibility(unReadNum <= 0 ? INVISIBLE : VISIBLE);
            pointText.setVisibility(INVISIBLE);
        }
    }

    public void setPoint(boolean point) {
        this.point = point;
        updateVisibility();
    }
}
