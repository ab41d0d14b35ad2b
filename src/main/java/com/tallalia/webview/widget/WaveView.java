package com.tallalia.webview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two sine waves moving along the bottom of the user-centre header. Each frame tells the listener
 * the height of the front wave at the horizontal centre, so a view can ride on it.
 */
public class WaveView extends View {

    public interface OnWaveAnimationListener {
        void onWaveAnimation(float y);
    }

    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private OnWaveAnimationListener listener;
    private float phase;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayerColor(Color.WHITE, Color.WHITE);
    }

    /** Front wave colour and back wave colour; the back wave is drawn half transparent. */
    public void initLayerColor(int frontColor, int backColor) {
        frontPaint.setColor(frontColor);
        backPaint.setColor(backColor);
        backPaint.setAlpha(128);
        invalidate();
    }

    public void setOnWaveAnimationListener(OnWaveAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getResources().getDisplayMetrics().density * 24);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float amp = h / 4f;
        drawWave(canvas, backPaint, w, h, amp, phase + (float) Math.PI / 2);
        drawWave(canvas, frontPaint, w, h, amp, phase);
        if (listener != null) {
            listener.onWaveAnimation(waveHeight(w / 2f, w, h, amp, phase));
        }
        phase += 0.08f;
        postInvalidateOnAnimation();
    }

    /** Height of the wave above the bottom edge at x. */
    private float waveHeight(float x, int w, int h, float amp, float ph) {
        return h / 2f + amp * (float) Math.sin(2 * Math.PI * x / w + ph);
    }

    private void drawWave(Canvas canvas, Paint paint, int w, int h, float amp, float ph) {
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, h - waveHeight(x, w, h, amp, ph));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
