/*
 * Shows the user's favourites as one list that merges server rows with rows from a local content
 * provider. The presenter loads server pages into getNewData and getNextData. On the first page,
 * if the host is a BaseActivity and write-storage permission is granted, applyCollectList appends
 * local rows. Before appending, it deletes any local row whose news ID already appears among the
 * server rows. Without that permission, a dialog hands off to PermissionDialogCallback and
 * PermissionRequestCallback, which run the same merge once the permission is granted. The helper
 * callbacks in this package read and change the package-private fields dataList, adapter,
 * collectUri and the views directly.
 */
package com.tallalia.webview.memberCenter.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.FooterListFragment;
import com.tallalia.webview.memberCenter.adapter.CollectAdapter;
import com.tallalia.webview.newsdetail.model.CollectModel;
import com.tallalia.webview.login.presenter.NewsListPresenter;
import com.tallalia.webview.account.view.ListView2;
import com.tallalia.webview.provider.CollectColumns;
import com.tallalia.webview.provider.CollectProvider;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.materialdialogs.DialogAction;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCollectFragment extends FooterListFragment  implements ListView2,FooterListFragment.ListCallback{

    /**
     * Log tag used by loadCollectList and by CollectItemListener.
     */
    String tag3 = "MyCollectFragment";
    @BindView(R.id.lv_my_collect)
    ListViewOfNews newsListFragment;
    /**
     * Holds the most recent provider cursor; loadCollectList opens and closes it on each call.
     */
    private Cursor cursor = null;
    /**
     * The provider URI that loadCollectList queries. It is set in getNewData or
     * PermissionRequestCallback.onGranted, and must be set before any load.
     */
    Uri collectUri = null;
    CollectAdapter adapter = null;

    /**
     * Paging state copied from the presenter in updateListState and passed back unchanged in
     * requestNextPage.
     */
    private int pageNo = 0;
    private int pageSize = -1;
    private int pageCount = 0;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private NewsListPresenter presenter;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * The rows backing the adapter: server rows first, then local rows. CollectDeleteCallback
     * removes entries from it by position.
     */
    ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    //显示模式
    public static int displayMode;
    private boolean refreshing3;
    private boolean loadingMore;
    @Override
    protected int getLayoutId() {
        return R.layout.my_collect_fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected void initViews() {
        // With the gray theme the loading colour is a fixed grey; otherwise the theme colour
        // string is parsed.
        if(theme.themeGray==1){
            newsListFragment.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        }else{
            newsListFragment.setLoadingColor(Color.parseColor(theme.themeColor));
        }
        //下拉监听
        bindList(newsListFragment,this);

        // The adapter wraps dataList itself, and later loads call setData with that same list.
        adapter = new CollectAdapter(activity, dataList);

        newsListFragment.setAdapter(adapter);

        adapter.setOnCollectItemListener(new CollectItemListener(this));
        // The presenter starts fetching right away. refreshing is set to true so that an empty
        // first result can show the no-data view.
        presenter = new NewsListPresenter(context,0,"","2",this);
        presenter.start();
        refreshing = true;
        // Tapping the no-data image asks the presenter for a fresh first page.
        ivNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refresh();
            }
        });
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
    public void updateListState(boolean isLoading, int mPageNo, int mPageSize, int mPageCount) {
        // The inherited enabled flag later decides whether setLoadingFooter shows a loading
        // footer.
        enabled = isLoading;

        pageNo = mPageNo;
        pageSize = mPageSize;
        pageCount = mPageCount;

    }

    @Override
    public void getNewData(final ArrayList<HashMap<String, String>> data) {
        if (newsListFragment.getVisibility() != View.VISIBLE) {
            newsListFragment.setVisibility(View.VISIBLE);
        }
        newsListFragment.onRefreshComplete();
        // Each first page replaces the list; server rows are added before any local rows.
        dataList.clear();

        if (data != null && data.size() > 0)
            dataList.addAll(data);

        // Local favourites are merged only when the host is a BaseActivity, because the permission
        // flow casts the activity to it.
        if (activity != null && activity instanceof BaseActivity) {
            if (!hasWritePermission(context)) {
                // Without write permission, only server rows are shown for now. Confirming passes
                // this page to PermissionDialogCallback; cancelling does nothing.
                new MaterialDialog.Builder(activity)
                        .cancelable(false)
                        .content(getResources().getString(R.string.permission_write_collect_hint))
                        .positiveText("确定")// confirm button text
                        .positiveColor(getResources().getColor(R.color.theme_color))//btn text color
                        .onPositive(new PermissionDialogCallback(this, data))
                        .negativeText(getString(R.string.cancel))
                        .negativeColor(getResources().getColor(R.color.theme_color))//cancel btn text color
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {

                            }
                        })
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
            } else {

                // The collect provider URI is set on the host activity's intent and then read back
                // into collectUri for loadCollectList.
                Intent intent = activity.getIntent();
                intent.setData(CollectProvider.contentUri);
                intent.setAction(Intent.ACTION_PICK);
                collectUri = intent.getData();

                applyCollectList(data);


            }

        }
        // After a merge, this repeats the display step already done in applyCollectList.
        if (dataList.size() > 0) {
            newsListFragment.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();

            // The loading footer is only considered from 20 rows up: 19 rows get no footer, 20
            // rows get one when enabled is true.
            if(dataList.size() >= 20){
                setLoadingFooter(enabled);
            }
        } else if (dataList.size() <= 0) {
            showError("");
        }

    }

    /**
     * 是否有写的权限
     *
     * @param context
     * @return
     */
    private static boolean hasWritePermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 重复的去掉
     *
     * @param data2
     * @param data
     * @return
     */
    private ArrayList<HashMap<String, String>> removeDuplicates(ArrayList<HashMap<String, String>> data2, ArrayList<HashMap<String, String>> data) {
        // data2 holds the current rows (server "fileID"), and data holds local rows ("theNewsID").
        // Any local row whose ID matches a server ID, ignoring case, is deleted from storage and
        // dropped from data. For example, server ID "123" with local IDs [123, 456] returns [456].
        // The j-- step keeps the index correct after a removal, and an empty side skips the whole
        // check.
        if (data.size() > 0 && data2.size() > 0) {
            for (int i = 0; i < data2.size(); i++) {
                HashMap<String, String> map = data2.get(i);
                String oldNewsIDObj = map.get("fileID");//云中的
                for (int j = 0; j < data.size(); j++) {
                    HashMap<String, String> map2 = data.get(j);
                    String theNewsIDStr = map2.get("theNewsID");//数据库中的
                    // theNewsIDStr is never null for rows built by loadCollectList, which always
                    // stores String.valueOf of an int. A null server ID simply compares unequal.
                    if (theNewsIDStr.equalsIgnoreCase(oldNewsIDObj)) {
                        //重复了
                        boolean isDelSuc = CollectModel.getInstance().removeCollect(theNewsIDStr);

                        Logger.info("removeRepeatData", "重复的id：" + theNewsIDStr + "--- name:" + data.get(j).get("theTitle") + "是否成功：" + isDelSuc);
                        data.remove(j);
                        j--;
                    }
                }

            }


        }

        return data;

    }

    public static void setDisplayMode(int dp) {
        displayMode = dp;
    }

    static String baseTag() {
        // Returns the tag inherited from the base fragment, for use by the package's callbacks.
        return tag;
    }

    final void applyCollectList(final ArrayList<HashMap<String, String>> data) {
        // Local rows arrive newest first. After deduplication they are appended after the server
        // rows already in dataList.
        ArrayList<HashMap<String, String>> data2 = loadCollectList();
        Logger.debug(tag, tag + "-getCollectList-" + data2.toString());

        data2 = removeDuplicates(dataList, data2);

        dataList.addAll(data2);

        if (dataList.size() > 0) {
            newsListFragment.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();

            if(dataList.size() >= 20){
                setLoadingFooter(enabled);
            }
        } else if (dataList.size() <= 0) {
            showError("");
        }
    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> dataNext) {
        // A page that arrives after the fragment is detached, or once context is null, is ignored.
        if (!isDetached() && context != null) {
            if (dataNext.size() > 0) {
                Logger.debug(tag, tag + "-getNextData-" + dataNext.size());
                appendCollectList(dataNext);


            }
        }
    }

    private void appendCollectList(final ArrayList<HashMap<String, String>> data2) {
        // Later pages are appended without any check against the local rows already in the list.
        dataList.addAll(data2);
        adapter.setData(dataList);
        adapter.notifyDataSetChanged();

    }

    final ArrayList<HashMap<String, String>> loadCollectList() {
        // Builds and returns a new list; the field of the same name is not touched.
        ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();

        // Local favourites come back newest first, sorted on COLLECT_TIME.
        Cursor c = activity.getContentResolver().query(collectUri, CollectColumns.projection, null,
                null, "COLLECT_TIME desc");
        cursor = c;

        // A null cursor or one with no rows yields an empty list.
        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                HashMap<String, String> m = new HashMap<String, String>();
                // The numeric indexes follow the column order of CollectColumns.projection. Column
                // 5 serves as both "theUrl" and "theContentUrl".
                int colectID = cursor.getInt(0); //记录ID


                String theUrl = cursor.getString(5);//原文URL
                String theIcon = cursor.getString(3);//头图
                String theAbstract = cursor.getString(2);//摘要
                String theTitle = cursor.getString(1);//标题

                String theNewsID = String.valueOf(cursor.getInt(7));//NewsID
                String middlePicPath = cursor.getString(4);//头图路径
                String theShareUrl = cursor.getString(8);
                String theParentColumnId = String.valueOf(cursor.getInt(9));
                String columnId = cursor.getString(10);
                String activeTime = cursor.getString(11);
                String datatype = cursor.getString(12);
                String extproperty = cursor.getString(13);
                String theContentUrl = cursor.getString(5);
                String time = cursor.getString(6);


                // These key names are the ones CollectItemListener and CollectOptionCallback read
                // for rows whose isLocal flag is set.
                m.put("colectID", String.valueOf(colectID));
                m.put("theUrl", theUrl);
                m.put("theIcon", theIcon);
                m.put("theAbstract", theAbstract);
                m.put("theTitle", theTitle);
                m.put("theNewsID", theNewsID);
                m.put("middlePicPath", middlePicPath);
                m.put("theShareUrl", theShareUrl);
                m.put("theParentColumnId", theParentColumnId);
                m.put("theContentUrl", theContentUrl);
                m.put("columnId", columnId);
                m.put("activeTime", activeTime);
                m.put("datatype", datatype);
                m.put("extproperty", extproperty);

                m.put("time", time);

                dataList.add(m);


                cursor.moveToNext();

            }
        }

        Logger.debug(tag3, tag3 + "-getCollectList-" + dataList.toString());
        cursor.close();
        return dataList;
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        // showError acts only while the inherited refreshing flag is set. The message argument is
        // ignored, and the text is always no_collect_data.
        if (refreshing) {
            newsListFragment.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getResources().getString(R.string.no_collect_data));
            if (theme.themeGray == 1) {
                // 黑白效果
                ImageUtils.setGrayFilter(ivNoData);
            }
        }
    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void setLoadMoreState(boolean isInLoading, boolean pages) {

    }
    private void requestNextPage() {
        // Asks for the page after the one recorded by the last updateListState call.
        presenter.loadMore(pageNo, pageSize, pageCount);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter != null){
            // Stops the presenter's pending request when the fragment is destroyed.
            presenter.cancelRequest();
        }
    }


    @Override
    public void onMyGetBootom() {
        refreshing3 = false;
        loadingMore = true;
        // The next page is requested only when the network is up and no refresh is in progress. A
        // refresh in progress also leads to the network-error toast.
        if (NetworkUtils.isNetworkAvailable(context) && !refreshing) {
            Logger.debug(tag, tag + "---AAAA--onMyGetBootom-get-");
            requestNextPage();
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
    }

    // 触发下拉刷新
    @Override
    public void onMyRefresh() {

        refreshing3 = true;
        loadingMore = false;
        // Setting refreshing here lets showError display the empty view if the refresh comes back
        // with no data.
        refreshing = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.debug(tag, tag + "---AAAA--onMyRefresh-");
            presenter.refresh();
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // Offline, the pull spinner is stopped and the no-data view is shown; the rows are
            // left in dataList.
            newsListFragment.onRefreshComplete();
            showError("");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
