/*
 * An image view that clips its drawing to a circle when type is 0, or to a rounded rectangle for
 * any other type. onDraw rebuilds the clip path from the current size on every draw, so changes of
 * size, type or radius take effect at the next draw.
 */
package com.tallalia.webview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView drawn as a circle (type 0) or a rounded rectangle (type 1).
 */
public class NewUIRoundImageView extends AppCompatImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private int type = TYPE_CIRCLE;
    /**
     * A corner radius in dp, converted to pixels at draw time. It is used only for the
     * rounded-rectangle type.
     */
    private int borderRadius = 10;

    public NewUIRoundImageView(Context context) {
        super(context);
    }

    public NewUIRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setBorderRadius(int dp) {
        this.borderRadius = dp;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        if (type == TYPE_CIRCLE) {
            // Centred, with a radius of half the shorter side. A 200×100 view gets a circle of
            // radius 50 at (100, 50).
            path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            // For example, the default of 10 dp at a density of 3.0 gives a 30 px corner radius.
            float r = borderRadius * getResources().getDisplayMetrics().density;
            path.addRoundRect(rect, r, r, Path.Direction.CW);
        }
        // Saving and restoring limits the clip to the image drawn by super.onDraw.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
