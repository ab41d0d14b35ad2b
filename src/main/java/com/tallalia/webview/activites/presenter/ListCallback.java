/*
 * Handles the reply to a list request from ListLoader. When the JSON reply has success set to
 * true, its list field is parsed into ActivitesListBean items. The items go to view.getNewData
 * when the presenter's firstPage is true or loadingMore is false, and to getNextData otherwise.
 * Each failure sends an empty list down the same route instead of null, so the view always
 * receives a list. A refusal that mentions appToken reruns requestList while retryCount is below
 * 3.
 */
package com.tallalia.webview.activites.presenter;

import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.activites.bean.ActivitesListBean;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.founder.common.util.Logger;

class ListCallback implements Callback {
    final ListLoader loader;

    ListCallback(ListLoader loader) {
        this.loader = loader;
    }

    /**
     * firstPage and loadingMore are read when the reply arrives, not when the request was made, so
     * a refreshList or loadMore called in between changes where this result lands.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        if (loader.presenter.view != null) {
            // An empty list stands in for the result, so this path never hands the view null.
            ArrayList<ActivitesListBean> result = new ArrayList<>();
            if (loader.presenter.firstPage || !loader.presenter.loadingMore) {
                loader.presenter.view.getNewData(result);
            } else {
                loader.presenter.view.getNextData(result);
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            // Both the body and its text are checked, and an empty string still ends in onFailure
            // below.
            if (response.body() != null && response.body().toString() != null) {
                String res = response.body().toString();
                if (!StringUtils.isEmpty(res)) {
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        if (jsonObject.has("success") && jsonObject.has("msg")) {
                            if (jsonObject.optBoolean("success")) {
                                try {
                                    // If parsing fails here, the error is printed and the
                                    // view gets an empty list as for a failure.
                                    ArrayList<ActivitesListBean> listActivitesBean = ActivitesListBean.arrayListFromData(jsonObject.optString("list"));
                                    if (loader.presenter.view != null) {
                                        if (loader.presenter.firstPage || !loader.presenter.loadingMore) {
                                            loader.presenter.view.getNewData(listActivitesBean);
                                        } else {
                                            loader.presenter.view.getNextData(listActivitesBean);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    onFailure(null, null);
                                }
                            } else {
                                String msg = jsonObject.optString("msg");
                                // Token rejected: the cached token is dropped and the same page
                                // and column are requested again. The presenter's current subId is
                                // used. Once retryCount reaches 3 no retry is sent and the view
                                // gets an empty list.
                                if (msg.contains("appToken")) {
                                    // The cache is looked up with the same argument the
                                    // presenter's constructor uses, instead of going through
                                    // presenter.cache.
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    if (loader.presenter.retryCount < 3) {
                                        // loader.page and loader.columnId are the values captured
                                        // when this request began, so a retry of page 2 asks for
                                        // page 2 again even if the presenter has moved on.
                                        // requestList also sets presenter.page back to that value.
                                        loader.presenter.requestList(loader.columnId, loader.page, loader.presenter.subId);
                                        loader.presenter.retryCount++;
                                    } else {
                                        onFailure(null, null);
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            }
                        } else {
                            // A body without both success and msg is cancelled, and the view
                            // gets an empty list.
                            call.cancel();
                            onFailure(null, null);
                        }
                    } catch (Exception e) {
                        // Bad JSON is logged through Logger rather than printed, then treated as a
                        // failure.
                        Logger.error("JSON", "JSON:" + e.getMessage());
                        onFailure(null, null);
                    }
                } else {
                    onFailure(null, null);
                }
            } else {
                onFailure(null, null);
            }
        } else {
            onFailure(null, null);
        }
    }
}
