/*
 * Handles the server reply for upload parameters. On a successful body with "success" true, it
 * parses "info" into the owner's uploadParams and marks the owner ready. Only when no cached
 * parameters were used does it also apply them and report success. Other outcomes report failure
 * through onFailure, which calls the caller's onError with false.
 */
package com.tallalia.webview.common;

import com.tallalia.webview.home.model.UploadParamsResponse;
import com.tallalia.webview.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TokenResponseCallback implements Callback {
    private final TokenCallback outer;

    TokenResponseCallback(TokenCallback tokenCallback) {
        this.outer = tokenCallback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        outer.callback.onError(false);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            String resultData = response.body().toString();
            if (!StringUtils.isEmpty(resultData)) {
                try {
                    JSONObject resultObject = new JSONObject(resultData);
                    // If "success" or "msg" is missing, the call is only cancelled and the caller
                    // gets neither onSuccess nor onError.
                    if (resultObject.has("success") && resultObject.has("msg")) {
                        if (!resultObject.optBoolean("success")) {
                            String msg = resultObject.optString("msg");
                            // A message mentioning "appToken" clears the cached token before
                            // failing, so the next fetch cannot reuse it.
                            if (msg.contains("appToken")) {
                                //token失效，清除缓存的token
                                outer.owner.cache.remove("app_token");
                                onFailure(null, null);
                            } else {
                                //按失败处理
                                onFailure(null, null);
                            }
                        } else {
                            try {
                                String data = resultObject.optString("info");
                                // If parsing throws, uploadParams keeps its previous value, so the
                                // null check below can still pass with older parameters.
                                outer.owner.uploadParams = UploadParamsResponse.objectFromData(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (outer.owner.uploadParams == null) {
                                outer.owner.ready = false;
                                onFailure(null, null);
                                return;
                            }
                            // With cached parameters, the caller was already told of success in
                            // refreshToken; the new parameters are stored for the next refresh.
                            if(!outer.hasParams){
                                outer.owner.applyParams(outer.owner.uploadParams);
                                outer.callback.onSuccess(true);
                            }
                            outer.owner.ready = true;
                        }
                    } else {
                        call.cancel();
                    }
                } catch (Exception e) {
                    onFailure(null, null);
                    e.printStackTrace();
                }
            } else {
                onFailure(null, null);
            }
        } else {
            onFailure(call, null);
        }
    }
}
