/*
 * Runs a two-tab search screen whose first tab lists subscription accounts and whose second lists
 * articles, each a fragment built with the "cid" from the launch bundle. A keyword comes from the
 * search button, the keyboard's search action, a history chip, or result 1101. It is trimmed and
 * handed to the subscription fragment's search; the article fragment is only flagged to reset, and
 * it loads when its tab is selected. Search history is kept newest-first in mCache under one key
 * and shown in a RecyclerView whose section is visible only while the list is non-empty.
 * initParams must set cid before initViews builds the fragments, and initHistoryList (run from
 * initData) must set searchHistory before any history is saved.
 */
package com.tallalia.webview.subscribe.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.NewsListBaseActivity;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.home.ui.adapter.NewsPagerAdapter;
import com.tallalia.webview.search.adapter.SearchHistoryAdapter;
import com.tallalia.webview.search.adapter.SearchTopicAdapter;
import com.tallalia.webview.search.bean.SearchHotBean;
import com.tallalia.webview.search.presenter.SearchPresenter;
import com.tallalia.webview.search.view.SearchView;
import com.tallalia.webview.subscribe.fragment.SearchArticleFragment;
import com.tallalia.webview.subscribe.fragment.SearchSubMoreFragment;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.SoftInputManager;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.ViewUtils;
import com.tallalia.webview.widget.TypefaceEditText;
import com.tallalia.webview.widget.ViewPagerSlide;
import com.tallalia.webview.widget.tabSlideLayout.TabSlideLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 订阅号搜索页面
 */

public class SubSearchNewsActivity extends NewsListBaseActivity implements SearchView, NewsListBaseActivity.PagingListener,
        TextView.OnEditorActionListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.sub_list)
    FrameLayout sub_list;
    @BindView(R.id.bt_search_searchbt)
    ImageView btSearchSearchbt;
    @BindView(R.id.et_search_keyword)
    TypefaceEditText etSearchKeyword;
    @BindView(R.id.bt_search_clearbt)
    ImageView btSearchClearbt;
    @BindView(R.id.recyclerview_history)
    RecyclerView recyclerview_history;
    @BindView(R.id.search_history_layout)
    RelativeLayout search_history_layout;
    @BindView(R.id.search_history_icon)
    ImageView search_history_icon;
    @BindView(R.id.search_history_title)
    TextView search_history_title;
    @BindView(R.id.right_del_btn)
    ImageView right_del_btn;
    @BindView(R.id.sub_vp)
     ViewPagerSlide viewPagerSlide;
    @BindView(R.id.sub_slide_layout)
     TabSlideLayout viewSlideBar;
    @BindView(R.id.content_init_progressbar)
    public MaterialProgressBar materialProgressBar;

    /**
     * Launch bundle; initData reads isPolitical from it without a null check, so the screen must
     * be started with extras.
     */
    private Bundle arguments = null;
    private SearchPresenter mPresenter = null;
    /**
     * Current search term; it starts empty, so saveSearchHistory does nothing until a search runs.
     * onPageSelected passes it to the article tab even when it is still empty.
     */
    private String keyword="";
    /**
     * Cleared at the start of every new search; its size becomes the paging offset in
     * onMyGetBootom.
     */
    public ArrayList<HashMap<String, String>> mData = new ArrayList<>();

    /**
     * Reset to 0 by every new search; onMyGetBootom moves it to the number of rows already held.
     */
    protected int offset = 0;
    private boolean isPolitical;
    private SoftInputManager keywordHelper;
    /**
     * The application object doubles as the theme holder; its themeGray and themeColor choose
     * textColor in initViews.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Accent colour used for the progress bar, the selected tab text, the tab indicator and the
     * edit-text cursor.
     */
    private int textColor;
    /**
     * Taken from the launch bundle and passed both to each fragment's arguments and to every
     * subscription search.
     */
    String cid;

    private SearchHistoryAdapter historyAdapter;
    private String historyCacheKey = "search_all_history";
    /**
     * Loaded from mCache in initHistoryList and handed to SearchHistoryAdapter as the same list
     * object. Edits here therefore show up in the chips after notifyDataSetChanged; index 0 is the
     * newest entry.
     */
    private List<String> searchHistory;
    /**
     * Cap enforced by saveSearchHistory: at 10 entries the last (oldest) one is dropped before the
     * new keyword goes in front.
     */
    private final int maxHistorySize = 10;
    /**
     * saveSearchHistory points this at the searchHistory list itself, so after the first save both
     * names refer to one list.
     */
    private List<String> historyList = new ArrayList<>();
    // 搜索历史列表是否收起
    private boolean isOpen = false;

    private SearchTopicAdapter topicAdapter;
    /**
     * Hot topics appended by loadHotSearchData; a second load adds to these rather than replacing
     * them.
     */
    private ArrayList<SearchHotBean.TopicListBean> topicList = new ArrayList<>();
    // 搜索热词列表
    private ArrayList<SearchHotBean.WordListBean> wordList = new ArrayList<>();
    private boolean firstLoad = true;

    SearchSubMoreFragment subMoreFragment;
    SearchArticleFragment articleFragment;

    /**
     * A null bundle leaves cid null, and null is then what the fragments and searches receive.
     */
    @Override
    protected void initParams(Bundle params) {
        arguments = params;
        if(arguments!=null){
            cid = arguments.getString("cid");

        }
    }

    @Override
    protected void initViews() {

        // themeGray 1 selects the grey colour and 0 parses themeColor, while any other value falls
        // back to the theme_color resource. Color.parseColor throws IllegalArgumentException if
        // themeColor is not a valid colour string.
        if (themeData.themeGray ==1) {
            textColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray ==0) {
            textColor = Color.parseColor(themeData.themeColor);
        } else {
            textColor = getResources().getColor(R.color.theme_color);
        }
        /*判断版本*/
        if (DeviceUtils.isLollipopOrAbove()) {
            // The translucent-status flag is added and then cleared, so it ends up off. The window
            // is then set to draw its own system bar backgrounds, which lets the status bar be
            // given a colour.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        /*设置 title*/
        setStatusBarThemeColor();

        /*设置进度条*/
        materialProgressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(textColor));

        viewSlideBar.setTextSelectColor(textColor);//选中颜色
        viewSlideBar.setTextUnselectColor(Color.BLACK);//未选中颜色
        viewSlideBar.setIndicatorColor(textColor);//指示器颜色
        viewSlideBar.setIndicatorWidth(20.0F);
        // The title order must match the fragment order at 175-176, and onPageSelected relies on
        // index 1 being the article tab.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("订阅号");
        titles.add("搜稿件");

        /*初始化fragment*/
        ArrayList<Fragment> fragments = new ArrayList<>();
                // Each fragment gets its own Bundle holding cid; a new Bundle is made at 171, so
                // the two fragments do not share one arguments object.
                subMoreFragment = new SearchSubMoreFragment();
        subMoreFragment.setActivity(this);
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        subMoreFragment.setArguments(bundle);
        articleFragment = new SearchArticleFragment();
        bundle = new Bundle();
        bundle.putString("cid", cid);
        articleFragment.setArguments(bundle);
        articleFragment.setActivity(this);
        fragments.add(subMoreFragment);
        fragments.add(articleFragment);
        String first = getResources().getString(R.string.isSubColumnIconColor);
        NewsPagerAdapter adapter = new NewsPagerAdapter(getSupportFragmentManager(), fragments, titles, null, null);
        viewPagerSlide.setAdapter(adapter);
        viewPagerSlide.addOnPageChangeListener(this);
        // Rebuilds the tabs for the pager and selects tab 0 both in the strip and in its
        // highlight.
        viewSlideBar.reset();
        viewSlideBar.setViewPager(viewPagerSlide, 0, titles,first);
        viewSlideBar.setCurrentTab(0);
        viewSlideBar.setTextSizeSame(true);
        viewSlideBar.updateTabSelection(0);

        ViewUtils.setCursorColor(etSearchKeyword, textColor);

        keywordHelper = SoftInputManager.from(etSearchKeyword);
        etSearchKeyword.setOnEditorActionListener(this);
        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button only while the field holds at least one character;
                // INVISIBLE keeps its space in the layout.
                int len = etSearchKeyword.getText().toString().length();
                btSearchClearbt.setVisibility(len==0?View.INVISIBLE:View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Toggles the soft keyboard for the keyword field as soon as the screen is built.
        keywordHelper.toggle();
    }

    /**
     * Moves the keyword to the front of the history, drops the oldest entry when already at 10,
     * removes duplicates, persists and refreshes. Example: [x, y] with keyword y gives [x], then
     * [y, x]. With 10 entries and a new keyword, the 10th is dropped, the keyword goes in front,
     * and the size stays 10. searchHistory must be non-null, so initHistoryList has to have run.
     */
    private void saveSearchHistory(){
        if(!StringUtils.isEmpty(keyword)){
            searchHistory.remove(keyword);
            //历史记录达到10条时,删除最旧的1条
            if(searchHistory.size() >= maxHistorySize){
                searchHistory.remove(searchHistory.size()-1);
            }
            // Aliasing, not a copy: the add and clear below change the same list the adapter
            // displays.
            historyList = searchHistory;
            historyList.add(0, keyword);
            //集合去重
            LinkedHashSet<String> set = new LinkedHashSet<>();
            // The set is filled before the clear because both names point to one list; clearing
            // first would leave nothing to copy back. LinkedHashSet keeps the first occurrence, so
            // the new keyword stays at index 0.
            set.addAll(searchHistory);
            historyList.clear();
            historyList.addAll(set);

            mCache.put(historyCacheKey,historyList);
            if(historyAdapter!=null){
                historyAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void initData() {



        super.initData();

        // arguments must be non-null here; a missing key yields false.
        isPolitical = arguments.getBoolean("isPolitical");

        // Runs before the hot-search request so searchHistory is already non-null when
        // loadHotSearchData reads its size.
        initHistoryList();

        mPresenter = new SearchPresenter(context, this);
        mPresenter.retryCount = 0;
        mPresenter.loadHotSearch();

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /*热门搜索*/
    @Override
    public void loadHotSearchData(SearchHotBean searchHotBean) {
        // A null result is replaced by one with empty lists, so the size checks below cannot hit
        // null lists.
        if(searchHotBean == null){
            searchHotBean = new SearchHotBean();
            searchHotBean.setWordList(new ArrayList<SearchHotBean.WordListBean>());
            searchHotBean.setTopicList(new ArrayList<SearchHotBean.TopicListBean>());
        }

        // The hot lists are appended when there is at least one topic or word, or when the history
        // is non-empty. Then the list helpers run.
        if((searchHotBean != null && (searchHotBean.getTopicList().size()>0 || searchHotBean.getWordList().size()>0)) || searchHistory.size() > 0){
            wordList.addAll(searchHotBean.getWordList());
            topicList.addAll(searchHotBean.getTopicList());

            initNonScrollingList();
            initTopicAdapter();
        }

    }

    @Override
    public void showError(String error) {
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), error);
    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void loadSearchData(ArrayList<HashMap<String, String>> result, boolean isPull) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1101 with RESULT_OK, data and a non-empty "keyword" extra triggers a
        // search. The field is filled with the keyword and the cursor placed at its end, the
        // subscription tab is searched, and the keyword is then saved to history.
        if (requestCode == 1101 && resultCode == RESULT_OK && data != null) {
            String resultKeyword = data.getStringExtra("keyword");
            if (!StringUtils.isEmpty(resultKeyword)) {
                offset = 0;
                mData.clear();
                keyword = resultKeyword;
                sub_list.setVisibility(View.VISIBLE);
                etSearchKeyword.setText(keyword);
                etSearchKeyword.setSelection(keyword.length());
                subMoreFragment.search(keyword,cid);
                saveSearchHistory();
            }
        }
    }


    /**
     * Sets up the history chips with a flexbox layout, loads the saved list, and wires the click
     * and delete callbacks.
     */
    private void initHistoryList(){
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(0);
        layoutManager.setJustifyContent(0);
        recyclerview_history.setLayoutManager(layoutManager);

        /*初始化历史记录列表*/
        List<String> history = (List<String>) mCache.getAsObject(historyCacheKey);
        // On first use nothing is cached under the key, so an empty list is used instead.
        if(history == null){
            history = new ArrayList<String>();
        }

        // This same object is given to the adapter and reused by saveSearchHistory and the delete
        // callbacks.
        searchHistory = history;
        updateHistoryVisibility();
        historyAdapter = new SearchHistoryAdapter(searchHistory,this);
        recyclerview_history.setAdapter(historyAdapter);
        historyAdapter.setOnHistoryClickListener(new SearchHistoryAdapter.OnHistoryClickListener() {
            // Tapping a chip runs the same search as the search button but leaves the history
            // order unchanged, because saveSearchHistory is not called.
            @Override
            public void onHistoryClick(View itemView, int position, String data) {
                Logger.d("search","搜索历史点击事件："+data);
                keyword = data;
                etSearchKeyword.setText(keyword);
                etSearchKeyword.setSelection(keyword.length());
                offset = 0;
                materialProgressBar.setVisibility(View.VISIBLE);
                sub_list.setVisibility(View.VISIBLE);
                subMoreFragment.setNeedClear(true);
                subMoreFragment.search(keyword,cid);
                viewSlideBar.setCurrentTab(0);
                if(articleFragment!=null){
                    articleFragment.setResetOnSearch(true);
                }
            }
        });

        historyAdapter.setOnHistoryDeleteListener(new SearchHistoryAdapter.OnHistoryDeleteListener() {
            @Override
            public void onHistoryDelete(View itemView, int position) {
                Logger.d("search","删除搜索历史："+position);
                // position comes from the adapter and must index the shared list. The shortened
                // list is then persisted, redrawn, and the section hidden if it became empty.
                searchHistory.remove(position);
                mCache.put(historyCacheKey,searchHistory);
                historyAdapter.notifyDataSetChanged();
                updateHistoryVisibility();

                if(searchHistory.size() == 0){
                    // Once the list is empty, the history view gets 15 dp of left padding,
                    // converted to pixels for the current screen density.
                    recyclerview_history.setPadding(DensityUtils.dip2px(context, 15.0F), 0, 0, 0);
                }
            }
        });
    }

    private void initNonScrollingList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

    }

    private void initTopicAdapter() {
        // The adapter's grey flag is true only when themeGray is exactly 1, matching the grey
        // branch in initViews.
        topicAdapter = new SearchTopicAdapter(topicList, this,themeData.themeGray==1);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.base_search);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Closes the screen.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_search;
    }

    @Override
    protected int getThemeRes() {
        return R.style.LivingTheme;
    }
    @Override
    protected boolean isFullScreen() {
        return false;

    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * All five bound click targets arrive here and are told apart by view id.
     */
    @OnClick({R.id.bt_search_clearbt, R.id.bt_search_searchbt, R.id.search_history_icon, R.id.search_history_title, R.id.right_del_btn})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bt_search_clearbt:
                // Hides the results and empties the field, but the keyword variable keeps its last
                // value for the article tab.
                sub_list.setVisibility(View.GONE);
                etSearchKeyword.setText(null);
                btSearchClearbt.setVisibility(View.INVISIBLE);

                historyAdapter.notifyDataSetChanged();
                updateHistoryVisibility();

                break;
            case R.id.bt_search_searchbt:
                // offset and mData are reset even when the keyword is then rejected as blank.
                offset = 0;
                mData.clear();
                keyword = etSearchKeyword.getText().toString().trim();
                // After trim only inner spaces can remain, so this catches an empty or all-space
                // keyword and stops with a toast.
                if (keyword.replaceAll(" ", "").equals("")) {
                    ToastUtils.show(context, "请输入关键字...");
                    break;
                }
                sub_list.setVisibility(View.VISIBLE);
                // History is saved before the search starts, so the keyword is recorded even if
                // the search fails.
                saveSearchHistory();
                materialProgressBar.setVisibility(View.VISIBLE);
                subMoreFragment.setNeedClear(true);
                subMoreFragment.search(keyword,cid);
                // Returns to the subscription tab and flags the article fragment to reset, so the
                // new keyword is loaded when that tab is selected.
                viewSlideBar.setCurrentTab(0);
                if(articleFragment!=null){
                    articleFragment.setResetOnSearch(true);
                }
                break;
            case R.id.search_history_icon:
            case R.id.search_history_title:
                // When isOpen is true the chips are shown with the expand-more icon, and otherwise
                // they are hidden with the expand-less icon. The flag is flipped after either
                // branch.
                if(isOpen){
                    //展开
                    recyclerview_history.setVisibility(View.VISIBLE);
                    search_history_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_more_black));
                }else{
                    //收起
                    recyclerview_history.setVisibility(View.GONE);
                    search_history_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_less_black));
                }
                isOpen = !isOpen;
                break;

            case R.id.right_del_btn:
                /*清除历史记录*/
                searchHistory.clear();
                sub_list.setVisibility(View.GONE);
                mCache.put(historyCacheKey,searchHistory);
                if(historyAdapter!=null){
                    historyAdapter.notifyDataSetChanged();
                }
                recyclerview_history.setPadding(DensityUtils.dip2px(context, 15.0F), 0, 0, 0);
                updateHistoryVisibility();

                break;
            default:
                break;
        }
    }

    /**
     * mPresenter is created in initData, which must have run before this point. Errors from the
     * statistics call are caught and printed so destruction still finishes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();

        try {
            if (StatisticsReporter.TrackState.restartPending) {
                StatisticsReporter.getInstance(readApp).resumeTiming("订阅搜索");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 显示|隐藏搜索历史
     */
    private void updateHistoryVisibility(){
        // Null-safe. The header and the chip list are shown or hidden together, based only on
        // whether any history exists.
        if(searchHistory != null && searchHistory.size() > 0){
            search_history_layout.setVisibility(View.VISIBLE);
            recyclerview_history.setVisibility(View.VISIBLE);
        }else{
            search_history_layout.setVisibility(View.GONE);
            recyclerview_history.setVisibility(View.GONE);
        }
    }

    /**
     * Only IME_ACTION_SEARCH is consumed, returning true even for a blank keyword; other actions
     * return false so the editor handles them. The base paging flags are reset and the keyboard
     * toggled before the keyword is checked.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            isFirst = true;
            offset = 0;
            mData.clear();
            keyword = etSearchKeyword.getText().toString().trim();
            keywordHelper.toggle();
            isHashMore = false;
            if (keyword.replaceAll(" ", "").equals("")) {
                ToastUtils.show(context, "请输入关键字...");

            } else {

                sub_list.setVisibility(View.VISIBLE);
                saveSearchHistory();
                materialProgressBar.setVisibility(View.VISIBLE);

                // Unlike the button path, both fragments are null-checked here before use.
                if(subMoreFragment!=null){
                    subMoreFragment.setNeedClear(true);
                    subMoreFragment.search(keyword,cid);
                    viewSlideBar.setCurrentTab(0);
                }
                if(articleFragment!=null){
                    articleFragment.setResetOnSearch(true);
                }
            }
            return true;
        }

        return false;
    }


    /**
     * Loads the next page only while isHashMore is set. The offset becomes the number of rows
     * already held; for example, with 20 rows in mData the next request starts at 20.
     */
    @Override
    public void onMyGetBootom() {
        // 上拉加载
        if(isHashMore){
            offset = mData.size();
            subMoreFragment.search(keyword,cid);
        }

    }

    @Override
    public void onMyRefresh() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Position 1 is the article fragment, as set by the order at 175-176. Each time that tab is
     * selected, the fragment's page index goes back to 0 and it searches the current keyword
     * without cid.
     */
    @Override
    public void onPageSelected(int position) {
      if(position==1){
          articleFragment.pendingLoad = true;
          articleFragment.pageIndex = 0;
        articleFragment.search(keyword);
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Ends the statistics timing for the current column each time the screen comes to the
        // front.
        StatisticsReporter.getInstance(readApp).endTiming(true, StatisticsReporter.currentColumn);
    }
}
