/*
 * A TextView that paints straight border lines over itself after its normal drawing, with XML
 * attributes choosing which edges. The borders flag draws all four edges, and while it is set the
 * four single-edge flags are ignored. Otherwise each edge flag that is set draws its own line. The
 * bottom flag draws one underline per text line rather than one edge, spaced from fixed dimension
 * resources.
 */
package com.beldavio.mycommon.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.beldavio.base.base.BaseApplication;

import com.beldavio.mycommon.R;

public class BorderTextView extends TextView {
    public boolean borders = false;// 全部边框
    public boolean borderLeft = false;// 左边框
    public boolean borderTop = false;// 上边框
    public boolean borderRight = false;// 右边框
    public boolean borderBottom = false;// 下边框

    /**
     * Parsed with Color.parseColor on every draw, so it must stay a colour string that method
     * accepts or drawing throws.
     */
    public String borderColor = "#E7EEF4";

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.mycommon_BorderTextView);
        borders = a.getBoolean(R.styleable.mycommon_BorderTextView_mycommon_layout_borders, false);
        borderLeft = a.getBoolean(R.styleable.mycommon_BorderTextView_mycommon_layout_borderLeft, false);
        borderTop = a.getBoolean(R.styleable.mycommon_BorderTextView_mycommon_layout_borderTop, false);
        borderRight = a.getBoolean(R.styleable.mycommon_BorderTextView_mycommon_layout_borderRight, false);
        borderBottom = a.getBoolean(R.styleable.mycommon_BorderTextView_mycommon_layout_borderBottom, false);
        a.recycle();
    }


    @Override
    public void draw(Canvas canvas) {
        // The text and background are drawn first, so the border lines end up on top of them.
        super.draw(canvas);

        Paint p = new Paint();
        // Line spacing and bottom padding both read base_dp_20, so they always share one value.
        final int pxLineSpace = (int) BaseApplication.getInstance().getResources().getDimension(R.dimen.base_dp_20);
        final int pxPaddingBottom = (int) BaseApplication.getInstance().getResources().getDimension(R.dimen.base_dp_20);
        final int px1 = (int) BaseApplication.getInstance().getResources().getDimension(R.dimen.base_dp_1);

        int cl = p.getColor();
        p.setStrokeWidth(BaseApplication.getInstance().getResources().getDimension(R.dimen.base_dp_6));//边框宽度
        p.setColor(Color.parseColor(borderColor));

        if (borders) {
            //绘制四个边
            canvas.drawLine(0, 0, 0, getHeight() - 1, p);
            canvas.drawLine(0, 0, getWidth() - 1, 0, p);
            canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1, p);
            canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1, p);
        } else {
            if (borderLeft) {
                canvas.drawLine(0, 0, 0, getHeight() - 1, p);
            }

            if (borderTop) {
                canvas.drawLine(0, 0, getWidth() - 1, 0, p);
            }

            if (borderRight) {
                canvas.drawLine(getWidth() - 1, 0, getWidth() - 1,
                        getHeight() - 1, p);
            }
            if (borderBottom) {
                int lineCount = getLineCount();
                // The height left after the bottom padding and the gaps between lines, shared
                // evenly. For example, height 300, padding 60, spacing 60 and three lines give
                // (300 - 60 - 2*60) / 3 = 40.
                final int averageHeight = (getHeight() - pxPaddingBottom -
                        (lineCount - 1) * pxLineSpace) / lineCount;

                // Line i sits at height - padding - i*(spacing + averageHeight) + i*px1. With the
                // numbers above and px1 = 3, the lines fall at y 240, 143 and 46, counting up from
                // the bottom, each inset 10 px from both sides.
                for (int i = 0; i < lineCount; i++) {
                    //画line
                    //行高 i * pxLineSpace 传入的行距
                    //pxPaddingBottom 下边的 边距
                    //线粗 px1 * i
                    //行与行间的平分高度 averageHeight * i
                    canvas.drawLine(10, getHeight() - pxPaddingBottom - i * pxLineSpace - averageHeight * i + px1 * i,
                            getWidth() - 10, getHeight() - pxPaddingBottom - i * pxLineSpace - averageHeight * i + px1 * i, p);
                }
            }
        }
        p.setColor(cl);
    }
}
