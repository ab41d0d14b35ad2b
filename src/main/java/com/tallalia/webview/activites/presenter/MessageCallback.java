/*
 * Handles the reply to a message request and reports to the caller's RequestCallback, not to the
 * view. When the JSON reply has success set to true, its msg text goes to onSuccess. A refusal
 * that mentions appToken retries requestMessage while the presenter's retryCount is below 3, and
 * any other refusal passes msg to onError. Transport failures, empty bodies, bad JSON and
 * exhausted retries all end in onSuccess with an empty string, which is the failure signal the
 * caller sees.
 */
package com.tallalia.webview.activites.presenter;

import com.tallalia.webview.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MessageCallback implements Callback {
    final MessageLoader loader;

    MessageCallback(MessageLoader loader) {
        this.loader = loader;
    }

    /**
     * Neither argument is read, which lets onResponse call this with nulls.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        if (loader.callback != null) {
            loader.callback.onSuccess("");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            String res = response.body() != null ? response.body().toString() : "";
            if (!StringUtils.isEmpty(res)) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        if (jsonObject.optBoolean("success")) {
                            if (loader.callback != null) {
                                // On success the payload is the msg text itself, passed on as is
                                // even when it is blank.
                                String msg = jsonObject.optString("msg");
                                loader.callback.onSuccess(msg);
                            }
                        } else {
                            String msg = jsonObject.optString("msg");
                            if (msg.contains("appToken")) {
                                loader.presenter.cache.remove("app_token");
                                if (loader.presenter.retryCount < 3) {
                                    // The retry keeps the same callback. Once retryCount reaches
                                    // 3, the callback gets an empty onSuccess.
                                    loader.presenter.requestMessage(loader.id,loader.callback);
                                    loader.presenter.retryCount++;
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                if (loader.callback != null) {
                                    // This is the only path that calls the callback's onError; it
                                    // carries the server's text.
                                    loader.callback.onError(msg);
                                }
                            }
                        }
                    } else {
                        // A body without both success and msg is cancelled, and the callback
                        // gets an empty onSuccess.
                        call.cancel();
                        onFailure(null, null);
                    }
                } catch (Exception e) {
                    onFailure(null, null);
                    e.printStackTrace();
                }
            } else {
                onFailure(null, null);
            }
        } else {
            onFailure(null, null);
        }
    }
}
