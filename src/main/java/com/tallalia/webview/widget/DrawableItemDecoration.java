/*
 * getItemOffsets reserves room after each item, and onDraw paints the divider into that room. Both
 * pick the side from whether the layout manager scrolls vertically. Both do nothing when the
 * divider or the layout manager is null.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given divider drawable after each item of a RecyclerView (right of it in a horizontal list, below it otherwise).
 */
public class DrawableItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public DrawableItemDecoration(Context context, Drawable divider) {
        this.divider = divider;
    }

    private static boolean horizontal(RecyclerView parent) {
        // Callers check the layout manager for null first. Any manager that cannot scroll
        // vertically counts as horizontal.
        return !parent.getLayoutManager().canScrollVertically();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || parent.getLayoutManager() == null) {
            return;
        }
        if (horizontal(parent)) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || parent.getLayoutManager() == null) {
            return;
        }
        boolean h = horizontal(parent);
        // Only children currently attached are visited, and the last of them gets a divider too.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (h) {
                // The bounds follow the child's current edges, so the divider spans the item's
                // full height beside it.
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + divider.getIntrinsicWidth(), child.getBottom());
            } else {
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + divider.getIntrinsicHeight());
            }
            divider.draw(c);
        }
    }
}
