/*
 * Turns the upload parameter reply into an UploadParamsResponse stored on BaoliaoUploadPresenter.
 * The reply must be a 2xx response whose JSON has both "success" and "msg". The "info" text of a
 * successful reply is parsed and applied unless earlier parameters were already applied by start.
 * Failures go through onFailure or straight to the token callback's onError.
 */
package com.tallalia.webview.crypto;

import com.tallalia.webview.home.model.UploadParamsResponse;
import com.tallalia.webview.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadParamsResponseCallback implements Callback {

    /**
     * Gives access to the presenter, where the parameters are stored, and to the hasCachedParams
     * flag.
     */
    final UploadParamsCallback callback;

    UploadParamsResponseCallback(UploadParamsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        callback.onError("");
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A null or non-2xx response reports an error and ends.
        if (response == null || !response.isSuccessful()) {
            callback.onError("");
            return;
        }
        // A non-empty body is needed; an empty one is routed through onFailure.
        String responseRaw = response.body().toString();
        if (StringUtils.isEmpty(responseRaw)) {
            onFailure(null, null);
            return;
        }
        try {
            JSONObject jo = new JSONObject(responseRaw);
            // If either key is missing, the call is cancelled and the failure is reported.
            if (!jo.has("success") || !jo.has("msg")) {
                call.cancel();
                callback.onError("");
                return;
            }
            if (!jo.optBoolean("success")) {
                // Only the cached token is dropped, so a later fetchAppToken gets a new one; no
                // retry and no error happen here.
                if (jo.optString("msg").contains("appToken")) {
                    //删除appToken
                    callback.presenter.cache.remove("app_token");

                } else {
                    onFailure(null, null);
                }
            } else {
                try {
                    String dataRaw = jo.optString("info");
                    // If parsing throws, the exception is printed and uploadParams keeps its
                    // previous value, which may be null.
                    callback.presenter.uploadParams = UploadParamsResponse.objectFromData(dataRaw);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // applyUploadParams ignores null, so a failed parse with no earlier parameters
                // leaves the OSS client unset.
                if (!callback.hasCachedParams) {
                    callback.presenter.applyUploadParams(callback.presenter.uploadParams);
                }
            }
        } catch (Exception e) {
            onFailure(null, null);
            e.printStackTrace();
        }
    }
}
