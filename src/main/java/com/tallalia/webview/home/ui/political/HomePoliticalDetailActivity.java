/*
 * Shows the detail screen for one political column. The header holds the column name, an optional
 * description with a tinted bullet, and an optional head image. Below it are two tabs: one lists
 * the column's articles with pull-to-refresh and bottom paging, the other renders one article's
 * HTML in a WebView. Each list request hands the parsed first item of the first page or a refresh
 * to headArticle. Its abstract fills the top text and its contentUrl feeds the description tab. On
 * rotation the list's player view moves between the adapter and video_layout, and onDestroy can
 * upload a viewing-time statistic.
 */
package com.tallalia.webview.home.ui.political;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.tencent.smtt.sdk.WebView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.NewsListBaseActivity;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.ArticleParser;
import com.tallalia.webview.common.WebViewCustomClient;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.home.ui.adapter.NewsAdapter;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.ListViewOfNews;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the base class's PagingListener and passes itself to setListView, so list refresh and
 * bottom-reached events arrive at onMyRefresh and onMyGetBootom.
 */
public class HomePoliticalDetailActivity extends NewsListBaseActivity implements NewsListBaseActivity.PagingListener {
    @BindView(R.id.frame_layout)
    FrameLayout frame_layout;
    @BindView(R.id.relative_layout)
    RelativeLayout relative_layout;
    @BindView(R.id.left_circle)
    ImageView left_circle;
    @BindView(R.id.img_special_back)
    ImageView imgSpecialBack;
    @BindView(R.id.img_special_share)
    ImageView imgSpecialShare;
    @BindView(R.id.lv_home_political_detail_newlist)
    ListViewOfNews lvHomePoliticalDetailNewlist;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.tv_political_detail_jop)
    TextView tvPoliticalDetailJop;
    @BindView(R.id.v_political_content)
    View vPoliticalContent;
    @BindView(R.id.tv_political_detail_name)
    TextView tvPoliticalDetailName;
    @BindView(R.id.img_home_political_item_head)
    ImageView imgHomePoliticalItemHead;
    @BindView(R.id.tv_show_political_about_newslit)
    TextView tvShowPoliticalAboutNewslit;
    @BindView(R.id.v1_line)
    View v1_line;
    @BindView(R.id.v2_line)
    View v2_line;
    @BindView(R.id.tv_show_political_detail_des)
    TextView tvShowPoliticalDetailDes;
    @BindView(R.id.ll_political_view)
    LinearLayout llPoliticalView;
    @BindView(R.id.tv_political_detail_des_top)
    TextView tvPoliticalDetailDesTop;
    @BindView(R.id.webview_political_detail_des_bottom)
    WebView webviewPoliticalDetailDesBottom;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;// 播放器横屏模式布局
    /**
     * Unix time in seconds, recorded in initViews and sent with the end time from onDestroy.
     */
    long viewStartTime;
    ClientInfoPresenter statisticsPresenter;

    /**
     * Read from each successful list response's recLastID (0 when that key is absent or null) and
     * reset by onMyRefresh.
     */
    int lastRecId = 0;
    /**
     * Paging cursor: the fileID of the last item of the latest non-empty page; 0 together with
     * nextPage 0 asks for the first page.
     */
    private int lastFileId = 0;
    private int nextPage = 0;
    /**
     * Rows shown by the adapter; after a first load or refresh it holds every parsed item except
     * the first, which goes to headArticle.
     */
    private ArrayList<HashMap<String, String>> newsList = new ArrayList<>();
    /**
     * Empty until a first load or refresh succeeds with items, and loadPoliticalDetail does
     * nothing while it is empty.
     */
    private HashMap<String, String> headArticle = new HashMap<>();
    private NewColumn column;
    private NewsAdapter adapter;
    private int themeColor;
    /**
     * Becomes true only after the description HTML was parsed and handed to the WebView; while
     * false, each tap on the description tab requests it again.
     */
    private boolean descLoaded;
    private Drawable placeholderDrawable;
    GradientDrawable headerShapeA = new GradientDrawable();
    GradientDrawable headerShapeB = new GradientDrawable();
    /**
     * The application object cast to ThemeData; it supplies the theme mode, the theme color
     * string, the placeholder setting and the WiFi flag.
     */
    private ThemeData themeData36 = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Holds the player view while it sits in video_layout in landscape, so portrait can hand it
     * back to the adapter and onDestroy can release it.
     */
    private AliyunVodPlayerView playerView;

    @Override
    protected int getThemeRes() {
        return R.style.TopicDetailTheme;
    }

    /**
     * No toolbar or title; the layout's own back image, handled in onClick, closes the screen
     * instead.
     */
    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_political_detail_activity;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * The swipe and network callbacks required by the base class are left empty, so this screen
     * does not react to them.
     */
    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    /**
     * The status bar is translucent, which is why setContentView pads vPoliticalContent by the
     * status bar height.
     */
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    protected boolean isStatusBarColorEnabled() {
        return true;
    }

    @Override
    protected void initParams(Bundle parms) {
        // The column must be present in the bundle, because every later step reads its fields
        // without a null check.
        column = (NewColumn) parms.getSerializable("political_column");
    }


    @Override
    protected void initViews() {
        // 统计时间
        viewStartTime = System.currentTimeMillis() / 1000;
        // The tab and content block stays hidden until the first successful list response makes it
        // visible; onError never shows it.
        llPoliticalView.setVisibility(View.GONE);
        tvPoliticalDetailName.setText(column.columnName);
        // The bullet is shown only when there is a description to sit beside, and it is tinted
        // with themeColor.
        if (!StringUtils.isEmpty(column.description)) {
            left_circle.setVisibility(View.VISIBLE);
            left_circle.setColorFilter(themeColor);
        } else {
            left_circle.setVisibility(View.GONE);
        }
        tvPoliticalDetailJop.setText(column.description);

        v1_line.setBackgroundColor(themeColor);
        v2_line.setBackgroundColor(themeColor);
        // The article-list tab starts as the active one; INVISIBLE keeps the second underline's
        // space so the tab row does not shift.
        v1_line.setVisibility(View.VISIBLE);
        v2_line.setVisibility(View.INVISIBLE);

        if (!StringUtils.isEmpty(column.imgUrl)) {
            imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
            // The stored placeholder file is used only when the theme sets placeholderImg and the
            // file exists; every other case falls back to the bundled head drawable.
            String placeHolderName = "/bitmap_md34.png";
            if (themeData36 != null && !StringUtils.isEmpty(themeData36.placeholderImg)) {
                if (new File(AppPaths.storagePath + placeHolderName).exists()) {
                    placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storagePath + placeHolderName));
                } else {
                    placeholderDrawable = context.getResources().getDrawable(R.drawable.new_home_political_head);
                }
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.new_home_political_head);
            }

            //wifi直接显示大图，其他网络显示初始图
            if (!themeData36.isWiFi) {
                imgHomePoliticalItemHead.setImageDrawable(placeholderDrawable);
            } else {
                RequestBuilder request = (RequestBuilder) Glide
                        .with(context)
                        .load(column.imgUrl)
                        .centerCrop();
                ((RequestBuilder) request.placeholder(placeholderDrawable))
                        .into(imgHomePoliticalItemHead);

                // themeGray 1 is the value that setContentView maps to the grey theme color; the
                // grey filter is applied only in the branch that loads the image.
                if (themeData36.themeGray == 1) {
                    ImageUtils.setGrayFilter(imgHomePoliticalItemHead);
                }
            }
        } else {
            imgHomePoliticalItemHead.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Registers this activity as the paging listener before the adapter is attached.
        setListView(lvHomePoliticalDetailNewlist, this);
        lvHomePoliticalDetailNewlist.setLoadingColor(themeColor);
        adapter = new NewsAdapter(context, newsList, 0, ExchangeColumnBean.exchangeNewColumn(column));
        lvHomePoliticalDetailNewlist.setAdapter(adapter);
        lvHomePoliticalDetailNewlist.setVisibility(View.VISIBLE);
        // isFirst makes the first successful response replace the list and split off the head
        // article.
        isFirst = true;
        loadNewsList();
        // Returning true consumes long presses, so the WebView's default long-press handling never
        // runs on the description.
        webviewPoliticalDetailDesBottom.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        // Returning true from shouldOverrideUrlLoading keeps the WebView from navigating when a
        // link in the description is tapped.
        webviewPoliticalDetailDesBottom.setWebViewClient(new WebViewCustomClient(context, this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
    }

    @Override
    public void onMyRefresh() {
        // Zeroing the cursors makes the next request fetch the first page again.
        lastFileId = 0;
        nextPage = 0;
        lastRecId = 0;
        lastRecId = 0;
        loadNewsList();
    }

    @Override
    public void onMyGetBootom() {
        // Uses the cursors left by the last successful page, so the request continues after it.
        loadNewsList();
    }

    @OnClick({R.id.img_special_back, R.id.tv_show_political_about_newslit, R.id.tv_show_political_detail_des})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_special_back:
                finish();
                break;

            // Switching back to the list also hides the spinner that a pending description load
            // may have shown.
            case R.id.tv_show_political_about_newslit:
                lvHomePoliticalDetailNewlist.setVisibility(View.VISIBLE);
                webviewPoliticalDetailDesBottom.setVisibility(View.GONE);
                contentInitProgressbar.setVisibility(View.GONE);
                v1_line.setVisibility(View.VISIBLE);
                v2_line.setVisibility(View.INVISIBLE);
                break;

            case R.id.tv_show_political_detail_des:
                lvHomePoliticalDetailNewlist.setVisibility(View.GONE);
                webviewPoliticalDetailDesBottom.setVisibility(View.VISIBLE);
                v1_line.setVisibility(View.INVISIBLE);
                v2_line.setVisibility(View.VISIBLE);
                // If headArticle is still empty, loadPoliticalDetail does nothing and descLoaded
                // stays false, so a later tap tries again.
                if (!descLoaded) {
                    loadPoliticalDetail();
                }
                break;
        }
    }

    private void loadNewsList() {
        // The shared retry counter is reset before every list request.
        RequestManager.getInstance().retryCount = 0;
        RequestManager.getInstance().getArticlesDy(column.columnID, String.valueOf(lastFileId), 0, nextPage, new RequestCallback<String>() {
            @Override
            public void onStart() {
                contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String jsonStr) {
                // jsonMaps stays empty when the body is blank, has no "list" text, or fails to
                // parse, and ArticleParser then receives the empty map.
                HashMap<String, Object> jsonMaps = new HashMap<>();
                //内容容器JSON
                try {
                    if (!StringUtils.isEmpty(jsonStr)) {
                        // A plain substring check on the raw body, made before it is parsed as
                        // JSON.
                        if (jsonStr.contains("list")) {
                            JSONObject jsonObject1 = new JSONObject(jsonStr);
                            String content = jsonObject1.getString("list");
                            if (!StringUtils.isEmpty(content)) {
                                // The version and hasMore values are fixed; only the raw "list"
                                // string varies, passed under "articles" for ArticleParser.
                                jsonMaps.put("version", "0");
                                jsonMaps.put("hasMore", Boolean.TRUE);
                                jsonMaps.put("articles", content);
                            }
                        }
                    }
                } catch (Exception e) {
                    //拿不到JSON则不显示内容
                    Logger.d(activityName, activityName + "-loadNewsListData-e-" + e.toString());
                }
                try {
                    // Parsed a second time so recLastID is read even if the block above failed; a
                    // body that is not JSON throws JSONException here, which is printed and leaves
                    // lastRecId unchanged.
                    JSONObject job = new JSONObject(jsonStr);
                    if (!job.isNull("recLastID")) {
                        lastRecId = job.optInt("recLastID", 0);
                    } else {
                        lastRecId = 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ArrayList<HashMap<String, String>> data = ArticleParser.parseArticleList(jsonMaps, 0);
                if (data.size() > 0) {
                    // On a first load or refresh, item 0 becomes headArticle and the rest become
                    // the list; a page of 5 items gives one head article and 4 rows.
                    if (isRefresh || isFirst) {
                        newsList.clear();
                        for (int i = 0; i < data.size(); i++) {
                            if (i == 0) {
                                headArticle = data.get(i);
                            } else {
                                HashMap<String, String> itemNews = data.get(i);
                                newsList.add(itemNews);
                            }
                        }
                        adapter.setNewsList(newsList);
                        adapter.notifyDataSetChanged();

                        // The head article's abstract fills the top text; loadPoliticalDetail
                        // later fetches the same article's contentUrl.
                        tvPoliticalDetailDesTop.setText(headArticle.get("abstract"));
                    } else {
                        // Later pages are appended whole, their first item included.
                        newsList.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                    // Derived from the row count: a first page of 10 items leaves 9 rows, so
                    // nextPage is 10; appending 10 more makes 19 rows and nextPage 20.
                    nextPage = newsList.size() + 1;
                    //标记下一页内容从哪一条开始
                    HashMap<String, String> lastData = data.get(data.size() - 1);
                    if (lastData != null && lastData.containsKey("fileID")) {
                        lastFileId = Integer.parseInt(lastData.get("fileID"));
                    }
                } else {
                    // An empty page clears the list only on refresh; on a first load or bottom
                    // load the rows already shown stay.
                    if (isRefresh) {
                        newsList.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                // Passes true when this page had at least 10 items, so 10 items give true and 9
                // give false.
                if (data.size() >= 10) {
                    addFootViewForListView(true);
                } else {
                    addFootViewForListView(false);
                }
                // Runs after any successful response, even an empty one, so the refresh indicator
                // stops and the content block appears.
                lvHomePoliticalDetailNewlist.onRefreshComplete();
                llPoliticalView.setVisibility(View.VISIBLE);
                contentInitProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onError(String error) {
                // The cursors are left untouched, so the next attempt asks for the same page.
                contentInitProgressbar.setVisibility(View.GONE);
                lvHomePoliticalDetailNewlist.onRefreshComplete();
            }
        });
    }

    private void loadPoliticalDetail() {
        if (headArticle != null && headArticle.size() > 0) {
            RequestManager.getInstance().getRequest(headArticle.get("contentUrl"), new RequestCallback<String>() {
                @Override
                public void onStart() {
                    contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(String jsonStr) {
                    if (!StringUtils.isEmpty(jsonStr)) {
                        webviewPoliticalDetailDesBottom.setVisibility(View.VISIBLE);
                        // The page embeds the article as JSON after the marker "var gArticleJson =
                        // ", whose length is 19, so the substring starts at the JSON. A page
                        // without the marker yields "", which fails to parse and leaves descLoaded
                        // false.
                        int markerIndex = jsonStr.indexOf("var gArticleJson = ");
                        String domLoadPolitical = markerIndex < 0 ? "" : jsonStr.substring(markerIndex + 19, jsonStr.length());
                        Logger.d(activityName, activityName + "showPoliticalDetailDes:real-result:" + domLoadPolitical);
                        try {
                            JSONObject jsonPoliticalDetail = new JSONObject(domLoadPolitical);
                            String htmlcontent = jsonPoliticalDetail.getString("content");
                            Logger.d(activityName, activityName + "showPoliticalDetailDes:htmlcontent:" + htmlcontent);
                            // The charset is given inside the MIME type and the encoding argument
                            // is null.
                            webviewPoliticalDetailDesBottom.loadData(htmlcontent, "text/html; charset=UTF-8", null);
                            descLoaded = true;
                        } catch (Exception e) {
                            descLoaded = false;
                        }
                    }
                    // The spinner is hidden even when the body is blank and nothing was shown.
                    contentInitProgressbar.setVisibility(View.GONE);
                }

                @Override
                public void onError(String error) {
                    descLoaded = false;
                    contentInitProgressbar.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adapter != null) {
            // Video in the list is released only when the adapter reports it playing.
            if (adapter.isVideoPlaying()) {
                adapter.releaseVideo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The statistic is sent only when the isOpenForce boolean resource is true.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (statisticsPresenter == null) {
                statisticsPresenter = new ClientInfoPresenter();
            }
            long viewEndTime = System.currentTimeMillis() / 1000;// 统计结束时间
            // The JSON is built by string concatenation with both times in seconds; a start of
            // 1000 and an end of 1060 give "news_view_start":"1000" and
            // "news_view_duration_end":"1060" beside the column ID.
            statisticsPresenter.upload("news_page_view", "{\"news_id\":\"" + column.getColumnID() + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\"}");
        }
        if (adapter != null) {
            adapter.releaseVideo();
        }
        // Releases the player view kept from landscape and drops the reference.
        if (playerView != null) {
            playerView.t0();
            playerView = null;
        }
    }

    /**
     * Applies the window and status-bar style to the inflated layout and assigns themeColor;
     * initViews and initData read themeColor, so until this runs they would get 0.
     */
    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        ScreenUtils.initWindowStyle(this);
        ScreenUtils.initStatusBar(this);
        int statusBarHeight = this.getStatusBarHeight();
        if (statusBarHeight > 0) {
            DensityUtils.applyStatusBarHeight(vPoliticalContent, statusBarHeight);
        }
        // Mode 0 with an empty color string would make Color.parseColor throw, so the shared theme
        // object is switched to mode 2, the default theme color.
        if (themeData36.themeGray == 0 && StringUtils.isEmpty(themeData36.themeColor)) {
            themeData36.themeGray = 2;
        }
        if (themeData36.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData36.themeGray == 0) {
            themeColor = Color.parseColor(themeData36.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait selects the small player mode and any other orientation selects full screen.
        setFullScreenMode(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * 切换播放器的小屏与全屏模式
     *
     * @param isFullScreen true 竖屏小屏模式 false 横屏全屏模式
     */
    private void setFullScreenMode(boolean isFullScreen) {
        // Nothing is moved unless the adapter currently has a player view.
        if (adapter == null || adapter.getPlayerView() == null) {
            return;
        }
        if (isFullScreen) {
            // The kept playerView goes back to the adapter only when video_layout actually holds a
            // child.
            if (video_layout.getChildCount() > 0) {
                video_layout.removeAllViews();
                adapter.setPlayerView(playerView);
            }
            ScreenUtils.exitFullScreen(this);
        } else {
            // The player is detached by clearing its current parent, which removes that parent's
            // other children too; a view must have no parent before addView accepts it.
            AliyunVodPlayerView AliyunVodPlayerViewPort = adapter.getPlayerView();
            ((ViewGroup) AliyunVodPlayerViewPort.getParent()).removeAllViews();
            playerView = AliyunVodPlayerViewPort;
            video_layout.removeAllViews();
            video_layout.addView(AliyunVodPlayerViewPort);
            ScreenUtils.enterFullScreen(this);
        }
        // In landscape only video_layout is visible; in portrait the normal content returns and
        // video_layout is hidden.
        frame_layout.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
        relative_layout.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
        video_layout.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        // 设置播放器全屏小屏模式
        adapter.getPlayerView().setScreenMode(isFullScreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
        adapter.getPlayerView().getmControlView().setScreenModeStatus(isFullScreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
        adapter.getPlayerView().b1();
        // Player gestures are turned on only in full-screen mode.
        adapter.getPlayerView().setOpenGesture(isFullScreen ? false : true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Portrait is requested before super.onCreate so the screen starts in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape, Back only requests portrait and consumes the key, leaving the screen
            // open.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
            // In portrait, Back goes through onBackPressed and the key is reported as handled.
            onBackPressed();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return true;
    }
}
