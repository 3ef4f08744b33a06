/*
 * EditText whose input passes through one replaceable filter set. Each constructor installs only
 * specialCharFilter, which rejects inserted text containing characters outside its allowed set.
 * setMaxLength and enableEmojiFilter each swap in a different filter array, so whichever of these
 * ran last decides which checks apply.
 */
package com.beldavio.common.views.edit;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.EmojiFilter;

public class NoEmojiEditText extends AppCompatEditText {

    private Context context;

    private boolean enabled;

    private String text;

    public NoEmojiEditText(Context context) {
        super(context);
        this.context = context;
        initTextWatcher();
        // setFilters replaces every filter, so a maxLength from XML is dropped here.
        // specialCharFilter is already non-null because field initializers run before this
        // constructor body.
        setFilters(new InputFilter[]{specialCharFilter});
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initTextWatcher();
        setFilters(new InputFilter[]{specialCharFilter});
    }

    public NoEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initTextWatcher();
        setFilters(new InputFilter[]{specialCharFilter});
    }

    private void initTextWatcher() {
        addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
    }


    //******************************************过滤输入表情(Emoji)符号**********************************************/

    /**
     * 限制输入表情
     */
    public void setMaxLength(int maxLength) {
        // The new array leaves out specialCharFilter, so after this call only the length limit and
        // EmojiFilter apply, in that order.
        setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength), new EmojiFilter()});
    }

    public void enableEmojiFilter() {
        // This also removes any length limit or specialCharFilter installed earlier.
        setFilters(new InputFilter[]{new EmojiFilter()});
    }

    // 输入中含有允许字符集以外的字符时拒绝该输入
    public InputFilter specialCharFilter = new InputFilter() {
        // The class is negated: find() is true as soon as one character of the source falls
        // outside the allowed letters, digits, CJK range and listed punctuation.
        public Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            // An empty string rejects the entire inserted chunk, not only the offending
            // characters; null accepts it unchanged.
            if (!matcher.find()) {
                return null;
            } else {
                return "";
            }
        }
    };

    //******************************************过滤输入表情(Emoji)符号**********************************************/
}
