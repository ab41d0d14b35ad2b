/*
 * Drives loading of the system message list: each load records page and lastId, then fetches an
 * app token whose callback signs and sends the list request. refresh, reload and loadNextPage
 * reset retryCount and set the isRefresh and isLoadMore flags that ListResponseCallback reads to
 * choose between replacing and appending the list. loadData alone is also the retry path after
 * token expiry, so it leaves those flags and the count unchanged.
 */
package com.tallalia.webview.systemMsg.presenter;

import android.content.Context;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.activites.callback.MsgListView;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import retrofit2.Call;

public class SystemMsgListPresenter implements BasePresenter {
    MsgListView view;
    public int page;
    private Context context;
    boolean isRefresh;
    boolean isLoadMore;
    Call loadCall;
    private Call initCall;
    public CacheManager cache;
    private boolean isReload;
    private ReaderApplication app;
    private static final String TAG = "a";

    public SystemMsgListPresenter(Context context, MsgListView view, ReaderApplication app) {
        this.context = context;
        this.view = view;
        this.app = app;
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    int lastId = 0;

    public void cancelRequests() {
        if (initCall != null) {
            initCall.cancel();
            initCall = null;
        }
        if (loadCall != null) {
            loadCall.cancel();
            loadCall = null;
        }
    }

    public void refresh() {
        isRefresh = true;
        this.retryCount = 0;
        // refresh leaves isLoadMore as it was, but isRefresh being true is enough to send results
        // to getNewData.
        loadData(0, 0);
    }

    public void reload() {
        this.isReload = true;
        this.isLoadMore = false;
        this.isRefresh = true;
        this.retryCount = 0;
        loadData(page, lastId);
    }

    public void loadNextPage(int page, int lasdId) {
        this.isReload = false;
        this.isLoadMore = true;
        this.isRefresh = false;
        this.retryCount = 0;
        loadData(page, lasdId);
    }

    // number of retries after an expired app token
    public int retryCount = 0;

    public void loadData(final int page, final int lasdId) {
        Logger.d(TAG, TAG + "loadNewsListData--time");

        this.page = page;
        this.lastId = lasdId;

        // The token callback receives page directly but reads lastId from the presenter when it
        // signs.
        RequestManager.getInstance().fetchAppToken(new ListRequestCallback(this, page));
    }

    @Override
    public void onDestroy() {

    }

}
