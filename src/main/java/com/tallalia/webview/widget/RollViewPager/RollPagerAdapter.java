package com.tallalia.webview.widget.RollViewPager;

import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;

/**
 * The pages of a {@link RollPagerView}: subclasses give the count and make each page's view.
 */
public abstract class RollPagerAdapter extends PagerAdapter {
    protected final RollPagerView rollPagerView;

    public RollPagerAdapter(RollPagerView rollPagerView) {
        this.rollPagerView = rollPagerView;
    }

    public abstract View getView(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Whether the pages wrap around from the last to the first; subclasses with a fixed set say no. */
    protected boolean canLoop() {
        return true;
    }
}
