/*
 * Hosts one tv-cast column and fills its two child containers from a column query. initViews
 * registers with EventBus, picks a theme color and asks a SunColumnPresenter to load the children
 * of attId; the result string arrives in getSunColumnsX. When visible child columns remain, a list
 * fragment fills the list container, chosen by columnShowStyle. When none remain, a live or video
 * details fragment fills the details container, chosen by isLive. The lifecycle callbacks and the
 * media event subscriber then forward pause, resume and player setup to whichever details fragment
 * exists, and onDestroy cancels the request and unregisters.
 */
package com.tallalia.webview.tvcast.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.Logger;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.crypto.SunColumnPresenter;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SunColumnsView and hands itself to the presenter, so loading, error and result
 * callbacks arrive on these overrides.
 */
public class TvCastParentFragment extends AccountFragment implements SunColumnsView {


    @BindView(R.id.container_child_tvcast_list)
    FrameLayout container_child_tvcast_list;
    @BindView(R.id.container_child_tvcast_details)
    FrameLayout container_child_tvcast_details;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;

    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    /**
     * Read only in handleArguments, as the fallback for parentColumnName.
     */
    private NewColumn column;
    /**
     * Column id sent to the presenter; stays 0 when the thisAttID argument is absent.
     */
    private int attId;
    /**
     * Compared with the second value of a media event to decide whether this page is the one on
     * screen.
     */
    private int viewPagerIndex;
    private int currentIndex;
    private String parentColumnName;
    private boolean isNewsViewPager;
    boolean oneColumnShow;
    int themeColor;
    private SunColumnPresenter presenter;
    /**
     * Defaults to true, so a column with no visible children gets the live details fragment unless
     * the caller passes isLive false.
     */
    boolean isLive = true;
    /**
     * The application object cast to ThemeData; its themeGray and themeColor fields pick the
     * indicator color in initViews.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Stays -1 unless initViews finds a HomeActivity host; pausePlayer compares it with the
     * event's first value.
     */
    private int homeCurrentIndex = -1;
    boolean isHomeScroll = false;
    private int parentId = 0;
    /**
     * Passed unchanged, possibly null, to whichever details fragment is built.
     */
    private ArrayList<ColumnClassifyResponse.ColumnBean> childList = null;
    /**
     * Left at -1 unless the toolbar constructor got a non-null toolbar; child fragments receive
     * the toolbar views only when it is 0.
     */
    int headerIndex = -1;
    private int childPosition = 0;
    private int currentPosition = 0;

    /**
     * Set in initViews before loadColumn, because getSunColumnsX begins its transaction on it.
     */
    private FragmentManager childFragmentManager;

    /**
     * The system uses this constructor when it recreates the fragment, so the toolbar views stay
     * null and headerIndex stays -1 in that case.
     */
    public TvCastParentFragment() {
    }

    /**
     * Set by getSunColumnsX; every method below checks these for null before forwarding player
     * calls.
     */
    TvCastFragment tvCastFragment;
    public TvCastVideoDetailsFragment videoDetailsFragment = null;
    public TvCastDetailsFragment detailsFragment = null;

    LinearLayout toolbarContainer;
    View toolbarShadowView;
    Toolbar toolbar;
    LinearLayout toolbarLayout;
    View toolbarDivider;
    View toolbarExtraView;
    TvCastGonggeFragment tvCastGonggeFragment;

    @Override
    protected void onVisibleLazy() {

    }

    @Override
    protected void onInvisibleLazy() {

    }

    @Override
    protected void loadDataLazily() {

    }

    /**
     * Each optional argument is copied only when its key is present, so absent keys keep the field
     * defaults (isLive true, parentId 0, childList null).
     */
    @Override
    protected void handleArguments(Bundle bundle) {
        if (getArguments().containsKey("column")) {
            column = (NewColumn) getArguments().getSerializable("column");
            if (getArguments().containsKey("theParentColumnName")) {
                // getString returns column.columnName only when this key is present but maps to
                // null.
                parentColumnName = getArguments().getString("theParentColumnName", column.columnName);
            }
        }
        // Read from the bundle parameter rather than getArguments(), with no key check, because
        // getBoolean already falls back to false.
        isHomeScroll = bundle.getBoolean("isHomeScroll", false);
        // The -1 defaults here and below are never returned, since the key is checked first; an
        // absent key leaves the int field at 0.
        if (getArguments().containsKey("thisAttID")) {
            attId = getArguments().getInt("thisAttID", -1);
        }
        if (getArguments().containsKey("currentIndex")) {
            currentIndex = getArguments().getInt("currentIndex", -1);
        }
        if (getArguments().containsKey("currentViewpagerIndex")) {
            viewPagerIndex = getArguments().getInt("currentViewpagerIndex", -1);
        }
        if (getArguments().containsKey("isNewsViewPager")) {
            isNewsViewPager = getArguments().getBoolean("isNewsViewPager");
        }
        if (getArguments().containsKey("isLive")) {
            isLive = getArguments().getBoolean("isLive");
        }
        if (getArguments().containsKey("childList")) {
            childList = (ArrayList<ColumnClassifyResponse.ColumnBean>) getArguments().getSerializable("childList");
        }
        if (getArguments().containsKey("parentID")) {
            parentId = getArguments().getInt("parentID");
        }
        if (getArguments().containsKey("childPosition")) {
            childPosition = getArguments().getInt("childPosition");
        }

        // The key is spelled currentPostion, matching the key forwarded to the video details
        // fragment; both must stay identical.
        if (getArguments().containsKey("currentPostion")) {
            currentPosition = getArguments().getInt("currentPostion");
        }
    }

    /**
     * Toolbar views are kept only when toolbar is non-null; otherwise all stay null and
     * headerIndex stays -1, which makes getSunColumnsX use the no-arg child constructors.
     */
    public TvCastParentFragment(Toolbar toolbar, LinearLayout toolbarContainer, View toolbarShadowView, LinearLayout toolbarLayout,
                                View toolbarDivider, int headerIndex, View toolbarExtraView) {
        if (toolbar != null) {
            this.toolbarLayout = toolbarLayout;
            this.toolbarContainer = toolbarContainer;
            this.toolbarShadowView = toolbarShadowView;
            this.toolbar = toolbar;
            this.toolbarDivider = toolbarDivider;
            this.headerIndex = headerIndex;
            this.toolbarExtraView = toolbarExtraView;
        }


    }

    @Override
    protected void initViews() {
        // Registered before loading so pausePlayer can receive media events; onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);
        // Snapshot taken once at view setup; later tab changes in the activity are not seen here.
        if (getActivity() instanceof HomeActivity) {
            homeCurrentIndex = ((HomeActivity) getActivity()).currentIndex;
        }
        // themeGray 1 gives the grey resource, 0 parses themeData.themeColor as a color string
        // such as "#RRGGBB", and any other value gives the theme_color resource.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // True only when the string resource is exactly "1".
        oneColumnShow = context.getResources().getString(R.string.logo_toolbar_home_news_one_column_ishow).equals("1");
        avloadingprogressbar.setIndicatorColor(themeColor);

        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).setIsShowSubScribe(isNewsViewPager);
            (((HomeActivity) activity)).setIsShowNiceTab(oneColumnShow, isNewsViewPager, parentColumnName);
        }
        // Child fragments go through this fragment's own manager, so they are tied to this
        // fragment's lifecycle rather than the activity's.
        childFragmentManager = getChildFragmentManager();
        loadColumn(attId);

    }

    /**
     * Creates the presenter on first use and reuses it; attId is sent as a decimal string, e.g. 0
     * becomes "0" when thisAttID was not given.
     */
    private void loadColumn(int attId) {
        if(presenter==null){
            presenter = new SunColumnPresenter(this);
        }
        presenter.loadColumns(attId +"");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_parent_layout;
    }

    @OnClick({R.id.layout_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                break;
        }
    }

    /**
     * Returns early on a null or empty string or a null parse result, before any transaction is
     * begun.
     */
    @Override
    public void getSunColumnsX(String response) {
        if (response == null || response.equals("")) {
            return ;
        }
        ColumnClassifyResponse columnClassifyResponse = ColumnClassifyResponse.objectFromData(response);
        if(columnClassifyResponse ==null){
            return;
        }
        if (columnClassifyResponse.getColumns() != null && columnClassifyResponse.getColumns().size() > 0) {
            // Example: with [hidden, hidden, shown], index 0 is removed twice and the shown column
            // is kept at index 0.
            for (int i = 0; i < columnClassifyResponse.getColumns().size(); i++) {
                if (columnClassifyResponse.getColumns().get(i).getIsHide() != 0) {
                    columnClassifyResponse.getColumns().remove(i);
                    // the next column has moved into this index
                    i--;
                }
            }
        }
        // An early return in any branch below leaves this transaction uncommitted and the
        // containers unchanged.
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        if (columnClassifyResponse.getColumn() != null && columnClassifyResponse.getColumns() != null &&
                columnClassifyResponse.getColumns().size() > 0) {
            // Style 1 builds TvCastFragment; every other style builds TvCastGonggeFragment.
            if (columnClassifyResponse.getColumn().columnShowStyle == 1) {
                // Toolbar views are handed down only when the isScroll flag is on, headerIndex is
                // 0 and isShowToolsBarHeader is "1".
                if(getResources().getBoolean(R.bool.isScroll) && headerIndex==0 && getString(R.string.isShowToolsBarHeader).equals("1")){
                    tvCastFragment = new TvCastFragment(toolbar,toolbarContainer, toolbarShadowView, toolbarLayout, toolbarDivider,headerIndex,toolbarExtraView);
                }else{
                    tvCastFragment = new TvCastFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", isHomeScroll);
                // List fragments receive the whole response under "column", while the details
                // branches pass only getColumn().
                bundle.putSerializable("column", columnClassifyResponse);
                tvCastFragment.setArguments(bundle);
                // The container takes the column's id, so the replace targets it and the fragment
                // tag is the same id as a string, e.g. 57 gives tag "57".
                container_child_tvcast_list.setId(columnClassifyResponse.getColumn().getColumnID());
                if (tvCastFragment == null || tvCastFragment.isAdded()) {
                    return;
                }
                // replace removes any fragment already in the list container before adding this
                // one.
                transaction.replace(container_child_tvcast_list.getId(),tvCastFragment, columnClassifyResponse.getColumn().getColumnID() + "");

            } else {
                if(getResources().getBoolean(R.bool.isScroll) && headerIndex==0 && getString(R.string.isShowToolsBarHeader).equals("1")){
                    tvCastGonggeFragment = new TvCastGonggeFragment(toolbar,toolbarContainer, toolbarShadowView, toolbarLayout, toolbarDivider,headerIndex,toolbarExtraView);
                }else{
                    tvCastGonggeFragment = new TvCastGonggeFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", isHomeScroll);
                bundle.putSerializable("column", columnClassifyResponse);
                tvCastGonggeFragment.setArguments(bundle);
                container_child_tvcast_list.setId(columnClassifyResponse.getColumn().getColumnID());
                if (tvCastGonggeFragment == null || tvCastGonggeFragment.isAdded()) {
                    return;
                }
                transaction.replace(container_child_tvcast_list.getId(),tvCastGonggeFragment, columnClassifyResponse.getColumn().getColumnID() + "");
            }
            // Only the list branches call initTopView(false), and only when hosted by
            // TvCastDetailsActivity.
            if(getActivity() instanceof TvCastDetailsActivity){
                ((TvCastDetailsActivity) getActivity()).initTopView(false);
            }
            // The list container is shown and the details container hidden; the details branches
            // do the reverse.
            container_child_tvcast_list.setVisibility(View.VISIBLE);
            container_child_tvcast_details.setVisibility(View.GONE);

        } else if (columnClassifyResponse.getColumn() != null && columnClassifyResponse.getColumns() != null &&
                columnClassifyResponse.getColumns().size() <= 0) {
            // isLive true builds the live TvCastDetailsFragment, false builds
            // TvCastVideoDetailsFragment.
            if (isLive) {
                if(getResources().getBoolean(R.bool.isScroll) && headerIndex==0 && getString(R.string.isShowToolsBarHeader).equals("1")){
                    detailsFragment = new TvCastDetailsFragment(toolbar,toolbarContainer, toolbarShadowView, toolbarLayout, toolbarDivider,headerIndex,toolbarExtraView);
                }else{
                    detailsFragment = new TvCastDetailsFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", columnClassifyResponse.getColumn());
                bundle.putBoolean("isHomeScroll", isHomeScroll);
                bundle.putInt("currentIndex", currentIndex);
                bundle.putInt("currentViewpagerIndex", viewPagerIndex);
                bundle.putSerializable("childList",childList);
                bundle.putInt("parentID",parentId);
                bundle.putInt("childPosition",childPosition);
                detailsFragment.setArguments(bundle);
                // Same id-and-tag scheme as the list branch, applied to the details container.
                container_child_tvcast_details.setId(columnClassifyResponse.getColumn().getColumnID());
                if (detailsFragment == null || detailsFragment.isAdded()) {
                    return;
                }
                transaction.add(container_child_tvcast_details.getId(),detailsFragment, columnClassifyResponse.getColumn().getColumnID() + "");
                container_child_tvcast_list.setVisibility(View.GONE);
                container_child_tvcast_details.setVisibility(View.VISIBLE);
            } else {
                if(getResources().getBoolean(R.bool.isScroll) && headerIndex==0 && getString(R.string.isShowToolsBarHeader).equals("1")){
                    videoDetailsFragment = new TvCastVideoDetailsFragment(toolbar,toolbarContainer, toolbarShadowView, toolbarLayout, toolbarDivider,headerIndex,toolbarExtraView);
                }else{
                    videoDetailsFragment = new TvCastVideoDetailsFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", columnClassifyResponse.getColumn());
                bundle.putBoolean("isHomeScroll", isHomeScroll);
                bundle.putInt("currentIndex", currentIndex);
                bundle.putInt("currentViewpagerIndex", viewPagerIndex);
                // Only the video branch forwards currentPostion.
                bundle.putInt("currentPostion",currentPosition);
                bundle.putSerializable("childList",childList);
                bundle.putInt("parentID",parentId);
                bundle.putInt("childPosition",childPosition);
                videoDetailsFragment.setArguments(bundle);
                container_child_tvcast_details.setId(columnClassifyResponse.getColumn().getColumnID());
                if (videoDetailsFragment == null || videoDetailsFragment.isAdded()) {
                    return;
                }
                transaction.add(container_child_tvcast_details.getId(),videoDetailsFragment, columnClassifyResponse.getColumn().getColumnID() + "");
                container_child_tvcast_list.setVisibility(View.GONE);
                container_child_tvcast_details.setVisibility(View.VISIBLE);
            }

        }
        // Allows the commit after state is saved, at the cost of losing this change if state is
        // later restored; if neither branch matched, an empty transaction is committed.
        transaction.commitAllowingStateLoss();
        // Forces pending child transactions to run now, but only while attached and only when a
        // fragment is already found under this column's tag.
        if (childFragmentManager != null && columnClassifyResponse.getColumn() != null){
            if (!isDetached()) {
                Fragment fragment = childFragmentManager.findFragmentByTag(columnClassifyResponse.getColumn().getColumnID() + "");
                if (fragment != null) {
                    childFragmentManager.executePendingTransactions();
                }
            }
        }
    }

    @Override
    public void showLoading() {
        loading_layout.setVisibility(View.VISIBLE);
        avloadingprogressbar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only the indicator; loading_layout keeps its current visibility.
     */
    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    /**
     * The message is ignored; the error layout is shown in place of the loading views.
     */
    @Override
    public void showError(String localizedMessage) {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the loading views without showing the error layout.
     */
    @Override
    public void showNetError() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }


    /**
     * Cancels and drops the presenter, calls onDestroy directly on either details fragment, and
     * unregisters only if registered, since initViews may never have run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter!=null){
            presenter.cancelRequest();
            presenter=null;
        }
        if(detailsFragment!=null){
            detailsFragment.onDestroy();
        }
        if(videoDetailsFragment!=null){
            videoDetailsFragment.onDestroy();
        }
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Hiding runs onPause, which marks both players paused, then pauses any existing player;
     * showing resumes an existing player or, when none exists yet, creates it with initPlayer.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPause();
        }
        if(detailsFragment!=null&&detailsFragment.getPlayerView()!=null){
            if(hidden){
                detailsFragment.getPlayerView().pause();
            }else{
                detailsFragment.getPlayerView().resume();
            }
        }else{
            if(detailsFragment!=null&&!hidden&&detailsFragment.getPlayerView()==null){
                detailsFragment.initPlayer();
            }
        }
        if(videoDetailsFragment!=null&&videoDetailsFragment.getPlayer()!=null){
            if(hidden){
                videoDetailsFragment.getPlayer().pause();
            }else{
                videoDetailsFragment.getPlayer().resume();
            }
        }else{
            if(videoDetailsFragment!=null&&!hidden&&videoDetailsFragment.getPlayer()==null){
                videoDetailsFragment.initPlayer();
            }
        }
    }

    /**
     * The value true matches what pausePlayer sends to pages that are not on screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(detailsFragment!=null){
            detailsFragment.updatePlayback(true);
        }
        if(videoDetailsFragment!=null){
            videoDetailsFragment.setPaused(true);
        }
    }

    /**
     * Runs on the main thread and acts only on events whose text equals the fixed label, and only
     * when the parent is a NewsViewPagerFragment that has no parent itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pausePlayer(EventMessages.MediaEvent mediaEvent) {
        if (mediaEvent.text.equals("广播电视")) {
            if (detailsFragment != null && getParentFragment() != null && getParentFragment().getParentFragment() == null) {
                Logger.log("tvcast", "当前页面的parent fragment:" + getParentFragment().toString());
                if (getParentFragment() instanceof NewsViewPagerFragment) {
                    // Example: with homeCurrentIndex 2 and viewPagerIndex 1, an event with first
                    // 2, second 1 and flag false applies false; an event with first 0 always
                    // passes true.
                    if (homeCurrentIndex == mediaEvent.first && mediaEvent.second == viewPagerIndex) {
                        detailsFragment.updatePlayback(mediaEvent.flag);
                    } else {
                        detailsFragment.updatePlayback(true);
                    }
                }
            }
            if (videoDetailsFragment != null && getParentFragment() != null && getParentFragment().getParentFragment() == null) {
                Logger.log("tvcast", "当前页面的parent fragment:" + getParentFragment().toString());
                if (getParentFragment() instanceof NewsViewPagerFragment) {
                    if (homeCurrentIndex == mediaEvent.first && mediaEvent.second == viewPagerIndex) {
                        videoDetailsFragment.setPaused(mediaEvent.flag);
                    } else {
                        videoDetailsFragment.setPaused(true);
                    }
                }
            }

        }
    }

    // 设置用户当前是否可见
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming invisible delegates to onPause; becoming visible resumes or initializes each
        // details player.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // 切换到其他fragment后暂停播放器
            onPause();
        } else {
            if (isVisibleToUser) {
                if(detailsFragment!=null&&detailsFragment.getPlayerView()!=null){
                    detailsFragment.getPlayerView().resume();
                }else{
                    if(detailsFragment!=null){
                        detailsFragment.initPlayer();
                    }
                }
                // The video player resume sits inside this try, so an exception in the padding or
                // scroll code prints its trace and skips that resume.
                try{
                    // Top padding leaves room for the toolbar header: 46dp when the zoom flag is
                    // set, 88dp otherwise, converted by DensityUtils.dip2px, plus getSafeCount().
                    if(isHomeScroll&&getResources().getBoolean(R.bool.isScroll)&&detailsFragment!=null&&toolbar!=null&&headerIndex==0&&getString(R.string.isShowToolsBarHeader).equals("1")){
                        if(ReaderApplication.getInstace().isZoom){
                            detailsFragment.tvcast_parent_layout.setPadding(0, DensityUtils.dip2px(context, 46.0F) + getSafeCount(), 0, 0);
                        }else{
                            detailsFragment.tvcast_parent_layout.setPadding(0, DensityUtils.dip2px(context, 88.0F) + getSafeCount(), 0, 0);
                        }


                        // Nested inside the details check, so list scrolling happens only when
                        // detailsFragment also exists; it tests currentIndex, not headerIndex.
                        if(getActivity().getResources().getBoolean(R.bool.isScroll) && tvCastGonggeFragment !=null && toolbar!=null&&currentIndex==0&&getString(R.string.isShowToolsBarHeader).equals("1")){
                            if( tvCastGonggeFragment.needScrollOffset&&ReaderApplication.getInstace().isZoom){
                                // Scrolls 46dp once, then clears needScrollOffset so later
                                // visibility changes do not scroll again.
                                tvCastGonggeFragment.tvRecyclerView.scrollBy(0, DensityUtils.dip2px(context, 46.0F));
                                tvCastGonggeFragment.needScrollOffset=false;
                            }
                        }
                        if(getActivity().getResources().getBoolean(R.bool.isScroll) && tvCastFragment !=null && toolbar!=null&&currentIndex==0&&getString(R.string.isShowToolsBarHeader).equals("1")){
                            if(tvCastFragment.needScrollOffset&&ReaderApplication.getInstace().isZoom){
                                tvCastFragment.listView.scrollBy(0, DensityUtils.dip2px(context, 46.0F));
                                tvCastFragment.needScrollOffset=false;
                            }
                        }
                    }
                    if(videoDetailsFragment!=null&&videoDetailsFragment.getPlayer()!=null){
                        videoDetailsFragment.getPlayer().resume();
                    }else{
                        if(videoDetailsFragment!=null){
                            videoDetailsFragment.initPlayer();
                        }
                    }
                }catch (Exception E){E.printStackTrace();}

            }
        }
    }

}
