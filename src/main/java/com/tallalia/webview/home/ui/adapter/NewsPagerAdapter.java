/*
 * Supplies a ViewPager with a prebuilt list of fragments and their titles, both taken from the
 * caller by reference. getItem hands back fragments from that list by index. Because
 * getItemPosition marks every page as changed, replacing the list contents and calling
 * notifyDataSetChanged rebuilds all pages. The column ID and type lists are stored but not read
 * here.
 */
package com.tallalia.webview.home.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @title: ViewPager适配器
 */
public class NewsPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> columnIds = new ArrayList<>();
    private ArrayList<String> columnTypes = new ArrayList<>();
    private FragmentManager fragmentManager;

    public NewsPagerAdapter(FragmentManager fm, List<Fragment> fragmentList,
                            ArrayList<String> titles, ArrayList<String> columnIds, ArrayList<String> columnTypes) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragmentList;
        this.titles = titles;
        this.columnIds = columnIds;
        this.columnTypes = columnTypes;
    }


    /**
     * Left empty, so the base class never removes or saves the state of pages that leave the
     * offscreen range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // no-op
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are always rebuilt on notifyDataSetChanged
        return -2;
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed in step with fragments, so the title list must be at least as long as
        // the fragment list.
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // An index past the end returns null instead of throwing.
        if (fragments != null && position < fragments.size()) {
            return fragments.get(position);
        }
        return null;
    }


}
