/*
 * Handles the upload-parameter response. On success it fills uploadParams on the uploader and
 * builds the OSS client, unless a client was already built from cached parameters. Failures go to
 * the outer callback's onError.
 */
package com.tallalia.webview.topic.presenter;

import com.tallalia.webview.home.model.UploadParamsResponse;
import com.tallalia.webview.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadParamsResponseCallback implements Callback {
    final UploadParamsCallback callback;

    UploadParamsResponseCallback(UploadParamsCallback uploadParamsCallback) {
        this.callback = uploadParamsCallback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Also used below for bad bodies; the outer onError does nothing, so each failure ends
        // quietly.
        this.callback.onError("");
    }

    @Override
    public void onResponse(Call call, Response response) {

        // A non-successful HTTP response is ignored, with no error call.
        if (response != null && response.isSuccessful()) {
            // The body's toString output is parsed as JSON, so the body object has to render as
            // its JSON text.
            String responseBody = response.body().toString();
            if (!StringUtils.isEmpty(responseBody)) {
                JSONObject result;
                try {
                    result = new JSONObject(responseBody);
                    if (result.has("success") && result.has("msg")) {
                        if (!result.optBoolean("success")) {

                            // A message mentioning appToken removes the cached app_token; nothing
                            // is retried here.
                            if (result.optString("msg").contains("appToken")) {
                                this.callback.uploader.cache.remove("app_token");
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            try {
                                String data = result.optString("info");
                                // If parsing info throws, uploadParams keeps its earlier value,
                                // and initOss still runs with it when hasParams is false.
                                this.callback.uploader.uploadParams = UploadParamsResponse.objectFromData(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (!this.callback.hasParams) {
                                // 初始化OSS客户端
                                this.callback.uploader.initOss(this.callback.uploader.uploadParams);
                            }
                        }
                    } else {
                        // A body lacking success or msg cancels the call and reports an error.
                        call.cancel();
                        this.callback.onError("");
                    }
                } catch (Exception e2) {
                    onFailure(null, null);
                    e2.printStackTrace();
                }
            } else {
                onFailure(null, null);
            }
        }
    }
}
