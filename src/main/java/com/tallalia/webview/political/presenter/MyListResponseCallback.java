/*
 * Handles the reply to a my-list request and sends the parsed items to the view's
 * getMyPoliticalList. The branches match the public list handler. Items are delivered on success,
 * or on a failed reply that has a list key and no appToken in msg. A token error drops the cached
 * token and reloads the same page through the presenter. Everything else calls onFailure, which
 * shows an empty error and hides loading while a view is attached.
 */
package com.tallalia.webview.political.presenter;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.political.model.PoliticalBean;
import com.tallalia.webview.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyListResponseCallback implements Callback {
    private final MyListRequestCallback requestCallback;

    MyListResponseCallback(MyListRequestCallback myListRequestCallback) {
        this.requestCallback = myListRequestCallback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (requestCallback.presenter.view != null) {
            requestCallback.presenter.view.showError("");
            requestCallback.presenter.view.hideLoading();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A null response or a status outside 200 to 299 goes straight to the error path.
        if (response != null && response.isSuccessful()) {

            String jsonString = response.body().toString();
            if (!StringUtils.isEmpty(jsonString)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        if (jsonObject.optBoolean("success")) {
                            // Items reach the view only while it is attached. With no view the
                            // reply is dropped and loading is not hidden.
                            if (requestCallback.presenter.view != null) {
                                jsonObject.optString("list");
                                PoliticalBean politicalBean = PoliticalBean.objectFromData(jsonString);
                                ArrayList<PoliticalBean.PoliticalListchildBean> childBeans = (ArrayList) politicalBean.getList();
                                requestCallback.presenter.view.getMyPoliticalList(childBeans);
                                requestCallback.presenter.view.hideLoading();
                            }
                        } else {
                            // As for the public list, at most three reloads against the shared
                            // retryCount. Each reload fetches a fresh token.
                            if (jsonObject.optString("msg").contains("appToken")) {
                                // The cached token is removed even when the retry limit is
                                // reached, so any later load starts without it.
                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                if (requestCallback.presenter.retryCount < 3) {
                                    requestCallback.presenter.loadMyPoliticalList(requestCallback.catId, requestCallback.currentPage, requestCallback.pageSize);
                                    // The count is raised after the reload is requested. With
                                    // retryCount at 0, 1 or 2 a reload happens; at 3 the error
                                    // shows. The counter is shared with the list, detail and stat
                                    // retries, and this class never resets it.
                                    requestCallback.presenter.retryCount++;
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                // Reached only when success is false and msg lacks appToken. A
                                // list key still makes the reply count as data.
                                if (jsonObject.has("list")) {
                                    if (requestCallback.presenter.view != null) {
                                        jsonObject.optString("list");
                                        PoliticalBean politicalBean = PoliticalBean.objectFromData(jsonString);
                                        ArrayList<PoliticalBean.PoliticalListchildBean> childBeans = (ArrayList) politicalBean.getList();
                                        requestCallback.presenter.view.getMyPoliticalList(childBeans);
                                        requestCallback.presenter.view.hideLoading();
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            }
                        }

                    } else {
                        onFailure(null, null);
                    }
                } catch (Exception e) {
                    // This is logged at debug level only; the user sees the same empty error as
                    // for any other failure.
                    Logger.debug("JSON", "JSON:" + e.getMessage());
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
