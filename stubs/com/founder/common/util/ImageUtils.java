// Stands in for the maker's com.founder.common ImageUtils (util, utils and image packages): grey mode through a zero-saturation ColorMatrixColorFilter.
package com.founder.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

public class ImageUtils {

    private static ColorMatrixColorFilter grayFilter() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        return new ColorMatrixColorFilter(matrix);
    }

    private static void filter(View view, ColorMatrixColorFilter filter) {
        if (view == null) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(filter);
        } else {
            Paint paint = new Paint();
            paint.setColorFilter(filter);
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    public static void applyGray(View view) { filter(view, grayFilter()); }
    public static void applyGrayFilter(View view) { applyGray(view); }
    public static void applyGrayScale(View view) { applyGray(view); }
    public static void applyGrayTheme(View view) { applyGray(view); }
    public static void applyThemeFilter(View view) { applyGray(view); }
    public static void applyFilter(View view) { applyGray(view); }
    public static void grayImage(View view) { applyGray(view); }
    public static void grayscale(View view) { applyGray(view); }
    public static void imageBlackAndWhite(View view) { applyGray(view); }
    public static void setGray(View view) { applyGray(view); }
    public static void setGrayFilter(View view) { applyGray(view); }
    public static void setGrayScale(View view) { applyGray(view); }
    public static void setGrayscale(View view) { applyGray(view); }
    public static void toGray(View view) { applyGray(view); }
    public static void toGrayscale(View view) { applyGray(view); }

    public static Bitmap toGrayBitmap(Bitmap src) {
        Bitmap gray = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(grayFilter());
        new Canvas(gray).drawBitmap(src, 0, 0, paint);
        return gray;
    }

    /** Dark mode: the icon's colours are inverted, alpha kept. */
    public static void applyDarkMode(View view) {
        filter(view, new ColorMatrixColorFilter(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0}));
    }

    /** The image keeps its aspect ratio and fits inside the view. */
    public static void applyAutoFit(ImageView view) {
        view.setAdjustViewBounds(true);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
