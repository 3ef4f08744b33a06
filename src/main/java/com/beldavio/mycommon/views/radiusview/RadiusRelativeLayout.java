/*
 * A RelativeLayout-based container that paints its own background as a rounded shape, with a
 * separate radius for each corner, an optional gradient fill and an optional border (called solid
 * here) drawn plain or dashed. initAttributes reads the XML attributes once at construction. Every
 * later setter only updates fields and calls invalidateShape, which flags pathDirty and requests
 * layout. onLayout then rebuilds the background drawable at the current size, and on API 21+ with
 * elevation it also installs an outline and clips to it. The drawable is only built during layout,
 * so the size it uses is always known.
 */
package com.beldavio.mycommon.views.radiusview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.DashPathEffect;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import java.util.Arrays;
import java.util.List;

import com.beldavio.mycommon.R;
import unnamed.RequiresApiLevel;
import unnamed.IRadiusView;
import unnamed.RadiusDrawable;
import unnamed.RadiusPathUtils;
import unnamed.ShaderUtils;

/**
 * Implements the IRadiusView setters; none of them draws directly, and every shape change waits
 * for the next layout pass.
 */
public class RadiusRelativeLayout extends AutoRelativeLayout implements IRadiusView {

    /**
     * Size captured at the last rebuild; buildBackground and the outline fallback read these
     * fields instead of calling getWidth and getHeight.
     */
    private int viewWidth, viewHeight;
    private int leftTopRadius, rightTopRadius, leftBottomRadius, rightBottomRadius;

    private ColorStateList backgroundColor;
    private int[] backgroundShaderColors;
    /**
     * A value of -1 means no gradient: buildBackground then creates no shader, and only
     * backgroundColor reaches the drawable.
     */
    private int backgroundShaderType;
    private int backgroundShaderOrientation;

    private int solidWidth;
    private ColorStateList solidColor;
    private int[] solidShaderColors;
    /**
     * A value of -1 disables the border gradient, in the same way as backgroundShaderType.
     */
    private int solidShaderType;
    private int solidShaderOrientation;

    /**
     * Set by invalidateShape and cleared in onLayout, so a rebuild also happens on a layout pass
     * whose bounds did not change.
     */
    private boolean pathDirty;

    /**
     * Stays null until the first rebuild in onLayout, so color setters called before that only
     * store the new value.
     */
    private RadiusDrawable shapeDrawable;

    /**
     * Non-null only when the XML line type is 1 or setSolidDashPathEffect supplied one; null means
     * no dash effect is passed to the drawable.
     */
    private DashPathEffect dashPathEffect = null;

    public RadiusRelativeLayout(Context context) {
        this(context, null);
    }

    public RadiusRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * The four-argument super constructor exists only from Lollipop, so this overload is limited
     * to that level.
     */
    @RequiresApiLevel(api = Build.VERSION_CODES.LOLLIPOP)
    public RadiusRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    @Override
    public void initAttributes(Context context, AttributeSet attrs) {
        super.initAttributes(context, attrs);
        // ViewGroups set the will-not-draw flag by default; clearing it keeps the view's own
        // drawing pass running. Below API 18 the view is also rendered in a software layer.
        setWillNotDraw(false);
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.mycommon_RadiusView);
        int baseRadius = 0;
        // radius_all is only a fallback: it fills each corner whose own attribute is missing or
        // not positive (see below).
        baseRadius = attribute.getDimensionPixelSize(R.styleable.mycommon_RadiusView_mycommon_radius_all, baseRadius);
        leftTopRadius = attribute.getDimensionPixelSize(R.styleable.mycommon_RadiusView_mycommon_radius_leftTop, 0);
        rightTopRadius = attribute.getDimensionPixelSize(R.styleable.mycommon_RadiusView_mycommon_radius_rightTop, 0);
        rightBottomRadius = attribute.getDimensionPixelSize(R.styleable.mycommon_RadiusView_mycommon_radius_rightBottom, 0);
        leftBottomRadius = attribute.getDimensionPixelSize(R.styleable.mycommon_RadiusView_mycommon_radius_leftBottom, 0);
        backgroundColor = attribute.getColorStateList(R.styleable.mycommon_RadiusView_mycommon_background_color);
        // Each unset gradient color comes back as 1, and all five values go to
        // ShaderUtils.createColors; a null result switches the gradient off below.
        int bg_start_color = attribute.getColor(R.styleable.mycommon_RadiusView_mycommon_shader_start_color, 1);
        int bg_center_color = attribute.getColor(R.styleable.mycommon_RadiusView_mycommon_shader_middle_color, 1);
        int bg_center_color_2 = attribute.getColor(R.styleable.mycommon_RadiusView_mycommon_shader_middle_color2, 1);
        int bg_center_color_3 = attribute.getColor(R.styleable.mycommon_RadiusView_mycommon_shader_middle_color3, 1);
        int bg_end_color = attribute.getColor(R.styleable.mycommon_RadiusView_mycommon_shader_end_color, 1);

        // -1 as the default leaves the background without a shader when no type is given; 110 is
        // the same default orientation that the two-argument setBackgroundShader passes.
        backgroundShaderType = attribute.getInt(R.styleable.mycommon_RadiusView_mycommon_shader_type, -1);
        backgroundShaderOrientation = attribute.getInt(R.styleable.mycommon_RadiusView_mycommon_shader_linear_orientation, 110);
        backgroundShaderColors = ShaderUtils.createColors(bg_start_color, bg_center_color, bg_center_color_2, bg_center_color_3, bg_end_color);

        if (null == backgroundShaderColors) {
            backgroundShaderType = -1;
        }

        solidWidth = attribute.getDimensionPixelSize(R.styleable.mycommon_RadiusView_mycommon_solid_width, 0);
        solidColor = attribute.getColorStateList(R.styleable.mycommon_RadiusView_mycommon_solid_color);

        int solidDashGap = attribute.getDimensionPixelSize(R.styleable.mycommon_RadiusView_mycommon_solid_dashGap, 0);
        int solidDashWidth = attribute.getDimensionPixelSize(R.styleable.mycommon_RadiusView_mycommon_solid_dashWidth, 0);
        // Only type 1 uses solidDashWidth and solidDashGap, to build the dash effect at the end of
        // this method; any other value ignores both.
        int solidLineType = attribute.getInt(R.styleable.mycommon_RadiusView_mycommon_solid_type, 0);

        int stroke_start_color = attribute.getColor(R.styleable.mycommon_RadiusView_mycommon_solid_shader_start_color, 1);
        int stroke_center_color = attribute.getColor(R.styleable.mycommon_RadiusView_mycommon_solid_shader_middle_color, 1);
        int stroke_center_color_2 = attribute
                .getColor(R.styleable.mycommon_RadiusView_mycommon_solid_shader_middle_color2, 1);
        int stroke_center_color_3 = attribute
                .getColor(R.styleable.mycommon_RadiusView_mycommon_solid_shader_middle_color3, 1);
        int stroke_end_color = attribute.getColor(R.styleable.mycommon_RadiusView_mycommon_solid_shader_end_color, 1);

        solidShaderType = attribute.getInt(R.styleable.mycommon_RadiusView_mycommon_solid_shader_type, -1);
        solidShaderOrientation = attribute.getInt(R.styleable.mycommon_RadiusView_mycommon_solid_shader_linear_orientation, 110);
        solidShaderColors = ShaderUtils.createColors(stroke_start_color, stroke_center_color, stroke_center_color_2, stroke_center_color_3, stroke_end_color);

        if (null == solidShaderColors) {
            solidShaderType = -1;
        }

        // Recycled only after every read; the TypedArray must not be used after this call.
        attribute.recycle();

        // Corner fallback example: radius_all 8px and leftTop 12px give leftTop 12 and the other
        // three corners 8, while a missing radius_all leaves unset corners at 0.
        if (baseRadius <= 0) {
            baseRadius = 0;
        }
        if (leftTopRadius <= 0) {
            leftTopRadius = baseRadius;
        }
        if (rightTopRadius <= 0) {
            rightTopRadius = baseRadius;
        }
        if (rightBottomRadius <= 0) {
            rightBottomRadius = baseRadius;
        }
        if (leftBottomRadius <= 0) {
            leftBottomRadius = baseRadius;
        }
        // 0x000000 has an alpha of 0, so a missing color attribute gives a fully transparent fill
        // or border rather than a null list.
        if (backgroundColor == null) {
            backgroundColor = ColorStateList.valueOf(0x000000);
        }
        if (solidColor == null) {
            solidColor = ColorStateList.valueOf(0x000000);
        }
        if (solidLineType == 1) {
            // Intervals are {on, off} with phase 0: a dash width of 6px and a gap of 3px give a
            // 6px line, then a 3px space, repeated along the border.
            dashPathEffect = new DashPathEffect(new float[]{solidDashWidth, solidDashGap}, 0);
        } else {
            dashPathEffect = null;
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = ColorStateList.valueOf(color);
        // A plain color replaces any gradient: setting the type to -1 makes buildBackground skip
        // the shader.
        backgroundShaderType = -1;
        // The existing drawable is updated at once; invalidateShape then replaces it with a new
        // one at the next layout.
        if (null != shapeDrawable) {
            shapeDrawable.update(backgroundColor, solidColor);
        }
        invalidateShape();
    }

    @Override
    public void setBackgroundColor(ColorStateList bgColorStateList) {
        this.backgroundColor = bgColorStateList;
        backgroundShaderType = -1;
        if (null != shapeDrawable) {
            shapeDrawable.update(backgroundColor, solidColor);
        }
        invalidateShape();
    }

    @Override
    public void setSolidDashPathEffect(DashPathEffect dashPathEffect) {
        // A null argument is ignored and leaves the current effect in place, so this method cannot
        // switch dashes off.
        if (dashPathEffect != null) {
            this.dashPathEffect = dashPathEffect;
            invalidateShape();
        }
    }

    @Override
    public void setSolidColor(int color) {
        // Unlike setBackgroundColor, the border shader type is left unchanged here.
        this.solidColor = ColorStateList.valueOf(color);
        if (null != shapeDrawable) {
            shapeDrawable.update(backgroundColor, solidColor);
        }
        invalidateShape();
    }

    @Override
    public void setSolidColor(ColorStateList solidColorStateList) {
        this.solidColor = solidColorStateList;
        if (null != shapeDrawable) {
            shapeDrawable.update(backgroundColor, solidColor);
        }
        invalidateShape();
    }

    @Override
    public void setRadius(int radius) {
        // Negative values are ignored here, whereas setRadii and the single-corner setters store
        // whatever they are given.
        if (radius >= 0) {
            this.leftTopRadius = radius;
            this.rightTopRadius = radius;
            this.rightBottomRadius = radius;
            this.leftBottomRadius = radius;
            invalidateShape();
        }
    }

    @Override
    public void setRadii(int leftTopRadius, int rightTopRadius, int rightBottomRadius, int leftBottomRadius) {
        this.leftTopRadius = leftTopRadius;
        this.rightTopRadius = rightTopRadius;
        this.rightBottomRadius = rightBottomRadius;
        this.leftBottomRadius = leftBottomRadius;
        invalidateShape();
    }

    @Override
    public void setLeftTopRadius(int radius) {
        this.leftTopRadius = radius;
        invalidateShape();
    }

    @Override
    public void setRightTopRadius(int radius) {
        this.rightTopRadius = radius;
        invalidateShape();
    }

    @Override
    public void setRightBottomRadius(int radius) {
        this.rightBottomRadius = radius;
        invalidateShape();
    }

    @Override
    public void setLeftBottomRadius(int radius) {
        this.leftBottomRadius = radius;
        invalidateShape();
    }

    @Override
    public void setBackgroundShader(@ShaderUtils.ShapeType int shapeType, int[] shapeColors) {
        // Uses orientation 110, the same default the XML attribute uses.
        setBackgroundShader(shapeType, shapeColors, 110);
    }

    @Override
    public void setBackgroundShader(@ShaderUtils.ShapeType int shapeType, int[] shapeColors,
                                    @ShaderUtils.Orientation int shaderLinearOrientation) {
        // Null or empty colors return early: type, colors and orientation stay as they were, and
        // no rebuild is requested.
        if (null == shapeColors || shapeColors.length <= 0) {
            return;
        }
        this.backgroundShaderType = shapeType;
        this.backgroundShaderColors = shapeColors;
        this.backgroundShaderOrientation = shaderLinearOrientation;
        invalidateShape();
    }

    @Override
    public void setSolidShader(@ShaderUtils.ShapeType int shapeType, int[] shapeColors) {
        setSolidShader(shapeType, shapeColors, 110);
    }

    @Override
    public void setSolidShader(@ShaderUtils.ShapeType int shapeType, int[] shapeColors,
                               @ShaderUtils.Orientation int shaderLinearOrientation) {
        if (null == shapeColors || shapeColors.length <= 0) {
            return;
        }
        this.solidShaderType = shapeType;
        this.solidShaderColors = shapeColors;
        this.solidShaderOrientation = shaderLinearOrientation;
        invalidateShape();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilds only when the bounds changed or a setter marked the shape dirty; otherwise the
        // existing drawable and outline stay in use.
        if (!changed && !pathDirty) {
            return;
        }
        pathDirty = false;
        // These fields must be set before buildBackground, which sizes its paths and shaders from
        // them.
        viewWidth = getWidth();
        viewHeight = getHeight();

        // Installs the new background drawable as a side effect and returns the fill path, which
        // the outline provider below captures.
        final Path bgPath = buildBackground();

        if (Build.VERSION.SDK_INT >= 21) {
            float elevation = Math.max(getElevation(), getTranslationZ());
            // The outline and clipping are installed only when the view is raised; with elevation
            // and translationZ both at 0, no outline provider is set here.
            if (elevation > 0) {
                setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // setConvexPath accepts only convex paths, so a non-convex fill path is
                        // replaced with a path rebuilt from the four radii and the cached size.
                        if (bgPath.isConvex()) {
                            outline.setConvexPath(bgPath);
                        } else {
                            // Outline needs a convex path, so build a substitute from the radii
                            Path path = RadiusPathUtils.createPath(leftTopRadius, rightTopRadius,
                                                                   leftBottomRadius, rightBottomRadius,
                                                                   viewWidth, viewHeight, false);
                            outline.setConvexPath(path);
                        }
                    }
                });
                // Clips the view and its children to the outline, so child content does not spill
                // past the rounded corners.
                setClipToOutline(true);
            }
        }
    }

    // Marks the background for rebuilding on the next layout pass
    private void invalidateShape() {
        // The flag is needed because the next onLayout may receive changed == false when the size
        // stays the same.
        pathDirty = true;
        requestLayout();
    }

    /**
     * Builds a new RadiusDrawable on every call from the current radii, colors and shaders, and
     * sets it as the background.
     */
    private Path buildBackground() {
        Path shapePath = RadiusPathUtils.createRoundRectPath(leftTopRadius, rightTopRadius,
                                                             leftBottomRadius, rightBottomRadius,
                                                             viewWidth, viewHeight);
        Shader backgroundShader = null;
        if (backgroundShaderType != -1) {
            backgroundShader = ShaderUtils.createShader(
                    backgroundShaderType,
                    viewWidth, viewHeight,
                    backgroundShaderColors,
                    backgroundShaderOrientation
            );
        }
        // The border paths and shader are built only when the width is positive; otherwise the
        // drawable gets the fill alone.
        if (solidWidth > 0) {
            Shader solidShader = null;
            if (solidShaderType != -1) {
                solidShader = ShaderUtils
                        .createShader(
                                solidShaderType,
                                viewWidth, viewHeight,
                                solidShaderColors,
                                solidShaderOrientation
                        );
            }
            // Border paths use the same four radii and size as the fill, inset by solidWidth
            // within RadiusPathUtils.
            Path[] solidPath1 = RadiusPathUtils.createSolidPaths(
                    leftTopRadius, rightTopRadius, leftBottomRadius, rightBottomRadius, viewWidth, viewHeight,
                    solidWidth
            );
            List<Path> solidPaths = Arrays.asList(solidPath1);
            shapeDrawable = new RadiusDrawable(backgroundColor,
                                                       backgroundShader,
                                                       shapePath,
                                                       solidWidth,
                                                       solidColor,
                                                       solidShader,
                                                       solidPaths,
                                                       dashPathEffect
            );
        } else {
            // Fill-only drawable: solidColor and dashPathEffect are not passed and have no effect
            // while solidWidth is 0.
            shapeDrawable = new RadiusDrawable(backgroundColor, backgroundShader, shapePath);
        }
        // Replaces the previous background, so the drawable captured by earlier color setters is
        // no longer drawn.
        setBackground(shapeDrawable);
        // Returns the unmodified fill path so that onLayout can use the same geometry for the
        // outline.
        return shapePath;
    }
}
