/*
 * Runs after an app token is available and requests the OSS upload parameters for
 * BaoliaoUploadPresenter. The token signs the tenant and request fields, the signed data is sent
 * through getSignedData, and the reply goes to UploadParamsResponseCallback. That callback stores
 * the parameters on the presenter. It applies them only when hasCachedParams is false.
 */
package com.tallalia.webview.crypto;

import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.digital.callback.RequestCallback;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

class UploadParamsCallback implements RequestCallback<String> {
    final BaoliaoUploadPresenter presenter;

    /**
     * True when start had already applied earlier parameters; then a new reply is stored but not
     * applied.
     */
    final boolean hasCachedParams;

    UploadParamsCallback(BaoliaoUploadPresenter presenter, boolean hasCachedParams) {
        this.presenter = presenter;
        this.hasCachedParams = hasCachedParams;
    }

    @Override
    public void onStart() {

    }

    /**
     * The body is empty, so a failure to load upload parameters raises no event here or from the
     * response callback.
     */
    @Override
    public void onError(String error) {

    }

    @Override
    public void onSuccess(String s) {
        HashMap<String, String> generalParams = CommonParams.getSignParams();
        try {
            String sid = generalParams.get("sid");
            String uid = generalParams.get("uid");
            String deviceID = generalParams.get("deviceID");
            String source = generalParams.get("source");

            String tenantId = generalParams.get("tenant");
            String nonce = generalParams.get("nonce");
            String timeStamp = generalParams.get("timeStamp");
            String version = generalParams.get("version");
            String appVersion = generalParams.get("appVersion");

            // The signed string is tenant, nonce, timeStamp, version, appVersion, deviceID and
            // source concatenated in that order; uid and sid are not part of it.
            String sign = SignUtil.sign(
                    s,
                    tenantId + nonce + timeStamp + version + appVersion + deviceID + source
            );

            String rawParams = CommonParams.buildUploadParamsData(sid, uid, source, deviceID, sign);
            ApiService service = ApiFactory.createService(ApiService.class);
            // The user agent is taken from the "UserAgent" entry of the sign params, whereas
            // submitPost uses WebViewHelper.getUserAgent().
            Call apiCall = service.getSignedData(
                    rawParams,
                    generalParams.get("tenant"), s,
                    generalParams.get("timeStamp"), generalParams.get("nonce"),
                    generalParams.get("version"), generalParams.get("UserAgent")
            );

            apiCall.enqueue(new UploadParamsResponseCallback(this));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            // When signing fails, no request is sent and the failure goes to onError.
            onError("");
        }
    }
}
