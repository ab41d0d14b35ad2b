/*
 * Runs the e-paper screen: a two-item ViewPager holding a page-layout fragment and an article-list
 * fragment, with radio tabs, a calendar dialog, an edition grid dialog and a poster share action.
 * refreshView rebuilds the pager around those two fragments and asks the presenter to load the
 * paper for a "layoutId:date" key, and the presenter answers through showEPaper, setLoading and
 * the paper-count callback. The current key lives in curLayoutIdAndDate and in the layout
 * fragment's curLayoutKey. Picks from history, from the calendar and from the edition grid all end
 * in refreshView or in switchPage on the layout fragment. EventBus registration in onCreateView is
 * paired with unregistration in onDestroy.
 */
package com.tallalia.webview.digital.epaper.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.umeng.analytics.MobclickAgent;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.digital.BaseEPaperFragment;
import com.tallalia.webview.digital.callback.EPaperRequestParams;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.epaper.bean.CalendarDay;
import com.tallalia.webview.digital.epaper.ui.adapter.EditionListAdapter;
import com.tallalia.webview.digital.epaper.ui.listener.OnArticleClickListener;
import com.tallalia.webview.digital.epaper.ui.listener.OnPositionListener;
import com.tallalia.webview.digital.epaper.ui.listener.OnSelectionListener;
import com.tallalia.webview.digital.epaperhistory.ui.HistoryEpaperActivityNew;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.digital.epaper.presenter.EPaperContract;
import com.tallalia.webview.digital.epaper.presenter.EPaperPresenter;
import com.tallalia.webview.digital.epaper.view.EPaperView;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.memberCenter.beans.AccountBaseInfo;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.search.ui.SearchNewsActivity;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.PosterAlertDialog;
import com.tallalia.webview.widget.TriangleView;
import com.tallalia.webview.widget.VerticalViewPager;
import com.tallalia.webview.widget.ViewPagerSlideEpaper;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, as the click handler for the header icons and the bottom hint,
 * and as the vertical pager's touch callback.
 */
public class EpaperFragment2 extends BaseEPaperFragment implements EPaperView, View.OnClickListener, VerticalViewPager.TouchCallBack {

    /**
     * Read from the "columnId" argument and passed into the poster URL built by sharePoster.
     */
    private String columnId;
    /**
     * Half the edition button's measured width, used to centre the dialog's arrow under that
     * button; 0 means it has not been measured yet, so showEditionPicker measures it after layout.
     */
    int arrowOffset = 0;
    Toolbar toolbar;
    /**
     * Taken from the "from_state" argument only when that key is present; otherwise it stays 0.
     */
    private int fromState = 0;
    /**
     * Taken from arguments when present; a value of 0 is replaced with the measured status bar
     * height in onCreateView, and it shifts the edition dialog's vertical offset.
     */
    private int staBarHeight = 0;
    boolean isHomeScroll = false;
    /**
     * A value of 0, together with a toolbar and the header flag set to "1", selects the taller
     * 86dp top padding instead of 46dp.
     */
    int toolbarHeightMode;
    LinearLayout toolbarLayout;
    LinearLayout toolbarLayoutTwo;
    public String columnLvPosition;
    public LinearLayout contentLayout;
    View toolbarViewThree;
    View toolbarViewOne;
    View toolbarViewTwo;
    private boolean isHomeLeft = false;
    private boolean isBackVisible = false;
    private boolean showDotStarted = false;
    private int statusBarColor;
    /**
     * Bundle.getString returns null for a missing key, so this default can be replaced with null;
     * the check in onCreateView allows for that.
     */
    private String leftOrTab = "0";
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Both dialogs take this fraction of the screen width, and the arrow position in
     * showEditionPicker uses it to find the dialog's left edge.
     */
    private float screenScale = 0.8f;
    private ViewPagerSlideEpaper viewPager;
    private EPaperListFragment newsFragment;
    private EPaperLayoutFragment pageFragment;
    /**
     * Rebuilt on every refreshView, always holding the layout fragment at index 0 and the list
     * fragment at index 1.
     */
    private ArrayList<Fragment> pageFragments;
    private ImageView shareImg;
    private ImageView searchImg;
    public TextView dateTextView;
    public TextView bottomHintView;
    private ImageView downIcon;
    private MaterialProgressBar progressBar;
    private int iconBgColor;
    /**
     * Created lazily by refreshView or initPresenter and detached in onDestroy.
     */
    private EPaperContract presenter;
    /**
     * Filled by setDateData and handed to the calendar view; showDatePicker refuses to open while
     * startDate or endDate is blank.
     */
    private HashMap<String, String> dateMap = new HashMap<>();
    private HashMap<String, String> extraMap = new HashMap<>();
    private String startDate, endDate;
    private int currentPageIndex;
    /**
     * Set when the user picks a day in the calendar, so that the next setDateText call is
     * swallowed once and the picked label stays on screen.
     */
    private boolean skipDateUpdate = false;
    /**
     * When built by the calendar it has the form "layoutId:yyyy-MM-dd"; the calendar and poster
     * code split it on ':'.
     */
    private String curLayoutIdAndDate;//当期的LayoutId和期的时间
    /**
     * Both dialogs are built once and reused; setDateData and resetEditionDialog drop them so the
     * next open rebuilds them with fresh data.
     */
    MaterialDialog editionDialog;
    MaterialDialog datePickerDialog;
    private int accentColor;
    private int epaperIndex;
    private RadioButton baozhiButton, banmianButton, banciButton, emunButton;
    private RadioGroup radioGroup;
    private RelativeLayout topLayout;
    private LinearLayout epaperLayout;
    /**
     * True while a pick in the edition grid is switching pages; updateBottomHint then leaves the
     * hint's visibility alone, and the dialog's dismiss listener sets it back to false.
     */
    private boolean suppressPageSelect = false;
    /**
     * Lets setUserVisibleHint skip the padding change the first time the fragment becomes visible.
     */
    private boolean isFirstShow = true;
    private int pageOffsetBase;
    private int viewPagerOffset;

    /**
     * Android's fragment manager recreates fragments through a public no-argument constructor; on
     * that path every toolbar field stays null and toolbarHeightMode stays 0.
     */
    public EpaperFragment2() {
    }

    /**
     * Stores the toolbar views only when toolBar is non-null, so a null toolbar leaves every
     * toolbar field unset.
     */
    public EpaperFragment2(Toolbar toolBar, LinearLayout toolBarLayout, View toolBarView, LinearLayout toolBarLayoutTwo, View toolBarViewTwo, int toolbarHeightMode1, View toolBarView_new) {
        if (toolBar != null) {
            this.toolbarLayoutTwo = toolBarLayoutTwo;
            this.toolbarLayout = toolBarLayout;
            this.toolbarViewOne = toolBarView;
            this.toolbar = toolBar;
            this.toolbarViewTwo = toolBarViewTwo;
            toolbarHeightMode = toolbarHeightMode1;
            this.toolbarViewThree = toolBarView_new;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // container is an inherited field; the layout is inflated without being attached to the
        // parent, which the fragment manager does itself.
        container = (LinearLayout) inflater.inflate(R.layout.fragment_epaper_new, group, false);

        // onCreateView can run again on the same instance when the view is recreated, and EventBus
        // throws if a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // All arguments are optional; missing booleans read as false and a missing "epaper" reads
        // as 0.
        Bundle b = getArguments();
        if (b != null) {
            isHomeScroll = b.getBoolean("isHomeScroll", false);
            epaperIndex = b.getInt("epaper");
            isHomeLeft = b.getBoolean("isHomeLeft");
            isBackVisible = b.getBoolean("isBackVisible");
            showDotStarted = b.getBoolean("showDotStarted");
            leftOrTab = b.getString("leftOrTab");
            columnId = b.getString("columnId");
            columnLvPosition = b.getString("ColumnLvPosition", "");
            // containsKey keeps the 0 defaults when these keys are absent, and a 0 status bar
            // height is measured a few lines below.
            if (b.containsKey("staBarHeight")) {
                staBarHeight = b.getInt("staBarHeight");
            }
            if (b.containsKey("from_state")) {
                fromState = b.getInt("from_state");
            }
        }
        epaperLayout = container.findViewById(R.id.epaper_layout);
        contentLayout = container.findViewById(R.id.content_layout);
        topLayout = container.findViewById(R.id.top_layout);
        radioGroup = container.findViewById(R.id.radio_group_layout);
        baozhiButton = container.findViewById(R.id.baozhi_btn);
        banmianButton = container.findViewById(R.id.banmian_btn);
        banciButton = container.findViewById(R.id.banci_btn);
        emunButton = container.findViewById(R.id.emun_btn);

        dateTextView = container.findViewById(R.id.date_picker_tv);
        shareImg = container.findViewById(R.id.share_img);
        searchImg = container.findViewById(R.id.search_img);
        bottomHintView = container.findViewById(R.id.bottom_hint_tv);

        downIcon = container.findViewById(R.id.down_icon);
        viewPager = container.findViewById(R.id.viewpager_epaper_content);
        shareImg.setOnClickListener(this);
        searchImg.setOnClickListener(this);
        dateTextView.setOnClickListener(this);
        bottomHintView.setOnClickListener(this);
        downIcon.setOnClickListener(this);
        // The down icon finishes the host activity, so it is shown only when the host is
        // EpapaerActivity.
        if (getActivity() instanceof EpapaerActivity) {
            downIcon.setVisibility(View.VISIBLE);
        }
        if (staBarHeight == 0) {
            staBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        }
        // Fires only when the checked button changes: the layout and list tabs move the pager and
        // log an analytics event, the edition tab opens the grid dialog, and the paper tab opens
        // the history screen.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.banmian_btn: {
                        selectFirstPage(radioGroup);
                        trackEvent("epaper_use", "epaper_use_click", getString(R.string.epaper_layout));
                        break;
                    }
                    case R.id.baozhi_btn: {
                        // A second tap in quick succession returns before opening history, so no
                        // event is logged for it.
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        openHistory(radioGroup);
                        trackEvent("epaper_use", "epaper_use_click", getString(R.string.forward_epaper));
                        break;
                    }
                    case R.id.banci_btn: {
                        showEditionPicker();
                        break;
                    }
                    case R.id.emun_btn: {
                        selectSecondPage(radioGroup);
                        trackEvent("epaper_use", "epaper_use_click", getString(R.string.epaper_list));
                        break;
                    }
                }
            }
        });

        // Inside NewsViewPagerFragment the header gets a fixed 15dp top margin; otherwise the host
        // is cast to BaseActivity and its status bar height plus 10dp becomes the margin, with
        // 20dp below in both cases.
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            titleLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 15);
            titleLayoutParams.bottomMargin = DensityUtils.dip2px(getContext(), 20);
        } else {
            titleLayoutParams.topMargin = ((BaseActivity) getActivity()).getStatusBarHeight() + DensityUtils.dip2px(getContext(), 10);
            titleLayoutParams.bottomMargin = DensityUtils.dip2px(getContext(), 20);
        }
        topLayout.setLayoutParams(titleLayoutParams);

        // Each tab gets a state list icon that turns white while the tab is pressed or checked.
        setTabIconState(R.drawable.epaper_baozhi_icon, baozhiButton);

        setTabIconState(R.drawable.epaper_banmian_icon, banmianButton);

        setTabIconState(R.drawable.epaper_banci_icon, banciButton);

        setTabIconState(R.drawable.epaper_emun_icon, emunButton);
        // Stays hidden until the presenter calls setLoading(true).
        progressBar = container.findViewById(R.id.progressBar_cyclic);
        progressBar.setVisibility(View.GONE);
        // A themeGray of 0 with a blank themeColor is treated as 2, so parseColor below is never
        // reached with a blank string: 1 gives the grey colour, 0 parses themeColor, and any other
        // value uses the theme_color resource.
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            accentColor = application.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            accentColor = Color.parseColor(themeData.themeColor);
        } else {
            accentColor = getResources().getColor(R.color.theme_color);
        }

        // The icon background follows the accent colour only when the toolbar_icon_bg resource
        // equals theme_color; the grey theme forces white afterwards.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            iconBgColor = accentColor;
        } else {
            iconBgColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        if (themeData.themeGray == 1) {
            iconBgColor = getResources().getColor(R.color.white);
        }
        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(accentColor));

        if ((leftOrTab == null || !leftOrTab.equals("1")) && showDotStarted) {
            boolean isLogins = application.isLogins;
        }

        // Loads the default issue with an empty key; this also checks the layout tab and builds
        // the pager for the first time.
        refreshView("");
        if (getResources().getColor(R.color.toolbar_status_color) == getResources().getColor(R.color.theme_color)) {
            //跟随主题的情况
            statusBarColor = accentColor;
        } else {
            statusBarColor = getResources().getColor(R.color.toolbar_status_color);
        }
        // A white status bar gets the light-status-bar flag so that its icons are drawn dark;
        // requireNonNull throws if the fragment has no activity.
        if (statusBarColor == getResources().getColor(R.color.white)
                && DeviceUtils.isLightStatusBarSupported()) {
            Objects.requireNonNull(getActivity()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // When the home screen scrolls under the toolbar, the content is padded down by the
        // toolbar height (86dp with the header shown, 46dp without) plus the status bar height.
        if (getResources().getBoolean(R.bool.isScroll) && isHomeScroll) {
            if (toolbar != null && toolbarHeightMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                epaperLayout.setPadding(0, DensityUtils.dip2px(getActivity(), 86) + getStatusBarHeight2(), 0, 0);
            } else {
                epaperLayout.setPadding(0, DensityUtils.dip2px(getActivity(), 46) + getStatusBarHeight2(), 0, 0);
            }
        }
        return container;
    }

    /**
     * 设置Button效果
     */
    private void setTabIconState(int selectedId, RadioButton button) {
        // mutate() gives the white copy its own state, so its colour filter does not spread to
        // other drawables loaded from the same resource.
        StateListDrawable bgDrawable = new StateListDrawable();
        Drawable offIcon = getResources().getDrawable(selectedId);
        Drawable onIcon = getResources().getDrawable(selectedId).mutate();
        onIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        // StateListDrawable uses the first matching entry, so pressed and checked are tested
        // before the unchecked and unpressed fallbacks.
        bgDrawable.addState(new int[]{android.R.attr.state_pressed}, onIcon);
        bgDrawable.addState(new int[]{android.R.attr.state_checked}, onIcon);
        bgDrawable.addState(new int[]{-android.R.attr.state_checked}, offIcon);
        bgDrawable.addState(new int[]{-android.R.attr.state_pressed}, offIcon);
        // setCompoundDrawables uses the drawable's bounds as they are, so without this line the
        // icon would have zero size.
        bgDrawable.setBounds(0, 0, bgDrawable.getMinimumWidth(), bgDrawable.getMinimumHeight());
        button.setCompoundDrawables(null, bgDrawable, null, null);
    }


    /**
     * Detaching keeps presenter callbacks from reaching a destroyed view; unregistering balances
     * the registration made in onCreateView.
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
     * Re-checks the tab that matches the pager's current item, once the layout fragment exists;
     * checking a tab runs the group listener again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pageFragment != null) {
            if (viewPager.getCurrentItem() == 0) {
                banmianButton.setChecked(true);
            } else {
                emunButton.setChecked(true);
            }
        }
    }

    /**
     * Only the result code is checked, and 2001 is the code openHistory also uses as its request
     * code; the "selectData" extra becomes the new key, a sticky ToggleEvent(true) is posted, and
     * the paper is reloaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2001 && data != null) {
            try {
                EventBus.getDefault().postSticky(new EventMessages.ToggleEvent(true));
                curLayoutIdAndDate = data.getStringExtra("selectData");
                Logger.d("onActivityResult", "onActivityResult-curLayoutIdAndDate:" + curLayoutIdAndDate);
                refreshView(curLayoutIdAndDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Item 0 is the layout fragment; any exception from the pager is printed and ignored.
     */
    public void selectFirstPage(View view) {
        try {
            viewPager.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Item 1 is the article list; exceptions here are swallowed without output.
     */
    public void selectSecondPage(View view) {
        try {
            viewPager.setCurrentItem(1);
        } catch (Exception e) {
        }
    }

    /**
     * Hands the history screen the layout fragment's current key, falling back to
     * curLayoutIdAndDate, and waits for a 2001 result in onActivityResult.
     */
    public void openHistory(View view) {
        Intent intent = new Intent(getActivity(), HistoryEpaperActivityNew.class);
        Bundle bundle = new Bundle();
        if (pageFragment != null) {
            bundle.putString("currentEpaper", pageFragment.curLayoutKey);
        } else {
            bundle.putString("currentEpaper", curLayoutIdAndDate);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 2001);
    }


    /**
     * Resets the tabs and the pager, reuses or creates both child fragments, installs a fresh
     * adapter and page listener, then asks the presenter to load the paper for the given key.
     */
    public void refreshView(String LayoutIdAndDate) {
        Logger.d("EpaperFragment", "EpaperFragment-refreshView:" + LayoutIdAndDate);
        // Undoes disableTabs; the paper tab is not touched because disableTabs never disables it.
        banmianButton.setEnabled(true);
        banciButton.setEnabled(true);
        emunButton.setEnabled(true);
        if (viewPager.getVisibility() != View.VISIBLE) {
            viewPager.setVisibility(View.VISIBLE);
        }
        // Checking the layout tab fires the group listener, which moves the pager to item 0 and
        // logs the layout event; this happens only when the tab was not already checked.
        if (!banmianButton.isChecked()) {
            banmianButton.setChecked(true);
        }
        //初始化fragment，设置PagerAdapter
        if (null != pageFragment) {
            pageFragment.currentPage = 0;
        }
        pageFragments = new ArrayList<>();
        if (pageFragment == null) {
            pageFragment = new EPaperLayoutFragment();
        }
        // The layout fragment gets the current key, the column position and the home-left flag
        // before the adapter is built.
        pageFragment.loadOnResume = isHomeLeft;
        pageFragment.mode = columnLvPosition;
        pageFragment.curLayoutKey = curLayoutIdAndDate;
        // A newly created list fragment gets no dataStr here; PageChangeListener hands it the key
        // when the pager moves to item 1.
        if (null == newsFragment) {
            newsFragment = new EPaperListFragment();
            newsFragment.setLayoutMode(true);
        } else {
            newsFragment.dataStr = curLayoutIdAndDate;
            newsFragment.setLayoutMode(true);
        }
        pageFragments.add(pageFragment);
        pageFragments.add(newsFragment);

        // The child fragment manager is used because both pages are nested inside this fragment.
        EpaperPagerAdapter adapter = new EpaperPagerAdapter(getChildFragmentManager(), pageFragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        hidePaperLayout();


        // The presenter is built and attached once; its paper-count callback decides whether the
        // paper tab is shown.
        if (null == presenter) {
            presenter = new EPaperPresenter();
            ((EPaperPresenter) presenter).setRequestParams(new EPaperRequestParams() {
                @Override
                public void onPaperCount(int paperCount) {
                    setBaozhiVisible(paperCount);
                }
            });
            presenter.attachView(this);
        }
        // Passes the key exactly as given; onCreateView and the refresh button pass an empty
        // string.
        presenter.loadEPaper(1, LayoutIdAndDate);
    }

    /**
     * Hides the paper tab only when exactly one paper exists: a count of 1 gives GONE, while 0 or
     * 3 give VISIBLE.
     */
    public void setBaozhiVisible(int count) {
        baozhiButton.setVisibility(count == 1 ? View.GONE : View.VISIBLE);
    }


    @Override
    public void showEPaper(Object data, int flg) {
        Logger.d("EpaperFragment", "EpaperFragment-flg:" + flg);
        if (flg == 1) {
            initPresenter(true);
        } else {
            initPresenter(false);
        }
    }


    @Override
    public void setLoading(boolean loading) {
        if (progressBar == null) {
            if (container != null) {
                progressBar = container.findViewById(R.id.progressBar_cyclic);
            }
        }
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.search_img:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The search screen is opened with column "0" and a flag marking it as started
                // from the e-paper.
                Intent intent = new Intent();
                intent.putExtra("columnId", "0");
                intent.putExtra("fromEaperSearch", true);
                intent.setClass(getContext(), SearchNewsActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.share_img:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                sharePoster();
                break;
            case R.id.date_picker_tv:
                showDatePicker();
                break;
            case R.id.down_icon:
                getActivity().finish();
                break;
            case R.id.bottom_hint_tv: {
                // The bottom hint moves the layout fragment one page forward, from currentPage to
                // currentPage + 1.
                if (pageFragment != null) {
                    pageFragment.switchPage(pageFragment.currentPage + 1, true);
                }
                break;
            }
            // Reloads the default issue by passing an empty key.
            case R.id.btn_refresh: {
                refreshView("");
                break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!isFirstShow && toolbar != null && toolbarHeightMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                if (ReaderApplication.getInstace().isZoom) {
                    epaperLayout.setPadding(0, DensityUtils.dip2px(getActivity(), 46) + getStatusBarHeight2(), 0, 0);
                } else {
                    epaperLayout.setPadding(0, DensityUtils.dip2px(getActivity(), 86) + getStatusBarHeight2(), 0, 0);
                }
            }
            isFirstShow = false;
        }
    }


    /**
     * Stores the calendar data and drops both cached dialogs so they are rebuilt from it, then
     * resets the bottom hint to page 0: one page or fewer shows the end text, and more pages show
     * the next-page text.
     */
    public void setDateData(HashMap<String, String> dateMap, HashMap<String, String> extraMap, String startTime, String endTime) {
        this.extraMap = extraMap;
        this.dateMap = dateMap;
        this.startDate = startTime;
        this.endDate = endTime;
        if (null != datePickerDialog) {
            datePickerDialog = null;
        }

        if (null != editionDialog) {
            editionDialog = null;
        }
        if (pageFragment != null) {
            if (pageFragment.getPageCount() <= 1) {
                updateBottomHint(0, 1);
            } else {
                updateBottomHint(0, 2);
            }

        }
    }


    /**
     * Swallows exactly one update after a calendar pick, so a reload does not overwrite the label
     * the user just chose.
     */
    public void setDateText(String dateText) {
        if (skipDateUpdate) {
            skipDateUpdate = false;
        } else {
            dateTextView.setText(dateText);
        }
    }

    /**
     * Builds the calendar dialog once, wires its arrows, title and day picks, then places it just
     * below the date label; later calls only show it again.
     */
    public void showDatePicker() {
        if (StringUtils.isBlank(startDate) || StringUtils.isBlank(endDate)) {
            return;
        }
        if (null == datePickerDialog) {
            datePickerDialog = new MaterialDialog.Builder(getContext()).customView(R.layout.epaper_date_picker_layout, false)
                    .cancelable(true)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
            View datePickerViewDialog = datePickerDialog.getCustomView();
            if (null != datePickerViewDialog) {
                TextView titleTextView = (TextView) datePickerViewDialog.findViewById(R.id.title);
                ImageView lastMonthView = (ImageView) datePickerViewDialog.findViewById(R.id.last_month);
                ImageView nextMonthView = (ImageView) datePickerViewDialog.findViewById(R.id.next_month);
                CalendarView calendarView = (CalendarView) datePickerViewDialog.findViewById(R.id.calendar);
                // Sets up the calendar with the current label as both its first and its selected
                // date, so the label must already hold a date in the yyyy.MM.dd form.
                CalendarUtils.today();

                lastMonthView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        calendarView.showLastMonth();
                    }
                });
                nextMonthView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        calendarView.showNextMonth();
                    }
                });
                GradientDrawable chooseDrawable = new GradientDrawable();
                chooseDrawable.setColor(accentColor);
                chooseDrawable.setCornerRadius(DensityUtils.dip2px(getContext(), 20));
                chooseDrawable.setStroke(10, 10);
                String selectDate = dateTextView.getText().toString().trim();
                calendarView.setDateMap(dateMap)
                        .setExtraMap(extraMap)
                        .setStartEndDate(startDate, endDate)
                        .setInitDate(selectDate)
                        .setSelectedDate(selectDate)
                        .setChooseDrawable(chooseDrawable)
                        .setOnPositionListener(new OnPositionListener() {
                            @Override
                            public void onPosition(int month, int linePos) {
                                String content = "count:" + month + "   line:" + linePos;
                                ViewGroup.LayoutParams params = calendarView.getLayoutParams();
                                // The calendar height follows the row count reported for the
                                // month: 5 rows give 230dp, any other count gives 270dp.
                                if (linePos == 5) {
                                    params.height = DensityUtils.dip2px(getContext(), 230);
                                } else {
                                    params.height = DensityUtils.dip2px(getContext(), 270);
                                }
                                calendarView.setLayoutParams(params);
                            }
                        }).init();
                // Runs half a second after init, through the calendar view's message queue.
                calendarView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        calendarView.getCurrentMonthViewsData();
                    }
                }, 500);
                // The split pattern is escaped because String.split takes a regular expression,
                // and the label must contain at least one dot; a month of "05" starts with '0',
                // loses it and becomes "5", so the title reads year, 年, 5, 月.
                String[] dateStr = selectDate.split("\\.");
                if (dateStr[1].substring(0, 1).equals("0")) {
                    dateStr[1] = dateStr[1].replace("0", "");
                }
                titleTextView.setText(dateStr[0] + "年" + dateStr[1] + "月");
                // Tints the arrows after a selection, with #CCCCCC marking an arrow at its limit
                // and #333333 marking one that can still move: a single month greys both, the
                // first month greys only the back arrow, and the last month greys only the forward
                // arrow.
                calendarView.setOnSelectionListener(new OnSelectionListener() {
                    @Override
                    public void onSelect(int month, int maxPos) {
                        if (maxPos == 1) {
                            lastMonthView.setColorFilter(Color.parseColor("#CCCCCC"));
                            nextMonthView.setColorFilter(Color.parseColor("#CCCCCC"));
                        } else if (month == 0) {
                            lastMonthView.setColorFilter(Color.parseColor("#CCCCCC"));
                            nextMonthView.setColorFilter(Color.parseColor("#333333"));
                        } else if (month == maxPos - 1) {
                            nextMonthView.setColorFilter(Color.parseColor("#CCCCCC"));
                            lastMonthView.setColorFilter(Color.parseColor("#333333"));

                        } else {
                            lastMonthView.setColorFilter(Color.parseColor("#333333"));
                            nextMonthView.setColorFilter(Color.parseColor("#333333"));
                        }
                    }

                    @Override
                    public void onSelectArray(int[] arrays, int pages, int maxPos) {

                    }
                });

                // After a month swipe, the title is rebuilt from the year and month in arrays, and
                // each arrow is tinted grey at its limit. With maxPos 3 and pages 2 the forward
                // arrow turns grey and the back arrow dark; with maxPos 1 both turn grey.
                calendarView.setOnPagerChangeListener(new OnSelectionListener() {
                    @Override
                    public void onSelect(int pages, int maxPos) {

                    }

                    @Override
                    public void onSelectArray(int[] arrays, int pages, int maxPos) {
                        titleTextView.setText(arrays[0] + "年" + arrays[1] + "月");
                        boolean canLastMonthClick = true;
                        boolean canNextMonthClick = true;

                        if (pages == 0) {
                            lastMonthView.setColorFilter(Color.parseColor("#CCCCCC"));
                            canLastMonthClick = false;
                        }
                        if (pages == maxPos - 1) {
                            nextMonthView.setColorFilter(Color.parseColor("#CCCCCC"));
                            canNextMonthClick = false;

                            if (maxPos == 1) {
                                lastMonthView.setColorFilter(Color.parseColor("#CCCCCC"));
                                canLastMonthClick = false;
                            }
                        }
                        if (canLastMonthClick) {
                            lastMonthView.setColorFilter(Color.parseColor("#333333"));
                        }
                        if (canNextMonthClick) {
                            nextMonthView.setColorFilter(Color.parseColor("#333333"));
                        }

                    }

                });
                // Only days of type 1 react. The picked day is zero-padded into yyyy-MM-dd and
                // compared with the date part of the layout fragment's key, and the paper reloads
                // only when the two differ.
                calendarView.setOnSingleChooseListener(new OnArticleClickListener() {
                    @Override
                    public void onArticleClick(View view, CalendarDay calendarDay) {
                        String monthStr = "" + calendarDay.getDate()[1];
                        if (calendarDay.getDate()[1] <= 9) {
                            // Months and days below 10 get a leading zero, so month 3 and day 7
                            // become "03" and "07" and build "year-03-07".
                            monthStr = "0" + monthStr;
                        }
                        String dayStr = "" + calendarDay.getDate()[2];
                        if (calendarDay.getDate()[2] <= 9) {
                            dayStr = "0" + dayStr;
                        }
                        titleTextView.setText(calendarDay.getDate()[0] + "年" + calendarDay.getDate()[1] + "月");
                        if (calendarDay.getType() == 1) {
                            calendarDay.select();
                            try {
                                String[] strs = pageFragment.curLayoutKey.split(":");
                                String dateStr = calendarDay.getDate()[0] + "-" + monthStr + "-" + dayStr;
                                // A key with no ':' part has no date to compare against, so any
                                // pick counts as a change.
                                if (strs.length < 2 || !strs[1].equals(dateStr)) {
                                    int day = calendarDay.getDate()[2];
                                    int month = calendarDay.getDate()[1];
                                    String dayStr1 = day + "";
                                    String monthStr1 = month + "";
                                    if (month < 10) {
                                        monthStr1 = "0" + monthStr1;
                                    }
                                    if (day < 10) {
                                        dayStr1 = "0" + day;
                                    }
                                    // The label uses dots, while the key uses dashes.
                                    dateTextView.setText(calendarDay.getDate()[0] + "." + monthStr1 + "." + dayStr1);
                                    // Set before the reload so that the label written above
                                    // survives the next setDateText call.
                                    skipDateUpdate = true;
                                    EventBus.getDefault().postSticky(new EventMessages.ToggleEvent(true));
                                    // Keeps the current layout id and replaces only the date part
                                    // of the key.
                                    curLayoutIdAndDate = strs[0] + ":" + dateStr;
                                    Logger.d("onActivityResult", "onActivityResult-curLayoutIdAndDate:" + curLayoutIdAndDate);
                                    refreshView(curLayoutIdAndDate);
                                }
                                // The dialog closes whether or not the date changed, and also when
                                // the lookup above throws.
                                if (datePickerDialog.isShowing()) {
                                    datePickerDialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (datePickerDialog.isShowing()) {
                                    datePickerDialog.dismiss();
                                }
                            }
                        }
                    }
                });
            }
        } else {
            datePickerDialog.show();
        }
        // The dialog is 80% of the screen width and centred horizontally; with TOP gravity, y is
        // measured from the top, so setting it to the label's screen y places the dialog at the
        // label.
        Window window = datePickerDialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.AnimTools);
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            window.setLayout((int) (application.screenWidth * screenScale), ViewGroup.LayoutParams.WRAP_CONTENT);
            // The two gravity flags use separate bits, so adding them gives the same value as OR.
            window.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.TOP);
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;// 设置水平
            final int[] LOCATION = new int[2];
            dateTextView.getLocationOnScreen(LOCATION);
            params.y = LOCATION[1];//设置垂直
            datePickerDialog.onWindowAttributesChanged(params);
        }
    }


    /**
     * Reports 0 for every swipe.
     */
    @Override
    public int onSwipe(float velocityX, boolean page) {
        return 0;
    }


    /**
     * Shows the bottom hint only on the layout page, and gives the list fragment the current key
     * each time the pager leaves that page.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Computed once, when refreshView builds the listener, from the outer offsets at that
         * moment.
         */
        private int pageOffset = pageOffsetBase * 2 + viewPagerOffset;

        /**
         * This method will be invoked when a new page becomes selected.
         * Animation is not necessarily complete.
         *
         * @param position Position index of the new selected page.
         */
        @Override
        public void onPageSelected(int position) {
            currentPageIndex = position;
            if (position == 0) {
                //底部提示控件显示至版面采编部分
                bottomHintView.setVisibility(View.VISIBLE);
            } else {
                bottomHintView.setVisibility(View.GONE);
                if (newsFragment != null) {
                    newsFragment.dataStr = curLayoutIdAndDate;
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * FragmentPagerAdapter calls getItem only for positions whose fragment the manager does not
     * already hold, so after a refresh the fragment instances that are already attached stay in
     * use.
     */
    public class EpaperPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> fragments;

        public EpaperPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


    /**
     * 分享时选择共享海报
     */
    private void sharePoster() {
        // Requires a BaseActivity host, because the privacy dialog and the poster dialog both
        // belong to it.
        if (getActivity() == null) {
            return;
        }
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null || !(fragmentActivity instanceof BaseActivity)) {
            return;
        }
        // Before privacy consent no poster is made: agreeing starts SDK setup, refusing clears the
        // activity's privacy dialog, and the user has to tap share again.
        if (!ReaderApplication.getInstace().isAgreePrivacy) {
            ((BaseActivity) fragmentActivity).showPrivacyDialog();
            ((BaseActivity) fragmentActivity).setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                @Override
                public void onPrivacyResult(boolean isAgreePrivacy) {
                    if (!isAgreePrivacy) {
                        ((BaseActivity) fragmentActivity).materialPrivacyDialog = null;
                    } else {
                        //同意后初始化SDK
                        ((BaseActivity) fragmentActivity).initSDKMethod();
                    }
                }
            });
        } else {
            BaseActivity baseActivity = (BaseActivity) fragmentActivity;
            // A new poster dialog is shown right away, before the download starts, and the
            // download callbacks fill it in or close it.
            baseActivity.posterAlertDialog = new PosterAlertDialog(getContext(), getActivity(), 1);
            if (!baseActivity.posterAlertDialog.isShowing()) {
                baseActivity.posterAlertDialog.show();
            }
            HashMap<String, String> defMap = CommonParams.getBaseParams();
            if (pageFragment != null) {
                String sid = defMap.get("sid");
                String layoutId = "";
                String filedate = "";
                String curLayoutIdAndDate = pageFragment.curLayoutKey;
                // Splits "layoutId:date"; a key with fewer than two parts leaves both values empty
                // in the URL.
                if (!TextUtils.isEmpty(curLayoutIdAndDate)) {
                    String[] strs = curLayoutIdAndDate.split(":");
                    if (strs != null && strs.length >= 2) {
                        layoutId = strs[0];
                        filedate = strs[1];
                    }
                }
                final String posterUrl = CommonParams.getPosterUrl(sid, columnId, "0", getCurrentEpaperIndex() + "", layoutId, filedate);
                // The timestamp pattern yyyyMMdd_HHmmss gives each poster file its own name, such
                // as posterPage followed by the date, an underscore and the time.
                final String fileName = "posterPage" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".png";
                RequestManager.getInstance().downloadToFile(posterUrl, fileName, new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        if (getActivity() != null && !isDetached() && !isRemoving()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (((BaseActivity) fragmentActivity).posterAlertDialog != null && ((BaseActivity) fragmentActivity).posterAlertDialog.isShowing()) {
                                        ((BaseActivity) fragmentActivity).posterAlertDialog.loadPoster(fileName, posterUrl);
                                    }
                                }
                            });
                        }


                    }

                    @Override
                    public void onError(String error) {
                        if (getActivity() != null && !isDetached() && !isRemoving()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (((BaseActivity) fragmentActivity).posterAlertDialog != null && ((BaseActivity) fragmentActivity).posterAlertDialog.isShowing()) {
                                        ((BaseActivity) fragmentActivity).posterAlertDialog.dismiss();
                                    }
                                    Toast.makeText(fragmentActivity, "海报生成失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                });
            }
        }

    }

    /**
     * Drops the cached edition dialog only when asked to and while the layout fragment is added
     * and visible, so the next open rebuilds the grid with the current page count.
     */
    public void resetEditionDialog(boolean reset) {
        if (reset) {
            if (pageFragment != null && pageFragment.isAdded() && pageFragment.isVisible() && editionDialog != null) {
                editionDialog = null;
            }
        }
    }

    public void updateBottomHint(int curPage, int totalPages) {
        // Unless an edition pick is in progress or the list tab is checked, the hint is made
        // visible.
        if (!suppressPageSelect) {
            if (!emunButton.isChecked()) {
                if (bottomHintView.getVisibility() != View.VISIBLE) {
                    bottomHintView.setVisibility(View.VISIBLE);
                }
            }
        }
        // The last page is totalPages - 1: (0, 2) shows the next-page hint with a down arrow, and
        // (0, 1) shows the end-of-paper text with no icon.
        if (curPage != totalPages - 1) {
            bottomHintView.setText("滑动查看下一版");
            // Bounds are set because setCompoundDrawables draws the drawable at its current
            // bounds.
            Drawable downIconDrawable = getResources().getDrawable(R.drawable.down_icon);
            downIconDrawable.setBounds(0, 0, downIconDrawable.getMinimumWidth(), downIconDrawable.getMinimumHeight());
            bottomHintView.setCompoundDrawables(null, null, downIconDrawable, null);
        } else {
            bottomHintView.setText("已到底部，可选择往期");
            bottomHintView.setCompoundDrawables(null, null, null, null);
        }
    }


    /**
     * Returns the layout fragment's current page, or 0 when there is no layout fragment.
     */
    public int getCurrentEpaperIndex() {
        if (pageFragment != null && pageFragment.currentPage != 0) {
            return pageFragment.currentPage;
        }
        return 0;
    }

    /**
     * Sticky and on the main thread, so the most recent UserInfoEvent posted before registration
     * is delivered as soon as the fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(EventMessages.UserInfoEvent event) {
        AccountBaseInfo.InteractionEntity interaction = event.interaction;
        if (interaction != null) {
            if ((interaction.getTipoffReply() == 1 || interaction.getUnRedMsgReply() == 1 || interaction.getPoliticsReply() == 1) || interaction.getCommentReply() == 1) {

            }
        }
    }

    /**
     * Sends a one-entry map of label to label1 to Umeng under the event id eventType, and logs the
     * same pair.
     */
    public void trackEvent(String eventType, String label, String label1) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(label, label1);
        Logger.d("eventID", "eventID=" + eventType + ",hashMap=" + hashMap.toString());
        MobclickAgent.onEvent(getContext(), eventType, hashMap);
    }

    /**
     * Leaves the paper tab enabled; refreshView turns the other three tabs back on.
     */
    public void disableTabs() {
        bottomHintView.setVisibility(View.GONE);
        banmianButton.setEnabled(false);
        banciButton.setEnabled(false);
        emunButton.setEnabled(false);
    }


    /**
     * Creates and attaches a presenter only when none exists; the flag has no effect on that.
     */
    public void initPresenter(boolean isOffline) {
        if (null == presenter) {
            presenter = new EPaperPresenter();
            presenter.attachView(this);
        }
    }


    /**
     * Does nothing until the layout fragment exists. It builds a five-column grid of page numbers
     * once, keeps the grid's highlight in step with page swipes, and places the dialog above the
     * edition tab with an arrow pointing at it.
     */
    public void showEditionPicker() {
        if (pageFragment == null) {
            return;
        }
        if (null == editionDialog) {
            editionDialog = new MaterialDialog.Builder(getContext()).customView(R.layout.epaper_edition_picker_layout, false)
                    .cancelable(true)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
            View view = editionDialog.getCustomView();
            if (null != view) {
                GridView gridView = (GridView) view.findViewById(R.id.gridview);
                gridView.setNumColumns(5);
                // A transparent selector means the adapter's selected index is the only highlight.
                gridView.setSelector(new ColorDrawable(0));
                ArrayList<String> list = new ArrayList<>();
                // Labels are one-based, so a paper with 4 pages gives "1" to "4", while the
                // highlighted index comes from the zero-based current page.
                for (int i = 1; i <= pageFragment.getPageCount(); i++) {
                    list.add(i + "");
                }
                EditionListAdapter adapter = new EditionListAdapter(getContext(), list, getCurrentEpaperIndex());
                gridView.setAdapter(adapter);
                if (pageFragment != null) {
                    // Swipes on the layout fragment move the grid highlight and, once both
                    // fragments hold the same number of pages, scroll the list to the same page.
                    pageFragment.setPageSelectListener(new EPaperLayoutFragment.PageSelectListener() {
                        @Override
                        public void onPageChanged(int page) {
                            if (adapter != null) {
                                adapter.setSelectedIndex(page);
                            }
                            if (null != newsFragment) {
                                if (newsFragment != null && pageFragment != null) {
                                    if (newsFragment.getPosList().size() == pageFragment.getPageCount()) {//防止数据未加载完成引起的两个关联fragment数据大小不匹配问题
                                        newsFragment.scrollToPosition(page);
                                    }
                                }
                            }

                        }
                    });
                }
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Grid position p holds the label p + 1, so subtracting 1 sends the layout
                        // fragment to page p; suppressPageSelect stays true until the dialog is
                        // dismissed.
                        adapter.setSelectedIndex(position);
                        suppressPageSelect = true;
                        if (pageFragment != null) {
                            pageFragment.switchPage(Integer.valueOf(list.get(position)) - 1, false);
                        }
                        if (editionDialog.isShowing()) {
                            editionDialog.dismiss();
                        }
                        if (null != newsFragment) {
                            if (newsFragment != null && pageFragment != null) {
                                if (newsFragment.getPosList().size() == pageFragment.getPageCount()) {//防止数据未加载完成引起的两个关联fragment数据大小不匹配问题
                                    newsFragment.scrollToPosition(position);
                                }
                            }

                        }

                    }

                });
                // Opening the dialog checked the edition tab, so dismissal checks the tab for the
                // pager's current item again, which runs the group listener, and then clears
                // suppressPageSelect.
                editionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (pageFragment != null) {
                            if (viewPager.getCurrentItem() == 0) {
                                banmianButton.setChecked(true);
                            } else {
                                emunButton.setChecked(true);
                            }
                            suppressPageSelect = false;
                        }
                    }
                });

            }
        } else {
            editionDialog.show();
        }
        // Width and horizontal centring match the calendar dialog; with BOTTOM gravity, y is
        // measured up from the screen bottom.
        Window window = editionDialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.AnimTools);
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            window.setLayout((int) (application.screenWidth * screenScale), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;// 设置水平
            final int[] LOCATION = new int[2];
            banciButton.getLocationOnScreen(LOCATION);
            // Starts at the distance from the screen bottom to the edition button's top, then
            // subtracts another 46dp when the host is HomeActivity.
            params.y = application.screenHeight - LOCATION[1] - (getActivity() instanceof HomeActivity ? DensityUtils.dip2px(getContext(), 46) : 0);
            if (getActivity() instanceof EpapaerActivity) {
                // Screens at least 2030 pixels tall and shorter screens get different corrections,
                // and those corrections differ again between EpapaerActivity and other hosts.
                if (application.screenHeight >= 2030) {
                    params.y = params.y - staBarHeight + DensityUtils.dip2px(getContext(), 12);
                } else {
                    params.y = params.y - staBarHeight - DensityUtils.dip2px(getContext(), 10);
                }
            } else {
                if (application.screenHeight >= 2030) {
                    params.y = params.y + staBarHeight + DensityUtils.dip2px(getContext(), 2);
                } else {
                    params.y += DensityUtils.dip2px(getContext(), 10);
                }
            }
            editionDialog.onWindowAttributesChanged(params);
            // The arrow's left margin is the button's x, minus the dialog's left edge (10% of the
            // screen width when screenScale is 0.8), plus half the button width, minus half the
            // arrow width. With a screen width of 1080, a button at x 600 that is 200 wide and an
            // arrow 40 wide, the margin is 600 - 108 + 100 - 20 = 572.
            final TriangleView bottomView = editionDialog.getView().findViewById(R.id.bottom_view);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
            // On the first open the button is measured after layout through post, reading the
            // LOCATION array captured above; a measured width of 0 leaves arrowOffset at 0, so the
            // next open measures again.
            if (arrowOffset == 0) {
                banciButton.post(new Runnable() {
                    @Override
                    public void run() {
                        arrowOffset = banciButton.getMeasuredWidth();
                        if (arrowOffset > 0) {
                            arrowOffset = arrowOffset / 2;
                        }
                        layoutParams.leftMargin = (int) (LOCATION[0] - application.screenWidth * (1 - screenScale) / 2) + arrowOffset - layoutParams.width / 2;
                        bottomView.setLayoutParams(layoutParams);
                        bottomView.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                layoutParams.leftMargin = (int) (LOCATION[0] - application.screenWidth * (1 - screenScale) / 2) + arrowOffset - layoutParams.width / 2;
                bottomView.setLayoutParams(layoutParams);
                bottomView.setVisibility(View.VISIBLE);
            }
        }
    }

}
