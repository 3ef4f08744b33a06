/*
 * A text block that folds to maxLine lines (3 by default) and shows a tap row to unfold or put it
 * away when the text needs more lines. setText measures the full line count and decides whether
 * the row appears. toggleExpansion then flips between the full text and the folded height. A
 * one-time layout listener repeats setText once the text view has a width, because a line count
 * taken before layout is 0.
 */
package com.beldavio.mycommon.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavio.base.base.BaseApplication;
import com.beldavio.common.views.click.CLinearLayout;

import com.beldavio.mycommon.R;

//支持折叠展开的文本显示 View
public class ExpandableTextView extends LinearLayout {

    private TextView contentView;
    private TextView expansionView;
    private CLinearLayout expansionLayout;

    private boolean expanded;

    private CharSequence text;

    //折叠时的行数
    private int maxLine = 3;

    public ExpandableTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.mycommon_view_expandable, this);
        contentView = (TextView) findViewById(R.id.tvContent);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Before layout the width is 0, so the listener stays registered until a real
                // width exists and then removes itself, running only once.
                if (contentView.getWidth() == 0) {
                    return;
                }
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Measuring again here catches text set before layout, when getLineCount returned
                // 0 and the row stayed hidden.
                setText(text);
            }
        });
        expansionView = (TextView) findViewById(R.id.tvExpansion);
        expansionLayout = (CLinearLayout) findViewById(R.id.llExpansion);

        expansionLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpansion();
            }
        });

        expansionLayout.setVisibility(GONE);
    }

    //切换展开或折叠状态
    private void toggleExpansion() {
        expanded = !expanded;

        if (expanded) {
            expansionView.setText(BaseApplication.getInstance().getResources().getString(R.string.mycommon_put_away));
            contentView.setMaxLines(Integer.MAX_VALUE);
        } else {
            expansionView.setText(BaseApplication.getInstance().getResources().getString(R.string.mycommon_unfold));
            contentView.setMaxLines(maxLine);
        }
    }

    //设置折叠时的行数
    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        // Running setText again recomputes the row and folds the text again under the new limit.
        setText(text);
    }

    //设置显示的文本内容
    public void setText(CharSequence text) {
        this.text = text;
        // Lifting the limit first lets getLineCount report every line, not just the folded ones.
        // With maxLine 3, text of 5 lines shows the row and folds to 3, while text of 2 lines
        // hides the row.
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setText(this.text);

        int lineCount = contentView.getLineCount();
        if (lineCount > maxLine) {
            expansionLayout.setVisibility(VISIBLE);
            expansionView.setText(BaseApplication.getInstance().getResources().getString(R.string.mycommon_unfold));
            contentView.setMaxLines(maxLine);
            expanded = false;
        } else {
            expansionLayout.setVisibility(GONE);
        }
    }
}
