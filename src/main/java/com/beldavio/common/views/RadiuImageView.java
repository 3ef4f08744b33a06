/*
 * Draws its image clipped to a rounded rectangle whose four corner radii come from XML attributes.
 * initAttrs reads the radii at construction, onLayout caches the laid-out size, and onDraw builds
 * the clip path from that cached size before the parent draws, so nothing is clipped before the
 * first layout.
 */
package com.beldavio.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.beldavio.common.R;

/**
 * 圆角ImageView
 */
public class RadiuImageView extends AppCompatImageView {
    /**
    默认0
    */
    private int defaultRadius = 0;
    /**
    左上角
    */
    private int leftTopRadius;
    /**
    右上角
    */
    private int rightTopRadius;
    /**
    右下角
    */
    private int rightBottomRadius;
    /**
    左下角
    */
    private int leftBottomRadius;
    /**
    四个角的大小
    */
    private int radius;
    /**
    视图宽高
    */
    private float viewWidth, viewHeight;

    public RadiuImageView(Context context) {
        this(context, null);
        initAttrs(context,null);
    }

    public RadiuImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        initAttrs(context,attrs);
    }

    public RadiuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context,attrs);
    }

    //初始化参数
    private void initAttrs(Context context, AttributeSet attrs) {
        // Android 4.3以下版本使用软件绘制层
        if(Build.VERSION.SDK_INT < 18) {
            // clipPath is not supported under hardware acceleration before API 18, so drawing
            // falls back to a software layer there.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.common_RoundCornerImageView);
        // getDimensionPixelOffset truncates the dimension to whole pixels and returns the default
        // 0 when the attribute is absent.
        radius = ty.getDimensionPixelOffset(R.styleable.common_RoundCornerImageView_common_radius, defaultRadius);
        leftTopRadius = ty.getDimensionPixelOffset(R.styleable.common_RoundCornerImageView_common_left_top_radius, defaultRadius);
        rightTopRadius = ty.getDimensionPixelOffset(R.styleable.common_RoundCornerImageView_common_right_top_radius, defaultRadius);
        rightBottomRadius = ty.getDimensionPixelOffset(R.styleable.common_RoundCornerImageView_common_right_bottom_radius, defaultRadius);
        leftBottomRadius = ty.getDimensionPixelOffset(R.styleable.common_RoundCornerImageView_common_left_bottom_radius, defaultRadius);
        // A corner left at 0 takes the shared radius, so an explicit 0 and an unset corner behave
        // the same. For example, radius 16px with only right_top set to 4px gives corners 16, 4,
        // 16, 16.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }
        ty.recycle();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onDraw reads these. Before the first layout they are 0, and with all radii 0 the strict
        // height test fails, so no clip is applied.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clip only when opposite corners fit: width at least the larger left radius plus the
        // larger right one, and height strictly more than the larger top plus the larger bottom.
        // For example, corners 20, 20, 10, 10 (lt, rt, rb, lb) need width ≥ 40 and height > 30, so
        // a 100×25 view draws unclipped.
        int needLeftWH = Math.max(leftTopRadius, leftBottomRadius);
        int needRightWH = Math.max(rightTopRadius, rightBottomRadius);
        int needWMax = needLeftWH + needRightWH;
        int needTopWH = Math.max(leftTopRadius, rightTopRadius);
        int needBottomWH = Math.max(leftBottomRadius, rightBottomRadius);
        int needHMax = needTopWH + needBottomWH;
        if (viewWidth >= needWMax && viewHeight > needHMax) {
            /**
             * 圆角路径
             */
            Path path = new Path();
            // The outline runs clockwise from the end of the top-left corner. Each corner is a
            // quadratic curve with its control point at the view's corner, which approximates a
            // circular arc rather than tracing one.
            path.moveTo(leftTopRadius, 0);
            path.lineTo(viewWidth - rightTopRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, rightTopRadius);
            path.lineTo(viewWidth, viewHeight - rightBottomRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight);
            path.lineTo(leftBottomRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
