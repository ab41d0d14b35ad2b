/*
 * Runs a news search screen: before any search it shows saved search history, hot words and topics
 * inside a scroll view, and after a search it hides that view and shows paged results. Each search
 * starts by resetting the paging state and calling SearchPresenter.search; the presenter then
 * reports back through the SearchView callbacks showLoading, hideLoading, loadHotSearchData,
 * loadSearchData and showError. Results build up in the shared mData list, which the result
 * adapter also holds, and offset is its size when the next page is requested. History is a list of
 * up to ten keywords, newest first, stored in mCache under historyKey and changed in place so the
 * history adapter sees each change.
 */
package com.tallalia.webview.search.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.search.adapter.HotWordAdapter;
import com.tallalia.webview.search.adapter.SearchHistoryAdapter;
import com.tallalia.webview.search.adapter.SearchResultAdapter;
import com.tallalia.webview.search.adapter.SearchTopicAdapter;
import com.tallalia.webview.search.bean.SearchHotBean;
import com.tallalia.webview.search.presenter.SearchPresenter;
import com.tallalia.webview.search.view.SearchView;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.SoftInputManager;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.ViewUtils;
import com.tallalia.webview.widget.FooterView;
import com.tallalia.webview.widget.TypefaceEditText;
import com.youth.banner.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SearchNewsActivity extends BaseActivity implements SearchView, TextView.OnEditorActionListener {
    @BindView(R.id.bt_search_clearbt)
    ImageView btSearchClearbt;
    @BindView(R.id.bt_search_searchbt)
    ImageView btSearchSearchbt;
    @BindView(R.id.et_search_keyword)
    TypefaceEditText etSearchKeyword;
    @BindView(R.id.ll_search_loading_mask)
    LinearLayout llSearchLoadingMask;
    @BindView(R.id.lv_search_searchresult)
    XRecyclerView lvSearchSearchresult;
    @BindView(R.id.search_loading_mask_pb)
    MaterialProgressBar searchLoadingPb;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.history_splite_line)
    View history_splite_line;
    @BindView(R.id.recyclerview_history)
    RecyclerView recyclerview_history;
    @BindView(R.id.search_history_layout)
    RelativeLayout search_history_layout;
    @BindView(R.id.right_del_btn)
    ImageView right_del_btn;
    @BindView(R.id.search_history_icon)
    ImageView search_history_icon;
    @BindView(R.id.search_history_title)
    TextView search_history_title;
    @BindView(R.id.top_title_layout)
    LinearLayout top_title_layout;
    @BindView(R.id.topic_recyclerview)
    RecyclerView topic_recyclerview;
    @BindView(R.id.topic_more_tv)
    TextView topic_more_tv;
    @BindView(R.id.topic_blank_line)
    View topic_blank_line;
    @BindView(R.id.hot_title_layout)
    LinearLayout hot_title_layout;
    @BindView(R.id.hot_recyclerview)
    RecyclerView hot_recyclerview;
    @BindView(R.id.hot_more_tv)
    TextView hot_more_tv;
    @BindView(R.id.hot_splite_line)
    View hot_splite_line;
    @BindView(R.id.hot_blank_line)
    View hot_blank_line;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    /**
     * Read from the launch bundle in initViews before initSearchResults, because the result
     * adapter is built with it; initData also passes it to the presenter.
     */
    private boolean fromEaperSearch;
    private String searchKeyword;
    private SearchResultAdapter searchResultAdapter;
    private SoftInputManager inputHelper;
    private int accentColor;
    /**
     * Taken from the "isPolitical" entry of the launch bundle in initData.
     */
    private boolean politicalSearch;

    private Bundle arguments = null;
    private SearchPresenter searchPresenter = null;
    /**
     * Accumulated result rows for the current keyword; the result adapter is built on this same
     * list, so it is cleared and appended to in place rather than replaced.
     */
    public ArrayList<HashMap<String, String>> mData = new ArrayList<>();
    /**
     * Start position of the next page request; reset to 0 for a new keyword and set to
     * mData.size() when more is loaded.
     */
    protected int offset = 0;

    /**
     * The application context cast to ThemeData; its themeGray and themeColor choose every accent
     * color on this screen.
     */
    private ThemeData themeData65 = ((ThemeData) ReaderApplication.applicationContext);
    /**
     * Cache key under which the history list is read and written through mCache.
     */
    private String historyKey = "search_all_history";
    private List<String> searchHistory;
    private SearchHistoryAdapter historyAdapter;
    private final int maxHistorySize = 10;
    /**
     * Working reference for saveSearchHistory; once that runs it points at the same list object as
     * searchHistory.
     */
    private List<String> uniqueHistory = new ArrayList<>();
    private SearchTopicAdapter topicAdapter;
    /**
     * Tracks whether the history chips are hidden by a tap on the history icon or title.
     */
    private boolean historyCollapsed = false;
    private HotWordAdapter hotWordAdapter;

    /**
     * Moves the current keyword to the front of the history and persists it. Because uniqueHistory
     * is the same list as searchHistory, the keyword is inserted at index 0, the set captures the
     * entries in order keeping only the first of each, and the list is then cleared and refilled
     * from the set. For example [a, b, c] with keyword b becomes [b, a, b, c], then the set {b, a,
     * c}, so the stored list is [b, a, c]. An empty keyword changes nothing, and any exception is
     * only printed.
     */
    private void saveSearchHistory() {
        if (!StringUtils.isEmpty(searchKeyword)) {
            try {
                // The oldest entry is dropped before inserting, so the list never passes
                // maxHistorySize. A keyword already in the list drops nothing, because
                // de-duplication below removes its old copy.
                if (searchHistory.size() >= maxHistorySize && !searchHistory.contains(searchKeyword)) {
                    searchHistory.remove(searchHistory.size() - 1);
                }
                uniqueHistory = searchHistory;
                if (null == uniqueHistory)
                    uniqueHistory = new ArrayList<>();
                if (uniqueHistory.size() == 0)
                    uniqueHistory.add(searchKeyword);
                else
                    uniqueHistory.add(0, searchKeyword);
                // The set must be filled before the clear below, since both names refer to one
                // list and clearing would otherwise lose the entries.
                LinkedHashSet<String> set = new LinkedHashSet<>();
                if (null != searchHistory && searchHistory.size() > 0) {
                    set.addAll(searchHistory);
                }
                uniqueHistory.clear();
                if (set.size() > 0) {
                    uniqueHistory.addAll(set);
                }
                mCache.putList(historyKey, uniqueHistory);
                if (null != historyAdapter)
                    historyAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the history header, chips and divider together only when at least one keyword is
     * saved; an empty or null list hides all three.
     */
    private void updateHistoryVisibility() {
        if (null != searchHistory && searchHistory.size() > 0) {
            search_history_layout.setVisibility(View.VISIBLE);
            recyclerview_history.setVisibility(View.VISIBLE);
            history_splite_line.setVisibility(View.VISIBLE);
        } else {
            search_history_layout.setVisibility(View.GONE);
            recyclerview_history.setVisibility(View.GONE);
            history_splite_line.setVisibility(View.GONE);
        }
    }

    /**
     * Loads saved history from mCache, falling back to an empty list so later calls never see
     * null, and wires the chip adapter to that same list object. A tap reruns the search for that
     * keyword, and a delete removes one entry and persists the shortened list.
     */
    private void initHistory() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setJustifyContent(0);
        recyclerview_history.setLayoutManager(flexboxLayoutManager);
        searchHistory = mCache.getList(historyKey);
        if (null == searchHistory)
            searchHistory = new ArrayList<>();
        updateHistoryVisibility();
        historyAdapter = new SearchHistoryAdapter(searchHistory, this);
        recyclerview_history.setAdapter(historyAdapter);
        historyAdapter.setOnHistoryClickListener(new SearchHistoryAdapter.OnHistoryClickListener() {
            @Override
            public void onHistoryClick(View view, int position, String value) {
                Logger.info("search", "搜索历史点击事件：" + value);
                scrollview.setVisibility(View.GONE);
                if (null != inputHelper)
                    inputHelper.hideSoftInput();
                searchKeyword = value;
                etSearchKeyword.setText(searchKeyword);
                etSearchKeyword.setSelection(searchKeyword.length());
                // The tapped keyword is searched as a new query, so the first-page flags and the
                // offset are reset; it is not written back to history.
                isFirstLoad = true;
                offset = 0;
                searchPresenter.search(searchKeyword, offset, getResources().getString(R.string.isSearchPaper).equals("1"), "");
            }
        });
        historyAdapter.setOnHistoryDeleteListener(new SearchHistoryAdapter.OnHistoryDeleteListener() {
            @Override
            public void onHistoryDelete(View view, int position) {
                Logger.info("search", "删除搜索历史：" + position);
                // Removal happens on the list the adapter holds, so notifyDataSetChanged is enough
                // to refresh the chips.
                searchHistory.remove(position);
                mCache.putList(historyKey, searchHistory);
                historyAdapter.notifyDataSetChanged();
                // Once the last entry is gone, the left padding is set to 15 dp, as the clear-all
                // button also does.
                if (searchHistory.size() == 0)
                    recyclerview_history.setPadding(DensityUtils.dip2px(context, 15), 0, 0, 0);
            }
        });
    }

    /**
     * Drives the loading mask and the no-data text for the first page only. In the code shown,
     * only the keyboard search action, the search button and a history tap set it back to true.
     */
    private boolean isFirstLoad = true;
    /**
     * Lets the first scroll of the suggestion view hide the keyboard once and ignore later
     * scrolls.
     */
    private boolean firstScroll = true;
    /**
     * Skips the delayed keyboard hide on the first onResume; later resumes, such as returning from
     * a detail screen, perform it.
     */
    private boolean isFirstResume2 = true;
    private ArrayList<SearchHotBean.TopicListBean> topicList = new ArrayList<>();
    private ArrayList<SearchHotBean.WordListBean> hotWordList = new ArrayList<>();

    /**
     * Builds the hot word list inside the scroll view, using a layout manager that cannot scroll
     * vertically so that the outer ScrollView handles scrolling. It is called again on each
     * loadHotSearchData, which creates a new adapter and resets visibility from the current
     * hotWordList.
     */
    private void initHotWords() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        hot_recyclerview.setLayoutManager(layoutManager);
        hotWordAdapter = new HotWordAdapter(hotWordList, this, false, themeData65.themeGray == 1);
        hot_recyclerview.setAdapter(hotWordAdapter);
        hotWordAdapter.setOnWordClickListener(new HotWordAdapter.OnWordClickListener() {
            @Override
            public void onWordClick(int position, SearchHotBean.WordListBean item, boolean shared) {
                // A hot word tap starts a fresh search: results are emptied so the new keyword's
                // pages start from nothing, and the keyword is saved to history after the request
                // is issued.
                scrollview.setVisibility(View.GONE);
                offset = 0;
                mData.clear();
                if (null != searchResultAdapter) {
                    searchResultAdapter.notifyDataSetChanged();
                }
                searchKeyword = item.getTitle();
                etSearchKeyword.setText(searchKeyword);
                etSearchKeyword.setSelection(searchKeyword.length());
                searchPresenter.search(searchKeyword, offset, getResources().getString(R.string.isSearchPaper).equals("1"), "");
                saveSearchHistory();
                if (null != inputHelper)
                    inputHelper.hideSoftInput();
            }
        });
        // The title, list and divider of the hot word section are shown only when at least one hot
        // word was loaded.
        hot_title_layout.setVisibility(hotWordList.size() > 0 ? View.VISIBLE : View.GONE);
        hot_recyclerview.setVisibility(hotWordList.size() > 0 ? View.VISIBLE : View.GONE);
        hot_splite_line.setVisibility(hotWordList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Lays topics out in a two-column grid and hides the topic title and grid when there are no
     * topics; the adapter is given the soft input manager.
     */
    private void initTopics() {
        topic_recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        topicAdapter = new SearchTopicAdapter(topicList, this, themeData65.themeGray == 1);
        topic_recyclerview.setAdapter(topicAdapter);
        topicAdapter.setItemListener(inputHelper);
        top_title_layout.setVisibility(topicList.size() > 0 ? View.VISIBLE : View.GONE);
        topic_recyclerview.setVisibility(topicList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Creates the result adapter over mData, routes item taps by article type and sets up the list
     * footer and load-more paging. It must run after accentColor is set, since the loading color
     * and footer use it.
     */
    protected void initSearchResults() {
        searchResultAdapter = new SearchResultAdapter(this, mData, fromEaperSearch);
        lvSearchSearchresult.setAdapter(searchResultAdapter);
        searchResultAdapter.setOnItemClickListener(new SearchResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (null != inputHelper)
                    inputHelper.hideSoftInput();
                // The tapped row's map is changed in place: columnFullName and columnFullColumn
                // are copied from columnName before it is passed to the detail screens and the
                // statistics call.
                HashMap<String, String> map = mData.get(position);
                Logger.debug(activityName, activityName + "-onClick: " + map.toString());
                String type = MapUtils.getString(map, "articleType");
                int id = MapUtils.getInt(map, "columnID");
                map.put("columnFullName", MapUtils.getString(map, "columnName"));
                map.put("columnFullColumn", MapUtils.getString(map, "columnName"));

                LogUtils.d("Search:" + map.toString());
                // Reports the click with linkID in place of columnID when columnID is 0, and with
                // columnFullColumn when columnName is blank.
                StatisticsReporter.getInstance(readApp).trackNewsListClick(false, MapUtils.getString(map, "fileID"), MapUtils.getInt(map, "columnID") == 0 ? MapUtils.getString(map, "linkID") : MapUtils.getString(map, "columnID"), StringUtils.isBlank(MapUtils.getString(map, "columnName")) ? MapUtils.getString(map, "columnFullColumn") : MapUtils.getString(map, "columnName"), MapUtils.getString(map, "title"));
                // Open the detail screen matching the article type
                if (type.equalsIgnoreCase("0")) {
                    NavigationHelper.openNewsDetailWithColumn(context, map, id);
                } else if (type.equalsIgnoreCase("2")) {
                    NavigationHelper.openLinkDetail(context, map, "4");
                } else if (type.equalsIgnoreCase("1")) {
                    NavigationHelper.openSpecialNewsFromMap(context, map);
                } else if (type.equalsIgnoreCase("3")) {

                    NavigationHelper.openLivingFromMap(context, map);

                } else if (type.equalsIgnoreCase("4")) {
                    NavigationHelper.openImageViewFromMap(context, map, id);
                } else if (type.equalsIgnoreCase("6")) {
                    NavigationHelper.openLinkFromMap(context, map, type);
                } else if (type.equals("7")) {
                    NavigationHelper.openNewsDetailWithColumn(context, map, id);
                } else if (type.equals("8")) {
                    NavigationHelper.openImageViewFromMap(context, map, id);
                } else if (type.equals("99")) {
                    NavigationHelper.openLinkFromMap(context, map, type);
                } else if (type.equals("21")) {
                    NavigationHelper.openSmallVideo(context, map);
                } else if (type.equals("22")) {

                    // The audio case opens AudioDialogActivity directly; fileID must be an integer
                    // string, since Integer.parseInt throws otherwise.
                    Intent intent = new Intent(SearchNewsActivity.this, AudioDialogActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLinkInto", true);
                    bundle.putString("columnID", "" + map.get("columnID"));
                    bundle.putInt("playingID", Integer.parseInt(map.get("fileID")));
                    bundle.putBoolean("showLoading", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (type.equals("20")) {
                    // liveSource stays -1 when activeListType is missing or empty; otherwise it is
                    // parsed as an integer.
                    int liveSource = -1;
                    String strLive = map.get("activeListType");
                    if (strLive != null && !StringUtils.isEmpty(strLive)) {
                        liveSource = Integer.valueOf(strLive);
                    }
                    NavigationHelper.openActivitesDetail(context, liveSource, map.get("linkID"), "2", map.get("columnName"), map.get("sharePic"));

                }
            }
        });

        lvSearchSearchresult.setLoadingMoreProgressStyle(22);
        // Pull-to-refresh is turned off, so only load-more requests reach the presenter; onRefresh
        // below only calls w() on the list.
        lvSearchSearchresult.setPullRefreshEnabled(false);
        lvSearchSearchresult.setLoadingColor(accentColor);

        FooterView view = new FooterView(context);
        view.setGrayColor(accentColor);
        lvSearchSearchresult.n(view);
        lvSearchSearchresult.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                lvSearchSearchresult.w();
            }

            @Override
            public void onLoadMore() {
                // The next page starts after the rows already shown: with 20 results loaded,
                // offset becomes 20. isFirstLoad is not reset here, so loadSearchData appends
                // instead of clearing.
                offset = mData.size();
                if (null != searchPresenter) {
                    searchPresenter.search(searchKeyword, offset, getResources().getString(R.string.isSearchPaper).equals("1"), "");
                }
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.base_search);
    }

    @Override
    protected void initParams(Bundle parms) {
        arguments = parms;
    }

    /**
     * Picks the accent color (grey when themeGray is 1, the parsed themeColor when 0, the
     * theme_color resource otherwise), sets up the status bar, the keyword field and the result
     * list. It reads arguments, so initParams must have stored a non-null bundle before this runs.
     */
    @Override
    protected void initViews() {
        if (themeData65.themeGray == 1) {
            accentColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData65.themeGray == 0) {
            accentColor = Color.parseColor(themeData65.themeColor);
        } else
            accentColor = getResources().getColor(R.color.theme_color);

        if (DeviceUtils.shouldFixStatusBar()) {
            // Drop the translucent status bar and let the window draw the system bar background
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        initStatusBar();
        hot_blank_line.setBackgroundColor(accentColor);
        topic_blank_line.setBackgroundColor(accentColor);
        lvSearchSearchresult.setLoadingColor(accentColor);
        fromEaperSearch = arguments.getBoolean("fromEaperSearch");
        ViewUtils.tintEditText(etSearchKeyword, accentColor);
        // inputHelper is created here, so any listener that uses it without a null check relies on
        // initViews having already run.
        inputHelper = SoftInputManager.create(etSearchKeyword);
        etSearchKeyword.setOnEditorActionListener(this);
        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is INVISIBLE rather than GONE when the field is empty, so it
                // keeps its space in the layout.
                int length = etSearchKeyword.getText().toString().length();
                btSearchClearbt.setVisibility(length == 0 ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        inputHelper.hideSoftInput();


        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        layoutManager.setOrientation(WrapContentLinearLayoutManager.VERTICAL);
        lvSearchSearchresult.setLayoutManager(layoutManager);

        initSearchResults();
        // View.setOnScrollChangeListener exists only from API 23, so on older versions scrolling
        // the suggestions never hides the keyboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (firstScroll) {
                        firstScroll = false;
                        inputHelper.hideSoftInput();
                    }
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        if (isFirstLoad)
            llSearchLoadingMask.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        politicalSearch = arguments.getBoolean("isPolitical");
        searchPresenter = new SearchPresenter(context, this);
        searchPresenter.retryCount = 0;
        searchPresenter.loadHotSearch();
        initHistory();
        if (fromEaperSearch) {
            history_splite_line.setVisibility(View.GONE);
            searchPresenter.setSearchEnabled(fromEaperSearch);
        } else {
            searchPresenter.retryCount = 0;
            searchPresenter.loadHotSearch();
        }

    }

    @Override
    public void showError(String errorMsg) {
        // An error hides the result list entirely; loadSearchData makes it visible again on the
        // next delivered page.
        lvSearchSearchresult.setVisibility(View.GONE);

        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), errorMsg);
    }

    @Override
    public void showLoading() {
        if (isFirstLoad) {
            llSearchLoadingMask.setVisibility(View.VISIBLE);
            if (themeData65 != null && themeData65.themeGray == 1) {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (themeData65 != null && themeData65.themeGray == 0 && !StringUtils.isEmpty(themeData65.themeColor)) {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeData65.themeColor)));
            } else {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_color)));
            }
        }
    }

    @Override
    public void loadHotSearchData(SearchHotBean bean) {
        if (null == bean) {
            bean = new SearchHotBean();
            bean.setWordList(new ArrayList<>());
            bean.setTopicList(new ArrayList<>());
        }
        if ((null != bean && (bean.getTopicList().size() > 0 || bean.getWordList().size() > 0)) || searchHistory.size() > 0) {
            scrollview.setVisibility(View.VISIBLE);
            // The new items replace the contents of the lists the adapters are built on, and both
            // sections are then rebuilt.
            hotWordList.clear();
            topicList.clear();
            hotWordList.addAll(bean.getWordList());
            topicList.addAll(bean.getTopicList());
            initHotWords();
            initTopics();
        } else
            scrollview.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void loadSearchData(ArrayList<HashMap<String, String>> mData, boolean mHasMore) {

        Logger.debug(activityName, activityName + "-loadSearchData-0-" + mData.size() + "-mHasMore-" + mHasMore);
        // u() is called on the result list before any other handling of the delivered page.
        lvSearchSearchresult.u();
        // Any delivered page replaces the suggestion view with the result list.
        if (scrollview.getVisibility() == View.VISIBLE)
            scrollview.setVisibility(View.GONE);
        if (isFirstLoad)
            this.mData.clear();
        if (searchResultAdapter != null) {
            searchResultAdapter.notifyDataSetChanged();
        }
        if (mData.size() > 0) {
            this.mData.addAll(mData);
            searchResultAdapter.updateData(this.mData, searchKeyword);
            tvNoData.setVisibility(View.GONE);
        } else if (isFirstLoad)
            tvNoData.setVisibility(View.VISIBLE);
        if (isFirstLoad)
            isFirstLoad = false;
        if (lvSearchSearchresult.getVisibility() != View.VISIBLE)
            lvSearchSearchresult.setVisibility(View.VISIBLE);
        // setNoMore is skipped while nothing has been accumulated, so an empty first page leaves
        // the footer state as it was.
        if (this.mData.size() > 0)
            lvSearchSearchresult.setNoMore(mData.size() > 0 ? false : true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1101 && resultCode == RESULT_OK && data != null) {
            String keyword = data.getStringExtra("keyword");
            if (!StringUtils.isEmpty(keyword)) {
                offset = 0;
                mData.clear();
                if (null != searchResultAdapter) {
                    searchResultAdapter.notifyDataSetChanged();
                }
                searchKeyword = keyword;
                etSearchKeyword.setText(keyword);
                etSearchKeyword.setSelection(searchKeyword.length());
                searchPresenter.search(searchKeyword, offset, getResources().getString(R.string.isSearchPaper).equals("1"), "");
                saveSearchHistory();
            }
        }
    }

    @OnClick({R.id.right_del_btn, R.id.search_history_icon, R.id.search_history_title, R.id.hot_more_tv, R.id.topic_more_tv, R.id.bt_search_searchbt, R.id.bt_search_clearbt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hot_more_tv:
                Intent intent = new Intent();
                intent.setClass(this, SearhHotListDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("hotOrTopicDetails", 0);
                bundle.putString("title", "热点榜");
                bundle.putSerializable("list", hotWordList);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1101);
                break;
            case R.id.right_del_btn:
                // Clears the list the history adapter holds and persists the empty list under the
                // same key.
                searchHistory.clear();
                mCache.putList(historyKey, searchHistory);
                if (null != historyAdapter)
                    historyAdapter.notifyDataSetChanged();
                recyclerview_history.setPadding(DensityUtils.dip2px(context, 15), 0, 0, 0);
                break;
            case R.id.search_history_icon:
            case R.id.search_history_title:
                // Toggles only the chip list; the history header stays visible so it can be tapped
                // again to expand.
                if (historyCollapsed) {
                    recyclerview_history.setVisibility(View.VISIBLE);
                    search_history_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_more_black));
                } else {
                    recyclerview_history.setVisibility(View.GONE);
                    search_history_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_less_black));
                }
                historyCollapsed = !historyCollapsed;
                break;
            case R.id.topic_more_tv:
                Intent intent2 = new Intent();
                intent2.setClass(this, SearhHotListDetailsActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("hotOrTopicDetails", 1);
                bundle2.putString("title", "话题榜");
                bundle2.putSerializable("list", topicList);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            case R.id.bt_search_searchbt:
                // Unlike the keyboard action, this path does not save the keyword to history.
                isFirstLoad = true;
                offset = 0;
                mData.clear();
                if (null != searchResultAdapter) {
                    searchResultAdapter.notifyDataSetChanged();
                }
                // The field text is trimmed and searched even when blank, unlike the keyboard
                // action, which ignores blank input.
                searchKeyword = etSearchKeyword.getText().toString().trim();
                searchPresenter.search(searchKeyword, offset, getResources().getString(R.string.isSearchPaper).equals("1"), "");
                break;
            case R.id.bt_search_clearbt:
                // Clearing the text also fires the TextWatcher, which sets the same INVISIBLE
                // state.
                etSearchKeyword.setText(null);
                btSearchClearbt.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected int getThemeRes() {
        return R.style.LivingTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    public void showException(String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        searchPresenter.detachView();
        try {
            if (StatisticsReporter.TrackState.restartPending)
                StatisticsReporter.getInstance(readApp).resumeTiming("搜索");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 3
            String key = etSearchKeyword.getText().toString().trim();
            if (StringUtils.isBlank(key)) {
                return handled;
            }
            handled = true;
            isFirstLoad = true;
            offset = 0;
            mData.clear();
            if (null != searchResultAdapter) {
                searchResultAdapter.notifyDataSetChanged();
            }
            searchKeyword = key;
            inputHelper.hideSoftInput();
            if (scrollview.getVisibility() == View.VISIBLE)
                scrollview.setVisibility(View.GONE);
            saveSearchHistory();
            searchPresenter.search(searchKeyword, offset, getResources().getString(R.string.isSearchPaper).equals("1"), "");

            Logger.info("xxxxxxxxxxxxxxx", "==================搜索6");

        }
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstResume2)
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && !isDestroyed() && null != inputHelper)
                        inputHelper.hideSoftInput();
                }
            }, 50);
        isFirstResume2 = false;
        StatisticsReporter.getInstance(readApp).endTiming(true, StatisticsReporter.currentColumn);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }
}
