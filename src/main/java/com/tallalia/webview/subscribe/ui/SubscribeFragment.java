package com.tallalia.webview.subscribe.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.tallalia.webview.widget.ListViewOfNews;

/**
 * The subscription tab behind "订阅" (my subscriptions and recommended columns, see SubListFragmentK).
 * On the scrolling home the home toolbar and its header bar are handed in: scrolling the list up
 * slides them away, scrolling down or reaching the top brings them back.
 */
public class SubscribeFragment extends SubListFragmentK {
    private Toolbar homeToolbar;
    private LinearLayout homeHeader;

    public SubscribeFragment() {
    }

    public SubscribeFragment(Toolbar toolbar, LinearLayout headerLayout, View headerView, LinearLayout bottomLayout,
                             View extraView, int position, View statusView) {
        this.homeToolbar = toolbar;
        this.homeHeader = headerLayout;
    }

    @Override
    public void loadDataLazily() {
        super.loadDataLazily();
        if (homeToolbar == null || listView == null) {
            return;
        }
        listView.setOnDetectScrollListener(new ListViewOfNews.OnDetectScrollListener() {
            @Override
            public void onUpScrolling(int dy) {
                slideHome(-homeToolbar.getHeight());
            }

            @Override
            public void onDownScrolling(int dy) {
                slideHome(0);
            }

            @Override
            public void onTopReached() {
                slideHome(0);
            }
        });
    }

    private void slideHome(float y) {
        homeToolbar.animate().translationY(y).setDuration(200).start();
        if (homeHeader != null) {
            homeHeader.animate().translationY(y).setDuration(200).start();
        }
    }
}
