/*
 * Shows the sub-columns of one parent column as swipeable pages under a tab strip. initParams
 * reads the parent id, name and column from the launching bundle. initViews colors the status bar,
 * toolbar and tabs from the shared theme data, then starts a ServiceColumnsPresenter2 for the
 * column's id. The presenter calls back through ServiceViewPagerView: showLoading and hideLoading
 * switch between the spinner and the tab strip, and getServiceViewPagerColumns drops hidden
 * columns and passes the rest to populateColumns, which builds one fragment per column style and
 * wires the adapter and tabs. In landscape the toolbar and tabs are hidden for full screen, and a
 * key press returns to portrait first.
 */
package com.tallalia.webview.home.ui.service;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.ActivitesViewPagerFragment;
import com.tallalia.webview.audio.ui.AudioListFragment;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bookcase.ui.HomeServiceBookCaseFragment;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.digital.epaper.ui.EpaperFragment;
import com.tallalia.webview.digital.epaper.ui.EpaperFragment2;
import com.tallalia.webview.home.ui.adapter.NewsPagerAdapter;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnListFragment;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnRvListFragment;
import com.tallalia.webview.home.ui.newsFragments.NewsWebViewFragment;
import com.tallalia.webview.home.ui.political.HomePoliticalTabFragment;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.crypto.ServiceColumnsPresenter2;
import com.tallalia.webview.callbacks.ServiceViewPagerView;
import com.tallalia.webview.political.ui.FlutterPoliticalFragment;
import com.tallalia.webview.smallVideo.fragment.SmallVideoFragment;
import com.tallalia.webview.subscribe.ui.SubscribeFragment;
import com.tallalia.webview.tvcast.ui.TvCastParentFragment;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.ViewPagerSlide;
import com.tallalia.webview.widget.tabSlideLayout.TabSlideLayout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Registered as the pager's page-change listener in populateColumns, though its three page
 * callbacks do nothing.
 */
public class HomeServiceViewPagerNewsListActivity extends BaseActivity implements ServiceViewPagerView, ViewPager.OnPageChangeListener {

    @BindView(R.id.view_toolbar_bottom_line)
    View viewToolbarBottomLine;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_home_title)
    TypefaceTextView tvHomeTitle;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.fl_news_nice_tab_contaner)
  FrameLayout flNewsNiceTabContaner;
    @BindView(R.id.main_slide_layout)
     TabSlideLayout mainSlideLayout;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.vp_service_news)
     ViewPagerSlide vpServiceNews;

    /**
     * Stays 0 unless the bundle carries "thisAttID". It is passed on as a string under
     * "paentcolumnID" to video and audio pages.
     */
    private int parentColumnId = 0;
    private String columnName;
    /**
     * fragments, titles, uncheckedIconUrls and iconUrls are parallel lists filled in the same loop
     * pass, so index i in each refers to the same sub-column and to pager page i. They are only
     * appended to, never cleared.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private NewsPagerAdapter pagerAdapter;
    private ServiceColumnsPresenter2 newsPresenter;
                                    // 未选中图片
    private ArrayList<String> uncheckedIconUrls = new ArrayList<>();
                                    // 选中图片
    private ArrayList<String> iconUrls = new ArrayList<>();
    /**
     * themeGray chooses the color source everywhere in this activity: 1 gives the one_key_grey
     * resource, 0 parses the themeColor string, and any other value falls back to the theme_color
     * resource.
     */
    private ThemeData themeData42 = (ThemeData)ReaderApplication.applicationContext;

    /**
     * Computed once in initViews and reused for the tab colors and for the status bar when
     * returning to portrait.
     */
    int themeColor;
    /**
     * Tint applied to the back arrow in the white-header branch of initViews.
     */
    private int toolbarIconColor4;
    /**
     * Recomputed for every external-link column and written as a decimal int into that page's URL.
     */
    int linkThemeColor;
    /**
     * Converted from the launching bundle; its style decides whether tabs show icons, and its id
     * is what the presenter loads.
     */
    private Column column;

    /**
     * A null or empty list skips the loop, but the adapter and tab layout are still attached with
     * empty lists. The single-tab branch at the end is then not taken, because it needs exactly
     * one fragment.
     */
    private void populateColumns(ArrayList<NewColumn> subColumns) {
        if (subColumns != null && subColumns.size() > 0) {

            // i is both the list position and the pager page, so arguments such as fragmentIndex
            // and currentViewpagerIndex match the page the fragment ends up on.
            for (int i = 0; i < subColumns.size(); i++) {
                NewColumn currentColumn = subColumns.get(i);
                uncheckedIconUrls.add(currentColumn.imgUrlUncheck);
                iconUrls.add(currentColumn.imgUrl);
                titles.add(currentColumn.columnName);

                //政情
                Fragment fragment = null;
                // Styles are compared case-insensitively against fixed labels in order, and the
                // first match wins. A style that matches none gets a plain NewsColumnListFragment.
                if ("政情".equalsIgnoreCase(currentColumn.columnStyle)) {

                    // A boolean resource picks one of two political fragment classes. Both receive
                    // the same id and name arguments.
                    if (getResources().getBoolean(R.bool.isShowPoliticalListLeftAndRight)) {

                        fragment = new HomePoliticalTabFragment();
                    } else {
                        fragment = new FlutterPoliticalFragment();
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", currentColumn.columnID);
                    bundle.putString("theParentColumnName", currentColumn.columnName);
                    fragment.setArguments(bundle);

                } else if ("外链".equalsIgnoreCase(currentColumn.columnStyle)) {

                    // Same three-way color rule as initViews, repeated here because this runs from
                    // the presenter callback on its own field.
                    if (themeData42.themeGray == 1) {
                        linkThemeColor = ReaderApplication.getInstace().getResources().getColor(R.color.one_key_grey);
                    } else if (themeData42.themeGray == 0) {
                        linkThemeColor = Color.parseColor(themeData42.themeColor);
                    } else {
                        linkThemeColor = ReaderApplication.getInstace().getResources().getColor(R.color.theme_color);
                    }

                    // With no logged-in account the uid parameter is "0".
                    Account accont = ReaderApplication.getInstace().getAccountInfo();
                    String uid = "0";
                    if (accont != null) {
                        uid = "" + accont.getUid();
                    }
                    // The base string has its "api/" segment removed before columnLink_detail is
                    // appended. newsid joins the column id and the post_sid string with an
                    // underscore, so column 12 gives newsid=12_ followed by that resource. The
                    // device id, the color int, themeGray and uid follow as further query
                    // parameters.
                    String columnLinkUrl = "https://h5.newsapp.example/api/".replace("api/", "") + "columnLink_detail?newsid=" + currentColumn.getColumnID() + "_" + getResources().getString(R.string.post_sid) + "&xky_deviceid=" + CommonParams.getParamsMap().get("deviceID") + "&themeColor=" + String.valueOf(linkThemeColor).replace("#", "") + "&themeGray=" + themeData42.themeGray + "&uid=" + uid;

                    fragment = new NewsWebViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("theParentColumnID", currentColumn.columnID);
                    bundle.putString("theParentColumnName", currentColumn.columnName);

                    bundle.putString("URL", columnLinkUrl);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));

                    fragment.setArguments(bundle);
                } else if ("视频".equalsIgnoreCase(currentColumn.columnStyle)) {

                    // Video columns reuse the list fragment with the player enabled, no pinned top
                    // items, and their page index.
                    fragment = new NewsColumnRvListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("paentcolumnID", "" + parentColumnId);
                    bundle.putBoolean("isFloatAdv", false);
                    bundle.putBoolean("videoPlayer", true);
                    bundle.putInt("TopCount", 0);
                    bundle.putInt("fragmentIndex", i);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                    fragment.setArguments(bundle);
                } else if ("读报".equalsIgnoreCase(currentColumn.columnStyle)) {
                    // epaper_style 1 selects EpaperFragment2, which also receives
                    // ColumnLvPosition; any other value uses EpaperFragment with only the shared
                    // arguments.
                    if (getResources().getInteger(R.integer.epaper_style) == 1) {
                        fragment = new EpaperFragment2();
                        Bundle bundle = new Bundle();
                        bundle.putInt("epaper", 1);
                        bundle.putInt("from_state", 1);
                        bundle.putString("columnId", currentColumn.columnID + "");
                        // Only the first tab gets "2": i = 0 gives "2", and i = 3 gives "1".
                        bundle.putString("ColumnLvPosition", i == 0 ? "2" : "1");
                        fragment.setArguments(bundle);
                    } else {
                        fragment = new EpaperFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("epaper", 1);
                        bundle.putInt("from_state", 1);
                        bundle.putString("columnId", currentColumn.columnID + "");
                        fragment.setArguments(bundle);
                    }
                } else if ("电视".equalsIgnoreCase(currentColumn.columnStyle) || "广播".equalsIgnoreCase(currentColumn.columnStyle)) {//电 台
                    // TV and radio columns share one fragment class; it is told its page index and
                    // that it sits inside a news pager.
                    fragment = new TvCastParentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", currentColumn.columnID);
                    bundle.putString("theParentColumnName", currentColumn.columnName);
                    bundle.putInt("currentViewpagerIndex", i);
                    bundle.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(bundle);
                } else if ("订阅".equalsIgnoreCase(currentColumn.columnStyle)) { //订阅
                    fragment = new SubscribeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("fragmentIndex", i);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                    fragment.setArguments(bundle);
                } else if ("小视频".equalsIgnoreCase(currentColumn.columnStyle)) {//小视频

                    fragment = new SmallVideoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                    bundle.putBoolean("videoPlayer", true);
                    bundle.putInt("TopCount", 0);
                    fragment.setArguments(bundle);
                } else if ("活动".equalsIgnoreCase(currentColumn.columnStyle)) {//活动

                    // The id and name come from the sub-column, but the "column" argument is this
                    // activity's column field.
                    fragment = new ActivitesViewPagerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFloatAdv", false);
                    bundle.putInt("thisAttID", currentColumn.columnID);
                    bundle.putSerializable("column", column);
                    bundle.putString("theParentColumnName", currentColumn.columnName);
                    bundle.putString("activites_ismine", "0");
                    bundle.putInt("currentViewpagerIndex", i);
                    bundle.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(bundle);

                } else if ("音频".equalsIgnoreCase(currentColumn.columnStyle)) {//音频
                    fragment = new AudioListFragment();
                    Bundle bundle = new Bundle();

                    bundle.putBoolean("isFloatAdv", false);
                    bundle.putString("columnID", "" + currentColumn.columnID);
                    bundle.putString("paentcolumnID", "" + parentColumnId);
                    fragment.setArguments(bundle);

                } else if ("书架".equalsIgnoreCase(currentColumn.columnStyle)) {//书架Shelf

                    // The bookcase receives the raw NewColumn under "NewColumn" rather than the
                    // converted bean under "column".
                    fragment = new HomeServiceBookCaseFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", currentColumn.columnID);
                    bundle.putSerializable("NewColumn", currentColumn);
                    fragment.setArguments(bundle);
                } else if ("服务".equalsIgnoreCase(currentColumn.columnStyle)) {//服务
                    // Both service styles pass only the column id.
                    fragment = new HomeServiceFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", currentColumn.columnID);

                    fragment.setArguments(bundle);
                } else if ("服务分类".equalsIgnoreCase(currentColumn.columnStyle)) {//服务分类

                    fragment = new HomeServiceFragment2();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", currentColumn.columnID);
                    fragment.setArguments(bundle);
                } else {
                    fragment = new NewsColumnListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                    fragment.setArguments(bundle);
                }

                // Every branch above assigns a fragment, so one entry is added per sub-column and
                // the lists stay aligned.
                fragments.add(fragment);
            }
        }
        // The adapter is built from the same list objects, so its page count, titles and icons
        // follow them index for index.
        pagerAdapter = new NewsPagerAdapter(getSupportFragmentManager(), fragments, titles, uncheckedIconUrls, iconUrls);

        vpServiceNews.setAdapter(pagerAdapter);
        vpServiceNews.addOnPageChangeListener(this);
        // Keeps two pages on each side of the current one attached, so swiping between nearby tabs
        // does not rebuild them.
        vpServiceNews.setOffscreenPageLimit(2);

        // In grey mode a resource value of "0" is turned into "2" before it reaches the tab
        // layout. Any other value passes through unchanged.
        String isSubColumnIconColor = getResources().getString(R.string.isSubColumnIconColor);
        if (themeData42.themeGray == 1 && isSubColumnIconColor.equals("0")) {
            isSubColumnIconColor = "2";
        }

        // indicatorStyle stays 0 unless the parent column's style is "新闻icon". Then it is 2 when
        // isShowToolsBarHeader is "1", otherwise 1. A null column counts as no icons.
        int indicatorStyle = 0;//用于标志资源栏目是否有icon资源
        if ("新闻icon".equalsIgnoreCase(column != null ? column.columnStyle : "")) {
            indicatorStyle = "1".equals(getResources().getString(R.string.isShowToolsBarHeader)) ? 2 : 1;

        }

        mainSlideLayout.setupWithViewPager(vpServiceNews, indicatorStyle, uncheckedIconUrls, iconUrls, isSubColumnIconColor);
        // With a single page the tab strip is hidden. If no column name was passed, that page's
        // title becomes the toolbar title.
        if (fragments.size() == 1) {
            flNewsNiceTabContaner.setVisibility(View.GONE);
            if (StringUtils.isEmpty(columnName))
                tvHomeTitle.setText(titles.get(0));
        }

    }

    @Override
    protected String getTitleText() {
        return columnName;
    }

    @Override
    protected void initParams(Bundle bundle) {
        // The id arrives as a string and is parsed here, so a non-numeric value throws
        // NumberFormatException.
        if (bundle.containsKey("thisAttID")) {
            parentColumnId = Integer.parseInt(bundle.getString("thisAttID"));
        }
        columnName = bundle.getString("columnName");
        column = ExchangeColumnBean.exchangeNewColumn((NewColumn) bundle.getSerializable("column"));

    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_viewpager_newlist_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // The translucent flag is added and then cleared, leaving only
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so the window paints its own solid status bar color.
        if (DeviceUtils.supportsSystemBarColor()) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Solid color for status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        }
        // Must run before setStatusBarThemeColor and the tab styling below, which read themeColor.
        if (themeData42.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData42.themeGray == 0) {
            themeColor = Color.parseColor(themeData42.themeColor);
        } else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }

        setStatusBarThemeColor();
        // A resource color equal to theme_color acts as a marker for "use the runtime theme
        // color". The same comparison decides the title, tab text and tab background colors below.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            toolbarIconColor4 = themeColor;
        } else {
            toolbarIconColor4 = getResources().getColor(R.color.toolbar_icon_bg);
        }
        // Grey mode overrides the icon tint with white, whatever the branch above chose.
        if (themeData42.themeGray == 1) {
            toolbarIconColor4 = this.getResources().getColor(R.color.white);
        }

        // The title color, back arrow tint and title text are set only when the header color
        // resource is white. Otherwise the layout's own styling is left as is.
        if (getResources().getColor(R.color.toolsbar_header_theme_color) == getResources().getColor(R.color.white)) {
            if (getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)) {
                // isShowLogoThemeColor forces white text, whatever the font color resource says.
                tvHomeTitle.setTextColor(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : themeColor);

            } else {
                tvHomeTitle.setTextColor(getResources().getColor(getResources().getBoolean(R.bool.isShowLogoThemeColor) ?
                        R.color.white : R.color.toolbar_font_bg));
            }
            if (themeData42.themeGray == 1) {
                tvHomeTitle.setTextColor(this.getResources().getColor(R.color.white));
            }
            imgLeftNavagationBack.setImageDrawable(BitmapUtils.
                    tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                            ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor) ?
                                    getResources().getColor(R.color.white) : toolbarIconColor4)));

            tvHomeTitle.setText(columnName);
        }


        // Tells the tab layout whether icon tabs are wanted and whether grey mode is on, before
        // the colors below are applied.
        mainSlideLayout.initStyle("新闻icon".equalsIgnoreCase(column != null ? column.columnStyle : ""), themeData42.themeGray == 1);

        // The strip background is replaced only when it is a plain color equal to theme_color. Any
        // other drawable or color is kept.
        if (mainSlideLayout.getBackground() instanceof ColorDrawable) {
            if (((ColorDrawable) mainSlideLayout.getBackground()).getColor() == (getResources().getColor(R.color.theme_color))) {
                mainSlideLayout.setBackgroundColor(themeColor);

            }
        }
        // The default indicator width of 20 applies only to style 0, meaning text-only tabs.
        if(mainSlideLayout.getIndicatorStyle()==0){
            mainSlideLayout.setIndicatorWidth(20);
        }
        // In grey mode the selected text, unselected text and indicator are all white, so tabs
        // differ only by the indicator position.
        if (themeData42.themeGray == 1) {
            mainSlideLayout.setTextUnselectColor(this.getResources().getColor(R.color.white));
            mainSlideLayout.setTextSelectColor(this.getResources().getColor(R.color.white));
            mainSlideLayout.setIndicatorColor(this.getResources().getColor(R.color.white));

        } else {
            mainSlideLayout.setIndicatorColor(getResources().getColor(R.color.toolbar_news_indicator_bg));
            if (getResources().getColor(R.color.toolbar_news_nomal_font_bg1) == getResources().getColor(R.color.theme_color)) {
                mainSlideLayout.setTextUnselectColor(themeColor);
            } else {
                mainSlideLayout.setTextUnselectColor(getResources().getColor(R.color.toolbar_news_nomal_font_bg1));
            }
            if (getResources().getColor(R.color.toolbar_news_selected_font_bg1) == getResources().getColor(R.color.theme_color)) {
                mainSlideLayout.setTextSelectColor(themeColor);
            } else {
                mainSlideLayout.setTextSelectColor(getResources().getColor(R.color.toolbar_news_selected_font_bg1));
            }
            if (getResources().getColor(R.color.toolbar_home_news_bg) == getResources().getColor(R.color.theme_color)) {
                flNewsNiceTabContaner.setBackgroundColor(themeColor);
            }

        }

        // Swiping starts enabled; onConfigurationChanged turns it off in landscape and back on in
        // portrait.
        vpServiceNews.setSlide(true);
        // Dereferences column, so initParams must have produced one. Passing this makes the
        // activity the view that receives the loading and column callbacks.
        newsPresenter = new ServiceColumnsPresenter2(context, column.columnId + "", this);
        newsPresenter.start();
    }

    @Override
    public void showLoading() {

        // The tab strip stays hidden until hideLoading decides whether more than one page exists.
        // Any themeGray other than 1 parses the themeColor string for the spinner.
        flNewsNiceTabContaner.setVisibility(View.GONE);
        contentInitProgressbar.setVisibility(View.VISIBLE);
        if (themeData42.themeGray == 1) {
            contentInitProgressbar.setIndicatorColor(this.getResources().getColor(R.color.one_key_grey));
        } else {
            contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData42.themeColor));
        }

    }

    /**
     * Network and error callbacks are empty, so these events cause no visible change here.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void showNetError() {

    }

    public void showException(String s) {

    }


    @Override
    public void getServiceViewPagerColumns(NewColumn column, ArrayList<NewColumn> columns) {
        // Removes in place through the iterator, which modifies the caller's list. Any column with
        // a non-zero isHide is dropped.
        Iterator iterator = columns.iterator();
        while (iterator.hasNext()) {
            NewColumn item = (NewColumn) iterator.next();
            if (item.isHide != 0) {
                iterator.remove();
            }
        }
        //只有一个快讯公告时候也把外面栏目名称传进去
        if (columns.size() == 1 && "快讯公告".equals(columns.get(0).columnStyle)) {
            // A raw list is used to hold the parent column, then cast back for populateColumns.
            ArrayList columnlistone = new ArrayList();
            columnlistone.add(column);
            populateColumns((ArrayList<NewColumn>) columnlistone);
        } else {
            populateColumns(columns);
        }
    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void hideLoading() {
        // Uses the same more-than-one-page rule as populateColumns, so a single page never brings
        // the strip back.
        if (fragments.size() > 1) {
            flNewsNiceTabContaner.setVisibility(View.VISIBLE);
        }
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides system UI, sets full screen and hides the toolbar and tabs.
        // setSlide(false) with setSlide2(true) switches the pager's swipe behavior for this mode.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ScreenUtils.hideSystemUI(getWindow().getDecorView());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.GONE);
            flNewsNiceTabContaner.setVisibility(View.GONE);

            vpServiceNews.setSlide(false);
            vpServiceNews.setSlide2(true);
        } else {

            // Portrait undoes each landscape step and repaints the status bar with themeColor.
            // Tabs reappear only when there is more than one page, matching hideLoading.
            ScreenUtils.resetSystemUi(getWindow().getDecorView());
            ScreenUtils.setStatusBarColor(this, themeColor, 0);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.VISIBLE);
            flNewsNiceTabContaner.setVisibility(fragments.size() > 1 ? View.VISIBLE : View.GONE);

            vpServiceNews.setSlide(true);
            vpServiceNews.setSlide2(false);
        }

    }

    /**
     * Required by the listener interface; page changes trigger no extra work here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape every key press, not only Back, is consumed and turns the screen to
        // portrait. In portrait, keys go to the default handling.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
