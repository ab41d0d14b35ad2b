/*
 * Shows the signed-in user's followed ask bars in a paged list that supports pull-to-refresh and
 * loading more at the bottom. Refresh, load-more and a sticky ItemEvent set the isRefreshing and
 * isLoadingMore flags and the page index, then ask the presenter for a page. The result comes back
 * through getMyAskBarFollowsList, which uses those flags to replace or extend the shared follows
 * list that the adapter displays. Events are received only between onResume and onPause.
 */
package com.tallalia.webview.askbarPlus.ui;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.askbar.presenter.AskBarPlusListPresenter;
import com.tallalia.webview.askbar.view.MyAskBarFollowsView;
import com.tallalia.webview.askbarPlus.adapter.MyAskBarFollowsListAdatper;
import com.tallalia.webview.askbarPlus.bean.MyAskBarFollowsBean;
import com.tallalia.webview.base.ButterKnifeFragment;
import com.tallalia.webview.base.FooterListFragment;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyAskBarFollowsListFragment extends FooterListFragment implements
        MyAskBarFollowsView, FooterListFragment.ListCallback {

    // ButterKnife bind
    @BindView(R.id.lv_my_askbar_follows)
    ListViewOfNews lvMyAskbarFollows;

    private AskBarPlusListPresenter presenter;

    /**
     * The adapter is built over this list object, so after initViews it must only be mutated,
     * never reassigned, or the adapter stops reflecting the data.
     */
    private List<MyAskBarFollowsBean.ListEntity> follows = new ArrayList<>();

    private MyAskBarFollowsListAdatper adapter;

    private int themeColor;

    private String userId;

    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    /**
     * Next page to request. A refresh resets it to 0, and each non-empty response increments it.
     * For example, refresh asks for page 0, gets 10 items, and the index becomes 1 for the next
     * load-more.
     */
    private int pageIndex = 1;

    /**
     * The application context is cast to ThemeData to read the theme settings.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void handleArguments(Bundle bundle) {
        // The stored value must be an ArrayList of ListEntity, or this cast throws. The list it
        // yields seeds the adapter in initViews.
        follows = (ArrayList<MyAskBarFollowsBean.ListEntity>) bundle.getSerializable("my_askbar_follows_list_data");
    }

    /**
     * Sticky delivery means an event posted while the fragment was paused arrives on the next
     * register in onResume. Removing it first prevents the same event from reloading again on
     * every later resume.
     */
    @Subscribe(sticky = true)
    public void UpdateMyFollows(EventMessages.ItemEvent msg) {
        EventBus.getDefault().removeStickyEvent(msg);
        loadFollows(msg.flag);
    }

    @Override
    protected void initViews() {
        super.initViews();

        bindList(lvMyAskbarFollows, this);

        // themeGray 1 selects the grey color, 0 parses the configured themeColor string, and any
        // other value falls back to the default theme color.
        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        lvMyAskbarFollows.setLoadingColor(themeColor);

        if (loadAccount() != null) {
            userId = "" + loadAccount().getUid();
        }else {
            // Without an account, the string "-1" is sent as the user id.
            userId = "-1";
        }

        presenter = new AskBarPlusListPresenter(context, this);
        adapter = new MyAskBarFollowsListAdatper(context,follows);
        lvMyAskbarFollows.setAdapter(adapter);
    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return true;
    }

    @Override
    public void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> data) {
        // Only a non-empty page advances pageIndex and changes follows. A refresh replaces the
        // list, and a load-more appends to it.
        if (data !=null && data.size() > 0) {
            pageIndex ++;
            if (isRefreshing) {
                follows.clear();
                follows.addAll(data);
            }
            if (isLoadingMore)
                follows.addAll(data);
            // Pages are treated as holding 10 items. A page of 7 turns the bottom loader off,
            // while a page of 10 keeps it on in case more pages exist.
            if (data.size() < 10) {
                setLoadingFooter(false);
            } else {
                setLoadingFooter(true);
            }
            isRefreshing = false;
            isLoadingMore = false;
            adapter.notifyDataSetChanged();
        } else {
            // An empty result during a refresh means nothing is followed anymore, so the list
            // shown is emptied.
            if (isRefreshing){
                follows.clear();
                adapter.notifyDataSetChanged();
            }
            setLoadingFooter(false);
        }
        // Runs on every response so the refresh header always stops spinning.
        lvMyAskbarFollows.onRefreshComplete();
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefreshing = false;
            isLoadingMore = true;
            // Requests the page after the last one received, because pageIndex was already
            // advanced.
            presenter.loadFollows(pageIndex + "", userId);
        } else {
            ToastUtils.show(ReaderApplication.getInstace()
                            .getApplicationContext()
                    , getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onMyRefresh-");
            isRefreshing = true;
            isLoadingMore = false;
            pageIndex = 0;
            presenter.loadFollows(pageIndex + "", userId);
        } else {
            ToastUtils.show(ReaderApplication.getInstace()
                    .getApplicationContext(), getResources().getString(
                    R.string.network_error));
            // Offline, no request is made, so the refresh indicator is stopped here instead of in
            // the response callback.
            lvMyAskbarFollows.onRefreshComplete();
        }
    }

    /**
     * The parameter shadows the field, so the field is written through this. A false value does
     * nothing.
     */
    public void loadFollows(boolean isRefreshing) {
        if (isRefreshing) {
            this.isRefreshing = true;
            isLoadingMore = false;
            pageIndex = 0;
            presenter.loadFollows(pageIndex + "", userId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_askbar_followslist;
    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    protected void onVisibleLazy() {

    }

    @Override
    protected void onInvisibleLazy() {

    }

    @Override
    protected boolean isRefreshEnabled(){
        return true;
    }


    // 界面可见时注册事件，离开时注销
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancelRequests();
    }
}
