/*
 * Draws a solid, anti-aliased triangle filling the view's measured box. Colour and direction come
 * from the TriangleView styleable: index 0 is the colour (default white) and index 1 the direction
 * (default 0, pointing down). onMeasure stores width and height in fields that onDraw uses to
 * build the path. setColor and setMode change those values at runtime and redraw.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.tallalia.webview.R;

//三角形
public class TriangleView extends View {
    private int fillColor;
    private Paint fillPaint;
    private Path path;
    private int direction;
    /**
     * Pixel sizes used when the parent sets no exact size.
     */
    private final int defaultWidth = 48;
    private final int defaultHeight = 24;
    private int width = 0;
    private int height = 0;

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(context, attrs);
    }

    //画三角，三个点三条边
    private void drawTriangle(Canvas canvas) {
        // The path is reset on every draw so no earlier shape remains. Direction 0 points down,
        // any other value points up: e.g. 48×24 down gives points (0,0), (48,0), (24,24).
        path.reset();
        if (direction == 0) {//倒三角
            path.moveTo(0, 0);
            path.lineTo(width, 0);
            path.lineTo(width / 2f, height);
        } else {
            path.moveTo(width / 2f, 0);
            path.lineTo(0, height);
            path.lineTo(width, height);
        }
        path.close();
        canvas.drawPath(path, fillPaint);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // The attributes are read by index, so their order in the styleable must stay colour then
        // direction. recycle releases the array afterward.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TriangleView);

        fillColor = typedArray.getColor(0, 0xffffffff);
        direction = typedArray.getInt(1, 0);

        typedArray.recycle();

        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        path = new Path();
    }

    /**
     * AT_MOST takes the smaller of spec and default, so wrap_content in a 300px parent gives 48.
     * EXACTLY takes the spec, UNSPECIFIED the default, and any other mode returns 0.
     */
    private int measureDimension(int measureSpec, int defaultSize) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.AT_MOST://wrap_content
                result = Math.min(specSize, defaultSize);
                break;
            case MeasureSpec.EXACTLY://20dp、match_parent
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawTriangle(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // These fields feed drawTriangle, so the shape always matches the last measured size.
        width = measureDimension(widthMeasureSpec, defaultWidth);
        height = measureDimension(heightMeasureSpec, defaultHeight);
        setMeasuredDimension(width, height);

    }

    /**
     * Updates the paint directly and redraws; no remeasure is needed because size is unchanged.
     */
    public void setColor(int color) {
        fillColor = color;
        fillPaint.setColor(fillColor);
        this.invalidate();
    }

    public void setMode(int mode) {
        this.direction = mode;
        this.invalidate();
    }
}
