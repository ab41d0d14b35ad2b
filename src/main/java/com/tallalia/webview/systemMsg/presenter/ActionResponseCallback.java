/*
 * Interprets the server's reply to a signed message action. A reply whose JSON carries a true
 * success flag reaches the stored callback's onSuccess as the string true. An expired app token
 * clears the cached token and resubmits through the presenter. Every other outcome, including
 * transport failure, an HTTP error, or an empty or unparsable body, ends in onFailure, which sends
 * an empty error message to the callback if one was given.
 */
package com.tallalia.webview.systemMsg.presenter;

import com.tallalia.webview.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ActionResponseCallback implements Callback {
    final ActionRequestCallback request;

    ActionResponseCallback(ActionRequestCallback request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (request.callback != null) {
            request.callback.onError("");
        }

    }

    @Override
    public void onResponse(Call call, Response response) {
        // An unsuccessful HTTP status is reported through onError.
        if (response != null && response.isSuccessful()) {
            String result = response.body().toString();
            if (!StringUtils.isEmpty(result))
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.has("success") && obj.has("msg")) {
                        // optBoolean yields false for a value that is neither a boolean nor the
                        // text true, so such replies are treated as failures.
                        boolean success = obj.optBoolean("success");
                        if (!success) {
                            if (obj.optString("msg").contains("appToken")) {
                                // token expired: drop the cached token and retry
                                request.presenter.cache.remove("app_token");
                                // Goes back through the token fetch, at most three times.
                                // actionValue was already defaulted, so it is passed on unchanged.
                                if (request.presenter.retryCount < 3) {
                                    request.presenter.submitAction(request.id, request.actionValue, request.callback);
                                    request.presenter.retryCount++;
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            if (request.callback != null) {
                                // success is always true at this point, so the callback receives
                                // the string true.
                                request.callback.onSuccess(success + "");
                            }
                        }
                    } else {
                        // A body without both success and msg is reported through onError.
                        call.cancel();
                        onFailure(null, null);
                    }
                } catch (Exception e) {
                    // Any JSON parse error lands here, and onFailure runs before the trace is
                    // printed.
                    onFailure(null, null);
                    e.printStackTrace();
                }
            else {
                onFailure(null, null);
            }
        } else {
            onFailure(null, null);
        }
    }
}
