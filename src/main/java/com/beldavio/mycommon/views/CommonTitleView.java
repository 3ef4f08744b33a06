/*
 * A title bar that inflates a shared layout holding a back button, a title and a background image,
 * then styles them from the mycommon_MyToolBar XML attributes. By default the back button finishes
 * the hosting activity. getIvBack exposes the button so callers can replace that listener, and
 * setTitle changes the text after inflation.
 */
package com.beldavio.mycommon.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavio.mycommon.R;
import unnamed.TextLayoutKt;
import androidx.annotation.Nullable;

public class CommonTitleView extends ConstraintLayout {

    private Context context;

    /**
     * 返回按钮
     */
    private AppCompatImageView backButton;

    /**
     * 标题View
     */
    private TextView titleView;

    private ImageView titleBackground;

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //填充布局
        LayoutInflater.from(context).inflate(R.layout.mycommon_layout_common_title, this);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.mycommon_MyToolBar);
        applyAttributes(attributes);
    }

    /**
     * 初始化布局属性
     */
    private void applyAttributes(TypedArray attributes) {
        backButton = (AppCompatImageView) findViewById(R.id.ivBack);
        titleView = findViewById(R.id.tvTitle);
        titleBackground = findViewById(R.id.rivTitleBg);

        // Only indexes present in the XML are walked, so a left-out attribute keeps what the
        // inflated layout set, for example a visible background.
        final int count = attributes.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = attributes.getIndex(i);
            if (attr == R.styleable.mycommon_MyToolBar_mycommon_title) {
                titleView.setText(attributes.getString(attr));
            } else if (attr == R.styleable.mycommon_MyToolBar_mycommon_titleColor) {
                titleView.setTextColor(attributes.getColor(attr, Color.BLACK));
            } else if (attr == R.styleable.mycommon_MyToolBar_mycommon_leftIcon) {
                backButton.setImageDrawable(attributes.getDrawable(attr));
            } else if (attr == R.styleable.mycommon_MyToolBar_mycommon_titleBackGround) {
                // Only an explicit false hides the background, and INVISIBLE keeps the space it
                // takes in the layout.
                boolean isShow = attributes.getBoolean(attr, true);
                if (!isShow) {
                    titleBackground.setVisibility(View.INVISIBLE);
                }
            }
        }
        attributes.recycle();

        // The cast requires the view's context to be an Activity; any other context makes the
        // click throw ClassCastException.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
        // These helpers run after the XML values are applied, so whatever they set on the two
        // views takes precedence over the attributes.
        TextLayoutKt.setPaddingLeft4(backButton);
        TextLayoutKt.setTextFont17_21(titleView);
    }

    /**
     * 获取返回按钮
     * @return
     */
    public ImageView getIvBack() {
        return backButton;
    }

    /**
     * 设置标题内容
     * @param title
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }
}
