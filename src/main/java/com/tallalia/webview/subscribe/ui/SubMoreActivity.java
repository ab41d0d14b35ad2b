/*
 * Shows the subscribable columns under one parent column and lets the user subscribe to or
 * unsubscribe from them. Data comes from SubMorePresenter.loadSubColumns(cid, accountUid) as JSON
 * in getSubColumnsView and is parsed into moreBean. When the result has sorted categories, the
 * screen shows a scrollable left strip of category tabs kept in step with a ViewPager of
 * SubMoreFragment pages; otherwise it shows a flat ListViewOfNews backed by subColList through
 * SubMoreAdapter. Subscribe taps arrive as sticky EventBus OptionEvents, pass login and
 * phone-binding checks, and go to SubFollowPresenter, and a successful reply posts a
 * FlagMessageEvent that this same activity consumes to flip the local subscribed flag and redraw.
 * A sticky TextFlagEvent makes it reload everything, and one is posted on destroy when any request
 * succeeded.
 */
package com.tallalia.webview.subscribe.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.igexin.sdk.PushManager;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.scroll.SubColumnsView;
import com.tallalia.webview.scroll.SubscribeBaseView;
import com.tallalia.webview.subscribe.adapter.SubMoreAdapter;
import com.tallalia.webview.subscribe.bean.FolSubscribeBean;
import com.tallalia.webview.subscribe.bean.MoreSubscribeBean;
import com.tallalia.webview.subscribe.presenter.SubFollowPresenter;
import com.tallalia.webview.subscribe.presenter.SubMorePresenter;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both presenters are constructed with this activity as their view, so their results come back
 * through the callbacks below.
 */
public class SubMoreActivity extends BaseActivity implements SubColumnsView, SubscribeBaseView {
    /**
     * Fields below are injected by ButterKnife from fragment_sub_more; the search icon and search
     * field both open the search screen.
     */
    @BindView(R.id.sub_more_search_lay)
    LinearLayout subMoreSearchLay;
    @BindView(R.id.sub_more_search_iv)
    ImageView subMoreSearchIv;
    @BindView(R.id.sub_more_search_et)
    EditText subMoreSearchEt;
    @BindView(R.id.sub_more_lv)
    ListViewOfNews subMoreLv;
    @BindView(R.id.loading_bar)
    AVLoadingIndicatorView loadingBar;
    @BindView(R.id.ic_error_iv)
    ImageView errorIv;
    @BindView(R.id.ic_error_tv)
    TextView subErrorTv;
    @BindView(R.id.sub_error_ll)
    LinearLayout subErrorLay;

    /**
     * Two-pane category mode: subSortLeftLay holds one inflated tab per category inside
     * subSortLeftSv, and subSortRightVp shows the matching page; this block is visible only when
     * the loaded data has sorted categories.
     */
    @BindView(R.id.sub_more_sort_lay)
    LinearLayout subMoreSortLay;
    @BindView(R.id.sub_more_sort_left_lay)
    LinearLayout subSortLeftLay;
    @BindView(R.id.sub_more_sort_sv)
    ScrollView subSortLeftSv;
    @BindView(R.id.sub_more_sort_vp)
    ViewPager subSortRightVp;

    /**
     * cid and sortColumnId come from the launching intent; subColumnId and subState ("1" to
     * subscribe, "0" to unsubscribe) describe the pending subscribe request; accountUid is re-read
     * before each request and is "" with no account.
     */
    private String columnName, cid, sortColumnId, subState, subColumnId, accountUid;
    /**
     * Message from the first entry of a successful subscribe reply, shown once as a toast.
     */
    private String followMsg;
    /**
     * When true, the incoming cid and columnID are not used to preselect a category tab.
     */
    private boolean isList;
    /**
     * Mirrors the flag of the last OptionEvent and only feeds subState.
     */
    private boolean subscribeFlag = false;
    /**
     * Set only when a reply succeeded and cleared right after its toast, so each success toasts
     * once.
     */
    private boolean followPending = false;
    /**
     * Becomes true after any successful subscribe request and stays true; onDestroy then posts a
     * TextFlagEvent.
     */
    private boolean subscribed = false;
    /**
     * Backing list for SubMoreAdapter in flat mode, one map per column with keys id, url, name,
     * context, state and columnStyle; the adapter holds this same instance, so it is cleared and
     * refilled in place rather than replaced.
     */
    private ArrayList<HashMap<String, String>> subColList = new ArrayList<>();
    private SubMoreAdapter subMoreAdapter = null;

    /**
     * Starts at 0; pageListener compares against it to skip restyling when the same tab is
     * selected again.
     */
    private int selectedSortIndex = 0;// 分类列表的选中index

    /**
     * Replaced by each parse result; SubSortPagerAdapter and subFreshRecState read and mutate this
     * field directly, so fragments are built from its current contents.
     */
    private MoreSubscribeBean moreBean = new MoreSubscribeBean();
    /**
     * Replaced by each subscribe reply.
     */
    FolSubscribeBean folBean = new FolSubscribeBean();
    /**
     * Created in initData, or by subFreshRecBackState if a reload event arrives first.
     */
    private SubMorePresenter columnsLoader = null;
    /**
     * Recreated for every subscribe request in subMoreAddEV.
     */
    private SubFollowPresenter subscribePresenter = null;

    /**
     * Parallel arrays indexed by category position, sized and filled together in
     * getSubColumnsView; updateTabStyles and scrollSortTo index them, so they must match the
     * length of getSortSubCols().
     */
    private TextView[] sortTitleViews;
    private View[] sortItemViews;
    private View[] sortDividerViews;

    /**
     * Cached scroll view height and its half; 0 means not measured, and because the getters
     * recompute whenever the cache is 0, a read taken before layout does not stick.
     */
    private int sortLeftHeight = 0;
    private int sortLeftHalfHeight = 0;

    /**
     * Built only in two-pane mode and stays null in flat mode.
     */
    private SubSortPagerAdapter sortPagerAdapter = null;
    private int themeColor;
    /**
     * Application object viewed as ThemeData: themeGray 1 selects the grey resource, 0 a parsed
     * themeColor string, and anything else the default theme colour.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Uses columnName from the intent when it is not blank, else the subscribe_search string.
     */
    @Override
    protected String getTitleText() {
        String title = getResources().getString(R.string.subscribe_search);
        if (!StringUtils.isBlank(columnName)) {
            title = columnName;
        }
        return title;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_more;
    }

    /**
     * cid and columnID are prefixed with "", so a missing key becomes the text "null" rather than
     * null, while columnName may stay null.
     */
    @Override
    protected void initParams(Bundle bundle) {
        cid = "" + bundle.getString("cid");
        sortColumnId = "" + bundle.getString("columnID");
        columnName = bundle.getString("columnName");

        isList = bundle.getBoolean("isList");
    }

    @Override
    protected void initViews() {
        // themeGray 0 with no colour string would not parse, so it is switched to 2 on the shared
        // ThemeData, sending this and later checks to the default branch. Example: themeGray 0
        // with themeColor "" becomes themeGray 2, and themeColor is taken from
        // R.color.theme_color.
        if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
            theme.themeGray = 2;
        }

        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // Registering delivers any pending sticky TextFlagEvent, FlagMessageEvent or OptionEvent
        // to the sticky handlers below.
        EventBus.getDefault().register(this);
        if (DeviceUtils.supportsStatusBarColor()) {
            Window window = getWindow();
            // Adding then clearing FLAG_TRANSLUCENT_STATUS leaves it cleared;
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar colour set
            // next.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        setStatusBarThemeColor();

        if (theme.themeGray == 1) {
            loadingBar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            loadingBar.setIndicatorColor(themeColor);
        }
        loadingBar.setVisibility(View.VISIBLE);
        // TYPE_NULL keeps the soft keyboard from opening, so the field acts as a button that
        // onClick turns into a jump to the search screen.
        subMoreSearchEt.setInputType(InputType.TYPE_NULL);
    }

    /**
     * 加载数据获取的返回数据
     */
    @Override
    public void getSubColumnsView(String dataJson) {
        // Null or empty JSON changes no layout visibility but still reaches the final line that
        // hides the loading bar.
        if (dataJson != null && !dataJson.equals("")) {
            // objectFromData is called on the current bean and its result replaces it; a null
            // result takes the same error path as a failed response.
            moreBean = moreBean.objectFromData(dataJson);
            if (moreBean != null) {
                if (moreBean.isSuccess()) {
                    // Any sorted category switches to two-pane mode; an empty or missing list
                    // falls to the flat list branch.
                    if (moreBean.getSortSubCols() != null && moreBean.getSortSubCols().size() > 0) {
                        subMoreSortLay.setVisibility(View.VISIBLE);
                        subMoreLv.setVisibility(View.GONE);
                        subErrorLay.setVisibility(View.GONE);
                        subErrorTv.setText(context.getResources().getString(R.string.sub_no_data));
                        // 初始化侧边title
                        if (moreBean.getSortSubCols() != null && moreBean.getSortSubCols().size() > 0) {
                            sortTitleViews = new TextView[moreBean.getSortSubCols().size()];
                            sortItemViews = new View[moreBean.getSortSubCols().size()];
                            sortDividerViews = new View[moreBean.getSortSubCols().size()];
                            // Clearing old tabs keeps a reload, such as one triggered by
                            // TextFlagEvent, from appending a second set.
                            if (subSortLeftLay != null) {
                                subSortLeftLay.removeAllViews();
                            }
                            int mutiSelectIndex = 0;
                            for (int i = 0; i < moreBean.getSortSubCols().size(); i++) {

                                final int position = i;
                                // Each tab's view id is set to its index; onItemClick reads that
                                // id as the page number, so id and position must stay equal.
                                View view = LayoutInflater.from(this).inflate(R.layout.item_sub_sort, null);
                                view.setId(i);
                                TextView titleTv = view.findViewById(R.id.item_sub_sort_tv);
                                View titleDiv = view.findViewById(R.id.item_sub_sort_v);
                                String sortText = moreBean.getSortSubCols().get(i).getSortSubColum().getColumnName();
                                // Names over three characters are broken after the second
                                // character. Example: a five-character name ABCDE shows as AB on
                                // one line and CDE below, while a three-character name is
                                // unchanged.
                                if (sortText.length() > 3) {
                                    String sortText1 = sortText.substring(0, 2);
                                    String sortText2 = sortText.substring(2, sortText.length());
                                    sortText = sortText1 + "\n" + sortText2;
                                }
                                titleTv.setText(sortText);
                                sortTitleViews[position] = titleTv;
                                sortItemViews[position] = view;
                                sortDividerViews[position] = titleDiv;
                                subSortLeftLay.addView(view);
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onItemClick(v, position);
                                    }
                                });

                                // Picks the default tab when isList is false: a category whose
                                // column ID matches cid or sortColumnId is chosen, the last match
                                // in list order wins, and with no match the index stays 0.
                                // Example: cid "12" with category IDs 5, 12, 7 selects index 1.
                                if ((!isList && !StringUtils.isEmpty(cid) && StringUtils.toInt(cid) == moreBean.getSortSubCols().get(i).getSortSubColum().getColumnID())) {
                                    mutiSelectIndex = i;
                                } else if (!isList && !(StringUtils.isEmpty(sortColumnId)) && StringUtils.toInt(sortColumnId) == moreBean.getSortSubCols().get(i).getSortSubColum().getColumnID()) {//默认选中的分类
                                    mutiSelectIndex = i;
                                }
                            }

                            // Styled here because pageListener skips restyling when the index
                            // equals selectedSortIndex, as it does for index 0 on first load.
                            updateTabStyles(mutiSelectIndex);

                            final int position = mutiSelectIndex;
                            // Tab tops are 0 until the strip is laid out, so centring the selected
                            // tab waits for the first global layout; the listener removes itself
                            // so it runs once.
                            subSortLeftLay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    subSortLeftLay.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                    scrollSortTo(position);
                                }
                            });

                            // Records the selection in selectedSortIndex and syncs the pager
                            // before its adapter is set; the listener is then attached for later
                            // page changes.
                            pageListener.onPageSelected(mutiSelectIndex);
                            subSortRightVp.addOnPageChangeListener(pageListener);

                            // The adapter builds one fragment per category from moreBean in its
                            // constructor.
                            sortPagerAdapter = new SubSortPagerAdapter(getSupportFragmentManager());
                            subSortRightVp.setAdapter(sortPagerAdapter);

                            // setCurrentItem after setAdapter opens the default category's page.
                            subSortRightVp.setCurrentItem(mutiSelectIndex);
                        }
                    } else {
                        subMoreSortLay.setVisibility(View.GONE);
                        subMoreLv.setVisibility(View.VISIBLE);
                        subErrorLay.setVisibility(View.GONE);

                        // The shared list is refilled first, then the subMoreAdapter created in
                        // initData is notified.
                        initSubCols(moreBean);
                        subMoreAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A parsed response that reports failure shows the error layout; in grey mode
                    // the error icon is desaturated with a zero-saturation colour matrix.
                    subMoreSortLay.setVisibility(View.GONE);
                    subMoreLv.setVisibility(View.GONE);
                    subErrorLay.setVisibility(View.VISIBLE);
                    if (theme.themeGray == 1) {
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                        errorIv.setColorFilter(colorFilter);
                    }
                    subErrorTv.setText(context.getResources().getString(R.string.sub_no_data));
                }
            } else {
                subMoreSortLay.setVisibility(View.GONE);
                subMoreLv.setVisibility(View.GONE);
                subErrorLay.setVisibility(View.VISIBLE);
                if (theme.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                    errorIv.setColorFilter(colorFilter);
                }
                subErrorTv.setText(context.getResources().getString(R.string.sub_no_data));
            }
        }
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Runs the first load; the result comes back through getSubColumnsView.
     */
    @Override
    protected void initData() {
        // Uid as text, or "" when there is no account info.
        accountUid = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";

        // The adapter receives subColList itself, which initSubCols later refills.
        subMoreAdapter = new SubMoreAdapter(subColList, this, this);
        subMoreLv.setAdapter(subMoreAdapter);
        if (theme.themeGray == 1) {
            subMoreLv.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            subMoreLv.setLoadingColor(themeColor);
        }

        columnsLoader = new SubMorePresenter(this);
        columnsLoader.loadSubColumns(cid, accountUid);
    }

    //数据添加
    public void initSubCols(MoreSubscribeBean bean) {
        // Rebuilds the flat-list rows from bean.getSubCols(); each value is turned into text with
        // + "", so a null field becomes "null" and the subscribed flag becomes "true" or "false",
        // while columnStyle is stored as returned.
        if (subColList != null) {
            subColList.clear();
        }
        for (int i = 0; i < bean.getSubCols().size(); i++) {
            HashMap<String, String> map2 = new HashMap<>();
            map2.put("id", bean.getSubCols().get(i).getColumnID() + "");
            map2.put("url", bean.getSubCols().get(i).getImgUrl() + "");
            map2.put("name", bean.getSubCols().get(i).getColumnName() + "");
            map2.put("context", bean.getSubCols().get(i).getDescription() + "");
            map2.put("state", bean.getSubCols().get(i).isIsSubscribed() + "");
            map2.put("columnStyle", bean.getSubCols().get(i).getColumnStyle());
            subColList.add(map2);
        }
    }

    /**
     * Opens SearchSubActivityK for the search icon or field.
     */
    @OnClick({R.id.sub_more_back, R.id.sub_more_search_et, R.id.sub_more_search_iv})
    public void onClick(View view) {
        Intent Intent = new Intent();
        switch (view.getId()) {
            case R.id.sub_more_search_iv:
            case R.id.sub_more_search_et:
            case R.id.sub_more_search_lay:
                // Returns early when ClickGuard.isFastClick reports a repeated tap, before a
                // second search screen is started.
                if (ClickGuard.isFastClick()) return;
                Intent.setClass(this, SearchSubActivityK.class);
                // The search screen gets the same cid used to load this list.
                Intent.putExtra("cid", cid);
                startActivity(Intent);
                break;
            default:
                break;
        }
    }

    /**
     * Statistics errors are caught and printed so they cannot stop the rest of teardown; then, if
     * any request succeeded, a sticky TextFlagEvent carrying the last subState is posted before
     * this activity unregisters.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (StatisticsReporter.TrackState.restartPending) {
                StatisticsReporter.getInstance(readApp).resumeTiming("订阅更多");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (subscribed) {
            EventBus.getDefault().postSticky(new EventMessages.TextFlagEvent(subState, true));
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Unselected tabs get the ddd divider, bg_live_item background and 333 text; the selected tab
     * gets a bg_live_item divider, a white background and theme text, with colorPrimary as the
     * default-mode colour. Example: selecting index 2 of 4 restyles indices 0, 1 and 3 as
     * unselected.
     */
    private void updateTabStyles(int selectIndex) {
        for (int i = 0; i < sortTitleViews.length; i++) {
            if (i != selectIndex) {
                sortDividerViews[i].setBackgroundResource(R.color.text_color_ddd);
                sortTitleViews[i].setBackgroundResource(R.color.bg_live_item);
                sortTitleViews[i].setTextColor(getResources().getColor(R.color.text_color_333));
            }
        }

        sortDividerViews[selectIndex].setBackgroundResource(R.color.bg_live_item);
        sortTitleViews[selectIndex].setBackgroundResource(R.color.white);
        //判断主题色
        if (theme.themeGray == 1) {
            sortTitleViews[selectIndex].setTextColor(getResources().getColor(R.color.one_key_grey));
        } else if (theme.themeGray == 0) {
            sortTitleViews[selectIndex].setTextColor(Color.parseColor(theme.themeColor));
        } else {
            sortTitleViews[selectIndex].setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Scrolls so the tab's centre sits at the middle of the scroll view. Example: top 400, tab
     * height 100 and view height 600 give 400 - 300 + 50 = 150, putting the tab centre (450) at
     * 150 + 300.
     */
    private void scrollSortTo(int index) {
        int top = sortItemViews[index].getTop();
        int scrollToY = top - getSortLeftHalfHeight() + getViewHeight(sortItemViews[index]) / 2;
        subSortLeftSv.smoothScrollTo(0, scrollToY);
    }

    /**
     * Half of the scroll view height, cached once non-zero.
     */
    private int getSortLeftHalfHeight() {
        if (sortLeftHalfHeight == 0) {
            sortLeftHalfHeight = getSortLeftHeight() / 2;
        }
        return sortLeftHalfHeight;
    }

    /**
     * Bottom minus top is 0 before layout, and a 0 cache is recomputed on the next call.
     */
    private int getSortLeftHeight() {
        if (sortLeftHeight == 0) {
            sortLeftHeight = subSortLeftSv.getBottom() - subSortLeftSv.getTop();
        }
        return sortLeftHeight;
    }

    private int getViewHeight(View view) {
        return view.getBottom() - view.getTop();
    }

    /**
     * Uses the view id, set to the index when the tab was inflated; the resulting page change
     * reaches pageListener, which restyles and scrolls the strip.
     */
    public void onItemClick(View v, int position) {
        subSortRightVp.setCurrentItem(v.getId());
    }

    /**
     * Ends the statistics timing for StatisticsReporter.currentColumn each time the screen
     * resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatisticsReporter.getInstance(readApp).endTiming(true, StatisticsReporter.currentColumn);
    }

    /**
     * Shows the error layout and a generic network_error toast.
     */
    @Override
    public void showError(String msg) {
        showError(true);
        ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
    }

    /**
     * true shows the error layout and hides loading; false shows loading and hides the error
     * layout.
     */
    public void showError(boolean error) {
        if (error) {
            hideLoading();
            subErrorLay.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
        } else {
            showLoading();
            subErrorLay.setVisibility(View.GONE);
        }
    }

    /**
     * Recolours the indicator on each call: grey resource in grey mode, otherwise the themeColor
     * resolved in initViews.
     */
    @Override
    public void showLoading() {
        if (theme.themeGray == 1) {
            loadingBar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            loadingBar.setIndicatorColor(themeColor);
        }
        loadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * 添加和取消订阅
     */
    public void subColFollow() {
        // Must follow creation of subscribePresenter, done in subMoreAddEV right before the call;
        // the uid is re-read, and the request carries subColumnId, subState and the push client
        // id.
        accountUid = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";

        subscribePresenter.subscribe(accountUid, subColumnId, subState, PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()), new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String backMsg) {
                // An empty reply is ignored; only the first entry of getCids() decides success.
                if (backMsg != null && !backMsg.equals("")) {
                    folBean = folBean.objectFromData(backMsg);
                    if (folBean == null) return;
                    if (folBean.getCids().size() > 0 && folBean.getCids().get(0).isSuccess()) {
                        subscribed = true;
                        // This sticky FlagMessageEvent also reaches subFreshRecState here, which
                        // flips the local flag for that cid.
                        EventBus.getDefault().postSticky(new EventMessages.FlagMessageEvent(true, folBean.getCids().get(0).getCid() + ""));
                        followMsg = folBean.getCids().get(0).getMsg().toString();
                        followPending = true;
                    }
                    // followPending is only set inside the success branch and cleared right after,
                    // so a reply without success shows no toast.
                    if (followPending) {
                        ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), followMsg);
                        followPending = false;
                    }
                }
            }

            @Override
            public void onError(String msg1) {
                // Any request error shows the sub_dy_fail toast; local state is left unchanged.
                ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.sub_dy_fail));
            }
        });
    }

    /**
     * Any TextFlagEvent, whatever its flag, reloads the whole column list with a fresh uid; the
     * loader is created here if initData has not built it yet, and the sticky event is removed so
     * it is handled once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subFreshRecBackState(EventMessages.TextFlagEvent event) {
        Logger.debug("====subFreshRecBackState====", "====SubMoreActivity====" + event.flag);
        accountUid = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";
        if (columnsLoader == null) {
            columnsLoader = new SubMorePresenter(this);
        }
        columnsLoader.loadSubColumns(cid, accountUid);
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Flips, rather than sets, isSubscribed for every column whose ID text equals event.message,
     * so each event must be handled once; the sticky event is removed only when success is true.
     * Example: a column with ID 33 listed in two categories is flipped in both.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subFreshRecState(EventMessages.FlagMessageEvent event) {
        Logger.debug("====subFreshRecState====", "====SubMoreActivity====" + event.success);
        if (event.success) {
            List<MoreSubscribeBean.SortSubColsBean> sortbeans = moreBean.getSortSubCols();
            if (sortbeans != null && moreBean.getSortSubCols().size() > 0) {
                for (int i = 0; i < moreBean.getSortSubCols().size(); i++) {
                    for (int j = 0; j < moreBean.getSortSubCols().get(i).getSubCols().size(); j++) {
                        if ((moreBean.getSortSubCols().get(i).getSubCols().get(j).getColumnID() + "").equals(event.message)) {
                            boolean state2 = moreBean.getSortSubCols().get(i).getSubCols().get(j).isIsSubscribed();
                            moreBean.getSortSubCols().get(i).getSubCols().get(j).setIsSubscribed(!state2);
                        }
                    }
                }
                //修改订阅状态后再刷新一遍
                pageListener.onPageSelected(selectedSortIndex);
                // Rebuilds every page fragment from the updated bean; POSITION_NONE in the adapter
                // makes the pager replace the pages it shows.
                sortPagerAdapter.loadFragments(moreBean);
            } else {
                // Flat mode flips the matching entry in getSubCols() and rebuilds the adapter
                // rows.
                for (int i = 0; i < moreBean.getSubCols().size(); i++) {
                    if ((moreBean.getSubCols().get(i).getColumnID() + "").equals(event.message)) {
                        boolean state = moreBean.getSubCols().get(i).isIsSubscribed();
                        moreBean.getSubCols().get(i).setIsSubscribed(!state);
                    }
                }
                initSubCols(moreBean);
                subMoreAdapter.notifyDataSetChanged();

            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Turns the event flag into subState "1" (true) or "0" (false) and event.text into the column
     * ID. Without login the login screen opens; a logged-in account with uType above 0, no mobile
     * number and the isMustBingPhone resource set to "1" is sent to phone binding instead; only
     * the remaining case sends a request. The event is removed in every branch so it does not
     * replay on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subMoreAddEV(EventMessages.OptionEvent event) {
        subscribeFlag = event.flag;
        subColumnId = event.text;

        if (subscribeFlag) {
            subState = "1";
        } else {
            subState = "0";
        }

        //订阅操作
        if (readApp.isLogins) {
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {//===绑定手机标志
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                startActivity(intent);
                ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            } else {
                subscribePresenter = new SubFollowPresenter(SubMoreActivity.this);
                subColFollow();
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(this, NewLoginActivity.class);
            startActivity(intent);
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * One SubMoreFragment per sorted category, each given the serialised whole moreBean, its
     * category's column ID as col_id, and cid.
     */
    public class SubSortPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments;

        public SubSortPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);

            // Fragments are loaded in the constructor so getCount has a list before the pager asks
            // for it.
            loadFragments(moreBean);
        }

        /**
         * Clearing the previous list does not touch the new one, a separate ArrayList built by
         * loadFragments.
         */
        private void setFragments(ArrayList<Fragment> loadFragments) {
            if (fragments != null) {
                fragments.clear();
            }
            fragments = loadFragments;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void loadFragments(MoreSubscribeBean bean) {
            // A new list each call, shadowing the field, so setFragments can clear the old one.
            ArrayList<Fragment> fragments = new ArrayList<>();
            int count = SubMoreActivity.this.moreBean.getSortSubCols().size();
            for (int i = 0; i < count; i++) {
                Fragment fragment = new SubMoreFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("submorebean", SubMoreActivity.this.moreBean);
                bundle.putInt("col_id", SubMoreActivity.this.moreBean.getSortSubCols().get(i).getSortSubColum().getColumnID());
                bundle.putString("cid", cid);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            setFragments(fragments);
        }

        /**
         * Reporting every page as changed makes notifyDataSetChanged destroy and recreate the
         * shown pages, so they pick up the new fragments and subscription states.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Keeps the left tabs in step with the pager; it is also called directly after loading and
     * after subscription changes.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Sets the pager only when it differs, so a call coming from the pager's own change
            // does not set the same item again.
            if (subSortRightVp.getCurrentItem() != position) {
                subSortRightVp.setCurrentItem(position);
            }
            // Restyling and scrolling happen only on a real change of index; repeating the current
            // index just resyncs the pager.
            if (selectedSortIndex != position) {
                updateTabStyles(position);
                scrollSortTo(position);
            }
            selectedSortIndex = position;
        }
    };

    /**
     * This and the network callbacks below have empty bodies, so the screen does nothing on them.
     */
    public void showException(String msg) {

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
}
