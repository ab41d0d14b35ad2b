/*
 * Shows a list of topic comments, loaded for the current account's user id or for "-1" when there
 * is no account, with pull-to-refresh and a load-more footer at the bottom. The list starts from
 * items passed in the arguments bundle. After that, a pull-down, reaching the bottom, or a sticky
 * status event asks MyTopicPresenter for a page, and the answer comes back through
 * getTopicDiscussList. The refreshing and loadingMore flags are set just before each request and
 * tell that callback whether to replace the list or append to it. pageIndex holds the next page
 * number to request.
 */
package com.tallalia.webview.topicPlus.ui;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.ButterKnifeFragment;
import com.tallalia.webview.base.FooterListFragment;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.topic.presenter.MyTopicPresenter;
import com.tallalia.webview.mvp.view.TopicDiscussListListener;
import com.tallalia.webview.topicPlus.adapter.MyTopicDiscussListAdatper;
import com.tallalia.webview.topicPlus.bean.TopicDetailDiscussListResponse;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.ListViewOfNews;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTopicDiscussFragment extends FooterListFragment implements TopicDiscussListListener, FooterListFragment.ListCallback {
    @BindView(R.id.lv_my_topic_discuss)
    ListViewOfNews lvMyTopicDiscuss;
    @BindView(R.id.ll_my_topic_discuss_no_data)
    View llMyTopicDiscussNoData;
    @BindView(R.id.iv_my_topic_discuss_no_data)
    ImageView errorIv;
    /**
     * initViews gives the adapter this same list object, so later clear and addAll calls change
     * what it shows once notifyDataSetChanged runs.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Starts at 1, each refresh resets it to 0, and every response that has items adds 1.
     */
    private int pageIndex = 1;

    private MyTopicDiscussListAdatper adapter;
    public Account account;
    private String userId;
    private MyTopicPresenter presenter;
    private boolean hasTopicDetail = false;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void handleArguments(Bundle bundle) {
        // Replaces the default list with the one from the arguments; getSerializable gives null
        // when the key is absent, and the visibility checks in initViews allow for that.
        discussList = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) bundle.getSerializable("my_topic_discuss_list_data");
        hasTopicDetail = bundle.getBoolean("isHasTopicDetail", false);
    }

    /**
     * Sticky, so an event posted before registration is still delivered when onResume registers
     * the fragment.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(EventMessages.StatusCountEvent message) {
        refreshDiscuss(message.flag);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_topic_discuss_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        bindList(lvMyTopicDiscuss, this);
        account = loadAccount();
        if (loadAccount() != null) {
            // With no account the id becomes "-1", and that value is still sent to the presenter.
            userId = loadAccount().getUid() + "";
        } else {
            userId = "-1";
        }
        presenter = new MyTopicPresenter(context, this);
        adapter = new MyTopicDiscussListAdatper(context, discussList, account, hasTopicDetail);
        lvMyTopicDiscuss.setAdapter(adapter);
        // The empty-state view is chosen here from the initial list. A later response that brings
        // items hides it and shows the list.
        llMyTopicDiscussNoData.setVisibility( discussList != null && discussList.size() > 0 ? View.GONE : View.VISIBLE);
        lvMyTopicDiscuss.setVisibility( discussList != null && discussList.size() > 0 ? View.VISIBLE : View.GONE);
        // 设置黑白
        if (themeData.themeGray == 1) {
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 0 turns the empty-state image to grayscale, and the list's loading color
            // becomes grey to match.
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter mEmptyColorFilter = new ColorMatrixColorFilter(colorMatrix);
            errorIv.setColorFilter(mEmptyColorFilter);
            lvMyTopicDiscuss.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            // An empty themeColor falls back to the theme_color resource; a non-empty one must be
            // a format Color.parseColor accepts, or it throws IllegalArgumentException.
            lvMyTopicDiscuss.setLoadingColor(StringUtils.isEmpty(themeData.themeColor) ? getResources().getColor(R.color.theme_color) : Color.parseColor(themeData.themeColor));
        }
    }

    @Override
    public void onMyGetBootom() {
        // Bottom-load requests page pageIndex without changing it; the counter moves only when a
        // response with items arrives. When offline it shows a toast and hides the footer.
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshing = false;
            loadingMore = true;
            presenter.loadMyDiscussList("" + userId, "" + pageIndex);
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }

    }

    @Override
    public void onMyRefresh() {
        // Refresh requests page 0. For example, after a refresh that returned items, pageIndex is
        // 1, so the next bottom-load asks for page 1 and, if that page has items, leaves pageIndex
        // at 2.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onMyRefresh-");
            refreshing = true;
            loadingMore = false;
            pageIndex = 0;
            presenter.loadMyDiscussList("" + userId, "" + pageIndex);
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            lvMyTopicDiscuss.onRefreshComplete();
        }
    }

    @Override
    public void getTopicDiscussList(TopicDetailDiscussListResponse response) {
        // 获取到话题评论
        if (response != null) {
            // The config is passed to the adapter even when the page is empty.
            adapter.setConfig(response.getConfig());
            if (response.getList() != null && response.getList().size()>0) {
                pageIndex++;
                // A refresh replaces the whole list with this page. A load-more hides the footer
                // first, then appends the page below.
                if (refreshing) {
                    discussList.clear();
                    discussList.addAll(response.getList());
                }else{
                    setLoadingFooter(false);
                }
                if (loadingMore) {
                    discussList.addAll(response.getList());
                }
                // The footer stays shown while the accumulated list holds at least 10 items. For
                // example, a refresh returning 7 items hides it; one returning 10 shows it, and a
                // later page of 3 (13 in all) keeps it shown.
                setLoadingFooter(!(discussList.size() < 10));
                refreshing = false;
                loadingMore = false;
                adapter.notifyDataSetChanged();
                llMyTopicDiscussNoData.setVisibility(View.GONE);
                lvMyTopicDiscuss.setVisibility(View.VISIBLE);
            }else{
                // An empty refresh clears the list; an empty load-more keeps it. Both hide the
                // footer, and the empty-state view is not changed here.
                if(refreshing){
                    discussList.clear();
                    adapter.notifyDataSetChanged();
                }
                setLoadingFooter(false);
            }
        }
        // Runs for a null response too, so the pull indicator stops whenever an answer arrives.
        lvMyTopicDiscuss.onRefreshComplete();

    }

    /**
     * Called from the status event. A true flag reloads from page 0 like a pull refresh, but
     * without the network check or toast; false does nothing.
     */
    public void refreshDiscuss(boolean success) {
        if (success) {
            refreshing = true;
            loadingMore = false;
            pageIndex = 0;
            presenter.loadMyDiscussList("" + userId, "" + pageIndex);
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * The lazy-load, loading and error hooks are left empty, so in this class data comes only from
     * the arguments, a refresh, a bottom-load and the status event.
     */
    @Override
    protected void loadDataLazily() {

    }

    @Override
    public void showNetError() {
    }

    @Override
    protected void onInvisibleLazy() {

    }

    @Override
    protected void onVisibleLazy() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showError(String errorMsg) {


    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering also delivers any pending sticky StatusCountEvent right away, and that event
        // may start a reload.
        EventBus.getDefault().register(this);
    }
}
