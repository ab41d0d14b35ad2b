/*
 * Shows the user's system messages as a pull-to-refresh, load-more list and opens a detail screen
 * when one is tapped. SystemMsgListPresenter fetches pages and hands them back through getNewData,
 * which replaces the list with the first page, and getNextData, which appends later pages. Both
 * write into the msgs list that the adapter was built on. The id of the last item and the running
 * item count are kept and passed to loadNextPage so that paging continues after the newest item
 * held. Tapping an item whose status is "3" also sends an action through SystemMsgPresenter and
 * sets that item to "4" when the answer is "true".
 */
package com.tallalia.webview.systemMsg;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.adapter.MyMsgListAdapter;
import com.tallalia.webview.activites.bean.MsgListBean;
import com.tallalia.webview.activites.callback.MsgDetailView;
import com.tallalia.webview.activites.callback.MsgListView;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.BaseAppCompatActivity;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.systemMsg.presenter.SystemMsgListPresenter;
import com.tallalia.webview.systemMsg.presenter.SystemMsgPresenter;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.FooterView;
import com.tallalia.webview.widget.TypefaceTextView;

import java.util.ArrayList;

/**
 * Acts as the list view, the detail view and the recycler's loading listener. The detail-view
 * callbacks such as getMsgDetails and getUnReadIdList are left empty here.
 */
public class SystemMsgActivity extends BaseActivity implements
        MsgListView, XRecyclerView.d_2, MsgDetailView {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    private ThemeData theme = null;
    /**
     * The adapter is given this list, so any change to it shows once notifyDataSetChanged runs.
     * Adapter positions are one higher than indexes here because of the header.
     */
    private ArrayList<MsgListBean> msgs = new ArrayList<>();
    private boolean isEmpty;
    /**
     * Id of the last message received, parsed as an int. Together with itemCount it tells
     * loadNextPage where the next page starts.
     */
    private int lastId;
    /**
     * Running total of items held, for example 10 after the first page and 18 after a next page of
     * 8.
     */
    private int itemCount;
    private int themeColor;
    private MyMsgListAdapter adapter;
    private SystemMsgListPresenter listPresenter;
    private SystemMsgPresenter detailPresenter;
    private String userId;

    {
        // The application context must be a ThemeData or this cast throws ClassCastException. Its
        // themeGray and themeColor decide the colours set in initViews.
        theme = (ThemeData) ReaderApplication.applicationContext;
    }

    /**
     * The position is an index into msgs that has already been adjusted for the header. True
     * stores "4" and false stores "3". Before the adapter exists the call does nothing.
     */
    private void updateItemStatus(int position, boolean is) {
        if (adapter != null) {
            msgs.get(position).setMsgStatus(is ? "4" : "3");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initParams(Bundle params) {
    }

    @Override
    protected void initViews() {
        setTitle(getResources().getString(R.string.interaction_my_msg));
        if (DeviceUtils.canColorSystemBars()) {
            Window window = getWindow();
            // let the window draw the system bar backgrounds itself
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBarThemeColor();
        // A themeGray of 1 gives grey and a gray filter on the error image. A value of 0 parses
        // theme.themeColor, where for example "#d32f2f" gives that colour and an unparsable string
        // throws IllegalArgumentException. Any other value falls back to R.color.theme_color.
        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(
                    R.color.one_key_grey);
            ImageUtils.applyGrayFilter(viewErrorIv);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(
                    R.color.theme_color);
        }
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The footer, the loading indicator and the recycler's loading colour all use the same
        // themeColor. The loading view stays visible until getNewData hides it.
        FooterView foot = new FooterView(context);
        foot.setGrayColor(themeColor);
        loadingView.setIndicatorColor(themeColor);
        recyclerView.setLoadingColor(themeColor);
        recyclerView.n(foot);
        loadingView.setVisibility(View.VISIBLE);

        adapter = new MyMsgListAdapter(msgs, themeColor, context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyMsgListAdapter.MsgOnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // positions include the list header
                final MsgListBean bean = msgs.get(position - 1);
                // Only items with status "3" send the action. The detail screen opens at once
                // without waiting for the callback, so the status change can arrive after the user
                // has left this screen.
                if ("3".equalsIgnoreCase(bean.getMsgStatus())) {
                    detailPresenter.submitAction(bean.getId(), bean.getMsgType(), new RequestCallback<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String s) {
                            // The answer must be "true" in any case, so Boolean.valueOf gives true
                            // here and the item becomes "4". Any other answer or an error leaves
                            // the status unchanged.
                            if (!StringUtils.isEmpty(s) && "true".equalsIgnoreCase(s)) {
                                updateItemStatus(position - 1, Boolean.valueOf(s));
                            }
                        }

                        @Override
                        public void onError(String s) {

                        }
                    });
                }
                Intent intent = new Intent();
                intent.setClass(SystemMsgActivity.this, SystemMsgDetailsActivity.class);
                Bundle bundle = new Bundle();
                // SystemMsgDetailsActivity.initParams reads the message back under this same
                // "bean" key.
                bundle.putSerializable("bean", bean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_msg_layout;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    public void getNewData(ArrayList<MsgListBean> data) {
        // Results that arrive after the activity has started finishing, or that are null, are
        // dropped so that no view is touched.
        if (data == null || isFinishing() || isDestroyed()) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        // With 10 messages whose last id is "57", lastId becomes 57 and itemCount becomes 10. An
        // id that is not numeric makes Integer.valueOf throw NumberFormatException.
        if (data.size() > 0) {
            isEmpty = false;
            msgs.clear();
            msgs.addAll(data);
            lastId = Integer.valueOf(data.get(data.size() - 1).getId());
            itemCount = msgs.size();
            if (layoutError != null)
                layoutError.setVisibility(View.GONE);
            if (!(recyclerView.getVisibility() == View.VISIBLE)) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        } else {
            // An empty first page shows the no-data message in the error layout, hides the list
            // and empties msgs.
            showError(getResources().getString(R.string.system_msg_no_data));
            if (!(recyclerView.getVisibility() == View.GONE)) {
                recyclerView.setVisibility(View.GONE);
            }
            msgs.clear();
        }
        // This runs for both full and empty pages once the result has been applied.
        recyclerView.w();
    }

    @Override
    public void getNextData(ArrayList<MsgListBean> data) {
        if (data == null || isFinishing() || isDestroyed()) {
            return;
        }
        if (data.size() > 0) {
            isEmpty = false;
            // The page is appended rather than replacing the list. lastId moves to the last item
            // of this page, so the next request continues from there.
            msgs.addAll(data);
            lastId = Integer.valueOf(data.get(data.size() - 1).getId());
            itemCount = msgs.size();
            adapter.notifyDataSetChanged();
        }
        recyclerView.u();
        // An empty page sets no-more to true and a non-empty page sets it to false.
        recyclerView.setNoMore( data.size() > 0 ? false : true);
    }

    @Override
    protected void initData() {
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        }
        listPresenter = new SystemMsgListPresenter(context, this, readApp);
        // This refresh starts the first load, whose result comes back through getNewData.
        listPresenter.refresh();
        detailPresenter = new SystemMsgPresenter(context, this, readApp);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the list presenter's requests are cancelled here.
        if (listPresenter != null) {
            listPresenter.cancelRequests();
        }
    }

    @Override
    public void onLoadMore() {
        // With no connection the user sees a toast, and the same recyclerView.u() call that ends
        // getNextData is made so the load-more attempt is closed off.
        if (NetworkUtils.isConnected(context)) {
            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onMyRefresh-");
            if (listPresenter != null) {
                listPresenter.loadNextPage(lastId, itemCount);
            }
        } else {
            ToastUtils.show(
                    ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.network_error));
            recyclerView.u();
        }
    }

    @Override
    public void onRefresh() {

        // With no connection the user sees a toast, and the same recyclerView.w() call that ends
        // getNewData is made.
        if (NetworkUtils.isConnected(context)) {
            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onMyRefresh-");
            if (listPresenter != null) {
                listPresenter.refresh();
            }
        } else {
            ToastUtils.show(
                    ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.network_error));
            recyclerView.w();
        }
    }

    @Override
    public void getMsgDetails(MsgListBean bean) {

    }

    @Override
    public void getUnReadIdList(ArrayList<String> unReadIds) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void showException(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Delegates to the close-app dialog provided by the base activity.
     */
    public void showCloseApp() {
        showCloseAppDialog();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int getThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @OnClick({R.id.layout_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                // Tapping the error layout asks the list presenter to reload.
                if (listPresenter != null)
                    listPresenter.reload();
                break;
        }
    }

    @Override
    public void showError(String warningInfo) {
        // The background is set to white only outside dark mode. In dark mode the layout keeps the
        // background it already has.
        if (!readApp.isDarkMode) {
            layoutError.setBackgroundColor(Color.WHITE);
        }
        layoutError.setVisibility(View.VISIBLE);
        viewErrorTv.setText(warningInfo);
    }
}
