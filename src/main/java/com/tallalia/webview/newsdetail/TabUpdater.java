/*
 * Runnable posted by ScrollListener. It shows or hides the activity's pinned top tab bar according
 * to how far the list's first child has scrolled. It then records that child's top offset and the
 * scroll position.
 */
package com.tallalia.webview.newsdetail;

import android.view.View;

import com.tallalia.webview.R;

class TabUpdater implements Runnable{
    final ScrollListener listener;
    final int position;
    TabUpdater(ScrollListener listener,int position){
        this.listener = listener;
        this.position = position;
    }
    @Override
    public void run() {
        View c = listener.activity.lvSpecial.getChildAt(0);
        if (c == null) {
            return;
        }

        int maxScorll =listener.activity. tabLayout.getBottom();
        int pos = listener.activity.lvSpecial.getFirstVisiblePosition(); // 得到顶部可视头的位置，0也就是News头
        int top = c.getTop();
        int height = c.getHeight();
        // 40 dp converted to pixels and rounded: at density 3.0, 40 × 3 + 0.5 = 120.5, which the
        // cast cuts to 120.
        int toolbarHeight = (int) ((40.0F * listener.activity.getApplication().getResources().getDisplayMetrics().density) + 0.5F);
        int totalHEight = maxScorll - toolbarHeight;
        // With one tab, or no tabList, the pinned bar keeps its current state.
        if (listener.activity.tabList != null && listener.activity.tabList.size() != 1) {
            // Example: a tabLayout bottom of 600 and a toolbar of 120 give 480. A first child at
            // top -300 at position 0 or 1 keeps the bar hidden, while positions of 2 or more fall
            // to the else branch and show it.
            if (Math.abs(top) < totalHEight && pos <= 1) {// 当前位置小于通栏时高度，隐藏通栏tabLayout
                listener.activity.topTabLayout.setVisibility(View.GONE);
                listener.activity.top_tabLayoutParent.setVisibility(View.GONE);
                listener.activity.lvSpecial.scrollBy(0, 0);
                listener.activity. isFirst = 0;
                listener.activity.topTabLayout.setBackgroundColor(
                        listener.activity.getResources().getColor(R.color.transparent));
            }
            else if (pos >= 1) {//当前位置大于通栏时高度，显示通栏tabLayout
                listener.activity.topTabLayout.setBackgroundColor(
                        listener.activity.getResources().getColor(R.color.white));
                listener.activity.topTabLayout.setVisibility(View.VISIBLE);
                listener.activity.top_tabLayoutParent.setVisibility(View.VISIBLE);
            }
        }

        listener.activity.   topTabLayout.postInvalidate();
        listener.activity.   lvSpecial.postInvalidate();
        listener.activity.    scrollRange = top;
        listener.firstVisibleItem = position;
    }
}
