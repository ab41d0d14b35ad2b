/*
 * Converts between dp, px and sp with the display metrics of the given context, reads the screen
 * size, and sets a view's height, width or top padding. The conversions round to the nearest whole
 * pixel. The alias methods each forward to one converter or setter, so changing a core method
 * changes all of its aliases too.
 */
package com.tallalia.webview.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28; negative inputs are truncated toward zero instead.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return px2dp(context, px);
    }

    public static int px2sp(Context context, float px) {
        // scaledDensity includes the user's font-size setting, so the same px gives a smaller sp
        // when large text is chosen.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view with no layout params yet gets fresh ones with a MATCH_PARENT width; existing
        // params keep their width and are edited in place.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        lp.height = height;
        // setLayoutParams is still needed for the edited params so the view is laid out again with
        // the new size.
        view.setLayoutParams(lp);
    }

    public static void setHeight(View view, int height) {
        setViewHeight(view, height);
    }

    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // Fresh params get a WRAP_CONTENT height; existing params keep theirs.
            lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.width = width;
        view.setLayoutParams(lp);
    }

    /** Moves the view's content down by the given height (e.g. under a transparent status bar). */
    public static void setTopPadding(View view, int top) {
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void addTopPadding(View view, int add) {
        // Adds to the current padding, so each call grows it again; two calls with 24 add 48 in
        // all.
        setTopPadding(view, view.getPaddingTop() + add);
    }

    public static void applyStatusBarHeight(View view, int statusBarHeight) {
        // Replaces the top padding rather than adding to it, so repeated calls leave the same
        // padding.
        setTopPadding(view, statusBarHeight);
    }

    public static void applyStatusBarOffset(View view, int statusBarHeight) {
        setTopPadding(view, statusBarHeight);
    }
}
