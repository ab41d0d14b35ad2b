/*
 * Draws one horizontal line across the view's full width, in the colour resource
 * topic_commit_line_color.
 */
package com.tallalia.webview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tallalia.webview.R;

/** The thin separator line drawn under the picture grid of the topic post screens. */
public class TopicDiscussAddPicsLines extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TopicDiscussAddPicsLines(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.topic_commit_line_color));
        // The stroke width is the display density, so the line is 1 dp thick, for example 3 px on
        // a density 3.0 screen.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the stroke width, at least 1 px, so the view is exactly as tall as its
        // line.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                Math.max(1, (int) paint.getStrokeWidth()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
    }
}
