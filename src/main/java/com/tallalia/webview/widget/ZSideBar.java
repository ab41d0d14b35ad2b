/*
 * Draws the 27 index characters in equal vertical cells and maps each touch to a cell. While the
 * finger is down, entering a new cell highlights it. It also scrolls the bound RecyclerView to the
 * first adapter position whose header id equals that character. Lifting or cancelling clears the
 * highlight. Scrolling happens only after setupWithRecycler has supplied a list whose adapter is a
 * SectionAdapter.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallalia.webview.widget.s.SectionAdapter;

/** A-Z (and #) index bar: touching a letter scrolls the bound list to the first row of that section. */
public class ZSideBar extends View {
    /**
     * The character order sets both the drawing order and the touch-to-cell mapping.
     */
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectColor = Color.BLUE;
    /**
     * -1 means no cell is highlighted.
     */
    private int selected = -1;
    private RecyclerView recyclerView;

    public ZSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSelectColor(int color) {
        selectColor = color;
        invalidate();
    }

    public void setupWithRecycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a height of 540 gives 20 px cells and 14 px text.
        float cell = getHeight() / (float) LETTERS.length();
        paint.setTextSize(cell * 0.7f);
        for (int i = 0; i < LETTERS.length(); i++) {
            paint.setColor(i == selected ? selectColor : Color.GRAY);
            // The baseline sits at 0.8 of each cell, so the glyph body falls inside it.
            canvas.drawText(String.valueOf(LETTERS.charAt(i)), getWidth() / 2f, cell * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, y 95 on a 540 px view gives 95/540*27 = 4.75, which truncates to 4, 'E'.
        // Indices outside 0..26 are ignored below.
        int i = (int) (event.getY() / getHeight() * LETTERS.length());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            selected = -1;
        } else if (i >= 0 && i < LETTERS.length() && i != selected) {
            selected = i;
            scrollTo(LETTERS.charAt(i));
        }
        invalidate();
        // Returning true for every event keeps the whole gesture coming to this view.
        return true;
    }

    private void scrollTo(char letter) {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof SectionAdapter)) {
            return;
        }
        SectionAdapter adapter = (SectionAdapter) recyclerView.getAdapter();
        for (int p = 0; p < adapter.getItemCount(); p++) {
            // The header id is compared with the character's code; 'A' is 65.
            if (adapter.getHeaderId(p) == letter) {
                // With a LinearLayoutManager the section row is placed at the top; other managers
                // only bring it into view.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(p, 0);
                } else {
                    recyclerView.scrollToPosition(p);
                }
                return;
            }
        }
    }
}
