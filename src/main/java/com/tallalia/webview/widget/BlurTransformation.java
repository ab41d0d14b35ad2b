/*
 * transform shrinks the bitmap, runs blur over its pixel array four times (horizontal, then
 * vertical, twice), writes the pixels back, and may paint translucent black over the result.
 * Glide's cache relies on updateDiskCacheKey, equals and hashCode. All three are built from the
 * same three settings, so instances with equal settings share cached results.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that blurs a picture: it is scaled down by sampling, box-blurred with the
 * radius (two passes each way) and darkened by dimPercent (0 = not darkened).
 */
public class BlurTransformation extends BitmapTransformation {
    private final int dimPercent;
    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int dimPercent, int radius, int sampling) {
        this.dimPercent = dimPercent;
        // Both values are raised to at least 1; a sampling of 0 would divide by zero in transform.
        this.radius = Math.max(1, radius);
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A 1000x600 picture with sampling 4 becomes 250x150. Tiny inputs still keep at least 1 px
        // per side.
        int w = Math.max(1, toTransform.getWidth() / sampling);
        int h = Math.max(1, toTransform.getHeight() / sampling);
        // The copy is a mutable ARGB_8888 bitmap, so setPixels and the Canvas below can write into
        // it.
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            px = blur(px, w, h, true);
            px = blur(px, w, h, false);
        }
        small.setPixels(px, 0, w, 0, 0, w, h);
        if (dimPercent > 0) {
            Paint paint = new Paint();
            // dimPercent is capped at 100. A value of 40 gives black at alpha 255*40/100 = 102.
            paint.setColor(Color.argb(255 * Math.min(dimPercent, 100) / 100, 0, 0, 0));
            new Canvas(small).drawRect(0, 0, w, h, paint);
        }
        return small;
    }

    private int[] blur(int[] in, int w, int h, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the ends of each line, so edge pixels average fewer
                // neighbours. With radius 2, pixel 0 averages pixels 0..2 (n = 3).
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    // Indexes the row-major array along a row when horizontal and down a column
                    // otherwise.
                    int c = in[horizontal ? l * w + k : k * w + l];
                    a += Color.alpha(c);
                    r += Color.red(c);
                    g += Color.green(c);
                    b += Color.blue(c);
                    n++;
                }
                out[horizontal ? l * w + i : i * w + l] = Color.argb(a / n, r / n, g / n, b / n);
            }
        }
        return out;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("BlurTransformation" + dimPercent + radius + sampling).getBytes());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).dimPercent == dimPercent
                && ((BlurTransformation) o).radius == radius && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ("BlurTransformation" + dimPercent + radius + sampling).hashCode();
    }
}
