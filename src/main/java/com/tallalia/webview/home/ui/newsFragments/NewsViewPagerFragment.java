package com.tallalia.webview.home.ui.newsFragments;

import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import butterknife.BindView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.adv.bean.ColumenAdvBean;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.callbacks.ColumnTreeView;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.crypto.SunColumnPresenter;
import com.tallalia.webview.common.AppData;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.adapter.CustomAboveColumnAdapter;
import com.tallalia.webview.home.ui.adapter.LocationAdapter;
import com.tallalia.webview.home.ui.adapter.NewsAdapter;
import com.tallalia.webview.home.ui.adapter.NewsPagerAdapter;
import com.tallalia.webview.newsdetail.service.AudioService;
import com.tallalia.webview.newsdetail.view.AudioView;
import com.tallalia.webview.subscribe.adapter.SubAdapter;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.welcome.presenter.BasePresenter;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.CustomDialog;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.ViewPagerSlide;
import java.util.ArrayList;
import java.util.HashMap;
import android.os.Bundle;
import com.dm.mdstream.utils.StreamPageUtils;
import com.tallalia.webview.activites.ActivitesViewPagerFragment;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailFragment;
import com.tallalia.webview.audio.ui.AudioListFragment;
import com.tallalia.webview.baoliao.ui.BaoliaoListFragment;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bookcase.ui.HomeServiceBookCaseFragment;
import com.tallalia.webview.home.ui.BlankFragment;
import com.tallalia.webview.home.ui.HomeBaoliaoFragment;
import com.tallalia.webview.home.ui.HomeScoreMallFragment;
import com.tallalia.webview.home.ui.UserCenterFragment;
import com.tallalia.webview.home.ui.political.HomePoliticalTabFragment;
import com.tallalia.webview.home.ui.service.HomeServiceFragment;
import com.tallalia.webview.home.ui.service.HomeServiceFragment2;
import com.tallalia.webview.political.ui.AskPoliticalListFragment;
import com.tallalia.webview.political.ui.AskPoliticalParentFragment;
import com.tallalia.webview.political.ui.FlutterPoliticalFragment;
import com.tallalia.webview.smallVideo.fragment.SmallVideoFragment;
import com.tallalia.webview.subscribe.ui.SubscribeFragment;
import com.tallalia.webview.topicPlus.fragment.TopicDiscussDetailFragment;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnListFragment;
import com.tallalia.webview.tvcast.ui.TvCastParentFragment;
import com.tallalia.webview.tvcast.ui.TvCastFragment;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.getuigs.StatisticsReporter;
import org.json.JSONObject;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.animation.AnimationUtils;
import com.bumptech.glide.Glide;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.adv.bean.NoOneFloatingAdvBean;
import com.tallalia.webview.base.ButterKnifeFragment;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import java.util.List;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.tallalia.webview.adv.bean.FloatingAdvBean;
import com.tallalia.webview.columnAdv.presenter.AdvertManagerHolder;
import com.tallalia.webview.columnAdv.presenter.PushAdvHandler;
import com.tallalia.webview.core.network.ColumnAdvRequest;
import com.tallalia.webview.digital.ResultCallback;
import com.tallalia.webview.base.ButterKnifeFragment;
import com.tallalia.webview.util.ScreenUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.widget.RelativeLayout;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.tallalia.webview.baoliao.ui.BaoLiaoActivity;
import com.tallalia.webview.baoliao.ui.BaoliaoListActivity;
import com.tallalia.webview.common.reminder.ReminderManager3;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.epaper.ui.EpapaerActivity;
import com.tallalia.webview.home.ui.ActivityViewCaseActivity;
import com.tallalia.webview.home.ui.HomePoliticalActivity;
import com.tallalia.webview.home.ui.HomeServiceActivity;
import com.tallalia.webview.home.ui.HomeServiceBookCaseActivity;
import com.tallalia.webview.home.ui.NewsAgentActivity;
import com.tallalia.webview.home.ui.NewsListActivity;
import com.tallalia.webview.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.political.ui.MyPoliticalListActivity;
import com.tallalia.webview.smallVideo.SmallVideoActivity;
import com.tallalia.webview.subscribe.ui.SubListActivityK;
import com.tallalia.webview.topicPlus.ui.TopicDetailActivity;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnListActivity;
import com.tallalia.webview.videoPlayer.ui.VideoListFragmentActivity;
import com.tallalia.webview.welcome.beans.ColumnsResponse;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import com.tallalia.webview.crypto.ColumnsPresenter;
import com.tallalia.webview.home.ui.adapter.CustomUnderColumnAdapter;
import com.tallalia.webview.view.DragGridView;
import java.util.Collections;
import java.util.Iterator;
import com.tallalia.webview.util.CityUtils;
import android.app.Service;
import android.content.ComponentName;
import android.os.Handler;
import android.os.IBinder;
import butterknife.OnClick;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.newsdetail.model.AudioItem;
import com.tallalia.webview.tvcast.ui.TvCastDetailsFragment;
import android.app.Activity;
import com.igexin.sdk.PushManager;
import com.tallalia.webview.activites.ui.ActivitesDetailsActivity;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailActivity;
import com.tallalia.webview.audio.ui.AudioContentActivity;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.baoliao.ui.LinkBaoliaoDetailActivity;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.epaper.ui.EpaperNewsDetailService;
import com.tallalia.webview.home.ui.HomeInviteCodeWebViewActivity;
import com.tallalia.webview.newsdetail.ImageViewActivity;
import com.tallalia.webview.newsdetail.LivingListItemDetailActivity;
import com.tallalia.webview.newsdetail.LivingPicListItemDetailActivity;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.newsdetail.NewsSpecialActivity;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.political.ui.LinkPoliticalDetailActivity;
import com.tallalia.webview.smallVideo.SmallVideoListPlayerActivity;
import com.tallalia.webview.subscribe.ui.NewSubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubDetailActivityK;
import com.tallalia.webview.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.tallalia.webview.videoPlayer.ui.VideoDetailsActivity;
import java.util.Random;
import android.widget.BaseAdapter;
import butterknife.OnTouch;
import com.google.gson.Gson;
import com.tallalia.webview.bean.RecSubColumn;

public class NewsViewPagerFragment extends AccountFragment implements ColumnTreeView, ViewPager.OnPageChangeListener, CustomAboveColumnAdapter.ColumnChangeListener, SunColumnsView, AudioView {

    /**
     * Static, so it is shared by every instance of this fragment. While it is false, the next
     * news-style or "本地" page built takes the search-bar decision for its index and reports a
     * column click to both analytics reporters, then sets it true. getSunColumnsX clears it before
     * rebuilding, so the rebuilt local page reports again.
     */
    private static boolean localTabTracked = false;
    public static boolean autoRefreshEnabled = false;

    /**
     * Created in onCreate and passed to bindService; onDestroy unbinds it whenever it is non-null.
     */
    private ServiceConnection audioConnection;

    private ColumnsPresenter columnPresenter;

    /**
     * Set only in onServiceConnected and cleared in onDestroy, so it is null before the service
     * connects and after destruction; every audio click and both playlist paths check it before
     * use.
     */
    private AudioService.LocalBinder audioBinder;

    private Intent audioIntent;

    /**
     * Mini player bar: showAudio makes it visible and stopandKillAudio hides it.
     */
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    /**
     * Reassigned from voiceImage's drawable on each setPlayerPause call, which casts that drawable
     * to AnimationDrawable, so voiceImage must carry an animation drawable in its layout.
     */
    AnimationDrawable loadingAnimation;
    boolean hasAudioList;

    @BindView(R.id.icon_iv_voice)
    ImageView voiceImage;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView tvTitle;
    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    /**
     * Placeholder drawable chosen by showFloatingAdv to match the ad's aspect ratio; it is stored
     * here alongside the width.
     */
    Drawable backgroundDrawable;

    /**
     * Borrowed from the current NewsColumnListFragment by initAudioList. Both refreshList handlers
     * redraw it first and fall back to subAdapter only when it is null.
     */
    public NewsAdapter newsAdapter;
    boolean hasLocalColumn;
    public SubAdapter subAdapter;
    /**
     * Read from the "isHomeLocation" argument, and also set true by onHiddenChanged when the
     * host's current bottom index equals its location column. It decides whether the location
     * button shows and whether onPageSelected re-shows it.
     */
    public boolean isAtHomeLocation;
    /**
     * Raw "isShowIcon" argument. It is forwarded unchanged to several child pages and parsed in
     * setupViewPager as the tab strip's fixed index when numeric, else 0.
     */
    private String initialIndex;

    /**
     * The last type-11 entry seen by showFloatingAdv, or null while no floating ad is loaded. Each
     * page built gets "isFloatAdv" as advBean == null at build time, and the floating image is
     * only re-shown on page changes when this is non-null.
     */
    ColumenAdvBean.ListBean advBean;
    /**
     * Read from a string resource in initViews ("1" means true) and passed to
     * HomeActivity.setIsShowNiceTab when pages are built.
     */
    boolean showNiceTab;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    /**
     * Bottom-tab index from the "currentIndex" argument or the scroll-aware constructor;
     * setupColumnViews overwrites it with currentPosition. Child pages get the scroll-aware
     * constructors only when it is 0, and it also keys the tab strip lookup in HomeActivity.
     */
    int columnIndex;
    View headerSecondView;
    View headerThirdView;
    /**
     * Floating ad width in pixels, set by showFloatingAdv; FloatingAdv slides the image by half of
     * it plus 10dp.
     */
    int floatingOffset = 0;
    /**
     * Index of the selected page in columns and fragmentList. setupViewPager clamps it to the page
     * count before selecting, and the edit grid re-derives it after a drag.
     */
    public int currentPosition = 0;

    @BindView(R.id.btn_check_home_location)
    Button btn_check_home_location;
    private NewsPagerAdapter pagerAdapter;
    private String defaultTitle = "";

    private String extras = "";
    private int lastPosition = 0;
    FrameLayout frameContainer;
    /**
     * Column of the page last selected, set in onPageSelected.
     */
    NewColumn currentColumn;
    /**
     * Last "新闻"-family or "本地" column seen by buildColumnFragments; openArticleByType takes its id
     * as the column for detail pages. A local variable with the same name in the "问政" branch does
     * not touch it.
     */
    private NewColumn column;
    /**
     * Tab titles, unselected icon URLs and selected icon URLs. fillColumnLists refills all three
     * in column order, so entry i of each matches columns[i] and page i.
     */
    private ArrayList<String> columnNames = new ArrayList<>();
    private ArrayList<String> uncheckedImgUrls = new ArrayList<>();
    private ArrayList<String> checkedImgUrls = new ArrayList<>();
    /**
     * Visible sub columns, one page each, in tab order. onColumnTreeLoaded replaces the list, and
     * the edit grid reorders it in place and appends to it.
     */
    private ArrayList<NewColumn> columns = new ArrayList<>();
    /**
     * Sub columns not on the tab strip, shown in the lower edit grid; tapping one there moves it
     * into columns.
     */
    private ArrayList<NewColumn> subColumnList = new ArrayList<>();
    /**
     * Pages built from columns, in the same order and of the same length; it is always rebuilt
     * wholesale rather than edited.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Set by the edit grids when the column list changes and by onColumnsChanged.
     * onDismissClickItem rebuilds the pages only when it is set, then clears it.
     */
    public boolean clickItemPending = false;

    /**
     * Once true, buildColumnFragments stops moving currentPosition to a default-switch column, so
     * later rebuilds keep the position the user has.
     */
    private boolean defaultSwitchApplied = false;

    private BasePresenter presenter = null;
    ClientInfoPresenter clientInfoPresenter;
    boolean hasMatchedNewsColumn = false;

    LinearLayout headerLayout;
    Toolbar toolbar;
    boolean hasNewsColumnSelected = false;
    /**
     * Set false when a visible "本地" column is found; together with hasLocalColumn it makes
     * onColumnTreeLoaded leave page building to the local-column lookup.
     */
    boolean columnsParsed = false;
    private boolean isPlaying = true;
    int tabOffset = 0;
    /**
     * Second-level local column chosen by applyLocalColumn from the cached "localBean" response.
     * It is passed to the "本地" page, and its id is saved as "selectTabID" whenever that page is
     * built.
     */
    private Column childColumn = new Column();
    /**
     * The application context cast to ThemeData. Its themeGray (1 gray, 0 custom color) and
     * themeColor drive every recoloring in this fragment.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Set when an "活动", "电视" or "广播" page is built; onHiddenChanged checks for a TV page and posts
     * the media event only after that.
     */
    private boolean hasLoaded = false;
    /**
     * True until the first setupViewPager call, which shows tab 0 through updateTabSelection
     * instead of setCurrentTab.
     */
    private boolean firstTabSelect = true;
    /**
     * True while a "政情" page is selected; the pager then checks scroll distance, and
     * isScrollDistanceChecked reports it.
     */
    private boolean isPoliticsColumn = false;

    // 音频要播报内容数据列表
    public ArrayList<HashMap<String, String>> audioList = new ArrayList<>();

    /**
     * Last visibility applied by setCheckLocationVisible, starting true; requests for the same
     * state return early.
     */
    private boolean isLocationButtonShown = true;
    /**
     * Map key that openArticleByType checks on type "4" items: a non-empty value other than "null"
     * sends the item to the ask detail instead of the link page.
     */
    private String timeKey = "提问开始时间";

    /**
     * This view, contentView, toolbar, headerLayout and the header views come only from the
     * scroll-aware constructor and are handed to child pages that scroll with the header; the
     * no-argument constructor leaves them null.
     */
    LinearLayout bottomLayout;

    View contentView;

    /**
     * Leaves every header view, frameContainer and bottomLayout null; the column data still
     * arrives through handleArguments.
     */
    public NewsViewPagerFragment() {}

    /**
     * Shows a dialog that lists the location columns HomeActivity provides in a three-wide grid;
     * picking a different one hands it to HomeActivity.updateHomeLocationData. The dialog is shown
     * before the host check, so under any other host it opens with its inflated layout untouched.
     */
    private void showHomeLocationDialog() {
        // Drops a second tap inside ClickGuard's interval, so two dialogs cannot stack.
        if (ClickGuard.isFastClick()) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.view_home_location_layout, null);

        final CustomDialog dialog = new CustomDialog(context, 0, 0, view, R.style.DialogTheme);
        dialog.setCancelable(true);
        dialog.show();
        TypefaceTextView tvTitle = (TypefaceTextView) view.findViewById(R.id.dialog_title_name);
        GridView LocationGridView = (GridView) view.findViewById(R.id.LocationGridView);
        if (activity instanceof HomeActivity) {
            // 获取精选的栏目
            final ArrayList<ColumnClassifyResponse.ColumnsBean> homeColumns = ((HomeActivity) activity).getHomeLocationColumns();
            // 获取当前是精选位置的栏目ID
            int homeColumnID = AppData.getInstance().columns.get(((HomeActivity) activity).currentIndex).columnID;

            // The id of the column at HomeActivity's current bottom index is handed to the adapter
            // and compared on tap, so choosing the column already in place only closes the dialog.
            LocationAdapter adapter = new LocationAdapter(context, homeColumns, homeColumnID);
            LocationGridView.setAdapter(adapter);
            int lineSpacing = DensityUtils.dip2px(context, 1F);
            LocationGridView.setScrollBarSize(lineSpacing);

            ViewGroup.LayoutParams layoutParams = LocationGridView.getLayoutParams();
            // Grid height follows the row count at three columns per row and 50dp per row. size is
            // at least 1 and rows = ceil(size / 3): 7 columns give 2.33, rounded up to 3 rows, so
            // 150dp. Above 12 columns the height is fixed at 200dp and the grid scrolls within it.
            int size = homeColumns.size() == 0 ? 1 : homeColumns.size();
            float rowCount = (float) (size / 3.0);
            double ceil = Math.ceil(rowCount);
            int i = new Double(ceil).intValue();

            int high = rowCount <= 0 ? 1 : i;//最小只有1行的高度

            layoutParams.height = DensityUtils.dip2px(context, size <= 12 ? high * 50 : 200F);
            LocationGridView.setLayoutParams(layoutParams);

            LocationGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Same fast-click guard as the button, so a double tap cannot send two
                    // updates.
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // Converts the picked entry to a NewColumn and updates only when its id
                    // differs from the current one; the dialog closes either way.
                    if (homeColumns.get(position).getColumnID() != homeColumnID) {
                        ColumnClassifyResponse.ColumnsBean columnsBean = homeColumns.get(position);
                        ((HomeActivity) activity).updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean));
                    }
                    dialog.dismiss();
                }
            });

            ImageView closeImg = (ImageView) view.findViewById(R.id.btn_close);

            String from = getResources().getString(R.string.HomeLocationButtonName);
            // The title reads "点击" followed by the location button's resource name.
            tvTitle.setText("点击" + from);
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }

    }


    public int attId = 0;

    /**
     * Turns columns into pages, one per column in the same order, so page i always belongs to
     * columns[i]; an unknown columnStyle falls through to NewsColumnListFragment. Styles are
     * compared ignoring case. Each branch uses the scroll-aware constructor, which hands over this
     * fragment's toolbar and header views, only when R.bool.isScroll is true, columnIndex is 0 and
     * isShowToolsBarHeader is "1"; otherwise the no-argument one. As side effects it may move
     * currentPosition, set hasLoaded and column, rewrite a topic link column's keyword and flip
     * localTabTracked.
     */
    private ArrayList<Fragment> buildColumnFragments(ArrayList<NewColumn> columns) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Detached or context-less calls return an empty list rather than touching resources, as
        // do null or empty input.
        if (isDetached() || context == null) return fragments;
        if (columns == null || columns.size() <= 0) return fragments;
        for (int i = 0; i < columns.size(); i++) {
            NewColumn newColumn = columns.get(i);
            // the first column switched to by default is remembered per parent column
            String defaultSwitchColumnId = dataCache.getAsString("cache_first_defaultswitch_column_id_" + attId);
            // Default page rule: with an id cached, the column with that id becomes
            // currentPosition; with none, the first column whose defaultSwitchPostion is 1 becomes
            // it and its id is cached, so later builds keep that page even if the flags change.
            // Example: columns with ids 5, 9 and 12 and a cached "9" give currentPosition 1.
            if (!defaultSwitchApplied) {
                if (!StringUtils.isBlank(defaultSwitchColumnId)) {
                    Integer columnId = Integer.valueOf(defaultSwitchColumnId);
                    if (newColumn.columnID == columnId) {
                        currentPosition = i;
                        defaultSwitchApplied = true;
                    }
                } else if (newColumn.defaultSwitchPostion == 1) {
                    dataCache.put("cache_first_defaultswitch_column_id_" + attId, newColumn.columnID + "");
                    currentPosition = i;
                    defaultSwitchApplied = true;
                }
            }
            Fragment f;
            if ("活动".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new ActivitesViewPagerFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new ActivitesViewPagerFragment();
                }
                Bundle b = new Bundle();
                // True when no floating ad had been loaded when this page was built.
                b.putBoolean("isFloatAdv", advBean == null);
                b.putBoolean("isHomeScroll", true);
                b.putInt("thisAttID", newColumn.columnID);
                b.putSerializable("column", newColumn);
                b.putString("theParentColumnName", newColumn.columnName);
                b.putString("activites_ismine", "0");
                b.putString("isShowIcon", initialIndex);
                // The bottom index is added only when the host is HomeActivity.
                if (getActivity() instanceof HomeActivity) {
                    b.putInt("currentIndex", ((HomeActivity) getActivity()).currentIndex);
                }
                b.putInt("currentViewpagerIndex", i);
                b.putBoolean("isNewsViewPager", true);
                f.setArguments(b);
                // Lets onHiddenChanged start checking whether the current page is a TV fragment.
                hasLoaded = true;
            } else if ("音频".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new AudioListFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new AudioListFragment();
                }
                Bundle b = new Bundle();
                b.putBoolean("isFloatAdv", advBean == null);
                b.putBoolean("isHomeScroll", true);
                b.putString("columnID", newColumn.columnID + "");
                b.putString("paentcolumnID", attId + "");
                f.setArguments(b);
            } else if ("电视".equalsIgnoreCase(newColumn.columnStyle) || "广播".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new TvCastParentFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new TvCastParentFragment();
                }
                Bundle b = new Bundle();
                b.putBoolean("isHomeScroll", true);
                b.putInt("thisAttID", newColumn.columnID);
                b.putString("theParentColumnName", newColumn.columnName);
                b.putString("isShowIcon", initialIndex);
                if (getActivity() instanceof HomeActivity) {
                    b.putInt("currentIndex", ((HomeActivity) getActivity()).currentIndex);
                }
                b.putInt("currentViewpagerIndex", i);
                b.putBoolean("isNewsViewPager", true);
                f.setArguments(b);
                hasLoaded = true;
            } else if ("新闻".equalsIgnoreCase(newColumn.columnStyle) || "新闻icon".equalsIgnoreCase(newColumn.columnStyle) || "推荐".equalsIgnoreCase(newColumn.columnStyle)) {
                Bundle b = new Bundle();
                String keyword = newColumn.keyword;
                boolean isWenZheng = false;
                try {

                    JSONObject jsonObject = new JSONObject(keyword);
                    if (jsonObject.has("wenzheng") && jsonObject.getInt("wenzheng") == 1) {
                        isWenZheng = true;
                    }
                } catch (Exception e) {
                    isWenZheng = false;
                }
                if (isWenZheng) {
                    if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        f = new AskPoliticalParentFragment(toolbar, bottomLayout, contentView, headerLayout,
                                headerSecondView,
                                columnIndex,
                                headerThirdView);
                    } else {
                        f = new AskPoliticalParentFragment();
                    }
                    b.putBoolean("isHomeScroll", true);
                    b.putInt("thisAttID", newColumn.columnID);
                    b.putString("columnName", newColumn.columnName);
                    b.putString("isShowIcon", initialIndex);
                    b.putInt("currentIndex", columnIndex);
                    b.putBoolean("isMyPolitical", false);
                    b.putBoolean("parentColumnIsNews", true);
                    b.putSerializable("column", newColumn);
                    f.setArguments(b);
                } else {
                    if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        // The news list is the only scroll-aware page that also receives
                        // frameContainer.
                        f = new NewsColumnListFragment(toolbar, bottomLayout, contentView, headerLayout,
                                headerSecondView,
                                columnIndex,
                                headerThirdView,
                                frameContainer
                        );
                    } else {
                        f = new NewsColumnListFragment();
                    }
                    // Only the first news-style or "本地" page built while localTabTracked is false
                    // may get the search bar, and only when isShowPullSearchBar is "1" and it sits
                    // at index 0; that page also reports the column click once. Every later page
                    // gets "searchbar" false.
                    if (!localTabTracked) {
                        localTabTracked = true;
                        final boolean isShowPullSearchBar = "1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isShowPullSearchBar));
                        if (isShowPullSearchBar && i == 0) {
                            b.putBoolean("searchbar", true);
                        } else {
                            b.putBoolean("searchbar", false);
                        }
                        AnalyticsReporter.getInstance().reportDmColumnClick(newColumn.fullColumn);
                        StatisticsReporter.getInstance(application).trackChannelSwitch(newColumn);
                    } else {
                        b.putBoolean("searchbar", false);
                    }
                    b.putString("paentcolumnID", attId + "");
                    b.putBoolean("isFloatAdv", advBean == null);
                    b.putBoolean("isHomeScroll", true);
                    b.putInt("fragmentIndex", i);
                    b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                }
                // Runs for both sub-branches, so the political page receives the same bundle a
                // second time.
                f.setArguments(b);
                // Remembered so openArticleByType can pass this column's id to detail pages.
                column = newColumn;
            } else if ("读报".equalsIgnoreCase(newColumn.columnStyle)) {
                // epaper_style 1 picks EpaperFragment2, which also gets "ColumnLvPosition": "2"
                // when the relevant bottom index is 0, otherwise "1". Any other style value uses
                // EpaperFragment without that key.
                if (getResources().getInteger(R.integer.epaper_style) == 1) {
                    if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        f = new com.tallalia.webview.digital.epaper.ui.EpaperFragment2(toolbar, bottomLayout, contentView, headerLayout,
                                headerSecondView,
                                columnIndex,
                                headerThirdView);
                    } else {
                        f = new com.tallalia.webview.digital.epaper.ui.EpaperFragment2();
                    }

                    Bundle b = new Bundle();
                    b.putBoolean("isHomeScroll", true);
                    b.putInt("epaper", 1);
                    b.putInt("from_state", 1);
                    b.putString("columnId", newColumn.columnID + "");
                    if (activity instanceof HomeActivity) {
                        b.putString("ColumnLvPosition", (((HomeActivity) getActivity()).currentIndex == 0 ? "2" : "1"));
                    } else {
                        b.putString("ColumnLvPosition", (columnIndex == 0 ? "2" : "1"));
                    }
                    f.setArguments(b);
                } else {
                    if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        f = new com.tallalia.webview.digital.epaper.ui.EpaperFragment(toolbar, bottomLayout, contentView, headerLayout,
                                headerSecondView,
                                columnIndex,
                                headerThirdView);
                    } else {
                        f = new com.tallalia.webview.digital.epaper.ui.EpaperFragment();
                    }

                    Bundle b = new Bundle();
                    b.putBoolean("isHomeScroll", true);
                    b.putInt("epaper", 1);
                    b.putInt("from_state", 1);
                    b.putString("columnId", newColumn.columnID + "");
                    f.setArguments(b);
                }
            } else if ("书架".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new HomeServiceBookCaseFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new HomeServiceBookCaseFragment();
                }
                Bundle b = new Bundle();
                b.putBoolean("isHomeScroll", true);
                b.putInt("thisAttID", newColumn.columnID);
                b.putSerializable("NewColumn", newColumn);
                f.setArguments(b);
            } else if ("服务".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new HomeServiceFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new HomeServiceFragment();
                }
                Bundle b = new Bundle();
                b.putBoolean("isHomeScroll", true);
                b.putInt("thisAttID", newColumn.columnID);
                f.setArguments(b);
            } else if ("服务分类".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new HomeServiceFragment2(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new HomeServiceFragment2();
                }
                Bundle b = new Bundle();
                b.putBoolean("isHomeScroll", true);
                b.putInt("thisAttID", newColumn.columnID);
                f.setArguments(b);
            } else if ("外链".equalsIgnoreCase(newColumn.columnStyle)) {
                // An "外链" column whose link names askPlusColumn becomes an ask detail page.
                // Parsing cuts at "?version", takes what follows "askPlusColumn?", drops "newsid="
                // and keeps the part before "_". Example:
                // ".../askPlusColumn?newsid=123_4?version=2" gives "newsid=123_4", then "123_4",
                // then 123. A missing part or non-numeric id throws, and the catch falls back to a
                // web page for the raw link.
                if (newColumn.linkUrl.contains("askPlusColumn")) {
                    try {
                        String linkUrl = newColumn.linkUrl;
                        if (linkUrl.contains("?version")) {
                            String[] strings = linkUrl.split("\\?version");
                            linkUrl = strings[0];
                        }
                        String[] str = linkUrl.split("askPlusColumn\\?");
                        String newsIdStr = str[1];
                        newsIdStr = newsIdStr.replace("newsid=", "");
                        String[] newsIdObj = newsIdStr.split("_");
                        String newsId = newsIdObj[0];

                        if (getResources().getBoolean(R.bool.isScroll) && (columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1"))) {
                            f = new AskBarPlusDetailFragment(toolbar, bottomLayout, contentView, headerLayout,
                                    headerSecondView,
                                    columnIndex,
                                    headerThirdView);
                        } else {
                            f = new AskBarPlusDetailFragment();
                        }
                        Bundle b = new Bundle();
                        b.putBoolean("isHomeScroll", true);
                        b.putBoolean("isHome", true);
                        b.putInt("news_id", Integer.parseInt(newsId));
                        b.putString("news_title", newColumn.columnName);
                        f.setArguments(b);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            f = new NewsWebViewFragment(toolbar, bottomLayout, contentView, headerLayout,
                                    headerSecondView,
                                    columnIndex,
                                    headerThirdView);
                        } else {
                            f = new NewsWebViewFragment();
                        }
                        Bundle b = new Bundle();
                        b.putBoolean("isHomeScroll", true);
                        b.putInt("theParentColumnID", newColumn.columnID);
                        b.putString("theParentColumnName", newColumn.columnName);
                        b.putInt("fragmentIndex", i);
                        b.putString("URL", newColumn.linkUrl);
                        b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                        f.setArguments(b);
                    }
                } else if (newColumn.linkUrl.contains("topicColumn")) {
                    try {
                        int topicDetailType = 2;
                        String linkUrl = newColumn.linkUrl;
                        if (linkUrl.contains("?version")) {
                            String[] strings = linkUrl.split("\\?version");
                            linkUrl = strings[0];
                        }
                        if (linkUrl.contains("?topicDetailType")) {
                            //topicDetailType取得值
                            String[] topicDetailTypeArray = linkUrl.split("\\?topicDetailType=");
                            linkUrl = topicDetailTypeArray[0];

                            String topicDetailTypeValue = topicDetailTypeArray[1];
                            if (topicDetailTypeValue.contains("&version")){
                                String[] topicDetailTypeTemp = topicDetailTypeValue.split("&version");
                                topicDetailType = Integer.parseInt(topicDetailTypeTemp[0]) ;
                            } else if (StringUtils.isBlank(topicDetailTypeValue)){
                                topicDetailType = 2;
                            } else {
                                topicDetailType = Integer.parseInt(topicDetailTypeValue) ;
                            }


                        }

                        // Segments after "topicColumn/": segment 0 is ignored, segment 1 is the
                        // topic id and segment 2, when present, the discussion id. "x/12/34"
                        // builds the keyword {topicDetailID:12,discussID:34} and a discussion
                        // page; "x/12" builds {topicDetailID:12} and the topic detail page. The
                        // keys are written without quotes.
                        String[] str = linkUrl.split("topicColumn/");
                        String newsIdStr = str[1];
                        newsIdStr = newsIdStr.replace("topicColumn/", "");
                        String[] newsIdObj = newsIdStr.split("/");
                        String keyword = "{";
                        if (newsIdObj.length >= 3) {
                            for (int i1 = 0; i1 < newsIdObj.length; i1++) {
                                String s = newsIdObj[i1];
                                if (i1 == 1) {
                                    // The parse result is discarded; the call only throws on a
                                    // non-numeric segment, so the catch sends the column to the
                                    // web page instead.
                                    Integer.parseInt(s);
                                    keyword = keyword + "topicDetailID" + ":" + s;
                                } else if (i1 == 2) {
                                    Integer.parseInt(s);
                                    keyword = keyword + "," + "discussID" + ":" + s + "}";
                                }
                            }
                        } else {
                            for (int i1 = 0; i1 < newsIdObj.length; i1++) {
                                String s = newsIdObj[i1];
                                if (i1 == 1) {
                                    Integer.parseInt(s);
                                    keyword = keyword + "topicDetailID" + ":" + s + "}";
                                }
                            }
                        }
                        // Overwrites the keyword on the column object itself, so that object
                        // carries the built value from here on.
                        newColumn.keyword = keyword;
                        if (newsIdObj.length >= 3) {
                            if (getResources().getBoolean(R.bool.isScroll) && (columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1"))) {
                                f = new TopicDiscussDetailFragment(toolbar, bottomLayout, contentView, headerLayout,
                                        headerSecondView,
                                        columnIndex,
                                        headerThirdView);
                            } else {
                                f = new TopicDiscussDetailFragment();
                            }
                        } else {
                            if (getResources().getBoolean(R.bool.isScroll) && (columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1"))) {
                                f = new TopicPlusColumnDetailRvFragment(toolbar, bottomLayout, contentView, headerLayout,
                                        headerSecondView,
                                        columnIndex,
                                        headerThirdView);
                            } else {
                                f = new TopicPlusColumnDetailRvFragment();
                            }
                        }

                        Bundle b = new Bundle();
                        b.putInt("topicDetailType", topicDetailType);
                        b.putBoolean("isHomeScroll", true);
                        b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                        b.putBoolean("isHome", true);
                        b.putBoolean("isWebLink", true);
                        b.putString("topicTitle", newColumn.fullColumn);
                        f.setArguments(b);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            f = new NewsWebViewFragment(toolbar, bottomLayout, contentView, headerLayout,
                                    headerSecondView,
                                    columnIndex,
                                    headerThirdView);
                        } else {
                            f = new NewsWebViewFragment();
                        }
                        Bundle b = new Bundle();
                        b.putBoolean("isHomeScroll", true);
                        b.putInt("theParentColumnID", newColumn.columnID);
                        b.putString("theParentColumnName", newColumn.columnName);
                        b.putInt("fragmentIndex", i);
                        b.putString("URL", newColumn.linkUrl);
                        b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                        f.setArguments(b);
                    }
                } else {
                    // Any other link opens as a web page, with the link passed as "URL".
                    if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        f = new NewsWebViewFragment(toolbar, bottomLayout, contentView, headerLayout,
                                headerSecondView,
                                columnIndex,
                                headerThirdView);
                    } else {
                        f = new NewsWebViewFragment();
                    }
                    Bundle b = new Bundle();
                    b.putBoolean("isHomeScroll", true);
                    b.putInt("theParentColumnID", newColumn.columnID);
                    b.putString("theParentColumnName", newColumn.columnName);
                    b.putInt("fragmentIndex", i);
                    b.putString("URL", newColumn.linkUrl);
                    b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    f.setArguments(b);
                }
            } else if ("报料".equalsIgnoreCase(newColumn.columnStyle)) {
                // Tip-off type 1 gets the tip-off entry page; every other type gets the tip-off
                // list.
                if (newColumn.getTipOffType() == 1) {
                    if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        f = new HomeBaoliaoFragment(toolbar, bottomLayout, contentView, headerLayout,
                                headerSecondView,
                                columnIndex,
                                headerThirdView);
                    } else {
                        f = new HomeBaoliaoFragment();
                    }
                    Bundle b = new Bundle();
                    b.putBoolean("isHomeScroll", true);
                    b.putInt("thisAttID", newColumn.columnID);
                    b.putString("theParentColumnName", newColumn.columnName);
                    f.setArguments(b);
                } else {
                    if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        f = new BaoliaoListFragment(toolbar, bottomLayout, contentView, headerLayout,
                                headerSecondView,
                                columnIndex,
                                headerThirdView);
                    } else {
                        f = new BaoliaoListFragment();
                    }
                    Bundle b = new Bundle();
                    b.putBoolean("isHomeScroll", true);
                    b.putInt("thisAttID", newColumn.columnID);
                    b.putString("theParentColumnName", newColumn.columnName);
                    f.setArguments(b);
                }
            } else if ("政情".equalsIgnoreCase(newColumn.columnStyle)) {
                // With isShowPoliticalListLeftAndRight the tab variant is used and never a
                // scroll-aware constructor; neither variant gets "isHomeScroll".
                if (getResources().getBoolean(R.bool.isShowPoliticalListLeftAndRight)) {
                    f = new HomePoliticalTabFragment();
                } else {
                    if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        f = new FlutterPoliticalFragment(toolbar, bottomLayout, contentView, headerLayout,
                                headerSecondView,
                                columnIndex,
                                headerThirdView);
                    } else {
                        f = new FlutterPoliticalFragment();
                    }
                }

                Bundle b = new Bundle();
                b.putInt("thisAttID", newColumn.columnID);
                b.putString("theParentColumnName", newColumn.columnName);
                f.setArguments(b);
            } else if ("问答+".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new AskBarPlusColumnListFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new AskBarPlusColumnListFragment();
                }
                Bundle b = new Bundle();
                b.putBoolean("isHomeScroll", true);
                b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                f.setArguments(b);
            } else if ("话题+".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new TopicPlusColumnListFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new TopicPlusColumnListFragment();
                }
                Bundle b = new Bundle();
                b.putBoolean("isHomeScroll", true);
                // A topicDetailType of -1 is sent as 2, the same default the link parser uses.
                if (newColumn.getTopicDetailType() == -1) {
                    b.putInt("topicDetailType", 2);
                } else {
                    b.putInt("topicDetailType", newColumn.getTopicDetailType());
                }
                b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                f.setArguments(b);
            } else if ("话题详情".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new TopicPlusColumnDetailRvFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new TopicPlusColumnDetailRvFragment();
                }
                Bundle b = new Bundle();
                b.putBoolean("isHomeScroll", true);
                if (newColumn.getTopicDetailType() == -1) {
                    b.putInt("topicDetailType", 2);
                } else {
                    b.putInt("topicDetailType", newColumn.getTopicDetailType());
                }

                b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                f.setArguments(b);
            } else if ("个人中心".equalsIgnoreCase(newColumn.columnStyle)) {
                // The user center page always uses the plain constructor, whatever the header
                // settings.
                f = new UserCenterFragment();
                Bundle b = new Bundle();
                b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                f.setArguments(b);
            } else if ("订阅".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new SubscribeFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new SubscribeFragment();
                }
                Bundle b = new Bundle();
                b.putBoolean("isHomeScroll", true);
                b.putInt("fragmentIndex", i);
                b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                f.setArguments(b);
            } else if ("积分商城".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new HomeScoreMallFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new HomeScoreMallFragment();
                }
                Bundle b = new Bundle();
                b.putBoolean("isHomeScroll", true);
                b.putString("columnName", newColumn.columnName);
                b.putInt("thisAttID", newColumn.columnID);
                b.putString("url", newColumn.linkUrl);
                f.setArguments(b);
            } else if ("本地".equalsIgnoreCase(newColumn.columnStyle)) {
                // "本地" builds a news list like "新闻" but also passes childColumn, marks "clickFrom"
                // as "top_tab", and turns the search bar off whenever isShowSearchIcon is "1",
                // even for the first tracked page.
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new NewsColumnListFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new NewsColumnListFragment();
                }
                Bundle b = new Bundle();
                if (!localTabTracked) {
                    localTabTracked = true;
                    final boolean isShowPullSearchBar = "1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isShowPullSearchBar));
                    if (isShowPullSearchBar && i == 0) {
                        b.putBoolean("searchbar", true);
                    } else {
                        b.putBoolean("searchbar", false);
                    }
                    if ("1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon))) {
                        b.putBoolean("searchbar", false);
                    }
                    AnalyticsReporter.getInstance().reportDmColumnClick(newColumn.fullColumn);
                    StatisticsReporter.getInstance(application).trackChannelSwitch(newColumn);
                } else {
                    b.putBoolean("searchbar", false);
                }
                b.putString("paentcolumnID", attId + "");
                b.putBoolean("isFloatAdv", advBean == null);
                b.putBoolean("isHomeScroll", true);
                b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                b.putSerializable("childColumn", childColumn);
                b.putString("clickFrom", "top_tab");
                b.putInt("fragmentIndex", i);
                // Stores the chosen local column's id; getSunColumnsX reads "selectTabID" on its
                // next run to pick the same local column again.
                preferenceCache.putString("selectTabID", childColumn.columnId + "");
                f.setArguments(b);
                column = newColumn;
            } else if ("人民日报推荐".equalsIgnoreCase(newColumn.columnStyle)) {
                // The stream list page is created only when its init switch is on and the privacy
                // agreement was accepted; otherwise a BlankFragment keeps the slot so pages stay
                // aligned with columns. padBelowHomeBar gets columnIndex when the toolbar header
                // shows for bottom index 0, else -1.
                if (getResources().getBoolean(R.bool.mana_init_switch_flag) && application.isAgreePrivacy) {
                    f = StreamPageUtils.createStreamListFragment(context.getString(R.string.mana_recommend_key));
                    TvCastFragment.padBelowHomeBar(f, columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1") ? columnIndex : -1);
                } else {
                    f = new BlankFragment();
                }
            } else if ("视频".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new NewsColumnRvListFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new NewsColumnRvListFragment();
                }
                Bundle b = new Bundle();
                b.putString("paentcolumnID", attId + "");
                b.putBoolean("isFloatAdv", advBean == null);
                b.putBoolean("isHomeScroll", true);
                // Video columns reuse the recycler-view news list with "videoPlayer" true and
                // "TopCount" 0.
                b.putBoolean("videoPlayer", true);
                b.putInt("TopCount", 0);
                b.putInt("fragmentIndex", i);
                b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                f.setArguments(b);
            } else if ("小视频".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new SmallVideoFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new SmallVideoFragment();
                }
                Bundle b = new Bundle();
                b.putBoolean("isHomeScroll", true);
                b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                b.putBoolean("videoPlayer", true);
                b.putInt("TopCount", 0);
                f.setArguments(b);
            } else if ("问政".equalsIgnoreCase(newColumn.columnStyle)) {
                // politicsType 0 gives the parent ask-political page; any other value gives the
                // plain list, where "politicsType" is its number as text and the ask button shows
                // only for 1. Example: politicsType 2 sends "2" with the button hidden.
                if (newColumn.politicsType == 0) {
                    if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        f = new AskPoliticalParentFragment(toolbar, bottomLayout, contentView, headerLayout,
                                headerSecondView,
                                columnIndex,
                                headerThirdView);
                    } else {
                        f = new AskPoliticalParentFragment();
                    }
                    Bundle b = new Bundle();
                    b.putBoolean("isHomeScroll", true);
                    b.putInt("thisAttID", newColumn.columnID);
                    b.putString("columnName", newColumn.columnName);
                    b.putString("isShowIcon", initialIndex);
                    b.putInt("currentIndex", columnIndex);
                    b.putBoolean("isMyPolitical", false);
                    b.putSerializable("column", newColumn);
                    f.setArguments(b);
                } else {
                    String type = newColumn.politicsType + "";
                    boolean isShowAskPoliticalButtom = false;
                    if (newColumn.politicsType == 0) {
                        type = "";
                    } else if (newColumn.politicsType == 1) {
                        type = newColumn.politicsType + "";
                        isShowAskPoliticalButtom = true;
                    }
                    if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        f = new AskPoliticalListFragment(toolbar, bottomLayout, contentView, headerLayout,
                                headerSecondView,
                                columnIndex,
                                headerThirdView);
                    } else {
                        f = new AskPoliticalListFragment();
                    }

                    Bundle b = new Bundle();
                    // The list page gets a fresh NewColumn with only id and name copied; this
                    // local shadows the column field.
                    NewColumn column = new NewColumn();
                    column.columnID = newColumn.columnID;
                    column.columnName = newColumn.columnName;
                    b.putBoolean("isHomeScroll", true);
                    b.putSerializable("column", column);
                    b.putString("columnId", "");
                    b.putString("politicsType", type);
                    b.putBoolean("isMyPolitical", false);
                    b.putBoolean("isShowAskPoliticalButton", isShowAskPoliticalButtom);
                    f.setArguments(b);
                }
            } else {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new NewsColumnListFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new NewsColumnListFragment();
                }
                Bundle b = new Bundle();
                // "快讯公告" columns get "isFloatAdv" false; other styles reaching this fallback get
                // no such key at all.
                if ("快讯公告".equalsIgnoreCase(newColumn.columnStyle)) {
                    b.putBoolean("isFloatAdv", false);
                }
                b.putString("paentcolumnID", attId + "");
                b.putBoolean("isHomeScroll", true);
                b.putInt("fragmentIndex", i);
                b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                f.setArguments(b);
            }
            // Added on every pass, so the result holds exactly one page per column.
            fragments.add(f);
        }
        return fragments;
    }





    int scrollIndex = 0;





    /**
     * 显示顶部和底部View
     */
    private void animateTopBars() {
        // Slides toolbar and bottomLayout back to translationY 0 over 100 ms each, from wherever
        // scrolling left them. When the toolbar slide ends the header is recolored: the grey
        // resource in gray mode (themeGray 1), the parsed themeColor for 0, theme_color otherwise,
        // and a non-blank themTopBg makes it transparent instead. headerThirdView is hidden, and
        // on devices with light status bar support a plain white header gets dark status bar
        // icons.
        ObjectAnimator animator = ObjectAnimator.ofFloat(toolbar, "translationY", new float[]{toolbar.getTranslationY(), 0});
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                int headerFooterBackgroundColor;
                if (themeData.themeGray == 1) {  //灰度模式,根据资源文件的颜色
                    headerFooterBackgroundColor = (getResources().getColor(R.color.one_key_grey));
                } else if (themeData.themeGray == 0) {
                    headerFooterBackgroundColor = (Color.parseColor(themeData.themeColor));
                } else {
                    headerFooterBackgroundColor = (getResources().getColor(R.color.theme_color));
                }

                if (headerLayout != null)
                    headerLayout.setBackgroundColor(StringUtils.isBlank(themeData.themTopBg) ? headerFooterBackgroundColor : 0);
                headerSecondView.setBackgroundColor(StringUtils.isBlank(themeData.themTopBg) ? headerFooterBackgroundColor : 0);
                headerThirdView.setVisibility(View.GONE);

                if (StringUtils.isBlank(themeData.themTopBg) && DeviceUtils.supportsLightStatusBar()) {//白色背景时状态栏使用深色图标
                    if (headerFooterBackgroundColor == getResources().getColor(R.color.white)) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }
            }
        });
        animator.setDuration(100).start();
        animator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(bottomLayout, "translationY", new float[]{bottomLayout.getTranslationY(), 0});
        animator2.setDuration(100);
        animator2.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));
        animator2.start();
    }


    /**
     * 栏目下的子栏目的图片链接列表，选择中和未选中的图片
     */
    private void fillColumnLists(ArrayList<NewColumn> mColumns) {
        // Clears before refilling, so the three lists never keep entries from an earlier build. It
        // must be given the same list passed to buildColumnFragments, since NewsPagerAdapter and
        // the tab strip index all of them by page.
        columnNames.clear();
        uncheckedImgUrls.clear();
        checkedImgUrls.clear();
        for (NewColumn column : mColumns) {
            uncheckedImgUrls.add(column.imgUrlUncheck);
            checkedImgUrls.add(column.imgUrl);
            columnNames.add(column.columnName);
        }
    }

    /**
     * Applies a column ad response: only entries of type 11 become the floating ad, and when
     * several exist the last one wins. A response whose success flag is false changes nothing, so
     * an earlier ad stays in place.
     */
    private void showFloatingAdv(ColumenAdvBean obj) {
        if (obj.getSuccess()) {
            List<ColumenAdvBean.ListBean> list = obj.getList();
            for (int i = 0; i < list.size(); i++) {
                ColumenAdvBean.ListBean data = list.get(i);
                Integer type = data.getType();

                // w is 25dp in pixels; the image width is w scaled by the ratio sizeScale selects,
                // dividing first in integers. At w = 75 the default 3:4 gives 75/4*3 = 54, scale 1
                // gives 100, 2 gives 150, 5 gives 75/9*16 = 128 and 7 gives 75/16*9 = 36. A scale
                // outside 1 to 9 keeps the 3:4 default.
                int w = DensityUtils.dip2px(context, 25.0F);
                Integer sizeScale = data.getSizeScale();

                if (type == 11) {
                    advBean = data;
                    backgroundDrawable = context.getResources().getDrawable(R.drawable.holder_34);

                    floatingOffset = w / 4 * 3;//图片尺寸
                    if (sizeScale == 1) {
                        floatingOffset = w / 3 * 4;
                        backgroundDrawable = context.getResources().getDrawable(R.drawable.holder_43);
                    } else if (sizeScale == 2) {
                        floatingOffset = w / 1 * 2;
                        backgroundDrawable = context.getResources().getDrawable(R.drawable.holder_21);
                    } else if (sizeScale == 3) {
                        floatingOffset = w / 1 * 3;
                        backgroundDrawable = context.getResources().getDrawable(R.drawable.holder_31);
                    } else if (sizeScale == 4) {
                        floatingOffset = w / 1 * 4;
                        backgroundDrawable = context.getResources().getDrawable(R.drawable.holder_41);
                    } else if (sizeScale == 5) {
                        floatingOffset = w / 9 * 16;
                        backgroundDrawable = context.getResources().getDrawable(R.drawable.holder_169);
                    } else if (sizeScale == 6) {
                        floatingOffset = w / 1 * 6;
                        backgroundDrawable = context.getResources().getDrawable(R.drawable.holder_41);
                    } else if (sizeScale == 7) {
                        floatingOffset = w / 16 * 9;
                        backgroundDrawable = context.getResources().getDrawable(R.drawable.holder_big_916);
                    } else if (sizeScale == 8) {
                        floatingOffset = w / 4 * 3;
                        backgroundDrawable = context.getResources().getDrawable(R.drawable.holder_34);
                    } else if (sizeScale == 9) {
                        floatingOffset = w / 1 * 1;
                        backgroundDrawable = context.getResources().getDrawable(R.drawable.holder_11);
                    }
                    // Caps the width at half the screen: scale 6 at w = 75 gives 450, which stays
                    // on a 1080-pixel screen but becomes 360 on a 720-pixel one.
                    if (floatingOffset > DensityUtils.getScreenWidth(context) / 2){
                        floatingOffset = DensityUtils.getScreenWidth(context) / 2;
                    }
                    ViewGroup.LayoutParams params = imgFloatingHomeMsg.getLayoutParams();
                    params.width = floatingOffset;
                    imgFloatingHomeMsg.setLayoutParams(params);

                    String imgUrl = advBean.getImgUrl();
                    // Glide loads into the view asynchronously while the view is made visible at
                    // once; in gray mode a grey filter is applied to it.
                    Glide.with(context).load(imgUrl).centerCrop()
                            .into(imgFloatingHomeMsg);
                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        ImageUtils.applyGrayFilter(imgFloatingHomeMsg);
                    }
                    // Tells each page type that shows its own floating ad that the host now has
                    // one, by passing NoOneFloatingAdvBean(true); other page types are left alone.
                    for (int j = 0; j < fragmentList.size(); j++) {
                        Fragment fragment = fragmentList.get(j);
                        if (fragment instanceof NewsColumnListFragment) {
                            ((NewsColumnListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof AudioListFragment){
                            ((AudioListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof NewsColumnRvListFragment){
                            ((NewsColumnRvListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof ActivitesViewPagerFragment) {
                            ((ActivitesViewPagerFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        }
                    }
                }
            }
        }
    }

    /**
     * Adopts the local column named by nodeId and rebuilds the pages. The cached "localBean"
     * response is searched across its second-level columns, and the last id match fills
     * childColumn; every "本地" entry in columns and subColumnList then takes title and imgUrl. It
     * ends with the same fill, build and setup sequence as onColumnTreeLoaded. The host must be
     * HomeActivity, since it is cast without a check.
     */
    private void applyLocalColumn(String title, String nodeId, String imgUrl) {
        if (preferenceCache.getAsObject("localBean") != null) {
            ColumnClassifyResponse columnClassifyResponse = (ColumnClassifyResponse) preferenceCache.getAsObject("localBean");
            for (int i = 0; i < columnClassifyResponse.getColumns().size(); i++) {
                if (columnClassifyResponse.getColumns().get(i).getColumns() != null) {
                    for (int j = 0; j < columnClassifyResponse.getColumns().get(i).getColumns().size(); j++) {
                        if ((columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID() + "").equals(nodeId)) {
                            childColumn.columnStyle = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle();
                            childColumn.columnId = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID();
                            childColumn.setColumnName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                            childColumn.setColumnImgUrl(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                            childColumn.setFullNodeName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                            childColumn.hasSubColumn = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                            childColumn.topCount = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                            childColumn.setDescription(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getDescription());
                        }
                    }
                }
            }
        }
        // Renaming in both lists keeps the tab strip and the lower edit grid showing the chosen
        // local name.
        for (int i = 0; i < columns.size(); i++) {
            if ("本地".equalsIgnoreCase(columns.get(i).columnStyle)) {
                columns.get(i).columnName = title;
                columns.get(i).imgUrl = imgUrl;
            }
        }
        for (int i = 0; i < subColumnList.size(); i++) {
            if ("本地".equalsIgnoreCase(subColumnList.get(i).columnStyle)) {
                subColumnList.get(i).columnName = title;
                subColumnList.get(i).imgUrl = imgUrl;
            }
        }
        ((HomeActivity) activity).setIsShowNiceTab(showNiceTab, false, !StringUtils.isEmpty(defaultTitle) ? defaultTitle : "");
        fillColumnLists(columns);
        fragmentList = this.buildColumnFragments(columns);
        Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-fragments-" + fragmentList.size());
        setupViewPager(fragmentList);
    }

    /**
     * Attaches a fresh NewsPagerAdapter for the given pages, selects currentPosition and binds
     * HomeActivity's tab strip for this parent column and bottom index. The adapter uses the child
     * fragment manager, so pages live inside this fragment.
     */
    private void setupViewPager(ArrayList<Fragment> fragmentList) {
        pagerAdapter = new NewsPagerAdapter(getChildFragmentManager(), fragmentList, columnNames, uncheckedImgUrls, checkedImgUrls);
        vpNews.setFragment(this);
        vpNews.setAdapter(pagerAdapter);
        // Registers this fragment for page callbacks on each call.
        vpNews.addOnPageChangeListener(this);
        // Clamps before selecting: 5 pages with currentPosition 7 give 4, and no pages give 0,
        // where setCurrentPosition is skipped because it reads columns at that index.
        if (currentPosition >= fragmentList.size()) {
            currentPosition = Math.max(fragmentList.size() - 1, 0);
        }
        if (fragmentList.size() > 0) {
            this.setCurrentPosition(currentPosition);
        }
        Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "--titles--" + columnNames.toString());
        // The tab strip is bound only while this fragment and its activity are alive and
        // HomeActivity has a strip for this attId and columnIndex; updateTabVisibility still runs
        // either way.
        if (!isDetached() && !isRemoving() && !activity.isDestroyed() && !activity.isFinishing() && ((HomeActivity) activity).getTabSlideLayout(attId+"",columnIndex)!= null) {
            // initialIndex becomes the fixed tab index when numeric, e.g. "2" gives 2; anything
            // else gives 0.
            int fixedTabIndex = StringUtils.isNumeric(initialIndex) ? Integer.parseInt(initialIndex) : 0;
            String isSubColumnIconColor = getResources().getString(R.string.isSubColumnIconColor);
            // In gray mode an icon color setting of "0" is passed on as "2".
            if (themeData.themeGray == 1) {  //灰度模式,根据资源文件的颜色
                if (isSubColumnIconColor.equals("0")) {
                    isSubColumnIconColor = "2";
                }
            }

            ((HomeActivity) activity).getTabSlideLayout(attId+"",columnIndex).setViewPager(vpNews, fixedTabIndex, uncheckedImgUrls, checkedImgUrls, isSubColumnIconColor);

            // On the very first binding, position 0 is shown through updateTabSelection(0) and any
            // other through setCurrentTab; later bindings always use setCurrentTab.
            if (firstTabSelect) {
                firstTabSelect = false;
                if (currentPosition != 0) {
                    ((HomeActivity) activity).getTabSlideLayout(attId+"",columnIndex).setCurrentTab(currentPosition);
                } else {
                    ((HomeActivity) activity).getTabSlideLayout(attId+"",columnIndex).updateTabSelection(0);
                }
            } else {
                ((HomeActivity) activity).getTabSlideLayout(attId+"",columnIndex).setCurrentTab(currentPosition);
            }

            // When HomeActivity opened on a bottom tab other than 0 and has not auto-selected it
            // yet, that tab's view is clicked 100 ms later; the flag set there makes this happen
            // once per activity. The delayed run first checks the fragment is still added.
            if (((HomeActivity) activity).currentIndex != 0 && !((HomeActivity) activity).firstAutoSelectBottomColumn) {
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDetached() && !isRemoving() && isAdded()) {
                            ((HomeActivity) activity).firstAutoSelectBottomColumn = true;
                            ((HomeActivity) activity).bottomTabView.get(((HomeActivity) activity).currentIndex).performClick();
                        }


                    }
                }, 100);
            }
        }
        updateTabVisibility();
    }


    //根据文章类型打开对应页面
    public void openArticleByType(HashMap<String, String> newsMap) {
        // A null or empty map returns early.
        if(isDetached()){
            return;
        }
        if (newsMap == null || newsMap.isEmpty()){
            return;
        }
        // Dispatch by "articleType": "4" with a start time goes to the ask detail, any other "4"
        // and "8" to a link page, "0" and "7" to news detail with a column id, "2" to news detail
        // from the map, "1" to images, "3" to a special and "6" to live. Unknown types open
        // nothing. The column id comes from the column field, the last news or local column built.
        String type = MapUtils.getString(newsMap, "articleType");
        int columnId = column.columnID;
        String startTiime = newsMap.get(timeKey);
        if ("4".equalsIgnoreCase(type) && startTiime != null && !"null".equalsIgnoreCase(startTiime) && startTiime.length() > 0) {
            NavigationHelper.openAskDetail(context, newsMap);
        } else if ("0".equalsIgnoreCase(type)) {
            NavigationHelper.openNewsDetailWithColumn(context, newsMap, columnId);
        } else if ("2".equalsIgnoreCase(type)) {
            NavigationHelper.openNewsDetailFromMap(context, newsMap);
        } else if ("1".equalsIgnoreCase(type)) {
            NavigationHelper.openImageViewFromMap(context, newsMap, columnId);
        } else if ("3".equalsIgnoreCase(type)) {
            NavigationHelper.openSpecialNewsFromMap(context, newsMap);
        } else if ("4".equalsIgnoreCase(type)) {
            NavigationHelper.openLinkFromMap(context, newsMap, type);
        } else if ("6".equalsIgnoreCase(type)) {
            NavigationHelper.openLivingFromMap(context, newsMap);
        } else if ("7".equals(type)) {
            NavigationHelper.openNewsDetailWithColumn(context, newsMap, columnId);
        }else if ("8".equals(type)) {
            NavigationHelper.openLinkFromMap(context, newsMap, type);
        }
    }


	



	//订阅栏目信息


	int lastIndex = 0;

	/**
	 * Selects page currentPosition without animation, asks for a column ad when needed, then
	 * stores the index. The ad is requested only when no ad dialog is showing, the column's style
	 * exactly matches one of the listed styles and ReaderApplication.advMap has no entry for its
	 * id. currentPosition must be below columns.size(), since columns is indexed before any check.
	 */
	public void setCurrentPosition(int currentPosition) {
		Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-setCurrentPosition-" + currentPosition);
		if (vpNews != null) {
			vpNews.setCurrentItem(currentPosition, false);
		}

		NewColumn column = columns.get(currentPosition);
		PushAdvHandler advertManager = AdvertManagerHolder.get(context);
		if (!advertManager.isDialogShowing()) {
			Boolean push = ReaderApplication.getInstace().advMap.get(String.valueOf(column.getColumnID()));
			if (column.columnStyle.equals("新闻") || column.columnStyle.equals("读报") || column.columnStyle.equals("外链") || column.columnStyle.equals("直播") || column.columnStyle.equals("本地") || column.columnStyle.equals("生活") || column.columnStyle.equals("政情") || column.columnStyle.equals("新闻icon") || column.columnStyle.equals("问答+") || column.columnStyle.equals("话题+") || column.columnStyle.equals("话题详情") || column.columnStyle.equals("推荐") || column.columnStyle.equals("订阅") || column.columnStyle.equals("视频") || column.columnStyle.equals("小视频") || column.columnStyle.equals("定位栏目") || column.columnStyle.equals("电视")
					|| column.columnStyle.equals("广播") || column.columnStyle.equals("问政") || column.columnStyle.equals("活动") || column.columnStyle.equals("地方") || column.columnStyle.equals("音频") ||column.columnStyle.equals("话题") || column.columnStyle.equals("问答")) {
				if(push == null){
					advertManager.requestAdv(String.valueOf(column.getColumnID()));
				}
			}
		}

		// Stored after the pager move, so a page callback fired during that move still compares
		// against the previous index.
		this.currentPosition = currentPosition;
	}



	/**
	 * Stores the index without moving the pager or requesting ads.
	 */
	public void updateCurrentPosition(int pos) {
		this.currentPosition = pos;
	}

	/**
	 * Steps one page left or right, clamped to the ends, and moves the pager without animation;
	 * unlike setCurrentPosition it requests no column ad. Example: with 3 pages at index 2 a right
	 * step stays at 2, and at 0 a left step stays at 0.
	 */
	public void setCurrentPositionFromEpaper(boolean isLeft) {
		Logger.info("setCurrentPositionFromEpaper1", currentPosition + "");
		if (isLeft) {
			if (currentPosition <= 0) {
				currentPosition = 0;
			} else {
				currentPosition--;
			}
		} else {
			if (currentPosition >= fragmentList.size() - 1) {
				currentPosition = fragmentList.size() - 1;
			} else {
				currentPosition++;
			}
		}
		if (vpNews != null) {
			vpNews.setCurrentItem(currentPosition, false);
		}
		Logger.info("setCurrentPositionFromEpaper2", currentPosition + "");
	}

	/**
	 * Rebuilds the pages after the edit grid closes, but only when an edit set clickItemPending.
	 * Every child fragment is removed in one transaction, and commitAllowingStateLoss lets it
	 * commit even after the state was saved; a failure is logged and the rebuild goes on.
	 * CustomAboveColumnAdapter.isEditing is cleared on every call, changed or not.
	 */
	public void onDismissClickItem() {
		if (clickItemPending) {
			clickItemPending = false;
			Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onDismiss-click_item-" + columns);
			Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onDismiss-click_item--0");
			try {
				FragmentManager fm = getChildFragmentManager();
				if (fm != null) {
					List<Fragment> fragments = fm.getFragments();
					FragmentTransaction ft = fm.beginTransaction();
					for (int i = 0; i < fragments.size(); i++) {
						ft.remove(fragments.get(i));
					}
					ft.commitAllowingStateLoss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Rebuilt from columns in its current edited order, so the tabs follow the new order.
			fragmentList.clear();
			fragmentList = buildColumnFragments(columns);
			fillColumnLists(columns);
			setupViewPager(fragmentList);
			Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onDismiss-click_item--1");
		}
		CustomAboveColumnAdapter.isEditing = false;
	}

	/**
	 * Repeats the ad checks of setCurrentPosition for the current page, updates the floating
	 * image's visibility for it and fetches the parent column's ads again. Nothing happens when
	 * currentPosition is out of range or an ad dialog is showing.
	 */
	public void loadColumnAdvData() {
		if (columns != null && columns.size() > currentPosition) {
			NewColumn column = columns.get(currentPosition);
			PushAdvHandler advertManager = AdvertManagerHolder.get(context);
			if (!advertManager.isDialogShowing()) {
				Boolean push = ReaderApplication.getInstace().advMap.get(String.valueOf(column.getColumnID()));
				if (column.columnStyle.equals("新闻") || column.columnStyle.equals("读报") || column.columnStyle.equals("外链") || column.columnStyle.equals("直播") || column.columnStyle.equals("本地") || column.columnStyle.equals("生活") || column.columnStyle.equals("政情") || column.columnStyle.equals("新闻icon") || column.columnStyle.equals("问答+") || column.columnStyle.equals("话题+") || column.columnStyle.equals("话题详情") || column.columnStyle.equals("推荐") || column.columnStyle.equals("订阅") || column.columnStyle.equals("视频") || column.columnStyle.equals("小视频") || column.columnStyle.equals("定位栏目") || column.columnStyle.equals("电视")
						|| column.columnStyle.equals("广播") || column.columnStyle.equals("问政") || column.columnStyle.equals("活动") || column.columnStyle.equals("地方") || column.columnStyle.equals("音频") ||column.columnStyle.equals("话题") || column.columnStyle.equals("问答")) {
					if(push == null){
						advertManager.requestAdv(String.valueOf(column.getColumnID()));
					}
				}
				///浮动广告加载
				if (column.columnStyle.equals("新闻") || column.columnStyle.equals("新闻icon")
						|| column.columnStyle.equals("直播") || column.columnStyle.equals("地方") || column.columnStyle.equals("视频") || column.columnStyle.equals("活动")) {
					// The floating image belongs only to "新闻", "新闻icon", "直播", "地方", "视频" and "活动"
					// pages, and only once an ad is loaded; every other style hides it.
					if (advBean!= null) {
						imgFloatingHomeMsg.setVisibility(View.VISIBLE);
					}
				} else {
					imgFloatingHomeMsg.setVisibility(View.GONE);
				}
				// A non-null response is passed to showFloatingAdv; a null body or an error leaves
				// the current ad as it is.
				new ColumnAdvRequest().requestColumnAdv(""+attId, new ResultCallback<String>() {
					@Override
					public void onSuccess(String data, String postTime) {
						if(data != null) {
							ColumenAdvBean bean = ColumenAdvBean.objectFromData(data);
							showFloatingAdv(bean);
						}
					}

					@Override
					public void onError(String error, String postTime) {

					}
				});
			}
		}
	}

	/**
	 * EventBus handler on the main thread. A start event slides the floating image right by
	 * floatingOffset / 2 + 10dp over 500 ms, and any other event slides it back to 0. Example:
	 * offset 54 with 10dp = 30 pixels gives a 57-pixel slide. The start case returns when the
	 * image view is not bound.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void FloatingAdv(FloatingAdvBean bean) {
		if(bean.isStart()) {
			if(imgFloatingHomeMsg == null) {
				return;
			}
			String mess="==============yyyyyyyyyyy====>"+ bean.isStart();
			// Posted to the view, so the animation runs after any layout already queued.
			imgFloatingHomeMsg.post(new Runnable() {

				@Override
				public void run() {
					ObjectAnimator
							ta = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", 0, floatingOffset/2+ScreenUtils.dp2px(context, 10.0F));
					ta.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
						}
					});
					ta.setDuration(500);
					ta.start();
					ta.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.interpolator.linear));
				}
			});
		} else {
			String mess="==============yyyyyyyyyyy====>"+ bean.isStart();
			imgFloatingHomeMsg.post(new Runnable() {

				@Override
				public void run() {
					ObjectAnimator
							ta = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", floatingOffset/2+ScreenUtils.dp2px(context, 10.0F), 0);
					ta.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
						}
					});
					ta.setDuration(500);
					ta.start();
					ta.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.interpolator.linear));
				}
			});
		}
	}

	/**
	 * Sets HomeActivity's subscribe button and tab bar from the page count. No pages hide the
	 * button; exactly one page shows the button and tab layout only when hidden sub columns exist;
	 * two or more show it when sub columns exist or there are more than 3 pages, and show the nice
	 * tab with its second flag true. Skipped while detaching or when the activity is finishing or
	 * destroyed.
	 */
	public void updateTabVisibility() {
		if(!isDetached() && !isRemoving() && !activity.isDestroyed() && !activity.isFinishing()) {
			if(fragmentList.size()<=0||columns.size()<=0){
				((HomeActivity)activity).setIsShowSubScribe(false);
			}else if(fragmentList.size() == 1 && columns.size()>=1){
				if(subColumnList != null&&subColumnList.size()>0){
					((HomeActivity)activity).setIsShowSubScribe(true);
					((HomeActivity)activity).setShowTabLayout(true);
					((HomeActivity)activity).getTabSlideLayout(""+attId,columnIndex).setCurrentTab(columnIndex);
				}else{
					((HomeActivity)activity).setIsShowSubScribe(false);
				}
			}else {
				if (subColumnList !=null && subColumnList.size() > 0){
					((HomeActivity)activity).setIsShowSubScribe(true);
				}else {
					((HomeActivity)activity).setIsShowSubScribe(fragmentList.size() > 3);
				}
				((HomeActivity)activity).setIsShowNiceTab(true, fragmentList.size() > 1, null);
			}
		}
	}

	/**
	 * Turns swiping between pages on or off; initViews turns it on.
	 */
	public void setSlideEnabled(boolean slideEnabled) {
		vpNews.setSlide(slideEnabled);
	}

	/**
	 * Reads getArguments() rather than the bundle passed in: "thisAttID" parent column id,
	 * "theParentColumnName" default title, "isShowIcon", "currentIndex" bottom index and
	 * "isHomeLocation". A missing int reads as 0 and a missing boolean as false.
	 */
	@Override
	protected void handleArguments(Bundle bundle) {
		attId = getArguments().getInt("thisAttID");
		defaultTitle = getArguments().getString("theParentColumnName");
		initialIndex = getArguments().getString("isShowIcon");
		columnIndex = getArguments().getInt("currentIndex");
		isAtHomeLocation =  getArguments().getBoolean("isHomeLocation");
	}









    int tabPosition = 0;

    private boolean isDataLoaded = false;

    /**
     * Registers for EventBus, which onDestroy undoes; greenrobot's EventBus throws when the same
     * subscriber registers twice, so this must run once per instance. It then requests the
     * floating ad for the parent column, wires the floating image click, sets up the location
     * button and keeps two pages alive on each side of the current one.
     */
    @Override
    protected void initViews() {
        Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-initViewsAndEvents-");
        EventBus.getDefault().register(this);
        new ColumnAdvRequest().requestColumnAdv("" + attId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String jsonString, String tag) {
                if (jsonString != null) {
                    ColumenAdvBean bean = ColumenAdvBean.objectFromData(jsonString);
                    showFloatingAdv(bean);
                }
            }

            @Override
            public void onError(String message, String tag) {
            }
        });
        // A tap opens what the ad's adLinkType names: 1 a link, 3 a column fetched by articleID,
        // anything else an article built through buildIntentFromBundle. Nothing happens while no
        // ad is loaded, and a link ad with an empty content URL starts nothing.
        imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advBean != null) {
                    Intent intent = null;
                    Bundle bundle = new Bundle();
                    if (advBean.getAdLinkType() == 1) {
                        bundle.putString("news_title", advBean.getTitle());
                        bundle.putString("article_type", String.valueOf(8));
                        bundle.putInt("news_id", advBean.getAdvID());
                        bundle.putString("leftImageUrl", advBean.getImgUrl());
                        bundle.putString("share_pic", "");
                        bundle.putInt("discussClosed", 0);
                        if (!StringUtils.isEmpty(advBean.getContentUrl())) {
                            String linkUrl = advBean.getContentUrl();
                            // Links without the checked substring open in the link detail page;
                            // links with it open CreditActivity.
                            if (StringUtils.isEmpty(advBean.getContentUrl()) || !advBean.getContentUrl().toLowerCase().contains("duiba")) {
                                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                            } else {
                                Account account = loadAccount();
                                String u = advBean.getContentUrl();
                                if (account != null) {
                                    // The uid is appended only when an account is loaded, to a
                                    // copy, so advBean keeps the URL without it for later taps.
                                    u = u + "&uid=" + account.getUid();
                                    linkUrl = u;
                                }
                                intent = new Intent(context, CreditActivity.class);
                            }
                            bundle.putString("url", linkUrl);
                            intent.putExtras(bundle);
                        }
                    } else if (advBean.getAdLinkType() == 3) {
                        // Type 3 fetches the column over the network and opens a page chosen by
                        // its style on success; unmatched styles and errors open nothing.
                        RequestManager.getInstance().getSignedRequest(String.valueOf(advBean.getArticleID()), "", new RequestCallback<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String newsJsonString) {
                                if (newsJsonString != null && newsJsonString.length() > 0) {
                                    NewColumn column = ColumnsResponse.objectFromData(newsJsonString).column;
                                    column.getColumnStyle();
                                    // 广播、电视栏目打开电视详情
                                    if (column.columnStyle.equalsIgnoreCase("广播") || column.columnStyle.equalsIgnoreCase("电视")) {
                                        ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                                        NavigationHelper.openTvCastDetail(context, columnBean);
                                        //外链链接
                                    } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        String linkUrl = column.linkUrl;
                                        // Links routed to CreditActivity get "&uid=" and the
                                        // account id when an account is loaded, e.g. "...?a=1"
                                        // becomes "...?a=1&uid=42".
                                        if (linkUrl != null && linkUrl.contains("duiba")) {
                                            Account account = loadAccount();
                                            String u = column.linkUrl;
                                            if (account != null) {
                                                u = u + "&uid=" + account.getUid();
                                            }
                                            intent.putExtra("url", u);
                                            Logger.info("duiba url", u);
                                            intent.setClass(context, CreditActivity.class);
                                            context.startActivity(intent);
                                        } else {
                                            b.putString("url", column.linkUrl);
                                            b.putString("columnName", column.columnName);
                                            intent.putExtras(b);
                                            intent.setClass(context, HomeServiceWebViewActivity.class);
                                            context.startActivity(intent);
                                        }
                                    } else if ("小视频".equalsIgnoreCase(column.columnStyle)) {
                                        Intent intent = new Intent(context, SmallVideoActivity.class);
                                        //添加bundle
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", column);
                                        bundle.putString("columnName", column.columnName);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else if ("直播".equalsIgnoreCase(column.columnStyle)
                                            || "生活".equalsIgnoreCase(column.columnStyle)
                                            || (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn == 0)) {
                                        // Single-level "新闻" or "新闻icon" columns (hasSubColumn 0),
                                        // "直播" and "生活" open a plain news list; news columns with
                                        // sub columns open the pager list further down.
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                                        intent.putExtras(b);
                                        intent.setClass(context, NewsListActivity.class);
                                        context.startActivity(intent);
                                    } else if ("读报".equalsIgnoreCase(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        intent.setClass(context, EpapaerActivity.class);
                                        b.putString("leftOrTab", "0");
                                        b.putBoolean("isHomeLeft", true);
                                        b.putBoolean("isBackVisible", true);
                                        intent.putExtras(b);
                                        context.startActivity(intent);
                                    } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn > 0) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        b.putString("thisAttID", column.columnID + "");
                                        b.putString("columnName", column.columnName + "");
                                        b.putSerializable("column", column);
                                        intent.putExtras(b);
                                        intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                                        context.startActivity(intent);
                                    } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                                        // Tip-off type 1 opens the composer unless
                                        // ReminderManager3 reports an upload in progress, in which
                                        // case only a toast is shown. Every other type opens the
                                        // tip-off list for this column.
                                        if (column.getTipOffType() == 1) {
                                            if (!ReminderManager3.getInstance().isUploading()) {
                                                Intent intent = new Intent();
                                                Bundle b = new Bundle();
                                                intent.setClass(context, BaoLiaoActivity.class);
                                                intent.putExtra("isHomeLeft", true);
                                                intent.putExtra("title", column.columnName);
                                                intent.putExtras(b);
                                                context.startActivity(intent);
                                            } else {
                                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(com.tallalia.webview.R.string.baoliao_uploading_waiting));
                                            }
                                        } else {
                                            Intent intent = new Intent();
                                            Bundle b = new Bundle();
                                            intent.setClass(context, BaoliaoListActivity.class);
                                            intent.putExtra("thisAttID", column.columnID);
                                            intent.putExtras(b);
                                            context.startActivity(intent);
                                        }
                                    } else if ("话题+".equals(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        intent.setClass(context, TopicPlusColumnListActivity.class);
                                        b.putBoolean("isAddTopImage", true);
                                        b.putSerializable("column", column);
                                        intent.putExtras(b);
                                        context.startActivity(intent);
                                    } else if ("话题详情".equals(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        String keyword = column.keyword;
                                        // topicDetailID stays 0 when keyword is not JSON or lacks
                                        // the key.
                                        int topicDetailID = 0;
                                        try {
                                            JSONObject object = new JSONObject(keyword);
                                            if (object.has("topicDetailID")) {
                                                topicDetailID = object.getInt("topicDetailID");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        intent.setClass(context, TopicDetailActivity.class);
                                        b.putInt("news_id", topicDetailID);
                                        b.putInt("topicDetailType", column.topicDetailType);
                                        b.putSerializable("column", column);
                                        intent.putExtras(b);
                                        context.startActivity(intent);
                                    } else if ("视频".equals(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        // VideoListFragmentActivity takes the older Column type,
                                        // so the fields are copied across one by one.
                                        Column oldColumn = new Column();
                                        oldColumn.setColumnStyle(column.columnStyle);
                                        oldColumn.setColumnType(column.channelType);
                                        oldColumn.setColumnId(column.columnID);
                                        oldColumn.setColumnName(column.columnName);
                                        oldColumn.setDescription(column.description);
                                        oldColumn.setLinkUrl(column.linkUrl);
                                        oldColumn.setColumnImgUrl(column.imgUrl);
                                        oldColumn.setTopCount(column.topCount);
                                        oldColumn.hasSubColumn = column.hasSubColumn;
                                        oldColumn.setKeyword(column.keyword);
                                        oldColumn.setFullNodeName(column.fullColumn);
                                        oldColumn.showColRead = column.showColRead + "";
                                        b.putSerializable("column", oldColumn);
                                        b.putString("style", column.columnStyle);
                                        b.putString("thisAttID", column.columnID + "");
                                        b.putString("columnName", column.columnName);
                                        intent.putExtras(b);
                                        intent.setClass(context, VideoListFragmentActivity.class);
                                        context.startActivity(intent);
                                    } else if ("问答+".equals(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        intent.setClass(context, AskBarPlusColumnListActivity.class);
                                        b.putSerializable("column", column);
                                        b.putBoolean("isAddTopImage", true);
                                        b.putBoolean("isFromMyAskbar", true);
                                        intent.putExtras(b);
                                        context.startActivity(intent);
                                    } else if ("问政".equalsIgnoreCase(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        b.putString("columnName", column.columnName);
                                        b.putBoolean("isMyPolitical", false);
                                        b.putSerializable("column", column);
                                        intent.putExtras(b);
                                        intent.setClass(context, MyPoliticalListActivity.class);
                                        context.startActivity(intent);
                                    } else if ("服务".equals(column.columnStyle) || "服务分类".equals(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        intent.setClass(context, HomeServiceActivity.class);
                                        intent.putExtra("thisAttID", column.columnID);
                                        intent.putExtra("theParentColumnName", column.columnName);
                                        intent.putExtra("columnStyle", column.columnStyle);
                                        intent.putExtras(b);
                                        context.startActivity(intent);
                                    } else if ("订阅".equals(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        intent.setClass(context, SubListActivityK.class);
                                        Column oldColumn = ColumnClassifyResponse.columnColumnsBean(column);
                                        // The subscribe list is keyed on colSubRelID, parsed from
                                        // text, in place of the column id.
                                        oldColumn.columnId = Integer.valueOf(column.colSubRelID);
                                        b.putSerializable("column", oldColumn);
                                        intent.putExtras(b);
                                        context.startActivity(intent);
                                    } else if ("人民日报推荐".equalsIgnoreCase(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        intent.setClass(context, NewsAgentActivity.class);
                                        intent.putExtra("thisAttID", column.columnID);
                                        intent.putExtra("theParentColumnName", column.columnName);
                                        intent.putExtra("columnStyle", column.columnStyle);
                                        intent.putExtras(b);
                                        context.startActivity(intent);
                                    } else if ("政情".equals(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, HomePoliticalActivity.class);
                                        Bundle b = new Bundle();
                                        b.putInt("thisAttID", column.columnID);
                                        b.putString("theParentColumnName", column.columnName);
                                        b.putBoolean("isLv1Column", true);
                                        b.putSerializable("column", column);
                                        intent.putExtras(b);
                                        context.startActivity(intent);
                                    } else if ("活动".equalsIgnoreCase(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, ActivityViewCaseActivity.class);
                                        Bundle b = new Bundle();
                                        b.putInt("thisAttID", column.columnID);
                                        b.putSerializable("column", column);
                                        b.putString("theParentColumnName", column.columnName);
                                        b.putString("activites_ismine", "0");
                                        b.putBoolean("isNewsViewPager", true);
                                        intent.putExtras(b);
                                        context.startActivity(intent);
                                    } else if ("书架".equals(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        intent.setClass(context, HomeServiceBookCaseActivity.class);
                                        intent.putExtra("thisAttID", column.columnID);
                                        intent.putExtra("theParentColumnName", column.columnName);
                                        b.putSerializable("column", column);
                                        intent.putExtras(b);
                                        context.startActivity(intent);
                                    }
                                }
                            }

                            @Override
                            public void onError(String message) {

                            }
                        });
                    } else {
                        // Articles open only when both ids are non-zero. "id" uses the link id for
                        // article types 6 and 3, "aid" uses it for type 20, and the article id is
                        // used otherwise. Example: type 6 with articleID 10 and linkID 20 gives id
                        // 20 and aid 10.
                        if (advBean.getArticleID() != 0 && advBean.getArticleLinkID() != 0) {
                            bundle.putInt("id", advBean.getAdArticleType() == 6 || advBean.getAdArticleType() == 3 ? advBean.getArticleLinkID() : advBean.getArticleID());
                            bundle.putInt("aid", advBean.getAdArticleType() == 20 ? advBean.getArticleLinkID() : advBean.getArticleID());
                            bundle.putString("ti", advBean.getTitle());
                            bundle.putInt("ty", advBean.getAdArticleType());
                            bundle.putString("link", advBean.getContentUrl());
                            intent = buildIntentFromBundle(bundle);
                        }
                    }
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            }
        });
        // The location button shows only at the home location; with the scrolling header its top
        // margin becomes 80dp, which assumes a RelativeLayout parent.
        if (isAtHomeLocation) {
            btn_check_home_location.setVisibility(View.VISIBLE);
            btn_check_home_location.setText(getResources().getString(R.string.HomeLocationButtonName));
            if (getResources().getBoolean(R.bool.isScroll)) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btn_check_home_location.getLayoutParams();
                lp.topMargin = DensityUtils.dp2px(context, 80.0F);
                btn_check_home_location.setLayoutParams(lp);
            }
        } else {
            btn_check_home_location.setVisibility(View.GONE);
        }
        showNiceTab = context.getResources().getString(R.string.logo_toolbar_home_news_one_column_ishow).equals("1") ? true : false;
        // Keeps two pages on each side alive, so switching to nearby tabs does not recreate them.
        vpNews.setOffscreenPageLimit(2);
        setSlideEnabled(true);
    }

    int pageIndex = 0;
    int tabIndex = 0;

    /**
     * Runs on the first visible moment and starts the column tree load; ColumnsPresenter reports
     * back through onColumnTreeLoaded, with this fragment as its view.
     */
    @Override
    protected void loadDataLazily() {
        Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onFirstUserVisible-");
        columnPresenter = new ColumnsPresenter(true, context, this, attId, application);
        columnPresenter.start();
    }

    /**
     * Wires HomeActivity's two edit grids to this parent column: the upper, draggable grid lists
     * columns and the lower one subColumnList. Edits change these lists and persist them under
     * keys carrying attId and the app version name, so each version reads its own saved order.
     * Pages are not rebuilt here; the listeners set clickItemPending and onDismissClickItem
     * rebuilds later. columnIndex is reset to currentPosition first.
     */
    public void setupColumnViews() {
        columnIndex = getCurrentIndex();
        ((HomeActivity) activity).aboveAdapter = new CustomAboveColumnAdapter(context, this, attId, this,application.isDarkMode);
        ((HomeActivity) activity).underColumnAdapter = new CustomUnderColumnAdapter(context, application.isDarkMode);
        ((HomeActivity) activity).aboveAdapter.setColumns(columns, subColumnList);
        ((HomeActivity) activity).customGridviewAbove.init(((HomeActivity) activity).aboveAdapter, ((HomeActivity) activity).underColumnAdapter, columns);
        ((HomeActivity) activity).aboveAdapter.setUnderAdapter(((HomeActivity) activity).underColumnAdapter);
        ((HomeActivity) activity).aboveAdapter.setGridView(((HomeActivity) activity).customGridviewUnder);
        ((HomeActivity) activity).customGridviewAbove.setAdapter(((HomeActivity) activity).aboveAdapter);
        ((HomeActivity) activity).customGridviewAbove.setIsLongClick(false);
        ((HomeActivity) activity).customGridviewAbove.setOnChangeListener(new DragGridView.DragGridListener() {
            @Override
            public void onLongClick(boolean isLongClick) {
                Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-column-onLongClick-" + isLongClick);
                if (isLongClick) {
                    // Entering drag mode labels the button "完成" in the theme color, or grey in
                    // gray mode or when no theme color is set.
                    int defaultColor = context.getResources().getColor(R.color.one_key_grey);
                    int mColor = defaultColor;
                    if (themeData.themeGray != 1 && StringUtils.isEmpty(themeData.themeColor) == false) {
                        mColor = Color.parseColor(themeData.themeColor);
                    }
                    ((HomeActivity) activity).tvColumnComplete.setTextColor(mColor);
                    ((HomeActivity) activity).tvColumnComplete.setText("完成");
                }
            }
            @Override
            public void onChange(int from, int to) {
                Logger.log("column", "onChange   form:" + from + "---- to:" + to);
                // Moves the dragged column from from to to while fixed columns (fixedPosition 1)
                // keep their places. The pending flag is set before the from check, so even a
                // rejected drag triggers a rebuild.
                clickItemPending = true;
                if (from < 0) {
                    return;
                }

                NewColumn bean = columns.get(from);  //保存移动列表
                // Forward drag: neighbors just swap. Otherwise the columns strictly between are
                // counted as fixed; all fixed means only the two ends swap. With none fixed it is
                // a plain move: [A,B,C,D] from 0 to 2 adds A at 3, giving [A,B,C,A,D], then
                // removes index 0, giving [B,C,A,D].
                if (from < to) {
                    if (from + 1 == to) {
                        Collections.swap(columns, from, to);
                    } else { // 跨度移动
                        int distance = to - (from + 1);
                        int fixedCount = 0;
                        for(int i = to -1; i > from; i--) {
                            NewColumn col = columns.get(i);
                            if (col.fixedPosition == 1) {
                                fixedCount++;
                            }
                        }
                        if (fixedCount == distance) { //说明跨度内全是固定列, 直接交换固定位置
                            Collections.swap(columns, from, to);
                        } else if (fixedCount == 0) {
                            NewColumn col = columns.get(from);
                            columns.add(to + 1, col);
                            columns.remove(from);
                        } else {
                            // Mixed span: after the plain move the loop runs once per fixed
                            // column, scanning down from movePosition. p remembers the last
                            // movable index seen; on meeting a fixed column with p set, that
                            // movable is reinserted just before the fixed one and its old copy
                            // removed, so the fixed columns step back toward their slots.
                            NewColumn col = columns.get(from);
                            columns.add(to + 1, col); //改变position
                            columns.remove(from);

                            int p = -1;
                            int movePosition = to;

                            for (int n = 0; n < fixedCount; n++) {
                                for (int i = movePosition; i >= from; i--) {
                                    NewColumn mCol = columns.get(i);
                                    int position = mCol.fixedPosition;
                                    if (position == 0) {//非固定
                                        p = i;
                                    } else {//固定位置
                                        if (p != -1) {
                                            NewColumn mToCol = columns.get(p);
                                            columns.add(i, mToCol);
                                            columns.remove(p + 1);
                                            movePosition = i;
                                            p = i;
                                        }
                                    }
                                }
                            }
                        }
                    }

                } else if (from > to) {
                    // Backward drag mirrors it. With no fixed columns between, [A,B,C,D] from 3 to
                    // 1 adds D at 1, giving [A,D,B,C,D], then removes index 4, giving [A,D,B,C].
                    if (from - 1 == to) {
                        Collections.swap(columns, from, to);
                    } else { // 跨度移动
                        int distance = from - (to + 1);
                        int fixPosition = 0;
                        //往前移动时看前面的是否全都不可移动
                        for(int i = 1; i < distance + 1; i++) {
                            NewColumn col = columns.get(to + i);
                            if (col.fixedPosition == 1) {
                                fixPosition++;
                            }
                        }
                        if (fixPosition == distance) {
                            Collections.swap(columns, from, to);
                        } else if (fixPosition == 0) {
                            NewColumn col = columns.get(from);
                            columns.add(to , col); //改变position
                            columns.remove(from + 1);
                        } else {
                            NewColumn col = columns.get(from);
                            columns.add(to, col); //改变position
                            columns.remove(from + 1);

                            // Mixed span backward: scanning down from movePosition, p marks the
                            // first fixed column met, and the next movable below it is moved to p,
                            // past the fixed run; scanning then resumes just below, once per fixed
                            // column.
                            int p = -1;
                            int movePosition = from;
                            for (int n = 0; n < fixPosition; n++) {
                                for (int i = movePosition; i > to; i--) {
                                    NewColumn mCol = columns.get(i);
                                    int position = mCol.fixedPosition;
                                    if (position == 0) {//非固定
                                        if (p >= 0) {
                                            columns.remove(mCol);
                                            columns.add(p, mCol);
                                            movePosition = i - 1;
                                            p = -1;
                                            break;
                                        }
                                    } else {//固定位置
                                        if (p == -1) {
                                            p = i;
                                        }
                                    }
                                }
                            }
                            Logger.log("column", columns.toString());
                        }
                    }
                }
                // Writes the dragged column into slot to directly, so it ends exactly where it was
                // dropped.
                columns.set(to, bean);
                //切换到当前栏目
                ((HomeActivity) activity).aboveAdapter.setHighlightPosition(to);
                ColumnsResponse response = new ColumnsResponse();
                response.columns = new ArrayList<>();
                response.columns.addAll(columns);
                // Saves the selected order so it survives restarts.
                preferenceCache.put("cache_selected_columns_" + attId+"_"+application.appVersionName, response);


                // Follows the selected column id to its new index; if that id is no longer in the
                // list, currentPosition stays as it was.
                for(int i = 0; i < columns.size(); ++i){
                    if (columns.get(i).columnID == CustomAboveColumnAdapter.selectedColumnId){
                        currentPosition = i;
                    }
                }

            }
        });
        ((HomeActivity) activity).underColumnAdapter.setColumns(subColumnList);
        ((HomeActivity) activity).customGridviewUnder.setAdapter(((HomeActivity) activity).underColumnAdapter);
        ((HomeActivity) activity).customGridviewUnder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Tapping a lower-grid column moves it to the tab list. With more than one sub
                // column and a first entry of id -1, the tap position is shifted by one to step
                // past that entry. A column whose name is already among columns is not added again
                // but still leaves subColumnList.
                clickItemPending = true;
                int subCount = subColumnList.size();
                if (subCount > 1) {
                    NewColumn subBean = subColumnList.get(0);
                    int code = subBean.columnID;
                    if (code == -1) {
                        position += 1;
                    }
                }
                NewColumn item = subColumnList.get(position);
                int  isRepeat = 0;
                // The same scan also removes any tab column named "测试".
                Iterator<NewColumn> iterator = columns.iterator();
                while (iterator.hasNext()){
                    NewColumn column = iterator.next();
                    if (column.columnName.equals(item.columnName))
                        isRepeat = 1;
                    if (column.columnName.equals("测试"))
                        iterator.remove();
                }
                if (isRepeat == 0){
                    columns.add(item);
                }
                subColumnList.remove(position);
                ((HomeActivity) activity).aboveAdapter.notifyDataSetChanged();
                ((HomeActivity) activity).underColumnAdapter.notifyDataSetChanged();
                // Both lists are saved, so the split between shown and hidden columns survives
                // restarts.
                ColumnsResponse response = new ColumnsResponse();
                response.columns = new ArrayList<>();
                response.columns.addAll(columns);
                preferenceCache.put("cache_selected_columns_" + attId+"_"+application.appVersionName, response);

                ColumnsResponse response1 = new ColumnsResponse();
                response1.columns = new ArrayList<>();
                response1.columns.addAll(subColumnList);
                preferenceCache.put("cache_unselected_columns_" + attId+"_"+application.appVersionName, response1);
            }
        });

        ((HomeActivity) activity).tvColumnComplete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles edit mode. Entering sets long-click mode 2 and the "完成" label; leaving
                // clears isLongClick and the static editing flag, restores "编辑" in grey and
                // redraws both grids.
                if (!CustomAboveColumnAdapter.isEditing) {
                    //进入编辑模式
                    ((HomeActivity) activity).customGridviewAbove.setLongClickMode(2);
                    ((HomeActivity) activity).aboveAdapter.notifyDataSetChanged();
                    ((HomeActivity) activity).underColumnAdapter.notifyDataSetChanged();
                    int defaultColor = context.getResources().getColor(R.color.one_key_grey);
                    int mColor = defaultColor;
                    if (themeData.themeGray != 1 && StringUtils.isEmpty(themeData.themeColor) == false) {
                        mColor = Color.parseColor(themeData.themeColor);
                    }
                    ((HomeActivity) activity).tvColumnComplete.setTextColor(mColor);
                    ((HomeActivity) activity).tvColumnComplete.setText("完成");
                } else {
                    ((HomeActivity) activity).customGridviewAbove.isLongClick = false;
                    CustomAboveColumnAdapter.isEditing = false;
                    ((HomeActivity) activity).aboveAdapter.notifyDataSetChanged();
                    ((HomeActivity) activity).underColumnAdapter.notifyDataSetChanged();
                    ((HomeActivity) activity).tvColumnComplete.setText("编辑");
                    ((HomeActivity) activity).tvColumnComplete.setTextColor(context.getResources().getColor(R.color.gray_999_light));
                }
            }
        });
    }

    /**
     * story4ImageRight and story1Title record a saved-tab or city match in getSunColumnsX, and
     * story1See holds the local column candidate passed on to applyLocalColumn.
     */
    boolean story4ImageRight = false;
    boolean story1Title = false;
    boolean story2Title = false;
    private Column story1See = new Column();

    // Picks the local column: the saved tab if one is stored, otherwise the column whose name
    // matches the current city; falls back to the last visible sub column or the parent column.
    @Override
    public void getSunColumnsX(String json) {
        // Ignored when detached, not added, without context, or for null or empty JSON; a response
        // that parses to null changes nothing. The match flags are fields that this class never
        // resets, so a match in an earlier call still holds in later ones.
        if (!isDetached() && isAdded()) {
            if (context == null) {
                return;
            }

            if (json == null || json.equals("")) {
                return;
            }
            ColumnClassifyResponse columnClassifyResponse = ColumnClassifyResponse.objectFromData(json);
            if (columnClassifyResponse != null) {
                String localName = "";
                String localImg = "";
                // Sub columns are searched only when the parent has sub columns and the response
                // lists groups; otherwise the parent itself is used, and with no parent either the
                // method returns without rebuilding.
                if (columnClassifyResponse.getColumn() != null && columnClassifyResponse.getColumn().getHasSubColumn() > 0 && columnClassifyResponse.getColumns().size() > 0) {
                    for (int i = 0; i < columnClassifyResponse.getColumns().size(); i++) {
                        if (columnClassifyResponse.getColumns().get(i).getIsHide() == 0
                                && columnClassifyResponse.getColumns().get(i).getColumns() != null
                                && columnClassifyResponse.getColumns().get(i).getColumns().size() > 0) {
                            for (int j = 0; j < columnClassifyResponse.getColumns().get(i).getColumns().size(); j++) {

                                // A saved-tab match needs a visible sub column of style "新闻",
                                // "新闻icon" or "生活" whose id equals the saved "selectTabID". Later
                                // matches in the scan overwrite earlier ones, so the last match
                                // wins.
                                if (preferenceCache.getString("selectTabID") != null) {
                                    if (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && (preferenceCache.getString("selectTabID").equals("" + columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID()) && ("新闻".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "生活".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())))) {
                                        story4ImageRight = true;
                                        story1Title = true;
                                        story1See.setColumnStyle(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        story1See.setColumnId(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID());
                                        story1See.setColumnName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        story1See.setColumnImgUrl(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        story1See.setFullNodeName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        story1See.hasSubColumn = (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn());
                                        story1See.topCount = (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getTopCount());
                                        story1See.setDescription(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                        localName = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                        localImg = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl();
                                    }
                                } else {
                                    // Without a saved tab, the city name must contain the column
                                    // name: a city "Springfield City" matches a column
                                    // "Springfield".
                                    if (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0 &&
                                            CityUtils.getCityName().indexOf(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName()) != -1
                                            && ("新闻".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "生活".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                                        story4ImageRight = true;
                                        story1Title = true;
                                        story1See.setColumnStyle(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        story1See.setColumnId(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID());
                                        story1See.setColumnName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        story1See.setColumnImgUrl(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        story1See.setFullNodeName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        story1See.hasSubColumn = (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn());
                                        story1See.topCount = (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getTopCount());
                                        story1See.setDescription(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                        localName = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                        localImg = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl();
                                    }
                                }
                            }
                        } else {
                            // A hidden or empty group makes the parent column the candidate,
                            // without marking a match.
                            if (columnClassifyResponse.getColumn() != null) {
                                story1See.columnStyle = (columnClassifyResponse.getColumn().getColumnStyle());
                                story1See.columnId = (columnClassifyResponse.getColumn().getColumnID());
                                story1See.columnName = (columnClassifyResponse.getColumn().getColumnName());
                                story1See.setColumnImgUrl(columnClassifyResponse.getColumn().getImgUrl());
                                story1See.setFullNodeName(columnClassifyResponse.getColumn().getFullColumn());
                                story1See.hasSubColumn = (columnClassifyResponse.getColumn().getHasSubColumn());
                                story1See.topCount = (columnClassifyResponse.getColumn().getTopCount());
                                story1See.setDescription(columnClassifyResponse.getColumn().getDescription());
                                localName = columnClassifyResponse.getColumn().getColumnName();
                                localImg = columnClassifyResponse.getColumn().getImgUrl();
                            }
                        }
                    }
                    // Fallback when nothing matched: groups and their children are scanned from
                    // last to first, and each visible child overwrites the candidate while
                    // story1Title is still false. The value left therefore comes from the
                    // lowest-indexed group reached; a hidden or empty group writes the parent
                    // column instead.
                    if (!story4ImageRight) {
                        for (int i = columnClassifyResponse.getColumns().size() - 1; i >= 0; i--) {
                            if (columnClassifyResponse.getColumns().get(i).getIsHide() == 0
                                    && columnClassifyResponse.getColumns().get(i).getColumns() != null
                                    && columnClassifyResponse.getColumns().get(i).getColumns().size() > 0) {
                                for (int j = columnClassifyResponse.getColumns().get(i).getColumns().size() - 1; j >= 0; j--) {
                                    if (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && !story1Title) {
                                        story1See.columnStyle = (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        story1See.columnId = (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID());
                                        story1See.setColumnName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        story1See.setColumnImgUrl(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        story1See.setFullNodeName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        story1See.hasSubColumn = (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn());
                                        story1See.topCount = (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getTopCount());
                                        story1See.setDescription(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                        localName = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                        localImg = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl();
                                    }
                                }
                            } else {
                                story1See.columnStyle = (columnClassifyResponse.getColumn().getColumnStyle());
                                story1See.columnId = (columnClassifyResponse.getColumn().getColumnID());
                                story1See.columnName = (columnClassifyResponse.getColumn().getColumnName());
                                story1See.setColumnImgUrl(columnClassifyResponse.getColumn().getImgUrl());
                                story1See.setFullNodeName(columnClassifyResponse.getColumn().getFullColumn());
                                story1See.hasSubColumn = (columnClassifyResponse.getColumn().getHasSubColumn());
                                story1See.topCount = (columnClassifyResponse.getColumn().getTopCount());
                                story1See.setDescription(columnClassifyResponse.getColumn().getDescription());
                                localName = columnClassifyResponse.getColumn().getColumnName();
                                localImg = columnClassifyResponse.getColumn().getImgUrl();
                            }
                        }
                    }
                } else if (columnClassifyResponse.getColumn() != null) {
                    story1See.columnStyle = (columnClassifyResponse.getColumn().getColumnStyle());
                    story1See.columnId = (columnClassifyResponse.getColumn().getColumnID());
                    story1See.columnName = (columnClassifyResponse.getColumn().getColumnName());
                    story1See.setColumnImgUrl(columnClassifyResponse.getColumn().getImgUrl());
                    story1See.setFullNodeName(columnClassifyResponse.getColumn().getFullColumn());
                    story1See.hasSubColumn = (columnClassifyResponse.getColumn().getHasSubColumn());
                    story1See.topCount = (columnClassifyResponse.getColumn().getTopCount());
                    story1See.setDescription(columnClassifyResponse.getColumn().getDescription());
                    localName = columnClassifyResponse.getColumn().getColumnName();
                    localImg = columnClassifyResponse.getColumn().getImgUrl();
                } else {
                    return;
                }
                // Clears the static flag so the rebuilt local page reports its column click again.
                localTabTracked = false;
                // The full response is cached before the column is applied, so the lookup in
                // applyLocalColumn finds the chosen column.
                preferenceCache.put("localBean", columnClassifyResponse);
                // The candidate's id, name and image go to applyLocalColumn, which rebuilds the
                // pages.
                applyLocalColumn(localName, story1See.columnId + "", localImg);
            }
            story2Title = true;
        }
    }








    //标志位，标志已经初始化完成。
    private SunColumnPresenter columnPresenter2;

    ClientInfoPresenter eventPresenter;
    public static boolean listStyle;
    int initialPosition = 0;

    /**
     * True when the last initAudioList call used a list supplied by the caller.
     */
    boolean useGivenAudioList;
    /**
     * Article maps the playlist is built from, taken from the current news page or from the
     * caller's list.
     */
    public ArrayList<HashMap<String, String>> audioDataList = new ArrayList<>();

    /**
     * Builds the audio service's playlist from the playing item onward. Without a given list it
     * takes the current page and, when that is a NewsColumnListFragment, borrows its adapters and
     * articleList; otherwise the previous audioDataList is used. The entry whose "fileID" equals
     * the service's current item id is found and set as the service's map data. setupViewPager
     * must have run first, since pagerAdapter is read directly.
     */
    @Override
    public void initAudioList(boolean isGivenList, ArrayList<HashMap<String, String>> dataList) {
        useGivenAudioList = isGivenList;
        int index = 0;
        if (!isGivenList) {
            Fragment fragment = pagerAdapter.getItem(currentPosition);
            if (fragment instanceof NewsColumnListFragment) {
                NewsColumnListFragment columnFragment = (NewsColumnListFragment) fragment;
                newsAdapter = columnFragment.newsAdapter;
                subAdapter = columnFragment.subAdapter;
                audioDataList = columnFragment.articleList;
                // 找到当前正在播放的音频所在位置
                for (; index < audioDataList.size(); index++) {
                    if (audioDataList.get(index).containsKey("fileID") && audioBinder != null
                            && audioDataList.get(index).get("fileID").equals(audioBinder.getService().getCurrentItem().getId())) {
                        audioBinder.getService().setAudioMapData(audioDataList.get(index));
                        break;
                    }
                }
            }
            // With no match the index equals the list size, the playlist comes out empty, and the
            // service's playlist is left unchanged.
            final int startIndex = index;
            // Copies taken here, so the thread below reads neither the fields nor the live list.
            final ArrayList<HashMap<String, String>> audioDataList = new ArrayList<>(this.audioDataList);
            final AudioService.LocalBinder audioBinder = this.audioBinder;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Entries with "recID" are skipped; the first other entry missing or blank in
                    // "fileID", "音频标题" or "音频文件" ends the list. Example: [a, b (playing), a
                    // recommendation, c, d without a file] gives items b and c.
                    ArrayList<AudioItem> audioItems = new ArrayList<>();
                    for (int i = startIndex; i < audioDataList.size(); i++) {
                        if (!audioDataList.get(i).containsKey("recID")) {
                            if (!audioDataList.get(i).containsKey("fileID")
                                    || StringUtils.isBlank(audioDataList.get(i).get("fileID"))
                                    || !audioDataList.get(i).containsKey("音频标题")
                                    || StringUtils.isBlank(audioDataList.get(i).get("音频标题"))
                                    || !audioDataList.get(i).containsKey("音频文件")
                                    || StringUtils.isBlank(audioDataList.get(i).get("音频文件"))) {
                                break;
                            }
                            audioItems.add(new AudioItem(audioDataList.get(i).get("fileID"),
                                    audioDataList.get(i).get("音频标题"),
                                    audioDataList.get(i).get("音频文件")));
                        }
                    }
                    // audioBinder is the copy taken before this thread started, and is null when
                    // no service was connected then.
                    if (audioItems.size() > 0 && audioBinder != null) {
                        audioBinder.getService().setPlaylist(audioItems);
                    }
                }
            }).start();
        } else if (dataList != null) {
            // A caller's list replaces audioDataList and goes through the same search and build; a
            // null list does nothing.
            audioDataList = dataList;
            // 找到当前正在播放的音频所在位置
            for (; index < audioDataList.size(); index++) {
                if (audioDataList.get(index).containsKey("fileID") && audioBinder != null
                        && audioDataList.get(index).get("fileID").equals(audioBinder.getService().getCurrentItem().getId())) {
                    audioBinder.getService().setAudioMapData(audioDataList.get(index));
                    break;
                }
            }
            final int startIndex = index;
            final ArrayList<HashMap<String, String>> audioDataList = new ArrayList<>(this.audioDataList);
            final AudioService.LocalBinder audioBinder = this.audioBinder;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<AudioItem> audioItems = new ArrayList<>();
                    for (int i = startIndex; i < audioDataList.size(); i++) {
                        if (!audioDataList.get(i).containsKey("recID")) {
                            if (!audioDataList.get(i).containsKey("fileID")
                                    || StringUtils.isBlank(audioDataList.get(i).get("fileID"))
                                    || !audioDataList.get(i).containsKey("音频标题")
                                    || StringUtils.isBlank(audioDataList.get(i).get("音频标题"))
                                    || !audioDataList.get(i).containsKey("音频文件")
                                    || StringUtils.isBlank(audioDataList.get(i).get("音频文件"))) {
                                break;
                            }
                            audioItems.add(new AudioItem(audioDataList.get(i).get("fileID"),
                                    audioDataList.get(i).get("音频标题"),
                                    audioDataList.get(i).get("音频文件")));
                        }
                    }
                    if (audioItems.size() > 0 && audioBinder != null) {
                        audioBinder.getService().setPlaylist(audioItems);
                    }
                }
            }).start();
        }
    }

    /**
     * 加载板块列表成功
     * @param parentColumn 父栏目
     * @param columnList 栏目列表
     */
    @Override
    public void onColumnTreeLoaded(NewColumn parentColumn, ArrayList<NewColumn> columnList, ArrayList<NewColumn> childColumnList) {
        // Stores the loaded lists. Each "本地" column starts a SunColumnPresenter lookup whose
        // answer arrives in getSunColumnsX; only a visible one sets hasLocalColumn, which leaves
        // building the pages to that answer through applyLocalColumn. Without a visible local
        // column the pages are built here, in the fill, build, setup order.
        columns = columnList;
        subColumnList = childColumnList;
        for (int i = 0; i < columnList.size(); i++) {
            if ("本地".equalsIgnoreCase(columnList.get(i).columnStyle)) {
                hasLocalColumn = true;
                columnsParsed = false;
                columnPresenter2 = new SunColumnPresenter(this);
                columnPresenter2.loadColumns("" + columnList.get(i).columnID);
            }
        }
        for (int i = 0; i < childColumnList.size(); i++) {
            if ("本地".equalsIgnoreCase(childColumnList.get(i).columnStyle)) {
                // A hidden local column is looked up too, but the pages are still built at once;
                // columnPresenter2 keeps only the last presenter started.
                columnPresenter2 = new SunColumnPresenter(this);
                columnPresenter2.loadColumns("" + childColumnList.get(i).columnID);
            }
        }
        if (!hasLocalColumn || columnsParsed) {
            ((HomeActivity) activity).setIsShowSubScribe(false);
            ((HomeActivity) activity).setIsShowNiceTab(showNiceTab, false, !StringUtils.isBlank(defaultTitle) ? defaultTitle : "");
            fillColumnLists(columnList);
            fragmentList = buildColumnFragments(columnList);
            com.founder.common.util.Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-fragments-" + fragmentList.size());
            setupViewPager(fragmentList);
        }
    }

    /**
     * 是否需要检测滑动的距离
     */
    public boolean isScrollDistanceChecked() {
        return isPoliticsColumn;
    }

    /**
     * Mini player and location button taps: play/pause and the icon both toggle playback, the
     * controller area kills the audio, and the title opens the article of the playing item through
     * openArticleByType. Audio taps do nothing until the service is connected.
     */
    @OnClick({R.id.voice_layout_controller_play_pause, R.id.voice_layout_controller, R.id.icon_iv_voice, R.id.voice_tv_acticletitle, R.id.btn_check_home_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_layout_controller_play_pause:
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayback();
                }
                break;
            case R.id.voice_layout_controller:
                if (audioBinder != null) {
                    audioBinder.getService().killAudio();
                }
                break;
            case R.id.icon_iv_voice:
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayback();
                }
                break;
            case R.id.voice_tv_acticletitle:
                if (audioBinder != null) {
                    openArticleByType(audioBinder.getService().getAudioMapData());
                }
                break;

            case R.id.btn_check_home_location:
                showHomeLocationDialog();
                break;
        }
    }

    /**
     * Starts AudioService before binding, so under Android's service rules it keeps running after
     * this fragment unbinds, then binds with BIND_AUTO_CREATE. Once connected, this fragment is
     * added to the service as an AudioView listener.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioIntent = new Intent(context, AudioService.class);
        activity.startService(audioIntent);
        audioConnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName className, IBinder binder) {
                //获取Service的onBind方法返回的Binder对象
                audioBinder = (AudioService.LocalBinder) binder;
                audioBinder.getService().addListener(NewsViewPagerFragment.this);
            }

            public void onServiceDisconnected(ComponentName className) {
                //当Service崩溃时回调
            }
        };
        activity.bindService(audioIntent, audioConnection, Service.BIND_AUTO_CREATE);
    }


    public void onDestroy() {
        super.onDestroy();
        // The connection is always unbound. When a binder was received, the listener is removed
        // first so the service no longer calls back into a destroyed fragment.
        if (audioBinder != null) {
            audioBinder.getService().removeListener(this);
            audioBinder = null;
        }
        if (audioConnection != null) {
            activity.unbindService(audioConnection);
        }
        // Pairs with the registration in initViews.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }


    /**
     * When shown while HomeActivity's current bottom index equals its location column, the
     * location button gets its label and shows, and isAtHomeLocation is set; being hidden never
     * hides the button here. On both hide and show, once a TV or radio page was built and the
     * current page is a TV fragment, a MediaEvent carries hidden, the bottom index (-1 without
     * HomeActivity) and the page index.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        boolean isShowLocationBtn = false;
        if (!hidden) {
            if (activity != null && activity instanceof HomeActivity) {
                int locationColumnPos = ((HomeActivity) activity).LocationColumnPos;
                if (((HomeActivity) activity).currentIndex == locationColumnPos) {
                    isShowLocationBtn = true;
                    isAtHomeLocation = true;
                }
            }
            if (isShowLocationBtn) {
                btn_check_home_location.setVisibility(View.VISIBLE);
                btn_check_home_location.setText(this.getResources().getString(R.string.HomeLocationButtonName));
            }
        }

        if (hasLoaded && (getCurrentFragment() instanceof TvCastParentFragment || getCurrentFragment() instanceof TvCastDetailsFragment)) {
            int index = -1;
            if (getActivity() instanceof HomeActivity) {
                index = ((HomeActivity) getActivity()).currentIndex;
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages.MediaEvent("广播电视", hidden, index, getCurrentIndex()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        com.founder.common.util.Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onPageScrollStateChanged-");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        com.founder.common.util.Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onPageScrolled-");
    }

    /**
     * Handles a page change. The column ad request, the optional click report, floating image
     * visibility, header restoration, the politics scroll check and the location button run on
     * every call, while analytics and the delayed refresh run only when the position actually
     * changed.
     */
    @Override
    public void onPageSelected(final int position) {
        com.founder.common.util.Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onPageSelected-news-columns-position-" + position);
        // The guard is on the stored index, read before this call updates it.
        if (columns == null || columns.size() <= currentPosition || columns.get(currentPosition) == null)
            return;
        final NewColumn column = columns.get(position);

        PushAdvHandler mAdcolumnManager = AdvertManagerHolder.get(context);
        boolean closeAdv = mAdcolumnManager.isDialogShowing();
        //栏目广告相关
        if (!closeAdv){
            Boolean hasColumnAd=ReaderApplication.getInstace().advMap.get(String.valueOf(column.getColumnID()));
            if ((column.columnStyle.equals("新闻")
                    || column.columnStyle.equals("读报")
                    || column.columnStyle.equals("外链")
                    || column.columnStyle.equals("直播")
                    || column.columnStyle.equals("本地")
                    || column.columnStyle.equals("生活")
                    || column.columnStyle.equals("政情")
                    || column.columnStyle.equals("新闻icon")
                    || column.columnStyle.equals("问答+")
                    || column.columnStyle.equals("话题+")
                    || column.columnStyle.equals("话题详情")
                    || column.columnStyle.equals("推荐")
                    || column.columnStyle.equals("订阅")
                    || column.columnStyle.equals("视频")
                    || column.columnStyle.equals("小视频")
                    || column.columnStyle.equals("定位栏目")
                    || column.columnStyle.equals("电视")
                    || column.columnStyle.equals("广播")
                    || column.columnStyle.equals("问政")
                    || column.columnStyle.equals("活动")
                    || column.columnStyle.equals("地方")
                    || column.columnStyle.equals("音频")
                    || column.columnStyle.equals("话题")
                    || column.columnStyle.equals("问答")
                    )
                    && hasColumnAd==null){
                mAdcolumnManager.requestAdv(String.valueOf(column.getColumnID()));
            }
        }

        // 栏目切换上报
        if (getResources().getBoolean(R.bool.isOpenForce)) {
            // With isOpenForce on, the tab name is uploaded as "click_event" with the JSON
            // {"top_tab_name": name}; the presenter is created once and reused.
            if (eventPresenter == null) eventPresenter = new ClientInfoPresenter();

            String jsonStr = new JSONObject(Collections.singletonMap("top_tab_name", column.getColumnName())).toString();
            eventPresenter.upload("click_event", jsonStr);
        }
        currentColumn = columns.get(position);

        if (currentColumn.columnStyle.equals("新闻") ||
                currentColumn.columnStyle.equals("新闻icon") ||
                currentColumn.columnStyle.equals("直播")||
                currentColumn.columnStyle.equals("地方")||
                currentColumn.columnStyle.equals("视频")||
                currentColumn.columnStyle.equals("活动")
        ){
            if (advBean != null) {
                imgFloatingHomeMsg.setVisibility(View.VISIBLE);
            }
        } else {
            imgFloatingHomeMsg.setVisibility(View.GONE);
        }
        // "问政", "活动" and "政情" pages bring the toolbar and bottom bar back into view.
        if ((column != null && "问政".equalsIgnoreCase(column.columnStyle))
                ||  (column != null && "活动".equalsIgnoreCase(column.columnStyle))) {
            animateTopBars();
        }
        // Only "政情" turns on the pager's scroll-distance check; every other page turns it off.
        if (column != null && "政情".equalsIgnoreCase(column.columnStyle)) {
            animateTopBars();
            vpNews.setCheckScrollDistance(true);
            isPoliticsColumn = true;
        } else {
            vpNews.setCheckScrollDistance(false);
            isPoliticsColumn = false;
        }

        // With auto-check on, selecting any page at the home location shows the location button.
        if (isAtHomeLocation && getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
            setCheckLocationVisible(true);
        }

        if (currentPosition == position) return;
        currentPosition = position;
        com.founder.common.util.Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onPageSelected-news-columns-" + column.columnName);

        // The reports run off the main thread, with the column captured as a final local.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AnalyticsReporter.getInstance().reportDmColumnClick(column.fullColumn);
                // 个推： 栏目切换标记
                StatisticsReporter.getInstance(application).trackChannelSwitch(column);
            }
        }).start();
        //停顿一定时间后刷新当前页面。
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page current at that moment, which may be a later one if the user kept
                // swiping, is refreshed only when it is a news list still added and visible.
                Fragment fragment = getCurrentFragment();
                if (fragment instanceof NewsColumnListFragment && fragment.isAdded() && fragment.isVisible()) {
                    ((NewsColumnListFragment) fragment).updateColumnIfNeeded();
                }
            }
        }, 500);
    }



    /**
     * 根据bundle信息构建不同页面的item信息<br>
     * <p>
     * -1 首页<br>
     * 1 图集<br>
     * 2 视频<br>
     * 3 专题<br>
     * 4 网页<br>
     * 6 直播<br>
     * 7 原型<br>
     * 8 广告<br>
     * 9 地方台<br>
     * 10 行业台<br>
     * 16 问政<br>
     * 20 活动<br>
     * 21 小视频<br>
     * 23 爆料<br>
     * 99 电子报<br>
     */
    public Intent buildIntentFromBundle(Bundle bdn) {
        // Reads "ty" for the type and "id", "aid", "ti" and "link" plus per-type extras; a missing
        // int reads as 0, so an absent type falls through to the plain news detail. Type 2 opens
        // the video page only when isUseNewOriginalVideDetails is set, otherwise it also reaches
        // that default. Any exception yields HomeActivity. Every intent gets the extras built here
        // and FLAG_ACTIVITY_NEW_TASK.
        Intent intent;
        Bundle bundle = new Bundle();
        try {
            int num = bdn.getInt("ty");
            if (num == -1) { // 首页顶部

                intent = new Intent(this.context, HomeActivity.class);

            } else if (num == 4) {// 网页
                intent = new Intent(this.context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle.putInt("news_id", bdn.getInt("id"));
                bundle.putString("news_title", bdn.getString("ti"));
                bundle.putString("article_type", String.valueOf(4));
                bundle.putString("newsLink", bdn.getString("link"));
            } else if (num == 1) {// 组图
                intent = new Intent(this.context, ImageViewActivity.class);
                bundle.putInt("news_id", bdn.getInt("id"));
                bundle.putInt("column_id", 0);
                bundle.putInt("countPraise", 0);
                bundle.putString("news_title", bdn.getString("ti"));
            } else if (num == 2 && this.context.getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {// 视频
                intent = new Intent(this.context, VideoDetailsActivity.class);
                bundle.putInt("countPraise", 0);
                bundle.putInt("news_id", bdn.getInt("id"));
                bundle.putInt("column_id", 0);
                bundle.putString("news_title", bdn.getString("ti"));
                bundle.putString("article_type", String.valueOf(2));
            } else if (num == 3) {// 专题
                intent = new Intent(this.context, NewsSpecialActivity.class);
                bundle.putString("specialTitle", bdn.getString("ti"));
                bundle.putString("linkID", "" + bdn.getInt("id"));
                bundle.putString("fileID", "" + bdn.getInt("aid"));
            } else if (num == 6) {// 直播
                // isLivingShowVideo "0" picks the picture-only live page; any other value the
                // video one.
                if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo)))// 直播不播放视频
                    intent = new Intent(this.context, LivingPicListItemDetailActivity.class);
                else
                    intent = new Intent(this.context, LivingListItemDetailActivity.class);

                SeeLiving living = new SeeLiving();
                int aid = bdn.getInt("aid");
                if (!StringUtils.isEmpty("" + aid)) {
                    living.fileId = "" + aid;
                } else {
                    living.fileId = "" + bdn.getInt("id");
                }
                living.linkID = "" + bdn.getInt("id");
                living.title = bdn.getString("ti");
                bundle.putSerializable("seeLiving", living);
                bundle.putString("aid", "" + aid);
            } else if (num == 7) {// 原型
                intent = new Intent(this.context, NewsDetailService.NewsDetailActivity.class);
                bundle.putInt("countPraise", 0);
                bundle.putInt("news_id", bdn.getInt("id"));
                bundle.putInt("column_id", 0);
                bundle.putString("news_title", bdn.getString("ti"));
            } else if (num == 8) {// 广告
                intent = new Intent(this.context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle.putInt("news_id", bdn.getInt("id"));
                bundle.putString("news_title", bdn.getString("ti"));
                bundle.putString("article_type", String.valueOf(4));
            } else if (num == 9) {// 地方台
                intent = new Intent(this.context, HomeActivity.class);
            } else if (num == 10) {// 行业台
                intent = new Intent(this.context, HomeActivity.class);
            } else if (num == 16) {// 问政
                intent = new Intent(this.context, LinkPoliticalDetailActivity.class);
                bundle.putInt("news_id", bdn.getInt("id"));
                bundle.putInt("column_id", bdn.getInt("id"));
                bundle.putString("news_title", bdn.getString("ti"));
                bundle.putString("news_abstract", bdn.getString("ti"));
                bundle.putBoolean("isMyPolitical", true);
            } else if (num == 21) {// 小视频
                // Small video opens the list player with an empty list at position 0, identified
                // only by "aid".
                intent = new Intent(this.context, SmallVideoListPlayerActivity.class);
                bundle.putSerializable("dataMapList", new ArrayList<>());
                bundle.putInt("currentPostion", 0);
                bundle.putString("aid", "" + bdn.getInt("id"));
                bundle.putString("columnID", "0");
                bundle.putSerializable("currentColumn", null);
            } else if (num == 23) {//爆料
                intent = new Intent(this.context, LinkBaoliaoDetailActivity.class);
                bundle.putInt("news_id", bdn.getInt("id"));
                bundle.putInt("column_id", bdn.getInt("id"));
                bundle.putString("news_title", bdn.getString("ti"));
                bundle.putString("news_abstract", bdn.getString("ti"));
            } else if (num == 102) {//问吧plus详情
                intent = new Intent(context, AskBarPlusDetailActivity.class);
                bundle.putString("news_title", bdn.getString("ti"));
                bundle.putInt("isAskPlus", 1);
                bundle.putInt("news_id", bdn.getInt("aid"));
                bundle.putString("article_type", String.valueOf(102));
            } else if (num == 103) {
                intent = new Intent(this.context, HomeActivity.class);
            }

            else if (num == 104) {//话题
                intent = new Intent(this.context, TopicDetailActivity.class);
                try {
                    bundle.putInt("topicDetailType", bdn.getInt("topicDetailType"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                bundle.putString("news_title", bdn.getString("ti"));
                bundle.putInt("isAskPlus", 1);
                bundle.putInt("news_id", bdn.getInt("aid"));
                bundle.putString("article_type", String.valueOf(103));
            } else if (num == 105) {//话题讨论
                intent = new Intent(this.context, TopicDiscussDetailFragmentActivity.class);
                bundle.putString("topicID", "" + bdn.getInt("aid"));
                bundle.putString("topicTitle", bdn.getString("ti"));
                bundle.putInt("discussID", bdn.getInt("aid"));
                bundle.putString("newsTitle", bdn.getString("ti"));
                bundle.putString("columnFullName", bdn.getString("ti"));
                bundle.putBoolean("isFromTopicDetail", true);
            } else if (num == 106) {// 订阅
                // Subscribe_style 0 picks the older detail page; any other value the newer one.
                int style = ReaderApplication.getInstace().getResources().getInteger(R.integer.Subscribe_style);
                if (style == 0) {
                    Logger.log("zzz", "SubDetailActivityK得到订阅的样式值：" + style);
                    intent = new Intent(this.context, SubDetailActivityK.class);
                } else {
                    Logger.log("zzz", "NewSubDetailActivityK得到订阅的样式值：" + style);
                    intent = new Intent(this.context, NewSubDetailActivityK.class);
                }

                bundle.putString("cid", "" + bdn.getInt("id"));
                bundle.putString("news_title", bdn.getString("ti"));
                bundle.putString("columnFullName", bdn.getString("ti"));
                bundle.putString("click_from", "service_h5");
            } else if (num == 107) {

                intent = new Intent(this.context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle.putInt("news_id", bdn.getInt("id"));
                bundle.putString("news_title", bdn.getString("ti"));
                bundle.putString("article_type", String.valueOf(4));
                bundle.putString("newsLink", bdn.getString("link"));
            } else if (num == 108) {

                intent = new Intent(this.context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle.putInt("news_id", bdn.getInt("id"));
                bundle.putString("news_title", bdn.getString("ti"));
                bundle.putString("article_type", String.valueOf(4));
                bundle.putString("newsLink", bdn.getString("link"));
            } else if (num == 109) {// 邀请码
                // Invite code page: the URL carries sid, uid, code and inviteNum, with 0 and empty
                // values when no account is loaded, e.g.
                // "/invitecode?sid=S&uid=0&code=&inviteNum=0".
                Account account = loadAccount();
                int uid = 0;
                int inviteNum = 0;
                String inviteCode = "";
                if (account != null) {
                    uid = account.getUid();
                    inviteNum = account.getInviteNum();
                    inviteCode = account.inviteCode;
                }

                String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                String url = ServerConfig.getInstance().getBaseUrl();
                url = url + "/invitecode?sid=" + sid + "&uid=" + uid + "&code=" + inviteCode + "&inviteNum=" + inviteNum;
                // The push SDK's client id, empty when none, is signed with SignUtil and both are
                // appended unless the URL already has them; an "inviteCode" in the input is
                // appended and kept on the application. A failure here is logged and the URL built
                // so far is still used.
                try {
                    String xky_client_id = "";
                    if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext))) {
                        new Random().nextInt(100);
                        xky_client_id = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext);//获取getui  id号
                    }
                    String xky_sign = SignUtil.sign("YOUR_SIGN_KEY", xky_client_id);
                    Logger.d("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-" + xky_client_id);

                    if (!url.contains("xky_deviceid") && !url.contains("xky_sign")) {
                        url = url + "&xky_deviceid=" + xky_client_id + "&xky_sign=" + xky_sign;
                    }

                    if (bdn.getString("inviteCode") != null && !bdn.getString("inviteCode").equals("")) {
                        url = url + "&inviteCode=" + bdn.getString("inviteCode");
                        ReaderApplication.getInstace().inviteCode = bdn.getString("inviteCode");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                intent = new Intent(this.context, HomeInviteCodeWebViewActivity.class);
                bundle.putString("url", url);
                if (bdn.getString("inviteCode") != null && !bdn.getString("inviteCode").equals("")) {
                    bundle.putString("inviteCode", bdn.getString("inviteCode"));
                }
                bundle.putString("columnName", this.context.getResources().getString(R.string.share_invite_code));
                bundle.putString("isInviteCode", "1");
            }
            else if (num == 99) {// 电子报
                intent = new Intent(this.context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                bundle.putInt("news_id", bdn.getInt("id"));
                bundle.putInt("column_id", 999999999);
                bundle.putString("news_title", bdn.getString("ti"));
                if (bdn.getString("json") != null && !bdn.getString("json").equals("")) {
                    // 加入字段column_url
                    bundle.putString("column_url", bdn.getString("json"));
                }
                bundle.putString("news_abstract", "");
            } else if (num == 20) {//活动页
                intent = new Intent(this.context, ActivitesDetailsActivity.class);
                bundle.putString("activites_fileid", "" + bdn.getInt("aid"));

                bundle.putString("activites_sharePic", bdn.getString("sharePic"));
            } else if (num == 221 || num == 22) {// 语音直播
                intent = new Intent(this.context, AudioDialogActivity.class);

                bundle.putBoolean("isLinkInto", true);
                bundle.putString("columnID", "" + bdn.getInt("id"));
                bundle.putInt("playingID", bdn.getInt("aid"));
                bundle.putString("activites_sharePic", bdn.getString("sharePic"));
            } else if (num == 220) {//点播语音
                intent = new Intent(this.context, AudioContentActivity.class);
                bundle.putString("topTitle", bdn.getString("ti"));
                bundle.putString("columnName", bdn.getString("ti"));
                bundle.putString("columnID", "" + bdn.getInt("aid"));
                bundle.putString("parentColumnID", "" + bdn.getInt("id"));
                bundle.putInt("ratio", bdn.getInt("ratio"));
                bundle.putString("colLifeBg", bdn.getString("colLifeBg"));
                // A blank "countClick" is sent as "0".
                if (!StringUtils.isEmpty(bdn.getString("countClick")))
                    bundle.putString("clickCount", bdn.getString("countClick"));
                else
                    bundle.putString("clickCount", "0");
                bundle.putString("total", bdn.getString("total"));
                bundle.putString("description", bdn.getString("description"));
                bundle.putInt("allowShare", bdn.getInt("allowShare"));
                bundle.putString("activites_sharePic", bdn.getString("sharePic"));
            } else {
                // Any other type opens the plain news detail page.
                intent = new Intent(this.context, NewsDetailService.NewsDetailActivity.class);
                bundle.putInt("countPraise", 0);
                bundle.putInt("news_id", bdn.getInt("id"));
                bundle.putInt("column_id", 0);

                bundle.putString("news_title", bdn.getString("ti"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            intent = new Intent(this.context, HomeActivity.class);// 首页
        }
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public int getCurrentIndex() {
        // Same value as currentPosition; setupColumnViews copies it into columnIndex and
        // onHiddenChanged sends it with the media event.
        return currentPosition;
    }

    /**
     * The upper grid adapter receives this fragment as its listener; this records whether items
     * changed, so onDismissClickItem knows whether to rebuild, and refreshes the upper grid.
     */
    @Override
    public void onColumnsChanged(boolean itemChanged) {// 栏目编辑变化

        clickItemPending = itemChanged;
        Activity currentActivity = activity;
        if (currentActivity instanceof HomeActivity) {
            ((HomeActivity) currentActivity).customGridviewAbove.refresh();
        }

    }

    public Fragment getCurrentFragment() {
        // Null for a negative index or one past the page list, so callers' instanceof checks
        // simply fail.
        return currentPosition < 0 ? null
                : fragmentList.size() > currentPosition ? fragmentList.get(currentPosition) : null;
    }


    LinearLayout llTabSubScribe;

    //是否要重组刷新列表
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EventMessages.StatusTextEvent tabChange) {
        // Sticky, so the last posted event is delivered again on registration. When flag is set,
        // each audioList entry with "recID" and "recSubs" has its recommended subscriptions
        // parsed, the one whose column id equals text marked subscribed unless extra is "0", and
        // the JSON written back with Gson. Only newsAdapter is redrawn when present, else
        // subAdapter.
        if (tabChange != null) {
            if (tabChange.flag) {
                if (audioList != null) {
                    for (int i = 0; i < audioList.size(); i++) {
                        if (audioList.get(i).containsKey("recID") && audioList.get(i).containsKey("recSubs")) {
                            List<RecSubColumn.RecSubsBean> beanList = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(audioList.get(i).get("recSubs").toString());
                            for (int j = 0; j < beanList.size(); j++) {
                                if (tabChange.text != null && tabChange.text.equals("" + beanList.get(j).getColumnID())) {
                                    beanList.get(j).setIsSubscribed(!tabChange.extra.equals("0"));
                                }
                            }
                            audioList.get(i).put("recSubs", new Gson().toJson(beanList));
                        }
                    }
                }
                if (newsAdapter != null) {
                    newsAdapter.notifyDataSetChanged();
                } else if (subAdapter != null) {
                    subAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    //收到广播 需要刷新当前栏目的名称 图标 小标题
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshTabTitle(EventMessages.FiveTextEvent tabChange) {
        // Only events whose fourth value is "top_tab" apply: first is the title, second the column
        // id and third the image URL, and applyLocalColumn rebuilds the pages with them. Sticky
        // like refreshList.
        if (tabChange != null) {
            if (tabChange.fourth.equals("top_tab")) {
                applyLocalColumn(tabChange.first, tabChange.second, tabChange.third);
            }
        }
    }





    /**
     * Returning true consumes every touch on lay_right, so it does not reach views behind it.
     */
    @OnTouch(com.tallalia.webview.R.id.lay_right)
    public boolean onTouchEvent(View v) {
        return true;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getLayoutId() {
        return com.tallalia.webview.R.layout.fragment_news_view_pager;
    }

    @Override
    protected void onVisibleLazy() {

    }

    @Override
    protected void onInvisibleLazy() {
    }

    @Override
    public void setAudioProgressBar(int now) {
        audioProgressBar.setProgress(now);
    }

    @Override
    public void setAudioProgressBarMax(int max) {
        audioProgressBar.setMax(max);
    }

    /**
     * true starts the icon animation and shows the pause icon; false stops it and shows the play
     * icon. isPlaying mirrors the state.
     */
    @Override
    public void setPlayerPause(boolean isplay) {
        if (isplay) {
            loadingAnimation = (AnimationDrawable) voiceImage.getDrawable();
            loadingAnimation.start();
            isPlaying = true;
            voiceBtnPlayPause.setImageResource(com.tallalia.webview.R.drawable.icon_voice_pause);
        } else {
            loadingAnimation = (AnimationDrawable) voiceImage.getDrawable();
            loadingAnimation.stop();
            isPlaying = false;
            voiceBtnPlayPause.setImageResource(com.tallalia.webview.R.drawable.icon_voice_play);
        }
    }

    /**
     * The title is set before the null check on the icon and bar; in gray mode both get grey
     * styling before the bar shows.
     */
    @Override
    public void showAudio(String aTitle) {
        tvTitle.setText(aTitle);
        if(voiceImage!=null&&audioProgressBar!=null) {
            if (themeData.themeGray == 1) {
                ImageUtils.applyGrayFilter(voiceImage);
                audioProgressBar.setProgressDrawable(context.getResources().getDrawable(com.tallalia.webview.R.drawable.video_list_seekbar_gray));
            }
        }
        layoutVoice.setVisibility(View.VISIBLE);

    }

    @Override
    public void showError(String aStr) {
        ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(),aStr);
    }

    @Override
    public void stopandKillAudio() {
        layoutVoice.setVisibility(View.GONE);
    }


    public ViewPagerSlide getViewPager() {
        return vpNews;
    }


    public void setCheckLocationVisible(boolean isvisible) {
        // Repeated requests for the current state, an unbound button, or isAutoCheckLocationColumn
        // off all leave things unchanged, the cached state included.
        if (isvisible == isLocationButtonShown) return;
        if (btn_check_home_location == null) return;
        if (getResources().getBoolean(com.tallalia.webview.R.bool.isAutoCheckLocationColumn))
        {
            if (isvisible) {
                isLocationButtonShown = true;
                btn_check_home_location.setVisibility(View.VISIBLE);
            } else {
                isLocationButtonShown = false;
                btn_check_home_location.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sticky account change: redraws newsAdapter when present and returns, otherwise redraws
     * subAdapter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EventMessages.AccountEvent accountEvent) {
        if (accountEvent != null) {
            if (newsAdapter != null) {
                newsAdapter.notifyDataSetChanged();
                return;
            }
        }
        if (accountEvent != null) {
            if (subAdapter != null) {
                subAdapter.notifyDataSetChanged();
            }
        }
    }
/**
 * Scroll-aware form: stores the toolbar, the tab and subscribe bar as bottomLayout, the content
 * view, header views, bottom index and video container, which buildColumnFragments forwards to
 * child pages.
 */
public NewsViewPagerFragment(Toolbar aToolbar, LinearLayout aLlTabSubScribe,View aContentView,LinearLayout aheaderLayout,View aHeaderSecondView,int aColumnIndex,View aHeaderThirdView,FrameLayout aVideoContainer,ImageView aBack_last) {
        frameContainer=aVideoContainer;
        headerLayout=aheaderLayout;
        toolbar=aToolbar;
        bottomLayout=aLlTabSubScribe;
        contentView=aContentView;
        headerSecondView=aHeaderSecondView;
        columnIndex=aColumnIndex;
    headerThirdView=aHeaderThirdView;
    }

    /**
     * Returns the same pager as getViewPager.
     */
    public ViewPagerSlide getPagerHost() {
        return vpNews;
    }
}
