package com.tallalia.webview.widget.RollViewPager;

import androidx.viewpager.widget.PagerAdapter;

public abstract class RollPagerAdapter extends PagerAdapter {
}
