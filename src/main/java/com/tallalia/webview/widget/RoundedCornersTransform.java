/*
 * A Glide bitmap transformation that converts the dp radius to pixels once, when it is built. It
 * then rounds the corners of each decoded bitmap through Glide's TransformationUtils, which draws
 * into bitmaps from the pool. equals, hashCode and the disk cache key depend only on that pixel
 * radius, so instances with the same radius share cached results.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.tallalia.webview.util.DensityUtils;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the picture's corners by the given radius in dp.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    /**
     * Pixel radius fixed at construction; transform ignores outWidth and outHeight and rounds the
     * bitmap as given.
     */
    private final int radius;

    public RoundedCornersTransform(Context context, int radiusDp) {
        radius = DensityUtils.dp2px(context, radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ("RoundedCornersTransform" + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key bytes are the label plus the radius in UTF-8; radius 24 gives
        // "RoundedCornersTransform24". Changing this text makes earlier disk cache entries
        // unreachable.
        messageDigest.update(("RoundedCornersTransform" + radius).getBytes(Charset.forName("UTF-8")));
    }
}
