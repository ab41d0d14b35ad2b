/*
 * Shows a political-news screen whose tabs are built from the column list fetched for the column
 * id in this fragment's arguments. initViews creates the shared fragments and titles lists and
 * then starts the request. On success, showTabs keeps the visible columns and looks for the first
 * one styled "新闻" and the first styled "政情". If both exist, it shows two tabs: a
 * HomePoliticalFragment and a NewsColumnListFragment. Otherwise it shows a single
 * HomePoliticalFragment page with the tab strip hidden. onDestroy cancels the pending request.
 */
package com.tallalia.webview.home.ui.political;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.tallalia.webview.R;
import com.tallalia.webview.base.FooterListFragment;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnListFragment;
import com.tallalia.webview.welcome.beans.ColumnsResponse;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Pull-to-refresh and bottom loading are switched off, and the lazy-visibility hooks do nothing,
 * so the one column request started from initViews is the only load.
 */
public class HomePoliticalTabFragment extends FooterListFragment  {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Parallel to titles. Page i shows fragments.get(i) under titles.get(i), and TabPagerAdapter
     * reads these same list objects.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;
    private String parentColumnName;
    Context context;
    /**
     * Read from the "thisAttID" argument and sent as a string to getSignedRequest.
     */
    private int attId;
    @BindView(R.id.political_line_view)
    View politicalLineView;

    /**
     * Filled with what getSignedRequest returns; onDestroy cancels only element 0.
     */
    private Call[] columnCalls;


    /**
     * onError and onStart are empty. After a failure no page is added and the ViewPager keeps no
     * adapter.
     */
    private void loadColumns() {

        columnCalls= RequestManager.getInstance().getSignedRequest(attId+"",  "", new RequestCallback<String>() {
            @Override
            public void onError(String s) {


            }

            @Override
            public void onSuccess(String str) {
                // showTabs reads response.columns directly, so a parse result without a column
                // list is not handled here.
                ColumnsResponse response = ColumnsResponse.objectFromData(str);
                showTabs(response);
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void showTabs(ColumnsResponse response) {
        ArrayList<NewColumn> showColumns = new ArrayList<>();
        // Only columns with isHide == 0 can become tabs, and the positions found below index into
        // this filtered list, not into response.columns.
        for (int i = 0; i < response.columns.size(); i++) {
            if (response.columns.get(i).isHide == 0) {
                showColumns.add(response.columns.get(i));
            }
        }

        boolean hasNewsFragment = false;
        int newsPosition = 0;
        // The break keeps the first match. For example, styles [政情, 新闻, 新闻] give newsPosition 1.
        for (int i = 0; i < showColumns.size(); i++) {
            if(showColumns.get(i).columnStyle.equals("新闻")){
                hasNewsFragment = true;
                newsPosition = i;
                break;
            }
        }

        boolean hasPoliticFragment = false;
        int politicPosiotn=0;
        for (int i = 0; i < showColumns.size(); i++) {
            if(showColumns.get(i).columnStyle.equals("政情")){
                hasPoliticFragment = true;
                politicPosiotn = i;
                break;
            }
        }
        // If either style is missing, the single page reuses this fragment's own id and name
        // rather than a column from the response.
        if(!hasNewsFragment || !hasPoliticFragment){
            Fragment fragment;
            fragment = new HomePoliticalFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("thisAttID", attId);
            bundle.putString("theParentColumnName",parentColumnName);
            fragment.setArguments(bundle);
            fragments.add(fragment);

            titles.add(parentColumnName);

            TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), context, fragments, titles);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // With only one page the tab strip and divider line are hidden.
            tabLayout.setVisibility(View.GONE);
            politicalLineView.setVisibility(View.GONE);
        }else{
            Fragment fragment = new HomePoliticalFragment();
            Bundle bundle = new Bundle();
            // The politics tab is driven by the matched column's id and name, not by attId.
            bundle.putInt("thisAttID", showColumns.get(politicPosiotn).columnID);
            bundle.putString("theParentColumnName",showColumns.get(politicPosiotn).columnName);
            fragment.setArguments(bundle);
            fragments.add(fragment);

            Fragment fragment2 = new NewsColumnListFragment();
            // The same Bundle is reused, so it still holds the politics column's thisAttID and
            // theParentColumnName when handed to the news fragment.
            bundle.putBoolean("searchbar", false);
            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(showColumns.get(newsPosition)));
            fragment2.setArguments(bundle);
            fragments.add(fragment2);
            // Titles are added in the same order as fragments, so position 0 is politics and
            // position 1 is news.
            titles.add(showColumns.get(politicPosiotn).columnName);
            titles.add(showColumns.get(newsPosition).columnName);

            TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), context, fragments, titles);
            viewPager.setAdapter(pagerAdapter);

            tabLayout.setupWithViewPager(viewPager);

            // A null tab returns from showTabs at once, which skips the listener and leaves the
            // strip and line at their previous visibility.
            for (int j=0; j<tabLayout.getTabCount(); j++){
                TabLayout.Tab tab = tabLayout.getTabAt(j);
                if (tab == null)
                    return;
                tab.setCustomView(pagerAdapter.createTabView(j));
            }

            // Recolours the custom tab text on each selection change. If a tab has no custom view,
            // custom_tab_layout_text is inflated first so findViewById has a target.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // 重复选中
                }
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // 选中
                    if (tab.getCustomView() == null) {
                        tab.setCustomView(R.layout.custom_tab_layout_text);
                    }
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.custom_tab_text);
                    textView.setTextColor(getResources().getColor(R.color.toolbar_news_selected_font_bg1));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // 未选中
                    if (tab.getCustomView() == null) {
                        tab.setCustomView(R.layout.custom_tab_layout_text);
                    }
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.custom_tab_text);
                    textView.setTextColor(getResources().getColor(R.color.toolbar_news_nomal_font_bg1));
                }
            });

            tabLayout.setVisibility(View.VISIBLE);
            politicalLineView.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return false;
    }

    /**
     * Reads the same two keys that showTabs and LocalPoliticalDetailActivity write into
     * HomePoliticalFragment arguments.
     */
    @Override
    protected void handleArguments(Bundle args) {
        attId = args.getInt("thisAttID");
        parentColumnName = args.getString("theParentColumnName");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.political_tab_fragment;
    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    protected void onVisibleLazy() {

    }

    @Override
    protected void onInvisibleLazy() {

    }

    @Override
    protected void initViews() {
        // The lists must exist before loadColumns, because the success callback appends to them.
        context =  getContext();

        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        loadColumns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a late response from building tabs on a destroyed fragment. Nulling the
        // array makes a repeated call a no-op.
        if(columnCalls!=null && columnCalls.length>0) {
            columnCalls[0].cancel();
            columnCalls = null;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Holds the fragment's own lists by reference rather than copies.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        private Context context;
        private ArrayList<Fragment> fragments;
        private ArrayList<String> titles;

        public TabPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments, ArrayList<String> titles) {
            super(fm);
            this.context = context;
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // The count comes from titles, so getItem stays in range only while fragments is at
            // least as long as titles.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Position 0 gets the selected colour and every other position the normal colour. After
         * that, the selection listener keeps the colours up to date.
         */
        public View createTabView(int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_text, null);
            TextView textView = (TextView) view.findViewById(R.id.custom_tab_text);
            textView.setText(getPageTitle(position));
            if (position == 0) {
                textView.setTextColor(getResources().getColor(R.color.toolbar_news_selected_font_bg1));
            } else {
                textView.setTextColor(getResources().getColor(R.color.toolbar_news_nomal_font_bg1));
            }
            return view;
        }

    }

}
