/*
 * Drives a list screen of political inquiry posts in one of two modes: the user's own posts, or
 * the public list filtered by region tabs. initViews builds the adapter for the chosen mode and
 * asks PoliticalPresenter for the column settings and the first page. The presenter answers
 * through the PoliticalView callbacks. getPoliticalColumnsData may request the catalog that builds
 * the tab strip, and getPoliticalList or getMyPoliticalList either replace or append rows. The
 * flags isRefresh, isFirstRequest and isNoData are written by the request triggers
 * (pull-to-refresh, bottom load, tab taps, error retry) and read by those callbacks to choose
 * between replacing and appending. A login round trip started from the ask button is tracked with
 * isJumpToAsk and finished by sticky EventBus events.
 */
package com.tallalia.webview.political.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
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

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.ButterKnifeFragment;
import com.tallalia.webview.base.FooterListFragment;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.fragments.MyCollectFragment;
import com.tallalia.webview.political.adapter.MyPoliticalListAdatper;
import com.tallalia.webview.political.adapter.PoliticalListAdatper;
import com.tallalia.webview.political.model.PoliticalBean;
import com.tallalia.webview.political.model.PoliticalCatalogResponse;
import com.tallalia.webview.political.model.PoliticalColumnsResponse;
import com.tallalia.webview.political.model.PoliticalDetailsResponse;
import com.tallalia.webview.political.model.PoliticalStatResponse;
import com.tallalia.webview.political.presenter.PoliticalPresenter;
import com.tallalia.webview.content.view.PoliticalView;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.TypefaceTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：政民互动首页
 */
public class AskPoliticalFragment extends FooterListFragment implements FooterListFragment.ListCallback, View.OnClickListener, PoliticalView {


    @BindView(R.id.lv_political)
    ListViewOfNews lvPolitical;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.political_group_layout)
    RadioGroup political_group_layout;
    @BindView(R.id.btn_search)
    ImageView btn_search;
    @BindView(R.id.tv_political_detail_i_take)
    TypefaceTextView tv_political_detail_i_take;
    @BindView(R.id.group_parent_layout)
    LinearLayout group_parent_layout;
    @BindView(R.id.top_scroll_view)
    HorizontalScrollView top_scroll_view;
    /**
     * Only one of the two adapters is created, chosen by isMyPolitical in initViews; the other
     * stays null, so any code that touches an adapter must branch on the same flag.
     */
    private MyPoliticalListAdatper myPoliticalListAdapter;//问政列表
    private PoliticalListAdatper politicalListAdapter;//其他问政列表
    /**
     * Passed to the constructor of whichever adapter is built; this fragment reads rows back
     * through the adapter, not through this field.
     */
    private ArrayList<PoliticalBean.PoliticalListchildBean> politicalList = new ArrayList<>();
    /**
     * Set true by onMyRefresh and cleared only by onMyGetBootom, so after one pull-to-refresh
     * every later response replaces the rows until a bottom load happens.
     */
    private boolean isRefresh = false;//是否刷新
    private boolean isLoadMore = false;//是否加载更多
    private PoliticalPresenter presenter;
    /**
     * Holds "-1" when no account is loaded, and is sent as-is to loadMyPoliticalList.
     */
    private String uid;//用户id
    private String columnName;//栏目名称
    private boolean isMyPolitical;//是否是我的问政
    /**
     * The cast requires the application context object to implement ThemeData; themeGray == 1
     * selects grey styling throughout this class, otherwise themeColor is parsed as a color
     * string.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * An empty string stands for the "全部" tab, meaning no region filter; tab taps set it, and
     * refresh, retry and bottom loads reuse it so they stay on the chosen region.
     */
    private String regionId = "";//政民互动区域id
    /**
     * Starts at -1, which matches no tab id, so the first tap on any tab, even the pre-checked tab
     * 0, sends a request.
     */
    private int selectedTabId = -1;//选中的tab ID
    private NewColumn column;
    private PoliticalColumnsResponse columnsResponse;
    /**
     * True from the moment a logged-out user is sent to login by the ask button until
     * jumpToAskPage consumes it.
     */
    private boolean isJumpToAsk = false;//是否跳转我要留言界面
    /**
     * Forces the next list response to replace the rows; a tab switch sets it back to true.
     */
    private boolean isFirstRequest = true;//是否首次请求
    /**
     * Set when a replacing response was empty, so the next response also replaces rather than
     * appending to an empty list.
     */
    private boolean isNoData = false;//是否无数据,有数据将false
    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return true;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // The "column" argument must be present, because initViews and the search button read
        // column.columnID without a null check.
        columnName = arguments.getString("columnName");
        isMyPolitical = arguments.getBoolean("isMyPolitical", false);
        column = (NewColumn) arguments.getSerializable("column");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_political_list;
    }


    @Override
    protected void initViews() {
        super.initViews();
        // Registering here delivers any pending sticky AccountEvent or EnabledEvent at once; the
        // matching unregister is in onDestroyView, tying the subscription to the view's lifetime.
        EventBus.getDefault().register(this);

        bindList(lvPolitical, this);
        if (context.getResources().getInteger(R.integer.news_list_style) == 2) {
            lvPolitical.setDividerHeight(DensityUtils.dip2px(context, 1));
        } else {
            lvPolitical.setDividerHeight(DensityUtils.dip2px(context, 1));
        }

        if (themeData.themeGray == 1) {
            lvPolitical.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvPolitical.setLoadingColor(Color.parseColor((themeData.themeColor)));
            avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        }

        if (loadAccount() != null) {
            uid = loadAccount().getUid() + "";
        } else {
            uid = "-1";
        }

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allowDiscuss falls back to 0 while the column settings have not arrived yet.
                startActivity(new Intent(context, SearchPoliticalActivity.class).putExtra("isPolitical", true).putExtra("allowDiscuss", columnsResponse != null ? columnsResponse.getAllowDiscuss() : 0).putExtra("column_id", column.columnID));
            }
        });

        tv_political_detail_i_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Both the isLogins flag and a loaded account are required. Otherwise the login
                // screen opens and isJumpToAsk is set, so the ask page opens once the login is
                // reported.
                if (application.isLogins && loadAccount() != null) {//已经登录
                    //发布问政
                    bundle.putString("columnName", context.getString(R.string.political_ask_title));
                    bundle.putBoolean("isAskQuesPolitical", true);
                    if (columnsResponse != null) {
                        bundle.putInt("anonymous", columnsResponse.getAnonymous());
                        bundle.putInt("agreement", columnsResponse.getAgreement());
                    }
                    intent.putExtras(bundle);
                    intent.setClass(context, MyPoliticalListActivity.class);
                    startActivity(intent);
                } else {//未登录，去登录
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                    bundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(bundle);
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                    isJumpToAsk = true;
                }
            }
        });
        // The presenter must exist before the loads below, because it is the only source of the
        // data callbacks.
        presenter = new PoliticalPresenter(context, this);
        if (isMyPolitical) {//我的问政
            myPoliticalListAdapter = new MyPoliticalListAdatper(this.activity, this.context, this.politicalList, column.columnID);
            lvPolitical.setAdapter(myPoliticalListAdapter);
            // The columns request and the list request are sent back to back, so either response
            // may be handled first.
            presenter.loadPoliticalColumns();
            presenter.loadMyPoliticalList(uid, 0, 0);
            tv_political_detail_i_take.setVisibility(View.GONE);
        } else {
            politicalListAdapter = new PoliticalListAdatper(this.activity, this.context, this.politicalList, column.columnID);
            lvPolitical.setAdapter(politicalListAdapter);
            presenter.loadPoliticalColumns();
            // retryCount is reset to 0 before every fresh public-list request, here and at each
            // other call site.
            presenter.retryCount = 0;
            presenter.loadPoliticalList("", 0, 0);
            tv_political_detail_i_take.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                tv_political_detail_i_take.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_left_half_local_political_normal_gray));
            } else {
                GradientDrawable main_colum_gd01 = new GradientDrawable();
                main_colum_gd01.setColor(Color.parseColor(themeData.themeColor));    //内容区域
                int main_column_radius = DensityUtils.dip2px(context, 20);
                // Corner radii come as x/y pairs clockwise from top-left, so only top-left and
                // bottom-left get 20dp, rounding the button's left edge.
                main_colum_gd01.setCornerRadii(new float[]{main_column_radius, main_column_radius, 0, 0, 0, 0, main_column_radius, main_column_radius});
                tv_political_detail_i_take.setBackgroundDrawable(main_colum_gd01);
            }
        }
        layout_error.setOnClickListener(this);
    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    public void onClick(View v) {
        // A retry always asks for the first page (both zero arguments), and for the public list it
        // reuses the current regionId.
        if (v.getId() == R.id.layout_error) {
            //refresh data
            if (presenter != null) {
                // 请求失败，重新请求
                if (isMyPolitical) {
                    presenter.loadMyPoliticalList(uid, 0, 0);
                } else {
                    presenter.retryCount = 0;
                    presenter.loadPoliticalList(regionId, 0, 0);
                }
            }
        }


    }

    @Override
    public void onMyRefresh() {
        // The refresh spinner is closed right after the request is sent, not when the response
        // arrives; the response then replaces the rows because isRefresh is now true.
        if (NetworkUtils.isNetworkAvailable(context)) {//是否有网
            Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onMyRefresh-");
            isRefresh = true;
            isLoadMore = false;
            if (isMyPolitical) {
                presenter.loadMyPoliticalList(uid, 0, 0);
            } else {
                presenter.retryCount = 0;
                presenter.loadPoliticalList(regionId, 0, 0);
            }
            lvPolitical.onRefreshComplete();
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            lvPolitical.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(context)) {//是否有网
            isRefresh = false;
            isLoadMore = true;

            if (isMyPolitical) {
                // The last shown row's file id and the current row count serve as the paging
                // cursor; for example, with 20 rows shown, that row's id and 20 are sent. The
                // reply appends only if isFirstRequest and isNoData are both false.
                presenter.loadMyPoliticalList(uid, myPoliticalListAdapter.getItems().get(myPoliticalListAdapter.getCount() - 1).getFileID(), myPoliticalListAdapter.getItems().size());
            } else {
                presenter.loadPoliticalList(regionId, politicalListAdapter.e().get(politicalListAdapter.getCount() - 1).getFileID(), politicalListAdapter.e().size());
            }
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // Without a network the footer loader is switched off, so the list stops showing a
            // pending load.
            setLoadingFooter(false);
        }
    }

    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Presenter callbacks can arrive after the fragment has left its activity; view updates
        // are skipped in that state.
        if (isDetached() || (!isAdded()) || isRemoving()) {
            return;
        }
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        if (isDetached() || (!isAdded()) || isRemoving()) {
            return;
        }
        avloadingprogressbar.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        // The msg argument is not used; the same no-content text is shown for every error.
        view_error_tv.setText("暂无问政内容");
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean bean) {
        // Tabs appear only for the public list and only when the column settings allow search;
        // this reads columnsResponse, stored by getPoliticalColumnsData, which is also where the
        // catalog request is made.
        if (columnsResponse.getSearch() == 1 && !isMyPolitical) {
            group_parent_layout.setVisibility(View.VISIBLE);
            addTabs(bean);
        } else {
            group_parent_layout.setVisibility(View.GONE);
        }
    }

    private void addTabs(PoliticalCatalogResponse.ListBean bean) {
        // Tab ids equal their position in the RadioGroup: 0 is "全部", and tab i maps to type entry
        // i-1. For example, three types give tabs 0 to 3, and tab 2 maps to type entry 1.
        createTabButton(0, "全部", bean);
        for (int i = 1; i <= bean.getType().size(); i++) {
            createTabButton(i, bean.getType().get(i - 1).getName(), bean);
        }
    }

    private RadioButton createTabButton(int index, String tabTitle, PoliticalCatalogResponse.ListBean bean) {
        RadioButton radioButton = new RadioButton(context);
        // The id is used in the click handler both as the child index for scrolling and as the
        // offset into the type list.
        radioButton.setId(index);
        radioButton.setTextSize(13);
        int[] colors;
        if (application.isDarkMode) {
            colors = new int[]{getResources().getColor(R.color.item_bg__color_dark), getResources().getColor(R.color.item_bg__color_dark)};
        } else {
            if (themeData.themeGray == 1) {
                colors = new int[]{getResources().getColor(R.color.black), getResources().getColor(R.color.gray_999_light)};
            } else {
                colors = new int[]{getResources().getColor(R.color.item_bg_color_light), getResources().getColor(R.color.gray_999_light)};
            }
        }
        // ColorStateList takes the first matching state set, so the checked color comes first and
        // the empty set last as the fallback for every other state.
        int[][] state = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}};
        ColorStateList colorStateList = new ColorStateList(state, colors);
        radioButton.setTextColor(colorStateList);
        // Removing the button drawable hides the radio circle, so only the text and the pill
        // background show.
        radioButton.setButtonDrawable(null);
        radioButton.setGravity(Gravity.CENTER);

        radioButton.setText(tabTitle);
        int hPadding = DensityUtils.dip2px(this.context, 10f);
        int vPadding = DensityUtils.dip2px(this.context, 2f);
        radioButton.setPadding(hPadding, vPadding, hPadding, vPadding);
        RadioGroup.LayoutParams layoutParams = createTabLayoutParams();
        radioButton.setLayoutParams(layoutParams);
        radioButton.setMinWidth(DensityUtils.dip2px(this.context, 65f));
        radioButton.setBackgroundDrawable(createTabBackground(themeData.themeGray));

        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected sends no request and does not scroll.
                if (selectedTabId == radioButton.getId()) {
                    return;
                }
                int screenWidth = application.screenWidth;
                View child = political_group_layout.getChildAt(index);
                int childWidth = child.getWidth();
                // Centers the tapped tab on screen. For example, screen 1080px, tab left 900px and
                // width 200px give 900 - (540 - 100) = 460 as the scroll x; HorizontalScrollView
                // clamps values outside its scroll range.
                int newScrollX = child.getLeft() - (screenWidth / 2 - childWidth / 2);
                top_scroll_view.smoothScrollTo(newScrollX, 0);

                if (radioButton.getId() == 0) {
                    regionId = "";
                } else {
                    if (bean.getType().get(radioButton.getId() - 1) != null) {
                        regionId = bean.getType().get(radioButton.getId() - 1).getId() + "";
                    }
                }
                // Resetting both flags makes the new region's first response replace the previous
                // region's rows, even when it is empty.
                isFirstRequest = true;
                isNoData = false;
                selectedTabId = radioButton.getId();
                //重新请求接口
                presenter.retryCount = 0;
                presenter.loadPoliticalList(regionId, 0, 0);
            }
        });
        // Tab 0 starts checked, while selectedTabId is still -1.
        if (radioButton.getId() == 0) {
            radioButton.setChecked(true);
        }
        political_group_layout.addView(radioButton, layoutParams);
        return radioButton;
    }

    /**
     * StateListDrawable draws the first entry whose states all match, so the order of addState
     * calls decides the look. The grey set has no state_checked entry, so in grey mode being
     * checked alone does not change the background.
     */
    private StateListDrawable createTabBackground(int themeGray) {
        GradientDrawable normalDrawable = new GradientDrawable();
        int primary_login_radius = DensityUtils.dip2px(context, 30);
        normalDrawable.setColor(Color.parseColor("#F8F8F8"));//内容区域
        normalDrawable.setCornerRadius(primary_login_radius);

        StateListDrawable drawable = new StateListDrawable();
        if (themeGray == 1) {
            GradientDrawable pressedDrawable = new GradientDrawable();
            pressedDrawable.setColor(getResources().getColor(R.color.one_key_grey));
            pressedDrawable.setCornerRadius(primary_login_radius);
            drawable.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
            drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            drawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, normalDrawable);
            drawable.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
            drawable.addState(new int[]{-android.R.attr.state_focused}, normalDrawable);
        } else {
            GradientDrawable pressedDrawable = new GradientDrawable();
            pressedDrawable.setColor(StringUtils.isBlank(themeData.themeColor) ? context.getResources().getColor(R.color.theme_color) :
                    Color.parseColor(themeData.themeColor));
            pressedDrawable.setCornerRadius(primary_login_radius);
            drawable.addState(new int[]{android.R.attr.state_checked}, pressedDrawable);
            drawable.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
            drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            drawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, normalDrawable);
            drawable.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
            drawable.addState(new int[]{-android.R.attr.state_focused}, normalDrawable);
        }

        return drawable;
    }

    /**
     * Tabs are a fixed 25dp high with a 14dp gap on the right; their width follows the text, with
     * a 65dp minimum set in createTabButton.
     */
    private RadioGroup.LayoutParams createTabLayoutParams() {
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                DensityUtils.dip2px(context, 25));
        layoutParams.rightMargin = DensityUtils.dip2px(context, 14);
        return layoutParams;
    }


    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse data) {
        // The catalog, and so the tab strip, is requested only when search is 1.
        if (data.getSearch() == 1) {
            presenter.loadPoliticalCatalog();
        }
        columnsResponse = data;
        if (isMyPolitical) {
            // The allowDiscuss setting goes to the adapter of the active mode and to
            // MyCollectFragment's static display mode.
            myPoliticalListAdapter.setType(StringUtils.isBlank("" + columnsResponse.getAllowDiscuss()) ? 0 : columnsResponse.getAllowDiscuss());
        } else {
            politicalListAdapter.f(StringUtils.isBlank("" + columnsResponse.getAllowDiscuss()) ? 0 : columnsResponse.getAllowDiscuss());
        }
        MyCollectFragment.setDisplayMode(StringUtils.isBlank("" + columnsResponse.getAllowDiscuss()) ? 0 : columnsResponse.getAllowDiscuss());
    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse data) {

    }

    @Override
    public void getPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> list) {
        // Replacing happens on the first load, after a refresh, or after an empty result, and an
        // empty reply here shows the error panel. Otherwise rows are appended, and an empty page
        // switches off the footer loader.
        if (isRefresh || isFirstRequest || isNoData) {
            if (list.size() > 0) {
                if (isMyPolitical) {
                    myPoliticalListAdapter.replaceItems(list);
                } else {
                    politicalListAdapter.g(list);
                }
                lvPolitical.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            } else {
                showError("");
                lvPolitical.setVisibility(View.GONE);
                isNoData = true;
            }
            // Cleared even when the reply was empty, so later responses replace rows only while
            // isRefresh or isNoData holds.
            isFirstRequest = false;
        } else {
            isNoData = false;
            if (isMyPolitical) {
                myPoliticalListAdapter.appendItems(list);
            } else {
                politicalListAdapter.h(list);
            }
            setLoadingFooter(list.size() != 0);
            lvPolitical.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        }
    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse data) {

    }

    @Override
    public void getMyPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> list) {
        // Same replace-or-append rule as getPoliticalList, including switching off the bottom
        // loader on an empty page.
        if (isRefresh || isFirstRequest || isNoData) {
            if (list.size() > 0) {
                if (isMyPolitical) {
                    myPoliticalListAdapter.replaceItems(list);
                } else {
                    politicalListAdapter.g(list);
                }
                lvPolitical.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            } else {
                showError("");
                lvPolitical.setVisibility(View.GONE);
                isNoData = true;
            }
            isFirstRequest = false;
        } else {
            isNoData = false;
            if (isMyPolitical) {
                myPoliticalListAdapter.appendItems(list);
            } else {
                politicalListAdapter.h(list);
            }
            setLoadingFooter(list.size() != 0);
            lvPolitical.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onInvisibleLazy() {

    }

    @Override
    protected void onVisibleLazy() {
        // Each time the fragment becomes visible it reloads page one exactly like pull-to-refresh,
        // including the network check and the toast.
        onMyRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 接受账号通知，登录成功
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void LoginSuccess(EventMessages.AccountEvent account) {
        // The event is sticky, so a login that finished while this fragment was not registered is
        // still delivered on registration. Removing it after handling stops a second delivery, and
        // jumpToAskPage acts only while isJumpToAsk is set.
        if (account != null) {
            jumpToAskPage();
        }
        EventBus.getDefault().removeStickyEvent(account);
    }

    /**
     * 接受 跳转到指定页面
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(EventMessages.EnabledEvent event) {
        // Handled like a login: the ask page opens only if the user was sent away from the ask
        // button.
        jumpToAskPage();
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void jumpToAskPage() {
        if (isJumpToAsk) {
            // Clearing the flag before starting the activity means that when both events arrive
            // for one login, the ask page opens once.
            isJumpToAsk = false;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            //发布问政
            bundle.putString("columnName", context.getString(R.string.political_ask_title));
            bundle.putBoolean("isAskQuesPolitical", true);
            // Same extras as the ask button's logged-in path, omitted when the column settings
            // have not arrived.
            if (columnsResponse != null) {
                bundle.putInt("anonymous", columnsResponse.getAnonymous());
                bundle.putInt("agreement", columnsResponse.getAgreement());
            }

            intent.putExtras(bundle);
            intent.setClass(context, MyPoliticalListActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Outstanding presenter requests are cancelled only here, after onDestroyView has already
        // unregistered from EventBus.
        presenter.cancelRequests();
    }
}
