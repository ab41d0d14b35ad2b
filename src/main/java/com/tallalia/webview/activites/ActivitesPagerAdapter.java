/*
 * Feeds a pager from a caller-supplied list of fragments and a parallel list of titles, using a
 * state-saving fragment adapter. The count and item lookups tolerate a null fragment list,
 * reporting zero pages and a null item, but the title lookup indexes the titles list directly. So
 * titles needs at least as many entries as fragments.
 */
package com.tallalia.webview.activites;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivitesPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<String> titles=new ArrayList<>();
    private FragmentManager fragmentManager;
    /**
     * Both lists are stored by reference, not copied, so later changes the caller makes to them
     * show up here once the pager is told its data changed.
     */
    public ActivitesPagerAdapter(FragmentManager fm, List<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
    @Override
    public CharSequence getPageTitle(int position){
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // An out-of-range position yields null instead of throwing: with 3 fragments, position 3
        // returns null.
        if (fragments != null && position < fragments.size()) {
            return fragments.get(position);
        } else {
            return null;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept; nothing is destroyed here
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are always rebuilt on data change
        return -2;
    }
}
