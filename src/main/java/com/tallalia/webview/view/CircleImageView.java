/*
 * Draws its image clipped to a circle, with an optional border ring and a second ring, by painting
 * circles with a BitmapShader built from the image. Each image setter converts the image to a
 * Bitmap and calls updateShader, which rebuilds the shader and paints and derives the draw
 * rectangle and the three radii from the current view size; updateShaderMatrix then scales and
 * centers the bitmap the way CENTER_CROP would. onSizeChanged and the width and overlay setters
 * rerun updateShader, while color setters only repaint. Because ImageView's constructor can set an
 * XML image before this class's constructor body runs, isReady and pendingSetup postpone that
 * first update until markReady.
 */
package com.tallalia.webview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tallalia.webview.R;

public class CircleImageView extends AppCompatImageView {
    /**
     * Fixed: setScaleType rejects every other value and getScaleType always reports this one.
     */
    private static final ScaleType scaleType = ScaleType.CENTER_CROP;
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    private final RectF drawRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint borderOuterPaint = new Paint();

    private int borderWidth = 0;
    private int borderColor = Color.BLACK;
    private int borderOuterWidth = 0;
    private int borderOuterColor = Color.BLACK;
    private boolean borderOverlay;

    private ColorFilter colorFilter;

    private float circleRadius;
    private float borderRadius;
    private float borderOuterRadius;

    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;

    private boolean isReady;
    /**
     * Neither this flag nor bitmap has an initializer, so a value set while ImageView's
     * constructor applies an XML image survives; markReady then performs the postponed
     * updateShader.
     */
    private boolean pendingSetup;

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        // Values are read by position within the CircleImageView styleable; widths default to 0,
        // which leaves that ring undrawn, and colors to black.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defaultStyle, 0);
        borderWidth = typedArray.getDimensionPixelSize(4, 0);
        borderColor = typedArray.getColor(0, Color.BLACK);
        borderOuterWidth = typedArray.getDimensionPixelSize(2, 0);
        borderOuterColor = typedArray.getColor(1, Color.BLACK);
        borderOverlay = typedArray.getBoolean(3, false);
        typedArray.recycle();
        markReady();
    }

    /**
     * A BitmapDrawable's own bitmap is used directly; other drawables are rendered into a new
     * bitmap, and running out of memory yields null, which updateShader then ignores.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0
                    || drawable.getIntrinsicHeight() <= 0) {
                // A ColorDrawable, or any drawable without an intrinsic size, is drawn into a 2x2
                // bitmap instead.
                bitmap = Bitmap.createBitmap(2, 2, bitmapConfig);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
            }
            Canvas canvas = new Canvas(bitmap);
            // Bounds cover the whole bitmap so the drawable fills it, even at 2x2.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void markReady() {
        // The override of setScaleType never calls super, so this is where ImageView actually gets
        // CENTER_CROP.
        super.setScaleType(scaleType);
        isReady = true;

        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }

    private void updateShader() {
        // Before construction finishes, only remember that setup is needed.
        if (!isReady) {
            pendingSetup = true;
            return;
        }
        if (bitmap == null) {
            return;
        }
        //bitmap转shader
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        //配置画笔
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        //配置边框画笔
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        //配置外边框画笔
        borderOuterPaint.setStyle(Paint.Style.STROKE);
        borderOuterPaint.setAntiAlias(true);
        borderOuterPaint.setColor(borderOuterColor);
        borderOuterPaint.setStrokeWidth(borderOuterWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        // Geometry comes from the current view size; onSizeChanged reruns this after layout.
        viewRect.set(0, 0, getWidth(), getHeight());

        // A stroke straddles its circle, so half the width is subtracted to keep the ring inside
        // the view: a 100x80 view with borderWidth 4 gives min(38, 48) = 38, a ring from 36 to 40.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2.0f, (viewRect.width() - borderWidth) / 2.0f);
        // Reduced by half of both widths: with the numbers above and borderOuterWidth 6 it is
        // min(35, 45) = 35.
        borderOuterRadius = Math.min((viewRect.height() - borderWidth - borderOuterWidth) / 2.0f,
                (viewRect.width() - borderWidth - borderOuterWidth) / 2.0f);

        drawRect.set(viewRect);
        // Without overlay the image circle is inset by the full border width on every side: 100x80
        // becomes 92x72 and circleRadius 36; with overlay it stays 40 and the border paints over
        // its edge.
        if (!borderOverlay) {
            drawRect.inset(borderWidth, borderWidth);
        }

        circleRadius = Math.min(drawRect.height() / 2.0f, drawRect.width() / 2.0f);

        updateShaderMatrix();
        invalidate();
    }

    private void updateShaderMatrix() {
        //居中显示
        shaderMatrix.set(null);

        float userSourceWidth = 0.0f;
        float userSourceHeight = 0.0f;
        // Cross-multiplying compares aspect ratios without division. A wider bitmap is scaled to
        // the rect height and centered horizontally: 200x100 into 92x72 gives 14400 > 9200, scale
        // 0.72, scaled width 144, offset 0.5 * (92 - 144) = -26.
        if ((bitmapWidth * drawRect.height()) > (drawRect.width() * bitmapHeight)) {
            float scale = drawRect.height() / (float) bitmapHeight;
            userSourceWidth = 0.5f * (drawRect.width() - scale * bitmapWidth);
            shaderMatrix.setScale(scale, scale);
        } else {
            float scale = drawRect.width() / (float) bitmapWidth;
            userSourceHeight = 0.5f * (drawRect.height() - scale * bitmapHeight);
            shaderMatrix.setScale(scale, scale);
        }
        // (int)(x + 0.5) rounds the offset to whole pixels, but the cast truncates toward zero, so
        // -26 becomes -25; adding drawRect's left and top shifts the image into the inset area.
        shaderMatrix.postTranslate((int) (userSourceWidth + 0.5f) + drawRect.left, (int) (userSourceHeight + 0.5f) + drawRect.top);

        // shader is non-null here because only updateShader calls this, right after creating it.
        shader.setLocalMatrix(shaderMatrix);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ScaleType getScaleType() {
        return scaleType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so ImageView's own drawable is not drawn; all output is
        // these circles, centered with integer division, so a width of 101 centers at 50.
        if (getDrawable() == null) {
            return;
        }

        //画图片
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, imagePaint);
        //画边框
        if (borderWidth != 0) {
            // Each ring is drawn only when its width is non-zero.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
        }
        //画外边框
        if (borderOuterWidth != 0) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderOuterRadius, borderOuterPaint);
        }
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Radii and the draw rectangle depend on the view size, so they are rebuilt on every size
        // change.
        updateShader();
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // Only false is accepted, and it is not passed on to ImageView.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    public void setBorderColor(int borderColor) {
        // Color changes only recolor the paint and redraw; width and overlay changes go through
        // updateShader because the radii depend on them.
        if (borderColor == this.borderColor) {
            return;
        }
        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setBorderColorResource(int borderColorResId) {
        setBorderColor(getContext().getResources().getColor(borderColorResId));
    }

    public void setBorderOutColor(int borderOuterColor) {
        if (borderOuterColor == this.borderOuterColor) {
            return;
        }
        this.borderOuterColor = borderOuterColor;
        borderOuterPaint.setColor(this.borderOuterColor);
        invalidate();
    }

    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) {
            return;
        }
        this.borderOverlay = borderOverlay;
        updateShader();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }
        this.borderWidth = borderWidth;
        updateShader();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Compared by reference, so only a different filter object triggers a redraw; the filter
        // goes on the image paint only, not on the rings.
        if (cf == colorFilter) {
            return;
        }
        colorFilter = cf;
        imagePaint.setColorFilter(this.colorFilter);
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // The bitmap is kept as given and shared with the shader.
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // super loads the resource first, so getDrawable() returns it for conversion.
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // CENTER_CROP is accepted as a no-op; any other type throws.
        if (scaleType != CircleImageView.scaleType) {
            throw new IllegalArgumentException(
                    String.format("ScaleType %s not supported.", scaleType));
        }
    }
}
