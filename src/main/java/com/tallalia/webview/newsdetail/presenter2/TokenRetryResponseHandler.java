/*
 * Handles the reply to the signed live list request. A body with a true success flag and a main
 * key goes to handleLivingResponse, and so does one that has a main key without both success and
 * msg. A false flag whose msg mentions appToken removes the cached token and repeats the same
 * request through requestLivingList while retryCount is below 3. Every other outcome goes to
 * onFailure, which reaches handleFailure through SignedLivingCallback.onError and shows a network
 * error.
 */
package com.tallalia.webview.newsdetail.presenter2;

import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.util.StringUtils;
import com.founder.common.util.Logger;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TokenRetryResponseHandler implements Callback {
    /**
     * Supplies the presenter and the original request parameters for a retry.
     */
    final SignedLivingCallback signedCallback;

    TokenRetryResponseHandler(SignedLivingCallback signedCallback) {
        this.signedCallback = signedCallback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The Throwable is ignored, so the handler can use this for its own failures with null
        // arguments.
        this.signedCallback.onError("");
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            String bodyString = response.body().toString();
            
            // An empty body is reported through onFailure.
            if (!StringUtils.isEmpty(bodyString)) {
                try {
                    JSONObject json = new JSONObject(bodyString);
                    
                    // This branch needs both keys. A body with only some of them falls to the else
                    // branch below, where the main key alone decides.
                    if ((json.has("success")) && (json.has("msg"))) {
                        if (json.optBoolean("success")) {
                            if (json.has("main")) {
                                this.signedCallback.presenter.handleLivingResponse(bodyString);
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            String msg = json.optString("msg");
                            // Only token errors are retried; any other false-success message fails
                            // immediately.
                            if (msg.contains("appToken")) {
                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                
                                // 认证失败时清除token后重新请求，最多重试3次
                                if (this.signedCallback.presenter.retryCount < 3) {
                                    this.signedCallback.presenter.requestLivingList(
                                            this.signedCallback.id,
                                            this.signedCallback.lastFileId,
                                            this.signedCallback.rowNumber,
                                            this.signedCallback.aid,
                                            this.signedCallback.isAsc);
                                    // Once the count reaches 3, further appToken errors go to
                                    // onFailure.
                                    this.signedCallback.presenter.retryCount++;
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }
                    } else {
                        // For example, a body holding main without a success flag is accepted as
                        // list data.
                        if (json.has("main")) {
                            this.signedCallback.presenter.handleLivingResponse(bodyString);
                        } else {
                            onFailure(null, null);
                        }
                    }
                } catch (Exception e) {
                    Logger.d("JSON", "JSON:" + e.getMessage());
                    // Any exception, including one thrown inside handleLivingResponse, is logged
                    // and reported as a failure.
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
