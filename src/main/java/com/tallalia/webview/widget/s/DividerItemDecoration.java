/*
 * Reserves a strip below every RecyclerView child and paints it light grey, sizing the strip once
 * from the screen density. getItemOffsets makes the room, and onDraw fills that same strip under
 * each laid-out child.
 */
package com.tallalia.webview.widget.s;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel grey line under each item of a vertical RecyclerView.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;

    public DividerItemDecoration(Context context) {
        paint.setColor(0xFFE5E5E5);
        // The int cast happens before the division, so density 1.5, 2 or 3 gives 1 px and density
        // 4 gives 2; the max keeps the strip at least 1 px.
        height = Math.max(1, (int) context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
        }
    }
}
