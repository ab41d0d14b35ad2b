/*
 * Provides static helpers for button colour-state lists and state-list drawables, for tinting
 * drawables and bitmaps, and for converting between drawables, files, bytes and Base64. It also
 * crops, scales, box-blurs and saves bitmaps as JPEG. The only shared state is the cache folder
 * path. Many public methods only forward to one implementation under another name, so a change to
 * createColorStateList, tintDrawable, createSelector, drawableToBitmap, decodeFile, cropBitmap or
 * compressBitmap affects all of their aliases.
 */
package com.tallalia.webview.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Base64;

import androidx.core.graphics.drawable.DrawableCompat;

import com.tallalia.webview.common.AppPaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Theme tinting of icons, state selectors for buttons, and bitmap reading, cropping, blurring
 * and saving for shares and placeholders.
 */
public class BitmapUtils {

    /**
     * All three names point to the same cache folder; saveBitmap writes under savePath.
     */
    public static final String cachePath = AppPaths.cacheDir;
    public static final String saveDir = AppPaths.cacheDir;
    public static final String savePath = AppPaths.cacheDir;

    /**
     * One-state sets shared by the colour lists and the drawable selectors.
     */
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] FOCUSED = {android.R.attr.state_focused};
    private static final int[] SELECTED = {android.R.attr.state_selected};
    private static final int[] CHECKED = {android.R.attr.state_checked};

    // Colours and tinting

    /** Colours for normal, pressed, selected/checked and focused states. */
    public static ColorStateList createColorStateList(int normal, int pressed, int selected, int focused) {
        // A state list takes the first entry whose states all match, so this order sets the
        // priority pressed, selected, checked, focused; the empty set matches everything and must
        // stay last to act as normal. Selected and checked share one colour.
        return new ColorStateList(new int[][]{PRESSED, SELECTED, CHECKED, FOCUSED, new int[0]},
                new int[]{pressed, selected, selected, focused, normal});
    }

    public static ColorStateList buildTextColorStateList(int normal, int pressed, int selected, int focused) {
        return createColorStateList(normal, pressed, selected, focused);
    }

    public static ColorStateList blendColor(int normal, int pressed, int selected, int focused) {
        return createColorStateList(normal, pressed, selected, focused);
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // mutate keeps the tint from spreading to other drawables that share this one's constant
        // state, e.g. others loaded from the same resource; callers must use the returned wrapper
        // in place of the argument.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        return tintDrawable(drawable, ColorStateList.valueOf(color));
    }

    public static Drawable tint(Drawable drawable, ColorStateList colors) {
        return tintDrawable(drawable, colors);
    }

    public static Drawable changeDrawableColor(Drawable drawable, ColorStateList colors) {
        return tintDrawable(drawable, colors);
    }

    public static Drawable tintDrawableByList(Drawable drawable, ColorStateList colors) {
        return tintDrawable(drawable, colors);
    }

    public static Drawable tintDrawableWithColor(Drawable drawable, int color) {
        return tintDrawable(drawable, color);
    }

    public static Drawable tintDrawableColor(Drawable drawable, int color) {
        return tintDrawable(drawable, color);
    }

    public static Drawable wrapDrawable(Drawable drawable) {
        return DrawableCompat.wrap(drawable.mutate());
    }

    /** The bitmap's opaque pixels painted in the colour (icons in the theme colour). */
    public static Bitmap tintBitmap(Bitmap src, int color) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps the source's alpha and replaces its colour, so transparent areas stay
        // transparent and opaque ones take the colour exactly.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }

    public static Bitmap tint(Bitmap src, int color) {
        return tintBitmap(src, color);
    }

    /** Grey version of the picture (grey mode of the theme). */
    public static Bitmap toGray(Bitmap src, int color) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        // Saturation 0 turns every pixel into its luminance grey while alpha is kept.
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(m));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }

    // Selectors

    /** Drawables for normal, pressed, selected and focused states. */
    public static StateListDrawable createSelector(Context context, Drawable normal, Drawable pressed, Drawable selected, Drawable focused) {
        // As with the colour list, the first matching state wins and the empty set is the
        // fallback, so it is added last; this selector has no checked state.
        StateListDrawable d = new StateListDrawable();
        d.addState(PRESSED, pressed);
        d.addState(SELECTED, selected);
        d.addState(FOCUSED, focused);
        d.addState(new int[0], normal);
        return d;
    }

    /** As above with the other states given as drawable resources. */
    public static StateListDrawable createSelector(Context context, Drawable normal, int pressedRes, int selectedRes, int focusedRes) {
        // Only this overload uses the context, to load the three resources before delegating.
        return createSelector(context, normal, context.getResources().getDrawable(pressedRes),
                context.getResources().getDrawable(selectedRes), context.getResources().getDrawable(focusedRes));
    }

    public static StateListDrawable buildStateDrawable(Context c, Drawable n, Drawable p, Drawable s, Drawable f) {
        return createSelector(c, n, p, s, f);
    }

    public static StateListDrawable createStateDrawable(Context c, Drawable n, Drawable p, Drawable s, Drawable f) {
        return createSelector(c, n, p, s, f);
    }

    public static StateListDrawable newSelector(Context c, Drawable n, Drawable p, Drawable s, Drawable f) {
        return createSelector(c, n, p, s, f);
    }

    public static StateListDrawable createSelectorDrawable(Context c, Drawable n, Drawable p, Drawable s, Drawable f) {
        return createSelector(c, n, p, s, f);
    }

    public static StateListDrawable createDrawableSelector(Context c, Drawable n, Drawable p, Drawable s, Drawable f) {
        return createSelector(c, n, p, s, f);
    }

    public static StateListDrawable createButtonDrawable(Context c, Drawable n, int p, int s, int f) {
        return createSelector(c, n, p, s, f);
    }

    public static StateListDrawable createStateListDrawable(Context c, Drawable n, int p, int s, int f) {
        return createSelector(c, n, p, s, f);
    }

    public static StateListDrawable newSelectorFromRes(Context c, Drawable n, int p, int s, int f) {
        return createSelector(c, n, p, s, f);
    }

    // Bitmaps

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned directly instead of being drawn into a new
        // one.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as colour drawables, report -1; taking the max
        // gives them a 1×1 bitmap instead of a failing 0-size create.
        int w = Math.max(1, drawable.getIntrinsicWidth()), h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return out;
    }

    public static Bitmap getBitmap(Drawable drawable) {
        return drawableToBitmap(drawable);
    }

    public static Bitmap toBitmap(Drawable drawable) {
        return drawableToBitmap(drawable);
    }

    /** The picture file, or null when it is missing or unreadable. */
    public static Bitmap decodeFile(String path) {
        // A missing file gives null without a decode attempt; a file that is not a readable image
        // gives null from BitmapFactory.
        return path == null || !new File(path).exists() ? null : BitmapFactory.decodeFile(path);
    }

    public static Bitmap decodeBitmap(String path) {
        return decodeFile(path);
    }

    public static Bitmap loadBitmap(String path) {
        return decodeFile(path);
    }

    public static Bitmap getBitmap(String path) {
        return decodeFile(path);
    }

    public static Bitmap getBitmapFromPath(String path) {
        return decodeFile(path);
    }

    public static Bitmap getBitmapFromFile(String path) {
        return decodeFile(path);
    }

    /** The bottom (fromBottom) or top part of the given height: e.g. a screenshot without the status bar. */
    public static Bitmap cropBitmap(Bitmap src, int height, boolean fromBottom) {
        // When there is nothing to cut (null, a non-positive height, or a height at least as tall
        // as the bitmap), the input itself is returned.
        if (src == null || height <= 0 || height >= src.getHeight()) {
            return src;
        }
        // E.g. a 1080×1920 bitmap cut to 1800 rows from the bottom starts at y=120, dropping the
        // top 120 rows.
        return Bitmap.createBitmap(src, 0, fromBottom ? src.getHeight() - height : 0, src.getWidth(), height);
    }

    public static Bitmap clipBitmap(Bitmap src, int height, boolean fromBottom) {
        return cropBitmap(src, height, fromBottom);
    }

    public static Bitmap scaleBitmap(Bitmap src, int height, boolean fromBottom) {
        return cropBitmap(src, height, fromBottom);
    }

    /** At most 1080 px wide, for sharing. */
    public static Bitmap compressBitmap(Bitmap src) {
        if (src == null || src.getWidth() <= 1080) {
            return src;
        }
        // The height keeps the aspect ratio with integer division, e.g. 2160×3840 becomes
        // 1080×1920; bitmaps 1080 px wide or narrower come back unchanged.
        return Bitmap.createScaledBitmap(src, 1080, src.getHeight() * 1080 / src.getWidth(), true);
    }

    public static Bitmap convertBitmap(Bitmap src) {
        return compressBitmap(src);
    }

    public static byte[] bitmapToBytes(Bitmap src) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        if (src != null) {
            // A null bitmap gives an empty array, and so an empty Base64 string; JPEG at quality
            // 90 has no alpha, so transparency is lost.
            src.compress(Bitmap.CompressFormat.JPEG, 90, bos);
        }
        return bos.toByteArray();
    }

    public static String toBase64(Bitmap src) {
        return Base64.encodeToString(bitmapToBytes(src), Base64.NO_WRAP);
    }

    /** Box blur, of a copy when copy is true. */
    public static Bitmap fastBlur(Bitmap src, int radius, boolean copy) {
        // With copy false the source's own pixels are overwritten, so it must be mutable, as
        // setPixels requires.
        Bitmap bmp = copy ? src.copy(Bitmap.Config.ARGB_8888, true) : src;
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] pix = new int[w * h];
        bmp.getPixels(pix, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        // Reads come from pix and writes go to out, so every average uses only original, unblurred
        // pixels.
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // Each pixel averages its (2r+1)² neighbours, with coordinates clamped so edge
                // pixels repeat; radius 2 averages 25 samples. Work grows as w·h·(2r+1)², and
                // radius 0 leaves the image as it was.
                for (int dy = -radius; dy <= radius; dy++) {
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    for (int dx = -radius; dx <= radius; dx++) {
                        int c = pix[yy * w + Math.min(w - 1, Math.max(0, x + dx))];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                out[y * w + x] = Color.argb(a / n, r / n, g / n, b / n);
            }
        }
        bmp.setPixels(out, 0, w, 0, 0, w, h);
        return bmp;
    }

    /** Saves as JPEG under the app cache folder; returns the file's path, or "" on failure. */
    public static String saveBitmap(Bitmap src, String fileName, int quality) {
        // fileName may contain subfolders, whose parents are created; an existing file of that
        // name is overwritten.
        File file = new File(savePath, fileName);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // quality is the JPEG quality from 0 to 100. Any exception, such as a null bitmap or
            // an unwritable folder, gives "" instead of a path.
            src.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }

    public static String saveBitmapToFile(Bitmap src) {
        // The name comes from the current time in milliseconds, and the JPEG quality is 90.
        return saveBitmap(src, "share_" + System.currentTimeMillis() + ".jpg", 90);
    }
}
