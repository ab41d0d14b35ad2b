/*
 * Makes a vertical e-paper pager. Touch coordinates are swapped between the axes before they reach
 * ViewPager's horizontal paging, and SlidePageTransformer moves pages along Y while cancelling
 * their X slide. dispatchTouchEvent measures each completed gesture against a distance threshold.
 * For long vertical or leftward swipes, it switches pages on the current fragment or notifies
 * touchCallBack itself, bypassing the pager. onTouchEvent first lets an optional MapAreaView
 * handle region taps. Both touch methods share downPoint and currentPoint; setCurFragment and
 * setImageView supply the fragment and the map.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.digital.epaper.ui.EPaperFragment;
import com.tallalia.webview.digital.epaper.ui.EPaperLayoutFragment;
import com.tallalia.webview.digital.epaper.ui.view.MapAreaView;
import com.tallalia.webview.digital.epaper.ui.view.MapAreaView.MapRegion;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.util.DensityUtils;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setPageTransformer(true, new SlidePageTransformer());

        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Holds the tappable regions of the current page; while it is null, onTouchEvent does plain
     * paging.
     */
    private MapAreaView mapAreaView;
    /**
     * The target of swipe page switches; it is cast to an e-paper or news fragment type when a
     * swipe is handled.
     */
    private Fragment curFragment;

    public void setTouchCallBackListener(TouchCallBack touchCallBackListener) {
        touchCallBack = touchCallBackListener;
    }

    /**
     * Receives the leftward swipe distance in pixels and whether the vertical travel also passed
     * the threshold; this class ignores the returned int.
     */
    public interface TouchCallBack {
        int onSwipe(float distance, boolean isOk);
    }

    public TouchCallBack touchCallBack;

    private class SlidePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            if (position < -1.0f) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);
            } else if (position <= 1.0f) { // [-1,1]
                view.setAlpha(1);
                //抵消默认横向动画
                view.setTranslationX(view.getWidth() * -position);

            /*我们定义的竖向动画的效果，这里面的 view.setTranslationX
            （view.getWidth() * -position）就相当于，我们手指向下滑时，viewpager水平方向的ViewGroup的
            平移的趋势是相反的，就是效果是加入了内部的动画效果，所以我们要抵消这个动画效果 ，
            我们要做到就是页面上下移动时，水平方向不动*/

                //竖向动画
                float yPosition = position * view.getHeight();
                // For position 0.5 on a 1080×1920 page, X is set to -540 and Y to 960, so the page
                // moves down by half its height and not sideways.
                view.setTranslationY(yPosition);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    PointF downPoint = new PointF();
    PointF currentPoint = new PointF();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Updated on every event, so at ACTION_UP it holds the release point.
        currentPoint.x = ev.getX();
        currentPoint.y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = ev.getX();
                downPoint.y = ev.getY();
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                Logger.log("dispatchTouchEvent:", downPoint.x - currentPoint.x + " : " + Math.abs(downPoint.y - currentPoint.y));
                Logger.log("dispatchTouchEvent1", "V-ViewPager-dispatchTouchEvent1" + (downPoint.x - currentPoint.x) + touchCallBack);
                // The swipe threshold is 200 px, or 60 dp converted by DensityUtils once the
                // fragment has a context.
                int height = 200;
                if (curFragment != null && curFragment.getContext() != null) {
                    height = DensityUtils.dp2px(curFragment.getContext(), 60f);
                }
                // Checked in order: upward, downward (epaper_style 1 only), leftward, rightward.
                // An upward diagonal past the threshold on both axes therefore switches the page,
                // so onSwipe's second argument can be true only for a downward swipe when
                // epaper_style is not 1.
                if (downPoint.y > currentPoint.y && downPoint.y - currentPoint.y >= height) {
                    try {
                        // With epaper_style 1, curFragment must be an EPaperLayoutFragment; any
                        // other value expects an EPaperFragment. A wrong type or a null fragment
                        // throws inside the try, and the exception is only printed.
                        if (getResources().getInteger(R.integer.epaper_style) == 1) {
                            EPaperLayoutFragment fragment = (EPaperLayoutFragment) curFragment;
                            fragment.switchPage(fragment.currentPage + 1, true);
                        } else {
                            EPaperFragment fragment = (EPaperFragment) curFragment;
                            fragment.switchPage(fragment.currentPage + 1);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning false without calling super keeps this ACTION_UP away from the
                    // pager and its children.
                    return false;
                } else if (getResources().getInteger(R.integer.epaper_style) == 1 && currentPoint.y > downPoint.y && currentPoint.y - downPoint.y >= height) {
                    try {
                        EPaperLayoutFragment fragment = (EPaperLayoutFragment) curFragment;
                        // On the first page the release goes to the pager unchanged instead of
                        // paging back.
                        if (fragment.currentPage == 0) {
                            return super.dispatchTouchEvent(ev);
                        }
                        fragment.switchPage(fragment.currentPage - 1, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return super.dispatchTouchEvent(ev);
                    }
                    return false;

                } else if (downPoint.x - currentPoint.x >= height) {
                    Logger.log("dispatchTouchEvent:", "1");
                    try {
                        if (touchCallBack != null) {
                            touchCallBack.onSwipe(downPoint.x - currentPoint.x, downPoint.y - currentPoint.y >= height || currentPoint.y - downPoint.y >= height);
                        }
                        // Expects curFragment's grandparent to be a NewsViewPagerFragment;
                        // otherwise the exception is printed and the swipe still returns false.
                        NewsViewPagerFragment pagerFragment = (NewsViewPagerFragment) curFragment.getParentFragment().getParentFragment();
                        pagerFragment.setCurrentPositionFromEpaper(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                } else if (downPoint.x - currentPoint.x <= -height) {
                    return super.dispatchTouchEvent(ev);
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true whenever interception is allowed routes every gesture to onTouchEvent
        // instead of to the child pages.
        super.onInterceptTouchEvent(transformTouch(ev));
        transformTouch(ev);
        return true;
    }

    public void forwardTouchToMap(MotionEvent event) {
        mapAreaView.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        currentPoint.x = ev.getX();
        currentPoint.y = ev.getY();
        // Without a map area the event goes straight to the pager with the axis swap.
        if (mapAreaView == null) {
            return super.onTouchEvent(transformTouch(ev));
        }
        // After hitTest, each id in selectedIds has its region redrawn and its article id logged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = ev.getX();
            downPoint.y = ev.getY();
            mapAreaView.hitTest(ev);
            if (!mapAreaView.selectedIds.isEmpty()) {
                for (String s : mapAreaView.selectedIds) {
                    MapRegion mapRegion = mapAreaView.regions.get(s);
                    mapAreaView.invalidate();
                    Logger.log("onTouchEvent : ", mapRegion.getArticleId());
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // While a region is selected, moving more than 50 dp on either axis drops the
            // selection and keeps this event from the pager.
            if (mapAreaView.selectedIds.size() > 0 && (Math.abs(downPoint.x - currentPoint.x) > DensityUtils.dp2px(getContext(), 50f) || Math.abs(downPoint.y - currentPoint.y) > DensityUtils.dp2px(getContext(), 50f))) {
                mapAreaView.selectedIds.clear();
                mapAreaView.invalidate();
                return false;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Less than 10 px of travel on both axes counts as a tap, so the release goes to the
            // map and not to the pager. Longer gestures clear the selection and continue as
            // paging.
            if (Math.abs(downPoint.x - currentPoint.x) < 10 && Math.abs(downPoint.y - currentPoint.y) < 10) {
                forwardTouchToMap(ev);
                return false;
            } else {
                mapAreaView.selectedIds.clear();
                mapAreaView.invalidate();
            }
        }

        /****************************** 上下滑动时，水平位移矫正，因为系统会自动接管，我们需要矫正************************************/

        //viewpager默认是水平方向的，这里做了一些矫正的处理
        boolean b = super.onTouchEvent(transformTouch(ev));
        return b;
    }

    /**
     * Swaps the axes scaled to the view size and mutates ev in place. On a 1080×1920 view, (540,
     * 480) becomes (270, 960), so ViewPager reads a vertical drag as a horizontal one.
     */
    private MotionEvent transformTouch(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        //加上坐标的交换
        float x = ev.getY() / height * width;
        float y = ev.getX() / width * height;
        //把交换之后的坐标设置到MotionEvent中
        ev.setLocation(x, y);
        return ev;
    }

    public void setCurFragment(Fragment fragment) {
        curFragment = fragment;
    }

    public void setImageView(MapAreaView mapAreaView) {
        // Clears the old map's selection so its highlight does not stay drawn; passing null
        // returns onTouchEvent to plain paging.
        if (this.mapAreaView != null) {
            this.mapAreaView.selectedIds.clear();
            this.mapAreaView.invalidate();
        }
        this.mapAreaView = mapAreaView;
    }

}
