// Stand-in for SuperButton of SuperTextView 2.x (com.allen.library.SuperButton).
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button drawn on a shape: rectangle (with corner radius) or oval, filled with one colour.
 * XML: sShapeType (oval; a rectangle without it), sSolidColor, sCornersRadius. The setters change the values;
 * {@link #setUseShape()} redraws the background with them.
 */
public class SuperButton extends Button {
    private static final int SHAPE_OVAL = 1;

    private int shapeType;
    private int solidColor;
    private float cornersRadius;

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only these three attributes are read; the library's stroke, gradient and pressed-state
        // attributes are ignored here.
        StyledAttrs a = new StyledAttrs(context, attrs, "sShapeType", "sSolidColor", "sCornersRadius");
        shapeType = a.getInt("sShapeType", 0);
        solidColor = a.getColor("sSolidColor", 0x00000000);
        cornersRadius = a.getDimensionPixelSize("sCornersRadius", 0);
        a.recycle();
        setUseShape();
    }

    public SuperButton setShapeSolidColor(int color) {
        this.solidColor = color;
        return this;
    }

    public SuperButton setShapeCornersRadius(float radius) {
        this.cornersRadius = radius;
        return this;
    }

    /** Draws the background from the current shape values. */
    public SuperButton setUseShape() {
        GradientDrawable drawable = new GradientDrawable();
        // Every type other than oval draws a rectangle here, while the library also draws line and
        // ring shapes.
        if (shapeType == SHAPE_OVAL) {
            drawable.setShape(GradientDrawable.OVAL);
        } else {
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(cornersRadius);
        }
        drawable.setColor(solidColor);
        setBackground(drawable);
        return this;
    }
}
