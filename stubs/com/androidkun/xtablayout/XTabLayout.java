// Stand-in for com.androidkun.xtablayout.XTabLayout (XTabLayout library), built on Material's TabLayout.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {

    /** A tab (XTabLayout.Tab) */
    public static class g {
        final TabLayout.Tab tab;

        g(TabLayout.Tab tab) {
            this.tab = tab;
            // The stub keeps its wrapper in the Material tab's tag, so that tag is not free for
            // other use; in the XTabLayout library a Tab's tag is left to the app.
            tab.setTag(this);
        }

        static g of(TabLayout.Tab tab) {
            if (tab == null) return null;
            return tab.getTag() instanceof g ? (g) tab.getTag() : new g(tab);
        }

        /** getCustomView */
        public View h() {
            return tab.getCustomView();
        }

        /** select */
        public void n() {
            tab.select();
        }

        /** setCustomView */
        public g p(View view) {
            tab.setCustomView(view);
            return this;
        }
    }

    /** OnTabSelectedListener: a = selected, b = unselected, c = reselected */
    public interface d_2 {
        void a(g tab);

        void b(g tab);

        void c(g tab);
    }

    private OnTabSelectedListener selectedListener;

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** newTab */
    public g S() {
        return g.of(newTab());
    }

    /** addTab */
    public void E(g tab) {
        addTab(tab.tab);
    }

    /** getTabAt */
    public g R(int index) {
        return g.of(getTabAt(index));
    }

    /** removeAllTabs */
    public void U() {
        removeAllTabs();
    }

    /** setDividerSize: a gap of width x height between the tabs */
    public void Y(int width, int height) {
        LinearLayout strip = (LinearLayout) getChildAt(0);
        if (width <= 0 && height <= 0) {
            strip.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
            return;
        }
        GradientDrawable divider = new GradientDrawable();
        divider.setSize(width, height);
        strip.setDividerDrawable(divider);
        strip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    /** setTabTextColors */
    public void c0(int normalColor, int selectedColor) {
        setTabTextColors(normalColor, selectedColor);
    }

    /** setScrollPosition */
    public void a0(int position, float positionOffset, boolean updateSelectedText) {
        setScrollPosition(position, positionOffset, updateSelectedText);
    }

    public void setOnTabSelectedListener(final d_2 listener) {
        if (selectedListener != null) removeOnTabSelectedListener(selectedListener);
        selectedListener = listener == null ? null : new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                listener.a(g.of(tab));
            }

            @Override
            public void onTabUnselected(Tab tab) {
                listener.b(g.of(tab));
            }

            @Override
            public void onTabReselected(Tab tab) {
                listener.c(g.of(tab));
            }
        };
        if (selectedListener != null) addOnTabSelectedListener(selectedListener);
    }
}
