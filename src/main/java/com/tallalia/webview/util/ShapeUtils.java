/*
 * Builds GradientDrawable rectangles with equal rounded corners, a fill colour and an optional
 * stroke. The four-int createRoundRect does the work. The boolean overload picks between a filled
 * and an outlined shape, and the remaining methods forward their arguments unchanged.
 */
package com.tallalia.webview.util;

import android.graphics.drawable.GradientDrawable;

/**
 * Rounded rectangle backgrounds for tags and buttons.
 */
public class ShapeUtils {

    /** Corner radius in px, fill colour (0 = none), stroke colour and width in px. */
    public static GradientDrawable createRoundRect(int radius, int fillColor, int strokeColor, int strokeWidth) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        // One radius in px applies to all four corners.
        d.setCornerRadius(radius);
        // A fill of 0 is fully transparent, which is how the outlined form gets no fill.
        d.setColor(fillColor);
        // A width of zero or less draws no stroke, and the stroke colour is then ignored.
        if (strokeWidth > 0) {
            d.setStroke(strokeWidth, strokeColor);
        }
        return d;
    }

    /** Filled with the colour, or only outlined in it. */
    public static GradientDrawable createRoundRect(int radius, int color, boolean filled, int strokeWidth) {
        // Filled uses the colour for both fill and stroke, while outlined uses 0 for the fill,
        // e.g. (8, red, false, 2) gives a 2px red border around a transparent inside.
        return filled ? createRoundRect(radius, color, color, strokeWidth) : createRoundRect(radius, 0, color, strokeWidth);
    }

    /**
     * The overload called depends on the third argument's type: a boolean picks this form, an int
     * picks the fill-and-stroke form below.
     */
    public static GradientDrawable createShapeDrawable(int radius, int color, boolean filled, int strokeWidth) {
        return createRoundRect(radius, color, filled, strokeWidth);
    }

    public static GradientDrawable createShapeDrawable(int radius, int fillColor, int strokeColor, int strokeWidth) {
        return createRoundRect(radius, fillColor, strokeColor, strokeWidth);
    }

    public static GradientDrawable createShape(int radius, int fillColor, int strokeColor, int strokeWidth) {
        return createRoundRect(radius, fillColor, strokeColor, strokeWidth);
    }

    public static GradientDrawable createRound(int radius, int fillColor, int strokeColor, int strokeWidth) {
        return createRoundRect(radius, fillColor, strokeColor, strokeWidth);
    }

    public static GradientDrawable createStrokeDrawable(int radius, int fillColor, int strokeColor, int strokeWidth) {
        return createRoundRect(radius, fillColor, strokeColor, strokeWidth);
    }

    public static GradientDrawable getStrokeDrawable(int radius, int fillColor, int strokeColor, int strokeWidth) {
        return createRoundRect(radius, fillColor, strokeColor, strokeWidth);
    }
}
