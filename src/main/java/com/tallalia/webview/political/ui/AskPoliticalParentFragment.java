/*
 * Builds a row of pill-shaped radio tabs above a ViewPager and fills both from one of two sources,
 * chosen by the parentColumnIsNews argument. In news mode, SunColumnsPresenter returns
 * sub-columns, and onSunColumnsLoaded builds one child fragment for each visible column based on
 * its columnStyle. Otherwise, PoliticalPresenter first loads the column settings; when search is
 * enabled, it then loads a catalog that becomes a 全部 tab plus one tab per catalog type. Tab ids,
 * entries in titles and entries in fragments share one index, which setCurrentPosition stores in
 * currentPageIndex and getCurrentFragment reads back. Tapping the ask button while logged out
 * opens the login screen and sets a flag; a later sticky account or redirect EventBus event uses
 * that flag to open the user's own question list.
 */
package com.tallalia.webview.political.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dm.mdstream.utils.StreamPageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.tallalia.webview.audio.ui.AudioListFragment;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.base.ButterKnifeFragment;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bean.SunColumnsBean;
import com.tallalia.webview.bookcase.ui.HomeServiceBookCaseFragment;
import com.tallalia.webview.activites.ActivitesPagerAdapter;
import com.tallalia.webview.callbacks.SunColumnsCallback;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.content.view.PoliticalView;
import com.tallalia.webview.crypto.SunColumnsPresenter;
import com.tallalia.webview.digital.epaper.ui.EpaperFragment;
import com.tallalia.webview.digital.epaper.ui.EpaperFragment2;
import com.tallalia.webview.home.ui.BlankFragment;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.HomeBaoliaoFragment;
import com.tallalia.webview.home.ui.HomeScoreMallFragment;
import com.tallalia.webview.home.ui.UserCenterFragment;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnListFragment;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnRvListFragment;
import com.tallalia.webview.home.ui.newsFragments.NewsWebViewFragment;
import com.tallalia.webview.home.ui.political.HomePoliticalTabFragment;
import com.tallalia.webview.home.ui.service.HomeServiceFragment;
import com.tallalia.webview.home.ui.service.HomeServiceFragment2;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.political.model.PoliticalBean;
import com.tallalia.webview.political.model.PoliticalCatalogResponse;
import com.tallalia.webview.political.model.PoliticalColumnsResponse;
import com.tallalia.webview.political.model.PoliticalDetailsResponse;
import com.tallalia.webview.political.model.PoliticalStatResponse;
import com.tallalia.webview.political.presenter.PoliticalPresenter;
import com.tallalia.webview.subscribe.ui.SubscribeFragment;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnListFragment;
import com.tallalia.webview.tvcast.ui.TvCastDetailsFragment;
import com.tallalia.webview.tvcast.ui.TvCastParentFragment;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener of the error layout, as the callback target of both presenters
 * (PoliticalView and SunColumnsCallback), and as the page-change listener that setupPager
 * registers on the pager.
 */
public class AskPoliticalParentFragment extends AccountFragment implements View.OnClickListener, PoliticalView, ViewPager.OnPageChangeListener, SunColumnsCallback {
    /**
     * Index of the page last passed to setCurrentPosition. setupPager clamps it,
     * getCurrentFragment reads it, and onHiddenChanged sends it in the MediaEvent. It starts at 0.
     */
    private int currentPageIndex;
    /**
     * Selects the sub-column path in initViews and in the error retry. It also makes tab clicks
     * refresh the page they switch to. It is false unless the arguments set parentColumnIsNews.
     */
    private boolean parentIsNewsColumn;
    /**
     * Created only in news mode, either in initViews or on the first error-layout retry; it stays
     * null on the political path.
     */
    private SunColumnsPresenter columnPresenter;
    /**
     * 搜索政情按钮
     */
    @BindView(R.id.btn_search)
    ImageView btn_search;
    /**
     * Container of the tab strip. It is shown only once tabs exist, hidden when no sub-column list
     * arrives, and toggled by orientation changes.
     */
    @BindView(R.id.group_parent_layout)
    LinearLayout group_parent_layout;
    /**
     * 加载失败提示
     */
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    /**
     * 加载中指示器
     */
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    /**
     * createTabButton appends tabs in id order, so each child's index equals its tab id. The tab
     * click handler and onPageSelected both look tabs up by that index.
     */
    @BindView(R.id.political_group_layout)
    RadioGroup political_group_layout;
    /**
     * 加载失败显示
     */
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    /**
     * Scrolled by each tab click so that the chosen tab ends up centred on screen.
     */
    @BindView(R.id.top_scroll_view)
    HorizontalScrollView top_scroll_view;
    /**
     * Ask button. It is hidden in my-political mode; its click either opens the user's list or
     * starts the login redirect.
     */
    @BindView(R.id.tv_political_detail_i_take)
    TypefaceTextView tv_political_detail_i_take;
    /**
     * Gets extra top padding in initViews and onVisibleLazy so its content clears the toolbar
     * header.
     */
    @BindView(R.id.political_layout)
    RelativeLayout political_layout;
    /**
     * Divider that is shown and hidden together with the tab strip, including on rotation.
     */
    @BindView(R.id.splie_line)
    View splie_line;
    private String columnName;
    /**
     * Parent column taken from the arguments. Both the search button and the sub-column fetch
     * dereference its columnID, so the arguments must supply it.
     */
    private NewColumn column;

    /**
     * Created in initViews on both paths; onDestroy cancels its requests.
     */
    private PoliticalPresenter politicalPresenter;
    private boolean isMyPolitical;
    /**
     * Column settings delivered to getPoliticalColumnsData; null until they arrive. Every reader
     * except getPoliticalCatalogList checks it for null first.
     */
    private PoliticalColumnsResponse columnsResponse;
    /**
     * Titles handed to the pager adapter. Each entry must sit at the same index as its fragment
     * and its tab id.
     */
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Captured once in initViews: the account uid as text, or "-1" when no account is stored.
     */
    private String uid;
    /**
     * Pages of the pager, in tab-id order, so page i belongs to the tab whose id is i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    /**
     * The application object is cast to ThemeData, so this fragment only works if the application
     * class implements it; themeGray and themeColor drive every tab, indicator and button colour
     * below.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Set only on the political path: the id of the chosen catalog type, or "" when the 全部 tab (id
     * 0) is chosen.
     */
    private String selectedColumnId = "";
    /**
     * Starts at -1 so that the first click on any tab runs the handler, even on tab 0, which is
     * checked from creation.
     */
    private int selectedTabId = -1;
    /**
     * Set when the ask button sends a logged-out user to login. openPendingMyList consumes and
     * clears it, so one login opens the list at most once.
     */
    private boolean pendingLoginRedirect = false;
    /**
     * When non-zero, setupPager opens this page instead of the clamped currentPageIndex.
     */
    private int initialPageIndex = 0;
    /**
     * Becomes true once a TV or radio page is built. onHiddenChanged only posts media events after
     * that.
     */
    private boolean hasTvCast = false;
    /**
     * True only when a landscape change hid the strip, so returning to portrait restores only what
     * rotation hid.
     */
    private boolean hiddenForLandscape = false;
    /**
     * Theme colour of the most recent external-link column, computed while building its URL.
     */
    int externalLinkColor;

    public AskPoliticalParentFragment() {
    }

    /**
     * Keeps the header views only when a toolbar is given; otherwise they stay null and
     * headerStyle stays 0. They are forwarded to AskPoliticalListFragment children and affect the
     * top padding set in initViews and onVisibleLazy.
     */
    public AskPoliticalParentFragment(Toolbar toolbar, LinearLayout header, View headerLine, LinearLayout tabLayout, View spliteLineSpace, int headerStyle, View divider) {
        if (toolbar != null) {
            toolsLayout = tabLayout;
            headerLayout = header;
            headerSpacer = headerLine;
            this.toolbar = toolbar;
            headerDivider = spliteLineSpace;
            this.headerStyle = headerStyle;
            headerTabView = divider;
        }
    }

    /**
     * Creates one tab, wires its click and appends it to political_group_layout. The id must equal
     * the child position where the button lands, because the click handler finds the tab with
     * getChildAt(id) and also uses the id as the page index.
     */
    private RadioButton createTabButton(int id, String title, String columnId) {
        RadioButton radioButton = new RadioButton(context);
        radioButton.setId(id);
        radioButton.setTextSize(13);
        // The first colour applies to the checked state and the second to every other state. In
        // dark mode both are the same, so only the background marks the chosen tab.
        int[] colors;
        if (application.isDarkMode) {
            colors = new int[]{
                    getResources().getColor(R.color.item_bg__color_dark),
                    getResources().getColor(R.color.item_bg__color_dark)
            };
        } else {
            colors = new int[]{
                    getResources().getColor(themeData.themeGray == 1 ? R.color.black : R.color.item_bg_color_light),
                    getResources().getColor(R.color.gray_999_light)
            };
        }
        // ColorStateList uses the first state set that matches. The empty set matches everything,
        // so it must come after state_checked, or the checked colour would never show.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        radioButton.setTextColor(colorStateList);
        // Removing the button drawable hides the radio circle, so only the text and the pill
        // background are drawn.
        radioButton.setButtonDrawable(null);
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setText(title);
        int horizontalPadding = DensityUtils.dpToPx(context, 10);
        int verticalPadding = DensityUtils.dpToPx(context, 2);
        radioButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        RadioGroup.LayoutParams p = createTabLayoutParams();
        radioButton.setLayoutParams(p);
        // The 65dp minimum width keeps tabs with short titles, such as 全部, from shrinking to the
        // width of their text.
        radioButton.setMinWidth(DensityUtils.dpToPx(context, 65));
        radioButton.setBackgroundDrawable(createTabBackground(themeData.themeGray));

        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the tab that is already selected does nothing. This also stops repeat
                // work when onPageSelected clicks a tab that was already chosen.
                if (selectedTabId == radioButton.getId()) {
                    return;
                }
                // Scrolls so that the tab's centre lands at the screen centre. For example, with
                // screenWidth 1080, tab left 900 and width 200: 900 - (540 - 100) = 460.
                // smoothScrollTo keeps the result within the scroll range.
                int screenWidth = application.screenWidth;
                View tab = political_group_layout.getChildAt(id);
                int tabWidth = tab.getWidth();
                int currentScroll = tab.getLeft() - (screenWidth / 2 - tabWidth / 2);
                top_scroll_view.smoothScrollTo(currentScroll, 0);
                // Only the political path tracks a column id; tab 0 stands for all types, so it
                // stores "".
                if (!parentIsNewsColumn) {
                    if (radioButton.getId() == 0) {
                        selectedColumnId = "";
                    } else {
                        selectedColumnId = columnId;
                    }
                }
                // Recorded before the page change, so a click re-entering through onPageSelected
                // for this tab returns early.
                selectedTabId = radioButton.getId();
                if (radioButton.getId() == 0) {
                    setCurrentPosition(0, false);
                } else {
                    setCurrentPosition(id, false);
                }
                // In news mode, the page just shown is reloaded. AskPoliticalListFragment gets
                // refreshList; NewsColumnListFragment shows its refresh header and then runs
                // onMyRefresh. Other page types are not refreshed.
                if (parentIsNewsColumn) {
                    Fragment fragment = getCurrentFragment();
                    if (fragment != null) {
                        if (fragment instanceof AskPoliticalListFragment) {
                            AskPoliticalListFragment listFragment = (AskPoliticalListFragment) fragment;
                            listFragment.refreshList();
                        } else if (fragment instanceof NewsColumnListFragment) {
                            NewsColumnListFragment listFragment = (NewsColumnListFragment) fragment;
                            listFragment.listView.showRefreshHeader();
                            listFragment.onMyRefresh();
                        }

                    }
                }
            }
        });

        // Tab 0 starts checked, so 全部 or the first visible column looks selected before any click.
        // RadioGroup unchecks it when another RadioButton in the group becomes checked.
        if (radioButton.getId() == 0) {
            radioButton.setChecked(true);
        }

        political_group_layout.addView(radioButton, p);
        return radioButton;
    }

    /**
     * Returns a rounded background with radius 30dp: #F8F8F8 when idle, and the theme colour (or
     * one_key_grey in the gray theme) when active.
     */
    private StateListDrawable createTabBackground(int themeGray) {
        GradientDrawable drawableNormal = new GradientDrawable();
        int radius = DensityUtils.dpToPx(context, 30);
        drawableNormal.setColor(Color.parseColor("#F8F8F8"));
        drawableNormal.setCornerRadius(radius);

        // StateListDrawable draws the first entry whose states all match, so order matters. For
        // example, a pressed tab matches state_pressed before the later [-focused, -pressed] entry
        // can apply.
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The gray theme has no state_checked entry. A checked tab that is not pressed, selected
        // or focused matches [-focused, -pressed] and draws the idle background, so the checked
        // text colour is its only marker.
        if (themeGray == 1) {
            GradientDrawable drawableSelected = new GradientDrawable();
            drawableSelected.setColor(getResources().getColor(R.color.one_key_grey));
            drawableSelected.setCornerRadius(radius);
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, drawableSelected);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawableSelected);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, drawableNormal);
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, drawableSelected);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused}, drawableNormal);
        } else {
            GradientDrawable drawableSelected = new GradientDrawable();
            // A non-empty themeColor string is parsed with Color.parseColor, which throws
            // IllegalArgumentException on text it cannot read; an empty one falls back to
            // R.color.theme_color.
            drawableSelected.setColor(!StringUtils.isEmpty(themeData.themeColor)
                    ? Color.parseColor(themeData.themeColor)
                    : context.getResources().getColor(R.color.theme_color));
            drawableSelected.setCornerRadius(radius);
            // In colour themes, state_checked comes first, so the checked tab always shows the
            // theme colour whatever its other states are.
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, drawableSelected);
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, drawableSelected);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawableSelected);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, drawableNormal);
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, drawableSelected);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused}, drawableNormal);
        }

        return stateListDrawable;
    }

    private RadioGroup.LayoutParams createTabLayoutParams() {
        // Tabs are a fixed 25dp high and as wide as their content, with a 14dp gap after each one.
        RadioGroup.LayoutParams p = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(context, 25));
        p.rightMargin = DensityUtils.dpToPx(context, 14);
        return p;
    }

    /**
     * Builds tab 0 (全部) and then one tab per catalog type. Type i-1 gets tab id i, title index i
     * and page index i. For example, three types give ids 0 to 3, four titles and four pages.
     */
    private void setupCatalogTabs(PoliticalCatalogResponse.ListBean listBean) {
        // Both lists restart at index 0 so that they line up with tab 0, which is created next.
        titles.clear();
        fragments.clear();
        createTabButton(0, "全部", "");
        titles.add("全部");
        Fragment tabFragment;
        // The header-aware constructor is used only when the isScroll resource is true,
        // headerStyle is 0 and isShowToolsBarHeader is "1". The same test appears everywhere this
        // class creates an AskPoliticalListFragment.
        if (getResources().getBoolean(R.bool.isScroll) &&
                headerStyle == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
            tabFragment = new AskPoliticalListFragment(toolbar, headerLayout, headerSpacer, toolsLayout, headerDivider, headerStyle, headerTabView);
        } else {
            tabFragment = new AskPoliticalListFragment();
        }
        // The 全部 page lists questions of the parent column, with columnId "0".
        Bundle tabBundle = new Bundle();
        tabBundle.putBoolean("isAskPolitical", true);
        tabBundle.putSerializable("column", column);
        tabBundle.putBoolean("isMyPolitical", isMyPolitical);
        tabBundle.putString("columnId", "0");
        tabFragment.setArguments(tabBundle);
        fragments.add(tabFragment);
        // Runs from 1 to the type count, so i is both the new tab id and the next page index,
        // while i-1 indexes the type list.
        for (int i = 1; i <= listBean.getType().size(); i++) {
            PoliticalCatalogResponse.ListBean.RegionBean regionBean = listBean.getType().get(i - 1);
            createTabButton(i, regionBean.getName(), regionBean.getId() + "");
            titles.add(regionBean.getName());
            Fragment newFragment;
            if (getResources().getBoolean(R.bool.isScroll) &&
                    headerStyle == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                newFragment = new AskPoliticalListFragment(toolbar, headerLayout, headerSpacer, toolsLayout, headerDivider, headerStyle, headerTabView);
            } else {
                newFragment = new AskPoliticalListFragment();
            }
            Bundle newBundle = new Bundle();
            newBundle.putBoolean("isAskPolitical", true);
            // Each type page gets its own NewColumn built from the type's id and name, in place of
            // the parent column.
            NewColumn newColumn = new NewColumn();
            newColumn.columnID = regionBean.getId();
            newColumn.columnName = regionBean.getName();
            newBundle.putSerializable("column", newColumn);
            newBundle.putString("columnId", regionBean.getId() + "");
            newBundle.putBoolean("isMyPolitical", isMyPolitical);
            newFragment.setArguments(newBundle);
            fragments.add(newFragment);
        }
        setupPager(fragments);
    }

    /**
     * Installs a new adapter over the current titles and fragments, registers this fragment for
     * page changes, and jumps without animation to the chosen page. That jump also updates
     * currentPageIndex.
     */
    private void setupPager(ArrayList<Fragment> fragments) {
        ActivitesPagerAdapter pagerAdapter = new ActivitesPagerAdapter(getChildFragmentManager(), fragments, titles);
        vpNews.setAdapter(pagerAdapter);
        vpNews.addOnPageChangeListener(AskPoliticalParentFragment.this);
        // Keeps the index inside the page list. For example, index 5 with 3 pages becomes 2. An
        // empty list would give -1, which getCurrentFragment treats as no page.
        if (currentPageIndex >= fragments.size()) {
            currentPageIndex = fragments.size() - 1;
        }
        if (initialPageIndex != 0) {
            currentPageIndex = initialPageIndex;
        }
        setCurrentPosition(currentPageIndex, false);
    }

    /**
     * Does nothing unless the ask button started a login redirect. The flag is cleared before the
     * activity starts, so a second account or redirect event does not open the list again.
     */
    private void openPendingMyList() {
        if (!pendingLoginRedirect) {
            return;
        }
        pendingLoginRedirect = false;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("columnName", context.getString(R.string.political_ask_title));
        bundle.putBoolean("isAskQuesPolitical", true);
        // anonymous and agreement are added only once the column settings have loaded; before that
        // the extras are absent.
        if (columnsResponse != null) {
            bundle.putInt("anonymous", columnsResponse.getAnonymous());
            bundle.putInt("agreement", columnsResponse.getAgreement());
        }
        intent.putExtras(bundle);
        intent.setClass(context, MyPoliticalListActivity.class);
        startActivity(intent);
    }

    /**
     * Sticky delivery also hands over an account event posted before this fragment registered in
     * initViews. Removing it afterwards stops it from being redelivered at a later registration.
     * The main thread is required because an activity may be started.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void LoginSuccess(EventMessages.AccountEvent accountEvent) {
        if (accountEvent != null) {
            openPendingMyList();
        }
        EventBus.getDefault().removeStickyEvent(accountEvent);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(EventMessages.EnabledEvent accountEvent) {
        openPendingMyList();
        EventBus.getDefault().removeStickyEvent(accountEvent);
    }

    @Override
    protected void onVisibleLazy() {
        // When the toolbar header is shown, content is pushed down by 88dp plus getSafeCount()
        // each time the fragment becomes visible.
        if (toolbar != null && headerStyle == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
            if (ReaderApplication.getInstace().isZoom) {
                political_layout.setPadding(0, DensityUtils.dpToPx(context, 88) + getSafeCount(), 0, 0);
            } else {
                political_layout.setPadding(0, DensityUtils.dpToPx(context, 88) + getSafeCount(), 0, 0);
            }
        }
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // parentColumnIsNews defaults to false, which selects the political path. column is null
        // if the arguments omit it.
        columnName = bundle.getString("columnName");
        isMyPolitical = bundle.getBoolean("isMyPolitical", false);
        parentIsNewsColumn = bundle.getBoolean("parentColumnIsNews", false);
        column = (NewColumn) bundle.getSerializable("column");

        // Combined with the isScroll resource in initViews to decide whether top padding is
        // needed.
        isHomeScroll = bundle.getBoolean("isHomeScroll", false);
    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    protected void onInvisibleLazy() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_political_parent_layout;

    }

    /**
     * Filled only by the header constructor; they stay null when the no-argument constructor is
     * used.
     */
    LinearLayout toolsLayout, headerLayout;
    View headerSpacer;
    Toolbar toolbar;
    View headerDivider;
    int headerStyle;
    View headerTabView;
    boolean isHomeScroll;


    @Override
    protected void initViews() {
        // Registration here pairs with unregister in onDestroyView. Any sticky account event
        // already posted is delivered now; with no pending redirect it is simply removed.
        EventBus.getDefault().register(this);
        btn_search.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_left_search), ColorStateList.valueOf(getResources().getColor(R.color.topic_commit_line_color))));
        // With a limit of 2, ViewPager keeps two pages on each side of the current one alive.
        vpNews.setOffscreenPageLimit(2);
        setSlideEnabled(false);
        vpNews.setSlide2(true);
        // The loading indicator follows the same colour rule as the tabs: one_key_grey for the
        // gray theme, otherwise the parsed themeColor or R.color.theme_color.
        if (themeData.themeGray == 1) {
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            avloadingprogressbar.setIndicatorColor(!StringUtils.isEmpty(themeData.themeColor)
                    ? Color.parseColor(themeData.themeColor)
                    : getResources().getColor(R.color.theme_color));
        }
        // uid is read once here: the account's uid, or "-1" when loadAccount returns null.
        if (loadAccount() != null)
            uid = loadAccount().getUid() + "";
        else uid = "-1";

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on column already being set when the search button is tapped.
                // allowDiscuss is only passed once the column settings have loaded.
                Intent intent = new Intent(context, SearchPoliticalActivity.class)
                        .putExtra("isPolitical", true)
                        .putExtra("column_id", column.columnID);
                if (columnsResponse != null) {
                    intent.putExtra("allowDiscuss", columnsResponse.getAllowDiscuss());
                }
                startActivity(intent);
            }
        });
        tv_political_detail_i_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users go straight to their question list. Others see a toast and the
                // login screen, and the pending flag lets LoginSuccess or RedirectEvent open the
                // list after login.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Both the isLogins flag and a stored account are required; either one alone takes
                // the login branch.
                if (application.isLogins && loadAccount() != null) {
                    bundle.putString("columnName", context.getString(R.string.political_ask_title));
                    bundle.putBoolean("isAskQuesPolitical", true);
                    if (columnsResponse != null) {
                        bundle.putInt("anonymous", columnsResponse.getAnonymous());
                        bundle.putInt("agreement", columnsResponse.getAgreement());
                    }
                    intent.putExtras(bundle);
                    intent.setClass(context, MyPoliticalListActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                    bundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(bundle);
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                    // This flag is what openPendingMyList checks when the next account or redirect
                    // event arrives.
                    pendingLoginRedirect = true;
                }
            }
        });

        // Inside a scrolling home page, content is offset by 88dp when the toolbar header is
        // shown, and by 46dp otherwise, plus getSafeCount() in both cases.
        if (context.getResources().getBoolean(R.bool.isScroll) && isHomeScroll) {
            if (toolbar != null &&
                    headerStyle == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                political_layout.setPadding(0, DensityUtils.dpToPx(context, 88) + getSafeCount(), 0, 0);
            } else {
                political_layout.setPadding(0, DensityUtils.dpToPx(context, 46) + getSafeCount(), 0, 0);
            }
        }


        politicalPresenter = new PoliticalPresenter(context, this);
        // News mode fetches sub-columns, with the retry counter reset first; the political path
        // requests the column settings, which lead to getPoliticalColumnsData.
        if (parentIsNewsColumn) {
            columnPresenter = new SunColumnsPresenter(this);
            columnPresenter.retryCount = 0;
            columnPresenter.fetchSunColumns(column.columnID);
        } else {
            // Both branches load the same column settings. They differ only in the ask button,
            // which is hidden for the user's own list.
            if (isMyPolitical) {
                politicalPresenter.loadPoliticalColumns();
                tv_political_detail_i_take.setVisibility(View.GONE);
            } else {
                politicalPresenter.loadPoliticalColumns();
                tv_political_detail_i_take.setVisibility(View.VISIBLE);
                if (themeData.themeGray == 1) {
                    tv_political_detail_i_take.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_left_half_local_political_normal_gray));
                } else {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(!StringUtils.isEmpty(themeData.themeColor)
                            ? Color.parseColor(themeData.themeColor)
                            : getResources().getColor(R.color.theme_color));
                    int radius = DensityUtils.dpToPx(context, 20);
                    // setCornerRadii takes x/y pairs in the order top-left, top-right,
                    // bottom-right, bottom-left. This array rounds only the two left corners, by
                    // 20dp.
                    float[] radii = new float[]{radius, radius, 0, 0, 0, 0, radius, radius};
                    gradientDrawable.setCornerRadii(radii);
                    tv_political_detail_i_take.setBackgroundDrawable(gradientDrawable);
                }
            }
        }
        // A tap on the error layout reaches onClick, which retries only in news mode.
        layout_error.setOnClickListener(this);
    }


    @Override
    public void onSunColumnsLoaded(NewColumn column, List<SunColumnsBean.ColumnsBeanX> columns) {
        hideLoading();
        if (columns != null) {
            if (columns.size() > 0) {
                group_parent_layout.setVisibility(View.VISIBLE);
                splie_line.setVisibility(View.VISIBLE);
                // In news mode the search button is hidden whenever tabs are shown.
                btn_search.setVisibility(View.GONE);
                titles.clear();
                // i counts over the full list, including hidden columns. It is used as
                // fragmentIndex. Tab ids count visible columns only.
                for (int i = 0; i < columns.size(); i++) {
                    SunColumnsBean.ColumnsBeanX columnBean = columns.get(i);
                    // Columns with isHide 1 get no tab and no page. The new tab id is
                    // titles.size() - 1, so ids stay dense. For example, in [A, B hidden, C], A
                    // gets tab 0 with fragmentIndex 0, and C gets tab 1 with fragmentIndex 2.
                    if (columnBean.isHide != 1) {
                        titles.add(columnBean.columnName);
                        createTabButton(titles.size() - 1, columnBean.columnName, columnBean.columnID + "");
                        // A page is added only if a branch assigns a fragment; every bundle below
                        // is applied by the setArguments call after the chain.
                        Fragment listFragment = null;
                        Bundle bundle = new Bundle();
                        if ("新闻".equalsIgnoreCase(columnBean.columnStyle)) {
                            listFragment = new NewsColumnListFragment();
                            bundle.putBoolean("searchbar", false);
                            bundle.putInt("fragmentIndex", i);
                            bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBean));
                        } else if ("问政".equalsIgnoreCase(columnBean.columnStyle)) {
                            // politicsType 0 is sent as "". Type 1 is sent as "1" and also shows
                            // the ask button. Any other value is sent as its number in text.
                            boolean isShowAskPoliticalButton = false;
                            String politicsType = columnBean.politicsType + "";
                            if (columnBean.politicsType == 0) {
                                politicsType = "";
                            } else if (columnBean.politicsType == 1) {
                                isShowAskPoliticalButton = true;
                            }
                            if (getResources().getBoolean(R.bool.isScroll) &&
                                    headerStyle == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                                listFragment = new AskPoliticalListFragment(toolbar, headerLayout, headerSpacer, toolsLayout, headerDivider, headerStyle, headerTabView);
                            } else {
                                listFragment = new AskPoliticalListFragment();
                            }
                            NewColumn newColumn = new NewColumn();
                            newColumn.columnID = columnBean.columnID;
                            newColumn.columnName = columnBean.columnName;
                            bundle.putBoolean("isAskPolitical", true);
                            bundle.putSerializable("column", newColumn);
                            bundle.putString("columnId", "");
                            bundle.putString("politicsType", politicsType);
                            bundle.putBoolean("isMyPolitical", isMyPolitical);
                            bundle.putBoolean("isShowAskPoliticalButton", isShowAskPoliticalButton);
                        } else if ("电视".equalsIgnoreCase(columnBean.columnStyle) || "广播".equalsIgnoreCase(columnBean.columnStyle)) {
                            listFragment = new TvCastParentFragment();
                            bundle.putInt("thisAttID", columnBean.columnID);
                            bundle.putString("theParentColumnName", columnBean.columnName);
                            if (getActivity() instanceof HomeActivity) {
                                bundle.putInt("currentIndex", ((HomeActivity) getActivity()).currentIndex);
                            }
                            bundle.putInt("currentViewpagerIndex", i);
                            bundle.putBoolean("isNewsViewPager", true);
                            hasTvCast = true;
                        } else if ("读报".equalsIgnoreCase(columnBean.columnStyle)) {
                            // With epaper_style 1, the page uses the parent column's id; otherwise
                            // it uses this sub-column's own id.
                            if (getResources().getInteger(R.integer.epaper_style) == 1) {
                                listFragment = new EpaperFragment2();
                                bundle.putInt("epaper", 1);
                                bundle.putInt("from_state", 1);
                                bundle.putString("columnId", column.columnID + "");
                                listFragment.setArguments(bundle);
                            } else {
                                listFragment = new EpaperFragment();
                                bundle.putInt("epaper", 1);
                                bundle.putInt("from_state", 1);
                                bundle.putString("columnId", columnBean.columnID + "");
                            }
                        } else if ("书架".equalsIgnoreCase(columnBean.columnStyle)) {
                            listFragment = new HomeServiceBookCaseFragment();
                            // bundle1 is the same object as bundle, so these values reach the page
                            // through the setArguments call after the chain.
                            Bundle bundle1 = bundle;
                            bundle1.putInt("thisAttID", columnBean.columnID);
                            bundle1.putSerializable("NewColumn", columnBean);
                        } else if ("音频".equalsIgnoreCase(columnBean.columnStyle)) {
                            listFragment = new AudioListFragment();
                            // The empty bundle1 set here is replaced by bundle, which holds
                            // columnID, when setArguments runs again after the chain.
                            Bundle bundle1 = new Bundle();
                            bundle.putString("columnID", columnBean.columnID + "");
                            listFragment.setArguments(bundle1);
                        } else if ("服务".equalsIgnoreCase(columnBean.columnStyle)) {
                            listFragment = new HomeServiceFragment();
                            Bundle bundle1 = bundle;
                            bundle1.putInt("thisAttID", columnBean.columnID);
                        } else if ("服务分类".equalsIgnoreCase(columnBean.columnStyle)) {
                            listFragment = new HomeServiceFragment2();
                            Bundle bundle1 = bundle;
                            bundle1.putInt("thisAttID", columnBean.columnID);
                        } else if ("外链".equalsIgnoreCase(columnBean.columnStyle)) {
                            // Theme colour for the external link page: one_key_grey for gray theme
                            // 1, the parsed themeColor for 0 when it is set, and R.color.theme_color
                            // otherwise.
                            if (themeData.themeGray == 1) {
                                externalLinkColor = ReaderApplication.getInstace().getResources().getColor(R.color.one_key_grey);
                            } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                                externalLinkColor = Color.parseColor(themeData.themeColor);
                            } else {
                                externalLinkColor = ReaderApplication.getInstace().getResources().getColor(R.color.theme_color);
                            }
                            // This local uid hides the field of the same name and defaults to "0"
                            // when no account exists, not "-1".
                            Account account = ReaderApplication.getInstace().getAccountInfo();
                            String uid = "0";
                            if (account != null) {
                                uid = account.getUid() + "";
                            }
                            // url1 is the host base with its trailing api/ segment removed. The
                            // colour mask in the URL drops alpha; for example, 0xFF1E88E5 &
                            // 0xFFFFFF formats as 1E88E5.
                            String url1 = "https://h5.portal.example/api/".replace("api/", "");
                            // newsid combines the column id and post_sid with "_". For example,
                            // column 12 gives newsid=12_ followed by post_sid. themeColor is sent
                            // as the six hex digits of the colour int.
                            String url = url1 + "columnLink_detail?newsid=" + columnBean.getColumnID() + "_" + getResources().getString(R.string.post_sid) + "&xky_deviceid=" + CommonParams.getParams().get("deviceID") + "&themeColor=" + String.format("%06X", 0xFFFFFF & externalLinkColor) + "&themeGray=" + themeData.themeGray + "&uid=" + uid;
                            listFragment = new NewsWebViewFragment();
                            bundle.putInt("theParentColumnID", columnBean.columnID);
                            bundle.putString("theParentColumnName", columnBean.columnName);
                            bundle.putInt("fragmentIndex", i);
                            bundle.putString("URL", url);
                            bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBean));
                        } else if ("报料".equalsIgnoreCase(columnBean.columnStyle)) {
                            listFragment = new HomeBaoliaoFragment();
                            bundle.putInt("thisAttID", columnBean.columnID);
                            bundle.putString("theParentColumnName", columnBean.columnName);
                            listFragment.setArguments(bundle);
                        } else if ("政情".equalsIgnoreCase(columnBean.columnStyle)) {
                            // The boolean resource chooses between the left-and-right tab layout
                            // and the Flutter page.
                            boolean isPolitical = getResources().getBoolean(R.bool.isShowPoliticalListLeftAndRight);
                            if (isPolitical) {
                                listFragment = new HomePoliticalTabFragment();
                            } else {
                                listFragment = new FlutterPoliticalFragment();
                            }
                            bundle.putInt("thisAttID", columnBean.columnID);
                            bundle.putString("theParentColumnName", columnBean.columnName);
                        } else if ("问答+".equalsIgnoreCase(columnBean.columnStyle)) {
                            listFragment = new AskBarPlusColumnListFragment();
                            Bundle bundle1 = bundle;
                            bundle1.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBean));
                        } else if ("话题+".equalsIgnoreCase(columnBean.columnStyle)) {
                            listFragment = new TopicPlusColumnListFragment();
                            Bundle bundle1 = bundle;
                            bundle1.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBean));
                        } else if ("话题详情".equalsIgnoreCase(columnBean.columnStyle)) {
                            listFragment = new TopicPlusColumnDetailRvFragment();
                            Bundle bundle1 = bundle;
                            bundle1.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBean));
                        } else if ("个人中心".equalsIgnoreCase(columnBean.columnStyle)) {
                            listFragment = new UserCenterFragment();
                            Bundle bundle1 = bundle;
                            bundle1.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBean));
                        } else if ("订阅".equalsIgnoreCase(columnBean.columnStyle)) {
                            listFragment = new SubscribeFragment();
                            Bundle bundle1 = bundle;
                            bundle1.putInt("fragmentIndex", i);
                            bundle1.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBean));
                        } else if ("积分商城".equalsIgnoreCase(columnBean.columnStyle)) {
                            listFragment = new HomeScoreMallFragment();
                            Bundle bundle1 = bundle;
                            bundle1.putInt("thisAttID", columnBean.columnID);
                            bundle1.putString("url", columnBean.linkUrl);
                        } else if ("本地".equalsIgnoreCase(columnBean.columnStyle)) {
                            // childColumns holds every sub-column, hidden ones included.
                            // selectTabID is written to preferenceCache, so with several local
                            // columns the last one wins.
                            ArrayList childColumns = new ArrayList<>();
                            if (columns.size() > 0) {
                                for (int j = 0; j < columns.size(); j++) {
                                    childColumns.add(SunColumnsBean.ColumnsBeanX2ColumnBean(columns.get(j)));
                                }
                            }
                            listFragment = new NewsColumnListFragment();
                            bundle.putBoolean("searchbar", false);
                            bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBean));
                            bundle.putSerializable("childColumn", childColumns);
                            bundle.putString("clickFrom", "top_tab");
                            bundle.putInt("fragmentIndex", i);
                            preferenceCache.put("selectTabID", columnBean.columnID + "");
                        } else if ("人民日报推荐".equalsIgnoreCase(columnBean.columnStyle)) {
                            // The stream list is built only when the resource switch is on and the
                            // user has agreed to the privacy terms; otherwise a BlankFragment
                            // holds the page slot, so the indexes stay aligned.
                            boolean mana_init_switch_flag = getResources().getBoolean(R.bool.mana_init_switch_flag);
                            if (mana_init_switch_flag && application.isAgreePrivacy) {
                                String theColumnName = context.getString(R.string.mana_recommend_key);
                                listFragment = StreamPageUtils.createStreamListFragment(theColumnName);
                            } else {
                                listFragment = new BlankFragment();
                            }
                        } else if ("视频".equalsIgnoreCase(columnBean.columnStyle)) {
                            // Video columns use the recycler list with the player enabled and no
                            // top items.
                            listFragment = new NewsColumnRvListFragment();
                            bundle.putBoolean("videoPlayer", true);
                            bundle.putInt("TopCount", 0);
                            bundle.putInt("fragmentIndex", i);
                            bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBean));
                        } else {
                            // Any style not matched above falls back to the plain news list.
                            listFragment = new NewsColumnListFragment();
                            bundle.putBoolean("searchbar", false);
                            bundle.putInt("fragmentIndex", i);
                            bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBean));
                        }
                        if (listFragment != null) {
                            listFragment.setArguments(bundle);
                            fragments.add(listFragment);
                        }
                    }
                }
                // The pager is set up only if at least one page exists. If every column is hidden,
                // the strip stays visible but empty.
                if (fragments.size() > 0) {
                    setupPager(fragments);
                }
            }
        } else {
            group_parent_layout.setVisibility(View.GONE);
            splie_line.setVisibility(View.GONE);
            Logger.info(ButterKnifeFragment.tag, "暂无子栏目数据");
            showError("");
        }
    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse columnsResponse) {
        if (columnsResponse.getSearch() == 1) {
            politicalPresenter.loadPoliticalCatalog();
        } else {
            hideLoading();
            titles.clear();
            fragments.clear();
            titles.add("全部");
            Fragment newFragment;
            if (getResources().getBoolean(R.bool.isScroll) &&
                    headerStyle == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                newFragment = new AskPoliticalListFragment(toolbar, headerLayout, headerSpacer, toolsLayout, headerDivider, headerStyle, headerTabView);
            } else {
                newFragment = new AskPoliticalListFragment();
            }
            Bundle newBundle = new Bundle();
            newBundle.putBoolean("isAskPolitical", true);
            newBundle.putSerializable("column", column);
            newBundle.putBoolean("isMyPolitical", isMyPolitical);
            newBundle.putString("columnId", "0");
            newFragment.setArguments(newBundle);
            fragments.add(newFragment);
            setupPager(fragments);
        }
        // Stored after the branch. getPoliticalCatalogList reads this field without a null check,
        // so the catalog result must arrive after this assignment runs.
        this.columnsResponse = columnsResponse;
    }

    @Override
    public void getPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> politicalList) {
    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean catalogList) {
        if (columnsResponse.getSearch() == 1 && !isMyPolitical) {
            group_parent_layout.setVisibility(View.VISIBLE);
            splie_line.setVisibility(View.VISIBLE);
            setupCatalogTabs(catalogList);
        } else {
            group_parent_layout.setVisibility(View.GONE);
            splie_line.setVisibility(View.GONE);
            if (isMyPolitical) {
                Fragment newFragment;
                if (getResources().getBoolean(R.bool.isScroll) &&
                        headerStyle == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    newFragment = new AskPoliticalListFragment(toolbar, headerLayout, headerSpacer, toolsLayout, headerDivider, headerStyle, headerTabView);
                } else {
                    newFragment = new AskPoliticalListFragment();
                }
                Bundle newBundle = new Bundle();
                newBundle.putBoolean("isAskPolitical", true);
                newBundle.putSerializable("column", column);
                newBundle.putBoolean("isMyPolitical", isMyPolitical);
                newBundle.putString("columnId", "0");
                newFragment.setArguments(newBundle);
                fragments.add(newFragment);
                setupPager(fragments);
            }
        }
    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse politicalDetailsResponse) {
    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse statResponse) {
    }

    @Override
    public void getMyPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> myPoliticalList) {
    }


    @Override
    public void hideLoading() {
        // Presenter callbacks can arrive after the fragment has left its activity; views are
        // touched only while it is attached and not being removed.
        if (!isDetached() && isAdded() && !isRemoving()) {
            avloadingprogressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Retry applies only to news mode. It creates the presenter if needed and resets
        // retryCount before fetching again.
        if (v.getId() == R.id.layout_error) {
            if (parentIsNewsColumn) {
                if (columnPresenter == null) {
                    columnPresenter = new SunColumnsPresenter(this);
                }
                columnPresenter.retryCount = 0;
                columnPresenter.fetchSunColumns(column.columnID);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            hideTabsForLandscape();
        } else {
            restoreTabsForPortrait();
        }
    }

    private void hideTabsForLandscape() {
        // Only a visible strip is hidden and remembered, so a strip already hidden for lack of
        // data stays hidden when rotating back.
        if (group_parent_layout.getVisibility() == View.VISIBLE) {
            group_parent_layout.setVisibility(View.GONE);
            hiddenForLandscape = true;
            if (splie_line.getVisibility() == View.VISIBLE) {
                splie_line.setVisibility(View.GONE);
            }
        }
    }

    private void restoreTabsForPortrait() {
        // The divider is set visible along with the strip, whatever its state was before
        // landscape.
        if (hiddenForLandscape) {
            group_parent_layout.setVisibility(View.VISIBLE);
            hiddenForLandscape = false;
            splie_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (politicalPresenter != null) {
            politicalPresenter.cancelRequests();
        }
    }

    /**
     * Pairs with the register call in initViews. After this point, sticky account events wait for
     * the next registration.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hasTvCast) {
            if (getCurrentFragment() instanceof TvCastParentFragment ||
                    getCurrentFragment() instanceof TvCastDetailsFragment) {
                int currentIndex = -1;
                if (getActivity() instanceof HomeActivity) {
                    currentIndex = ((HomeActivity) getActivity()).currentIndex;
                }
                EventBus.getDefault().post(new EventMessages.MediaEvent("广播电视", hidden, currentIndex, currentPageIndex));
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (columnsResponse != null && columnsResponse.getSearch() == 1) {
            if (political_group_layout != null) {
                View radioButton = political_group_layout.getChildAt(position);
                if (radioButton != null) {
                    radioButton.performClick();
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns null for a negative index or one past the end of fragments, for example before any
     * pages exist.
     */
    public Fragment getCurrentFragment() {
        if (currentPageIndex < 0) {
            return null;
        }
        return fragments.size() > currentPageIndex ? fragments.get(currentPageIndex) : null;
    }

    @Override
    public void showNetError() {
    }


    @Override
    public void showError(String errorMsg) {
        if (!isDetached() && isAdded() && !isRemoving()) {
            avloadingprogressbar.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    /**
     * The index is recorded even when the pager view is absent, so getCurrentFragment follows it
     * either way.
     */
    public void setCurrentPosition(int position, boolean smoothscroll) {
        Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-setCurrentPosition-" + position);
        if (vpNews != null) {
            vpNews.setCurrentItem(position, smoothscroll);
        }
        currentPageIndex = position;
    }

    /**
     * One flag drives both ViewPagerSlide settings: setSlide gets the flag and setStopChildScroll
     * gets its inverse.
     */
    public void setSlideEnabled(boolean flag) {
        vpNews.setSlide(flag);
        vpNews.setStopChildScroll(!flag);
    }

}
