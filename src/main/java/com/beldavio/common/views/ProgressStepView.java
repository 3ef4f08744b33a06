/*
 * Three-step progress bar made of round numbered labels, four connecting lines and three titles.
 * It is coloured by a step value from the common_progress attribute at inflation, or later from
 * setStep. Each showStep method sets colour, text and boldness on every one of these views, so a
 * call fully replaces the previous state and steps can be set in any order, including backwards.
 * Up to the current step, labels and lines take theme_color_3F6FFF and titles are bold. Labels
 * before the current one show the common_gou string, and later steps are greyed with their number
 * text restored.
 */
package com.beldavio.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldavio.base.base.BaseApplication;
import com.beldavio.common.views.click.CRoundTextView;

import unnamed.ColorLoader;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import com.beldavio.common.R;

/**
 * 带有步骤的进度View
 */
public class ProgressStepView extends FrameLayout {
    /**
     * The result of inflate with this as root, which is this view once the layout is attached.
     */
    private View rootView;
    /**
     * Round labels whose background colour is set through getDelegate() rather than on the view
     * itself.
     */
    private CRoundTextView stepOneView, stepTwoView, stepThreeView;
    /**
     * progressLine1 lights with step one, lines two and three with step two, and line four with
     * step three.
     */
    private View progressLine1, progressLine2, progressLine3, progressLine4;
    private TextView titleOne, titleTwo, titleThree;

    public ProgressStepView(@NotNull @NonNull Context context) {
        this(context,null);
    }

    public ProgressStepView(@NotNull @NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProgressStepView(@NotNull @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = inflate(context, R.layout.common_progress_step, this);
        // With null attributes, as from the one-argument constructor, the array has no indexes and
        // no step is applied.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.common_progress);
        bindViews(ta, context);
    }

    private void bindViews(TypedArray ta, Context context) {
        if (rootView == null) {
            return;
        }
        stepOneView = rootView.findViewById(R.id.tvStepOne);
        stepTwoView = rootView.findViewById(R.id.tvStepTwo);
        stepThreeView = rootView.findViewById(R.id.tvStepThree);
        progressLine1 = rootView.findViewById(R.id.vProgressLine1);
        progressLine2 = rootView.findViewById(R.id.vProgressLine2);
        progressLine3 = rootView.findViewById(R.id.vProgressLine3);
        progressLine4 = rootView.findViewById(R.id.vProgressLine4);
        titleOne = rootView.findViewById(R.id.tvTitleOne);
        titleTwo = rootView.findViewById(R.id.tvTitleTwo);
        titleThree = rootView.findViewById(R.id.tvTitleThree);

        // Only attributes present in XML are visited, and the array is recycled after the loop, so
        // it must not be read afterwards.
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.common_progress_common_progress_value) {
                // A value outside 1 to 3 leaves the views as inflated.
                applyStep(ta.getInteger(attr, 0));
            }
        }
        ta.recycle();
    }

    //第一步点亮
    private void showStepOneState() {
        // Every view of all three steps is written below, not just step one's, so this state
        // stands alone whatever was shown before.
        stepOneView.setTextColor(ColorLoader.getColor(getContext(), R.color.base_white));
        stepOneView.setText(BaseApplication.getInstance().getResources().getString(R.string.common_one));
        stepOneView.getDelegate().setBackgroundColor(ColorLoader.getColor(getContext(), R.color.theme_color_3F6FFF));
        progressLine1.setBackgroundColor(ColorLoader.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleOne.setTextColor(ColorLoader.getColor(getContext(), R.color.theme_color_3F6FFF));
        // Boldness is set on the Paint, which does not redraw the view by itself; the invalidate
        // that follows requests the redraw.
        titleOne.getPaint().setFakeBoldText(true);
        titleOne.invalidate();
        // Steps two and three go back to grey numbers and light backgrounds, undoing any later
        // step shown before.
        stepTwoView.setTextColor(ColorLoader.getColor(getContext(), R.color.base_color_9f9f9f));
        stepTwoView.setText(BaseApplication.getInstance().getResources().getString(R.string.common_two));
        stepTwoView.getDelegate().setBackgroundColor(ColorLoader.getColor(getContext(), R.color.theme_color_e9eefe));
        progressLine2.setBackgroundColor(ColorLoader.getColor(getContext(), R.color.theme_color_e9eefe));
        // Lines two and three always change together and are lit only from step two on.
        progressLine3.setBackgroundColor(ColorLoader.getColor(getContext(), R.color.theme_color_e9eefe));
        titleTwo.setTextColor(ColorLoader.getColor(getContext(), R.color.base_color_999999));
        titleTwo.getPaint().setFakeBoldText(false);
        stepThreeView.setTextColor(ColorLoader.getColor(getContext(), R.color.base_color_9f9f9f));
        stepThreeView.setText(BaseApplication.getInstance().getResources().getString(R.string.common_three));
        stepThreeView.getDelegate().setBackgroundColor(ColorLoader.getColor(getContext(), R.color.theme_color_e9eefe));
        progressLine4.setBackgroundColor(ColorLoader.getColor(getContext(), R.color.theme_color_e9eefe));
        titleThree.setTextColor(ColorLoader.getColor(getContext(), R.color.base_color_999999));
        titleThree.getPaint().setFakeBoldText(false);
    }

    //第二步点亮
    private void showStepTwoState() {
        // Step one's label switches from its number to the common_gou string once step two is
        // current.
        stepOneView.setTextColor(ColorLoader.getColor(getContext(), R.color.base_white));
        stepOneView.setText(BaseApplication.getInstance().getResources().getString(R.string.common_gou));
        stepOneView.getDelegate().setBackgroundColor(ColorLoader.getColor(getContext(), R.color.theme_color_3F6FFF));
        progressLine1.setBackgroundColor(ColorLoader.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleOne.setTextColor(ColorLoader.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleOne.getPaint().setFakeBoldText(true);
        stepTwoView.setTextColor(ColorLoader.getColor(getContext(), R.color.base_white));
        stepTwoView.setText(BaseApplication.getInstance().getResources().getString(R.string.common_two));
        stepTwoView.getDelegate().setBackgroundColor(ColorLoader.getColor(getContext(), R.color.theme_color_3F6FFF));
        progressLine2.setBackgroundColor(ColorLoader.getColor(getContext(), R.color.theme_color_3F6FFF));
        progressLine3.setBackgroundColor(ColorLoader.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleTwo.setTextColor(ColorLoader.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleTwo.getPaint().setFakeBoldText(true);
        // Redraws after the Paint boldness change on titleTwo; titleThree is handled the same way
        // below.
        titleTwo.invalidate();
        stepThreeView.setTextColor(ColorLoader.getColor(getContext(), R.color.base_color_9f9f9f));
        stepThreeView.setText(BaseApplication.getInstance().getResources().getString(R.string.common_three));
        stepThreeView.getDelegate().setBackgroundColor(ColorLoader.getColor(getContext(), R.color.theme_color_e9eefe));
        progressLine4.setBackgroundColor(ColorLoader.getColor(getContext(), R.color.theme_color_e9eefe));
        titleThree.setTextColor(ColorLoader.getColor(getContext(), R.color.base_color_999999));
        titleThree.getPaint().setFakeBoldText(false);
        titleThree.invalidate();
    }

    //第三步点亮
    private void showStepThreeState() {
        // In this state all three labels and all four lines take the theme colour, and only step
        // three keeps its number text.
        stepOneView.setTextColor(ColorLoader.getColor(getContext(), R.color.base_white));
        stepOneView.setText(BaseApplication.getInstance().getResources().getString(R.string.common_gou));
        stepOneView.getDelegate().setBackgroundColor(ColorLoader.getColor(getContext(), R.color.theme_color_3F6FFF));
        progressLine1.setBackgroundColor(ColorLoader.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleOne.setTextColor(ColorLoader.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleOne.getPaint().setFakeBoldText(true);
        stepTwoView.setTextColor(ColorLoader.getColor(getContext(), R.color.base_white));
        stepTwoView.setText(BaseApplication.getInstance().getResources().getString(R.string.common_gou));
        stepTwoView.getDelegate().setBackgroundColor(ColorLoader.getColor(getContext(), R.color.theme_color_3F6FFF));
        progressLine2.setBackgroundColor(ColorLoader.getColor(getContext(), R.color.theme_color_3F6FFF));
        progressLine3.setBackgroundColor(ColorLoader.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleTwo.setTextColor(ColorLoader.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleTwo.getPaint().setFakeBoldText(true);
        stepThreeView.setTextColor(ColorLoader.getColor(getContext(), R.color.base_white));
        stepThreeView.setText(BaseApplication.getInstance().getResources().getString(R.string.common_three));
        stepThreeView.getDelegate().setBackgroundColor(ColorLoader.getColor(getContext(), R.color.theme_color_3F6FFF));
        progressLine4.setBackgroundColor(ColorLoader.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleThree.setTextColor(ColorLoader.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleThree.getPaint().setFakeBoldText(true);
    }

    /**
     * Same mapping as setStep, used here for the XML value during construction.
     */
    private void applyStep(int operateType) {
        switch (operateType) {
            case 1:
                showStepOneState();
                break;
            case 2:
                showStepTwoState();
                break;
            case 3:
                showStepThreeState();
                break;
            default:
                break;
        }
    }

    /**
     * Titles fill in order from the first. Fewer than three strings leave the rest unchanged and
     * extra strings are ignored; for example, setTitle("A", "B") sets titleOne and titleTwo only.
     * A null array changes nothing.
     */
    public void setTitle(String... title) {
        if (title != null) {
            if (title.length > 0) {
                titleOne.setText(title[0]);
            }
            if (title.length > 1) {
                titleTwo.setText(title[1]);
            }
            if (title.length > 2) {
                titleThree.setText(title[2]);
            }
        }
    }

    /**
     * Changes the step after inflation; values other than 1 to 3 are ignored and the previous
     * state remains.
     */
    public void setStep(int operateType) {
        switch (operateType) {
            case 1:
                showStepOneState();
                break;
            case 2:
                showStepTwoState();
                break;
            case 3:
                showStepThreeState();
                break;
            default:
                break;
        }
    }
}
