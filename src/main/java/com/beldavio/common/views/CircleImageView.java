/*
 * Image view that draws its picture as a centre-cropped circle with an optional ring border. The
 * overridden image setters turn their input into a bitmap, and setup() builds a BitmapShader from
 * it, works out the ring and image radii from the view size and border width, and has
 * updateShaderMatrix scale and centre the bitmap in the inner square; onDraw then just paints two
 * circles with the prepared paints. setup() reruns on size, border-width and image changes, and a
 * call made before the constructor finishes is held until the attributes have been read.
 */
package com.beldavio.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.beldavio.common.R;

public class CircleImageView extends AppCompatImageView {

    private static final int ONE = 1;//代表数字1

    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    /**
     * Applies only to bitmaps rasterized in toBitmap; bitmaps passed in directly keep their own
     * config.
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_4444;
    private final RectF contentRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = DEFAULT_BORDER_WIDTH;
    private int bitmapWidth;
    private int bitmapHeight;
    private float circleRadius;
    private float borderRadius;
    private BitmapShader shader;
    /**
     * These fields have no initializers, so values written while the superclass constructor runs,
     * for example if it applies an image from XML, are not reset afterwards; setup() called at
     * that point only marks itself pending.
     */
    private Bitmap sourceBitmap;
    private boolean setupDone;
    private boolean pendingSetup;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Goes to the superclass directly because this class's setScaleType accepts CENTER_CROP
        // but does nothing with it.
        super.setScaleType(DEFAULT_SCALE_TYPE);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.base_CircleImageView, defStyle, 0);

        borderWidth = a.getDimensionPixelSize(R.styleable.base_CircleImageView_base_border_width, DEFAULT_BORDER_WIDTH);
        borderColor = a.getColor(R.styleable.base_CircleImageView_base_border_color, DEFAULT_BORDER_COLOR);

        a.recycle();

        // From here setup() may run; a request made during the superclass constructor is replayed
        // now, after the border attributes are read, so the border width is included.
        setupDone = true;

        if (pendingSetup) {
            setup();
            pendingSetup = false;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Even the accepted value changes nothing, since cropping is done by the shader matrix,
        // not by ImageView.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Without a drawable nothing is drawn, even if an earlier shader is still held.
        if (getDrawable() == null) {
            return;
        }

        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, imagePaint);
        // Drawn after the image so the ring sits over its edge; a width of 0 skips the ring.
        if (borderWidth != 0) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Radii and the shader matrix depend on the view size, so they are rebuilt whenever it
        // changes.
        setup();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        // Colour alone changes no geometry, so updating the paint and redrawing is enough.
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        // The width moves both radii and the content inset, so the full setup runs.
        setup();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);

        sourceBitmap = bm;
        setup();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);

        sourceBitmap = toBitmap(drawable);
        setup();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);

        // The superclass resolves the resource, so its drawable is read back and converted.
        sourceBitmap = toBitmap(getDrawable());
        setup();
    }


    /**
     * BitmapDrawables hand back their own bitmap; a ColorDrawable becomes one pixel; anything else
     * is drawn at its intrinsic size. Out of memory or a missing intrinsic size yields null, and
     * then setup() keeps the previous shader.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(ONE, ONE, BITMAP_CONFIG);
            }
            else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        }
        catch (OutOfMemoryError | IllegalArgumentException e) {
            return null;
        }
    }

    private void setup() {
        if (!setupDone) {
            pendingSetup = true;
            return;
        }

        // Before layout the view is 0 by 0, so the radii come out zero or negative; onSizeChanged
        // reruns this once the size is known.
        if (sourceBitmap == null) {
            return;
        }

        shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = sourceBitmap.getHeight();
        bitmapWidth = sourceBitmap.getWidth();

        viewRect.set(0f, 0f, getWidth(), getHeight());

        // For a 100 by 100 view with a 4 px border, borderRadius is 48, so the 4 px stroke centred
        // on it covers 46 to 50 and stays inside the view.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2.0f, (viewRect.width() - borderWidth) / 2.0f);

        // The same view gives a content square from 4 to 96, 92 wide, so circleRadius is 46 and
        // the image circle meets the inner edge of the ring.
        contentRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        circleRadius = Math.min(contentRect.height() / 2.0f, contentRect.width() / 2.0f);

        updateShaderMatrix();
        invalidate();
    }

    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // Compares aspect ratios by cross-multiplying: a relatively wider bitmap is scaled to the
        // content height and its extra width is cropped equally from both sides, otherwise the
        // width is matched and the height cropped.
        if (bitmapWidth * contentRect.height() > contentRect.width() * bitmapHeight) {
            scale = contentRect.height() / bitmapHeight;
            dx = (contentRect.width() - bitmapWidth * scale) * 0.5f;
        }
        else {
            scale = contentRect.width() / bitmapWidth;
            dy = (contentRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Example: a 200 by 100 bitmap in the 92 px content square scales by 0.92 to 184 by 92, dx
        // is -46 and the int cast gives -45, so with the 4 px border the shift is -41 in x and 4
        // in y.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        // The shader is non-null here because setup() creates it before calling this method.
        shader.setLocalMatrix(shaderMatrix);
    }

}
