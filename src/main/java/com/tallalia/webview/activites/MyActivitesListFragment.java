/*
 * Shows a pull-to-refresh, paged list of the user's activity entries. initViews subscribes to
 * EventBus, colours the views from the app theme, attaches an adapter over the shared dataList,
 * and asks the presenter to refresh for listType. Results return through the ActivitesListView
 * callbacks: getNewData replaces the list, and getNextData appends to it. Both callbacks record
 * the last file ID and the list length, which onLoadMore passes back to the presenter.
 * Pull-to-refresh, a tap on the error layout and a sticky flag event all reset the presenter's
 * paging to 0 and reload. onDestroy cancels pending requests and unsubscribes.
 */
package com.tallalia.webview.activites;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.adapter.MyActivitesListAdapter;
import com.tallalia.webview.activites.bean.ActivitesListBean;
import com.tallalia.webview.activites.callback.ActivitesListView;
import com.tallalia.webview.activites.presenter.ActivitesListPresenter;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.base.ButterKnifeFragment;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.widget.FooterView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyActivitesListFragment extends AccountFragment implements XRecyclerView.LoadingListener,ActivitesListView{
    /**
     * The adapter receives this same list instance, so the callbacks mutate it in place and then
     * notify the adapter; the field is never reassigned.
     */
    private ArrayList<ActivitesListBean> dataList = new ArrayList<>();

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.avi_loadingView)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;//错误页面图
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;//错误页面字样
    private int attId;
    private int listType; //区分是我的收藏还是我的活动

    /**
     * Together with listSize this forms the paging cursor. It is set only from the last entry of a
     * non-empty batch.
     */
    private int lastFileId; //记录长列表最后一条数据的fileid
    private int listSize; //记录列表的长度
    private boolean dataLoaded;

    private int themeColor;//颜色
    private ThemeData themeData; //主题样式
    private MyActivitesListAdapter listAdapter;
    private ActivitesListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activites_list_layout;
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

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if(presenter !=null)
        {
            presenter.cancelRequests();
        }
        if(EventBus.getDefault().isRegistered(this))
        {

            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // Bundle.getInt returns 0 when thisAttID is absent. listType falls back to 1 when its key
        // is missing.
        attId = bundle.getInt("thisAttID");
        listType =bundle.getInt("collectListOrMyActivitesList",1);
    }

    public MyActivitesListFragment()
    {
        // The application context is cast to ThemeData, and initViews reads its themeGray and
        // themeColor to choose the accent colour.
        themeData = (ThemeData)ReaderApplication.applicationContext;
    }

    @Override
    protected void initViews() {

        // Registration here pairs with the isRegistered check in onDestroy, which unregisters only
        // when this instance is still subscribed.
        EventBus.getDefault().register(this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(this);
        //缓存item的view数量
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        //设置footview文本颜色
        FooterView footView = new FooterView(context);
        // With themeGray 1, the grey resource is used and the error image is greyed too. With 0,
        // the theme's colour string is parsed, and Color.parseColor throws on a malformed string.
        // Any other value uses the default theme_color.
        if(themeData.themeGray == 1){
            themeColor = getResources().getColor(R.color.one_key_grey);
            ImageUtils.setGray(errorIv);
        }else{
            if(themeData.themeGray == 0){
                themeColor = Color.parseColor(themeData.themeColor);
            }else{
                themeColor = getResources().getColor(R.color.theme_color);
            }
        }
        footView.setGrayColor(themeColor);
        loadingView.setIndicatorColor(themeColor);
        recyclerView.setLoadingColor(themeColor);
        recyclerView.n(footView);
        // The indicator stays visible until getNewData receives a non-null result and hides it.
        loadingView.setVisibility(View.VISIBLE);
        listAdapter = new MyActivitesListAdapter(listType,dataList,themeColor,context);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new MyActivitesListAdapter.MyActivitesOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //减一因为多了个header
                ActivitesListBean bean = dataList.get(position-1);
                // For example, tapping position 1 opens dataList index 0, and its file ID is
                // passed as a string.
                NavigationHelper.openActivitesDetail(context, bean.getActiveListType(), bean.getFileID() + "", "1",
                        "我的活动", bean.getSharePic());
            }
        });
        // The presenter is created after the adapter is attached, so the first results always find
        // an adapter to notify.
        presenter =new ActivitesListPresenter(context,this,attId,application);
        presenter.refresh(listType);
    }

    @Override
    public void showError(String msg) {
        // Only the error layout and its text change here. getNewData hides the list itself when it
        // reports an empty result.
        layoutError.setVisibility(View.VISIBLE);
        view_error_tv.setText(msg);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isConnected(context)) {//有网络情况下刷新时
            Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onMyRefresh-");
            if(presenter!=null)
            {
                // Zeroing pageNo and pageSize before loadMore makes the presenter fetch from the
                // first page, and the result arrives through getNewData.
                presenter.pageNo=0;
                presenter.pageSize=0;
                presenter.loadMore();
            }
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            recyclerView.w();
        }

    }

    @Override
    public void onLoadMore() {
        if (NetworkUtils.isConnected(context)) {//有网络情况下刷新时
            Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onMyRefresh-");
            if(presenter!=null)
            {
                // The cursor comes from the previous batch. For example, after 10 entries whose
                // last file ID is 57, this passes (57, 10).
                presenter.loadNextPage(lastFileId, listSize);
            }
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            recyclerView.u();
        }
    }

    @Override
    public void getNewData(ArrayList<ActivitesListBean> beanSources)
    {
        // A null batch, or a fragment that is leaving, is ignored before any view or state is
        // touched.
        if (beanSources==null||isRemoving()||isDetached()) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);//进入app后加载动画消失，刷新后动画消失
        }

        // A non-empty batch replaces the list and shows it. An empty batch shows the no-data
        // message, hides the list and clears dataList.
        if (beanSources.size() > 0) {

            dataLoaded = false;
            dataList.clear();
            dataList.addAll(beanSources);

            // The cursor is taken from the last entry of the new batch, and listSize becomes the
            // full list length.
            lastFileId = beanSources.get(beanSources.size() - 1).getFileID();
            listSize = dataList.size();
            if (layoutError != null) {
                layoutError.setVisibility(View.GONE);
            }

            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }

            if (listAdapter != null) {// 有数据时加入
                listAdapter.notifyDataSetChanged();
            } else {
                listAdapter = new MyActivitesListAdapter(listType,dataList,themeColor,context);
            }
        } else {
            showError(getResources().getString(R.string.activites_no_data));
            if (recyclerView.getVisibility() != View.GONE) {
                recyclerView.setVisibility(View.GONE);
            }
            Logger.log("========","dataLists的长度："+beanSources.size());
            dataList.clear();
        }
        recyclerView.w();
    }

    @Override
    public void getNextData(ArrayList<ActivitesListBean> beanSources)
    {
        // The same guard as getNewData applies, so a null batch or a leaving fragment changes
        // nothing.
        if (beanSources==null||isRemoving()||isDetached()) return;

        // Only a non-empty batch is appended and moves the cursor forward; an empty batch leaves
        // the list and cursor as they were.
        if (beanSources.size() > 0) {
            dataLoaded = false;
            dataList.addAll(beanSources);

            lastFileId = beanSources.get(beanSources.size() - 1).getFileID();
            listSize = dataList.size();

            if (listAdapter != null) {// 有数据时加入
                listAdapter.notifyDataSetChanged();
            } else {
                listAdapter = new MyActivitesListAdapter(listType,dataList,themeColor,context);
            }
        }

        recyclerView.u();
        // No-more is set only when a batch comes back empty, so a short but non-empty page still
        // allows one further load attempt.
        recyclerView.setNoMore((beanSources.size() > 0 ? false : true));
    }

    /**
     *取消活动刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void listenerCancleActiviteRefresh(EventMessages.FlagEvent event) {
        // The sticky event is removed so that it is not delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(event);
        if (null != event) {
            // A true flag reloads the list through onRefresh, including its network check; a false
            // flag does nothing.
            if(event.flag){//刷新我的活动
                onRefresh();
            }
        }
    }

    @OnClick({R.id.layout_error})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            // A tap on the error layout hides it and restarts from page 0, like onRefresh but
            // without checking the network first.
            case R.id.layout_error:
                layoutError.setVisibility(View.GONE);
                if (presenter!= null) {
                    presenter.pageNo = 0;
                    presenter.pageSize =0;
                    presenter.loadMore();
                }
                break;
        }
    }
}
