/*
 * Supplies a list of ready-made fragments to a ViewPager, along with each tab's title and icon URL
 * for the sliding tab strip. The three lists are kept as passed and read at the same position, so
 * titles and iconUrls need at least as many entries as fragments.
 */
package com.tallalia.webview.home.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.tallalia.webview.R;
import com.founder.common.util.Logger;
import com.tallalia.webview.widget.tabSlideLayout.TabSlideLayout;

import java.util.ArrayList;

/**
 * 类描述：资讯界面的适配器
 */
public class NewsFragmentPagerAdapter extends FragmentStatePagerAdapter implements TabSlideLayout.IconTabProvider {

    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;
    private ArrayList<String> iconUrls;
    private Fragment currentFragment;


    /**
     * Does nothing and skips the superclass, so pages are not torn down here.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public Fragment getItem(int position) {
        currentFragment = fragments.get(position);
        return currentFragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


    @Override
    public int getPageIconRes(int position) {
        // Every position gets the same drawable.
        return R.drawable.bottom_digitalnews_press;
    }

    @Override
    public String getPageIconUrl(int position) {
        Logger.debug("getPageIconResUrl: ", iconUrls.get(position));
        // A null entry falls back to a fixed default icon address.
        return iconUrls.get(position) == null ? "http://images.example/pic/default_tab_icon.png" : iconUrls.get(position);
    }

    public NewsFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles, ArrayList<String> iconUrls) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.iconUrls = iconUrls;
    }
}
