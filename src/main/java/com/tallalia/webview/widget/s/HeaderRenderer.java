/*
 * Paints a header view that is already measured and laid out at a given position on the list's
 * canvas. When the list clips to its padding, the header is clipped too so it cannot draw over the
 * padding.
 */
package com.tallalia.webview.widget.s;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a header view onto the RecyclerView's canvas at the given bounds, inside the list's padding.
 */
public class HeaderRenderer {
    private final OrientationProvider orientation;

    public HeaderRenderer(OrientationProvider orientation) {
        this.orientation = orientation;
    }

    public void drawHeader(RecyclerView parent, Canvas canvas, View header, Rect offset) {
        canvas.save();
        if (parent.getClipToPadding()) {
            canvas.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                    parent.getWidth() - parent.getPaddingRight(), parent.getHeight() - parent.getPaddingBottom());
        }
        canvas.translate(offset.left, offset.top);
        header.draw(canvas);
        // restore pairs with save and undoes the clip and translation before the list's remaining
        // drawing.
        canvas.restore();
    }
}
