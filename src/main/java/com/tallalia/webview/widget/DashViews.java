/*
 * Draws a dashed line through the middle of the view. onDraw picks the direction from the current
 * size, and setLineColor changes the paint and redraws.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed line across the view (horizontal, or vertical when taller than wide).
 */
public class DashViews extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DashViews(Context context) {
        this(context, null);
    }

    public DashViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(d);
        paint.setColor(0xFFCCCCCC);
        // Dashes are 4 dp long with 3 dp gaps and a 1 dp stroke; at density 2 that is 8 px on, 6
        // px off, 2 px wide.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * d, 3 * d}, 0));
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A square view gets the horizontal line.
        if (getHeight() > getWidth()) {
            canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), paint);
        } else {
            canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
        }
    }
}
