/*
 * Handles the HTTP response of the signed reply-list request enqueued by SignedRequestCallback and
 * reports to the owning SourceReplyPresenter's reply view. A body without both success and msg is
 * read as data, and its list field becomes the reply list. A body carrying both is treated as a
 * failure. When its message mentions appToken, the cached token is removed and the whole
 * token-then-request sequence runs again through loadReplies. Every other failure path ends in
 * onFailure.
 */
package com.tallalia.webview.crypto;

import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.baoliao.bean.MySourceReplyListResponse;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.util.StringUtils;
import com.founder.common.util.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReplyCallback implements Callback {
    /**
     * Supplies the presenter, plus the tag and paging values reused when a retry calls
     * loadReplies.
     */
    private final SignedRequestCallback callback;

    ReplyCallback(SignedRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call arg0, Throwable arg1) {
        // The error text shown is always empty, and nothing happens once the view is gone.
        if (callback.presenter.replyView != null) {

            callback.presenter.replyView.showError("");
            callback.presenter.replyView.hideLoading();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {

        if (response == null || !response.isSuccessful()) {
            onFailure(null, null);
            return;
        }
        String resultString = response.body().toString();

        // An empty body goes through onFailure, so the view shows an error and leaves loading.
        if (StringUtils.isEmpty(resultString)) {
            onFailure(null, null);
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(resultString);
            if (!(json.has("success") && json.has("msg"))){
                // A readable list ends the retry streak, so a later token error again gets the
                // full three retries.
                callback.presenter.retryCount = 0;
                if (callback.presenter.replyView != null) {

                    ArrayList<MySourceReplyListResponse> replys = MySourceReplyListResponse
                            .arrayTipoffsDiscussListResponseFromData(json.optString("list"));
                    callback.presenter.replyView.onReplyListLoaded(replys);
                    callback.presenter.replyView.hideLoading();
                }

            }else{
                if (!json.optBoolean("success")) {
                    if (json.optString("msg")
                            .contains("appToken")) {
                        CacheManager.get(
                                ReaderApplication.applicationContext
                        ).remove("app_token");
                        // The count is checked before it is incremented, which allows at most
                        // three re-requests in a row (counts 0, 1, 2). After that the error goes
                        // through onFailure.
                        if (callback.presenter.retryCount < 3) {
                            callback.presenter.loadReplies(callback.sourceTag, callback.pageIndex,
                                    callback.pageSize);
                            callback.presenter.retryCount++;
                        } else {
                            onFailure(null, null);
                        }
                    } else {
                        onFailure(null, null);
                    }
                } else {
                    // Even success true is routed to onFailure. Only bodies lacking success or msg
                    // are read as data.
                    onFailure(null, null);
                }
            }
        } catch (Exception e) {
            Logger.d("JSON", "JSON:" + e.getMessage());
            onFailure(null, null);
        }
    }
}
