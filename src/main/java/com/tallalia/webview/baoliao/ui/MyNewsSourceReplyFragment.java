/*
 * Shows the signed-in user's list of replies in a list that supports pull-to-refresh and loading
 * more at the bottom. initViews builds the adapter over replyList and asks SourceReplyPresenter
 * for the first page. The presenter answers through the ReplyListView methods showLoading,
 * hideLoading, onReplyListLoaded and showError. Refresh, bottom load and error-panel retry set the
 * isRefreshing and isFirstLoad flags, which decide whether a result replaces the list or is
 * appended to it. After each replacing load, a signed GET asks the server to clear the
 * "tipOffReply" interaction status.
 */
package com.tallalia.webview.baoliao.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.baoliao.adapter.MyNewsSourceReplyListAdatper;
import com.tallalia.webview.baoliao.bean.MySourceReplyListResponse;
import com.tallalia.webview.base.FooterListFragment;
import com.tallalia.webview.callbacks.ReplyListView;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.crypto.SourceReplyPresenter;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.TypefaceTextView;

import java.util.ArrayList;

public class MyNewsSourceReplyFragment extends FooterListFragment implements FooterListFragment.ListCallback, ReplyListView, View.OnClickListener {
    /**
     * Created in initViews; onDestroy calls cancel on it without a null check, so it relies on
     * initViews having run.
     */
    private SourceReplyPresenter presenter;
    @BindView(R.id.lv_my_tipoffs)
    ListViewOfNews lvMyTipoffs;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;

    private MyNewsSourceReplyListAdatper adapter;
    /**
     * Changed in place and followed by adapter.notifyDataSetChanged() at every change in this
     * class.
     */
    private ArrayList<MySourceReplyListResponse> replyList = new ArrayList<>();
    /**
     * Holds the account uid as a string, or "-1" when no account is loaded.
     */
    private String uid;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    int replyType;
    String columnName;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Makes the first result replace the list even though isRefreshing is still false then.
     */
    private boolean isFirstLoad = true;
    /**
     * 清除服务端的互动状态
     */
    private void clearNewData(String type) {
        // The request is skipped when the URL is null, empty or invalid; on success the result is
        // only logged, and errors are ignored.
        String url = buildRemoveStatusUrl(type);
        if (!StringUtils.isEmpty(url) && StringUtils.isValidUrl(url)) {
            RequestManager.getInstance().getRequest(url, new RequestCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    Logger.d(tag, tag + "-clearNewData-" + result);
                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }

    /**
     * Builds the URL from the uid and type, with the sign computed over the uid followed by the
     * type. For uid 42 and type "tipOffReply" it signs "42tipOffReply" and appends
     * ?&uid=42&key=tipOffReply&sign=<sign>. Any exception, such as loadAccount() returning null,
     * yields null.
     */
    private String buildRemoveStatusUrl(String type) {
        try {
            String key = "YOUR_SIGN_KEY";
            String sign = SignUtil.sign(key, loadAccount().getUid() + type);
            String baseUrl = "https://h5.api.example/api/removeInteractionStatus";
            String params = "?&uid=" + loadAccount().getUid() + "&key=" + type + "&sign=" + sign;
            return baseUrl + params;
        } catch (Exception e) {
            return null;
        }
    }
    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        // Hides the error panel so a retry does not show both the spinner and the error at once.
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onReplyListLoaded(ArrayList<MySourceReplyListResponse> newstipOffsItems) {
        // Replace branch: empty data clears the list, shows the empty panel and hides the list.
        // Either way the interaction status is cleared and isFirstLoad ends.
        if (isRefreshing || isFirstLoad) {
            if (newstipOffsItems.size() > 0) {
                replyList.clear();
                replyList.addAll(newstipOffsItems);
                adapter.notifyDataSetChanged();
                lvMyTipoffs.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            } else {
                replyList.clear();
                adapter.notifyDataSetChanged();
                showError("");
                lvMyTipoffs.setVisibility(View.GONE);
            }
            clearNewData("tipOffReply");
            isFirstLoad = false;
        } else {
            // Append branch for bottom loads; an empty page adds nothing but still shows the list.
            replyList.addAll(newstipOffsItems);
            adapter.notifyDataSetChanged();
            lvMyTipoffs.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        // Shows the panel only when no items are held and the fragment is attached; the message
        // argument is not used and the text is fixed.
        if (replyList.size() <= 0 && !isDetached() && !isRemoving() && isAdded()) {
            if (avloadingprogressbar != null && layout_error != null && view_error_tv != null) {
                avloadingprogressbar.setVisibility(View.GONE);
                layout_error.setVisibility(View.VISIBLE);
                view_error_tv.setText("暂无报料内容");
            }
        }
    }


    @Override
    protected void handleArguments(Bundle arguments) {
        columnName = arguments.getString("columnName");
        // Defaults to 1 when absent and is handed to the presenter in initViews.
        replyType = arguments.getInt("replyType", 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_tipoffs_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        bindList(lvMyTipoffs, this);
        // Both branches set a 1dp divider, so the style value does not change the result.
        if (context.getResources().getInteger(R.integer.news_list_style) == 2) {
            lvMyTipoffs.setDividerHeight(DensityUtils.dip2px(context, 1.0F));
        } else {
            lvMyTipoffs.setDividerHeight(DensityUtils.dip2px(context, 1.0F));
        }
        // The gray theme overrides colors; otherwise a non-empty themeColor is parsed by
        // Color.parseColor, which throws on a malformed string, with theme_color as the fallback.
        if (themeData.themeGray == 1) {
            lvMyTipoffs.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvMyTipoffs.setLoadingColor(!StringUtils.isEmpty(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color));
            avloadingprogressbar.setIndicatorColor(!StringUtils.isEmpty(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color));
        }
        if (loadAccount() != null) {
            uid = "" + loadAccount().getUid();
        } else {
            uid = "-1";
        }

        adapter = new MyNewsSourceReplyListAdatper(activity, context, replyList);
        lvMyTipoffs.setAdapter(adapter);


        // retryCount is reset before each loadReplies call; (uid, 0, 0) requests the first page,
        // the same call refresh and retry use.
        presenter = new SourceReplyPresenter(context, replyType, this);
        presenter.retryCount = 0;
        presenter.loadReplies(uid, 0, 0);
        layout_error.setOnClickListener(this);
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
    public void onClick(View view) {
        // Retrying from the error panel behaves as a refresh, so the result replaces the list.
        if (view.getId() == R.id.layout_error) {
            if (presenter != null) {
                isRefreshing = true;
                isLoadingMore = false;
                presenter.retryCount = 0;
                presenter.loadReplies(uid, 0, 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefreshing = false;
            isLoadingMore = true;
            presenter.retryCount = 0;
            // Pages by the last item's id and the current count; with 20 items and a last id of
            // 987 it calls loadReplies(uid, 987, 20). It expects the adapter to hold at least one
            // item.
            presenter.loadReplies(uid, adapter.getDataList().get(adapter.getCount() - 1).getId(), adapter.getDataList().size());
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // When offline, it resets the footer so the list can ask for more again later.
            setLoadingFooter(false);
        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(tag, tag + "-onMyRefresh-");
            isRefreshing = true;
            isLoadingMore = false;
            presenter.retryCount = 0;
            presenter.loadReplies(uid, 0, 0);
            // Ends the pull indicator as soon as the request is started, not when its result
            // arrives.
            lvMyTipoffs.onRefreshComplete();
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            lvMyTipoffs.onRefreshComplete();
        }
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
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
