/*
 * Title bar made by inflating a layout with a title, a left icon, right text and a right icon,
 * then applying XML attributes to those children. The constructor inflates, sets a white
 * background and hands the styled attributes to applyAttributes, which looks up the child views
 * and walks only the attributes actually set, so unset ones keep the layout's values. Public
 * setters and getters then let screens change texts and attach click listeners after construction.
 */
package com.beldavio.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldavio.base.base.BaseApplication;
import com.beldavio.common.views.click.CImageView;

import unnamed.DensityUtil;
import com.beldavio.common.R;
import androidx.annotation.Nullable;

public class MyToolBar extends FrameLayout {
    private View rootView;
    private TextView titleView;
    private CImageView leftIconView;
    private TextView rightTextView;
    private CImageView rightIconView;
    public FrameLayout.LayoutParams leftIconParams;
    /**
     * Computed when the instance is created, after the FrameLayout constructor, so getContext() is
     * already set; it is the fallback padding for both icons.
     */
    private int iconPadding = dpToPx(10);
    public MyToolBar(Context context){
        this(context,null);
    }
    public MyToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * 1. init
     * 2. get up attribute value
     * 3. apply attribute value
     */
    public MyToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's views to the toolbar and returns the
        // toolbar itself, so rootView is this view.
        rootView = View.inflate(context, R.layout.common_toolbar_my_base_toolbar,this);
        // White is only the default; a titleBackground attribute replaces it in applyAttributes.
        rootView.setBackgroundColor(context.getResources().getColor(R.color.base_white));
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.common_MyToolBar);
        // applyAttributes recycles the array after its loop, so the array must not be used
        // afterwards.
        applyAttributes(typedArray,context);
    }
    private void applyAttributes(TypedArray typedArray,Context context) {
        if (rootView==null){
            return;
        }
        titleView = rootView.findViewById(R.id.toolbar_title);
        rightTextView = rootView.findViewById(R.id.toolbar_right_text);
        leftIconView = rootView.findViewById(R.id.toolbar_left_bt);
        rightIconView = rootView.findViewById(R.id.toolbar_right_bt);
        // getIndexCount covers only attributes that were set, so unset ones leave the inflated
        // children untouched.
        int count = typedArray.getIndexCount();
        for(int i = 0;i < count;i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.common_MyToolBar_common_title) {
                titleView.setText(typedArray.getString(attr));
            } else if (attr == R.styleable.common_MyToolBar_common_titleColor) {
                titleView.setTextColor(typedArray.getColor(attr, Color.BLACK));
            }else if (attr == R.styleable.common_MyToolBar_common_titleSize) {
                // The dimension goes through DensityUtil.px2sp into an int, and setTextSize(float)
                // reads it as sp, unlike the right text, which is set in pixels.
                int titleSize = DensityUtil.px2sp(BaseApplication.getInstance(),typedArray.getDimension(attr, 17));
                titleView.setTextSize(titleSize);
            }else if (attr == R.styleable.common_MyToolBar_common_leftIcon) {
                leftIconView.setImageDrawable(typedArray.getDrawable(attr));
            }else if (attr == R.styleable.common_MyToolBar_common_rightIcon) {
                rightIconView.setImageDrawable(typedArray.getDrawable(attr));
                // The right icon becomes visible only when an icon attribute is given.
                rightIconView.setVisibility(VISIBLE);
            }else if (attr == R.styleable.common_MyToolBar_common_rightText) {
                rightTextView.setText(typedArray.getString(attr));
            }else if (attr == R.styleable.common_MyToolBar_common_rightTextColor) {
                rightTextView.setTextColor(typedArray.getColor(attr, Color.BLACK));
            }else if (attr == R.styleable.common_MyToolBar_common_rightTextSize) {
                rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(attr, 13));
            }else if (attr == R.styleable.common_MyToolBar_common_leftIconHeight) {
                // Height and width each fetch, change and reapply the same params, so either or
                // both can be set in any order; the cast requires the icon's parent to use
                // FrameLayout.LayoutParams.
                leftIconParams = (LayoutParams) leftIconView.getLayoutParams();
                leftIconParams.height = typedArray.getDimensionPixelSize(attr, 0);
                leftIconView.setLayoutParams(leftIconParams);
            }else if (attr == R.styleable.common_MyToolBar_common_leftIconWidth) {
                leftIconParams = (LayoutParams) leftIconView.getLayoutParams();
                leftIconParams.width = typedArray.getDimensionPixelSize(attr, 0);
                leftIconView.setLayoutParams(leftIconParams);
            }else if (attr == R.styleable.common_MyToolBar_common_titleBackground) {
                rootView.setBackground(typedArray.getDrawable(attr));
            }else if (attr == R.styleable.common_MyToolBar_common_rightIconPadding) {
                // 获取右边图标内边距
                iconPadding = typedArray.getDimensionPixelSize(attr, iconPadding);
                rightIconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            }else if (attr == R.styleable.common_MyToolBar_common_leftIconPadding) {
                // 获取左边图标内边距
                int leftIconPadding = typedArray.getDimensionPixelSize(attr, iconPadding);
                leftIconView.setPadding(leftIconPadding, leftIconPadding, leftIconPadding, leftIconPadding);
            }else if (attr == R.styleable.common_MyToolBar_common_isHideLeftIcon) {
                // 隐藏左边图标
                boolean isHideLeftIcon = typedArray.getBoolean(attr, false);
                // Only hides; false leaves visibility as the layout set it.
                if (isHideLeftIcon) {
                    leftIconView.setVisibility(GONE);
                }
            }
        }
        typedArray.recycle();
    }

    public TextView getTitle() {
        return titleView;
    }

    public CImageView getLeftIcon() {
        return leftIconView;
    }

    public TextView getRightText() {
        return rightTextView;
    }

    public void setTitle(CharSequence title) {
        // The child views used by these setters and getters are looked up in applyAttributes,
        // which every constructor path reaches.
        this.titleView.setText(title);
    }
    public void setRightText(CharSequence RightText) {
        this.rightTextView.setText(RightText);
    }
    public void setLeftIconListener(OnClickListener listener) {
        leftIconView.setOnClickListener(listener);
    }
    public void setRightTextListener(OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
    }
    public void setRightIconListener(OnClickListener listener) {
        rightIconView.setOnClickListener(listener);
    }

    public CImageView getRightIcon() {
        return rightIconView;
    }
    public int dpToPx(float dp) {
        // Multiplies by the display density and truncates, so 10 dp is 30 px at density 3.0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
    public void setViewVisibility(View v,int c) {
        v.setVisibility(c);
    }
}
