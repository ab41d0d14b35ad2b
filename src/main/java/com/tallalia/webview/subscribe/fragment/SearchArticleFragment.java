/*
 * Shows keyword search results for articles in one subscription column as a paged list, and opens
 * the tapped article. search() asks a SearchPresenter2 for results, passing the column id from the
 * "cid" argument, a page offset, and whether the isSearchPaper string resource is "1". The
 * presenter answers through the SearchView callbacks loadSearchData, showLoading and hideLoading.
 * The pendingLoad flag marks a first-page request: while it is set, the loading mask is shown and
 * the returned rows replace the list instead of extending it. Reaching the bottom requests the
 * next page, using the current row count as the offset. initViews must run before search, because
 * search and loadSearchData use the adapter that initViews creates.
 */
package com.tallalia.webview.subscribe.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.search.presenter.SearchPresenter2;
import com.tallalia.webview.search.view.SearchView;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.base.FooterListFragment;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.search.adapter.SearchNewsAdapter;
import com.tallalia.webview.search.bean.SearchHotBean;
import com.tallalia.webview.subscribe.ui.SubSearchNewsActivity;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Serves both as the list callback for bottom loading and as the view the presenter reports to, so
 * one instance holds the list state that both sides update.
 */
public class SearchArticleFragment extends FooterListFragment implements FooterListFragment.ListCallback,SearchView {
    @BindView(R.id.lv_search_searchresult)
    ListViewOfNews lvSearchSearchresult;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_search_loading_mask)
    LinearLayout llSearchLoadingMask;
    @BindView(R.id.search_loading_mask_pb)
    MaterialProgressBar searchLoadingPb;

    //主题色(theme color)
    private int themeColor;
    /**
     * The application context is cast to ThemeData, and its themeGray and themeColor fields choose
     * the loading colours used below.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    private SearchPresenter2 presenter=null;
    /**
     * Accumulated result rows, handed to the adapter in initAdapter and again through updateData.
     * Their count is also the offset for the next page in onMyGetBootom.
     */
    public  ArrayList<HashMap<String,String>> searchResults=new ArrayList<>();
    /**
     * Offset sent with each request. It can be set from outside through setPageIndex, is reset to
     * 0 by onMyRefresh, and is set to the row count before each bottom load.
     */
    public int pageIndex=0;
    private SearchNewsAdapter newsAdapter;

    String columnId;
    SubSearchNewsActivity searchActivity;
    /**
     * One-shot flag: the next search() clears the current rows and then turns this off again.
     */
    boolean resetOnSearch;
    String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_article;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return true;
    }

    protected void initAdapter() {
        newsAdapter = new SearchNewsAdapter(context, searchResults, false);
        lvSearchSearchresult.setAdapter(newsAdapter);
    }

    /**
     * Sends a request only when the list is empty. A new keyword therefore replaces shown results
     * only after setResetOnSearch(true); otherwise, with rows present, the call does nothing. The
     * presenter is created here if initViews has not made one yet.
     */
    public void search(String word){
        if (resetOnSearch){
            searchResults.clear();
            // Notifies the adapter so the list stops showing the cleared rows before the new reply
            // arrives.
            newsAdapter.notifyDataSetChanged();
            resetOnSearch=false;
            if (searchActivity!=null) {
                // The activity's progress bar stays visible until loadSearchData hides it.
                searchActivity.materialProgressBar.setVisibility(View.VISIBLE);
            }
        }
        if (searchResults.size()<=0) {
            // Marks this as a first-page request, so loadSearchData replaces rather than appends
            // and showLoading shows the mask.
            pendingLoad = true;
            keyword = word;
            if (presenter == null) {
                presenter = new SearchPresenter2(context, SearchArticleFragment.this);
                presenter.retryCount = 0;
            }
            presenter.search(word, columnId, pageIndex, ReaderApplication.getInstace().getResources().getString(R.string.isSearchPaper).equals("1")
                    , "订阅");
        }
    }

    public void setActivity(SubSearchNewsActivity activity) {
        searchActivity = activity;
    }

    public void setResetOnSearch(boolean resetOnSearch) {
        this.resetOnSearch = resetOnSearch;
    }

    public void setPageIndex(int pageIndex){
        this.pageIndex=pageIndex;
    }

    @Override
    public void loadSearchData(ArrayList<HashMap<String, String>> results, boolean isAll) {
        enabled=isAll;
        if (pendingLoad){
            searchResults.clear();
        }
        if (results.size()>0){
            searchResults.addAll(results);
            newsAdapter.updateData(searchResults,keyword);
            tvNoData.setVisibility(View.GONE);
        }else {
            // The no-data text is shown only when a first page comes back empty, never for an
            // empty later page.
            if (pendingLoad) {
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
        if (pendingLoad) {
            pendingLoad = false;
        }
        // Ends the list's loading state on every reply, including empty ones. The footer is
        // updated only when rows arrived.
        lvSearchSearchresult.onLoadComplete();
        if (results.size()>0) {
            setLoadingFooter(isAll);
        }
        if (searchActivity!=null) {
            searchActivity.materialProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    public void onMyRefresh() {
        // Only resets the offset and sends no request; pull-to-refresh is turned off by
        // isRefreshEnabled.
        pageIndex=0;
    }

    @Override
    public void onMyGetBootom() {
        // Uses the number of rows already held as the offset, so 20 rows gives pageIndex 20.
        // pendingLoad stays false, so the reply is appended. presenter must exist, which holds
        // once initViews has run.
        if (enabled){
            pageIndex=searchResults.size();
            presenter.search(keyword,columnId,pageIndex,getResources().getString(R.string.isSearchPaper).equals("1")
                    ,"订阅");
        }
    }

    @Override
    protected void onVisibleLazy() {

    }

    @Override
    protected void onInvisibleLazy() {

    }

    /**
     * Picks the screen to open from the tapped row's articleType string.
     */
    private class SearchItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // 点击条目后进入相对应的文章
            HashMap<String, String> pcard = searchResults.get(position - 1);
            // pcard is the row at position - 1, so list position 1 opens the first stored result.
            Logger.d(tag, tag + "-onClick: " + pcard.toString());
            String articleType = MapUtils.getString(pcard, "articleType");
            // columnID is read as an int through MapUtils and passed to the column-aware openers
            // below.
            int columnid = MapUtils.getInt(pcard,
                    "columnID");
            // Types are string codes; 0 and 7 both open news detail, 4 and 8 both open link
            // detail with the code passed on, and an unmatched code does nothing.
            if (articleType.equalsIgnoreCase("0")) {
                NavigationHelper.openNewsDetailWithColumn(context, pcard, columnid);
            } else if (articleType.equalsIgnoreCase("2")) {
                NavigationHelper.openNewsDetailFromMap( context,
                        pcard);
            } else if (articleType.equalsIgnoreCase("1")) {
                NavigationHelper.openImageViewFromMap( context, pcard,
                        columnid);
            } else if (articleType.equalsIgnoreCase("3")) {
                NavigationHelper.openSpecialNewsFromMap( context, pcard);
            } else if (articleType.equalsIgnoreCase("4")) {
                NavigationHelper.openLinkFromMap( context, pcard,
                        articleType);
            } else if (articleType.equalsIgnoreCase("6")) {
                NavigationHelper.openLivingFromMap( context, pcard);
            } else if (articleType.equals("7")) {
                NavigationHelper.openNewsDetailWithColumn(context, pcard, columnid);
            } else if (articleType.equals("8")) {
                NavigationHelper.openLinkFromMap( context, pcard,
                        articleType);
            } else if (articleType.equals("99")) {
                NavigationHelper.openEpaperDetail( context, pcard);
            } else if (articleType.equals("21")) {
                NavigationHelper.openSmallVideo( context, pcard);
            } else if (articleType.equals("22")) {// 音频
                Intent intent = new Intent(context, AudioDialogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLinkInto", true);
                // Concatenation turns a missing columnID into the text "null".
                bundle.putString("columnID", pcard.get("columnID") + "");
                // fileID is parsed as an int; a missing or non-numeric value makes
                // Integer.parseInt throw here.
                bundle.putInt("playingID", Integer.parseInt(pcard.get("fileID")));
                bundle.putBoolean("showLoading", true);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (articleType.equals("20")) {// 活动
                String ActiveListType = pcard.get("activeListType");
                int activeType;
                // activeListType falls back to -1 when it is missing or blank; a non-numeric value
                // throws from Integer.valueOf.
                if (ActiveListType != null && !StringUtils.isBlank(ActiveListType)) {
                    activeType = Integer.valueOf(ActiveListType);
                } else {
                    activeType = -1;
                }
                NavigationHelper.openActivitesDetail( context, activeType,
                        pcard.get("linkID"), "2", pcard.get("columnName"), pcard.get("sharePic"));
            }
        }
    }

    @Override
    protected void initViews() {
        // themeGray 1 uses the grey colour, 0 parses a non-blank theme.themeColor, anything else
        // uses the default theme colour.
        if (theme.themeGray == 1){
            themeColor = getResources().getColor(R.color.one_key_grey);
        }else if (theme.themeGray == 0 && !StringUtils.isBlank(theme.themeColor)){
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // Created here with retryCount 0; search() reuses this instance and only builds one itself
        // when it is still null.
        presenter = new SearchPresenter2(context, SearchArticleFragment.this);
        presenter.retryCount = 0;
        lvSearchSearchresult.setLoadingColor(themeColor);
        // Registers this fragment as the list callback, so reaching the bottom calls
        // onMyGetBootom.
        bindList(lvSearchSearchresult,this);
        initAdapter();
        lvSearchSearchresult.setOnItemClickListener(new SearchItemClickListener());
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (arguments != null) {
            // cid defaults to "0" when the key is absent; with no arguments at all, columnId stays
            // null.
            columnId = arguments.getString("cid","0");
        }
    }

    @Override
    public void showLoading() {
        if (pendingLoad){
            llSearchLoadingMask.setVisibility(View.VISIBLE);
            if (theme!=null&&theme.themeGray == 1){
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources()
                        .getColor(R.color.one_key_grey)));
            }else if (theme!=null&&theme.themeGray == 0 && !StringUtils.isBlank(theme.themeColor)){
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(theme.themeColor)));
            } else {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources()
                        .getColor(R.color.theme_color)));
            }
        }
    }

    @Override
    public void hideLoading() {
        // Paging loads leave the mask untouched, because pendingLoad is false for them.
        if (pendingLoad){
            llSearchLoadingMask.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String info) {

    }

    @Override
    public void loadHotSearchData(SearchHotBean hotBean) {

    }
}
