/*
 * Turns the reply to a detail request into view updates. If the body has both success and msg keys
 * and success is true, its info field is parsed and shown. A token error clears the cached token
 * and reloads the item, and every other outcome ends in onFailure. onFailure is the single error
 * path and is called with nulls from each failed branch; it shows an empty error and hides loading
 * only while the presenter still has a view.
 */
package com.tallalia.webview.political.presenter;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.political.model.PoliticalDetailsResponse;
import com.tallalia.webview.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DetailsResponseCallback implements Callback {
    private final DetailsRequestCallback requestCallback;

    DetailsResponseCallback(DetailsRequestCallback detailsRequestCallback) {
        this.requestCallback = detailsRequestCallback;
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

            // A null body becomes the empty string, which the check below sends to the error path.
            String jsonString = response.body() != null ? response.body().toString() : "";
            if (!StringUtils.isEmpty(jsonString)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // A reply lacking either key counts as a failure. optBoolean reads false for a
                    // success value that is not a boolean.
                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        if (jsonObject.optBoolean("success")) {
                            if (requestCallback.presenter.view != null) {
                                PoliticalDetailsResponse politicalDetailsResponse = PoliticalDetailsResponse.PoliticalCataDetailsFromData(jsonObject.optString("info"));
                                requestCallback.presenter.view.getPoliticalDetailsData(politicalDetailsResponse);
                                requestCallback.presenter.view.hideLoading();
                            }
                        } else {
                            // A msg that mentions appToken clears the cached token and reloads the
                            // same item, at most three times against the shared retryCount. Any
                            // other failure shows the error.
                            if (jsonObject.optString("msg").contains("appToken")) {
                                // The token is removed before the count check, so even the failure
                                // after the last retry leaves no cached token. Trace: retryCount
                                // 0, 1 and 2 each reload; at 3 onFailure runs instead. A
                                // successful reply here leaves retryCount unchanged.
                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                if (requestCallback.presenter.retryCount < 3) {
                                    requestCallback.presenter.loadPoliticalDetails(requestCallback.itemId);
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
                    // The catch covers parsing and the view calls, so any exception they throw is
                    // logged and shown as the error.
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
