package com.tallalia.webview.home.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.mob.moblink.SceneRestorable;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.PermissionActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.AppData;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.PermissionUtil;
import com.tallalia.webview.callbacks.WxActivityView;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnListFragment;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnRvListFragment;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.smallVideo.fragment.SmallVideoFragment;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.tallalia.webview.tvcast.ui.TvCastDetailsFragment;
import com.tallalia.webview.tvcast.ui.TvCastParentFragment;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.CityUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.DragGridView;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse.ColumnsBean;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeActivity extends BaseActivity
        implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks,
        DragGridView.DragGridListener, WxActivityView, SunColumnsView, SceneRestorable {
    String pendingUrl;
    boolean hasTopBg;
    ImageView firstTabIcon;
    private ValueCallback<Uri> filePathCallback;
    FrameLayout bannerFrame;
    LinearLayout headerLayout;
    private long lastLoadTime;
    private long lastResumeTime;
    ImageView leftHintImage;
    ImageView rightHintImage;
    View columnMaskView;
    public int currentIndex;
    private NewColumn currentColumn;
    @BindView(R.id.home_top_tb)
    Toolbar homeToolbar;
    @BindView(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;
    @BindView(R.id.toolbar_top_v0)
    View toolbar_top_v0;
    int themeColor;
    public int lastCurrIndex;
    private Bitmap toolbarTopBitmap;
    private Drawable toolbarBackground;
    private boolean isAccountLoaded;
    private String cacheConfigStr;
    private ArrayList<ColumnsBean> columnBeans;
    private int locationListIndex;
    private boolean locationListLoaded;
    private ColumnsBean defaultLocationColumn;
    ClientInfoPresenter analyticsPresenter;
    public int LocationColumnPos;
    private boolean hasLocationTab;
    private boolean isDarkMode;
    int statusBarHeight;
    String homeModeFlag;
    private boolean needRefresh;
    private boolean searchIconEnabled;
    ThemeData themData26;
    private boolean isToolbarHidden;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicPlusFragments;
    private HashMap<String, HomeScoreMallFragment> scoreMallFragments;
    private HashMap<String, HomeTabFragment> homeTabFragments;
    private HashMap<String, NewsColumnListFragment> newsColumnListFragments;
    private HashMap<String, NewsColumnRvListFragment> newsColumnRvListFragments;
    private HashMap<String, SmallVideoFragment> smallVideoFragments;
    private int bottomTabCount;
    private boolean isColumnsLoaded;
    private boolean isFirstLocate;
    private boolean isHomeLocationChanged;
    private boolean hasDefaultSwitch;
    private boolean keepCurrentTab;
    private String lastLocationId;

    private void selectColumn(NewColumn column, int index) {
        if ("".equalsIgnoreCase(column.columnStyle) ||
                "null".equalsIgnoreCase(column.columnStyle)) {
            ToastUtils.show(context, context.getResources().getString(R.string.loading_error));
        } else {
            // Tapping the tab that is already selected does not reload a TV or radio column. Only
            // the toolbar content is refreshed.
            if (index == lastCurrIndex
                    && (column.columnStyle.equalsIgnoreCase("电视")
                    || column.columnStyle.equalsIgnoreCase("广播"))) {
                setToolBarShowContent(column);
            } else if (index == lastCurrIndex && column.columnStyle.equalsIgnoreCase("新闻")) {
                NewsViewPagerFragment newsViewPagerFragment = getCurrentNewsViewPagerFragment();

                if (newsViewPagerFragment != null) {
                    Fragment newsDetailFragment = newsViewPagerFragment.getCurrentFragment();

                    // A re-tapped news column keeps its page when the visible inner page is a TV
                    // cast page. Any other inner page, or no pager at all, goes through
                    // showColumn.
                    if (newsDetailFragment instanceof TvCastDetailsFragment || newsDetailFragment instanceof TvCastParentFragment) {
                        setToolBarShowContent(column);
                    } else {
                        showColumn(column, index, lastCurrIndex);
                    }
                } else {
                    showColumn(column, index, lastCurrIndex);
                }
            } else {
                showColumn(column, index, lastCurrIndex);
            }

            // lastCurrIndex is updated only after the branches above, because they compare against
            // the previously selected tab and showColumn receives that previous index. An empty or
            // "null" style leaves lastCurrIndex unchanged.
            lastCurrIndex = index;
            if (readApp.isAgreePrivacy) {
                // 切换到定位栏目时检查定位权限并启动定位，只检查一次
                if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && index == LocationColumnPos && hasLocationTab) {
                    // The flag is cleared before the permission check, so later selections of the
                    // location tab skip this block until isAccountLoaded is set true again.
                    if (isAccountLoaded) {
                        isAccountLoaded = false;
                        // The request dialog appears only when both fine and coarse location are
                        // denied. If either is granted, location starts only when
                        // open_location_permission is true.
                        if ((getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED) && (getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED)) {
                            checkPermissions(new PermissionActivity.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    // The user may have left the location tab while the dialog was
                                    // open. Location starts only if that tab is still current and
                                    // both permissions are now held.
                                    if (LocationColumnPos == currentIndex) {
                                        if (PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
                                                PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                            //启动定位，定位完成后处理定位栏目
                                            CityUtils cityUtils = new CityUtils(readApp);
                                            if (!cityUtils.isStarted()) {
                                                cityUtils.start();
                                            }
                                            cityUtils.setLocationCallback(new CityUtils.LocationCallback() {
                                                @Override
                                                public void onLocated() {
                                                    // The column list is re-resolved only after a
                                                    // location result arrives.
                                                    locateHomeColumn();
                                                }
                                            });
                                        }
                                    }
                                }

                                @Override
                                public void onDenied() {

                                }
                            }, getResources().getString(R.string.home_location), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});

                        } else {
                            if (getResources().getBoolean(R.bool.open_location_permission)) {
                                //启动定位，定位完成后处理定位栏目
                                CityUtils cityUtils = new CityUtils(readApp);
                                if (!cityUtils.isStarted()) {
                                    cityUtils.start();
                                }
                                cityUtils.setLocationCallback(new CityUtils.LocationCallback() {
                                    @Override
                                    public void onLocated() {
                                        locateHomeColumn();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }

        // Reads the column at position 0, so the column list must not be empty here.
        if (getResources().getString(R.string.isShowToolsBarHeader).equals("1")
                && (index == 0)
                && "新闻icon".equalsIgnoreCase(AppData.getInstance().columns.get(index).columnStyle)) {
            DensityUtils.setHeight(columnMaskView, DensityUtils.dp2px(this, 46.0F));
        }

        String isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        String home_nomal_toolbar_search = getResources().getString(R.string.home_nomal_toolbar_search);
        if ("1".equals(homeModeFlag) && searchIconEnabled && firstTabIcon != null) {
            firstTabIcon.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        }

        // The message icon shows only on the first tab and only when isDarkMode is true.
        imgWxHomeMsg.setVisibility((index != 0 || !isDarkMode) ? View.GONE : View.VISIBLE);
        // 配置主题顶部背景
        if (index == 0) {
            // The first tab uses the plain background when no theme top image is set or the header
            // mode is "1". Otherwise it uses the cached toolbar_image.jpg, greyed when themeGray
            // is 1. If that file is not there it downloads the image under the same name. Other
            // tabs always get the plain background.
            if (StringUtils.isEmpty(themData26.themTopBg) || "1".equalsIgnoreCase(isShowToolsBarHeader)) {
                applyDefaultToolbarBackground();
            } else {
                if (hasTopBg && new File(AppPaths.appDir + "/toolbar_image.jpg").exists()) {
                    Bitmap bitmap = BitmapUtils.decodeFile(AppPaths.appDir + "/toolbar_image.jpg");

                    if (themData26.themeGray == 1) {
                        bitmap = BitmapUtils.tintBitmap(bitmap, getResources().getColor(R.color.one_key_grey));
                    }
                    applyToolbarImageBackground(bitmap);
                } else {
                    downloadToolbarBitmap(themData26.themTopBg, "toolbar_image.jpg");
                }
            }
        } else {
            applyDefaultToolbarBackground();
        }
    }

    /**
     * 处理地理定位的结果
     * */
    private void handleLocationResult(ColumnClassifyResponse.ColumnBean locateColumn, List<ColumnsBean> locationResultData) {
        // Precedence: a located city, then a manually changed home location, then the default
        // column from the response, then the first entry of locationResultData. If none applies,
        // the columns stay untouched.
        if (!StringUtils.isEmpty(CityUtils.getCity())) {
            hasDefaultSwitch = true;
            updateLocationColumn(locateColumn, locationResultData, false);
        } else if (isHomeLocationChanged){
            updateLocationColumn(locateColumn, locationResultData, false);
        } else {
            //定位失败，取接口返回的默认定位区的栏目
            if (defaultLocationColumn != null) {
                Logger.info("location", "定位失败，取接口返回的默认定位区的栏目："+defaultLocationColumn.toString());
                // In this branch isHomeLocationChanged is already false, so the stored id is
                // always replaced by the default column id.
                if (!isHomeLocationChanged){
                    ReaderApplication.homeCurrentLocationId = defaultLocationColumn.getColumnID();
                }
                //移除原来的定位栏目
                AppData.getInstance().columns.remove(LocationColumnPos);
                //构造定位条目，用新闻栏目类型
                NewColumn locationColumn = ColumnsBean.ColumnsBean2NewColumn(defaultLocationColumn);
                locationColumn.columnStyle = "新闻";
                //将新条目添加至定位栏目位置
                AppData.getInstance().columns.add(LocationColumnPos, locationColumn);
                // The column is reselected only when the location tab is first or the home
                // location changed, and the user is not held on another tab. It is reselected at
                // currentIndex, not at LocationColumnPos.
                if ((isHomeLocationChanged || LocationColumnPos == 0) && (!keepCurrentTab || currentIndex == LocationColumnPos)) {
                    currentColumn = AppData.getInstance().columns.get(LocationColumnPos);
                    selectColumn(locationColumn, currentIndex);
                }
                // The bottom bar is rebuilt in every fallback case so the replaced tab label
                // appears.
                setupBottomNavigation(AppData.getInstance().columns, currentIndex);
            } else if (locationResultData.size() > 0){
                //直接默认取第一个条目
                ColumnsBean defaultLocateColumn= locationResultData.get(0);
                Logger.info("location", "定位失败，默认定位的栏目："+defaultLocateColumn.toString());
                if (!isHomeLocationChanged){
                    ReaderApplication.homeCurrentLocationId = defaultLocateColumn.getColumnID();
                }
                //移除原来的定位栏目
                AppData.getInstance().columns.remove(LocationColumnPos);
                //构造定位条目，用新闻栏目类型
                NewColumn locationColumn = ColumnsBean.ColumnsBean2NewColumn(defaultLocateColumn);
                locationColumn.columnStyle = "新闻";
                //将新条目添加至定位栏目位置
                AppData.getInstance().columns.add(LocationColumnPos, locationColumn);
                if ((isHomeLocationChanged || LocationColumnPos == 0) && (!keepCurrentTab || currentIndex == LocationColumnPos)) {
                    currentColumn = AppData.getInstance().columns.get(LocationColumnPos);
                    selectColumn(locationColumn, currentIndex);
                }
                setupBottomNavigation(AppData.getInstance().columns, currentIndex);
            }
        }
    }

    /**
     * 底部tab栏点击
     * */
    private void bindBottomTab(RelativeLayout relativeLayout, int index, NewColumn column) {
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index and column are fixed per tab when the listener is bound. They must be
                // rebound if the column list changes.
                currentIndex = index;
                currentColumn = column;
                if (getResources().getBoolean(R.bool.isOpenForce)) {
                    if (analyticsPresenter == null) {
                        // The presenter is created lazily on the first tracked click and reused
                        // afterwards.
                        analyticsPresenter = new ClientInfoPresenter();
                    }
                    analyticsPresenter.postEvent("click_event", "{\"bottom_tab_name\":\"" + currentColumn.getColumnName() + "\",}");
                }

                if (getResources().getBoolean(R.bool.isScroll)) {
                    animateToolbarsIn();
                }

                // The bottom highlight is updated before the column switch.
                setBottomSelected(currentIndex);
                selectColumn(column, currentIndex);
            }
        });
    }

    /**
     * 显示顶部背景图
     */
    private void applyToolbarBackground() {
        if (toolbarBackground != null) {
            ImageView bg = leftHintImage;
            // leftHintImage is the default. rightHintImage is used only when the header is not
            // visible and the banner is.
            if (headerLayout != null && headerLayout.getVisibility() == View.VISIBLE) {
                bg = leftHintImage;
            } else if (bannerFrame != null && bannerFrame.getVisibility() == View.VISIBLE) {
                bg = rightHintImage;
            }
            if (themData26.themeGray == 1) {
                ImageUtils.setGrayFilter(bg);
            }
            if (bg != null) {
                // The size is computed only when the view first turns visible. Later calls only
                // swap the drawable.
                if (bg.getVisibility() != View.VISIBLE) {
                    bg.setVisibility(View.VISIBLE);

                    if (toolbarTopBitmap != null) {
                        ViewGroup.LayoutParams bgParams = bg.getLayoutParams();
                        //计算宽高比
                        int with = toolbarTopBitmap.getWidth();
                        int height = toolbarTopBitmap.getHeight();
                        float ratio = (float) with / height;
                        int width = readApp.screenWidth;
                        // The image height is scaled to the screen width. For example, a 1080x540
                        // bitmap on a 1080 px screen gives ratio 2.0 and a height of 540 px. At
                        // density 3.0 the spacer becomes 540 - 138 = 402 px.
                        int bgHeight = (int) (width / ratio);
                        //设置顶部图片view的宽高
                        bgParams.width = width;
                        bgParams.height = bgHeight;
                        bg.setLayoutParams(bgParams);
                        //为返回的高度减去状态栏高度
                        readApp.homeToolbarTopHeight = bgHeight - getStatusBarHeight();
                        //设置占位view的高度，为图片高度减去46dp
                        ViewGroup.LayoutParams v0Params = toolbar_top_v0.getLayoutParams();
                        v0Params.height = bgHeight - DensityUtils.dp2px(context, 46.0F);
                        toolbar_top_v0.setLayoutParams(v0Params);
                    }
                }
                bg.setImageDrawable(toolbarBackground);
                bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mToolbar.setBackgroundColor(Color.TRANSPARENT);
            } else {
                // Without a hint image, the toolbar itself carries the background.
                mToolbar.setBackground(toolbarBackground);
            }
        }
    }

    /*设置默认背景*/
    private void applyDefaultToolbarBackground() {
        if (!isToolbarHidden) {
            ShapeDrawable shape = new ShapeDrawable();
            shape.getPaint().setStyle(Paint.Style.FILL);

            // Color precedence: the toolbar_bg resource, or the runtime theme color if that
            // resource equals theme_color. Next the tab-0 header color, then grey mode, then the
            // status color. Each later assignment overrides the earlier ones.
            if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                shape.getPaint().setColor(themeColor);
            } else {
                shape.getPaint().setColor(getResources().getColor(R.color.toolbar_bg));
            }

            if (currentIndex == 0 && getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
                if (getResources().getBoolean(R.bool.isShowLogoThemeColor)) {
                    shape.getPaint().setColor(themeColor);
                } else {
                    shape.getPaint().setColor(getResources().getColor(R.color.toolsbar_header_theme_color));
                }
            }

            if (themData26.themeGray == 1) {
                shape.getPaint().setColor(themeColor);
            }

            if (hasTopBg || !StringUtils.isEmpty(themData26.themTopBg)) {
                // The status color replaces the fill only for non-first tabs, when a top
                // background theme is active, pendingUrl is "1" and the device supports a
                // translucent status bar.
                if (currentIndex > 0 && "1".equalsIgnoreCase(pendingUrl) && DeviceUtils.supportsTranslucentStatusBar()) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    int statusColor = getResources().getColor(R.color.toolbar_status_color);
                    if (statusColor == getResources().getColor(R.color.theme_color)) {
                        statusColor = themeColor;
                    }
                    if (themData26.themeGray == 1) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        statusColor = themeColor;
                    }
                    // setSystemUiVisibility replaces the whole flag set, so LAYOUT_STABLE is
                    // dropped here. LIGHT_STATUS_BAR gives dark icons on a white status bar.
                    if (statusColor == getResources().getColor(R.color.white) && DeviceUtils.supportsLightStatusBar()) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                    shape.getPaint().setColor(statusColor);
                }
            }
            Drawable[] drawables = {shape};
            LayerDrawable layerDrawable = new LayerDrawable(drawables);
            homeToolbar.setBackgroundDrawable(layerDrawable);
            // The toolbar covers the status bar as well. For example, 46 dp at density 3.0 is 138
            // px, plus a 72 px status bar gives 210 px.
            int toolbarHeight = DensityUtils.dp2px(HomeActivity.this, 46.0F) + statusBarHeight;
            DensityUtils.setHeight(homeToolbar, toolbarHeight);
        }
    }

    /*设置图片背景*/
    private void applyToolbarImageBackground(Bitmap bitmap) {
        // Nothing happens while the toolbar is hidden. The same applies to the plain background.
        if (!isToolbarHidden) {
            ShapeDrawable shape = new ShapeDrawable();
            shape.getPaint().setStyle(Paint.Style.FILL);
            shape.getPaint().setColor(Color.WHITE);

            // The white layer sits under the bitmap, so transparent parts of the image show white
            // instead of the window behind.
            Drawable[] drawables = {shape, new BitmapDrawable(bitmap)};
            LayerDrawable layerDrawable = new LayerDrawable(drawables);
            homeToolbar.setBackgroundDrawable(layerDrawable);

            int toolbarHeight = DensityUtils.dp2px(HomeActivity.this, 46.0F) + statusBarHeight;
            DensityUtils.setHeight(homeToolbar, toolbarHeight);
        }
    }
}
