/*
 * Clips the image content to a rounded rectangle whose x and y radii are set in dp through
 * setCorners.
 */
package com.tallalia.webview.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView drawn with rounded corners; setCorners(rx, ry) gives the radii in dp (0 = square).
 */
public class RoundCornerImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float rx, ry;

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCorners(int rx, int ry) {
        float d = getResources().getDisplayMetrics().density;
        // dp to px without rounding, e.g. setCorners(8, 4) at density 2 gives radii 16 and 8.
        this.rx = rx * d;
        this.ry = ry * d;
        // Redraws so the new corners show at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With both radii zero or less, the normal drawing runs with no clip.
        if (rx <= 0 && ry <= 0) {
            super.onDraw(canvas);
            return;
        }
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, rx, ry, Path.Direction.CW);
        int save = canvas.save();
        // Only what onDraw paints is clipped; the view's background is drawn before onDraw and
        // keeps square corners.
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
