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
    private int offset = 1;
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
        for (int i = 0; i < offset; i++) items.add(0, "");
        for (int i = 0; i < offset; i++) items.add("");
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setText(item);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            container.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight()));
        }
        setMinimumHeight(itemHeight() * (offset * 2 + 1));
    }

    public void setSeletion(final int position) {
        selectedIndex = position + offset;
        post(new Runnable() {
            @Override
            public void run() {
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
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight() * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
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
        if (listener != null && selectedIndex < items.size()) {
            listener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }
}
package com.tallalia.webview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tallalia.webview.political.model.PoliticalCatalogResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: offset blank rows above and below the items, the middle row is the selection.
 * The listener gets the selected row's index counted with the leading blank rows (item index + offset).
 */
public class WheelView extends ScrollView {
    public interface OnWheelChangedListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int itemHeight;
    private int selectedIndex = 1;
    private OnWheelChangedListener listener;
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (itemHeight == 0) return;
            int index = Math.round(getScrollY() / (float) itemHeight);
            smoothScrollTo(0, index * itemHeight);
            select(index + offset);
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItemsStringData(List<String> list) {
        items.clear();
        items.addAll(list);
        build();
    }

    public void setItems(List<PoliticalCatalogResponse.ListBean.RegionBean> list) {
        items.clear();
        for (PoliticalCatalogResponse.ListBean.RegionBean bean : list) items.add(bean.getName());
        build();
    }

    public void setOnWheelViewListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    /** Selects item {@code position} (0-based, without the blank rows). */
    public void setSeletion(final int position) {
        selectedIndex = position + offset;
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
                refreshColors();
            }
        });
    }

    private void build() {
        views.removeAllViews();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (int i = 0; i < items.size() + offset * 2; i++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setPadding(pad, pad, pad, pad);
            int item = i - offset;
            tv.setText(item >= 0 && item < items.size() ? items.get(item) : "");
            views.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (views.getChildCount() > 0) {
            views.getChildAt(0).measure(0, 0);
            itemHeight = views.getChildAt(0).getMeasuredHeight();
            setMinimumHeight(itemHeight * (offset * 2 + 1));
        }
        refreshColors();
    }

    private void select(int index) {
        selectedIndex = index;
        refreshColors();
        int item = index - offset;
        if (listener != null && item >= 0 && item < items.size()) listener.onSelected(index, items.get(item));
    }

    private void refreshColors() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex ? Color.parseColor("#0288ce") : Color.parseColor("#bbbbbb"));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(settle);
            postDelayed(settle, 200);
        }
        return handled;
    }
}
