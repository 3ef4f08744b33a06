/*
 * Text view that swaps its typeface for a font file loaded from the app's assets. Every
 * constructor ends by applying it, so a typeface set through XML attributes is overridden.
 */
package com.beldavio.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class CommonCustomTextView extends TextView {
    public CommonCustomTextView(Context context){
        super(context);
        applyFont(context);
    }

    public CommonCustomTextView(Context context,@Nullable AttributeSet attrs){
        super(context, attrs);
        applyFont(context);
    }

    public CommonCustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    /**
     * This four-argument super constructor needs API level 21 or later.
     */
    public CommonCustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,int defStyleRes ) {
        super(context, attrs, defStyleAttr,defStyleRes);
        applyFont(context);
    }


    private void applyFont(Context context){
        AssetManager assetManager = context.getAssets();
        // Each instance builds its own Typeface from the asset instead of sharing one.
        Typeface typeface = Typeface.createFromAsset(assetManager,"fonts/Lobster-1.4.otf");
        setTypeface(typeface);
    }

}
