/*
 * Numeric EditText that clamps typed values once setRange has stored the bounds and initRangeCheck
 * has attached the watcher. Without initRangeCheck no check runs.
 */
package com.beldavio.common.views.edit;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class RegionNumberEditText extends AppCompatEditText {

    private int maxNum;
    private int minNum;
    private Context context;

    public RegionNumberEditText(Context context) {
        super(context);
        this.context = context;
    }

    public RegionNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RegionNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 设置min，max
     */
    public void setRange(int maxNum, int minNum) {
        // The maximum comes first, then the minimum. -1 for either turns the check off, and before
        // this call both are 0.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        this.maxNum = maxNum;
        this.minNum = minNum;
    }

    public void initRangeCheck() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (start < 0 || minNum == -1 || maxNum == -1) {
                    return;
                }
                try {
                    // Empty text, non-digits and values beyond int range throw
                    // NumberFormatException and are left as typed.
                    int num = Integer.parseInt(s.toString());
                    if (num > maxNum) {
                        s = String.valueOf(maxNum);
                        // With range 1..100, typing "150" replaces the text with "100". setText
                        // re-enters this watcher, which stops because 100 is not above max.
                        setText(s);
                    } else if (num < minNum) {
                        s = String.valueOf(minNum);
                    }
                } catch (NumberFormatException e) {
                    // 非数字输入不做处理
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Static accessors that read the bounds from the given instance.
     */
    public static int getMinNum(RegionNumberEditText regionNumberEditText) {
        return regionNumberEditText.minNum;
    }

    public static int getMaxNum(RegionNumberEditText regionNumberEditText) {
        return regionNumberEditText.maxNum;
    }
}
