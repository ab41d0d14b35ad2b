/*
 * Handles the upload-parameter reply that SignedRequestCallback requests. A successful reply is
 * parsed into the presenter's uploadParams and, unless the presenter already had parameters,
 * passed to initOss. A failed reply whose message mentions appToken removes the cached app token.
 * Other failed replies, blank bodies and JSON errors go to onFailure, which reports to the
 * SignedRequestCallback's onError.
 */
package com.tallalia.webview.political.presenter;

import com.tallalia.webview.home.model.UploadParamsResponse;
import com.tallalia.webview.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback implements Callback {
    @Override
    public void onFailure(Call call, Throwable t) {
        this.signedCallback.onError("");
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()){
            String str = response.body().toString();
            if (!StringUtils.isBlank(str)){
                try {
                    JSONObject obj = new JSONObject(str);
                    // A reply lacking either success or msg cancels the call instead of taking a
                    // failure path.
                    if (obj.has("success") && obj.has("msg")){
                        if (obj.optBoolean("success")){
                            try {
                                String token = obj.optString("info");
                                // If parsing throws, uploadParams keeps its earlier value; when
                                // that value is null, initOss does nothing with it.
                                UploadParamsResponse resp = UploadParamsResponse.objectFromData(token);
                                signedCallback.presenter.uploadParams = resp;
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            if (!this.signedCallback.hasParams) {
                                this.signedCallback.presenter.initOss(this.signedCallback.presenter.uploadParams);
                            }
                        }else{
                            String msg = obj.optString("msg");
                            // A message about the app token only clears the cached token and
                            // reports no error.
                            if (msg.contains("appToken")){
                                //清楚本地的appToken
                                signedCallback.presenter.cache.remove("app_token");
                            }else{
                                this.onFailure(null, null);
                            }


                        }
                    }else{
                        call.cancel();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    this.onFailure(null, null);
                }
            }else{
                this.onFailure(null, null);
            }
        }
    }

    ResponseCallback(SignedRequestCallback signedRequestCallback) {
        this.signedCallback = signedRequestCallback;
    }

    final SignedRequestCallback signedCallback;
}
