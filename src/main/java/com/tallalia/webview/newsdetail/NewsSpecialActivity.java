/*
 * Shows a topic page: a header with a cover image and a collapsible description, tab strips for
 * its sub-columns, and a pull-to-refresh article list, plus sharing and full-screen video on
 * rotation. initParams reads the extras, initViews resolves the theme colours and inflates the
 * header, and initData starts the article-info request and loadColumns. loadColumns filters hidden
 * sub-columns and picks a mode. With exactly one sub-column it sets singleColumn and pages that
 * column through loadArticles into articleList; with several it asks the presenter for all column
 * data, which getSpecialData flattens into allArticles and turns into tabs holding list positions.
 * onMyRefresh drops every adapter and the single-column flag so the same path rebuilds the page,
 * and applyScreenMode moves whichever adapter's player into videoContainer in landscape and back
 * in portrait.
 */
package com.tallalia.webview.newsdetail;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.NewsListBaseActivity;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.ArticleParser;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.home.ui.adapter.NewsAdapter;
import com.tallalia.webview.newsdetail.adapter.SpecialRecyclerAdapter;
import com.tallalia.webview.newsdetail.adapter.SpecialTopAdapter;
import com.tallalia.webview.newsdetail.bean.NewsSpecialDataResponse;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.newsdetail.presenter2.NewsDetailPresenter2;
import com.tallalia.webview.newsdetail.view2.SpecialView;
import com.tallalia.webview.subscribe.adapter.SubAdapter;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.beans.ColumnsResponse;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.widget.WordWrapView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

public class NewsSpecialActivity extends NewsListBaseActivity
        implements SpecialView, NewsListBaseActivity.PagingListener {

    /* 新闻正文。 1.刷新，刷新接口首先获取专题 栏目 然后获取文章。2.上拉加载 调用文章  接口*/
    private SubAdapter subAdapter;
    /**
     * Column id paged by loadArticles and onMyGetBootom in single-column mode; set by loadColumns
     * from the only visible sub-column, or by getSpecialData from the first entry of
     * specialDataList.
     */
    private String firstColumnId;
    /**
     * Multi-column adapter used when newsListStyle is 1 or 2, backed by allArticles. onMyRefresh
     * nulls it so getSpecialData builds a new one and re-adds the header.
     */
    private SubAdapter subAdapterNoRefresh;
    private ImageView topImage;

    /**
     * Resolved in initViews from themeData.themeGray: 1 gives the one_key_grey resource, 0 gives
     * the parsed themeColor string, and any other value gives the theme_color resource. The
     * imgSwitchLayout listener recomputes it the same way.
     */
    private int themeColorValue;
    /**
     * The toolbar_icon_bg resource, replaced by themeColorValue when that resource equals
     * theme_color, and forced to white in grey mode.
     */
    private int toolbarIconColor;
    /**
     * Read from the article info in getArticle; a value of 1 hides both share buttons.
     */
    private int shareClosed;
    private int thumbsClosed;

    private SpecialTopAdapter topAdapter;
    int scrollCount = 0;
    /**
     * Cleared by every tab listener just before the list jumps to a column.
     */
    public boolean isScroll = true;
    /**
     * Stays 0 unless the extras contain "columnID"; passed to the article-info request and to the
     * page-duration tracking in onPause and onResume.
     */
    private int columnId;

    /*** 内容加载的过度动画 ***/
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    /**
     * The list that carries the header, the articles and the footer; setListView in initViews
     * hands it to the base class.
     */
    @BindView(R.id.lv_special)
    ListViewOfNews lvSpecial;
    /**
     * Key for both column requests. A non-empty magic_window_id extra replaces it in initParams.
     */
    private String linkId;
    /*** 专题id ***/
    private String fileId;
    private String specialTitle;
    /**
     * Placeholder for the cover image: a downloaded custom bitmap when one exists, otherwise the
     * bundled holder_31 drawable.
     */
    private Drawable placeholderDrawable;
    private int scrollOffset = 0;
    /**
     * Column name passed to the analytics commits, the page-duration tracking and the share
     * dialog.
     */
    public String columnFullName;
    private String imgUrl;
    /**
     * titleImageUrl comes first when choosing the share image; sharePicUrl, when set, replaces it
     * as the image handed to the share dialog.
     */
    private String titleImageUrl, sharePicUrl;
    public boolean isFirstB = false;
    /**
     * Single-column article list. loadArticles appends each page to it and empties it first when
     * isRefresh is set; SubAdapter or NewsAdapter receives it in single-column mode.
     */
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<HashMap<String, String>>();
    /**
     * Every column's articles flattened into one list in multi-column mode. getSpecialData clears
     * and refills it on each call, and the last article of each column group carries isflag 3.
     */
    private ArrayList<HashMap<String, String>> allArticles = new ArrayList<HashMap<String, String>>();
    /**
     * One entry per column that parsed to at least one article, holding "title" and "pos", where
     * pos is the list position of that column's first article row.
     */
    private ArrayList<HashMap<String, Object>> tabItems = new ArrayList<HashMap<String, Object>>();

    /**
     * The entries the tab strips and the sub-column adapter show, copied from tabItems. Tab
     * listeners match a tapped tab to an entry by title, and an entry whose pos is -1 makes them
     * restore the list from tabItems.
     */
    ArrayList<HashMap<String, Object>> tabList = new ArrayList<HashMap<String, Object>>();
    /**
     * Paging cursor from the last page: loadArticles sets it from "recLastID", or to 0 when that
     * key is absent, and onMyRefresh resets it.
     */
    int recLastId = 0;
    /**
     * fileID of the last article loaded; sent as the last-file argument of the next page request.
     */
    public int theLastFileID = 0;
    /**
     * rowNumber from the last page response; sent with the next page request.
     */
    public int theRowNumber = 0;

    /**
     * Single-column adapter used when newsListStyle is neither 1 nor 2. loadColumns also builds an
     * empty one when there are no visible sub-columns, and only while it is non-null does
     * loadColumns install the scroll listener that stops videos.
     */
    NewsAdapter newsAdapter;
    /**
     * Multi-column counterpart of newsAdapter, backed by allArticles.
     */
    private NewsAdapter subNewsAdapter;

    public boolean isTop = false;

    /**
     * Mode flag handed unchanged to every SubAdapter this activity builds.
     */
    private int adapterMode = 1;
    /**
     * Read from R.integer.news_list_style in initViews: 1 or 2 selects SubAdapter, and any other
     * value selects NewsAdapter, in every branch that builds an adapter.
     */
    private int newsListStyle = 0;

    @BindView(R.id.special_titile)
    TextView specialTitile;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.img_share)
    ImageView imgShare;

    /**
     * Tab strip inside the list header that scrolls with the content; topTabLayout is the copy
     * pinned above the list. getSpecialData fills both with the same tabs, and their listeners
     * select the same index on both.
     */
    public XTabLayout tabLayout;
    @BindView(R.id.toolbar_layout)
    LinearLayout toolbarLayout;
    @BindView(R.id.top_tabLayout)
    XTabLayout topTabLayout;
    @BindView(R.id.top_tabLayoutParent)
    LinearLayout top_tabLayoutParent;
    @BindView(R.id.img_special_back)
    ImageView imgSpecialBack;

    @BindView(R.id.img_special_share)
    ImageView imgSpecialShare;

    /**
     * Header text that shows a single column's name; it sits inside columnNameLayout, which every
     * path here keeps hidden.
     */
    private TextView subColumnNameView;
    private TextView abstractTextView;
    private TextView abstractShowView;
    ImageView abstractSwitchImage;
    private LinearLayout columnNameLayout;
    /**
     * Header views for the description: abstractTextView holds the text, and abstractShowView,
     * abstractSwitchImage and imgSwitchLayout toggle it.
     */
    private WordWrapView subColumnWrapView;

    public RecyclerView recyclerViewSpecialSubColumn;
    SpecialRecyclerAdapter specialAdapter;

    /**
     * Application object cast to ThemeData; holds the theme colour, the grey-mode flag, the
     * placeholder setting and isWiFi.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Full formatted description, kept so the text can be cut to two lines and restored whole.
     */
    private StringBuffer abstractBuffer;
    private View headerView;
    /*** 判断是否是从push通道跳转*/
    private boolean fromGeTui = false;
    FrameLayout abstractLayout;
    private String abstractText;
    /**
     * Whether the description is expanded; each toggle listener flips it after acting.
     */
    private boolean abstractExpanded = false;
    /**
     * Set to true when the column keyword JSON has hideReadCount equal to 1 and passed to every
     * adapter. Nothing here resets it to false.
     */
    private boolean hideReadCount = false;

    /**
     * Set to 2 by onMyRefresh.
     */
    public int isFirst = 0;

    private LinearLayout specialTopLayout;
    private RelativeLayout videoContainer;
    /**
     * The player that applyScreenMode moved into videoContainer for landscape. It is handed back
     * to the adapter in portrait, and onDestroy releases it if no adapter reports a player.
     */
    private AliyunVodPlayerView videoPlayerView;
    /**
     * Built on demand in onDestroy to upload the page-view record.
     */
    ClientInfoPresenter statisticsPresenter;
    /**
     * Epoch seconds when initViews ran; onDestroy subtracts it from the end time to get the view
     * duration.
     */
    long viewStartTime;

    /**
     * Writes the given name into the header's sub-column name text.
     */
    private void showSubColumnName(String columnName) {
        subColumnNameView.setText(columnName);
    }

    /*** 判断是否仅有一个栏目 **/
    private boolean singleColumn = false;

    @Override
    protected boolean isBottomLoadEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_special_activity;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.special_title);
    }

    @Override
    protected int getThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected void initParams(Bundle params) {
        // Missing string keys leave these fields null. fileId in particular must hold a decimal
        // integer, because initData and onDestroy parse it with Integer.valueOf.
        linkId = params.getString("linkID");
        fileId = params.getString("fileID");
        specialTitle = params.getString("specialTitle");
        abstractText = params.getString("abstract");
        fromGeTui = params.getBoolean("isFromGeTui");
        titleImageUrl = params.getString("titleImageUrl");
        sharePicUrl = params.getString("share_pic");
        columnFullName = params.getString("columnFullName");

        try {
            // columnID is read only when present, since getInt would otherwise return 0 anyway and
            // the field already starts at 0.
            if (params.containsKey("columnID")) {
                columnId = params.getInt("columnID");
            }
            // This value comes from the launching Intent itself, not from the params bundle. A
            // value that is non-null, non-empty and not the text "null" in any case replaces both
            // linkId and fileId; for example "123" makes both "123".
            Intent intent = getIntent();
            String magicId = intent.getStringExtra("magic_window_id");
            if (magicId != null
                    && !magicId.equalsIgnoreCase("null")
                    && magicId.length() > 0) {
                linkId = magicId;
                fileId = magicId;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    private Bitmap shareBitmap;
    private View shareRootView;

    /**
     * Runs on the main thread when a share-success event arrives. It frees the screen capture made
     * in shareShow, but only when the event, shareRootView and shareBitmap are all non-null.
     * shareShow also calls it directly, with empty text, to drop the previous capture before
     * taking a new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.SuccessMessageEvent event) {
        if (event != null && shareRootView != null && shareBitmap != null) {
            // The drawing cache is destroyed before caching is turned off, which releases the
            // captured bitmap with it.
            shareRootView.destroyDrawingCache();
            shareRootView.setDrawingCacheEnabled(false);
            // The bitmap is recycled only if it has not been already, and only then is the field
            // cleared; an already recycled bitmap stays referenced.
            if (!shareBitmap.isRecycled()) {
                shareBitmap.recycle();
                shareBitmap = null;
            }
            // A toast appears only for non-empty text, so the direct call from shareShow is
            // silent.
            if (!StringUtils.isEmpty(event.text)) {
                ToastUtils.show(context, event.text);
            }
        }
    }

    @Override
    protected void initViews() {
        // Integer division by 1000 turns milliseconds into whole seconds, the unit onDestroy uses
        // for the duration.
        viewStartTime = System.currentTimeMillis() / 1000;
        // Tab look chosen by a resource: 0 gives text tabs with an underline indicator, 1 gives
        // filled rounded pills, and 2 gives outlined rounded pills. The pinned strip is 40dp high
        // for style 0 and 42dp otherwise.
        selectStyle = context.getResources().getInteger(R.integer.selectStyle);
        if (selectStyle == 0) {
            ViewGroup.LayoutParams layoutParams = topTabLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(context, 40);
            topTabLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = topTabLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(context, 42);
            topTabLayout.setLayoutParams(layoutParams);
        }
        // Lets the content lay out behind the status bar while keeping stable insets.
        if (DeviceUtils.isImmersiveSupported()) {
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        if (themeData == null) {
            themeData = (ThemeData) ReaderApplication.applicationContext;
        }
        // The configured theme colour may be missing at any level of the config object; any
        // exception is printed and leaves themeData.themeColor unchanged.
        try {
            String themeColor = readApp.configresponse.theme.themeColor;
            if (themeColor != null) {
                themeData.themeColor = themeColor;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Colour mode 0 with no colour string is moved to mode 2, so Color.parseColor below is
        // never given an empty string, which it would reject with IllegalArgumentException.
        if (themeData.themeGray == 0) {
            if (StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
        }
        if (themeData.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }

       // A toolbar_icon_bg equal to theme_color is treated as "use the theme", so the runtime
       // theme colour replaces it.
       if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
           toolbarIconColor = themeColorValue;
       } else {
           toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
       }
        if (themeData.themeGray == 1) {
            toolbarIconColor = getResources().getColor(R.color.white);
        }

        // Toolbar background colour, with the same substitution: a resource equal to theme_color
        // becomes themeColorValue.
        int color1 = getResources().getColor(R.color.toolbar_status_color);
        if (color1 == getResources().getColor(R.color.theme_color)) {
            color1 = themeColorValue;
        }
        // Grey mode paints the toolbar with the grey theme value instead of the resource colour.
        if (themeData.themeGray == 1) {
            toolbarLayout.setBackgroundColor(themeColorValue);
        } else {
            toolbarLayout.setBackgroundColor(color1);
        }
        // White tints go on first; the block below replaces them depending on color1.
        Drawable drawableBack = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(getResources().getColor(R.color.white)));
        imgBack.setImageDrawable(drawableBack);
        Drawable drawableShare = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.share_img), ColorStateList.valueOf(getResources().getColor(R.color.white)));
        imgShare.setImageDrawable(drawableShare);
        specialTitile.setTextColor(getResources().getColor(R.color.white));

        // color2 is the contrast colour for icons and title on a theme-coloured toolbar: white,
        // unless the toolbar itself is white, in which case toolbar_news_nomal_font_bg1 is used.
        int color2 = getResources().getColor(R.color.white);
        if (color1 == getResources().getColor(R.color.white)) {
            color2 = getResources().getColor(R.color.toolbar_news_nomal_font_bg1);
        }

        // When the toolbar carries the theme colour, the icons and title use the contrast colour
        // color2; otherwise they use the theme colour. For example, a toolbar_status_color
        // resource equal to theme_color makes color1 equal themeColorValue, so the icons turn
        // white.
        if (color1 == themeColorValue) {
            imgBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(color2)));
            imgShare.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.share_img), ColorStateList.valueOf(color2)));
            specialTitile.setTextColor(color2);
        } else {
            imgBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(themeColorValue)));
            imgShare.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.share_img), ColorStateList.valueOf(themeColorValue)));
            specialTitile.setTextColor(themeColorValue);
        }


        setStatusBarStyle(1);
        // Screen height in pixels, used by the scroll check in loadColumns to tell when a playing
        // video has left the screen.
        screenHeight = readApp.screenHeight;

        contentInitProgressbar.setIndicatorColor(color1);

        newsListStyle = getResources().getInteger(R.integer.news_list_style);
        contentInitProgressbar.setVisibility(View.VISIBLE);

        // initData and loadColumns call this presenter, so it must exist before either runs.
        specialPresenter = new NewsDetailPresenter2(this);

        // Header inflated without a parent. Every adapter setup below removes it before calling
        // addHeaderView, so it is never attached to the list twice.
        headerView = LayoutInflater.from(context).inflate(R.layout.news_special_top, null);
        abstractTextView = headerView.findViewById(R.id.tv_special_abstract);
        abstractShowView = headerView.findViewById(R.id.tv_special_abstract_show);
        abstractSwitchImage = headerView.findViewById(R.id.special_img_switch);
        topImage = headerView.findViewById(R.id.img_special_top);
        recyclerViewSpecialSubColumn = headerView.findViewById(R.id.recyclerView_special_sub_column);
        tabLayout = headerView.findViewById(R.id.tabLayout);
        // The header strip is 40dp for style 0 and 44dp otherwise; the tab listeners use the same
        // two values as the offset when jumping the list.
        if (selectStyle == 0) {
            ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(context, 40);
            tabLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(context, 44);
            tabLayout.setLayoutParams(layoutParams);
        }
        subColumnWrapView = headerView.findViewById(R.id.vg_special_sub_column);
        columnNameLayout = headerView.findViewById(R.id.ll_newlist_top_column_name);
        subColumnNameView = headerView.findViewById(R.id.tv_special_sub_column_name);
        abstractLayout = headerView.findViewById(R.id.special_abstract_layout);
        imgSwitchLayout = headerView.findViewById(R.id.img_switch_layout);
        // These two views belong to the activity layout, not the header. applyScreenMode shows
        // exactly one of them at a time.
        specialTopLayout = findViewById(R.id.special_top_layout);
        videoContainer = findViewById(R.id.video_container);
        setListView(lvSpecial, this);

        abstractShowView.setTextColor(themeColorValue);
        lvSpecial.setLoadingColor(themeColorValue);
        // The list stays hidden until getSpecialData, loadArticles or the empty-column path in
        // loadColumns makes it visible.
        lvSpecial.setVisibility(View.GONE);


        // The custom placeholder is used only when the theme names one and the bitmap file has
        // been saved to the image directory; otherwise the bundled drawable is used.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                && new File(AppPaths.imageDir + "/bitmap_md31.png").exists()) {
            String path = AppPaths.imageDir;
            Bitmap bm = BitmapUtils.decodeFile(path + "/bitmap_md31.png");

            placeholderDrawable = new BitmapDrawable(bm);
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        }

    }

    @Override
    protected void initData() {
        // Integer.valueOf throws NumberFormatException for a null or non-numeric fileId. The
        // article-info request and loadColumns run independently, so their callbacks may arrive in
        // either order.
        specialPresenter.loadArticle(Integer.valueOf(fileId), columnId);
        loadColumns();
        // fileId is parsed again for the points and read-status calls.
        commitJifenUserBehavior(Integer.valueOf(fileId));
        markReadStatus(Integer.valueOf(fileId));
        EventModel.getInstance().postEvent(fileId + "", 0 + "", 0 + "", 0 + "", null);

        // Records that the page was shown; onDestroy sends the matching back record.
        commitDataShowAnalysis(columnFullName,fileId);
    }

    @Override
    public void getArticle(HashMap obj) {
        // A null map changes nothing.
        if (obj != null) {
            Object shareObj = obj.get("shareClosed");
            Object thumbsObj = obj.get("thumbsClosed");

            // Values that are null or blank are skipped. A present value is cast straight to
            // Integer, so it must arrive as a boxed Integer or the cast throws ClassCastException.
            if (shareObj != null && !"".equalsIgnoreCase(shareObj.toString())) {
                shareClosed = (Integer) obj.get("shareClosed");
            }
            if (thumbsObj != null && !"".equalsIgnoreCase(thumbsObj.toString())) {
                thumbsClosed = (Integer) obj.get("thumbsClosed");
            }
            // A description from the article info replaces the one from the extras; only the share
            // dialog reads abstractText.
            if(obj.get("abstract")!=null){
                abstractText = obj.get("abstract").toString();

            }
            // Both toolbars' share buttons are hidden; nothing in this class makes them visible
            // again.
            if(shareClosed==1){
                imgShare.setVisibility(View.INVISIBLE);
                imgSpecialShare.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public void getSpecialData(HashMap<String, String> obj) {
        Logger.d(activityName,activityName+"-getSpecialData-"+obj);
        // A null or empty map skips straight to the footer and refresh steps at the end.
        if (obj != null && obj.size() > 0) {
            String parentColumn = obj.get("parentColumn");
            String thirdColumnData = obj.get("columnDataList");
            // The parent column feeds the adapters' column bean and the header description.
            NewColumn newColumn = NewColumn.objectFromData(parentColumn);

            // The old list object is emptied before the field is pointed at the newly parsed list.
            specialDataList.clear();
            specialDataList = NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(thirdColumnData);

            if (allArticles != null) {
                allArticles.clear();
            }
            if (tabItems != null) {
                tabItems.clear();
            }
            if (tabList != null) {
                tabList.clear();
            }
            HashMap<String, String> specialObj = new HashMap<String, String>();

            // pos counts the columns that have articles and becomes the group total given to the
            // adapters. charPosition starts at 2 and grows by each column's article count, giving
            // each tab its list position. For example, columns with 3 and 5 articles get pos
            // values 2 and 5.
            int pos = 0;
            int charPosition = 2;
            for (int i = 0; i < specialDataList.size(); i++) {

                // Each column and its article list are turned back into JSON so that ArticleParser
                // can read them in the same map shape loadArticles uses.
                Gson gson = new Gson();
                String columns = gson.toJson(specialDataList.get(i).getColumn());
                String yaopian = gson.toJson(specialDataList.get(i).getList());
                String title = specialDataList.get(i).getColumn().getColumnName();
                HashMap paramObj = new HashMap();
                // An empty article string leaves paramObj empty, and that empty map is still
                // handed to the parser.
                if (!StringUtils.isEmpty(yaopian)) {
                    paramObj.put("version", "0");
                    paramObj.put("hasMore", true);
                    paramObj.put("articles", yaopian);
                    paramObj.put("title", specialDataList.get(i).getColumn().getColumnName());
                    paramObj.put("special", columns);
                }
                // The first parse only checks whether the column has articles. Columns with none
                // get no tab and do not count toward pos.
                parsedArticles = ArticleParser.parse(paramObj, 0);
                if (parsedArticles != null && parsedArticles.size() > 0) {
                    pos++;
                    // Before the second parse the map gains "specialsub", the 1-based number of
                    // this non-empty column, so the articles kept below come from a parse that saw
                    // that key.
                    paramObj.put("specialsub", "" + pos);
                    parsedArticles = ArticleParser.parse(paramObj, 0);
                    String str = "" + parsedArticles.size();

                    if (parsedArticles.size() > 0) {
                        NewsSpecialDataResponse.ColumnEntity.objectFromData(columns);
                        // The last article of each column group is marked isflag=3.
                        for (int j = 0; j < parsedArticles.size(); j++) {
                            if (j == parsedArticles.size() - 1) {
                                parsedArticles.get(j).put("isflag", "3");
                            }
                        }

                        allArticles.addAll(parsedArticles);
                    }
                    // The tab keeps this column's title and the list position where its first
                    // article starts.
                    HashMap<String, Object> tabItem = new HashMap<String, Object>();
                    tabItem.put("title", title);

                    tabItem.put("pos", charPosition);
                    tabItems.add(tabItem);
                    charPosition = charPosition + parsedArticles.size();
                }
            }

            // tabItems stays as the full copy that the pos == -1 handlers restore tabList from.
            if (tabItems != null) {
                tabList.addAll(tabItems);
            }


            // Single-column branch: exactly one column had articles and singleColumn is not
            // already set, so a call after loadColumns has set it builds nothing here.
            if (tabList != null && tabList.size() == 1) {
                if (!singleColumn) {
                    singleColumn = true;
                    if(newsListStyle == 1 || newsListStyle == 2){
                        // The single-column adapter shows articleList, which loadArticles fills,
                        // not allArticles.
                        if (subAdapter == null) {
                            try {
                                if (headerView != null) {
                                    lvSpecial.removeHeaderView(headerView);
                                }
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                            lvSpecial.addHeaderView(headerView);
                            ExchangeColumnBean exchangeColumnBean = ExchangeColumnBean.exchangeNewColumn(newColumn);
                            subAdapter = new SubAdapter(context, articleList, 0, exchangeColumnBean, adapterMode);
                            lvSpecial.setAdapter(subAdapter);
                            lvSpecial.setDividerHeight(0);
                            subAdapter.setHideReadCount(hideReadCount);
                        }

                    }else {
                        if (newsAdapter == null) {
                            try {
                                if (headerView != null) {
                                    lvSpecial.removeHeaderView(headerView);
                                }
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                            lvSpecial.addHeaderView(headerView);

                            ExchangeColumnBean exchangeColumnBean = ExchangeColumnBean.exchangeNewColumn(newColumn);
                            newsAdapter = new NewsAdapter(context, articleList, 0, exchangeColumnBean);
                            lvSpecial.setAdapter(newsAdapter);
                            newsAdapter.updateReadCountVisibility(hideReadCount);
                        }

                    }
                    //专题二级栏目
                    if (specialDataList != null && specialDataList.size() > 1) {
                        // Uses the first entry of specialDataList as the column to page through,
                        // reads its id and name, and starts loading its first page.
                        String theFirstColumn = new Gson().toJson(specialDataList.get(0).getColumn());
                        NewsSpecialDataResponse.ColumnEntity column = NewsSpecialDataResponse.ColumnEntity.objectFromData(theFirstColumn);
                        firstColumnId = "" + column.getColumnID();
                        showColumnDescription(newColumn);
                        columnNameLayout.setVisibility(View.GONE);
                        showSubColumnName(column.getColumnName());
                        loadArticles(0, firstColumnId, 0, 0);
                    }
                }
            } else {
                // Zero or several columns had articles, so the adapters show allArticles and
                // bottom paging is off.
                singleColumn = false;
                showColumnDescription(newColumn);

                if(newsListStyle == 1 || newsListStyle == 2){
                    if (subAdapterNoRefresh == null) {
                        try {
                            if (headerView != null) {
                                lvSpecial.removeHeaderView(headerView);
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        lvSpecial.addHeaderView(headerView);
                        ExchangeColumnBean exchangeColumnBean = ExchangeColumnBean.exchangeNewColumn(newColumn);
                        subAdapterNoRefresh = new SubAdapter(context, allArticles, 0, exchangeColumnBean, adapterMode);
                        lvSpecial.setAdapter(subAdapterNoRefresh);
                        lvSpecial.setDividerHeight(0);
                        subAdapterNoRefresh.setHideReadCount(hideReadCount);
                    }

                }else {

                    if (subNewsAdapter == null) {
                        try {
                            if (headerView != null) {
                                lvSpecial.removeHeaderView(headerView);
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        lvSpecial.addHeaderView(headerView);
                        ExchangeColumnBean exchangeColumnBean = ExchangeColumnBean.exchangeNewColumn(newColumn);
                        subNewsAdapter = new NewsAdapter(context, allArticles, 0, exchangeColumnBean);
                        lvSpecial.setAdapter(subNewsAdapter);
                        subNewsAdapter.updateReadCountVisibility(hideReadCount);

                    }
                }
                columnNameLayout.setVisibility(View.GONE);
            }


            // Hands the flattened list and the group count to whichever multi-column adapter
            // exists. In single-column mode those adapters are normally null, so this step does
            // nothing.
            if(newsListStyle == 1 || newsListStyle == 2){
                if(subAdapterNoRefresh != null){
                    subAdapterNoRefresh.setItemsWithTotal(allArticles, pos);
                    subAdapterNoRefresh.setSpecialInfo(specialObj);
                    subAdapterNoRefresh.notifyDataSetChanged();
                }
            }else {
                if(subNewsAdapter != null){
                    subNewsAdapter.setNewsListWithStartIndex(allArticles, pos);
                    // specialObj is never filled in this method, so the adapter receives an empty
                    // map.
                    subNewsAdapter.setHeaderMap(specialObj);
                    subNewsAdapter.notifyDataSetChanged();

                }
            }



            if (tabLayout != null) {
                tabLayout.U();
            }

            // The header strip is hidden only when there is exactly one tab; it stays visible for
            // zero tabs as well as for several.
            if (tabList!=null&&tabList.size()==1) {
                tabLayout.setVisibility(View.GONE);
            } else {
                if(tabList==null){
                    tabLayout.setVisibility(View.GONE);
                }else{
                    tabLayout.setVisibility(View.VISIBLE);
                }
            }

            // Builds one custom tab view per tabList entry in the chosen style. In each
            // ColorStateList the first matching state set wins, in the order checked, selected,
            // not checked, not selected. A view that is selected but not checked therefore gets
            // the theme colour, and one that is neither gets the grey.
            for (int i = 0; i < tabList.size(); i++) {
                XTabLayout.g tab = tabLayout.S();
                    String title = tabList.get(i).get("title").toString();
                    if (selectStyle == 0) {
                        LayoutInflater inflater = LayoutInflater.from(context);
                        View view = inflater.inflate(R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                        TextView topTextViewObj = view.findViewById(R.id.choose_icon_tab_tv);
                        topTextViewObj.setText(title);
                        tab.p(view);
                        int[] colors = {themeColorValue, themeColorValue, getResources().getColor(R.color.gray_999999),
                                getResources().getColor(R.color.gray_999999)};
                        int[][] states = new int[4][1];
                        states[0] = new int[]{android.R.attr.state_checked};
                        states[1] = new int[]{android.R.attr.state_selected};
                        states[2] = new int[]{-android.R.attr.state_checked};
                        states[3] = new int[]{-android.R.attr.state_selected};
                        ColorStateList csl = new ColorStateList(states, colors);
                        topTextViewObj.setTextColor(csl);
                        tabLayout.E(tab);
                    } else if (selectStyle == 1) {
                        // Style 1: the selected pill is filled and stroked with the theme colour
                        // and carries white text; the unselected pill uses the special colour and
                        // carries grey text.
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(themeColorValue);
                        gradientDrawable.setStroke(DensityUtils.dp2px(context, 1), themeColorValue);
                        // Eight floats give the x and y radius of each of the four corners, all
                        // 20dp here, so every corner is equally rounded.
                        float[] radius = new float[8];
                        radius[0] = DensityUtils.dp2px(this, 20);
                        radius[1] = DensityUtils.dp2px(this, 20);
                        radius[2] = DensityUtils.dp2px(this, 20);
                        radius[3] = DensityUtils.dp2px(this, 20);
                        radius[4] = DensityUtils.dp2px(this, 20);
                        radius[5] = DensityUtils.dp2px(this, 20);
                        radius[6] = DensityUtils.dp2px(this, 20);
                        radius[7] = DensityUtils.dp2px(this, 20);
                        gradientDrawable.setCornerRadii(radius);


                        GradientDrawable gradientDrawableUnselected = new GradientDrawable();
                        gradientDrawableUnselected.setCornerRadii(radius);
                        gradientDrawableUnselected.setColor(context.getResources().getColor(R.color.special));
                        gradientDrawableUnselected.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.special));

                        StateListDrawable stateListDrawable = new StateListDrawable();
                        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, gradientDrawable);
                        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, gradientDrawable);
                        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, gradientDrawableUnselected);
                        stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, gradientDrawableUnselected);


                        int[] colors = {getResources().getColor(R.color.white), getResources().getColor(R.color.white),
                                getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                        int[][] states = new int[4][1];
                        states[0] = new int[]{android.R.attr.state_checked};
                        states[1] = new int[]{android.R.attr.state_selected};
                        states[2] = new int[]{-android.R.attr.state_checked};
                        states[3] = new int[]{-android.R.attr.state_selected};
                        ColorStateList csl = new ColorStateList(states, colors);


                        LayoutInflater inflater = LayoutInflater.from(context);
                        View view = inflater.inflate(R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                        TextView topTextViewObj = view.findViewById(R.id.choose_icon_tab_tv);
                        topTextViewObj.setText(title);
                        topTextViewObj.setTextColor(csl);
                        topTextViewObj.setBackground(stateListDrawable);
                        tab.p(view);
                        tabLayout.E(tab);
                    } else if (selectStyle == 2) {
                        // Style 2: every pill is white. The selected one has a theme-coloured
                        // stroke and text, switched to the special4d colour in grey mode; the
                        // unselected one has a grey stroke and grey text.
                        int color = themeColorValue;
                        if (themeData.themeGray == 1) {
                            color = getResources().getColor(R.color.special4d);
                        }
                        int[][] states = new int[4][1];
                        states[0] = new int[]{android.R.attr.state_checked};
                        states[1] = new int[]{android.R.attr.state_selected};
                        states[2] = new int[]{-android.R.attr.state_checked};
                        states[3] = new int[]{-android.R.attr.state_selected};
                        int[] colors = {color,color, getResources().getColor(R.color.gray_999999),
                                getResources().getColor(R.color.gray_999999)};



                        ColorStateList csl = new ColorStateList(states, colors);

                        GradientDrawable gradientDrawableChecked = new GradientDrawable();
                        gradientDrawableChecked.setColor(context.getResources().getColor(R.color.white));
                        gradientDrawableChecked.setStroke(DensityUtils.dp2px(context, 1), color);
                        float[] radius = new float[8];
                        radius[0] = DensityUtils.dp2px(this, 20);
                        radius[1] = DensityUtils.dp2px(this, 20);
                        radius[2] = DensityUtils.dp2px(this, 20);
                        radius[3] = DensityUtils.dp2px(this, 20);
                        radius[4] = DensityUtils.dp2px(this, 20);
                        radius[5] = DensityUtils.dp2px(this, 20);
                        radius[6] = DensityUtils.dp2px(this, 20);
                        radius[7] = DensityUtils.dp2px(this, 20);
                        gradientDrawableChecked.setCornerRadii(radius);


                        GradientDrawable gradientDrawableUnselected = new GradientDrawable();
                        gradientDrawableUnselected.setCornerRadii(radius);
                        gradientDrawableUnselected.setColor(context.getResources().getColor(R.color.white));
                        gradientDrawableUnselected.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.gray_999999));

                        StateListDrawable stateListDrawable = new StateListDrawable();
                        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, gradientDrawableChecked);
                        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, gradientDrawableChecked);
                        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, gradientDrawableUnselected);
                        stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, gradientDrawableUnselected);

                        LayoutInflater inflater = LayoutInflater.from(context);
                        View view = inflater.inflate(R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                        TextView topTextViewObj = view.findViewById(R.id.choose_icon_tab_tv);
                        topTextViewObj.setText(title);
                        topTextViewObj.setTextColor(csl);
                        topTextViewObj.setBackground(stateListDrawable);
                        tab.p(view);
                        tabLayout.E(tab);
                    }
                }


            tabLayout.setSelectedTabIndicatorColor(themeColorValue);
            // Pill styles set the indicator height to 0 so the pill background alone marks the
            // selection, and add 10dp side padding. Style 0 keeps the indicator and adds 2dp of
            // bottom padding.
            if(selectStyle != 0){
                tabLayout.Y(DensityUtils.dp2px(context, 13), DensityUtils.dp2px(context, 30));
                tabLayout.setSelectedTabIndicatorHeight(0);
                tabLayout.setPadding(DensityUtils.dp2px(context,10),0,DensityUtils.dp2px(context,10),0);
            }else {
                tabLayout.Y(0, 0);
                tabLayout.setPadding(DensityUtils.dp2px(context,0),0,DensityUtils.dp2px(context,0),DensityUtils.dp2px(context,2));
            }

            tabLayout.setTabMode(0);
            tabLayout.c0(getResources().getColor(R.color.gray_999999),themeColorValue);

            tabLayout.setOnTabSelectedListener(new XTabLayout.d_2() {
                @Override
                public void a(XTabLayout.g tab) {
                    for (int i = 0; i < tabList.size(); i++) {
                        lastTabClickTime = System.currentTimeMillis()/1000;
                        if (tabList.get(i).get("title").toString().equals(((TextView) ((LinearLayout) tab.h()).getChildAt(0)).getText().toString())) {
                            if ((Integer) tabList.get(i).get("pos") == -1) {
                                tabList.clear();
                                tabList.addAll(tabItems);
                                specialAdapter.notifyDataSetChanged();
                            } else {
                                try {
                                    // Records the index and selects the same index on both strips;
                                    // any exception is only printed, and the list still jumps.
                                    selectedTabIndex = i;
                                    tabLayout.R(i).n();
                                    topTabLayout.R(i).n();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                isScroll = false;
                                if (selectStyle == 0) {
                                    // The offset equals the header strip height set in initViews,
                                    // so the column's first row lands that far below the top of
                                    // the list.
                                    lvSpecial.setSelectionFromTop((Integer) (tabList.get(i).get("pos")), DensityUtils.dp2px(context, 40));
                                } else {
                                    lvSpecial.setSelectionFromTop((Integer) (tabList.get(i).get("pos")), DensityUtils.dp2px(context, 44));
                                }
                            }
                        }
                    }
                }

                @Override
                public void b(XTabLayout.g tab) {

                }

                @Override
                public void c(XTabLayout.g tab) {
                    // Handles the tap on a tab. When a non-restore entry matches, it calls a0 on
                    // both strips with the previous index (at least 0), a second value, and true,
                    // then jumps the list. With 5 tabs: i = 4 gives (3, 4), i = 0 gives (0, 0),
                    // and i = 2 gives (2, 1).
                    isScroll = false;
                    lastTabClickTime = System.currentTimeMillis()/1000;
                    for (int i = 0; i < tabList.size(); i++) {
                        if (tabList.get(i).get("title").toString().equals(((TextView) ((LinearLayout) tab.h()).getChildAt(0)).getText().toString())) {
                            if ((Integer) tabList.get(i).get("pos") == -1) {
                                tabList.clear();
                                tabList.addAll(tabItems);
                            } else {
                                if (i == tabList.size() - 1) {
                                    topTabLayout.a0(i - 1<0?0:i - 1, i, true);
                                    tabLayout.a0(i - 1<0?0:i - 1, i, true);
                                } else if (i == 0) {
                                    topTabLayout.a0(i - 1<0?0:i - 1, 0, true);
                                    tabLayout.a0(i - 1<0?0:i - 1, 0, true);
                                } else {
                                    long currentTime = System.currentTimeMillis()/1000;
                                    topTabLayout.a0(i - 1<0?0:i, 1, true);
                                    tabLayout.a0(i - 1<0?0:i, 1, true);
                                }
                                // The same 40dp or 44dp offset as above, chosen inline.
                                lvSpecial.setSelectionFromTop((Integer) (tabList.get(i).get("pos")), DensityUtils.dp2px(context, selectStyle == 0 ? 40 : 44));
                            }
                        }
                    }
                }
            });

            // The pinned strip is rebuilt from the same tabList with the same three styles, so
            // both strips always hold the same titles in the same order.
            if (topTabLayout != null) {
                topTabLayout.U();
            }

            for (int i = 0; i < tabList.size(); i++) {
                XTabLayout.g tab = topTabLayout.S();
                    String title = tabList.get(i).get("title").toString();
                    if (selectStyle == 0) {
                        LayoutInflater inflater = LayoutInflater.from(context);
                        View view = inflater.inflate(R.layout.widget_choose_icon_tab_bg, topTabLayout, false);
                        TextView topTextViewObj = view.findViewById(R.id.choose_icon_tab_tv);
                        topTextViewObj.setText(title);
                        tab.p(view);
                        int[] colors = {themeColorValue, themeColorValue, getResources().getColor(R.color.gray_999999),
                                getResources().getColor(R.color.gray_999999)};
                        int[][] states = new int[4][1];
                        states[0] = new int[]{android.R.attr.state_checked};
                        states[1] = new int[]{android.R.attr.state_selected};
                        states[2] = new int[]{-android.R.attr.state_checked};
                        states[3] = new int[]{-android.R.attr.state_selected};
                        ColorStateList csl = new ColorStateList(states, colors);
                        topTextViewObj.setTextColor(csl);
                        topTabLayout.E(tab);
                    } else if (selectStyle == 1) {
                        // Pinned-strip version of style 1. The checked and selected states are
                        // added twice, and since a StateListDrawable matches the first state set
                        // that fits, the later copies are never used.
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(themeColorValue);
                        float[] radius = new float[8];
                        radius[0] = DensityUtils.dp2px(this, 20);
                        radius[1] = DensityUtils.dp2px(this, 20);
                        radius[2] = DensityUtils.dp2px(this, 20);
                        radius[3] = DensityUtils.dp2px(this, 20);
                        radius[4] = DensityUtils.dp2px(this, 20);
                        radius[5] = DensityUtils.dp2px(this, 20);
                        radius[6] = DensityUtils.dp2px(this, 20);
                        radius[7] = DensityUtils.dp2px(this, 20);
                        gradientDrawable.setCornerRadii(radius);
                        gradientDrawable.setStroke(DensityUtils.dp2px(context, 1), themeColorValue);

                        GradientDrawable gradientDrawableUnselected = new GradientDrawable();
                        gradientDrawableUnselected.setCornerRadii(radius);
                        gradientDrawableUnselected.setColor(context.getResources().getColor(R.color.special));
                        gradientDrawableUnselected.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.special));

                        StateListDrawable stateListDrawable = new StateListDrawable();
                        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, gradientDrawable);
                        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, gradientDrawable);
                        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, gradientDrawable);
                        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, gradientDrawable);
                        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, gradientDrawableUnselected);
                        stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, gradientDrawableUnselected);


                        int[] colors = {getResources().getColor(R.color.white), getResources().getColor(R.color.white),
                                getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                        int[][] states = new int[4][1];
                        states[0] = new int[]{android.R.attr.state_checked};
                        states[1] = new int[]{android.R.attr.state_selected};
                        states[2] = new int[]{-android.R.attr.state_checked};
                        states[3] = new int[]{-android.R.attr.state_selected};
                        ColorStateList csl = new ColorStateList(states, colors);


                        LayoutInflater inflater = LayoutInflater.from(context);
                        View view = inflater.inflate(R.layout.widget_choose_icon_tab_bg, topTabLayout, false);
                        TextView topTextViewObj = view.findViewById(R.id.choose_icon_tab_tv);
                        topTextViewObj.setText(title);
                        topTextViewObj.setTextColor(csl);
                        topTextViewObj.setBackground(stateListDrawable);
                        tab.p(view);
                        topTabLayout.E(tab);
                    } else if (selectStyle == 2) {
                        int color = themeColorValue;
                        if (themeData.themeGray == 1) {
                            color = getResources().getColor(R.color.special4d);
                        }
                        int[][] states = new int[4][1];
                        states[0] = new int[]{android.R.attr.state_checked};
                        states[1] = new int[]{android.R.attr.state_selected};
                        states[2] = new int[]{-android.R.attr.state_checked};
                        states[3] = new int[]{-android.R.attr.state_selected};
                        int[] colors = {color,color, getResources().getColor(R.color.gray_999999),
                                getResources().getColor(R.color.gray_999999)};



                        ColorStateList csl = new ColorStateList(states, colors);

                        GradientDrawable gradientDrawableChecked = new GradientDrawable();
                        gradientDrawableChecked.setColor(context.getResources().getColor(R.color.white));
                        gradientDrawableChecked.setStroke(DensityUtils.dp2px(context, 1), color);
                        float[] radius = new float[8];
                        radius[0] = DensityUtils.dp2px(this, 20);
                        radius[1] = DensityUtils.dp2px(this, 20);
                        radius[2] = DensityUtils.dp2px(this, 20);
                        radius[3] = DensityUtils.dp2px(this, 20);
                        radius[4] = DensityUtils.dp2px(this, 20);
                        radius[5] = DensityUtils.dp2px(this, 20);
                        radius[6] = DensityUtils.dp2px(this, 20);
                        radius[7] = DensityUtils.dp2px(this, 20);
                        gradientDrawableChecked.setCornerRadii(radius);

                        GradientDrawable gradientDrawableUnselected = new GradientDrawable();
                        gradientDrawableUnselected.setCornerRadii(radius);
                        gradientDrawableUnselected.setColor(context.getResources().getColor(R.color.white));
                        gradientDrawableUnselected.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.gray_999999));

                        StateListDrawable stateListDrawable = new StateListDrawable();
                        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, gradientDrawableChecked);
                        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, gradientDrawableChecked);
                        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, gradientDrawableUnselected);
                        stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, gradientDrawableUnselected);

                        LayoutInflater inflater = LayoutInflater.from(context);
                        View view = inflater.inflate(R.layout.widget_choose_icon_tab_bg, topTabLayout, false);
                        TextView topTextViewObj = view.findViewById(R.id.choose_icon_tab_tv);
                        topTextViewObj.setText(title);
                        topTextViewObj.setTextColor(csl);
                        topTextViewObj.setBackground(stateListDrawable);
                        tab.p(view);
                        topTabLayout.E(tab);
                    }
                }


            topTabLayout.setSelectedTabIndicatorColor(themeColorValue);
            if(selectStyle != 0){
                topTabLayout.Y(DensityUtils.dp2px(context, 13), DensityUtils.dp2px(context, 30));
                topTabLayout.setSelectedTabIndicatorHeight(0);
                topTabLayout.setPadding(DensityUtils.dp2px(context,10),0,DensityUtils.dp2px(context,10),0);
            }else {
                topTabLayout.Y(0, 0);
                topTabLayout.setPadding(DensityUtils.dp2px(context,0),0,DensityUtils.dp2px(context,0),DensityUtils.dp2px(context,2));
            }

            topTabLayout.setTabMode(0);
            topTabLayout.c0(getResources().getColor(R.color.gray_999999),themeColorValue);
            // The pinned strip's listeners do the same title matching and both-strip selection as
            // the header strip's, so tapping either strip keeps them in step.
            topTabLayout.setOnTabSelectedListener(new XTabLayout.d_2() {
                @Override
                public void a(XTabLayout.g tab) {
                    lastTabClickTime = System.currentTimeMillis()/1000;
                    for (int i = 0; i < tabList.size(); i++) {
                        if (tabList.get(i).get("title").toString().equals(((TextView) ((LinearLayout) tab.h()).getChildAt(0)).getText().toString())) {
                            if ((Integer) tabList.get(i).get("pos") == -1) {
                                tabList.clear();
                                tabList.addAll(tabItems);
                                specialAdapter.notifyDataSetChanged();
                            } else {
                                try {
                                    selectedTabIndex = i;
                                    tabLayout.R(i).n();
                                    topTabLayout.R(i).n();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                isScroll = false;
                                if (selectStyle == 0) {
                                    lvSpecial.setSelectionFromTop((Integer) (tabList.get(i).get("pos")), DensityUtils.dp2px(context, 40));
                                } else {
                                    lvSpecial.setSelectionFromTop((Integer) (tabList.get(i).get("pos")), DensityUtils.dp2px(context, 44));
                                }
                            }
                        }
                    }
                }

                @Override
                public void b(XTabLayout.g tab) {

                }

                @Override
                public void c(XTabLayout.g tab) {
                    isScroll = false;
                    lastTabClickTime = System.currentTimeMillis()/1000;
                    for (int i = 0; i < tabList.size(); i++) {
                        if (tabList.get(i).get("title").toString().equals(((TextView) ((LinearLayout) tab.h()).getChildAt(0)).getText().toString())) {
                            if ((Integer) tabList.get(i).get("pos") == -1) {
                                tabList.clear();
                                tabList.addAll(tabItems);
                            } else {
                                // Unlike the header strip's handler, this one also records
                                // selectedTabIndex.
                                selectedTabIndex = i;

                                if (i == tabList.size() - 1) {
                                    topTabLayout.a0(i - 1<0?0:i - 1, i, true);
                                    tabLayout.a0(i - 1<0?0:i - 1, i, true);
                                } else if (i == 0) {
                                    topTabLayout.a0(i - 1<0?0:i - 1, 0, true);
                                    tabLayout.a0(i - 1<0?0:i - 1, 0, true);
                                } else {
                                    long currentTime = System.currentTimeMillis() / 1000;
                                    topTabLayout.a0(i - 1<0?0:i, 1, true);
                                    tabLayout.a0(i - 1<0?0:i, 1, true);
                                }
                                lvSpecial.setSelectionFromTop((Integer) (tabList.get(i).get("pos")), DensityUtils.dp2px(context, selectStyle == 0 ? 40 : 44));
                            }
                        }
                    }
                }
            });
            // The pinned strip and its parent follow the same rule as the header strip: hidden
            // only for exactly one tab.
            if ((tabList!=null&&tabList.size()==1
            )) {
                topTabLayout.setVisibility(View.GONE);
                top_tabLayoutParent.setVisibility(View.GONE);
            } else {
                if(tabList==null){
                    topTabLayout.setVisibility(View.GONE);
                    top_tabLayoutParent.setVisibility(View.GONE);
                }else{
                    topTabLayout.setVisibility(View.VISIBLE);
                    top_tabLayoutParent.setVisibility(View.VISIBLE);
                }
            }

            // A ListView keeps a single scroll listener, so this one and the video listener set in
            // loadColumns replace each other, and whichever is set last stays.
            lvSpecial.setOnScrollListener(new ScrollListener(this));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewSpecialSubColumn.setLayoutManager(linearLayoutManager);
            // Every branch hides the horizontal sub-column list; its adapter is still built and
            // refreshed by the tab handlers.
            if((tabList!=null&&tabList.size()==1)){
                recyclerViewSpecialSubColumn.setVisibility(View.GONE);
            }else{
                if(tabList==null){
                    recyclerViewSpecialSubColumn.setVisibility(View.GONE);
                }else{
                    recyclerViewSpecialSubColumn.setVisibility(View.GONE);
                }
            }
            // The adapter is given the tabList object itself, so clearing and refilling tabList
            // changes what it shows once notifyDataSetChanged is called.
            specialAdapter = new SpecialRecyclerAdapter(this, tabList);
            recyclerViewSpecialSubColumn.setAdapter(specialAdapter);
            specialAdapter.setOnItemClickListener(new SpecialRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int item) {
                    // The sub-column list jumps with setSelection and no top offset, unlike the
                    // tab strips.
                    if ((Integer) tabList.get(item).get("pos") == -1) {
                        tabList.clear();
                        tabList.addAll(tabItems);
                        specialAdapter.notifyDataSetChanged();
                    } else {
                        lvSpecial.setSelection((Integer) (tabList.get(item).get("pos")));
                    }
                }
            });



            if (obj.size() > 0) {
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
            }
        }
        // The load-more footer is turned off here. Bottom paging only continues through
        // onMyGetBootom when singleColumn is set.
        addFootViewForListView(false);

        // After a pull-to-refresh the list returns to the top and the refresh indicator is
        // stopped.
        if (isRefresh) {
            listViewOfNews.setSelection(0);
            lvSpecial.onRefreshComplete();
        }

    }

    @OnClick({R.id.img_back, R.id.img_share, R.id.img_special_back, R.id.img_special_share})
    public void onClick(View view) {
        // Both toolbars share these handlers. A page opened from a push notification leaves
        // through fromGetuiFinish instead of finish.
        switch (view.getId()) {
            case R.id.img_special_back:
            case R.id.img_back:
                if (fromGeTui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case R.id.img_special_share:
            case R.id.img_share:
                shareShow();
                break;

            default:
                break;
        }
    }

    public void showException(String msg) {

    }

    @Override
    public void rightMoveEvent() {
        if (fromGeTui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void showLoading() {
        // The indicator is recoloured with the theme colour each time it is shown.
        contentInitProgressbar.setIndicatorColor(themeColorValue);
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Hides the indicator 700 ms later. TimerTask runs on the Timer's own thread, so the view
        // change is posted to the UI thread, and the timer is cancelled inside its task so its
        // thread ends after the single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contentInitProgressbar.setVisibility(View.GONE);
                    }
                });
            }
        }, 700);

    }

    @Override
    public void showError(String content) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Statistics timing for the article detail page resumes only if a restart is pending
            // for this same news id. A fileId that fails to parse is caught and printed.
            if (StatisticsReporter.TrackState.restartPending) {
                if (StatisticsReporter.TrackState.newsId == Integer.valueOf(fileId)) {
                    StatisticsReporter.getInstance(readApp).resumeTiming("文章详情页");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // When the isOpenForce flag is on, a JSON string of the news id, the start and end seconds
        // and their difference is uploaded. For example, a start of 1000 and an end of 1060 send a
        // duration of "60".
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (statisticsPresenter == null) {
                statisticsPresenter = new ClientInfoPresenter();
            }
            long viewEndTime = System.currentTimeMillis() / 1000;
            String params = "{\"news_id\":\"" + fileId + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\",\"news_view_duration\":\"" + (viewEndTime - viewStartTime) + "\"}";
            statisticsPresenter.upload("news_page_view", params);
        }


        // Takes the player from the first adapter that has one, checked in the order subAdapter,
        // subAdapterNoRefresh, newsAdapter, subNewsAdapter. If none has one, the player stored by
        // applyScreenMode is kept.
        if (subAdapter != null && subAdapter.getPlayerView() != null) {
            videoPlayerView = subAdapter.getPlayerView();
        } else if (subAdapterNoRefresh != null && subAdapterNoRefresh.getPlayerView() != null) {
            videoPlayerView = subAdapterNoRefresh.getPlayerView();
        } else if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            videoPlayerView = newsAdapter.getPlayerView();
        } else if (subNewsAdapter != null && subNewsAdapter.getPlayerView() != null) {
            videoPlayerView = subNewsAdapter.getPlayerView();
        }
        //最后判断播放器是否为空，不为空手动销毁
        if (videoPlayerView != null) {
            videoPlayerView.Y0();
            videoPlayerView.t0();
            videoPlayerView = null;
        }

        // Cancels an in-flight column or article request; only element 0 of each Call array is
        // checked, and the array is cleared only after a cancel.
        if (columnCalls != null && columnCalls.length > 0) {
            if (columnCalls[0] != null) {
                columnCalls[0].cancel();
                columnCalls = null;
            }
        }
        if (articleCalls != null && articleCalls.length > 0) {
            if (articleCalls[0] != null) {
                articleCalls[0].cancel();
                articleCalls = null;
            }
        }

        commitDataBackAnalysis(columnFullName,fileId);
        // Cancels whatever requests the presenter still has running.
        if (specialPresenter != null) {
            specialPresenter.cancelRequests();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape any key press is consumed and only switches back to portrait, so Back first
        // leaves full-screen video before it can leave the page.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        // A page opened from a push notification handles Back through fromGetuiFinish.
        if (fromGeTui && (keyCode == KeyEvent.KEYCODE_BACK)) {
            fromGetuiFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMyGetBootom() {
        // A bottom load is never a refresh, so loadArticles appends to articleList instead of
        // clearing it.
        isRefresh = false;
        // Only single-column mode pages; in multi-column mode a bottom load does nothing. The
        // cursor values are the ones the previous loadArticles response stored.
        if (singleColumn) {
            loadArticles(recLastId, firstColumnId, theLastFileID, theRowNumber);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Builds the same share URL as shareShow, minus the columnStyle parameter, for
        // page-duration tracking. The first argument is false here and true in onResume, so each
        // pause and resume pair brackets one visible period.
        String shareUrl = ServerConfig.getInstance().getBaseUrl() + "/special_detail?newsid=" + fileId + "_" + getResources().getString(R.string.post_sid);
        StatisticsReporter.getInstance(readApp).trackPageDuration(false, fileId + "", columnId + "", columnFullName, specialTitle, shareUrl, "");
    }


    @Override
    protected void onResume() {
        super.onResume();
        lvSpecial.scrollBy(0, 0);
        String shareUrl = ServerConfig.getInstance().getBaseUrl() + "/special_detail?newsid=" + fileId + "_" + getResources().getString(R.string.post_sid);
        StatisticsReporter.getInstance(readApp).trackPageDuration(true, fileId + "", columnId + "", columnFullName, specialTitle, shareUrl, "");
    }

    @Override
    public void onMyRefresh() {
        // Clears the paging cursor and flags the load as a refresh, so loadArticles empties
        // articleList before adding the first page.
        recLastId = 0;
        isFirstB = true;
        isRefresh = true;
        // Dropping every adapter makes loadColumns and getSpecialData build fresh ones, re-adding
        // the header each time.
        singleColumn = false;//刷新的时候重置是否为单栏目标记位，重新加载二三级专题栏目。
        subAdapterNoRefresh = null;
        this.newsAdapter = null;
        this.subAdapter = null;
        this.subNewsAdapter = null;
        // The pinned strip stays hidden until getSpecialData rebuilds it and shows it again for
        // more than one tab.
        if (topTabLayout != null) {
            topTabLayout.setVisibility(View.GONE);
        }
        loadColumns();
        lvSpecial.scrollBy(0, 0);
        isFirst = 2;

    }

    /**
     * Wraps the drawable with DrawableCompat and applies the tint list to the wrapper, which is
     * what gets returned; callers must use the returned drawable.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    int scrollRange;
    /**
     * Copied from readApp.screenHeight in initViews.
     */
    int screenHeight;

    /**
     * Tab style resource value (0, 1 or 2) read in initViews. It also sets the tab heights and
     * jump offsets, and shareShow adds it to the share URL.
     */
    int selectStyle;


    /**
     * Header container around the expand and collapse arrow. Its click listener toggles the
     * description like the arrow image's own listener does.
     */
    LinearLayout imgSwitchLayout;


    private void showColumnDescription(NewColumn column) {
        // A null or blank description hides the whole description block, and none of the toggle
        // listeners are installed.
        if (column.description == null || column.description.trim().equals("")) {
            abstractTextView.setVisibility(View.GONE);
            abstractLayout.setVisibility(View.GONE);
        } else {
            abstractLayout.setVisibility(View.VISIBLE);
            abstractTextView.setVisibility(View.VISIBLE);
            // If formatting leaves no text, the block is hidden as well, though the buffer and
            // listeners are still set up.
            if (!StringUtils.formatText(column.description, context).equals("")) {
                abstractTextView.setText(StringUtils.formatText(column.description, context));
            } else {
                abstractLayout.setVisibility(View.GONE);
            }
            abstractBuffer = new StringBuffer(StringUtils.formatText(column.description, context));
            // The line count is known only after layout, so the check runs in a one-shot global
            // layout listener that removes itself first.
            abstractTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    abstractTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // 超过两行时折叠为两行并显示展开按钮
                    if (abstractTextView.getLineCount() > 2) {
                        // getLineEnd(1) is the index just after the second line. The text keeps
                        // everything up to four characters before that point and adds "...". For
                        // example, a second line ending at 48 keeps characters 0 to 43 and ends
                        // with three dots. The formula needs that index to be at least 4.
                        int lineEndIndex = abstractTextView.getLayout().getLineEnd(1);
                        String text = abstractBuffer.subSequence(0, lineEndIndex - 1 - 3) + "...";
                        abstractTextView.setText(text);
                        abstractShowView.setText(getResources().getString(R.string.special_abstract_show));
                        // The text toggle is kept hidden; only the arrow and its container are
                        // shown for expanding.
                        abstractShowView.setVisibility(View.GONE);
                        abstractSwitchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        abstractSwitchImage.setVisibility(View.VISIBLE);
                        imgSwitchLayout.setVisibility(View.VISIBLE);
                    } else {
                        abstractShowView.setVisibility(View.GONE);
                        abstractSwitchImage.setVisibility(View.GONE);
                        imgSwitchLayout.setVisibility(View.GONE);
                    }
                }
            });
            // Expanding shows the whole buffer, then measures whether two more characters would
            // wrap onto a new line. If they would, a trailing newline is added to the full text;
            // otherwise the text is shown as it is. Collapsing from here cuts at the end of the
            // third line (getLineEnd(2)), while the arrow handlers cut at the second.
            abstractShowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isFastClick()) {
                        if (!abstractExpanded) {
                            abstractTextView.setText(abstractBuffer);
                            int currentLine = abstractTextView.getLineCount();
                            String transition = abstractBuffer + "你好";
                            abstractTextView.setText(transition);
                            if (currentLine < abstractTextView.getLineCount()) {
                                abstractTextView.setText(abstractBuffer + "\n");
                            } else {
                                abstractTextView.setText(abstractBuffer);
                            }
                            abstractShowView.setText(getResources().getString(R.string.special_abstract_hide));
                        } else {
                            int lineEndIndex = abstractTextView.getLayout().getLineEnd(2);
                            String text = abstractBuffer.subSequence(0, lineEndIndex - 1 - 3) + "...";
                            abstractTextView.setText(text);
                            abstractShowView.setText(getResources().getString(R.string.special_abstract_show));
                        }
                        abstractExpanded = !abstractExpanded;
                    }
                }
            });


            // Same toggle as the text handler, but it recomputes themeColorValue from themeData
            // before tinting the up arrow. The down arrow restored on collapse is left untinted.
            imgSwitchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isFastClick()) {
                        if (!abstractExpanded) {
                            abstractTextView.setText(abstractBuffer);
                            int currentLine = abstractTextView.getLineCount();
                            String transition = abstractBuffer + "你好";
                            abstractTextView.setText(transition);
                            if (currentLine < abstractTextView.getLineCount()) {
                                abstractTextView.setText(abstractBuffer + "\n");
                            } else {
                                abstractTextView.setText(abstractBuffer);
                            }

                            if (themeData.themeGray == 1) {
                                themeColorValue = getResources().getColor(R.color.one_key_grey);
                            } else if (themeData.themeGray == 0) {
                                themeColorValue = Color.parseColor(themeData.themeColor);
                            } else {
                                themeColorValue = getResources().getColor(R.color.theme_color);
                            }
                            Drawable drawable = NewsSpecialActivity.tintDrawable(getResources().getDrawable(R.drawable.special_top), ColorStateList.valueOf(themeColorValue));
                            abstractSwitchImage.setBackgroundDrawable(drawable);
                        } else {
                            // Collapses to two lines with the same four-character cut and "..." as
                            // the first layout pass.
                            int lineEndIndex = abstractTextView.getLayout().getLineEnd(1);
                            String text = abstractBuffer.subSequence(0, lineEndIndex - 1 - 3) + "...";
                            abstractTextView.setText(text);
                            abstractSwitchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        }
                        abstractExpanded = !abstractExpanded;
                    }
                }
            });

            // Same toggle driven by the arrow image itself, tinting with the themeColorValue
            // already stored.
            abstractSwitchImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isFastClick()) {
                        if (!abstractExpanded) {
                            abstractTextView.setText(abstractBuffer);
                            int currentLine = abstractTextView.getLineCount();
                            String transition = abstractBuffer + "你好";
                            abstractTextView.setText(transition);
                            if (currentLine < abstractTextView.getLineCount()) {
                                abstractTextView.setText(abstractBuffer + "\n");
                            } else {
                                abstractTextView.setText(abstractBuffer);
                            }

                            Drawable drawable = NewsSpecialActivity.tintDrawable(getResources().getDrawable(R.drawable.special_top), ColorStateList.valueOf(themeColorValue));
                            abstractSwitchImage.setBackgroundDrawable(drawable);
                        } else {
                            int lineEndIndex = abstractTextView.getLayout().getLineEnd(1);
                            String text = abstractBuffer.subSequence(0, lineEndIndex - 1 - 3) + "...";
                            abstractTextView.setText(text);
                            abstractSwitchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        }
                        abstractExpanded = !abstractExpanded;
                    }
                }
            });


        }
        // Kept as the share image to fall back on when the extras gave no title image.
        imgUrl = column.imgUrl;
        // When themeData.isWiFi is false, only the bundled placeholder is loaded and no network
        // image is fetched. The grey filter is applied only on the network branch.
        if (!themeData.isWiFi) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(ReaderApplication.getInstace())
                    .load(R.drawable.holder_31)
                    .centerCrop())
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .placeholder(placeholderDrawable))
                    .into(topImage);
        } else {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(ReaderApplication.getInstace())
                    .load(column.imgUrl)
                    .centerCrop())
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .placeholder(placeholderDrawable))
                    .into(topImage);
            if (themeData.themeGray == 1) {
                ImageUtils.setGrayscale(topImage);
            }
        }
    }

    /*** 设置栏目名称 */
    private void showColumnName(NewColumn column) {
        // Shows the name of the given column in the header's sub-column name text.
        subColumnNameView.setText(column.columnName);
    }

    private void loadColumns() {
        // A signed request keyed by linkId. Its Call array is kept so onDestroy can cancel it.
        // onError is empty, so a failure leaves the loading indicator and the hidden list as they
        // are.
        columnCalls = RequestManager.getInstance().getSignedRequest(linkId, "", new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // An empty or null body, or one that does not parse, changes nothing.
                if (result != null && result.length() > 0) {
                    ColumnsResponse response = ColumnsResponse.objectFromData(result);
                    if (response != null) {
                        NewColumn col = response.column;
                        ArrayList<NewColumn> columns = response.columns;
                        ArrayList<NewColumn> filterColumns = new ArrayList<>();
                        // Only sub-columns whose isHide is 0 count toward the mode choice;
                        // response.columns must be non-null.
                        for (int i = 0; i < columns.size(); i++) {
                            NewColumn column = columns.get(i);
                            if (column.isHide == 0) {
                                filterColumns.add(column);
                            }
                        }
                        // The parent column's keyword may hold JSON. A hideReadCount of 1 turns
                        // hiding on, and parse errors or a missing key are ignored silently.
                        String keyWord = col.keyword;
                        if (!StringUtils.isEmpty(keyWord)) {
                            try {
                                JSONObject jsonObject = new JSONObject(keyWord);
                                int value = jsonObject.getInt("hideReadCount");
                                if (1 == value) {
                                    hideReadCount = true;
                                }

                            } catch (Exception e) {

                            }
                        }

                        // The parent column must itself be visible and have at least one visible
                        // sub-column; otherwise the empty-list branch below runs.
                        if (col.isHide == 0 && filterColumns.size() > 0) {
                            // One visible sub-column: set single-column mode, attach the header
                            // and the adapter for articleList, then load the first page of that
                            // sub-column with a zero cursor.
                            if (filterColumns.size() == 1) {//只有一个专题列表
                                singleColumn = true;
                                if(newsListStyle == 1 || newsListStyle == 2){
                                    if (subAdapter == null) {
                                        try {
                                            if (headerView != null) {
                                                lvSpecial.removeHeaderView(headerView);
                                            }
                                        }catch (Exception ex){
                                            ex.printStackTrace();
                                        }
                                        lvSpecial.addHeaderView(headerView);
                                        ExchangeColumnBean exchangeColumnBean = ExchangeColumnBean.exchangeNewColumn(col);
                                        subAdapter = new SubAdapter(context, articleList, 0, exchangeColumnBean, adapterMode);
                                        lvSpecial.setAdapter(subAdapter);
                                        lvSpecial.setDividerHeight(0);
                                        subAdapter.setHideReadCount(hideReadCount);
                                    }

                                }else {
                                    if (newsAdapter == null) {
                                        try {
                                            if (headerView != null) {
                                                lvSpecial.removeHeaderView(headerView);
                                            }
                                        }catch (Exception ex){
                                            ex.printStackTrace();
                                        }
                                        lvSpecial.addHeaderView(headerView);

                                        ExchangeColumnBean exchangeColumnBean = ExchangeColumnBean.exchangeNewColumn(col);
                                        newsAdapter = new NewsAdapter(context, articleList, 0, exchangeColumnBean);
                                        lvSpecial.setAdapter(newsAdapter);
                                        newsAdapter.updateReadCountVisibility(hideReadCount);

                                    }

                                }
                                firstColumnId = "" + (filterColumns.get(0).columnID);
                                showColumnDescription(col);
                                columnNameLayout.setVisibility(View.GONE);
                                showColumnName(filterColumns.get(0));
                                loadArticles(0, firstColumnId, 0, 0);
                                Logger.d(activityName,activityName+",hideReadCountFromServer-0:"+hideReadCount);
                            } else if (filterColumns.size() > 1) {
                                // Several visible sub-columns: the presenter fetches every
                                // column's data, which getSpecialData then turns into tabs and the
                                // flattened list.
                                specialPresenter.loadSpecialData(linkId, getString(R.string.zhuantiTopCountType), this);
                            } else {

                                try {
                                    if (headerView != null) {
                                        lvSpecial.removeHeaderView(headerView);
                                    }
                                }catch (Exception ex){
                                    ex.printStackTrace();
                                }
                                lvSpecial.addHeaderView(headerView);


                                topAdapter = new SpecialTopAdapter(NewsSpecialActivity.this, context,
                                        specialDataList);
                                topAdapter.setHideReadCount(hideReadCount);
                                lvSpecial.setAdapter(topAdapter);

                                singleColumn = false;
                                columnNameLayout.setVisibility(View.GONE);

                                specialPresenter.loadSpecialData(linkId, getString(R.string.zhuantiTopCountType), this);
                                Logger.d(activityName,activityName+",hideReadCountFromServer-1:"+hideReadCount);
                            }
                        } else {
                            hideLoading();
                            try {
                                if (headerView != null) {
                                    lvSpecial.removeHeaderView(headerView);
                                }
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                            lvSpecial.addHeaderView(headerView);
                            newsAdapter = new NewsAdapter(context,new ArrayList<HashMap<String, String>>(),0,ExchangeColumnBean.exchangeNewColumn(col));
                            lvSpecial.setAdapter(newsAdapter);
                            newsAdapter.updateReadCountVisibility(hideReadCount);

                            showColumnDescription(col);
                            columnNameLayout.setVisibility(View.GONE);
                            NewsSpecialActivity.this.lvSpecial.setVisibility(View.VISIBLE);
                            NewsSpecialActivity.this.lvSpecial.onRefreshComplete();
                            addFootViewForListView(false);
                        }
                        // Installed only when newsAdapter exists. It replaces the list's scroll
                        // listener, including the one set in getSpecialData if that one was set
                        // earlier.
                        if(!(NewsSpecialActivity.this.lvSpecial == null
                                || newsAdapter == null ) ){
                            NewsSpecialActivity.this.lvSpecial.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView view, int scrollState) {

                                }

                                @Override
                                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItedmCount) {

                                    // 正在播放的视频滑出屏幕时停止播放
                                    if (newsAdapter != null){
                                        if (newsAdapter.isVideoPlaying()) {
                                            View parentView = newsAdapter.getHeaderView();
                                            if (parentView != null) {

                                                int[] location_top = new int[2];
                                                parentView.getLocationInWindow(location_top);
                                                // The video is released when the adapter's header
                                                // view has scrolled to or above the window top, or
                                                // to or below screenHeight. For example, with a
                                                // screenHeight of 1920, a header top at -10 or 1950
                                                // stops playback.
                                                if (location_top[1] <= 0 || location_top[1] >= NewsSpecialActivity.this.screenHeight) {
                                                    newsAdapter.releaseVideo();
                                                    String message = "newsColumnListFragment adapter onScroll";
                                                    Logger.info(message, "向上滑动 不可见了，将其正在播放的视频关闭掉");
                                                }
                                            }
                                            View lastParentView = newsAdapter.getFooterView();
                                            if (lastParentView != null) {

                                                int[] location_list = new int[2];
                                                lastParentView.getLocationInWindow(location_list);
                                                // The adapter's footer view stops the video once its
                                                // top reaches the bottom of the screen.
                                                if (location_list[1] >= NewsSpecialActivity.this.screenHeight) {
                                                    newsAdapter.releaseVideo();
                                                    String message = "newsColumnListFragment adapter onScroll";
                                                    Logger.info(message, "向下滑动 不可见了，将其正在播放的视频关闭掉");
                                                }
                                            }

                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onError(String errorMag) {
            }
        });
    }


    public void shareShow() {
        // The share image is titleImageUrl, falling back to the column cover imgUrl and then to an
        // empty string. sharePicUrl, when set, replaces it as the image URL handed to the dialog.
        String shareImgUrl = "";
        if (!StringUtils.isEmpty(titleImageUrl)) {
            shareImgUrl = titleImageUrl;
        } else if (!StringUtils.isEmpty(imgUrl)) {
            shareImgUrl = imgUrl;
        }
        String shareImgBitmapUrl = "";
        if (!StringUtils.isEmpty(sharePicUrl)) {
            shareImgBitmapUrl = sharePicUrl;
        } else {
            shareImgBitmapUrl = shareImgUrl;
        }
        // The share URL combines the base URL, fileId, the post_sid string and the current tab
        // style.
        String shareUrl = ServerConfig.getInstance().getBaseUrl() + "/special_detail?newsid=" + fileId + "_" + getResources().getString(R.string.post_sid) + "&columnStyle=" + selectStyle;


        boolean isShowWxMinProgram = getResources().getBoolean(R.bool.isShowWxMinProgram);
        // With the mini-program share on, the previous capture is released silently and the whole
        // window is captured through the root view's drawing cache. distroyWxBitmap frees that
        // capture when the share-success event arrives.
        if (isShowWxMinProgram) {
            distroyWxBitmap(new EventMessages.SuccessMessageEvent(false, ""));
            shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(),
                    getWindow().getDecorView().getRootView().getHeight(),
                    Bitmap.Config.ARGB_8888);
            shareRootView = getWindow().getDecorView().getRootView();
            shareRootView.setDrawingCacheEnabled(true);
            shareRootView.buildDrawingCache();
            shareBitmap = shareRootView.getDrawingCache();
        }

        // The dialog is built only once, so later shares reuse the title, description, image and
        // screenshot from the first call. The screenshot is scaled to its height minus the status
        // bar height, or to 0 when there is no capture.
        if (shareAlertDialog == null) {
            shareAlertDialog = new NewShareAlertDialog(context, columnFullName, this,
                    specialTitle, abstractText, "0", "3",
                    fileId, linkId, shareImgBitmapUrl,
                    BitmapUtils.scaleBitmap(shareBitmap,shareBitmap != null ?shareBitmap.getHeight() - getStatusBarHeight():0,true),
                    shareUrl, null);
            shareAlertDialog.setTargetType("3");
            shareAlertDialog.setShowPoster(context.getResources().getBoolean(R.bool.isShowNewsPoster));
            shareAlertDialog.show();
        } else {
            shareAlertDialog.show();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait counts as small mode; any other orientation makes applyScreenMode go full
        // screen.
        applyScreenMode(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    int currentTabIndex = -1;
    /*** 上次切换标签的时间 */
    long lastTabClickTime = 0;

    List<Integer> tabPositions = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Portrait is requested before super.onCreate, so the page starts upright; landscape is
        // reached only through later orientation requests.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    int selectedTabIndex = 0;

    /***
     * 设置TabLayout标题栏指示器的宽度
     * @param tabs TabLayout
     * @param dip  标题栏之间的距离
     */
    public void setIndicatorWidth(final TabLayout tabs, final int dip) {
        tabs.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Class<?> tabLayout = tabs.getClass();
                    Field tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
                    tabStrip.setAccessible(true);
                    LinearLayout ll_tab = (LinearLayout) tabStrip.get(tabs);
                    for (int i = 0; i < ll_tab.getChildCount(); i++) {
                        View child = ll_tab.getChildAt(i);
                        Field textView = child.getClass().getDeclaredField("textView");
                        textView.setAccessible(true);
                        TextView mTextView = (TextView) textView.get(child);
                        child.setPadding(0, 0, 0, 0);
                        //计算当前view的宽度
                        int width = mTextView.getWidth();
                        // A text view not yet laid out reports width 0, so it is measured with
                        // unspecified specs (0, 0) to get its natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置item的外边距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dip;
                        params.rightMargin = dip;
                        child.setLayoutParams(params);
                        //刷新更新界面
                        child.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Works on the first adapter that has a player, checked in the order subAdapter, newsAdapter,
     * subNewsAdapter, subAdapterNoRefresh. Landscape clears the player's current parent of all its
     * children, stores the player in videoPlayerView, moves it into videoContainer, sets the
     * window full screen and hides the topic header. Portrait empties the container, hands
     * videoPlayerView back to the adapter and restores the status bar. Gestures are enabled only
     * in landscape.
     */
    private void applyScreenMode(boolean isPortrait) {
        if (this.subAdapter != null && this.subAdapter.getPlayerView() != null) {
            if (isPortrait) {
                if (this.videoContainer.getChildCount() > 0) {
                    this.videoContainer.removeAllViews();
                    this.subAdapter.attachPlayerView(videoPlayerView);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    // In this branch the portrait status bar follows the toolbar_status_color rule
                    // from initViews. A white bar switches to dark status icons where supported;
                    // the other branches simply use themeColorValue.
                    int statusBarColor = getResources().getColor(R.color.toolbar_status_color);
                    if (statusBarColor == getResources().getColor(R.color.theme_color)) {
                        statusBarColor = themeColorValue;
                    }
                    if (statusBarColor == getResources().getColor(R.color.white)) {
                        if (DeviceUtils.isLightStatusBarSupported()) {
                            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    } else {
                        if (DeviceUtils.isImmersiveSupported()) {
                            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                    window.setStatusBarColor(statusBarColor);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    ScreenUtils.setupDecorView(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    ScreenUtils.setupDecorView(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                AliyunVodPlayerView temp = this.subAdapter.getPlayerView();
                ((ViewGroup) temp.getParent()).removeAllViews();
                videoPlayerView = temp;
                this.videoContainer.removeAllViews();
                this.videoContainer.addView(temp);
            }

            // 设置播放器UI
            this.specialTopLayout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            this.videoContainer.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            this.subAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            this.subAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            this.subAdapter.getPlayerView().b1();
            this.subAdapter.getPlayerView().setOpenGesture(!isPortrait);
        } else if (this.newsAdapter != null && this.newsAdapter.getPlayerView() != null) {
            if (isPortrait) {
                if (this.videoContainer.getChildCount() > 0) {
                    this.videoContainer.removeAllViews();
                    this.newsAdapter.setPlayerView(videoPlayerView);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(themeColorValue);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    ScreenUtils.setupDecorView(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    ScreenUtils.setupDecorView(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                AliyunVodPlayerView playerView = this.newsAdapter.getPlayerView();
                ((ViewGroup) playerView.getParent()).removeAllViews();
                videoPlayerView = playerView;
                this.videoContainer.removeAllViews();
                this.videoContainer.addView(playerView);
            }
            this.specialTopLayout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            this.videoContainer.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            this.newsAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            this.newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            this.newsAdapter.getPlayerView().b1();
            this.newsAdapter.getPlayerView().setOpenGesture(!isPortrait);
        } else {
            if (this.subNewsAdapter != null && this.subNewsAdapter.getPlayerView() != null) {
                if (isPortrait) {
                    if (this.videoContainer.getChildCount() > 0) {
                        this.videoContainer.removeAllViews();
                        this.subNewsAdapter.setPlayerView(videoPlayerView);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        window.setStatusBarColor(themeColorValue);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } else {
                        ScreenUtils.setupDecorView(getWindow().getDecorView());
                        ScreenUtils.setStatusBarColor(this, 0, 255);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        getWindow().setStatusBarColor(getResources().getColor(R.color.black));
                    } else {
                        ScreenUtils.setupDecorView(getWindow().getDecorView());
                        ScreenUtils.setStatusBarColor(this, 0, 255);
                    }
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    AliyunVodPlayerView temp = this.subNewsAdapter.getPlayerView();
                    ((ViewGroup) temp.getParent()).removeAllViews();
                    videoPlayerView = temp;
                    this.videoContainer.removeAllViews();
                    this.videoContainer.addView(temp);
                }
                this.specialTopLayout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
                this.videoContainer.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
                this.subNewsAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
                this.subNewsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
                this.subNewsAdapter.getPlayerView().b1();
                this.subNewsAdapter.getPlayerView().setOpenGesture(!isPortrait);
            } else {
                if (this.subAdapterNoRefresh != null && this.subAdapterNoRefresh.getPlayerView() != null) {
                    if (isPortrait) {
                        if (this.videoContainer.getChildCount() > 0) {
                            this.videoContainer.removeAllViews();
                            this.subAdapterNoRefresh.attachPlayerView(videoPlayerView);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = getWindow();
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            window.setStatusBarColor(themeColorValue);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        } else {
                            ScreenUtils.setupDecorView(getWindow().getDecorView());
                            ScreenUtils.setStatusBarColor(this, 0, 255);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            getWindow().setStatusBarColor(getResources().getColor(R.color.black));
                        } else {
                            ScreenUtils.setupDecorView(getWindow().getDecorView());
                            ScreenUtils.setStatusBarColor(this, 0, 255);
                        }
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        AliyunVodPlayerView playView = this.subAdapterNoRefresh.getPlayerView();
                        ((ViewGroup) playView.getParent()).removeAllViews();
                        videoPlayerView = playView;
                        this.videoContainer.removeAllViews();
                        this.videoContainer.addView(playView);
                    }
                    this.specialTopLayout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
                    this.videoContainer.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
                    this.subAdapterNoRefresh.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
                    this.subAdapterNoRefresh.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
                    this.subAdapterNoRefresh.getPlayerView().b1();
                    this.subAdapterNoRefresh.getPlayerView().setOpenGesture(!isPortrait);
                }
            }
        }
    }

    /**
     * Fetches one page of the column. onError is empty, and any exception inside onSuccess is
     * swallowed, but the list is still made visible and any refresh ended after the try block. The
     * recLastId argument is not part of the request.
     */
    private void loadArticles(int recLastId, String columnID, int lastFileID, int rowNumber) {
        RequestManager.getInstance().retryCount = 0;
        articleCalls = RequestManager.getInstance().getArticlesDy(Integer.parseInt(columnID), "" + lastFileID, 0, rowNumber, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    ArrayList<HashMap<String, String>> tempArticles = new ArrayList<HashMap<String, String>>();
                    int rowNumber = 0;
                    HashMap objMap = new HashMap();
                    // The list and rowNumber are read only when the body contains the text "list".
                    // Otherwise the parser gets an empty map, and a later read of rowNumber from
                    // it would fail into the catch.
                    if (!StringUtils.isEmpty(result) && result.contains("list")) {
                        JSONObject jsonObject = new JSONObject(result);
                        String yaoQianIds = jsonObject.getString("list");
                        rowNumber = jsonObject.getInt("rowNumber");
                        if (!StringUtils.isEmpty(yaoQianIds)) {
                            objMap.put("version", "0");
                            objMap.put("hasMore", true);
                            objMap.put("articles", yaoQianIds);
                        }
                        objMap.put("rowNumber", rowNumber);
                    }

                    // On refresh the old articles are dropped before the new page is appended;
                    // bottom loads append.
                    if (NewsSpecialActivity.this.isRefresh) {
                        NewsSpecialActivity.this.articleList.clear();
                    }

                    tempArticles = ArticleParser.parse(objMap, 0);
                    String resultStr = result;
                    JSONObject jsonObject = new JSONObject(resultStr);
                    // A missing or null recLastID resets the cursor to 0.
                    if (!jsonObject.isNull("recLastID")) {
                        NewsSpecialActivity.this.recLastId = jsonObject.optInt("recLastID", 0);
                    } else {
                        NewsSpecialActivity.this.recLastId = 0;
                    }

                    if (((tempArticles != null) && (tempArticles.size() > 0))) {
                        NewsSpecialActivity.this.articleList.addAll(tempArticles);
                        HashMap tempObj = tempArticles.get(tempArticles.size() - 1);
                        // The last article's fileID and the response rowNumber become the cursor
                        // for the next bottom load.
                        if (tempObj != null && tempObj.containsKey("fileID")) {
                            NewsSpecialActivity.this.theLastFileID = Integer.parseInt((String) (tempObj.get("fileID")));
                            int rowno = 0;
                            rowno = (Integer) objMap.get("rowNumber");
                            NewsSpecialActivity.this.theRowNumber = rowno;
                        }

                        // A page of 10 or more articles keeps the load-more footer, and a shorter
                        // page removes it. For example, 10 keeps it and 7 turns it off.
                        if (tempArticles.size() >= 10) {
                            addFootViewForListView(true);
                        } else {
                            addFootViewForListView(false);
                        }

                        // Needs the single-column adapter for the current style to exist already;
                        // loadColumns or getSpecialData create it before calling here.
                        if(newsListStyle == 1 || newsListStyle == 2){
                            subAdapter.setItems(articleList);
                            subAdapter.notifyDataSetChanged();
                        }else {
                            newsAdapter.setNewsList(articleList);
                            newsAdapter.notifyDataSetChanged();
                        }

                        Logger.d(activityName,activityName+ tempArticles.size()+" , theLastFileID:"+theLastFileID+",theRowNumber:"+theRowNumber);
                    }else {
                        addFootViewForListView(false);
                    }

                } catch (Exception e) {
                }

                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);

                if (isRefresh) {
                    lvSpecial.onRefreshComplete();
                }

            }

            @Override
            public void onError(String errorMag) {

            }
        });

    }

    /**
     * Kept so onDestroy can cancel the latest article and column requests.
     */
    private Call[] articleCalls;
    private Call[] columnCalls;

    /**
     * Created in initViews. It loads the article info and the multi-column data, and onDestroy
     * cancels its requests.
     */
    private NewsDetailPresenter2 specialPresenter;

    /**
     * Working result of ArticleParser in getSpecialData, overwritten for every column.
     */
    ArrayList<HashMap<String, String>> parsedArticles;

    private int newsPosition = 0;
    int lastPosition = -1;
    /**
     * Parsed per-column data. getSpecialData replaces it, and loadColumns hands it to
     * SpecialTopAdapter.
     */
    private ArrayList<NewsSpecialDataResponse> specialDataList = new ArrayList<>();

}
