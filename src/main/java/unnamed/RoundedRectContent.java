/*
 * Builds an Android Path outline of a rectangle, possibly with rounded corners, from animated
 * position, size and corner-radius values for a Lottie drawable. The constructor adds the three
 * animations to the layer and subscribes to their updates. Each update clears pathDirty and
 * invalidates the drawable, and the next getPath call rebuilds the outline. Until then, getPath
 * returns the stored Path unchanged. setContents must run first so that simultaneous trim paths
 * and a round-corners radius are included. Trim paths are applied to the finished outline.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.RectangleShape;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

public class RoundedRectContent
        implements Animation2.Listener, Content, PathProvider {
    private final LottieDrawable drawable;
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final String name;
    private final boolean hidden;
    /**
     * Position is the rectangle's centre, and size is its full width and height; getPath halves
     * the size to find each edge.
     */
    private final Animation2<?, PointF> position;
    private final Animation2<?, PointF> size;
    /**
     * Collects the simultaneous trim paths from setContents and trims the built outline in place.
     */
    private final TrimPathsModifier trimPaths = new TrimPathsModifier();
    @Nullable2 private Animation2<Float, Float> roundCorners;
    private final Animation2<?, Float> cornerRadius;
    /**
     * When true, the stored path is current and getPath returns it as is; markDirty sets it to
     * false to force a rebuild.
     */
    private boolean pathDirty;

    public RoundedRectContent(LottieDrawable lottieDrawable, BaseLayer baseLayer,
        RectangleShape rectangleShape) {
        this.roundCorners = null;
        this.name = rectangleShape.getName();
        this.hidden = rectangleShape.isHidden();
        this.drawable = lottieDrawable;
        this.position = rectangleShape.getPosition().createAnimation();
        this.size = rectangleShape.getSize().createAnimation();
        this.cornerRadius = rectangleShape.getCornerRadius().createAnimation();
        // Registering the animations with the layer lets the layer's progress drive them; the
        // listeners then mark the path for rebuilding.
        baseLayer.addAnimation(this.position);
        baseLayer.addAnimation(this.size);
        baseLayer.addAnimation(this.cornerRadius);
        this.position.addUpdateListener(this);
        this.size.addUpdateListener(this);
        this.cornerRadius.addUpdateListener(this);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void onValueChanged() {
        this.markDirty();
    }

    private void markDirty() {
        // Setting false makes the next getPath rebuild the outline instead of returning the stored
        // one.
        this.pathDirty = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<ContentItem> contentsBefore, List<ContentItem> contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); ++i) {
            final ContentItem content = contentsBefore.get(i);
            // Only trim paths of type SIMULTANEOUSLY are taken. Subscribing to them means a trim
            // change also clears the stored outline. If several RoundCornersContent items come
            // before this shape, the last one supplies the radius.
            if (content instanceof TrimPathContent &&
                    ((TrimPathContent) content).getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                final TrimPathContent trimPathContent = (TrimPathContent) content;
                this.trimPaths.addTrimPath(trimPathContent);
                trimPathContent.addListener(this);
            } else if (content instanceof RoundCornersContent) {
                this.roundCorners = ((RoundCornersContent) content).getRadius();
            }
        }
    }

    @Override
    public Path getPath() {
        if (this.pathDirty) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape stores an empty path and returns it until the next value change.
        if (this.hidden) {
            this.pathDirty = true;
            return this.path;
        }
        final PointF sizeValue = this.size.getValue();
        final float halfWidth = sizeValue.x / 2.0f;
        final float halfHeight = sizeValue.y / 2.0f;
        float radius;
        if (this.cornerRadius == null) {
            radius = 0.0f;
        } else {
            // The corner-radius animation must be a FloatKeyframeAnimation, or this cast throws
            // ClassCastException.
            radius = ((FloatKeyframeAnimation) this.cornerRadius).getFloatValue();
        }
        // The round-corners radius applies only when the shape's own radius is exactly 0.
        if (radius == 0.0f && this.roundCorners != null) {
            radius = Math.min(this.roundCorners.getValue(), Math.min(halfWidth, halfHeight));
        }
        // For example, with size (100, 60), halfWidth is 50 and halfHeight is 30. A radius of 40
        // is clamped to 30, so the right edge starts and ends at the centre's y and is drawn with
        // zero length.
        final float maxRadius = Math.min(halfWidth, halfHeight);
        float clampedRadius;
        if (radius > maxRadius) {
            clampedRadius = maxRadius;
        } else {
            clampedRadius = radius;
        }
        final PointF positionValue = this.position.getValue();
        // The outline goes down the right edge, then clockwise in screen coordinates where y grows
        // downward. Each corner arc sweeps 90 degrees inside a square box twice the radius wide,
        // starting at 0, 90, 180 and 270 degrees in turn.
        this.path.moveTo(positionValue.x + halfWidth, positionValue.y - halfHeight + clampedRadius);
        this.path.lineTo(positionValue.x + halfWidth, positionValue.y + halfHeight - clampedRadius);
        // When the radius is 0, the arcs are skipped and the line segments meet at sharp corners.
        if (clampedRadius > 0.0f) {
            this.rect.set(positionValue.x + halfWidth - 2.0f * clampedRadius,
                positionValue.y + halfHeight - 2.0f * clampedRadius, positionValue.x + halfWidth,
                positionValue.y + halfHeight);
            this.path.arcTo(this.rect, 0.0f, 90.0f, false);
        }
        this.path.lineTo(positionValue.x - halfWidth + clampedRadius, positionValue.y + halfHeight);
        if (clampedRadius > 0.0f) {
            this.rect.set(positionValue.x - halfWidth, positionValue.y + halfHeight - 2.0f * clampedRadius,
                positionValue.x - halfWidth + 2.0f * clampedRadius, positionValue.y + halfHeight);
            this.path.arcTo(this.rect, 90.0f, 90.0f, false);
        }
        this.path.lineTo(positionValue.x - halfWidth, positionValue.y - halfHeight + clampedRadius);
        if (clampedRadius > 0.0f) {
            this.rect.set(positionValue.x - halfWidth, positionValue.y - halfHeight,
                positionValue.x - halfWidth + 2.0f * clampedRadius,
                positionValue.y - halfHeight + 2.0f * clampedRadius);
            this.path.arcTo(this.rect, 180.0f, 90.0f, false);
        }
        this.path.lineTo(positionValue.x + halfWidth - clampedRadius, positionValue.y - halfHeight);
        if (clampedRadius > 0.0f) {
            this.rect.set(positionValue.x + halfWidth - 2.0f * clampedRadius, positionValue.y - halfHeight,
                positionValue.x + halfWidth, positionValue.y - halfHeight + 2.0f * clampedRadius);
            this.path.arcTo(this.rect, 270.0f, 90.0f, false);
        }
        this.path.close();
        // Trimming runs on the closed outline, and the flag is set after it, so later calls return
        // the trimmed path.
        this.trimPaths.apply(this.path);
        this.pathDirty = true;
        return this.path;
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
        KeyPath currentPartialKeyPath) {
        KeyPathResolver.resolve(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable2 ValueCallback<T> valueCallback) {
        // Only SIZE, POSITION and CORNER_RADIUS are handled; any other property is ignored. The
        // unchecked casts depend on the callback's type matching the property.
        if (property == Property.SIZE) {
            this.size.setValueCallback((ValueCallback<PointF>) valueCallback);
        } else if (property == Property.POSITION) {
            this.position.setValueCallback((ValueCallback<PointF>) valueCallback);
        } else if (property == Property.CORNER_RADIUS) {
            this.cornerRadius.setValueCallback((ValueCallback<Float>) valueCallback);
        }
    }
}
