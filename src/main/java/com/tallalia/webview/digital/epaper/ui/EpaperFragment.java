/*
 * Shows the digital newspaper screen: a themed title bar with drawer or back, history and share
 * buttons, two tabs for the page layout and the article list, and a content area. With epaperType
 * 0 and the isBottomEpaperVerticalLoad resource "1", content is a two-page ViewPager (layout at
 * index 0, list at index 1); otherwise child fragments are swapped into ll_container. refreshView
 * builds that setup, creates the presenter lazily and asks it to load, and showEPaper from the
 * EPaperView contract then picks the tab. currentEpaper, a "layoutId:date" key returned by the
 * history screen, is handed to both child fragments and used for the poster request.
 */
package com.tallalia.webview.digital.epaper.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.umeng.analytics.MobclickAgent;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.digital.BaseEPaperFragment;
import com.tallalia.webview.digital.epaperhistory.ui.HistoryEpaperActivity;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.digital.epaper.presenter.EPaperContract;
import com.tallalia.webview.digital.epaper.presenter.EPaperPresenter;
import com.tallalia.webview.digital.epaper.view.EPaperView;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.PosterAlertDialog;
import com.tallalia.webview.widget.VerticalViewPager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 数字报 Fragment
 */
public class EpaperFragment extends BaseEPaperFragment implements EPaperView, View.OnClickListener, VerticalViewPager.TouchCallBack {
    private ImageView historyButton;
    private RelativeLayout slideLeftButton;
    private LinearLayout layoutTab;
    private LinearLayout listTab;
    /**
     * Read from the "isHome" argument; it only chooses the top padding in onCreateView.
     */
    public boolean isHome;
    private MaterialProgressBar progressBar;
    private EPaperContract presenter;
    private TextView dateText;
    private LinearLayout containerLayout;
    private EPaperListFragment epaperListFragment;
    /**
     * Key of the selected edition in "layoutId:date" form, as sharePoster splits it; it is set
     * only from the history screen's result and stays null until then.
     */
    private String currentEpaper;
    /**
     * Read from the "epaper" argument, default 0; 1 always swaps child fragments into
     * ll_container, while 0 uses the pager when isBottomEpaperVerticalLoad is "1".
     */
    private int epaperType;
    /**
     * Child fragment for the layout view, created lazily by refreshView or switchContent and
     * reused afterwards, so its currentPage survives refreshes unless refreshView resets it.
     */
    private EPaperFragment epaperLayoutFragment;
    /**
     * When true the left button finishes the activity and shows a back arrow instead of the menu
     * icon; the value is also copied into the child's resumed flag.
     */
    private boolean isHomeLeft = false;
    private boolean isBackVisible = false;
    /**
     * Height given to the status-bar spacer, used only when leftOrTab is not "1"; it stays 0 when
     * the argument is absent.
     */
    private int statusBarHeight = 0;
    /**
     * With value 1 and epaper_title_bg_style 1, the title bar takes epaper_title_bg_color.
     */
    private int fromState = 0;
    private boolean showDotStarted = false;
    private TextView tabLeftText, tabRightText;
    LinearLayout epaperLayout;
    private int statusBarColor;
    private ImageView backImage, shareButton, historyIcon;
    private ImageView indicatorLeft, indicatorRight;
    private int iconColor, themeColor;
    private ImageView redDot;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private String columnId;
    private int extraPageCount;
    private int currentPagerIndex;
    private int savedEpaperPosition;
    private View dividerLine;
    /**
     * Right-edge overscroll effect of viewPager, read by reflection; it stays null when that
     * fails, which turns off opening history by overscrolling the list page.
     */
    private EdgeEffect edgeEffect;
    boolean isHomeScroll = false;
    private RelativeLayout historyButtonLeft, titleLayout;
    private View toolbarTopView;
    /**
     * "1" hides the left button unless isBackVisible and skips the spacer and red-dot setup; it
     * becomes null when arguments exist without that key, which is handled like "0".
     */
    private String leftOrTab = "0";
    /**
     * Application-wide theme state; onCreateView may rewrite its themeGray, and every other reader
     * then sees the new value.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Rounded background for the selected tab, built only when epaper_news_indicator_style is 1
     * and null otherwise.
     */
    private GradientDrawable indicatorDrawable;
    /**
     * Lets setUserVisibleHint skip its padding change on the first visible call, since
     * onCreateView already set it.
     */
    private boolean firstShow = true;

    LinearLayout headerLayout;
    LinearLayout tabContainer;
    View headerView;
    Toolbar toolbar;
    View bottomView;
    /**
     * Header mode from the constructor; together with a non-null toolbar, 0 selects the tallest
     * top padding.
     */
    int toolbarHeaderMode;
    View extraView;

    /**
     * Framework-recreated instances come through this constructor with toolbar left null, so the
     * padding branches that need a toolbar fall back to the smaller values.
     */
    public EpaperFragment(){

    }
    /**
     * Keeps the host's toolbar and header views; with a null toolbar it stores nothing, so the
     * instance behaves like the empty constructor. Of these, only toolbar and toolbarHeaderMode
     * are read here, to choose top padding.
     */
    public EpaperFragment(Toolbar toolbar, LinearLayout divLayout, View headerView, LinearLayout headerLinear, View divLine, int headerMode, View extraView){
        if(toolbar == null) return;
        headerLayout = headerLinear;
        tabContainer = divLayout;
        this.headerView = headerView;
        this.toolbar = toolbar;
        bottomView = divLine;
        toolbarHeaderMode = headerMode;
        this.extraView = extraView;
    }

    /**
     * Sends one key/value analytics event, and only after privacy consent and SDK init; otherwise
     * the event is dropped. For example, a history tap sends "epaper_use" with a map holding
     * "epaper_use_click" mapped to the forward_epaper text.
     */
    public void trackEvent(String eventId, String key, String value) {
        if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK) {
            HashMap<String,String> hashMap = new HashMap<>();
            hashMap.put(key,value);
            Logger.d("eventID","eventID="+eventId+",hashMap="+hashMap.toString());
            MobclickAgent.onEvent(getContext(), eventId, hashMap);
        }
    }

    /**
     * Invoked through VerticalViewPager.TouchCallBack; when x exceeds 50dp (about 150 px at
     * density 3.0) it shows the list page, and on an upward swipe with vertical loading also calls
     * switchPage(-1) on the layout page. Exceptions are ignored and the result is always 0.
     */
    @Override
    public int onSwipe(float x, boolean isUp) {
        if (x > DensityUtils.dip2px(getContext(), 50f)) {
            try {
                viewPager.setCurrentItem(1);
                if (isUp && epaperLayoutFragment != null && "1".equalsIgnoreCase(
                        getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                    epaperLayoutFragment.switchPage(-1);
                }
            } catch (Exception e) {
            }
        }
        return 0;
    }


    /**
     * Keeps the tabs in step with pager swipes: page 0 selects the layout tab, any other page the
     * list tab, which also passes currentEpaper to the list fragment.
     */
    public class EpaperPageChangeListener implements ViewPager.OnPageChangeListener {

        private int pageOffset = savedEpaperPosition * 2 + extraPageCount;

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            currentPagerIndex = i;
            if (i == 0) {
                updateTabStyle(true);
            } else {
                updateTabStyle(false);
                if (epaperListFragment != null) {
                    epaperListFragment.dataStr = currentEpaper;
                }
            }
        }

        /**
         * Runs on every scroll-state change, so history opens whenever the right-edge effect is
         * still unfinished at that moment; it needs pager mode, meaning epaperType 0 with vertical
         * loading.
         */
        @Override
        public void onPageScrollStateChanged(int i) {
            // 列表页继续向右拉到边缘时打开往期
            if (null != edgeEffect && !edgeEffect.isFinished() && epaperType == 0 &&
                    "1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                openHistory(null);
            }
        }
    }

    /**
     * Serves a fixed list of child fragments by index; refreshView builds a new adapter around the
     * same fragment instances on each call.
     */
    public class EpaperPagerAdapter extends FragmentPagerAdapter
    {

        ArrayList<Fragment> pages;
        public EpaperPagerAdapter(FragmentManager fm, ArrayList<Fragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }


        @Override
        public Fragment getItem(int i) {
            return pages.get(i);
        }
    }

    /**
     * Page number for the poster request: the layout fragment's currentPage, or 0 when no layout
     * fragment exists yet.
     */
    public int getEpaperPosition() {
        int page = 0;
        if (epaperLayoutFragment != null) {
            if (epaperLayoutFragment.currentPage != 0) {
                page = epaperLayoutFragment.currentPage;
            }
        }
        return   page;
    }
    /**
     * 设置小红点：true 隐藏，false 显示
     *
     * @param resu
     */
    public void setRedDotVisible(boolean resu) {
        redDot.setVisibility(resu ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The inflated root goes into the inherited container field, which setLoading also reads
        // later.
        this.container = (LinearLayout) inflater.inflate(R.layout.fragment_epaper, parent, false);

        //接收参数
        Bundle bundle = this.getArguments();

        // Missing keys read as false, 0 or null, while staBarHeight and from_state keep their
        // field defaults when absent.
        if (bundle != null) {
            isHomeScroll = bundle.getBoolean("isHomeScroll", false);
            isHome = bundle.getBoolean("isHome", false);
            epaperType = bundle.getInt("epaper");
            isHomeLeft = bundle.getBoolean("isHomeLeft");
            isBackVisible = bundle.getBoolean("isBackVisible");
            showDotStarted = bundle.getBoolean("showDotStarted");
            leftOrTab = bundle.getString("leftOrTab");
            columnId = bundle.getString("columnId");
            if (bundle.containsKey("staBarHeight")) {
                statusBarHeight = bundle.getInt("staBarHeight");
            }
            if (bundle.containsKey("from_state")) {
                fromState = bundle.getInt("from_state");
            }
        }
        progressBar = container.findViewById(R.id.progressBar2);
        progressBar.setVisibility(View.GONE);
        dividerLine = container.findViewById(R.id.divide_line);

        // Mode 0 needs a server color; with none it falls back to mode 2, so Color.parseColor
        // below is never reached with an empty value. This write changes the shared ThemeData.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }

        // themeGray 1 is gray mode, 0 uses the server color, any other value the theme_color
        // resource.
        if (themeData.themeGray == 1) {
            themeColor = application.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // A color resource equal to theme_color means it follows the theme, so the runtime
        // themeColor is used instead; the same test recurs below for tab text, title, status bar
        // and divider colors.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            iconColor = themeColor;
        } else {
            iconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }

        // Gray mode overrides whichever icon color was chosen above.
        if (themeData.themeGray == 1) {
            iconColor=getResources().getColor(R.color.white);
        }

        // Style 1 marks the selected tab with this rounded background; style 0 uses the indicator
        // images instead, as updateTabStyle shows.
        if (getResources().getInteger(R.integer.epaper_news_indicator_style) == 1) {
            indicatorDrawable = new GradientDrawable();
            indicatorDrawable.setColor(getResources().getColor(R.color.epaper_news_indicator_bg));
            indicatorDrawable.setStroke(1, getResources().getColor(R.color.epaper_news_indicator_bg));
            indicatorDrawable.setCornerRadius(8f);
        }

        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));

        viewPager = container.findViewById(R.id.viewpager_epaper_content);
        // Reads ViewPager's private mRightEdge for the overscroll-to-history gesture;
        // getDeclaredField looks only in viewPager's own runtime class, and any failure just
        // prints the stack trace and leaves edgeEffect null.
        try {
            Field leftEdgeField = viewPager.getClass().getDeclaredField("mLeftEdge");
            Field rightEdgeField = viewPager.getClass().getDeclaredField("mRightEdge");
            if (leftEdgeField != null && rightEdgeField != null) {
                leftEdgeField.setAccessible(true);
                rightEdgeField.setAccessible(true);
                edgeEffect = (EdgeEffect) rightEdgeField.get(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        containerLayout = container.findViewById(R.id.ll_container);
        layoutTab = (LinearLayout) container.findViewById(R.id.l2);
        layoutTab.setOnClickListener(this);
        listTab = (LinearLayout) container.findViewById(R.id.l3);
        listTab.setOnClickListener(this);

        epaperLayout = (LinearLayout) container.findViewById(R.id.epaper_layout);
        slideLeftButton = (RelativeLayout) container.findViewById(R.id.home_slideleft);
        toolbarTopView = container.findViewById(R.id.epaper_toolbar_top_v);
        titleLayout = (RelativeLayout) container.findViewById(R.id.epaper_title_lay);
        backImage = container.findViewById(R.id.img_epaper_back);
        redDot = container.findViewById(R.id.left_drawer_red_dot);
        // Registered after redDot is found because a sticky UserInfoEvent can be delivered during
        // register and getUserJiFenScore writes redDot; onDestroy unregisters.
        EventBus.getDefault().register(this);
        slideLeftButton.setOnClickListener(this);
        historyButton = container.findViewById(R.id.main_history_btn);
        historyButton.setImageDrawable(BitmapUtils.changeDrawableColor(getResources().getDrawable(R.drawable.epaper_header_right), ColorStateList.valueOf(iconColor)));
        historyButton.setOnClickListener(this);
        historyButtonLeft = (RelativeLayout) container.findViewById(R.id.main_history_btn_left);
        shareButton = (ImageView) container.findViewById(R.id.main_share_btn_right);
        historyIcon = (ImageView) container.findViewById(R.id.main_history_img_left);
        shareButton.setOnClickListener(this);
        historyButtonLeft.setOnClickListener(this);

        // isScroll decides whether the status-bar spacer above the title is shown.
        if (getResources().getBoolean(R.bool.isScroll)) {
            toolbarTopView.setVisibility(View.VISIBLE);
        } else {
            toolbarTopView.setVisibility(View.GONE);
        }

        // Mode "1" hides the left button unless isBackVisible; other modes size the spacer, hide
        // the button for epaperType 1, and show the red dot only for showDotStarted with a
        // logged-in user.
        if (leftOrTab != null && leftOrTab.equals("1")) {
            slideLeftButton.setVisibility(View.GONE);
            if (isBackVisible) {
                slideLeftButton.setVisibility(View.VISIBLE);
            }
        } else {
            DensityUtils.setViewHeight(toolbarTopView, statusBarHeight);

            //如果类型是1，则返回键不用显示
            if (epaperType == 1) {
                slideLeftButton.setVisibility(View.GONE);
            } else {
                slideLeftButton.setVisibility(View.VISIBLE);
            }

            //显示红点
            if (showDotStarted && application.isLogins) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }

            if (themeData.themeGray == 1) {
                ImageUtils.toGrayscale(redDot);
            }
        }

        // The flag picks either history on the left with share on the right, or history alone on
        // the right.
        if (getResources().getBoolean(R.bool.epaper_left_history_right_share)){
            historyButtonLeft.setVisibility(View.VISIBLE);
            historyButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
        }else {
            historyButtonLeft.setVisibility(View.GONE);
            historyButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.GONE);
        }

        // Back arrow when isHomeLeft, matching onClick finishing the activity; otherwise a menu
        // icon whose variant follows news_head_icon_style. All three icons are tinted with
        // iconColor.
        backImage.setImageDrawable(BitmapUtils.changeDrawableColor(getResources().getDrawable(!isHomeLeft ? (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu) : R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
        shareButton.setImageDrawable(BitmapUtils.changeDrawableColor(getResources().getDrawable(R.drawable.new_share_btn_icon), ColorStateList.valueOf(iconColor)));
        historyIcon.setImageDrawable(BitmapUtils.changeDrawableColor(getResources().getDrawable(R.drawable.epaper_header_right), ColorStateList.valueOf(iconColor)));

        indicatorLeft = container.findViewById(R.id.v2);
        // One indicator drawable is shared by both tab indicators and may be recolored below for
        // contrast with the title bar.
        Drawable indicator = BitmapUtils.changeDrawableColor(getResources().getDrawable(R.drawable.news_tab_indicator), ColorStateList.valueOf(getResources().getColor(R.color.epaper_news_indicator_bg)));
        indicatorRight = container.findViewById(R.id.v3);
        dateText = container.findViewById(R.id.main_date);
        tabLeftText = container.findViewById(R.id.tv2);
        tabRightText = container.findViewById(R.id.tv3);


        // Initial state: the left layout tab uses the selected text color and the right list tab
        // the unselected one.
        if (getResources().getColor(R.color.digitalNaviSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
            tabLeftText.setTextColor(themeColor);
        } else {
            tabLeftText.setTextColor(getResources().getColor(R.color.digitalNaviSelectedFontColor));
        }

        if (getResources().getColor(R.color.digitalNaviUnSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
            tabRightText.setTextColor(themeColor);
        } else {
            tabRightText.setTextColor(getResources().getColor(R.color.digitalNaviUnSelectedFontColor));
        }

        if (themeData.themeGray == 1) {
            tabLeftText.setTextColor(getResources().getColor(R.color.white));
            tabRightText.setTextColor(getResources().getColor(R.color.white));
        }

        layoutTab.setBackgroundDrawable(getResources().getInteger(R.integer.epaper_news_indicator_style) == 1 ? indicatorDrawable : null);
        listTab.setBackgroundDrawable(null);

        // Runs only after viewPager, containerLayout and the tab views are found, because it
        // toggles them and starts the first load.
        refreshView("");

        // Both drawables back the four button selectors: bgDrawable matches the title color,
        // pressDrawable the pressed state. titleBgColor records the final title color for the
        // indicator contrast check.
        final GradientDrawable bgDrawable = new GradientDrawable();
        final GradientDrawable pressDrawable = new GradientDrawable();
        int titleBgColor;

        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
            titleLayout.setBackgroundColor(themeColor);
            bgDrawable.setColor(themeColor);
            titleBgColor = themeColor;
        } else {
            titleLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            bgDrawable.setColor(getResources().getColor(R.color.toolbar_bg));
            titleBgColor = getResources().getColor(R.color.toolbar_bg);

            if (themeData.themeGray == 1) {
                titleLayout.setBackgroundColor(themeColor);
                bgDrawable.setColor(themeColor);
                titleBgColor = themeColor;
            }
        }

        // 指示器与标题栏同色时换色，避免看不见
        if (titleBgColor == getResources().getColor(R.color.epaper_news_indicator_bg)) {
            // On a non-white title the indicator turns white; on a white title it takes a fixed
            // light color instead.
            if (titleBgColor != getResources().getColor(R.color.white)) {
                indicator = BitmapUtils.changeDrawableColor(indicator, ColorStateList.valueOf(getResources().getColor(R.color.white)));
            } else {
                indicator = BitmapUtils.changeDrawableColor(indicator, ColorStateList.valueOf(Color.parseColor("#CFCFCF")));
            }
        }

        indicatorLeft.setImageDrawable(indicator);
        indicatorRight.setImageDrawable(indicator);

        if (getResources().getColor(R.color.toolbar_status_color) == getResources().getColor(R.color.theme_color)) {
            statusBarColor = themeColor;
        } else {
            statusBarColor = getResources().getColor(R.color.toolbar_status_color);
        }
        toolbarTopView.setBackgroundColor(statusBarColor);

        // A white status bar gets the light-status-bar flag where supported so its icons stay
        // visible; setSystemUiVisibility replaces the decor view's other visibility flags.
        if (statusBarColor == getResources().getColor(R.color.white)) {
            if (DeviceUtils.supportsLightStatusBar()) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        if(getResources().getColor(R.color.toolbar_bottom_line_color)==getResources().getColor(R.color.theme_color)){
            dividerLine.setBackgroundColor(themeColor);
        }else{
            dividerLine.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color)) ;
            if(themeData.themeGray == 1){
                dividerLine.setBackgroundColor(themeColor);
            }
        }


        pressDrawable.setColor(getResources().getColor(R.color.icon_selector_press));

        slideLeftButton.setBackgroundDrawable(BitmapUtils.newSelector(getContext(), bgDrawable, pressDrawable, pressDrawable, pressDrawable));
        historyButton.setBackgroundDrawable(BitmapUtils.newSelector(getContext(), bgDrawable, pressDrawable, pressDrawable, pressDrawable));
        historyButtonLeft.setBackgroundDrawable(BitmapUtils.newSelector(getContext(), bgDrawable, pressDrawable, pressDrawable, pressDrawable));
        shareButton.setBackgroundDrawable(BitmapUtils.newSelector(getContext(), bgDrawable, pressDrawable, pressDrawable, pressDrawable));


        // Applied after the title colors above so it overrides them, while gray mode still wins.
        if (getResources().getInteger(R.integer.epaper_title_bg_style) == 1 && fromState == 1) {
            titleLayout.setBackgroundColor(getResources().getColor(R.color.epaper_title_bg_color));

            if (themeData.themeGray == 1) {
                titleLayout.setBackgroundColor(themeColor);
            }
        }

        // Top padding clears the host's header when it scrolls: 86dp plus status bar with a
        // toolbar in header mode 0 showing its header, 46dp plus status bar off the home screen,
        // and the status bar alone on home. At density 3.0, 86dp is about 258 px.
        if (isHomeScroll && getResources().getBoolean(R.bool.isScroll)) {
            if (toolbar != null && toolbarHeaderMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                epaperLayout.setPadding(0, DensityUtils.dip2px(getActivity(), 86) + getStatusBarHeight2(), 0, 0);
            } else {
                if (!isHome) {
                    epaperLayout.setPadding(0, DensityUtils.dip2px(getActivity(), 46) + getStatusBarHeight2(), 0, 0);
                } else {
                    epaperLayout.setPadding(0, getStatusBarHeight2(), 0, 0);
                }
            }
        }
        return container;
    }

    /**
     * Styles the tabs only; callers pair it with setCurrentItem or switchContent. The selected tab
     * gets digitalNaviSelectedFontColor and the indicator (image for style 0, indicatorDrawable
     * for style 1), the other the unselected color; gray mode makes both texts white.
     */
    private void updateTabStyle(boolean isEpaper) {
        if (isEpaper) {
            indicatorLeft.setVisibility(getResources().getInteger(R.integer.epaper_news_indicator_style) == 0 ? View.VISIBLE : View.INVISIBLE);
            indicatorRight.setVisibility(View.INVISIBLE);
            layoutTab.setBackgroundDrawable(getResources().getInteger(R.integer.epaper_news_indicator_style) == 1 ? indicatorDrawable : null);
            listTab.setBackgroundDrawable(null);

            if (getResources().getColor(R.color.digitalNaviSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
                tabLeftText.setTextColor(themeColor);
            } else {
                tabLeftText.setTextColor(getResources().getColor(R.color.digitalNaviSelectedFontColor));
            }

            if (getResources().getColor(R.color.digitalNaviUnSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
                tabRightText.setTextColor(themeColor);
            } else {
                tabRightText.setTextColor(getResources().getColor(R.color.digitalNaviUnSelectedFontColor));
            }

            if (themeData.themeGray == 1) {
                tabLeftText.setTextColor(getResources().getColor(R.color.white));
                tabRightText.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            indicatorLeft.setVisibility(View.INVISIBLE);
            indicatorRight.setVisibility(getResources().getInteger(R.integer.epaper_news_indicator_style) == 0 ? View.VISIBLE : View.INVISIBLE);
            layoutTab.setBackgroundDrawable(null);
            listTab.setBackgroundDrawable(getResources().getInteger(R.integer.epaper_news_indicator_style) == 1 ? indicatorDrawable : null);

            if (getResources().getColor(R.color.digitalNaviSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
                tabRightText.setTextColor(themeColor);
            } else {
                tabRightText.setTextColor(getResources().getColor(R.color.digitalNaviSelectedFontColor));
            }

            if (getResources().getColor(R.color.digitalNaviUnSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
                tabLeftText.setTextColor(themeColor);
            } else {
                tabLeftText.setTextColor(getResources().getColor(R.color.digitalNaviUnSelectedFontColor));
            }

            if (themeData.themeGray == 1) {
                tabLeftText.setTextColor(getResources().getColor(R.color.white));
                tabRightText.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Sticky, so the last UserInfoEvent posted before registering is delivered too. The dot shows
     * when any of the four reply flags equals 1; an event without interaction leaves it unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(EventMessages.UserInfoEvent messageEvent) {
        if (null != messageEvent.interaction) {
            if (messageEvent.interaction.getTipoffReply() != 1 && messageEvent.interaction.getUnRedMsgReply() != 1
                    && messageEvent.interaction.getPoliticsReply() != 1 && messageEvent.interaction.getCommentReply() != 1) {
                redDot.setVisibility(View.GONE);
            } else {
                redDot.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Detaching stops the presenter from calling back into this destroyed view; unregistering ends
     * EventBus deliveries.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * 跳转到历史页面
     *
     * @param v
     */
    public void openHistory(View v) {
        // v is unused and may be null, as on the overscroll path. The chosen edition comes back
        // through onActivityResult, which checks result code 2001 rather than the request code.
        Intent calendarIntent = new Intent(getActivity(), HistoryEpaperActivity.class);
        calendarIntent.putExtra("currentEpaper", currentEpaper);
        startActivityForResult(calendarIntent, 2001);
    }

    /**
     * 版面 点击监听
     *
     * @param v
     */
    public void onLayoutTabClick(View v) {
        // With vertical loading the pager moves to page 0 and any exception is ignored; otherwise
        // the layout fragment is swapped in. Tab styling is applied in both cases.
        if ("1".equalsIgnoreCase(
                getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
            try {
                viewPager.setCurrentItem(0);
            } catch (Exception e) {
            }
        } else {
            switchContent(true);
        }
        updateTabStyle(true);
    }

    /**
     * list 点击监听
     *
     * @param v
     */
    public void onListTabClick(View v) {
        // Mirror of onLayoutTabClick for page 1 and the list fragment.
        if ("1".equalsIgnoreCase(
                getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
            try {
                viewPager.setCurrentItem(1);
            } catch (Exception e) {
            }
        } else {
            switchContent(false);
        }
        updateTabStyle(false);
    }

    /**
     * Flag 1 shows the layout view and any other value the list view; tab is not used.
     */
    @Override
    public void showEPaper(Object tab, int flag) {
        Logger.d("EpaperFragment","EpaperFragment-flg:"+flag);
        if (flag == 1) {
            updateTabStyle(true);
            switchContent(true);
        } else {
            updateTabStyle(false);
            switchContent(false);
        }
    }

    /**
     * Reloads only on resume and only while the layout fragment is attached and visible.
     */
    public void refreshCurrentPage(boolean resuming) {
        if (resuming) {
            if (epaperLayoutFragment != null && epaperLayoutFragment.isAdded() && epaperLayoutFragment.isVisible()) {
                epaperLayoutFragment.reloadIfNeeded();
            }
        }
    }

    /**
     * May run before progressBar is assigned; it is looked up from container then, and nothing
     * happens while neither exists.
     */
    @Override
    public void setLoading(boolean isLoading) {
        if (progressBar == null && container != null) {
            progressBar = container.findViewById(R.id.progressBar2);
        }
        if (progressBar != null) {
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 刷新数据
     *
     * @param layoutIdAndDate -- 版面id:日期
     */
    public void refreshView(String layoutIdAndDate) {
        // In pager mode it rebuilds the adapter around reused child fragments; otherwise it shows
        // ll_container. The layout fragment gets currentEpaper while the presenter loads
        // layoutIdAndDate, so a refresh tap passes "" yet the child keeps the last selected key.
        Logger.d("EpaperFragment","EpaperFragment-refreshView:"+layoutIdAndDate);
        if (epaperType == 0 && "1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
            viewPager.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.GONE);
            fragments = new ArrayList<Fragment>();
            if (null == epaperLayoutFragment) {
                epaperLayoutFragment = new EPaperFragment();
            }
            // Pager mode always sets fromWhere 0, while switchContent uses 1 for epaperType 1.
            epaperLayoutFragment.resumed = isHomeLeft;
            epaperLayoutFragment.fromWhere = 0;
            epaperLayoutFragment.layoutIdAndDate = currentEpaper;
            if (null == epaperListFragment) {
                epaperListFragment = new EPaperListFragment();
            }
            fragments.add(epaperLayoutFragment);
            fragments.add(epaperListFragment);
            // setCurrentItem(0) returns to the layout page after every refresh, and
            // setOnPageChangeListener replaces the earlier listener instead of adding another.
            viewPager.setAdapter(new EpaperPagerAdapter(getChildFragmentManager(), fragments));
            viewPager.setCurrentItem(0);
            viewPager.setOnPageChangeListener(new EpaperPageChangeListener());
        } else {
            viewPager.setVisibility(View.GONE);
            containerLayout.setVisibility(View.VISIBLE);
        }
        if (null != epaperLayoutFragment && "0".equalsIgnoreCase(
                getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
            // Without vertical loading the layout page index restarts at 0 on every refresh.
            epaperLayoutFragment.currentPage = 0;
        }
        hidePaperLayout();
        // Lazy creation is shared with switchContent, so whichever runs first creates and attaches
        // the presenter once.
        if (presenter == null) {
            presenter = new EPaperPresenter();
            presenter.attachView(this);
        }
        updateTabStyle(true);

        presenter.loadEPaper(1, layoutIdAndDate);
    }

    /**
     * 左上角点击事件
     *
     * @param v 不为null时先收起软键盘
     */
    public void toggleDrawer(View v) {
        // Assumes the host activity is a HomeActivity; onClick calls this only when isHomeLeft is
        // false.
        if (v != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        boolean navigationDrawFragmentIsOpen = ((HomeActivity) getActivity()).mNavigationDrawerFragment.isDrawerOpen();
        if (navigationDrawFragmentIsOpen) {
            ((HomeActivity) getActivity()).mNavigationDrawerFragment.closeDrawer();
        } else {
            ((HomeActivity) getActivity()).mNavigationDrawerFragment.openDrawer();
        }
    }

    /**
     * 点击tab事件
     *
     * @param isEpaper 是否是版面按钮
     */
    public void switchContent(boolean isEpaper) {
        // Sets currentEpaper on the chosen child and replaces ll_container with it: always for
        // epaperType 1, and for type 0 only without vertical loading, since the pager already
        // holds both children. Each replace joins the back stack and is committed allowing state
        // loss, so it can run after state is saved but may be lost on restore.
        if (presenter == null) {
            presenter = new EPaperPresenter();
            presenter.attachView(this);
        }
        if (isEpaper) {
            if (null == epaperLayoutFragment) {
                epaperLayoutFragment = new EPaperFragment();
            }
            epaperLayoutFragment.layoutIdAndDate = currentEpaper;
            if (null != epaperListFragment) {
                epaperListFragment.dataStr = currentEpaper;
            }
            if (1 == epaperType) {
                Logger.d("EpaperFragment","-EpaperFragment-child");
                epaperLayoutFragment.resumed = isHomeLeft;
                epaperLayoutFragment.fromWhere = 1;
                getChildFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.ll_container, epaperLayoutFragment).commitAllowingStateLoss();
            } else {
                Logger.d("EpaperFragment","-EpaperFragment-activity");
                epaperLayoutFragment.resumed = isHomeLeft;
                epaperLayoutFragment.fromWhere = 0;
                if ("0".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                    getChildFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.ll_container, epaperLayoutFragment).commitAllowingStateLoss();
                }
            }

        } else {
            if (null == epaperListFragment) {
                epaperListFragment = new EPaperListFragment();
            }
            epaperListFragment.dataStr = currentEpaper;
            if (1 == epaperType) {
                getChildFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.ll_container, epaperListFragment).commitAllowingStateLoss();
            } else {
                if ("0".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                    getChildFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.ll_container, epaperListFragment).commitAllowingStateLoss();
                }
            }

        }

    }


    /**
     * Expects result code 2001 with a "selectData" extra; posts a sticky ToggleEvent(true), stores
     * the key, reloads and selects the layout tab. A missing extra makes currentEpaper null, and
     * exceptions are only printed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //往期页面选中日期返回
        if (resultCode == 2001 && data != null) {
            try {
                EventBus.getDefault().postSticky(new EventMessages.ToggleEvent(true));
                currentEpaper = data.getStringExtra("selectData");
                Logger.d("onActivityResult","onActivityResult-curLayoutIdAndDate:"+currentEpaper);
                refreshView(currentEpaper);
                updateTabStyle(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Works only for a BaseActivity host. Without privacy consent it shows the dialog and returns:
     * agreeing starts SDK init, declining clears the dialog field, and either way share must be
     * tapped again. Otherwise it shows a PosterAlertDialog stored on the activity, where
     * PosterSaveCallback finds it, and downloads the poster.
     */
    private void sharePoster() {
        if (getActivity() != null) {
            final FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                // 未同意隐私政策时 弹出隐私政策对话框
                if (!ReaderApplication.getInstace().isAgreePrivacy) {
                    ((BaseActivity)activity).showPrivacyDialog();
                    ((BaseActivity)activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                        @Override
                        public void onPrivacyResult(boolean isAgree) {
                            if (!isAgree){
                                ((BaseActivity)activity).materialPrivacyDialog = null;
                                return;
                            }
                            ((BaseActivity)activity).initSDKMethod();
                        }
                    });
                    return;
                }
                if (null == epaperLayoutFragment) {
                    return;
                }
                ((BaseActivity)activity).posterAlertDialog = new PosterAlertDialog(getContext(), getActivity(), 1);
                if (!((BaseActivity)activity).posterAlertDialog.isShowing()) {
                    ((BaseActivity)activity).posterAlertDialog.show();
                }
                HashMap<String, String> params = CommonParams.getBaseParams();
                if (null != epaperLayoutFragment) {
                    String layoutIdAndDate = epaperLayoutFragment.layoutIdAndDate;
                    String epaper_id = "";
                    String paper_date = "";
                    if (!TextUtils.isEmpty(layoutIdAndDate)) {
                        // A key "A:B" gives epaper_id "A" and paper_date "B"; with fewer than two
                        // parts both stay empty, and parts after the second are ignored.
                        String[] split = layoutIdAndDate.split(":");
                        if (split != null && split.length >= 2) {
                            epaper_id = split[0];
                            paper_date = split[1];
                        }
                    }
                    int page = getEpaperPosition();
                    String imageUrl = CommonParams.getPosterUrl(params.get("sid"), columnId, "0", page + "", epaper_id, paper_date);
                    // The yyyyMMdd_HHmmss pattern has one-second resolution, so file names differ
                    // only when the second changes.
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
                    String date = format.format(new Date());
                    String photoFileNameStr = "posterPage" + date + ".png";
                    RequestManager.getInstance().downloadToFile(imageUrl, photoFileNameStr, new PosterSaveCallback(this, activity, photoFileNameStr, imageUrl));
                }
            }
        }
    }

    /**
     * History, tab and share taps also log analytics or pass a fast-click check before acting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                refreshView("");
                break;
            case R.id.main_history_btn:
            case R.id.main_history_btn_left:
                openHistory(v);
                trackEvent("epaper_use","epaper_use_click",getString(R.string.forward_epaper));
                break;
            case R.id.home_slideleft:
                // isHomeLeft turns the left button into a back action that finishes the host
                // activity.
                if (isHomeLeft) {
                    getActivity().finish();
                } else {
                    toggleDrawer(v);
                }
                break;
            case R.id.l2:
                onLayoutTabClick(v);
                trackEvent("epaper_use","epaper_use_click",getString(R.string.epaper_layout));
                break;
            case R.id.l3:
                onListTabClick(v);
                trackEvent("epaper_use","epaper_use_click",getString(R.string.epaper_list));
                break;
            case R.id.main_share_btn_right:
                // Taps that ClickGuard reports as fast are dropped, so a quick double tap starts
                // one poster download.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                sharePoster();
                break;
            default:
                break;

        }
    }

    /**
     * On later visible calls it re-applies top padding when a header toolbar is present, off the
     * home screen and with isHomeScroll: 46dp plus status bar when isZoom is set, else 86dp. The
     * first visible call is skipped because onCreateView set the padding.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //fragment可见时为true
        if (isVisibleToUser) {
            if (!firstShow && toolbar != null && toolbarHeaderMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1") && !isHome && isHomeScroll) {
                if (ReaderApplication.getInstace().isZoom) {
                    epaperLayout.setPadding(0, DensityUtils.dip2px(getActivity(), 46) + getStatusBarHeight2(), 0, 0);
                } else {
                    epaperLayout.setPadding(0, DensityUtils.dip2px(getActivity(), 86) + getStatusBarHeight2(), 0, 0);
                }
            }
            firstShow = false;
        }
    }
}
