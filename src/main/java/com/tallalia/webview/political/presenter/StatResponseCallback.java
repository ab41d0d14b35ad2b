/*
 * Handles the reply to a stat request. On success the info field is parsed into a
 * PoliticalStatResponse and given to the view's getPoliticalStat. A token error clears the cached
 * token and repeats loadPoliticalStat for the same article, and every other outcome calls
 * onFailure. onFailure ignores its arguments and shows an empty error with loading hidden while a
 * view is attached.
 */
package com.tallalia.webview.political.presenter;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.political.model.PoliticalStatResponse;
import com.tallalia.webview.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StatResponseCallback implements Callback {
    private final StatRequestCallback requestCallback;

    StatResponseCallback(StatRequestCallback statRequestCallback) {
        this.requestCallback = statRequestCallback;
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
        // A null response or a status outside 200 to 299 skips parsing and shows the error.
        if (response != null && response.isSuccessful()) {

            String jsonString = response.body().toString();
            if (!StringUtils.isEmpty(jsonString)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // Replies lacking either key are failures, even if they hold stat data.
                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        if (jsonObject.optBoolean("success")) {
                            // A success without an info key passes both checks silently: no data,
                            // no error, and loading stays shown.
                            if (requestCallback.presenter.view != null && jsonObject.has("info")) {
                                PoliticalStatResponse politicalColumnsResponse = PoliticalStatResponse.PoliticalStatFromData(jsonObject.optString("info"));
                                requestCallback.presenter.view.getPoliticalStat(politicalColumnsResponse);
                                requestCallback.presenter.view.hideLoading();
                            }
                        } else {
                            // A token error drops the cached token and reloads with the same
                            // articleId, at most three times against the shared retryCount.
                            if (jsonObject.optString("msg").contains("appToken")) {
                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                // Trace: retryCount 1 reloads and becomes 2; at 3 the error shows.
                                // The count is shared with the list and detail retries, so their
                                // earlier retries leave fewer for stats.
                                if (requestCallback.presenter.retryCount < 3) {
                                    requestCallback.presenter.loadPoliticalStat(requestCallback.articleId);
                                    requestCallback.presenter.retryCount++;
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }

                    } else {
                        onFailure(null, null);
                    }
                } catch (Exception e) {
                    // Any exception in parsing or in the view calls is logged and reported as the
                    // error.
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
