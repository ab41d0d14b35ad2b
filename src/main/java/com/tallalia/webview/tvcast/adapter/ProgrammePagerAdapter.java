package com.tallalia.webview.tvcast.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a channel's programme guide, one TvcastSavListFragment per day. The pages are removed
 * by the host on a channel switch, so the adapter only serves the list it is given.
 */
public class ProgrammePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public ProgrammePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
