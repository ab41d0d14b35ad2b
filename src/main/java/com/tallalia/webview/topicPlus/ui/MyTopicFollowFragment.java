/*
 * Shows the followed-topic list as a pull-to-refresh list that also loads more at the bottom. The
 * host activity passes the first rows through the arguments. Refreshes and later pages come from
 * MyTopicPresenter and arrive in getTopicFollow, which uses the isRefreshing and isLoadingMore
 * flags to merge rows. It then stores the rows and config in the map the adapter reads and
 * advances page. A sticky StatusCountEvent can start a refresh.
 */
package com.tallalia.webview.topicPlus.ui;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.FooterListFragment;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.mvp.view.TopicFollowListener;
import com.tallalia.webview.topic.presenter.MyTopicPresenter;
import com.tallalia.webview.topicPlus.adapter.MyTopicFollowListAdatper;
import com.tallalia.webview.topicPlus.bean.TopicListBean;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我关注的话题 Fragment
 */
public class MyTopicFollowFragment extends FooterListFragment implements TopicFollowListener, FooterListFragment.ListCallback {

    @BindView(R.id.lv_my_topic_follow)
    ListViewOfNews lvMyTopicFollow;
    private MyTopicPresenter presenter;
    private MyTopicFollowListAdatper adapter;

    private String userId;//用户的id

    private ArrayList<TopicListBean.ListBean> topicList = new ArrayList<>();
    private TopicListBean.ConfigBean topicConfig = null;
    /**
     * Shared with the adapter: "topiclist" holds the rows and "topicconfig" the config, and
     * getTopicFollow rewrites both before each notifyDataSetChanged.
     */
    private HashMap<String, Object> topicData = new HashMap<>();

    /**
     * Set by the request methods so getTopicFollow knows whether a response replaces the rows or
     * is appended; both are cleared after a response with a list.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Next page to request; a refresh resets it to 0 and each response with a list adds 1.
     */
    private int page = 1;

    private String columnName;//栏目名称

    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void handleArguments(Bundle args) {
        // MyTopicPlusActivity.initFragments stores its followed list under this key, so the
        // fragment starts with rows before any request.
        topicList = (ArrayList<TopicListBean.ListBean>) args.getSerializable("my_topic_follow_list_data");
        columnName = (String) args.getSerializable("column_name");
    }

    /**
     * A sticky subscription means that a StatusCountEvent posted before registration is
     * delivered as soon as initViews registers. The list then reloads only when event.success is
     * true.
     */
    @Subscribe(sticky = true)
    public void UpdateMyFollows(EventMessages.StatusCountEvent event) {
        // Only a true flag starts a reload from page 0; a false flag leaves the list as it is.
        refreshFollows(event.flag);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // bindList takes this fragment as its ListCallback, whose methods here are onMyRefresh and
        // onMyGetBootom.
        bindList(lvMyTopicFollow, this);

        if (theme.themeGray == 1) {
            lvMyTopicFollow.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            // An empty theme color falls back to the theme_color resource; Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            lvMyTopicFollow.setLoadingColor(StringUtils.isEmpty(theme.themeColor) ? getResources().getColor(R.color.theme_color) : Color.parseColor(theme.themeColor));
        }
        if (loadAccount() != null) {
            userId = loadAccount().getUid() + "";
        } else {
            userId = "-1";
        }

        presenter = new MyTopicPresenter(context, this);

        topicData.put("topiclist", topicList);
        topicData.put("topicconfig", topicConfig);

        adapter = new MyTopicFollowListAdatper(getActivity(), context, topicData, columnName);
        lvMyTopicFollow.setAdapter(adapter);
        // Registered last because the sticky event may be delivered during register and call
        // refreshFollows, which needs presenter to exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void getTopicFollow(TopicListBean mTopicListBean) {
        if (mTopicListBean != null && mTopicListBean.getList() != null) {
            // Example: a refresh requests page "0" and this makes page 1, so the next bottom load
            // asks for "1" and its response makes page 2.
            page++;
            if (isRefreshing) {
                topicList.clear();
                topicList.addAll(mTopicListBean.getList());
            }
            if (isLoadingMore) {
                topicList.addAll(mTopicListBean.getList());
            }
            // A page of fewer than 10 rows is taken as the last and hides the footer: 7 rows hide
            // it, 10 keep it.
            setLoadingFooter(mTopicListBean.getList().size() < 10 ? false : true);
            isRefreshing = false;
            isLoadingMore = false;
            topicData.put("topiclist", topicList);
            topicData.put("topicconfig", mTopicListBean.getConfig());
            adapter.notifyDataSetChanged();
        } else {
            if (isRefreshing) {
                topicList.clear();
            }
            setLoadingFooter(false);
        }
        // Called after both branches, so the pull-down indicator stops after each response.
        lvMyTopicFollow.onRefreshComplete();//停止刷新
    }

    public void refreshFollows(boolean refresh) {
        if (refresh) {
            isRefreshing = true;
            isLoadingMore = false;
            page = 0;
            presenter.loadMyFollowList(userId + "", page + "");
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Unregistering stops EventBus from calling refreshFollows on a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isConnected(context)) {
            isRefreshing = false;
            isLoadingMore = true;
            // Sends the current page unchanged; page only moves forward when getTopicFollow
            // receives a list.
            presenter.loadMyFollowList(userId + "", page + "");
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // Hides the footer offline so the bottom load does not look pending.
            setLoadingFooter(false);
        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isConnected(context)) {
            Logger.d(tag, tag + "-onMyRefresh-");
            isRefreshing = true;
            isLoadingMore = false;
            page = 0;
            presenter.loadMyFollowList(userId + "", page + "");
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // Stops the pull-down indicator offline, since no response will come to stop it.
            lvMyTopicFollow.onRefreshComplete();//停止刷新
        }
    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_topic_follow_list;
    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    protected void onInvisibleLazy() {

    }

    @Override
    protected void onVisibleLazy() {

    }
}
