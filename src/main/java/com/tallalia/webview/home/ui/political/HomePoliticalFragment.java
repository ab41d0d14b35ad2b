/*
 * Shows a political news list: a rounded area button, an optional single top image, a block of
 * headline articles and a list of ordinary articles. Loading runs as a chain. requestColumnInfo
 * reads the column settings (topCount, columnId and a keyword JSON that holds areaColumnID), then
 * starts requestBanner and requestNewsList on both success and failure. The banner callbacks and
 * the news success callback store their raw JSON and set a loaded flag, and whichever arrives
 * second calls fillListData. That method parses both into newsItems and listItems and passes them
 * to the adapter. Pull-to-refresh reruns the same chain, and onDestroy cancels all three requests.
 */
package com.tallalia.webview.home.ui.political;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.FooterListFragment;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.ArticleParser;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.ui.adapter.HomePoliticalAdapter;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as its own ListCallback when bindList is called, so pull-to-refresh events arrive in
 * onMyRefresh.
 */
public class HomePoliticalFragment extends FooterListFragment implements FooterListFragment.ListCallback {

    @BindView(R.id.lv_home_political_newlist)
    ListViewOfNews lvHomePoliticalNewlist;
    @BindView(R.id.tv_area_political)
    TextView tvAreaPolitical;
    private ArrayList<NewColumn> columns = new ArrayList<>();
    private HomePoliticalAdapter adapter;
    /**
     * Headline articles taken from the banner response, at most topCount of them; listItems below
     * holds an optional "title" marker row followed by the parsed news articles.
     */
    private ArrayList<HashMap<String, String>> newsItems = new ArrayList<>();
    /**
     * 普通新闻
     */
    private ArrayList<HashMap<String, String>> listItems = new ArrayList<>();
    /**
     * This field and the strings below keep their defaults (0 and empty) until column info
     * succeeds, and the first adapter is built with those defaults.
     */
    private int columnId = 0;
    /**
     * Set true once each request has delivered, and fillListData runs only when both are true.
     * Nothing here resets them, so after the first load every later banner or news response merges
     * with the other side's last stored JSON.
     */
    private boolean newsLoaded = false;
    private boolean bannerLoaded = false;
    private String bannerJson = "";
    private String newsJson = "";
    private String keyword = "";
    private String showReadCount = "";
    private String showPubTime = "";
    /**
     * Number of banner articles kept as headlines. When it is 0, the first banner article's pic1
     * is shown as a single top image and the headline list stays empty.
     */
    private int topCount;
    private RatioFrameLayout topLayout;
    private ImageView topImage;
    private String topImageUrl;
    private View headerView;
    /**
     * Picked in initViews: grey when themeGray is 1, the parsed themeColor when themeGray is 0 and
     * a colour is set, otherwise the default theme colour.
     */
    private int headerColor;
    /**
     * 请求
     */
    private Call[] infoCalls;
    /**
     * Each array holds what RequestManager returned for its request; onDestroy cancels element 0
     * of each.
     */
    private Call[] bannerCalls;
    private Call[] newsCalls;
    /**
     * Read from the "thisAttID" argument and passed as the column id to all three requests.
     */
    private int attId;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.ll_error)
    LinearLayout layoutError;
    @BindView(R.id.iv_error)
    ImageView errorIv;
    @BindView(R.id.loading)
    AVLoadingIndicatorView contentInitProgressbar;
    private NewColumn column;
    /**
     * Parsed from the "areaColumnID" key of the keyword JSON and sent to LocalPoliticalActivity
     * when the area button is tapped.
     */
    private int areaColumnId;
    private Context context;
    /**
     * Theme and network flags come from the application object, cast to ThemeData.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_political_fragment;
    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return false;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        attId = arguments.getInt("thisAttID");
    }

    @Override
    protected void initViews() {
        // Starts the column-info chain before the header and the first adapter exist; its success
        // path later replaces that adapter through setupAdapter.
        requestColumnInfo();
        context = getContext();
        headerView = LayoutInflater.from(context).inflate(R.layout.home_political_list_top, null);
        topLayout = headerView.findViewById(R.id.rfl_home_political_top);
        topImage = headerView.findViewById(R.id.img_home_political_top);
        // A ListView header must be added before setAdapter on older Android versions, so this
        // comes ahead of the setAdapter call at the end of the method.
        lvHomePoliticalNewlist.addHeaderView(headerView);
        tvAreaPolitical.setAlpha(0.8f);
        if (themeData.themeGray == 1) {
            headerColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            headerColor = Color.parseColor(themeData.themeColor);
        } else {
            headerColor = getResources().getColor(R.color.theme_color);
        }
        GradientDrawable shape =  new GradientDrawable();
        shape.setColor(headerColor);
        // The radii are four x/y pairs for top-left, top-right, bottom-right and bottom-left.
        // {80,80,0,0,0,0,80,80} therefore rounds both left corners by 80 px and leaves the right
        // side square.
        shape.setCornerRadii(new float[] { 80,80,0,0,0,0,80, 80});
        tvAreaPolitical.setBackgroundDrawable(shape);
        // The refresh spinner uses the same colour as the area button.
        lvHomePoliticalNewlist.setLoadingColor(headerColor);
        tvAreaPolitical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickGuard.isFastClick flags is ignored.
                if (!ClickGuard.isFastClick()) {
                    Intent intent = new Intent(context, LocalPoliticalActivity.class);
                    Bundle bundle = new Bundle();
                    // areaColumnId stays 0 unless column info succeeded with an integer
                    // areaColumnID in its keyword; the button is made visible only on that path.
                    bundle.putInt("localPoliticalID", areaColumnId);
                    bundle.putInt("localPoliticalName", areaColumnId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // Placeholder adapter built with the default columnId and keyword and no column.
        // setupAdapter swaps in one that also gets the converted column.
        adapter = new HomePoliticalAdapter(context, listItems, newsItems, keyword, columnId, activity);
        lvHomePoliticalNewlist.setAdapter(adapter);
        bindList(lvHomePoliticalNewlist, this);
    }

    /**
     * 栏目信息
     */
    private void requestColumnInfo() {
        /**
         * 创建属性HashMap
         */
        HashMap<String, String> map = CommonParams.getUserParams();
        // Resets the shared RequestManager retry counter before this request; the banner and news
        // requests reset it again.
        RequestManager.getInstance().retryCount = 0;
        String columnUrl = CommonParams.getColumnInfoUrl(map.get("sid"), attId, map.get("uid"));
        // The second argument is attId as a string, while the news request passes attId with "0"
        // appended.
        infoCalls = RequestManager.getInstance().getUserInfo(columnUrl, attId + "", new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            // On failure the area button is hidden, but banner and news are still requested, using
            // whatever column settings are already stored (the defaults on a first load).
            @Override
            public void onError(String error) {
                if (tvAreaPolitical != null) {
                    tvAreaPolitical.setVisibility(View.GONE);
                }
                requestBanner();
                requestNewsList();
            }

            @Override
            public void onSuccess(String t) {
                try {
                    NewColumn columnBean = NewColumn.objectFromData(t);
                    // When the parsed bean is null, the adapter is not replaced and the button is
                    // not shown, but banner and news are still requested.
                    if (columnBean != null) {
                        topCount = columnBean.topCount;
                        columnId = columnBean.columnID;
                        keyword = columnBean.keyword;
                        showReadCount = columnBean.showColRead;
                        showPubTime = columnBean.showColPubTime;
                        column = columnBean;
                        setupAdapter();
                        // keyword must be a JSON object with an integer areaColumnID. If it is
                        // not, the catch calls onError, which hides the button and starts banner
                        // and news instead of the calls below. setupAdapter has already run, so
                        // the column fields stay set.
                        JSONObject object = new JSONObject(keyword);
                        areaColumnId = object.getInt("areaColumnID");
                        tvAreaPolitical.setVisibility(View.VISIBLE);
                    }
                    requestBanner();
                    requestNewsList();
                } catch (Exception e) {
                    Logger.d("JSON", "JSON:" + e.getMessage());
                    // Reuses the failure path, so banner and news are still requested when parsing
                    // throws before them.
                    onError("");
                }
            }
        });
    }

    private void requestBanner() {
        RequestManager.getInstance().retryCount = 0;
        // Fetches the banner article list for attId and stores it for the merge; this request also
        // decides whether the single top image is shown.
        bannerCalls = RequestManager.getInstance().getArticlesDy(attId, "0", 0, 0, new RequestCallback<String>() {
            @Override
            public void onStart() {
                // The full-screen loader appears only on a non-refresh load and only while the
                // fragment is attached and not being removed.
                if (!refreshing && !isDetached() && isAdded() && !isRemoving()) {
                    if (contentInitProgressbar != null) {
                        // The indicator colour follows the same rule as headerColor.
                        if (themeData != null && themeData.themeColor != null && themeData.themeGray == 1) {
                            contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                            contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
                        } else {
                            contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
                        }
                        contentInitProgressbar.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String error) {
                // On failure the top image and loader are hidden and the error layout is shown.
                if (topLayout != null) {
                    topLayout.setVisibility(View.GONE);
                }
                if (contentInitProgressbar != null) {
                    contentInitProgressbar.setVisibility(View.GONE);
                }
                if (layoutError != null) {
                    layoutError.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        ColorMatrix matrix = new ColorMatrix();
                        // Saturation 0 turns the error image grayscale to match the grey theme.
                        matrix.setSaturation(0);
                        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
                        errorIv.setColorFilter(cf);
                    }
                }
                // A failure still counts as loaded and stores the error text in bannerJson, so the
                // merge can go ahead. fillListData uses that text only if it contains "success" or
                // "list".
                bannerLoaded = true;
                bannerJson = error;
                if (newsLoaded && bannerLoaded) {
                    fillListData(bannerJson, newsJson);
                }
            }

            @Override
            public void onSuccess(String s2) {
                try {
                    // The merge runs before the top image is parsed, so a failure further down
                    // does not stop the list from filling.
                    bannerLoaded = true;
                    bannerJson = s2;
                    if (newsLoaded && bannerLoaded) {
                        fillListData(bannerJson, newsJson);
                    }
                    if (StringUtils.isEmpty(s2)) {
                        return;
                    } else if (!StringUtils.isEmpty(s2) && s2.contains("list")) {
                        JSONObject jsonObject = new JSONObject(s2);
                        JSONArray array = jsonObject.getJSONArray("list");
                        // With topCount 0 and a non-empty list, pic1 of the first banner article
                        // becomes the top image. With topCount 3 the image is hidden and
                        // fillListData keeps the first three banner articles as headlines. An
                        // empty list makes get(0) throw, and the catch then hides the top image.
                        if (topCount == 0) {
                            JSONObject object = (JSONObject) array.get(0);
                            topImageUrl = object.getString("pic1");
                            if (topLayout == null || topImage == null || StringUtils.isEmpty(topImageUrl)) {
                                topLayout.setVisibility(View.GONE);
                            } else {
                                topLayout.setVisibility(View.VISIBLE);
                                // When isWiFi is false, only the bundled placeholder is shown and
                                // no network image is loaded.
                                if (!themeData.isWiFi) {
                                    topImage.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_52));
                                } else {
                                    // The appended query asks the image service to fill-crop to
                                    // 480×192, handle orientation and return WebP; centerCrop then
                                    // fits the result to the ratio frame.
                                    Glide.with(context)
                                            .load(topImageUrl + "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,0/format,webp")
                                            .placeholder(R.drawable.holder_big_52).centerCrop()
                                            .into(topImage);
                                    // The grayscale filter is applied after the Glide load is
                                    // started, only for the grey theme.
                                    if (themeData.themeGray == 1) {
                                        ImageUtils.setGrayscale(topImage);
                                    }
                                }
                            }
                        } else {
                            if (topLayout != null) {
                                topLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (topLayout != null) {
                            topLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Any parse error hides the top image, the loader and the error layout; the
                    // merge above has already run by then.
                    if (topLayout != null) {
                        topLayout.setVisibility(View.GONE);
                    }
                    if (contentInitProgressbar != null) {
                        contentInitProgressbar.setVisibility(View.GONE);
                    }
                    if (layoutError != null) {
                        layoutError.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 新闻列表
     */
    private void requestNewsList() {
        /**
         * 创建属性HashMap
         */
        HashMap<String, String> map = CommonParams.getUserParams();
        RequestManager.getInstance().retryCount = 0;
        String newsURl = CommonParams.getArticleListUrl(map.get("sid"), attId, map.get("uid"), "0");
        // Fetches the regular article list, page "0", for attId and passes it to the merge.
        newsCalls = RequestManager.getInstance().getUserInfo(newsURl, attId + "0", new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            // A failure leaves newsLoaded and newsJson unchanged, so this path never merges; it
            // only hides the loader and ends a running refresh.
            @Override
            public void onError(String error) {
                if (contentInitProgressbar != null) {
                    contentInitProgressbar.setVisibility(View.GONE);
                }
                if (refreshing) {
                    if (lvHomePoliticalNewlist != null) {
                        lvHomePoliticalNewlist.onRefreshComplete();
                    }
                }
            }

            @Override
            public void onSuccess(String t1) {
                try {
                    // A null or empty body also leaves the flag and stored JSON as they were, but
                    // the refresh and loader are still finished below.
                    if (t1 == null || t1.length() <= 0) {
                    } else {
                        newsLoaded = true;
                        newsJson = t1;
                        if (newsLoaded && bannerLoaded) {
                            fillListData(bannerJson, newsJson);
                        }
                    }
                    // Ending the refresh here stops the pull-to-refresh spinner whether or not a
                    // merge ran.
                    if (refreshing) {
                        if (lvHomePoliticalNewlist != null) {
                            lvHomePoliticalNewlist.onRefreshComplete();
                        }
                    }
                    if (contentInitProgressbar != null) {
                        contentInitProgressbar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    if (contentInitProgressbar != null) {
                        contentInitProgressbar.setVisibility(View.GONE);
                    }
                    if (layoutError != null) {
                        layoutError.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 两个请求都返回后合并列表数据
     */
    private void fillListData(String bannerJson, String newsJson) {
        // Rebuilds both lists from the two stored responses. For example, with topCount 2, five
        // banner articles and ten news articles, newsItems gets 2 entries and listItems gets a
        // title row plus 10 articles, 11 rows in all.
        try {
            listItems.clear();
            // Banner parsing has its own try, so a malformed banner response still lets the news
            // part below run.
            try {
            if (!StringUtils.isEmpty(bannerJson)) {
                if (!StringUtils.isEmpty(bannerJson)) {
                    // A banner response with "success": false empties both lists; a "list" key in
                    // the same response refills them below.
                    if (bannerJson.contains("success")) {
                        JSONObject object = new JSONObject(bannerJson);
                        boolean success = object.getBoolean("success");
                        if (!success) {
                            if (newsItems != null) {
                                newsItems.clear();
                            }
                            if (listItems != null) {
                                listItems.clear();
                            }
                        }
                    }
                }
                if (!StringUtils.isEmpty(bannerJson) && bannerJson.contains("list")) {
                    ArrayList<HashMap<String, String>> itemsTmp = new ArrayList<>();
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    String json = "";
                    JSONObject object = new JSONObject(bannerJson);
                    json = object.getString("list");
                    if (!StringUtils.isEmpty(json)) {
                        map.put("version", "0");
                        map.put("hasMore", true);
                        map.put("articles", json);
                    }
                    // Wraps the raw "list" string in the map shape ArticleParser takes (version
                    // "0", hasMore true, articles). If "list" is empty, the map is passed empty.
                    itemsTmp = ArticleParser.parseArticles(map, topCount);
                    if (newsItems != null) {
                        newsItems.clear();
                    }
                    // Keeps the first topCount parsed banner articles. topCount 3 with 5 parsed
                    // keeps 3, topCount 5 with 3 parsed keeps all 3, and topCount 0 keeps none.
                    if (topCount > 0 && topCount >= itemsTmp.size()) {
                        newsItems.addAll(itemsTmp);
                    } else if (topCount > 0 && topCount < itemsTmp.size()) {
                        for (int i = 0; i < topCount; i++) {
                            newsItems.add(itemsTmp.get(i));
                        }
                    } else {
                        newsItems.clear();
                    }
                    if (listItems != null) {
                        listItems.clear();
                    }
                    // A row with type "title" goes first in listItems whenever the banner yielded
                    // articles, ahead of the news appended below.
                    if (itemsTmp.size() > 0) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("type", "title");
                        listItems.add(hashMap);
                    }
                }
            }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When newsJson is empty, listItems keeps only the title row, if there is one.
            if (!StringUtils.isEmpty(newsJson)) {
                ArrayList<HashMap<String, String>> itemsTmp = new ArrayList<>();
                HashMap<String, Object> map = new HashMap<String, Object>();
                if (!StringUtils.isEmpty(newsJson) && newsJson.contains("list")) {
                    String json = "";
                    JSONObject object = new JSONObject(newsJson);
                    json = object.getString("list");
                    if (!StringUtils.isEmpty(json)) {
                        map.put("version", "0");
                        map.put("hasMore", true);
                        map.put("articles", json);
                    }
                    itemsTmp = ArticleParser.parseArticles(map, topCount);
                    // With topCount 0 no headlines are shown, so the title row added above is
                    // dropped and listItems holds only news articles.
                    if (topCount == 0) {
                        listItems.clear();
                    }
                    listItems.addAll(itemsTmp);
                }
            }
            // Any exception in the news part skips this update and leaves the adapter on its
            // previous data.
            adapter.updateData(listItems, newsItems, keyword, columnId, ExchangeColumnBean.exchangeNewColumn(column));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupAdapter() {
        // Replaces the placeholder adapter once column info is known, also passing the converted
        // column, and rebinds the list so the base class uses the new adapter.
        adapter = new HomePoliticalAdapter(context, listItems, newsItems, keyword, columnId, ExchangeColumnBean.exchangeNewColumn(column), activity);
        lvHomePoliticalNewlist.setAdapter(adapter);
        bindList(lvHomePoliticalNewlist, this);
    }

    @Override
    protected void onInvisibleLazy() {
        // The adapter's header is released when the fragment becomes invisible and refreshed when
        // it becomes visible again.
        if (adapter != null) {
            adapter.releaseHeader();
        }
    }

    @Override
    protected void onVisibleLazy() {
        if (adapter != null) {
            adapter.refreshHeader();
        }
    }

    /**
     * Left empty because loading starts from initViews.
     */
    @Override
    protected void loadDataLazily() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Element 0 is cancelled only if that request actually produced a non-empty call array.
        if (bannerCalls != null && bannerCalls.length > 0 && bannerCalls[0] != null) {
            bannerCalls[0].cancel();
        }
        if (infoCalls != null && infoCalls.length > 0 && infoCalls[0] != null) {
            infoCalls[0].cancel();
        }
        if (newsCalls != null && newsCalls.length > 0 && newsCalls[0] != null) {
            newsCalls[0].cancel();
        }
    }

    /**
     * The error and loading hooks are empty; the request callbacks handle errors and the loader
     * themselves.
     */
    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onMyRefresh() {
        // With a network available, the whole chain reruns from column info. Without one, a toast
        // is shown and the refresh is ended at once so the spinner does not stay on screen.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(tag, tag + "-onMyRefresh-");
            requestColumnInfo();
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.network_error));
            lvHomePoliticalNewlist.onRefreshComplete();
        }
    }

    /**
     * Empty because bottom loading is disabled for this list.
     */
    @Override
    public void onMyGetBootom() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
