/*
 * Tints an EditText's cursor and text-selection highlight with one colour, and sets a view's top
 * padding to the status-bar height; the three extra tint methods just forward to setCursorColor.
 */
package com.tallalia.webview.util;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

/**
 * Themes input fields: cursor and highlight in the theme colour.
 */
public class ViewUtils {

    public static void setCursorColor(EditText editText, int color) {
        if (editText == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            GradientDrawable cursor = new GradientDrawable();
            cursor.setColor(color);
            // The cursor is 2dp wide but never under 2px: density 3 gives 6px, and density 0.75
            // gives 1px, which is raised to 2.
            cursor.setSize(Math.max(2, (int) (2 * editText.getResources().getDisplayMetrics().density)), 0);
            editText.setTextCursorDrawable(cursor);
        }
        // Keeps the RGB and sets alpha to 0x55, so 0xFF2196F3 becomes 0x552196F3; this runs on
        // every API level, unlike the cursor drawable above.
        editText.setHighlightColor((color & 0x00FFFFFF) | 0x55000000);
    }

    public static void tintEditText(EditText editText, int color) {
        setCursorColor(editText, color);
    }

    public static void applyThemeColor(EditText editText, int color) {
        setCursorColor(editText, color);
    }

    public static void setEditTextColor(EditText editText, int color) {
        setCursorColor(editText, color);
    }

    /** Keeps the content below the status bar. */
    public static void setStatusBarOffset(View view, int statusBarHeight) {
        view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }
}
