/*
 * Handles the reply to a public list request and hands the parsed items to the view's
 * getPoliticalList. The whole body is parsed as a PoliticalBean. Its list is delivered when
 * success is true, or when success is false but the body still has a list key and msg does not
 * mention appToken. A token error clears the cached token and asks the presenter to repeat the
 * same page load. Any other outcome goes to onFailure, which shows an empty error while a view is
 * attached.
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

class ListResponseCallback implements Callback {
    private final ListRequestCallback requestCallback;

    ListResponseCallback(ListRequestCallback listRequestCallback) {
        this.requestCallback = listRequestCallback;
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
        if (response != null && response.isSuccessful()) {

            String jsonString = response.body().toString();
            if (!StringUtils.isEmpty(jsonString)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        if (jsonObject.optBoolean("success")) {
                            if (requestCallback.presenter.view != null) {
                                jsonObject.optString("list");
                                // The items come from parsing the whole body text, not the list
                                // field on its own.
                                PoliticalBean politicalBean = PoliticalBean.objectFromData(jsonString);
                                ArrayList<PoliticalBean.PoliticalListchildBean> childBeans = (ArrayList) politicalBean.getList();
                                requestCallback.presenter.view.getPoliticalList(childBeans);
                                requestCallback.presenter.view.hideLoading();
                            }
                        } else {
                            // msg is checked before the list key, so a token error never reaches
                            // the list fallback, even when a list is present.
                            if (jsonObject.optString("msg").contains("appToken")) {
                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                if (requestCallback.presenter.retryCount < 3) {
                                    // Example: a token error at retryCount 2 reloads and raises
                                    // the count to 3; the next token error removes the token and
                                    // shows the error. Token retries from the list, my-list,
                                    // detail and stat callbacks all raise the same counter.
                                    requestCallback.presenter.loadPoliticalList(requestCallback.catId, requestCallback.currentPage, requestCallback.pageSize);
                                    requestCallback.presenter.retryCount++;
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                // A failed reply that still carries a list is shown like a
                                // success: {"success":false,"msg":"x","list":[...]} delivers its
                                // items and hides loading.
                                if (jsonObject.has("list")) {
                                    if (requestCallback.presenter.view != null) {
                                        jsonObject.optString("list");
                                        PoliticalBean politicalBean = PoliticalBean.objectFromData(jsonString);
                                        ArrayList<PoliticalBean.PoliticalListchildBean> childBeans = (ArrayList) politicalBean.getList();
                                        requestCallback.presenter.view.getPoliticalList(childBeans);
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
                    // Parse errors and exceptions from the view calls both end here.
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
