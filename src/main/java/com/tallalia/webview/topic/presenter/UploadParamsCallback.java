/*
 * Receives the app token and uses it to request the OSS upload parameters. It signs the common
 * request fields with the token, sends the signed request, and passes the response to
 * UploadParamsResponseCallback, which stores the result in the uploader.
 */
package com.tallalia.webview.topic.presenter;

import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.crypto.SignUtil;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

class UploadParamsCallback implements RequestCallback<String> {
    final PhotoUploader uploader;
    /**
     * True when the uploader already built its client from cached parameters, so the response
     * handler skips initOss.
     */
    final boolean hasParams;

    UploadParamsCallback(PhotoUploader uploaderVar, boolean hasParamsVar) {

        this.uploader = uploaderVar;
        this.hasParams = hasParamsVar;
    }

    /**
     * Errors end here with no retry or notice, so the uploader keeps whatever client it had, or
     * none.
     */
    @Override
    public void onError(String error) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String token) {

        HashMap<String, String> commonHash = CommonParams.getCommonParams();

        try {
            // The signed text is tenant, nonce, timeStamp, version, appVersion, deviceID and
            // source joined in that order with no separator, and the token is passed alongside it.
            String sign = SignUtil.sign(token, commonHash.get("tenant")
                    + commonHash.get("nonce")
                    + commonHash.get("timeStamp")
                    + commonHash.get("version")
                    + commonHash.get("appVersion")
                    + commonHash.get("deviceID")
                    + commonHash.get("source"));

            ApiService service = ApiFactory.createService(ApiService.class);

            Call tokenUpload = service.getSignedData(

                    CommonParams.buildSignParams(commonHash.get("sid"),
                            commonHash.get("uid"),
                            commonHash.get("source"),
                            commonHash.get("deviceID"),
                            sign),
                    commonHash.get("tenant"), token,
                    commonHash.get("timeStamp"), commonHash.get("nonce"),
                    commonHash.get("version"),
                    commonHash.get("UserAgent"));
            tokenUpload.enqueue(new UploadParamsResponseCallback(this));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            // A signing failure means the request is never sent.
            onError("");
        }
    }
}
