/*
 * Clips the drawing of its children to a rounded rectangle the size of the layout, with the radius
 * fixed when the layout is constructed.
 */
package com.tallalia.webview.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose children are clipped to a rectangle with rounded corners (6dp).
 */
public class RoundAngleFrameLayout extends FrameLayout {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6dp in pixels, e.g. 18px at density 3; it is computed once and not updated afterwards.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The path is rebuilt on every draw so it follows size changes.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        // The clip is set just before the children draw and covers only them; the layout's own
        // background is drawn earlier and stays square.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        // Restoring drops the clip so anything drawn after the children is not clipped.
        canvas.restoreToCount(save);
    }
}
