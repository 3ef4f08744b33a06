// Stand-in for FlycoRoundView (com.flyco.roundview), which no registry here serves: only the members this app calls.
package com.flyco.roundview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Draws its view's background: a GradientDrawable with this delegate's colour, stroke width and
 * colour, and corner radius (all in px). A setter call redraws it. Stroke colour and corner radius
 * keep their defaults (0): the app sets neither, and the rv_* XML attributes are left out.
 */
public class RoundViewDelegate {
    private final View view;
    private int backgroundColor;
    private int strokeWidth;
    private int strokeColor;
    private float cornerRadius;

    public RoundViewDelegate(View view) {
        this.view = view;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        draw();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        draw();
    }

    private void draw() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(cornerRadius);
        background.setStroke(strokeWidth, strokeColor);
        view.setBackground(background);
    }
}
