/*
 * Handles the reply to one keyword search started by a SearchTask. A good body becomes a list of
 * string maps plus a hasMore flag for the view, and failures go through the task's onError, which
 * sends an empty list. A reply saying the appToken is invalid removes the cached token and runs
 * the same search again through the presenter, at most three times before giving up.
 */
package com.tallalia.webview.search.presenter;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SearchResponseCallback implements Callback {
    final SearchTask task;
    SearchResponseCallback(SearchTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Logger.logMessage("search:", "result is failure!");
        task.onError("");
    }

    @Override
    public void onResponse(Call call, Response response) {

        // A non-2xx status, a blank body and JSON errors all end in onFailure(null, null), which
        // logs and calls task.onError("").
        if (response != null && response.isSuccessful()) {
            String body = response.body().toString();
            if (!StringUtils.isBlank(body)) {
                try {
                    JSONObject json = new JSONObject(body);
                    // This counts as an error only when success and msg both exist and success is
                    // false; otherwise the body is parsed as results.
                    if (json.has("success") && json.has("msg")) {
                        if (!json.optBoolean("success")) {
                            String msg = json.optString("msg");
                            //检测到appToken非法的情况
                            if (msg.contains("appToken")) {
                                CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
                                // 解除搜索中状态，否则重试的搜索会被拦截
                                task.presenter.searching = false;
                                // Retries with the task's own keyword, offset, paper flag and
                                // column style; retryCount is raised after the new search starts.
                                if (task.presenter.retryCount < 3) {
                                    task.presenter.search(task.keyword, task.rowNumber, task.hasPaper, task.colStyle);
                                    task.presenter.retryCount++;
                                } else {
                                    // After the third retry the counter goes back to 0, so a later
                                    // search gets its own three attempts.
                                    task.presenter.retryCount = 0;
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            // A good reply resets the retry counter.
                            task.presenter.retryCount = 0;
                            ArrayList<HashMap<String,String>> jsonObject = task.presenter.parseSearchList(json);
                            boolean hasMore = false;
                            // Exactly 20 maps counts as a full page that may have more after it:
                            // 20 results give hasMore true, and 19 or 0 give false.
                            if(jsonObject != null && jsonObject.size() == 20){
                                hasMore = true;
                            }
                            if (task.presenter.view != null) {
                                task.presenter.searching = false;
                                task.presenter.view.hideLoading();
                                task.presenter.view.loadSearchData(jsonObject,hasMore);
                            }
                        }
                    } else {
                        // Same result handling for a body that lacks success or msg.
                        task.presenter.retryCount = 0;
                        ArrayList<HashMap<String,String>> jsonObject = task.presenter.parseSearchList(json);
                        boolean hasMore = false;
                        if(jsonObject != null && jsonObject.size() == 20){
                            hasMore = true;
                        }
                        if (task.presenter.view != null) {
                            task.presenter.searching = false;
                            task.presenter.view.hideLoading();
                            task.presenter.view.loadSearchData(jsonObject,hasMore);
                        }
                    }
                } catch (Exception e) {
                    Logger.logError("JSON", "JSON:" + e.getMessage());
                    onFailure(null, null);
                }
            } else {
                Logger.logMessage("search:", "result is blank!");
                onFailure(null, null);
            }
        } else {
            Logger.logMessage("search:", "result is failure!");
            onFailure(null, null);
        }
    }
}
