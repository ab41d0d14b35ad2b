/*
 * Shows one service column as a pull-to-refresh, paged news list with inline video that can move
 * to full screen. initParams reads the column id, name and column object from the launch bundle,
 * and initViews themes the list and builds a presenter over this activity. initData asks the
 * presenter for the column, and the ServiceListView callbacks then fill dataList, store the paging
 * position and lazily create the adapter chosen by a resource style value. Orientation changes
 * move the adapter's player view between its list row and the full-screen video_layout, and the
 * pause, resume and destroy hooks follow that player.
 */
package com.tallalia.webview.home.ui.service;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseAppCompatActivity;
import com.tallalia.webview.base.NewsListBaseActivity;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.ArticleParser;
import com.tallalia.webview.home.ui.adapter.NewsAdapter;
import com.tallalia.webview.crypto.NewsListPresenter;
import com.tallalia.webview.callbacks.ServiceListView;
import com.tallalia.webview.subscribe.adapter.SubAdapter;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeServiceNewsListActivity extends NewsListBaseActivity implements NewsListBaseActivity.PagingListener, ServiceListView {
    private Column column;
    private int columnId;
    private String columnName;

    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    /**
     * This one list instance is handed to whichever adapter is created; refreshes clear it, pages
     * append to it, and then the adapter is notified.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /**
     * Records the last orientation passed to setFullScreenMode; it starts false, so onResume
     * re-hides the system bars only once a full-screen player exists and the screen has not gone
     * back to portrait.
     */
    private boolean isPortrait = false;

    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    @BindView(R.id.lv_home_service_newlist)
    ListViewOfNews lvHomeServiceNewlist;
    private int loadingColor;
    /**
     * nextPageIndex and nextCursor hold the paging position last reported through isHashNextPager
     * and are sent back with the next bottom load.
     */
    private int nextPageIndex = 0;
    /**
     * Set from the news_list_style resource in createAdapter: 1 or 2 selects SubAdapter, and any
     * other value selects NewsAdapter.
     */
    private int newsListStyle = 0;
    private NewsAdapter newsAdapter = null;

    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    int nextCursor = 0;
    private int pageIndex = 1;
    private NewsListPresenter presenter;
    private SubAdapter subAdapter;
    /**
     * The cast fails with ClassCastException at construction if the application context is not a
     * ThemeData.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    /**
     * Holds the player view only after it has been moved into video_layout for full screen, so
     * portrait can hand that same instance back to the adapter.
     */
    private AliyunVodPlayerView videoView;

    @BindView(R.id.video_layout)
    RelativeLayout video_layout;

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_newlist_activity;
    }

    @Override
    public void leftMoveEvent() {
    }

    /**
     * Tapping the error layout re-runs the whole load, starting from the column lookup rather than
     * just the list.
     */
    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        if (view.getId() != R.id.layout_error) {
            return;
        }
        initData();
    }

    @Override
    public void rightMoveEvent() {
    }

    @Override
    protected int getThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected void initParams(Bundle bundle) {
        // A present thisAttID must be a decimal string: "42" gives column 42, while a null or
        // non-numeric value makes parseInt throw NumberFormatException; an absent key gives 0.
        this.columnId = bundle.containsKey("thisAttID") ? Integer.parseInt(bundle.getString("thisAttID")) : 0;
        this.columnName = bundle.getString("columnName");
        // The bundle's column entry is cast to NewColumn, so any other serialized type under that
        // key throws ClassCastException.
        this.column = ExchangeColumnBean.exchangeNewColumn((NewColumn) bundle.getSerializable("column"));
    }

    @Override
    protected void initViews() {
        // loadingColor is chosen only here, so on older devices it keeps its default 0 when it is
        // passed to the list.
        if (DeviceUtils.isLollipopOrAbove()) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            getWindow().addFlags(Integer.MIN_VALUE);
            // A themeGray of 1 selects the grey resource, 0 parses themeColor as a colour string,
            // and any other value falls back to theme_color.
            if (this.themeData.themeGray == 1) {
                this.loadingColor = getResources().getColor(R.color.one_key_grey);
            } else if (this.themeData.themeGray == 0) {
                this.loadingColor = Color.parseColor(this.themeData.themeColor);
            } else {
                this.loadingColor = getResources().getColor(R.color.theme_color);
            }
            setStatusBarThemeColor();
        }
        this.lvHomeServiceNewlist.setLoadingColor(this.loadingColor);
        setListView(this.lvHomeServiceNewlist, this);
        // initData and every load call go through this presenter, so they rely on initViews having
        // run first.
        this.presenter = new NewsListPresenter(this, this.column);
    }

    @Override
    protected void initData() {
        // Starts with the column lookup; the list itself is requested only after
        // getServiceColumnsID answers.
        this.presenter.loadColumns(this.columnId);
    }

    /**
     * Takes true for portrait and false for full screen, and acts only when the NewsAdapter exists
     * and currently has a player view.
     */
    private void setFullScreenMode(boolean isPortrait) {
        int listVisibility;
        this.isPortrait = isPortrait;
        NewsAdapter adapter = this.newsAdapter;
        if (adapter != null && adapter.getPlayerView() != null) {
            // Returning to portrait shows the system bars and, if the player sits in video_layout,
            // empties that host and hands the kept videoView back to the adapter.
            if (isPortrait) {
                UrlUtils.setSystemBarsVisible(this, true);
                if (this.video_layout.getChildCount() > 0) {
                    this.video_layout.removeAllViews();
                    this.newsAdapter.setPlayerView(this.videoView);
                }
            } else {
                // Full screen hides the system bars. removeAllViews on the player's parent clears
                // every child of that container, and the player is then kept in videoView and made
                // video_layout's only child.
                UrlUtils.setSystemBarsVisible(this, false);
                AliyunVodPlayerView playerView = this.newsAdapter.getPlayerView();
                ((ViewGroup) playerView.getParent()).removeAllViews();
                this.videoView = playerView;
                this.video_layout.removeAllViews();
                this.video_layout.addView(playerView);
            }
            // Exactly one of the list and the full-screen host is shown.
            this.parent_layout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            this.video_layout.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            // The player view and its control view both get Small in portrait and Full otherwise,
            // and gestures are enabled only in full screen.
            this.newsAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            this.newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            this.newsAdapter.getPlayerView().b1();
            this.newsAdapter.getPlayerView().setOpenGesture(!isPortrait);
        }
        if (this.newsAdapter != null && this.newsAdapter.getPlayerView() != null) {
            if (isPortrait) {
                if (this.video_layout.getChildCount() > 0) {
                    this.video_layout.removeAllViews();
                    this.newsAdapter.setPlayerView(this.videoView);
                }
            } else {
                AliyunVodPlayerView playerView2 = this.newsAdapter.getPlayerView();
                ((ViewGroup) playerView2.getParent()).removeAllViews();
                this.videoView = playerView2;
                this.video_layout.removeAllViews();
                this.video_layout.addView(playerView2);
            }
            LinearLayout linearLayout = this.parent_layout;
            int videoLayoutVisibility = View.VISIBLE;
            if (isPortrait) {
                listVisibility = View.VISIBLE;
            } else {
                listVisibility = View.GONE;
            }
            linearLayout.setVisibility(listVisibility);
            RelativeLayout relativeLayout = this.video_layout;
            if (isPortrait) {
                videoLayoutVisibility = View.GONE;
            }
            relativeLayout.setVisibility(videoLayoutVisibility);
            AliyunVodPlayerView playerView3 = this.newsAdapter.getPlayerView();
            AliyunScreenMode aliyunScreenMode = AliyunScreenMode.Small;
            playerView3.setScreenMode(isPortrait ? aliyunScreenMode : AliyunScreenMode.Full);
            this.newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? aliyunScreenMode : AliyunScreenMode.Full);
            this.newsAdapter.getPlayerView().b1();
            this.newsAdapter.getPlayerView().setOpenGesture(!isPortrait);
        }
    }

    /**
     * Creates a fresh adapter, attaches the one that matches newsListStyle, and then passes
     * columnId to the list view.
     */
    private void bindListAdapter() {
        createAdapter();
        int i = this.newsListStyle;
        if (i != 1 && i != 2) {
            NewsAdapter newsAdapter = this.newsAdapter;
            if (newsAdapter != null) {
                this.lvHomeServiceNewlist.setAdapter(newsAdapter);
            }
        } else {
            SubAdapter subAdapter = this.subAdapter;
            if (subAdapter != null) {
                this.lvHomeServiceNewlist.setAdapter(subAdapter);
            }
        }
        this.lvHomeServiceNewlist.setDateByColumnId(this.columnId);
    }

    /**
     * An existing SubAdapter takes precedence over a NewsAdapter; only when neither exists is an
     * adapter created and bound, which happens on the first non-empty batch.
     */
    private void updateAdapterData() {
        SubAdapter subAdapter = this.subAdapter;
        if (subAdapter != null) {
            subAdapter.setItems(this.dataList);
            this.subAdapter.notifyDataSetChanged();
        } else {
            NewsAdapter newsAdapter = this.newsAdapter;
            if (newsAdapter != null) {
                newsAdapter.setNewsList(this.dataList);
                if (this.column != null) {
                    Logger.info("===", "===" + this.column.getTopCount());
                }
                this.newsAdapter.notifyDataSetChanged();
            } else {
                bindListAdapter();
            }
        }
    }

    private void createAdapter() {
        Logger.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-currentColumn-" + this.columnId);
        Column column = this.column;
        int columnTopNum;
        // For the top count, a column value of 3 with a global value of 5 gives 5, with global 0
        // it gives 3, and a missing column or a column value of 0 gives the global value.
        if (column != null && column.getColumnTopNum() != 0) {
            columnTopNum = this.column.getColumnTopNum();
            // a non-zero global top count overrides the column's own
            int globalTopNum = ArticleParser.globalColumnTopNum;
            if (globalTopNum != 0) {
                columnTopNum = globalTopNum;
            }
        } else {
            columnTopNum = ArticleParser.globalColumnTopNum;
        }
        int integer = getResources().getInteger(R.integer.news_list_style);
        this.newsListStyle = integer;
        if (integer != 1 && integer != 2) {
            NewsAdapter newsAdapter = new NewsAdapter(this, this.dataList, columnTopNum, this.column);
            this.newsAdapter = newsAdapter;
            newsAdapter.columnId = this.columnId;
            return;
        }
        SubAdapter subAdapter = new SubAdapter(this.context, this.dataList, 0, this.column, this.newsListStyle);
        this.subAdapter = subAdapter;
    }

    @Override
    protected String getTitleText() {
        return this.columnName;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return true;
    }

    @Override
    public void onMyRefresh() {
        // A refresh requests from cursor 0, page 0 and offset 0.
        this.nextCursor = 0;
        this.presenter.loadNewsList(this.columnId, 0, 0, 0);
    }

    @Override
    public void onMyGetBootom() {
        // isHashMore is inherited and set in isHashNextPager; it blocks bottom loads once no more
        // pages have been reported, and the current list size is sent as the offset.
        if (this.isHashMore) {
            this.presenter.loadNewsList(this.columnId, this.nextCursor, this.nextPageIndex, this.dataList.size());
        }
    }

    @Override
    public void getServiceNewListData(ArrayList<HashMap<String, String>> arrayList) {
        // isRefresh comes from the base activity; when it is set, the incoming batch replaces the
        // list instead of being appended.
        if (this.isRefresh) {
            this.dataList.clear();
        }
        this.dataList.addAll(arrayList);
        // An empty result shows the error layout and skips the adapter update, so no adapter
        // exists until some data arrives; the refresh indicator is stopped in both cases.
        if (this.dataList.size() <= 0) {
            this.layout_error.setVisibility(View.VISIBLE);
        } else {
            this.layout_error.setVisibility(View.GONE);
            updateAdapterData();
        }
        this.lvHomeServiceNewlist.onRefreshComplete();
    }

    @Override
    public void getServiceColumnsID(NewColumn newColumn) {
        // A null column, or one with an empty name, falls through to a plain refresh on the
        // current columnId.
        if (newColumn != null && !StringUtils.isEmpty(newColumn.columnName)) {
            Column exchangeNewColumn = ExchangeColumnBean.exchangeNewColumn(newColumn);
            this.column = exchangeNewColumn;
            // If conversion yields null, column stays null and nothing is loaded.
            if (exchangeNewColumn != null) {
                int i = exchangeNewColumn.columnId;
                this.columnId = i;
                String str = exchangeNewColumn.columnName;
                this.columnName = str;
                this.tvHomeTitle.setText(str);
                // Uses the current paging state, which on the first load is cursor 0, page 0 and
                // offset 0.
                this.presenter.loadNewsList(this.columnId, this.nextCursor, this.nextPageIndex, this.dataList.size());
                return;
            }
            return;
        }
        onMyRefresh();
    }

    @Override
    public void isHashNextPager(boolean isHashMore, int nextPageIndex, int nextCursor) {
        this.isHashMore = isHashMore;
        this.nextPageIndex = nextPageIndex;
        this.nextCursor = nextCursor;
        addFootViewForListView(isHashMore);
    }

    /**
     * The message argument is ignored; all three error callbacks show the same retry toast through
     * the application context and hide the initial loading indicator.
     */
    public void showException(String str) {
        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_load_fail_try_again));
        this.contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_load_fail_try_again));
        this.contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // The indicator appears only while the inherited isFirst flag is set. Here any themeGray
        // other than 1 parses themeColor, and Color.parseColor throws IllegalArgumentException for
        // an unparseable string.
        if (this.isFirst) {
            if (this.themeData.themeGray == 1) {
                this.contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                this.contentInitProgressbar.setIndicatorColor(Color.parseColor(this.themeData.themeColor));
            }
            this.contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        this.contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String str) {
        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_load_fail_try_again));
        this.contentInitProgressbar.setVisibility(View.GONE);
    }

    /**
     * This is only reached if the activity handles orientation changes itself instead of being
     * recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Any orientation other than portrait, including undefined, is treated as full screen.
        setFullScreenMode(configuration.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * In landscape, Back forces portrait and consumes the
     * event, so the screen is left only from portrait.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(i, keyEvent);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        // In portrait, Back goes through onBackPressed and the key is still reported as handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel4 on the presenter runs before the adapter's video is released. videoView is
        // non-null only if the player was moved to full screen at some point, and t0 is called on
        // it before the reference is cleared.
        this.presenter.cancel4();
        NewsAdapter newsAdapter = this.newsAdapter;
        if (newsAdapter != null) {
            newsAdapter.releaseVideo();
        }
        AliyunVodPlayerView aliyunVodPlayerView = this.videoView;
        if (aliyunVodPlayerView != null) {
            aliyunVodPlayerView.t0();
            this.videoView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        NewsAdapter newsAdapter = this.newsAdapter;
        // Only a NewsAdapter that reports playing video has x0 called on its player; a SubAdapter
        // list is left alone.
        if (newsAdapter != null && newsAdapter.isVideoPlaying()) {
            this.newsAdapter.getPlayerView().x0();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AliyunVodPlayerView aliyunVodPlayerView = this.videoView;
        // Coming back while in landscape with the player in full screen hides the system bars
        // again.
        if (aliyunVodPlayerView != null && !this.isPortrait) {
            UrlUtils.setSystemBarsVisible(this, false);
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}
