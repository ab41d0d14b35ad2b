/*
 * Plays a live TV channel and lists its recent programmes by day, with an optional strip of
 * sibling channels. initViews themes the screen, builds the player and volume watcher, and then
 * setupChannelTabs either loads sub-columns (answered in getSunColumnsX) or loads programmes
 * (answered in showProgrammeList or showError, both ending in setupDayPages). Picking a channel
 * replaces `column`, releases the player and reruns initViews after a short delay, so initViews
 * must tolerate repeated calls. Lifecycle and player callbacks keep or release the player by
 * checking whether this fragment's root tab and pager page are the ones currently shown. Rotating
 * to landscape calls setFullScreen, which hides the day UI and reshapes the player frame.
 */
package com.tallalia.webview.tvcast.ui;

import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.crypto.SunColumnPresenter;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.programme.presenter.TvcastProgrammePresenter;
import com.tallalia.webview.programme.view.TvcastProgrammeView;
import com.tallalia.webview.tvcast.adapter.ProgrammeListAdapter;
import com.tallalia.webview.tvcast.adapter.ProgrammePagerAdapter;
import com.tallalia.webview.tvcast.bean.TvcastProgrammeBean;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.ShapeUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.VolumeController;
import com.tallalia.webview.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own programme view, day-pager page listener and sub-column view, so both presenters
 * and the ViewPager report straight back into this instance.
 */
public class TvCastDetailsFragment extends AccountFragment implements TvcastProgrammeView, ViewPager.OnPageChangeListener, SunColumnsView {
    /**
     * Application object cast to ThemeData; themeGray, themeColor and isWiFi are read from it
     * throughout, so the application class must implement ThemeData.
     */
    ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.tv_top_bg)
    ImageView tv_top_bg;
    @BindView(R.id.tv_top_layout)
    RelativeLayout tv_top_layout;
    @BindView(R.id.top_scroll_view)
    HorizontalScrollView top_scroll_view;
    @BindView(R.id.channel_group_layout)
    RadioGroup channel_group_layout;
    @BindView(R.id.btn_yesterday2)
    RadioButton btn_yesterday2;
    @BindView(R.id.btn_yesterday)
    RadioButton btn_yesterday;
    @BindView(R.id.btn_today)
    RadioButton btn_today;
    @BindView(R.id.date_layout)
    LinearLayout date_layout;
    @BindView(R.id.date_bottom_splite)
    View date_bottom_splite;
    @BindView(R.id.viewpager)
    ViewPagerSlide viewpager;
    @BindView(R.id.tvcast_parent_layout)
    LinearLayout tvcast_parent_layout;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;
    @BindView(R.id.loading_bar)
    ProgressBar loading_bar;
    @BindView(R.id.date_check_group)
    RadioGroup date_check_group;
    /**
     * Null whenever no player exists: releasePlayer clears it and initPlayer builds one lazily,
     * which is why nearly every use is null-checked.
     */
    private AliyunVodPlayerView playerView;
    private int currentIndex = -1;

    private ArrayList<Fragment> fragments;
    private FragmentManager childFragmentManager;
    /**
     * This fragment's page index inside an enclosing NewsViewPagerFragment; compared with that
     * pager's getCurrentIndex to decide whether this page is on screen. Stays -1 when the argument
     * is absent.
     */
    private int currentViewpagerIndex = -1;
    int themeColor;
    /**
     * One drawable shared by whichever day button is highlighted; resetDayTabs strips it from all
     * three before it is given to one.
     */
    private GradientDrawable selectedTabBackground;
    private ArrayList<TvcastProgrammeBean> programmes;
    private TvcastProgrammePresenter programmePresenter;
    /**
     * Copies isNeedAnalysis from the latest playVideo call; when true, the error listener hides
     * the cover layout again right after showing it.
     */
    private boolean preferSecondCover = true;
    /**
     * Live stream URL, first taken from the column in initViews and then replaced by each
     * playVideo call.
     */
    private String todayLivingUrl = "";
    /**
     * True when column.keyLeader is 0, or when no column argument was given; only leader columns
     * show the channel tab strip.
     */
    private boolean isLeaderColumn = true;
    /**
     * True when the column style is not the TV style literal; passed to the player and keeps
     * onPrepared from making the render view visible.
     */
    private boolean isNonTvColumn;
    /**
     * Set once the user picks a channel tab. It suppresses the loading indicator, stops
     * setupChannelTabs from rebuilding the strip, and makes setupDayPages remove the old child
     * pages.
     */
    private boolean channelSelected = false;
    /**
     * Set while sub-columns are loading so showLoading stays hidden; nothing clears it again.
     */
    private boolean programmeLoaded = false;
    private SunColumnPresenter columnLoader;
    private int parentId = 0;
    /**
     * Sibling channel columns, from arguments or rebuilt in getSunColumnsX. Tab ids are indexes
     * into this list, so it must not change order while tabs are shown.
     */
    private ArrayList<ColumnClassifyResponse.ColumnBean> childColumns = null;
    /**
     * Column ID of the last clicked tab, used with selectedChannelIndex to ignore clicks on the
     * channel already playing.
     */
    private int lastSelectedTab = 0;
    /**
     * Index into childColumns of the checked channel; it is also the id of that channel's
     * RadioButton.
     */
    private int selectedChannelIndex = 0;
    private ColumnClassifyResponse.ColumnBean column;
    boolean isHomeScroll;
    boolean shouldRefresh = true;
    LinearLayout secondLayout;
    LinearLayout firstLayout;
    View firstView;
    Toolbar toolbar;
    View secondView;
    int toolbarType = 0;
    ObjectAnimator fadeInAnimator = null;
    ObjectAnimator fadeOutAnimator = null;
    private float dragStartX = 0, dragStartY = 0;
    int defaultPosition = 0;

    /**
     * Cached once by initScreenSize; the height includes the status bar and both are used for the
     * fullscreen aspect ratio.
     */
    private int screenWidth;
    private int screenHeight;
    private int homeTabIndex = -1;// 电视频道所在的 根栏目index

    /**
     * Position in `programmes` of the entries for the day before yesterday, yesterday and today,
     * in pager page order 0..2; -1 means no entry for that day.
     */
    private int[] dayIndexes = {-1, -1, -1};
    /**
     * One-shot flag so the strip scrolls to the preselected channel only on the first build.
     */
    private boolean needsScroll = true;
    private VolumeController volumeController;

    /**
     * Public no-argument constructor so the framework can recreate the fragment; all toolbar
     * fields stay null and toolbarType stays 0.
     */
    public TvCastDetailsFragment() {
    }

    public TvCastDetailsFragment(
            Toolbar toolBar,
            LinearLayout firstLayout,
            View firstView,
            LinearLayout secondLayout,
            View secondView,
            int toolbarType,
            View thirdView
    ) {
        // Toolbar-related views are kept only when a toolbar is given; otherwise they stay null,
        // and later checks on toolbar choose the padding without the home toolbar height.
        if (toolBar != null) {
            this.secondLayout = secondLayout;
            this.firstLayout = firstLayout;
            this.firstView = firstView;
            this.toolbar = toolBar;
            this.secondView = secondView;
            this.toolbarType = toolbarType;
            this.thirdView = thirdView;
        }
    }

    View thirdView;

    @Override
    protected void loadDataLazily() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.tv_cast_details_layout;
    }


    @Override
    protected void handleArguments(Bundle bundle) {
        // Values come from getArguments(), not from the bundle parameter. initViews dereferences
        // `column`, so callers are expected to always supply "column"; without it isLeaderColumn
        // keeps its default of true.
        if (getArguments().containsKey("column")) {
            column = (ColumnClassifyResponse.ColumnBean) getArguments().getSerializable("column");
            isLeaderColumn = column.keyLeader == 0;

        }
        isHomeScroll = getArguments().getBoolean("isHomeScroll", false);
        if (getArguments().containsKey("currentIndex")) {
            currentIndex = getArguments().getInt("currentIndex");
        }
        if (getArguments().containsKey("currentViewpagerIndex")) {
            currentViewpagerIndex = getArguments().getInt("currentViewpagerIndex");
        }
        if (getArguments().containsKey("childList")) {
            childColumns = (ArrayList<ColumnClassifyResponse.ColumnBean>) getArguments().getSerializable("childList");
        }
        if (getArguments().containsKey("parentID")) {
            parentId = getArguments().getInt("parentID");
        }
        if (getArguments().containsKey("childPosition")) {
            selectedChannelIndex = getArguments().getInt("childPosition");
        }
    }

    @OnClick({R.id.layout_error, R.id.btn_today, R.id.btn_yesterday, R.id.btn_yesterday2})
    public void onViewClicked(View view) {
        // Maps each day button to a pager page (day before yesterday 0, yesterday 1, today 2);
        // onPageSelected then restyles the buttons. A click on layout_error reaches the default
        // case and does nothing.
        switch (view.getId()) {
            case R.id.btn_today:
                viewpager.setCurrentItem(2);
                break;
            case R.id.btn_yesterday:
                viewpager.setCurrentItem(1);
                break;
            case R.id.btn_yesterday2:
                viewpager.setCurrentItem(0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        initScreenSize();
        // The top padding clears the home header: with a type-0 toolbar and the header flag "1" it
        // is 40dp plus the home toolbar height plus getSafeCount(), otherwise 46dp plus
        // getSafeCount(); without home scrolling no padding is set here.
        if (isHomeScroll) {
            if (context.getResources().getBoolean(R.bool.isScroll)) {
                if (toolbar != null && toolbarType == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    tvcast_parent_layout.setPadding(0, DensityUtils.dip2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + getSafeCount(), 0, 0);
                } else {
                    tvcast_parent_layout.setPadding(0, DensityUtils.dip2px(context, 46) + getSafeCount(), 0, 0);
                }
            }
        }

        // themeGray 1 picks the grey resource, 0 parses the theme colour string, and any other
        // value falls back to the default theme colour resource.
        if(theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if(theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        selectedTabBackground = ShapeUtils.createRoundRect(8, themeColor, false, 2);

        avloadingprogressbar.setIndicatorColor(themeColor);

        // Records the home tab that holds this channel at init time; later comparisons with
        // HomeActivity.currentIndex tell whether the user is still on that tab.
        if (getActivity() instanceof HomeActivity) {
            homeTabIndex = ((HomeActivity) getActivity()).currentIndex;
        }

        // 设置进度条颜色
        ColorStateList colorStateList = ColorStateList.valueOf(themeColor);
        // Indeterminate tint setters need API 21, so older devices keep the bar's default colour.
        if (DeviceUtils.isAtLeastLollipop()) {
            loading_bar.setIndeterminateTintList(colorStateList);
            loading_bar.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
        }

        applyColumnStyle();

        // Must run before initPlayer, because initPlayer ends with playVideo using todayLivingUrl.
        todayLivingUrl = column.getLiveAddress();

        initPlayer();

        initVolumeControl();

        // ensure the "today" radio button is checked.
        selectTodayTab();

        // Runs last because it starts the data loads whose callbacks fill the pager and tabs built
        // above.
        setupChannelTabs();
    }

    /**
     * Matches setupDayPages, which always opens on page 2 (today).
     */
    private void selectTodayTab() {
        resetDayTabs();

        btn_today.setChecked(true);
        btn_today.setBackgroundDrawable(selectedTabBackground);
        btn_today.setTextColor(themeColor);
    }

    /**
     * Puts all three day buttons back to no background and the fixed unselected text colour;
     * callers then highlight one button.
     */
    private void resetDayTabs() {
        btn_yesterday2.setBackgroundDrawable(null);
        btn_yesterday.setBackgroundDrawable(null);
        btn_today.setBackgroundDrawable(null);

        btn_yesterday2.setTextColor(Color.parseColor("#333333"));
        btn_yesterday.setTextColor(Color.parseColor("#333333"));
        btn_today.setTextColor(Color.parseColor("#333333"));
    }


    private void applyColumnStyle() {
        // Compared case-insensitively; getColumnStyle() must be non-null here and in playVideo.
        isNonTvColumn = !column.getColumnStyle().equalsIgnoreCase("电视");

        tv_top_layout.setVisibility(View.VISIBLE);
    }

    private void loadProgrammes() {
        // A fresh presenter is built on each load; its results come back through the
        // TvcastProgrammeView methods of this class.
        programmePresenter = new TvcastProgrammePresenter(context, this, column.getColumnID(), application);
        programmePresenter.start();
    }

    /**
     * 设置viewpager的，前天、昨天、今天的fragment
     *
     * @param programmes
     */
    private void setupDayPages(ArrayList<TvcastProgrammeBean> programmes) {
        // Today, yesterday and the day before are formatted as yyyy-MM-dd by stepping one Calendar
        // back a day twice, and each is compared with every programme's svaTime. If two programmes
        // share a date, the later index wins because the loop keeps overwriting.
        String today = DateUtils.getToday();
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        String yestoday = DateUtils.format(cal.getTime(), "yyyy-MM-dd");
        cal.add(Calendar.DATE, -1);
        String beforeYestoday = DateUtils.format(cal.getTime(), "yyyy-MM-dd");

        Logger.d("tvcast", "当前时间：" + today + "-昨天：" + yestoday + "-前天：" + beforeYestoday);
        // Cleared on every build, so a date missing from the new list never keeps an old index.
        dayIndexes = new int[]{-1, -1, -1};
        // 找到 今天、昨天、前天的索引
        if (programmes != null && programmes.size() > 0) {
            for (int i = 0; i < programmes.size(); i++) {
                if (!StringUtils.isEmpty(programmes.get(i).getSvaTime())) {
                    if (programmes.get(i).getSvaTime().equalsIgnoreCase(today)) {
                        dayIndexes[2] = i;
                    }
                    if (programmes.get(i).getSvaTime().equalsIgnoreCase(yestoday)) {
                        dayIndexes[1] = i;
                    }
                    if (this.programmes.get(i).getSvaTime().equalsIgnoreCase(beforeYestoday)) {
                        dayIndexes[0] = i;
                    }
                }
            }
        }

        viewpager.setSlide(false);

        childFragmentManager = getChildFragmentManager();
        // After a channel switch the previous day pages are removed one by one, and
        // executePendingTransactions runs each removal at once, before the new adapter is
        // attached.
        if (channelSelected && fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                transaction.remove(fragments.get(i));
                transaction.commitAllowingStateLoss();
                childFragmentManager.executePendingTransactions();
            }
        }

        if (fragments == null) {
            fragments = new ArrayList<Fragment>();
        }
        fragments.clear();

        viewpager.addOnPageChangeListener(this);

        // Always exactly three pages, so page i lines up with dayIndexes[i].
        for (int i = 0; i < 3; i++) {
            fragments.add(new TvcastSavListFragment());
        }

        for (int i = 0; i < fragments.size(); i++) {
            Bundle bundle = new Bundle();
            if (i < dayIndexes.length) {
                bundle.putInt("index", dayIndexes[i]);
            }
            // The same flag goes to every page: true only when today's entry sits at index 0 of
            // the list.
            bundle.putBoolean("isToday", dayIndexes[2] == 0);
            bundle.putString("column_style", column.getColumnStyle());
            bundle.putString("parent_homeposter_bg", column.getHomePoster());
            bundle.putString("parent_homg_bg", column.getLiveBackground());
            bundle.putString("TodayParentLivingUrl", todayLivingUrl);
            // Every page gets the whole list under "column" plus its own "index", which is -1 when
            // that day has no entry.
            bundle.putParcelableArrayList("column", programmes);
            fragments.get(i).setArguments(bundle);
        }

        ProgrammePagerAdapter programmePagerAdapter = new ProgrammePagerAdapter(childFragmentManager, fragments);
        viewpager.setAdapter(programmePagerAdapter);

        // A limit of 3 keeps all pages alive, and opening on the last page (today) fires
        // onPageSelected, which highlights the today button.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setCurrentItem(fragments.size() - 1);
    }


    private void loadChildColumns(int parentId) {
        // 加载子栏目期间不显示加载框
        programmeLoaded = true;

        // The loader is made once and reused; its result arrives in getSunColumnsX, since this
        // fragment is passed as its view.
        if (columnLoader == null) {
            columnLoader = new SunColumnPresenter(this);
        }

        columnLoader.loadColumns(parentId+"");
    }


    /**
     * 初始化音量控制。
     */
    private void initVolumeControl() {
        // Hardware volume keys on this screen act on the media stream.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Created and registered only once even though initViews can run many times; onDestroy
        // unregisters it.
        if (volumeController == null) {
            volumeController = new VolumeController(context);
            volumeController.register();

            volumeController.setOnVolumeChangeListener(new VolumeController.VolumeChangeListener() {
                @Override
                public void onVolumeChanged(int volume) {
                    Logger.d("tvcast", "volume change : " + volume);
                    // The control view is told only whether the volume reached zero.
                    if (playerView != null && playerView.getmControlView() != null) {
                        playerView.getmControlView().N(volume == 0);
                    }
                }
            });
        }
    }

    private void setScreenBrightness(int screenBrightness) {
        // A value of 0 is ignored, so the window brightness stays unchanged.
        if (screenBrightness == 0) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Maps the 0–255 scale to the window's 0–1 range, for example 128 becomes about 0.502.
        float f = screenBrightness / 255.0f;
        attributes.screenBrightness = f;
        window.setAttributes(attributes);
    }

    private void setFullScreen(boolean fullScreen) {
        // These immersive flags are set on every call, even when leaving fullscreen; the exit path
        // below then hands the decor view to ScreenUtils.resetSystemUi.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        );

        // Everything below only runs while a player exists, so rotating without a player changes
        // only the system UI flags.
        if (playerView != null) {
            if (getActivity() != null && getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).setTabViewVisible(!fullScreen);
            }

            date_layout.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
            date_bottom_splite.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
            viewpager.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
            tvcast_parent_layout.setBackgroundColor(fullScreen ? Color.BLACK : Color.WHITE);

            if (fullScreen) {
                // Only leader columns toggle the channel strip; on exit it comes back only when
                // there are child columns to show.
                if (isLeaderColumn && top_scroll_view.getVisibility() == View.VISIBLE) {
                    top_scroll_view.setVisibility(View.GONE);
                }

                // Height over width from the cached size, for example 2400 / 1080 ≈ 2.22; leaving
                // fullscreen restores 1.778, roughly 16:9.
                float ratio = (float) screenHeight / screenWidth;
                ratio_framelayout.setRatioCusCode(ratio);
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // The enclosing news pager is kept from sliding while fullscreen and is allowed to
                // slide again on exit.
                if (activity instanceof HomeActivity && ((HomeActivity) activity).getCurrentNewsViewPagerFragment() != null) {
                    ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setSlideEnabled(false);
                }
            } else {
                if (isLeaderColumn && top_scroll_view.getVisibility() == View.GONE && childColumns != null && childColumns.size() > 0) {
                    top_scroll_view.setVisibility(View.VISIBLE);
                }

                ratio_framelayout.setRatioCusCode(1.778f);
                ScreenUtils.resetSystemUi(activity.getWindow().getDecorView());
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                playerView.V(AliyunScreenMode.Small, false);

                if (activity instanceof HomeActivity && ((HomeActivity) activity).getCurrentNewsViewPagerFragment() != null) {
                    ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setSlideEnabled(true);
                }
            }
            playerView.b1();
        }
    }

    private void setupChannelTabs() {
        // Three paths. A leader column with a known child list, before any switch, builds tabs and
        // then loads programmes. Any other leader case loads children when the column has
        // sub-columns, otherwise programmes. A non-leader column hides the strip and loads
        // programmes.
        if (isLeaderColumn) {
            if (!channelSelected && childColumns != null) {
                if (childColumns.size() > 0) {
                    channel_group_layout.removeAllViews();

                    for (int i = 0; i < childColumns.size(); i++) {
                        // Children without a live address get no tab, but each tab id is still the
                        // list index i, so ids can skip numbers.
                        if (!StringUtils.isEmpty(childColumns.get(i).getLiveAddress())) {
                            addChannelTab(
                                    i,
                                    childColumns.get(i).getColumnName(),
                                    childColumns.get(i).getColumnID()
                            );
                        }
                    }

                    top_scroll_view.setVisibility(View.VISIBLE);
                    // Widths are only known after layout, so centring waits for one global layout
                    // pass.
                    if (needsScroll && selectedChannelIndex > 0) {
                        needsScroll = false;
                        channel_group_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                channel_group_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this); // 避免多次调用

                                int screenWidth = application.screenWidth;
                                // Works because each tab id equals its index in childColumns.
                                final View child = channel_group_layout.findViewById(selectedChannelIndex);
                                if (!StringUtils.isEmpty(childColumns.get(selectedChannelIndex).getLiveAddress()) && child != null) {
                                    int width = child.getWidth();
                                    // Centres the tab on screen: with a 1080 px screen, tab left
                                    // 900 and width 160, scrollX = 900 - (540 - 80) = 440.
                                    int scrollX = child.getLeft() - (screenWidth / 2 - width / 2);
                                    top_scroll_view.smoothScrollTo(scrollX, 0);
                                }
                            }
                        });
                    }
                } else {
                    top_scroll_view.setVisibility(View.GONE);
                }

                loadProgrammes();
            } else {
                if (column.getHasSubColumn() > 0) {
                    loadChildColumns(parentId);
                } else {
                    loadProgrammes();
                }
            }
        } else {
            top_scroll_view.setVisibility(View.GONE);

            loadProgrammes();
        }
    }

    private void addChannelTab(int position, String title, final int columnID) {
        RadioButton tab = new RadioButton(context);
        tab.setId(position);
        tab.setTextSize(14);
        // RadioGroup keeps one tab checked, and this listener recolours a tab whenever its checked
        // state changes.
        tab.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    buttonView.setTextColor(themeColor);
                } else {
                    buttonView.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });
        tab.setButtonDrawable(null);
        tab.setGravity(Gravity.CENTER);
        tab.setText(title);
        int leftRightPadding = DensityUtils.dip2px(context, 10);
        int topBottomPadding = DensityUtils.dip2px(context, 2);
        tab.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);

        RadioGroup.LayoutParams lp = createTabLayoutParams();
        tab.setMinWidth(DensityUtils.dip2px(context, 65));

        tab.setLayoutParams(lp);

        // The background comes from createTabBackground, which reacts to checked, selected,
        // pressed and focused states.
        tab.setBackgroundDrawable(createTabBackground(theme.themeGray));

        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the column ID and the index must differ from the current channel, so
                // tapping the playing channel does nothing.
                if (lastSelectedTab != columnID && selectedChannelIndex != tab.getId()) {
                    int screenWidth = application.screenWidth;
                    final View child = channel_group_layout.findViewById(position);
                    if (child != null) {
                        int width = child.getWidth();
                        int scrollX = child.getLeft() - (screenWidth / 2 - width / 2);
                        top_scroll_view.smoothScrollTo(scrollX, 0);
                    }

                    lastSelectedTab = columnID;
                    // Scrolling happens first so the strip moves before selectChannel starts the
                    // switch.
                    selectChannel(tab.getId());
                }
            }
        });

        // 选中进入时指定的频道
        if (tab.getId() == selectedChannelIndex) {
            tab.setChecked(true);
        }
        channel_group_layout.addView(tab, lp);
    }

    private void selectChannel(int position) {
        // 标记已切换频道，不再显示加载框
        channelSelected = true;

        // The old player is dropped before `column` changes, so initViews builds a new one for the
        // new channel.
        releasePlayer();

        selectedChannelIndex = position;
        // position must be a valid index into childColumns, which holds because tab ids are those
        // indexes.
        ColumnClassifyResponse.ColumnBean childInfo = childColumns.get(position);

        final ColumnClassifyResponse.ColumnBean intent_Info = childInfo;
        column = intent_Info;

        // 更新详情页标题
        if (activity instanceof TvCastDetailsActivity) {
            ((TvCastDetailsActivity) activity).setTitle2(intent_Info.getColumnName());
        }

        // The post runs 200 ms later on the UI thread. It selects today's page and reruns
        // initViews, where channelSelected sends setupChannelTabs down its non-building branch.
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewpager.setCurrentItem(2);
                initViews();
            }
        }, 200);
    }

    private void releasePlayer() {
        // After t0 the view is detached and the field cleared, so the next initPlayer builds a
        // fresh player.
        if (playerView != null) {
            playerView.t0();
            player_layout.removeAllViewsInLayout();
            playerView = null;
        }
    }

    /**
     * StateListDrawable uses the first entry whose states match, so order matters. In the normal
     * theme a checked tab gets the stroked drawable before the unfocused entry is reached. In the
     * grey theme there is no checked entry, so a checked, unfocused tab falls through to the plain
     * white drawable and only its text colour marks it.
     */
    private StateListDrawable createTabBackground(int themeGray) {

        GradientDrawable normalDrawable = new GradientDrawable();
        int radius = DensityUtils.dip2px(context, 4);
        int white = Color.parseColor("#ffffff");

        normalDrawable.setColor(white);
        normalDrawable.setCornerRadius(radius);

        StateListDrawable background = new StateListDrawable();

        if(themeGray == 1) {
            GradientDrawable selectedDrawable = new GradientDrawable();
            selectedDrawable.setColor(getResources().getColor(R.color.one_key_grey));
            selectedDrawable.setCornerRadius(radius);

            background.addState(new int[] { android.R.attr.state_selected }, selectedDrawable);
            background.addState(new int[] { android.R.attr.state_pressed }, selectedDrawable);
            background.addState(new int[] { -android.R.attr.state_focused, -android.R.attr.state_pressed }, normalDrawable);
            background.addState(new int[] { android.R.attr.state_focused }, selectedDrawable);
            background.addState(new int[] { -android.R.attr.state_focused }, normalDrawable);

        } else {
            GradientDrawable selectedDrawable = new GradientDrawable();
            selectedDrawable.setColor(white);
            selectedDrawable.setCornerRadius(radius);
            selectedDrawable.setStroke(DensityUtils.dip2px(context, 1), themeColor);

            background.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);
            background.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
            background.addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
            background.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, normalDrawable);
            background.addState(new int[]{android.R.attr.state_focused}, selectedDrawable);
            background.addState(new int[]{-android.R.attr.state_focused}, normalDrawable);
        }

        return background;
    }

    private RadioGroup.LayoutParams createTabLayoutParams() {
        // Width wraps the title, height is fixed at 25dp, and a 14dp right margin spaces the tabs.
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                DensityUtils.dip2px(context, 25)
        );
        lp.rightMargin = DensityUtils.dip2px(context, 14);
        return lp;
    }

    private void initScreenSize() {
        // Measured once; later calls keep the first size even after rotation.
        if (screenWidth == 0 || screenHeight == 0) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point outSize = new Point();
            display.getSize(outSize);
            screenWidth = outSize.x;
            // The status bar height is added to the display's reported height.
            screenHeight = outSize.y + ScreenUtils.getStatusBarHeight(context);
        }
    }

    /**
     * 暂停和开启
     *
     * @param release 是否销毁
     */
    public void updatePlayback(boolean release) {
        // With a player, release=true releases it. Otherwise in HomeActivity the news pager's
        // current page (or, without one, the current root tab) chooses between b() and a(), and in
        // TvCastDetailsActivity b() is called. Without a player, release=false builds one.
        if (playerView != null) {
            if (release) {
                releasePlayer();
            } else {
                if (getActivity() instanceof HomeActivity) {
                    NewsViewPagerFragment newsViewPagerFragment = ((HomeActivity) getActivity()).getCurrentNewsViewPagerFragment();
                    if (newsViewPagerFragment != null && newsViewPagerFragment instanceof NewsViewPagerFragment) {
                        if (newsViewPagerFragment.getCurrentIndex() == currentViewpagerIndex) {
                            playerView.b();
                        } else {
                            playerView.a();
                        }
                    } else {
                        int currentIndex = ((HomeActivity) getActivity()).currentIndex;
                        if (homeTabIndex == currentIndex) {
                            playerView.b();
                        }
                    }
                } else if (getActivity() instanceof TvCastDetailsActivity) {
                    playerView.b();
                }
            }

            Logger.d("tvcast", "状态：" + (playerView != null ? playerView.getPlayerState() : "已销毁"));

            // After the branch above, a player whose getPlayerState() is -1 or 1 is released
            // anyway.
            if (playerView != null && (playerView.getPlayerState() == -1 || playerView.getPlayerState() == 1)) {
                Logger.d("tvcast", "暂停的时候，正在初始化，只能销毁");
                releasePlayer();
            }
        } else {
            if (!release) {
                initPlayer();
            }
        }
    }

    /**
     * 开始播放
     */
    public void startPlayback() {
        // Does nothing when there is no player.
        if (playerView != null && !playerView.o0()) {
            playerView.b();
        }
    }

    public void playVideo(boolean isFromReadActivity, String url, String homePoster, String liveBg, String columnName, boolean isNeedAnalysis) {
        // When called from the reading screen for a leader column, the player is rebuilt first.
        // initPlayer itself ends with playVideo(false, …) using the old todayLivingUrl, and then
        // this call carries on with the new url.
        if (isFromReadActivity) {
            if (isLeaderColumn) {
                releasePlayer();
                initPlayer();
            }
        }

        // Render and control views are hidden before the new source is set; for TV columns
        // onPrepared shows the render view again.
        if (playerView != null && playerView.getPlayerView() != null && playerView.getmControlView() != null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().s(ViewAction.HideType.Normal);
        }

        todayLivingUrl = url;

        // The cover starts from the placeholder so a previous channel's image never shows while
        // the new one loads.
        tv_top_bg.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_169));

        // TV style shows the cover and loading bar. Off Wi-Fi only the placeholder is used; on
        // Wi-Fi Glide loads liveBg when isNeedAnalysis is true, otherwise homePoster.
        if (column.getColumnStyle().equalsIgnoreCase("电视")) {
            tv_top_layout.setVisibility(View.VISIBLE);
            loading_bar.setVisibility(View.VISIBLE);

            if (!theme.isWiFi) {
                tv_top_bg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
            } else {
                String bg = isNeedAnalysis ? liveBg : homePoster;
                Glide.with(context).load(bg)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.drawable.holder_big_169)
                        .dontAnimate()
                        .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                tv_top_bg.setImageDrawable(resource);
                            }
                        });
                // In grey theme the cover view is greyed right away, while the image is still
                // loading.
                if (theme.themeGray == 1) {
                    ImageUtils.setGray(tv_top_bg);
                }
            }
        } else {
            // Non-TV columns use their own placeholder, also shown on load error, and give liveBg
            // (or "" when empty) to the player.
            if (!theme.isWiFi) {
                tv_top_bg.setImageDrawable(context.getResources().getDrawable(R.drawable.cast_center_bg));
            } else {
                String bg = isNeedAnalysis ? liveBg : homePoster;
                Glide.with(context)
                        .load(bg)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.drawable.cast_center_bg)
                        .error(R.drawable.cast_center_bg)
                        .dontAnimate()
                        .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                tv_top_bg.setImageDrawable(resource);
                            }
                        });
                if (theme.themeGray == 1) {
                    ImageUtils.setGray(tv_top_bg);
                }
            }

            if (playerView != null) {
                playerView.a1(StringUtils.isEmpty(liveBg) ? "" : liveBg);
            }
        }

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(todayLivingUrl);
        // Kept for the error listener, which reads it later.
        preferSecondCover = isNeedAnalysis;

        // 设置超时重试
        if (playerView != null) {
            // 30000 ms network timeout and one retry are written back before the source is set.
            // Without a player, the source is built but never used.
            PlayerConfig config = playerView.getPlayerConfig();
            config.mNetworkTimeout = 30000;
            config.mNetworkRetryCount = 1;
            playerView.setPlayerConfig(config);

            urlSource.setTitle(columnName);
            playerView.I0(urlSource, isNeedAnalysis);
        }
    }


    @Override
    public void showProgrammeList(ArrayList<TvcastProgrammeBean> programmes) {
        // A successful list hides any earlier error and stores the list before the day pages are
        // rebuilt from it.
        layout_error.setVisibility(View.GONE);
        TvCastDetailsFragment.this.programmes = programmes;
        setupDayPages(programmes);
    }

    @Override
    protected void onInvisibleLazy() {
        // Leaving view fully releases the player instead of keeping it.
        updatePlayback(true);
    }

    @Override
    protected void onVisibleLazy() {
    }

    protected void onFirstUserInvisible() {
        // Releases the player, then resets the header padding: 46dp when the app is zoomed,
        // otherwise 88dp, each plus getSafeCount().
        updatePlayback(true);
        if (isHomeScroll && toolbar != null && toolbarType == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
            if (ReaderApplication.getInstace().isZoom) {
                tvcast_parent_layout.setPadding(0, DensityUtils.dip2px(context, 46) + getSafeCount(), 0, 0);
            } else {
                tvcast_parent_layout.setPadding(0, DensityUtils.dip2px(context, 88) + getSafeCount(), 0, 0);
            }
        }
    }

    @Override
    public void getSunColumnsX(String result) {
        // A null, empty or unparsable result shows the no-programme message through showError,
        // which still builds empty day pages.
        if (result != null && !result.equals("")) {
            ColumnClassifyResponse response = ColumnClassifyResponse.objectFromData(result);
            if (response == null) {
                showError(context.getResources().getString(R.string.no_program_data_content));
                return;
            }
            List<ColumnClassifyResponse.ColumnsBean> columns = response.getColumns();
            // 去掉隐藏的栏目，倒序删除以免跳过相邻项
            if (columns != null && columns.size() > 0) {
                for (int i = columns.size() - 1; i >= 0; i--) {
                    // Any non-zero isHide value drops the column.
                    if (columns.get(i).getIsHide() != 0) {
                        response.getColumns().remove(i);
                    }
                }
            }
            // Child columns are rebuilt from the visible ones that have a live address, and
            // initViews reruns. If that list comes out empty, setupChannelTabs hides the strip and
            // loads the parent's programmes.
            if (response.getColumn() != null && response.getColumns() != null && response.getColumns().size() > 0) {
                childColumns = new ArrayList<>();
                List<ColumnClassifyResponse.ColumnsBean> subColumns = response.getColumns();
                for (int i = 0; i < subColumns.size(); i++) {
                    if (!StringUtils.isEmpty(subColumns.get(i).getLiveAddress())) {
                        ColumnClassifyResponse.ColumnBean bean = ColumnClassifyResponse.columnsBean2TvColumnBean(subColumns.get(i));
                        childColumns.add(bean);
                    }
                }
                releasePlayer();
                initViews();
            } else {
                // Without a parent column or visible children, the current column's own programmes
                // are loaded.
                loadProgrammes();
            }
        } else {
            showError(context.getResources().getString(R.string.no_program_data_content));
        }
    }

    @Override
    public void showSvaList(List<TvcastProgrammeBean.SvaListBean> svaList) {

    }

    /**
     * dayIndexes is reset to -1 for every day.
     */
    @Override
    public void showError(String msg) {
        // Only the message text is set; layout_error's visibility is not changed here. The empty
        // page build still lets the day buttons switch pages, each page with index -1.
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        view_error_tv.setText(msg);
        // 没有节目数据时也创建日期页面
        setupDayPages(null);
    }

    @Override
    public void showNetError() {
        // Stops both indicators without touching the error layout or pages.
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // The indicators only appear before any channel switch or sub-column load.
        if (!channelSelected && !programmeLoaded) {
            loading_layout.setVisibility(View.VISIBLE);
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // Keeps the day buttons in step with the pager; a position outside 0..2 leaves all three
        // plain.
        resetDayTabs();

        if (position == 0) {
            btn_yesterday2.setBackgroundDrawable(selectedTabBackground);
            btn_yesterday2.setTextColor(themeColor);
        } else if (position == 1) {
            btn_yesterday.setBackgroundDrawable(selectedTabBackground);
            btn_yesterday.setTextColor(themeColor);
        } else if (position == 2) {
            btn_today.setBackgroundDrawable(selectedTabBackground);
            btn_today.setTextColor(themeColor);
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

        // Same decision as updatePlayback, but read from the parent fragment chain.
        // TvCastParentFragment inside a news pager checks the root tab and then the page;
        // TvCastParentFragment alone or a direct news pager checks the matching indexes; any other
        // parent checks only the root tab. A missing player is rebuilt.
        if (playerView != null) {
            if (getActivity() instanceof HomeActivity) {
                NewsViewPagerFragment newsViewPagerFragment = null;
                if (getParentFragment() instanceof TvCastParentFragment) {
                    if (getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment) {
                        newsViewPagerFragment = (NewsViewPagerFragment) getParentFragment().getParentFragment();
                        if (homeTabIndex == ((HomeActivity) getActivity()).currentIndex) {
                            if (newsViewPagerFragment.getCurrentIndex() == currentViewpagerIndex) {
                                playerView.b();
                            } else {
                                playerView.a();
                            }
                        }
                    } else {
                        // Here b() is called only while the player's render view is not visible.
                        if (homeTabIndex == ((HomeActivity) getActivity()).currentIndex && playerView.getPlayerView().getVisibility() != View.VISIBLE) {
                            playerView.b();
                        }
                    }
                } else if (getParentFragment() instanceof NewsViewPagerFragment) {
                    newsViewPagerFragment = (NewsViewPagerFragment) getParentFragment();
                    if (homeTabIndex == ((HomeActivity) getActivity()).currentIndex) {
                        if (newsViewPagerFragment.getCurrentIndex() == currentViewpagerIndex) {
                            playerView.b();
                        } else {
                            playerView.a();
                        }
                    }
                } else {
                    int currentIndex = ((HomeActivity) getActivity()).currentIndex;
                    if (homeTabIndex == currentIndex) {
                        playerView.b();
                    }
                }
            } else if (getActivity() instanceof TvCastDetailsActivity) {
                playerView.b();
            }
        } else {
            initPlayer();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape enters fullscreen and any other orientation leaves it.
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the single register in initVolumeControl.
        if (volumeController != null) {
            volumeController.unregister();
        }

        if (programmePresenter != null) {
            // Only the most recent presenter is reachable here, since loadProgrammes replaces the
            // field each time.
            programmePresenter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        if (playerView != null) {
            // t0 runs before super so the player is handled while its views still exist.
            playerView.t0();
        }

        super.onDestroyView();
    }

    public void notifyItemSelected(int position) {
        // Passes the chosen position to every page's adapter, flagged true only for the page now
        // shown. Pages whose adapter is not built yet are skipped, and `fragments` must already be
        // set by setupDayPages.
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) != null && fragments.get(i) instanceof TvcastSavListFragment) {
                ProgrammeListAdapter programmeAdapter = ((TvcastSavListFragment) fragments.get(i)).getAdapter();
                if (programmeAdapter != null) {
                    programmeAdapter.updateSelectedPosition(
                            position,
                            i == viewpager.getCurrentItem()
                    );
                }
            }
        }
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    public void initPlayer() {
        // The player is built and added to player_layout only when missing; the configuration and
        // listeners below are applied on every call.
        if (playerView == null) {
            playerView = new AliyunVodPlayerView(context, activity, themeColor, (theme.themeGray == 1), "");
            player_layout.removeAllViews();
            player_layout.addView(playerView);

            playerView.setKeepScreenOn(true);
            // The player's cache goes into a "video_save_cache" folder under the app cache path.
            String cachePath = DeviceUtils.getCachePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
            playerView.J0(true, cachePath, 3600, 300);
            playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        }
        playerView.X(isNonTvColumn);     // 频道地址不是电视直播类型
        playerView.setAutoPlay(true);

        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.d("tvcast", "===onPrepared==");
                // Only TV columns bring the render view back here, after playVideo hid it.
                if (playerView.getPlayerView() != null && playerView.getPlayerView().getVisibility() != View.VISIBLE && !isNonTvColumn) {
                    playerView.getPlayerView().setVisibility(View.VISIBLE);
                }

                // isHidden stays false unless a parent chain below proves this page is off screen.
                // For example, with currentViewpagerIndex 3 and the news pager showing page 1 it
                // becomes true, and the player is released instead of started.
                boolean isHidden = false;

                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    if (((NewsViewPagerFragment) getParentFragment()).getCurrentIndex() == currentViewpagerIndex) {
                        isHidden = false;
                    } else {
                        isHidden = true;
                    }
                }

                if (getParentFragment() != null && getParentFragment() instanceof TvCastParentFragment) {
                    if (getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment) {
                        // Assumes the host is HomeActivity whenever this fragment sits under a
                        // news pager, because the cast is not checked.
                        if (homeTabIndex == ((HomeActivity) getActivity()).currentIndex) {
                            if (((NewsViewPagerFragment) getParentFragment().getParentFragment()).getCurrentIndex() == currentViewpagerIndex) {
                                isHidden = false;
                            } else {
                                isHidden = true;
                            }
                        } else {
                            isHidden = true;
                        }
                    } else {
                        if (getActivity() instanceof HomeActivity) {
                            int currentIndex = ((HomeActivity) getActivity()).currentIndex;
                            if (homeTabIndex == currentIndex) {
                                isHidden = false;
                            } else {
                                isHidden = true;
                            }
                        }
                    }
                }

                // getUserVisibleHint must also be true, so a prepared stream on a page that is not
                // shown gets released.
                if (getUserVisibleHint() && !isHidden) {
                    Logger.d("tvcast", "===onPrepared==开始播放，但是页面可见 当前电视在viewpagerfragment的index：" + currentViewpagerIndex + ";当前电视在根栏目的index:" + homeTabIndex);
                    startPlayback();
                } else {
                    updatePlayback(true);
                    Logger.d("tvcast", "===onPrepared==开始播放，但是页面不可见 当前电视在viewpagerfragment的index：" + currentViewpagerIndex + ";当前电视在根栏目的index:" + homeTabIndex);
                }
            }
        });

        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // Null checks matter because the callback can come after the view is torn down.
                if (tv_top_layout != null) {
                    tv_top_layout.setVisibility(View.GONE);
                }

                if (loading_bar != null) {
                    loading_bar.setVisibility(View.GONE);
                }

                // Same visibility test as onPrepared; a first frame on a hidden page also releases
                // the player.
                boolean isHidden = false;

                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    if (((NewsViewPagerFragment) getParentFragment()).getCurrentIndex() == currentViewpagerIndex) {
                        isHidden = false;
                    } else {
                        isHidden = true;
                    }
                }

                if (getParentFragment() != null && getParentFragment() instanceof TvCastParentFragment) {
                    if (getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment) {
                        if (homeTabIndex == ((HomeActivity) getActivity()).currentIndex) {
                            if (((NewsViewPagerFragment) getParentFragment().getParentFragment()).getCurrentIndex() == currentViewpagerIndex) {
                                isHidden = false;
                            } else {
                                isHidden = true;
                            }
                        } else {
                            isHidden = true;
                        }
                    } else {
                        if (getActivity() instanceof HomeActivity) {
                            int currentIndex = ((HomeActivity) getActivity()).currentIndex;
                            if (homeTabIndex == currentIndex) {
                                isHidden = false;
                            } else {
                                isHidden = true;
                            }
                        }
                    }
                }

                if (getUserVisibleHint() && !isHidden) {
                    Logger.d("tvcast", "===onFirstFrameStart==开始播放，页面可见" + currentViewpagerIndex);
                } else {
                    updatePlayback(true);
                    Logger.d("tvcast", "===onFirstFrameStart==开始播放，但是页面不可见" + currentViewpagerIndex);
                }
            }
        });

        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                playerView.c1();
            }
        });

        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                if (tv_top_layout != null) {
                    tv_top_layout.setVisibility(View.VISIBLE);
                    loading_bar.setVisibility(View.GONE);

                    // The cover is shown and then hidden again when the last playVideo had
                    // isNeedAnalysis true, as it does after initPlayer's own call.
                    if (preferSecondCover) {
                        tv_top_layout.setVisibility(View.GONE);
                    }
                }

                Logger.d("tvcast", (tv_top_layout != null ? String.valueOf(tv_top_layout.getVisibility()) : "") + "===" + errorInfo.getMsg() + "----code:" + errorInfo.getCode());
            }
        });

        playerView.setOnScreenBrightness(new AliyunVodPlayerView.y() {
            @Override
            public void a(int brightness) {
                // Brightness goes both to the window, where 0 is ignored, and to the player.
                setScreenBrightness(brightness);
                if (playerView != null) {
                    playerView.setScreenBrightness(brightness);
                }
            }
        });

        playerView.setOnVolumeListener(new AliyunVodPlayerView.z() {
            @Override
            public void a(float currentVolume) {
                // Volume is scaled down by 100, for example 50 becomes 0.5.
                playerView.setCurrentVolume(currentVolume / 100f);
            }
        });


        // 网络提示显示或隐藏时隐藏封面和进度条
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.d0() {
            @Override
            public void a() {
                if (tv_top_layout != null) {
                    tv_top_layout.setVisibility(View.GONE);
                    loading_bar.setVisibility(View.GONE);
                }
            }
        });

        // Each initPlayer call starts the current column's stream with isNeedAnalysis true, so the
        // live background is used as the cover.
        playVideo(false, todayLivingUrl, column.getHomePoster(), column.getLiveBackground(), column.getColumnName(), true);
    }
}
