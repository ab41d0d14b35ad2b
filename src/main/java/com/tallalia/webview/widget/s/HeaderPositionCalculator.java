/*
 * Decides where sticky section headers go in a linear RecyclerView. hasNewHeader finds the rows
 * that start a section by comparing header ids with the row before them in layout order, and
 * hasStickyHeader tells whether a row has reached the leading edge. initHeaderBounds places a
 * header above a view, pins it at the list's padding and, for the pinned header, pushes it back as
 * the next section's header arrives. Every call overwrites the two scratch Rects.
 */
package com.tallalia.webview.widget.s;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Works out where section headers go: which positions start a section, which header sticks to the top,
 * and the bounds of a header (pushed up by the next section's header).
 */
public class HeaderPositionCalculator {
    private final SectionAdapter adapter;
    private final HeaderProvider headerProvider;
    private final OrientationProvider orientation;
    private final DimensionCalculator dimensions;
    private final Rect temp1 = new Rect(), temp2 = new Rect();

    public HeaderPositionCalculator(SectionAdapter adapter, HeaderProvider headerProvider,
                                    OrientationProvider orientation, DimensionCalculator dimensions) {
        this.adapter = adapter;
        this.headerProvider = headerProvider;
        this.orientation = orientation;
        this.dimensions = dimensions;
    }

    public boolean hasStickyHeader(View itemView, int orientation, int position) {
        dimensions.initMargins(temp1, itemView);
        int offset = orientation == LinearLayoutManager.VERTICAL ? itemView.getTop() : itemView.getLeft();
        int margin = orientation == LinearLayoutManager.VERTICAL ? temp1.top : temp1.left;
        // A row counts once its leading edge is at or past its own margin, meaning it has scrolled
        // to the list start; a negative header id means the row has no header.
        return offset <= margin && adapter.getHeaderId(position) >= 0;
    }

    public boolean hasNewHeader(int position, boolean isReverseLayout) {
        if (position < 0 || position >= adapter.getItemCount()) return false;
        long headerId = adapter.getHeaderId(position);
        if (headerId < 0) return false;
        // In a reverse layout the row before is the next adapter position: position 5 compares
        // with 6 when reversed and with 4 otherwise. The rows at either end of the list always
        // start a section.
        int previous = position + (isReverseLayout ? 1 : -1);
        return previous < 0 || previous >= adapter.getItemCount() || headerId != adapter.getHeaderId(previous);
    }

    public void initHeaderBounds(Rect bounds, RecyclerView parent, View header, View firstView, boolean firstHeader) {
        int vertical = orientation.getOrientation(parent);
        dimensions.initMargins(temp1, header);
        dimensions.initMargins(temp2, firstView);
        int x, y;
        if (vertical == LinearLayoutManager.VERTICAL) {
            x = firstView.getLeft() - temp2.left + temp1.left;
            // The header rides just above the first view's margin box, but never above the top
            // padding plus its own margin, and that limit is what pins it.
            y = Math.max(firstView.getTop() - temp2.top - header.getHeight() - temp1.bottom, parent.getPaddingTop() + temp1.top);
        } else {
            y = firstView.getTop() - temp2.top + temp1.top;
            x = Math.max(firstView.getLeft() - temp2.left - header.getWidth() - temp1.right, parent.getPaddingLeft() + temp1.left);
        }
        bounds.set(x, y, x + header.getWidth(), y + header.getHeight());
        if (!firstHeader) return;
        boolean reverse = orientation.isReverseLayout(parent);
        int current = parent.getChildAdapterPosition(firstView);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == current || !hasNewHeader(position, reverse)) continue;
            View next = headerProvider.getHeader(parent, position);
            if (vertical == LinearLayoutManager.VERTICAL) {
                int nextTop = child.getTop() - next.getHeight();
                if (nextTop < bounds.top) continue;
                // Example: header bounds 0..40, next row top 90 with a 60-tall header give nextTop
                // 30, so the pinned header shifts up 10 to -10..30. The first row that qualifies
                // ends the loop.
                if (bounds.bottom > nextTop) bounds.offset(0, nextTop - bounds.bottom);
            } else {
                int nextLeft = child.getLeft() - next.getWidth();
                if (nextLeft < bounds.left) continue;
                if (bounds.right > nextLeft) bounds.offset(nextLeft - bounds.right, 0);
            }
            break;
        }
    }
}
