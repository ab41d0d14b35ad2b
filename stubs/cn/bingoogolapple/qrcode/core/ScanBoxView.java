// Stand-in for cn.bingoogolapple.qrcode.core.ScanBoxView (BGAQRCode library): the scan frame with corners and a moving line.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

public class ScanBoxView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int scanLineColor = Color.WHITE;
    private int cornerColor = Color.WHITE;
    final Rect box = new Rect();

    public ScanBoxView(Context context) {
        super(context);
    }

    public void setScanLineColor(int color) {
        scanLineColor = color;
        invalidate();
    }

    public void setCornerColor(int color) {
        cornerColor = color;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The box here is two thirds of the smaller side, centred; the library sizes and places it
        // from its own rect width and top offset settings.
        int side = Math.min(w, h) * 2 / 3;
        box.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x33000000);
        canvas.drawRect(0, 0, w, box.top, paint);
        canvas.drawRect(0, box.bottom, w, h, paint);
        canvas.drawRect(0, box.top, box.left, box.bottom, paint);
        canvas.drawRect(box.right, box.top, w, box.bottom, paint);
        float d = getResources().getDisplayMetrics().density;
        float len = 20 * d, t = 3 * d;
        paint.setColor(cornerColor);
        canvas.drawRect(box.left, box.top, box.left + len, box.top + t, paint);
        canvas.drawRect(box.left, box.top, box.left + t, box.top + len, paint);
        canvas.drawRect(box.right - len, box.top, box.right, box.top + t, paint);
        canvas.drawRect(box.right - t, box.top, box.right, box.top + len, paint);
        canvas.drawRect(box.left, box.bottom - t, box.left + len, box.bottom, paint);
        canvas.drawRect(box.left, box.bottom - len, box.left + t, box.bottom, paint);
        canvas.drawRect(box.right - len, box.bottom - t, box.right, box.bottom, paint);
        canvas.drawRect(box.right - t, box.bottom - len, box.right, box.bottom, paint);
        if (box.height() > 0) {
            float y = box.top + (SystemClock.uptimeMillis() % 2000L) / 2000f * box.height();
            paint.setColor(scanLineColor);
            canvas.drawRect(box.left + t, y, box.right - t, y + d, paint);
            if (isShown()) postInvalidateOnAnimation();
        }
    }
}
