/*
 * Shows the discussion entries of one topic inside a column, with pull-to-refresh, load-more and a
 * button that opens the publish screen. handleArguments reads the topic id from the column's
 * keyword JSON, and initViews builds the adapter and the presenter and asks for the topic detail.
 * The results come back through setTopicDetailBaseInfo and setTopicDetailDiscussListData. Refresh,
 * reload and load-more share the flags isRefreshing, isLoadingMore and isReplacingList and the
 * counter pageIndex; the list callback reads them to decide whether to clear the list, advance the
 * page and show the footer. Sticky EventBus events scroll the list to the top, reload it or patch
 * counts, between registration in initViews and unregistration in onDestroyView.
 */
package com.tallalia.webview.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.ButterKnifeFragment;
import com.tallalia.webview.base.FooterListFragment;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.PraiseListener;
import com.tallalia.webview.common.reminder.ReminderManager3;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.topic.presenter.TopicDetailPresenter;
import com.tallalia.webview.mvp.view.TopicDetailView;
import com.tallalia.webview.topicPlus.adapter.TopicColumnDetailAdapter;
import com.tallalia.webview.topicPlus.bean.TopicDetailDiscussListResponse;
import com.tallalia.webview.topicPlus.bean.TopicDetailMainInfoResponse;
import com.tallalia.webview.util.JsonUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.TypefaceButton;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicPlusColumnDetailFragment extends FooterListFragment implements TopicDetailView, PraiseListener, FooterListFragment.ListCallback {
    @BindView(R.id.topic_detail_fragment)
    ListViewOfNews topicDetailFragment;
    @BindView(R.id.btn_refresh)
    TypefaceButton btnRefresh;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.tv_topic_detail_i_take)
    TextView tvTopicDetailITake;
    /**
     * Null until setTopicDetailBaseInfo runs, so the adapter built in initViews first gets null
     * and receives the value later through setTopicInfo.
     */
    private TopicDetailMainInfoResponse topicInfo;

    private TopicColumnDetailAdapter discussAdapter;
    private TopicDetailPresenter presenter;
    private boolean isBusy = false;
    /**
     * While either of these flags is set, showLoading keeps the full-screen spinner hidden.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * When true, the next list result clears discussList before adding its page. Refresh and
     * reload set it; load-more clears it.
     */
    private boolean isReplacingList = false;
    public Column currentColumn = null;
    private String topicId;
    /**
     * Next page to request. It starts at 0, is reset to 0 on refresh or reload, and grows only
     * when a non-empty page arrives: after pages 0 and 1 have loaded it is 2, so load-more asks
     * for "2".
     */
    private int pageIndex = 0;
    /**
     * Handed to the adapter in initViews. Later code changes this same list in place and then
     * calls notifyDataSetChanged.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    /**
     * themeGray selects the colour mode used in initViews: 1 is grey, 0 uses themeColor and any
     * other value uses the default theme colour.
     */
    private ThemeData themeData81 = (ThemeData) ReaderApplication.applicationContext;
    private int themeColorValue;

    @Override
    public void showLoading() {
        if (isRefreshing || isLoadingMore) {
            return;
        } else {
            avloadingprogressbar.setIndicatorColor(themeColorValue);
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        setErrorState(true);
        ToastUtils.show(
                ReaderApplication.getInstace().getApplicationContext(), getResources().getString(
                        R.string.network_error));
    }

    @Override
    public void showError(String errorMsg) {
        setErrorState(true);
    }

    /**
     * 请求话题数据
     */
    private void requestTopicDiscuss() {
        // An empty uid is sent when no account is loaded.
        String uid = "";
        if (loadAccount() != null) {
            uid = String.valueOf(loadAccount().getUid());
        }
        // Fetches only the discussion list at the current page; load-more uses this, while refresh
        // and reload go through loadTopicDetail.
        presenter.loadDiscussList(topicId, uid,
                String.valueOf(pageIndex));
    }

    /**
     * 列表回到顶部
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(EventMessages.ResultTextPairEvent event) {
        // Removed first so the same sticky event is not delivered again when a fragment registers
        // later.
        EventBus.getDefault().removeStickyEvent(event);
        // currentColumn is dereferenced here, so it must already be set from the arguments.
        Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-ListViewToTop-currentColumn-0-" + currentColumn.getColumnId() + "-" +
                "isVisible()-" + isVisible());
        Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-ListViewToTop-currentColumn-1-" + currentColumn.getColumnId() + "-" +
                "isHidden()-" + isHidden());
        Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-ListViewToTop-currentColumn-2-" + currentColumn.getColumnId() + "," +
                event.text);
        if (isVisible() && topicDetailFragment != null) {
            // Only the fragment whose column id matches the event text scrolls; column id 12
            // matches the text "12".
            if (event.text.equalsIgnoreCase(currentColumn.columnId + "")) {
                Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-ListViewToTop-" + event.flag);
                topicDetailFragment.backToTop();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(EventMessages.EnabledEvent event) {
        // Only consumes the sticky event.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(EventMessages.StatusCountEvent event) {
        // Without a threadMode this runs on the posting thread, which is EventBus's default, and
        // the sticky event is left in place.
        if (event != null && discussAdapter != null) {
            Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "CCCCCCCCCc-2");
            discussAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(sticky = true)
    public void UpdateTopicList(EventMessages.FlagTextEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // presenter is null before initViews creates it. A sticky event delivered at registration,
        // which comes before that, is removed without a reload.
        if (presenter != null) {
            reloadDiscussList(event.flag);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(EventMessages.IntTripleEvent event) {
        Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-updateTopicData-1");
        // first is the discussion id, second the praise count and third the comment count. Ids of
        // 0 or less change nothing, and only the first entry with a matching id is updated.
        if (event.first > 0) {
            for (TopicDetailDiscussListResponse.ListEntity listEntity : discussList) {
                if (listEntity.getDiscussID() == event.first) {
                    listEntity.setPraiseCount(event.second);
                    listEntity.setCommentCount(event.third);
                    break;
                }
            }
            if (discussAdapter != null) {
                discussAdapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void setErrorState(boolean isError) {
        if (isError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            // In grey mode a saturation of 0 turns the error image to greyscale.
            if (themeData81.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(colorMatrixColorFilter);
            }
            errorTv.setText(getResources().getString(R.string.map_no_data));
            topicDetailFragment.setVisibility(View.GONE);
        } else {
            // In this branch showLoading does nothing while a refresh or load-more is in progress.
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicDetailFragment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重新加载评论列表
     */
    public void reloadDiscussList(boolean isReplacingList) {
        //如果评论有更新重新从第一页加载评论列表
        if (isReplacingList) {
            // A call with false does nothing.
            this.isReplacingList = true;//true表示替换
            this.pageIndex = 0;
            String uid = "";
            if (loadAccount() != null) {
                uid = String.valueOf(loadAccount().getUid());
            }
            // Asks again for the topic detail from page 0; the list that comes back replaces the
            // old one because isReplacingList is set.
            presenter.loadTopicDetail(topicId, uid, String.valueOf
                    (pageIndex));
        }
    }

    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse topicInfo) {
        // Drops the result once the fragment is no longer attached, since the views and resources
        // may be gone.
        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }
        this.topicInfo = topicInfo;
        if (topicInfo != null && topicInfo.getConfig() != null) {
            // The config is stored as JSON under "topicDetailConfig" in preferenceCache.
            preferenceCache.putString("topicDetailConfig", JsonUtils.toJson(topicInfo.getConfig()));
        }
        discussAdapter.setTopicInfo(this.topicInfo);
    }

    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse listResponse) {
        // The cast needs getList to return an ArrayList, or null.
        final ArrayList<TopicDetailDiscussListResponse.ListEntity> tempList =
                (ArrayList<TopicDetailDiscussListResponse.ListEntity>) listResponse.getList();
        if (tempList != null && tempList.size() > 0) {
            // The page only advances on a non-empty result, so an empty page is requested again on
            // the next load-more.
            pageIndex += 1;
            if (isReplacingList) {
                discussList.clear();
            }
            discussList.addAll(tempList);
            setErrorState(false);
            discussAdapter.notifyDataSetChanged();
            // The footer stays on only while the whole list holds at least 10 entries: 7 entries
            // turn it off, 10 keep it on.
            setLoadingFooter(discussList.size() < 10 ? false : true);
        } else {
            // An empty reply in replace mode empties the list; if nothing is left, the error
            // layout is shown.
            if (isReplacingList) {
                discussList.clear();
            }
            //加载中已无内容
            setLoadingFooter(false);
            if (discussList.size() == 0) {
                setErrorState(true);
            }
        }
        // The refresh indicator and all three flags are reset whether the page was empty or not.
        topicDetailFragment.onRefreshComplete();

        isBusy = false;
        isRefreshing = false;
        isLoadingMore = false;
        // The publish button, hidden in initViews, appears after the first list result.
        tvTopicDetailITake.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_detail_fragment;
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
    protected void handleArguments(Bundle arguments) {
        currentColumn = (Column) arguments.getSerializable("column");
        // The "0" default is always overwritten below: by topicDetailID from the keyword JSON, or
        // by null when there is no column, no keyword or a parse error. If the key is missing,
        // optString gives an empty string, which initViews treats like null.
        topicId = arguments.getString("topicID", "0");
        try {
            if (currentColumn != null) {
                String keyword = currentColumn.keyword;
                if (!StringUtils.isEmpty(keyword)) {
                    JSONObject jsonObject = new JSONObject(keyword);
                    topicId = jsonObject.optString("topicDetailID");
                } else {
                    topicId = null;
                }
            } else {
                topicId = null;
            }
        } catch (Exception e) {
            topicId = null;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registering delivers pending sticky events at once, before the adapter and presenter
        // below exist; that is why the subscribers check for null.
        EventBus.getDefault().register(this);
        bindList(topicDetailFragment, this);
        tvTopicDetailITake.setAlpha((float) 0.8);
        // Mode 0 without a colour falls back to the default mode, because Color.parseColor throws
        // on an empty string.
        if (themeData81.themeGray == 0 && StringUtils.isEmpty(themeData81.themeColor)) {
            themeData81.themeGray = 2;
        }
        if (themeData81.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData81.themeGray == 0) {
            themeColorValue = Color.parseColor(themeData81.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        /**上拉加载、头部底部刷新的进度条颜色**/
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setColor(themeColorValue);
        // The radii are x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the left side is rounded, by 80.
        myGrad.setCornerRadii(new float[]{80.0f, 80.0f, 0.0f, 0.0f, 0.0f, 0.0f, 80.0f, 80.0f});
        tvTopicDetailITake.setBackgroundDrawable(myGrad);
        topicDetailFragment.setLoadingColor(themeColorValue);
        tvTopicDetailITake.setVisibility(View.GONE);
        // This drawable has the same colour and radii as myGrad and replaces it as the background.
        GradientDrawable takeGrad = new GradientDrawable();
        takeGrad.setColor(themeColorValue);
        takeGrad.setCornerRadii(new float[]{80.0f, 80.0f, 0.0f, 0.0f, 0.0f, 0.0f, 80.0f, 80.0f});
        tvTopicDetailITake.setBackgroundDrawable(takeGrad);

        /**上拉加载、头部底部刷新的进度条颜色，结束**/
        discussAdapter = new TopicColumnDetailAdapter(getActivity(), context,
                TopicPlusColumnDetailFragment.this, topicInfo, discussList,currentColumn.getColumnName());
        topicDetailFragment.setAdapter(discussAdapter);
        presenter = new TopicDetailPresenter(this);
        // With no topic id, no request is made and the error layout is shown.
        if (topicId == null || StringUtils.isEmpty(topicId)) {
            setErrorState(true);
        } else {
            String uid = "";
            if (loadAccount() != null) {
                uid = String.valueOf(loadAccount().getUid());
            }
            presenter.loadTopicDetail(topicId, uid,
                    String.valueOf(pageIndex));
        }
        tvTopicDetailITake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocked with a toast while ReminderManager3 reports an upload in progress;
                // ClickGuard then drops rapid repeat taps.
                if (!ReminderManager3.getInstance().isUploading()) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    } else {
                        Intent intent = new Intent();
                        // A guest is sent to the login screen with isRedirectLogin; a logged-in
                        // user opens TopicPublishActivity with the topic id under "topicid".
                        if (!application.isLogins) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isRedirectLogin", true);
                            intent.putExtras(bundle);
                            intent.setClass(context, NewLoginActivity.class);
                        } else {
                            intent.setClass(context, TopicPublishActivity.class);
                            intent.putExtra("topicid", topicId);
                        }
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                }
            }
        });
    }

    @Override
    public void onMyRefresh() {
        // The flags are set before the request so that the spinner stays hidden and the result
        // replaces the list from page 0.
        isRefreshing = true;
        isLoadingMore = false;
        isReplacingList = true;
        pageIndex = 0;
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onMyRefresh-");
            String uid = "";
            if (loadAccount() != null) {
                uid = String.valueOf(loadAccount().getUid());
            }
            presenter.loadTopicDetail(topicId, uid,
                    String.valueOf(pageIndex));
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // Without a network the pull animation is ended and no request is made.
            topicDetailFragment.onRefreshComplete();
            return;
        }
    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    public void onMyGetBootom() {
        // Load-more appends the next page to the existing list.
        isRefreshing = false;
        isLoadingMore = true;
        isReplacingList = false;//不是替换
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            requestTopicDiscuss();
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // Without a network the footer is turned off.
            setLoadingFooter(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the presenter and unregistering from EventBus keep later callbacks and events
        // away from destroyed views.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onVisibleLazy() {

    }

    @Override
    protected void onInvisibleLazy() {

    }

    @Override
    public void priaseResult(String result) {
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int count = jsonObject.getInt("praiseCount");
                int discussId = jsonObject.getInt("discussID");
                Logger.d("prise-onSuccess", "prise-onSuccess:" + count);
                for (TopicDetailDiscussListResponse.ListEntity listEntity : discussList) {
                    if (listEntity.getDiscussID() == discussId) {
                        listEntity.setPraiseCount(count);
                        break;
                    }

                }
                discussAdapter.notifyDataSetChanged();
            } catch (JSONException e) {

            }
        }
    }
}
