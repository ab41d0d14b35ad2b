/*
 * A ScrollView holding a vertical LinearLayout of 40 dp text rows. offset blank rows are padded
 * above and below the data so that the first and last items can reach the middle slot. Its height
 * is forced to 2*offset+1 rows. When a touch gesture ends, a delayed task snaps the scroll to the
 * nearest row and notifies the listener if the row changed. setSeletion scrolls after layout and
 * always notifies. Indices given to the listener include the padding; getSeletedIndex subtracts
 * it.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tallalia.webview.political.model.PoliticalCatalogResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: rows snap to the middle; the listener gets the selected index plus the offset,
 * also once for the row set by setSeletion (after the wheel has scrolled there).
 */
public class WheelView extends ScrollView {

    public interface OnWheelChangedListener {
        void onSelected(int position, String data);
    }

    private final LinearLayout container;
    private final List<String> items = new ArrayList<>();
    /**
     * Blank rows on each side. Set it before setItemsStringData and before measuring, because both
     * read it.
     */
    private int offset = 1;
    /**
     * Index into items, which counts the leading blank rows.
     */
    private int selectedIndex;
    private OnWheelChangedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    private int itemHeight() {
        // For example, 120 px per row at density 3.
        return (int) (40 * getResources().getDisplayMetrics().density);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<PoliticalCatalogResponse.ListBean.RegionBean> regions) {
        List<String> names = new ArrayList<>();
        for (PoliticalCatalogResponse.ListBean.RegionBean region : regions) {
            names.add(region.getName());
        }
        setItemsStringData(names);
    }

    public void setItemsStringData(List<String> data) {
        items.clear();
        items.addAll(data);
        container.removeAllViews();
        // With offset 1 and data [a, b], items becomes ["", a, b, ""].
        for (int i = 0; i < offset; i++) items.add(0, "");
        for (int i = 0; i < offset; i++) items.add("");
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setText(item);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            container.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight()));
        }
        // For example, offset 1 gives a minimum height of three rows.
        setMinimumHeight(itemHeight() * (offset * 2 + 1));
    }

    public void setSeletion(final int position) {
        selectedIndex = position + offset;
        // Posted so the scroll runs once the rows are laid out. notifySelected is called right
        // after smoothScrollTo starts the scroll.
        post(new Runnable() {
            @Override
            public void run() {
                // Data position p needs a scroll of p rows, because the offset blank rows above
                // put item p+offset in the middle slot.
                smoothScrollTo(0, position * itemHeight());
                notifySelected();
            }
        });
    }

    public int getSeletedIndex() {
        return selectedIndex - offset;
    }

    public void setOnWheelViewListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is replaced with an exact 2*offset+1 rows, whatever height the parent
        // offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight() * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // After the finger lifts or the gesture is cancelled, the snap waits 200 ms before
            // reading the scroll position.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // For example, scrollY 100 with 120 px rows gives 0.83, which rounds to row 1:
                    // the wheel snaps to 120 and items[1+offset] becomes selected.
                    int row = Math.round(getScrollY() / (float) itemHeight());
                    smoothScrollTo(0, row * itemHeight());
                    if (row + offset != selectedIndex) {
                        selectedIndex = row + offset;
                        notifySelected();
                    }
                }
            }, 200);
        }
        return handled;
    }

    private void notifySelected() {
        // Skips the callback when the index is past the list, such as a selection made before the
        // items are loaded.
        if (listener != null && selectedIndex < items.size()) {
            listener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }
}
