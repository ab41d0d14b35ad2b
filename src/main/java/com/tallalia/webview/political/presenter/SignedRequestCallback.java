/*
 * Turns an app token into a signed request for upload parameters on behalf of an
 * AskQuestionPresenter. onSuccess signs the common values with the token and builds the parameter
 * URL from sid, uid, source, deviceID and that sign. It then enqueues the request with a
 * ResponseCallback that writes back into the presenter. hasParams carries start's isInit flag, so
 * the response does not rebuild a client that already exists.
 */
package com.tallalia.webview.political.presenter;

import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;

class SignedRequestCallback implements RequestCallback<String> {
    final AskQuestionPresenter presenter;

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String result) {
        HashMap<String, String> map = CommonParams.getCommonParams();
        try {
            String sign;
            String sid = map.get("sid");
            String uid = map.get("uid");
            String deviceID = map.get("deviceID");
            String source = map.get("source");
            // The signed string is tenant, nonce, timeStamp, version, appVersion, deviceID and
            // source in that order; sid and uid go into the URL but are not signed.
            sign = SignUtil.sign(result, map.get("tenant") +
                    map.get("nonce") +
                    map.get("timeStamp") +
                    map.get("version") +
                    map.get("appVersion") +
                    deviceID +
                    source);
            //请求上传参数
            Callback callback = new ResponseCallback(this);
            ApiService service = ApiFactory.createService(ApiService.class);
            Call call = service.getSignedData(
                    CommonParams.getUploadParamsUrl(sid, uid, source, deviceID, sign),
                    map.get("tenant"),
                    result,
                    map.get("timeStamp"),
                    map.get("nonce"),
                    map.get("version"),
                    map.get("UserAgent"));
            call.enqueue(callback);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            // A signing error sends no request.
            this.onError("");
        }
    }

    @Override
    public void onError(String e) {

    }

    SignedRequestCallback(AskQuestionPresenter presenter, boolean isInit) {
        this.presenter = presenter;
        this.hasParams = isInit;
    }
    /**
     * True when the presenter had already built its client from earlier parameters.
     */
    final boolean hasParams;
}
