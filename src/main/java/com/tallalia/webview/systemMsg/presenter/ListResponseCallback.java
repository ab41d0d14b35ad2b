/*
 * Turns the server's reply to a message-list request into data for the presenter's view. A true
 * success flag yields the list parsed from the list field. An expired app token clears the cached
 * token and reloads the same page and last id. Every other outcome falls back to an empty list.
 * The presenter's isRefresh and isLoadMore decide where results go: only a load-more that is not a
 * refresh appends through getNextData, and everything else replaces through getNewData.
 */
package com.tallalia.webview.systemMsg.presenter;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.activites.bean.MsgListBean;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ListResponseCallback implements Callback {
    final ListRequestCallback request;

    ListResponseCallback(ListRequestCallback request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (request.presenter.view != null) {
            // For example, refresh() sets isRefresh true, so even with isLoadMore left true from
            // an earlier loadNextPage, the empty list goes to getNewData.
            if (!request.presenter.isRefresh && request.presenter.isLoadMore) {
                request.presenter.view.getNextData(new ArrayList<MsgListBean>());
            } else {
                request.presenter.view.getNewData(new ArrayList<MsgListBean>());
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {

            // With a null body neither branch below runs, so the view receives nothing for this
            // request.
            if (response.body() != null && response.body().toString() != null) {
                String result = response.body().toString();
                if (!StringUtils.isEmpty(result))
                    try {
                        JSONObject obj = new JSONObject(result);
                        if (obj.has("success") && obj.has("msg")) {
                            if (!obj.optBoolean("success")) {
                                if (obj.optString("msg").contains("appToken")) {
                                    // token expired: drop the cached token and retry, at most 3 times
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    // The count is checked before it is incremented. Starting from
                                    // 0 this allows three retries, and after that the failure is
                                    // reported through onFailure.
                                    if (request.presenter.retryCount < 3) {
                                        // loadData starts a fresh token fetch, which builds a new
                                        // ListRequestCallback and replaces presenter.loadCall.
                                        request.presenter.loadData(request.page, request.presenter.lastId);
                                        request.presenter.retryCount++;
                                    } else {
                                        onFailure(null, null);
                                    }

                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                try {
                                    // Parse errors here are printed, and the view gets an empty
                                    // list.
                                    ArrayList<MsgListBean> newsList = MsgListBean.arrayListFromData(obj.optString("list"));
                                    if (request.presenter.view != null) {
                                        if (!request.presenter.isRefresh && request.presenter.isLoadMore) {
                                            // The branch choice matches onFailure, so a page that
                                            // succeeds and one that fails reach the same view
                                            // method.
                                            request.presenter.view.getNextData(newsList);
                                        } else {
                                            request.presenter.view.getNewData(newsList);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    onFailure(null, null);
                                }
                            }

                        } else {
                            // A body without both success and msg falls back to an empty list.
                            call.cancel();
                            onFailure(null, null);
                        }
                    } catch (Exception e) {
                        // JSON parse errors are logged under the JSON tag, and the view gets an
                        // empty list.
                        Logger.d("JSON", "JSON:" + e.getMessage());
                        onFailure(null, null);
                    }
                else {
                    onFailure(null, null);
                }
            }
        } else {
            onFailure(null, null);
        }
    }
}
