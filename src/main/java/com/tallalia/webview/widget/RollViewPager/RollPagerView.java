/*
 * A banner that wraps a sliding ViewPager and turns to the next page every playDelay milliseconds.
 * It can size its height from its width by a ratio. The turning runnable posts itself again after
 * each turn. It is started by setPlayDelay or when the view is attached, and removed when the view
 * is detached, so it runs only while the view is in a window.
 */
package com.tallalia.webview.widget.RollViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.ViewPager;
import com.tallalia.webview.widget.ViewPagerSlide;

/**
 * A banner: a ViewPager whose height follows its width by a ratio, turning its pages every play delay.
 */
public class RollPagerView extends RelativeLayout {
    private final ViewPagerSlide viewPager;
    private double ratio;
    private int playDelay;
    /**
     * Advances one page and wraps around: with 3 pages, page 2 goes to 0. With one page or none it
     * does not turn, but it keeps rescheduling while playDelay is positive.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % viewPager.getAdapter().getCount());
            }
            if (playDelay > 0) {
                postDelayed(this, playDelay);
            }
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPagerSlide(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(RollPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    /** Milliseconds between pages; 0 stops turning. */
    public void setPlayDelay(int playDelay) {
        this.playDelay = playDelay;
        // Any pending turn is removed first, so repeated calls never stack more than one runnable.
        removeCallbacks(turn);
        if (playDelay > 0) {
            postDelayed(turn, playDelay);
        }
    }

    /** width / height */
    public void setRatio(double ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setSlide(boolean slide) {
        viewPager.setSlide(slide);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // Height becomes exactly width / ratio: a 1080px width at ratio 2.0 gives 540px. It is
            // skipped when the ratio is 0 or the width is unspecified.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer on attach, since detaching removed it.
        removeCallbacks(turn);
        if (playDelay > 0) {
            postDelayed(turn, playDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-posting runnable so it does not keep turning pages while the view is out
        // of the window.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
