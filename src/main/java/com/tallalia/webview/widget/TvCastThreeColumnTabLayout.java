/*
 * Styles a scrollable TabLayout whose tabs each carry a custom view holding a TypefaceTextView
 * under R.id.three_item_tv. The selected tab gets a rounded outline in selectedColor and the
 * others a light grey outline. There are two paths. The tab-selected listener installed at
 * construction restyles the tab entered and the tab left. The ViewPager.OnPageChangeListener
 * callbacks store the page index and restyle all tabs below tabTitles.size() in one pass. Both
 * paths build their outlines with createRoundedDrawable.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.founder.common.util.DeviceUtils;
import com.google.android.material.tabs.TabLayout;
import com.tallalia.webview.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:自定义tab
 */
public class TvCastThreeColumnTabLayout extends TabLayout implements ViewPager.OnPageChangeListener {
    /**
     * ARGB colour of the selected tab's outline; the initial 0 is fully transparent.
     */
    private int selectedColor = 0;
    /**
     * Its size bounds the loop in updateTabStyles; initTabs starts it empty.
     */
    private List<String> tabTitles;
    private int selectedIndex = 0; // 默认第一个选中
    private int scrollPosition;
    private float positionOffset;

    /**
     * Both constructors call initTabs, so inflation with or without a default style attribute gets
     * the same mode and listener.
     */
    public TvCastThreeColumnTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabs();
    }


    /**
     * Rounds all four corners by cornerRadius pixels; the eight values are x/y pairs for top-left,
     * top-right, bottom-right and bottom-left. (8, grey, false, 2) gives a transparent centre with
     * a 2 px grey stroke, while (8, grey, true, 2) gives a grey fill with a stroke width of 0.
     */
    public static GradientDrawable createRoundedDrawable(int cornerRadius, int color, boolean isfill, int borderWidth) {
        float[] cornerRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(cornerRadii);
        drawable.setColor(isfill ? color : Color.TRANSPARENT); // 如果 isfill 为 true，填充颜色；否则，填充透明
        drawable.setStroke(isfill ? 0 : borderWidth, color); // 如果 isfill 为 true，描边宽度为 0
        return drawable;
    }

    private void initTabs() {
        tabTitles = new ArrayList<>();
        // 设置可滚动分栏模式
        setTabMode(MODE_SCROLLABLE);
        // Reselecting the current tab changes nothing; only entering or leaving a tab swaps its
        // outline colour.
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabReselected(Tab tab) {
            }

            @Override
            public void onTabSelected(Tab tab) {
                // The text view is looked up inside the custom view, so tabs without one are
                // skipped; a custom view lacking R.id.three_item_tv would fail at setBackground.
                if (tab == null || tab.getCustomView() == null) {
                    return;
                }
                TypefaceTextView tabTextView = tab.getCustomView().findViewById(R.id.three_item_tv);
                GradientDrawable drawable = createRoundedDrawable(8, selectedColor, false, 2);
                if (DeviceUtils.isAtLeastJellyBean()) {
                    tabTextView.setBackground(drawable);
                } else {
                    tabTextView.setBackgroundDrawable(drawable);
                }
                invalidate();
            }

            @Override
            public void onTabUnselected(Tab tab) {
                if (tab == null || tab.getCustomView() == null) {
                    return;
                }
                TypefaceTextView tabTextView = tab.getCustomView().findViewById(R.id.three_item_tv);
                GradientDrawable drawable = createRoundedDrawable(8, Color.parseColor("#EDEDED"), false, 2);
                if (DeviceUtils.isAtLeastJellyBean()) {
                    tabTextView.setBackground(drawable);
                } else {
                    tabTextView.setBackgroundDrawable(drawable);
                }
                invalidate();
            }
        });
    }

    /**
     * Rebuilds every outline from selectedIndex rather than from a tab event. It needs a tab with
     * a custom view at each index below tabTitles.size(), or it throws NullPointerException.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = getTabAt(i);
            View tabView = tab.getCustomView();
            TypefaceTextView tabTextView = tabView.findViewById(R.id.three_item_tv);

            if (i == selectedIndex) {
                GradientDrawable drawable = createRoundedDrawable(8, selectedColor, false, 2);
                if (DeviceUtils.isAtLeastJellyBean()) {
                    tabTextView.setBackground(drawable);
                } else {
                    tabTextView.setBackgroundDrawable(drawable);
                }
            } else {
                GradientDrawable drawable = createRoundedDrawable(8, Color.parseColor("#EDEDED"), false, 2);
                if (DeviceUtils.isAtLeastJellyBean()) {
                    tabTextView.setBackground(drawable);
                } else {
                    tabTextView.setBackgroundDrawable(drawable);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.scrollPosition = position;
        this.positionOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
        // Treats the page index as the tab index, so pages and tabs must be in the same order;
        // this restyles tabs without changing the TabLayout's own selection.
        selectedIndex = position;
        // 更新标签样式
        updateTabStyles();
        invalidate();
    }

    public TvCastThreeColumnTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
