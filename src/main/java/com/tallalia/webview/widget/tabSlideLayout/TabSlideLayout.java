/*
 * A horizontally scrolling strip of text tabs kept in step with a ViewPager. bind registers the
 * strip as the pager's page listener and builds one TextView per title. Each selection, whether a
 * tab click through setCurrentTab or a swipe through onPageSelected, ends in updateTabSelection,
 * which restyles the tabs, scrolls the chosen one toward the centre and redraws. onDraw paints the
 * indicator under the tab at current, so current must be set before the redraw.
 */
package com.tallalia.webview.widget.tabSlideLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * A scrolling row of tabs, one per page of a ViewPager (its page titles, or the given titles),
 * with an indicator line under the selected tab.
 */
public class TabSlideLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * This is the scroll view's only child; tabs are added in page order, so a child's index
     * equals its page index.
     */
    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int current;
    private int selectColor = Color.BLACK;
    private int unselectColor = Color.GRAY;
    /**
     * Indicator width in dp; zero or less means the full width of the selected tab.
     */
    public float indicatorWidth;
    private int indicatorStyle;
    private boolean textSizeSame;
    private boolean gray;

    public TabSlideLayout(Context context) {
        this(context, null);
    }

    public TabSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // Needed so onDraw runs and paints the indicator, since a ViewGroup otherwise may skip its
        // own drawing.
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        // Wrap width lets the row grow past the screen and scroll, while setFillViewport stretches
        // it when the tabs are narrower than the view.
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(selectColor);
    }

    /** Icon tabs (新闻icon columns) and grey mode. */
    public void initStyle(boolean iconStyle, boolean gray) {
        this.gray = gray;
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorWidth(float dp) {
        indicatorWidth = dp;
        invalidate();
    }

    public void setIndicatorWidth(int dp) {
        setIndicatorWidth((float) dp);
    }

    public void setTextSelectColor(int color) {
        selectColor = color;
        updateTabSelection(current);
    }

    public void setTextUnselectColor(int color) {
        unselectColor = color;
        updateTabSelection(current);
    }

    public void setTextSizeSame(boolean same) {
        textSizeSame = same;
        updateTabSelection(current);
    }

    /**
     * Clears the tabs and the index but leaves the pager listener registered.
     */
    public void reset() {
        tabs.removeAllViews();
        current = 0;
    }

    public void setViewPager(ViewPager vp, int initialIndex, ArrayList<String> titles, String first) {
        bind(vp, initialIndex, titles);
    }

    public void setViewPager(ViewPager vp, int indicatorStyle, ArrayList<String> uncheckedIcons, ArrayList<String> checkedIcons, String iconColor) {
        this.indicatorStyle = indicatorStyle;
        bind(vp, vp.getCurrentItem(), null);
    }

    public void setupWithViewPager(ViewPager vp, int indicatorStyle, ArrayList<String> uncheckedIcons, ArrayList<String> checkedIcons, String iconColor) {
        setViewPager(vp, indicatorStyle, uncheckedIcons, checkedIcons, iconColor);
    }

    private void bind(ViewPager vp, int index, ArrayList<String> titles) {
        // Detaching from the earlier pager keeps a rebind from leaving two pagers driving the same
        // tabs.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        vp.addOnPageChangeListener(this);
        tabs.removeAllViews();
        PagerAdapter adapter = vp.getAdapter();
        // Titles given by the caller take precedence over the adapter's page titles; with neither,
        // no tabs are built.
        int count = titles != null ? titles.size() : adapter == null ? 0 : adapter.getCount();
        // tabPadding is in dp and is converted once; for example, 12 dp at density 3 gives 36 px
        // on each side.
        int pad = dp(tabPadding);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = titles != null ? titles.get(i) : adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // setCurrentTab ignores an out-of-range index, such as 0 when there are no tabs, and then
        // current keeps its old value.
        setCurrentTab(index);
    }

    public void setCurrentTab(int index) {
        if (index < 0 || index >= tabs.getChildCount()) {
            return;
        }
        current = index;
        // The check skips moving the pager when it already shows this page, as when bind passes
        // the pager's own current item.
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
        updateTabSelection(index);
    }

    public void updateTabSelection(int index) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean selected = i == index;
            // Grey mode overrides both colours. The selected tab is 17 sp and the others 15 sp,
            // unless textSizeSame keeps them all at 15.
            tab.setTextColor(gray ? Color.GRAY : selected ? selectColor : unselectColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected && !textSizeSame ? 17 : 15);
        }
        final View tab = tabs.getChildAt(index);
        if (tab != null) {
            // Posted so the scroll uses the tab's position after pending layout. The offset
            // centres the tab: left 400, width 100 in a 360-wide view scrolls to 270.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(current);
        if (tab == null) {
            return;
        }
        // The indicator is centred under the tab and is indicatorHeight dp tall at the bottom
        // edge; for example, 20 dp at density 2 draws it 40 px wide.
        float width = indicatorWidth > 0 ? dp(indicatorWidth) : tab.getWidth();
        float center = tab.getLeft() + tab.getWidth() / 2f;
        canvas.drawRect(center - width / 2, getHeight() - dp(indicatorHeight), center + width / 2, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swipes update current here, while tab clicks go through setCurrentTab instead.
        current = position;
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** Indicator line height and left/right padding of each tab, in dp. */
    public float indicatorHeight = 2;
    public float tabPadding = 12;

    public void setIndicatorStyle(int style) {
        indicatorStyle = style;
    }

    public void setIndicatorHeight(float dp) {
        indicatorHeight = dp;
        invalidate();
    }

    /** A pager adapter that gives each tab an icon (a resource, or a URL). */
    public interface IconTabProvider {
        int getPageIconRes(int position);

        String getPageIconUrl(int position);
    }
}
