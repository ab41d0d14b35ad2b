/*
 * Scroll handler for the list in NewsSpecialActivity. On each scroll it stops a playing video
 * whose header or footer view has left the screen. It then picks the tab that matches the first
 * visible list position and passes its index to a0 on both tab layouts. Last, it posts a
 * TabUpdater to adjust the pinned tab bar. It reads and writes the activity's fields directly, and
 * onScrollStateChanged sets isScroll, which decides whether tabs follow the list or keep
 * selectedTabIndex.
 */
package com.tallalia.webview.newsdetail;

import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

import com.founder.common.util.Logger;

import java.util.HashMap;

class ScrollListener implements AbsListView.OnScrollListener{
    final NewsSpecialActivity activity;
    private int activeTabIndex;
    private SparseArray cache;
    int firstVisibleItem;// first visible position of the last handled scroll

   ScrollListener(NewsSpecialActivity activity){
       this.activity = activity;
       cache = new SparseArray(0);
       firstVisibleItem = 0;
   }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, final int visibleItemCount,
                         int totalItemCount) {
        if (this.activity.newsAdapter != null && this.activity.newsAdapter.isVideoPlaying()) {
            View video = this.activity.newsAdapter.getHeaderView();
            if (video != null) {
                int[] location1 = new int[2];
                // 获取View在整个屏幕内的绝对坐标，从屏幕顶端算起，包括了通知栏的高度。
                video.getLocationInWindow(location1);
                // getLocationInWindow puts the y coordinate in index 1. A header at or above y 0,
                // or at or past screenHeight, counts as scrolled out, so playback is released and
                // isTop becomes true.
                if (location1[1] <= 0
                        || location1[1] >= this.activity.screenHeight) {
                    this.activity.newsAdapter.releaseVideo();
                    this.activity.isTop = true;
                    Logger.info("newsColumnListFragment adapter onScroll",
                            "向上滑动 不可见了，将其正在播放的视频关闭掉");
                }
            }

            View video_buttom = this.activity.newsAdapter.getFooterView();
            if (video_buttom != null) {
                int[] location1_buttom = new int[2];
                video_buttom.getLocationInWindow(location1_buttom);
                // Only the bottom edge is checked for the footer; once its y reaches screenHeight,
                // playback is released and isTop becomes false.
                if (location1_buttom[1] >= this.activity.screenHeight) {
                    this.activity.newsAdapter.releaseVideo();
                    this.activity.isTop = false;
                    Logger.info("newsColumnListFragment adapter onScroll",
                            "向下滑动 不可见了，将其正在播放的视频关闭掉");

                }
            }
        }
        // Each tabList entry is a HashMap holding an Integer under "pos", the list position where
        // that tab's section starts; a missing key fails on unboxing. Example: with pos values 0,
        // 5 and 12 and firstVisibleItem 7, at i = 1 the test 5 <= 7 < 12 holds, so tab 1 is
        // chosen.
        for (int i = 0; i < this.activity.tabList.size(); i++) {
            // At the very top, the first tab is forced on every pass of the loop, whatever
            // isScroll says.
            if (firstVisibleItem == 0) {
                activeTabIndex = 0;
                this.activity.tabLayout.a0(0, 0, true);
                this.activity.topTabLayout.a0(activeTabIndex, 0, true);
            } else if (i + 1 < this.activity.tabList.size()) {
                //如果是手动滑动
                if ( this.activity.isScroll) {
                    if (firstVisibleItem >= ((Integer) ((HashMap) this.activity.tabList.get(i)).get("pos")).intValue()
                            && firstVisibleItem < ((Integer) ((HashMap) this.activity.tabList.get(i + 1)).get("pos")).intValue()) {
                        activeTabIndex = (int) ((HashMap) this.activity.tabList.get(i)).get("pos");
                        this.activity.tabLayout.a0(i, 0, true);
                        this.activity.topTabLayout.a0(i, 0, true);
                    }
                }
                //点击之后 单独进行滑动
                else{
                    this.activity.tabLayout.a0(this.activity.selectedTabIndex, 0, true);
                    this.activity.topTabLayout.a0(this.activity.selectedTabIndex, 0, true);
                }
            } else if (i == this.activity.tabList.size() - 1) {
                HashMap hashMap = (HashMap) this.activity.tabList.get(i);
                int scrollHei = ((Integer) ((HashMap) this.activity.tabList.get(i)).get("pos")).intValue();
                if (firstVisibleItem >= ((Integer) ((HashMap) this.activity.tabList.get(i)).get("pos")).intValue()) {
                    activeTabIndex = (int) ((HashMap) this.activity.tabList.get(i)).get("pos");
                    this.activity.tabLayout.a0(i, 0, true);
                    this.activity.topTabLayout.a0(i, 0, true);
                }

            }
        }

        //获取顶部子item
        if (view.getChildAt(0) != null) {
            // TabUpdater runs later on the UI thread and writes firstVisibleItem back into this
            // listener's field.
            activity.runOnUiThread(new TabUpdater(this,firstVisibleItem));
        }
    }



    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //        SCROLL_STATE_FLING: //飞速滚动
//        SCROLL_STATE_TOUCH_SCROLL:  // 手指拖着滚动
        if (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            activity.isScroll = true;
        }
    }
}
