/*
 * EditText that shows a clear icon on the right while focused and non-empty, and empties itself
 * when that icon area is tapped. The view is its own focus listener and text watcher:
 * onFocusChange and onTextChanged both drive visibility through setClearIconVisible, which swaps
 * only the right compound drawable. An appended input filter rejects inserted text that contains a
 * character outside its allowed set.
 */
package com.beldavio.common.views.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.DensityUtil;
import com.beldavio.common.R;

/**
 * 带删除的EditText
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    // 删除按钮的引用
    private Drawable clearIcon;
    // 控件是否有焦点
    private boolean focused;
    // EditText绑定的焦点监听
    public View.OnFocusChangeListener userFocusListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // specialCharFilter is a field initializer, which runs after super returns and before this
        // line, so initView can append it.
        initView();
    }

    private void initView() {
        // Index 2 is the right drawable. One given in XML is reused; otherwise the module's delete
        // icon is loaded.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.common_delete);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so a 20dp square is set here.
        clearIcon.setBounds(0, 0, DensityUtil.dp2px(getContext(),20.0F), DensityUtil.dp2px(getContext(),20.0F));
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
        // setFilters replaces every existing filter, so the existing ones, including a length
        // limit from android:maxLength in XML, are kept and specialCharFilter is appended.
        InputFilter[] existingFilters = getFilters();
        InputFilter[] filters = Arrays.copyOf(existingFilters, existingFilters.length + 1);
        filters[existingFilters.length] = specialCharFilter;
        setFilters(filters);
    }

    /**
     * The view registers itself via setOnFocusChangeListener, so outside code should pass its
     * listener here. Calling setOnFocusChangeListener would replace the icon logic.
     */
    public void setMyClearOnFocusChangeListener(View.OnFocusChangeListener myClearOnFocusChangeListener) {
        userFocusListener = myClearOnFocusChangeListener;
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记录按下的位置来模拟它
     * 所以当我们按下的位置 在 EditText的宽度 -图标到控件右边的间距 - 图标的宽度 和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // Hit zone runs from width minus total right padding (padding, icon and drawable
                // padding) to width minus plain right padding. For example, width 300, padding 10,
                // icon 20 and drawable padding 8 mean taps with 262 < x < 290 clear.
                boolean touchable = event.getX() > (getWidth()
                        - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // Clearing fires onTextChanged with empty text, which hides the icon. The
                    // event still goes on to super.
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (null != userFocusListener) {
            // The outside listener is told first, before icon visibility changes.
            userFocusListener.onFocusChange(v, hasFocus);
        }
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入内容变化时判断是否显示清除图标
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Text set while unfocused does not show the icon; it appears on the next focus gain if
        // text is present.
        if (focused) {
            setClearIconVisible(charSequence.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    // 输入中含有允许字符集以外的字符（如表情符号）时拒绝该输入
    public InputFilter specialCharFilter = new InputFilter() {
        // The class is negated, so find() succeeds if the source holds any character other than
        // letters, digits, the CJK range U+4E00–U+9FA5 and the listed ASCII and full-width
        // punctuation.
        public Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            // null keeps the input as typed. An empty string drops the whole inserted chunk, so
            // pasting two letters followed by an emoji inserts nothing.
            if (!matcher.find()) {
                return null;
            } else {
                return "";
            }
        }
    };
}
