/*
 * Step indicator of up to four numbered circles joined by separator lines. It is lit by the
 * progress value from the common_progress attribute at inflation, or later by setProgress.
 * Lighting is cumulative: each step style method only swaps the previous number for the common_gou
 * string and lights its own circle, number and separators, so step N relies on steps 1 to N-1
 * having run first. The attribute path styles the layout as inflated for values 1 to 4.
 * setProgress first calls resetViews, which hides steps three and four and greys the first two, so
 * it draws a two-step indicator for values 1 and 2 only.
 */
package com.beldavio.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavio.base.base.BaseApplication;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import com.beldavio.common.R;

/**
 * 进度标亮view
 */
public class ProgressNumberView extends FrameLayout {

    /**
     * The result of inflate with this as root, which attaches the layout and returns this view
     * itself.
     */
    private View rootView;

    private TextView progressText1, progressText2,progressText3,progressText4;
    private View progressBgView1,progressBgView2,progressBgView3,progressBgView4;
    private FrameLayout progressBg1Layout,progressBg2Layout,progressBg3Layout,progressBg4Layout;
    /**
     * Separators are named by step and segment: step N lights separatorN1, and step N+1 lights
     * separatorN2.
     */
    private View separator11,separator12,separator21,separator22,separator31,separator32;


    public ProgressNumberView(@NotNull @NonNull Context context) {
        // Chains with null attributes, so the attribute loop in bindViews finds no index and
        // nothing is lit.
        this(context, null);
    }

    public ProgressNumberView(@NotNull @NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressNumberView(@NotNull @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = inflate(context, R.layout.common_progress_number, this);
        // The TypedArray is handed to bindViews, which reads the progress value and recycles it,
        // so it must not be used after that call.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.common_progress);
        bindViews(ta, context);
    }

    /**
     * 控件初始化一些属性
     */
    private void bindViews(TypedArray ta, Context context) {
        if (rootView == null) {
            return;
        }

        progressBg1Layout = rootView.findViewById(R.id.flProgressBg1);
        progressBgView1 = rootView.findViewById(R.id.viewProgressBg1);
        progressText1 = rootView.findViewById(R.id.tvProgress1);
        separator11 = rootView.findViewById(R.id.viewSeparate11);
        separator12 = rootView.findViewById(R.id.viewSeparate12);

        progressBg2Layout = rootView.findViewById(R.id.flProgressBg2);
        progressBgView2 = rootView.findViewById(R.id.viewProgressBg2);
        progressText2 = rootView.findViewById(R.id.tvProgress2);
        separator21 = rootView.findViewById(R.id.viewSeparate21);
        separator22 = rootView.findViewById(R.id.viewSeparate22);

        progressBg3Layout = rootView.findViewById(R.id.flProgressBg3);
        progressBgView3 = rootView.findViewById(R.id.viewProgressBg3);
        progressText3 = rootView.findViewById(R.id.tvProgress3);
        separator31 = rootView.findViewById(R.id.viewSeparate31);
        separator32 = rootView.findViewById(R.id.viewSeparate32);

        progressBg4Layout = rootView.findViewById(R.id.flProgressBg4);
        progressBgView4 = rootView.findViewById(R.id.viewProgressBg4);
        progressText4 = rootView.findViewById(R.id.tvProgress4);

        // Only attributes actually set in XML are indexed; without common_progress_value the
        // layout keeps its inflated styles.
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.common_progress_common_progress_value) {
                // Applied without resetViews, so steps three and four can be lit here; for
                // example, a value of 3 runs the step 1, 2 and 3 styles in that order.
                applyProgress(ta.getInteger(attr, 0));
            }
        }
        ta.recycle();
    }

    /**
     * 第一步完成
     */
    private void applyStep1Style() {
        // Circle one and its number take the highlighted drawable and colour, and the first
        // segment after step one is lit.
        progressBgView1.setBackgroundResource(R.drawable.common_circle_f7f7f7_2bc793_25);
        progressText1.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.base_color_2bc793));
        separator11.setBackgroundResource(R.color.base_color_2bc793);
    }

    /**
     * 第二步完成
     */
    private void applyStep2Style() {
        // Step one's number becomes the common_gou string once step two is reached. The following
        // calls light the second segment after step one and step two's circle, number and first
        // segment.
        progressText1.setText(BaseApplication.getInstance().getResources().getString(R.string.common_gou));
        separator12.setBackgroundResource(R.color.base_color_2bc793);

        progressBgView2.setBackgroundResource(R.drawable.common_circle_f7f7f7_2bc793_25);
        progressText2.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.base_color_2bc793));
        separator21.setBackgroundResource(R.color.base_color_2bc793);
    }

    /**
     * 第三步完成
     */
    private void applyStep3Style() {
        progressText2.setText(BaseApplication.getInstance().getResources().getString(R.string.common_gou));
        separator22.setBackgroundResource(R.color.base_color_2bc793);

        progressBgView3.setBackgroundResource(R.drawable.common_circle_f7f7f7_2bc793_25);
        progressText3.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.base_color_2bc793));
        separator31.setBackgroundResource(R.color.base_color_2bc793);
    }

    /**
     * 第四步完成
     */
    private void applyStep4Style() {
        // No separators follow step four, so only step three's check text, the last segment before
        // step four, and step four's circle and number change.
        progressText3.setText(BaseApplication.getInstance().getResources().getString(R.string.common_gou));
        separator32.setBackgroundResource(R.color.base_color_2bc793);

        progressBgView4.setBackgroundResource(R.drawable.common_circle_f7f7f7_2bc793_25);
        progressText4.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.base_color_2bc793));
    }

    /**
     * 设置第几步点亮
     */
    private void applyProgress(int progress) {
        // Each case runs every earlier step style in order, because each style method alone leaves
        // earlier circles unstyled; values outside 1 to 4 change nothing.
        switch (progress) {
            case 1:
                applyStep1Style();
                break;
            case 2:
                applyStep1Style();
                applyStep2Style();
                break;
            case 3:
                applyStep1Style();
                applyStep2Style();
                applyStep3Style();
                break;
            case 4:
                applyStep1Style();
                applyStep2Style();
                applyStep3Style();
                applyStep4Style();
                break;
            default:break;
        }
    }

    /**
     * 重置点亮样式
     */
    private void resetViews() {
        // Steps three and four, their layouts and the separators leading to them are hidden,
        // leaving only two visible steps.
        separator21.setVisibility(View.GONE);
        separator22.setVisibility(View.GONE);
        progressBgView3.setVisibility(View.GONE);
        progressText3.setVisibility(View.GONE);
        separator31.setVisibility(View.GONE);
        separator32.setVisibility(View.GONE);
        progressBgView4.setVisibility(View.GONE);
        progressText4.setVisibility(View.GONE);
        progressBg3Layout.setVisibility(View.GONE);
        progressBg4Layout.setVisibility(View.GONE);

        // Restores the grey defaults for steps one and two, undoing the common_gou text and
        // highlights left by an earlier call.
        progressText1.setText("1");
        progressText2.setText("2");
        progressText1.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.base_color_cccccc));
        progressText2.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.base_color_cccccc));
        progressBgView1.setBackgroundResource(R.drawable.common_circle_f7f7f7_cccccc_25);
        progressBgView2.setBackgroundResource(R.drawable.common_circle_f7f7f7_cccccc_25);
        separator11.setBackgroundResource(R.color.base_color_33000000);
        separator12.setBackgroundResource(R.color.base_color_33000000);
        separator21.setBackgroundResource(R.color.base_color_33000000);
        separator22.setBackgroundResource(R.color.base_color_33000000);

        // The cast to LinearLayout.LayoutParams requires these separators to sit in a
        // LinearLayout; both segments after step one are set to the base_dp_48 width.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)separator11.getLayoutParams();
        params1.width = (int)BaseApplication.getInstance().getResources().getDimension(R.dimen.base_dp_48);
        separator11.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)separator12.getLayoutParams();
        params2.width = (int)BaseApplication.getInstance().getResources().getDimension(R.dimen.base_dp_48);
        separator12.setLayoutParams(params2);
        // postInvalidate requests a redraw and can be called from any thread.
        postInvalidate();
    }

    /**
     * Resetting before styling means a move back from 2 to 1 clears step two; values other than 1
     * and 2 leave the view unchanged.
     */
    public void setProgress(int step) {
        switch (step) {
            case 1:
                resetViews();
                applyStep1Style();
                break;
            case 2:
                resetViews();
                applyStep1Style();
                applyStep2Style();
                break;
            default:break;
        }
    }
}
