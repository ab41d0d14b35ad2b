/*
 * Token callback for one polling tick. Once an app token arrives, it signs the user parameters and
 * live ID and builds the ext-params URL through the presenter. It then enqueues the signed request
 * with ExtParamsResponseHandler and stores the call in presenter.extCall. A token failure shows
 * null extra data to the view.
 */
package com.tallalia.webview.newsdetail.presenter2;

import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class SignedExtParamsCallback implements RequestCallback<String> {
    /**
     * The tick that created this callback; gives access to the presenter, liveId and aid.
     */
    final ExtParamsTimerTask timerTask;

    SignedExtParamsCallback(ExtParamsTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(String message) {
        if (this.timerTask.presenter.view != null) {
            this.timerTask.presenter.view.getLiveExtParamsData(null);
        }
    }

    @Override
    public void onSuccess(String appToken) {
        String extSignature = null;
        // Fetched once, so the nonce and timestamp in the signature are the same values later sent
        // as request headers.
        HashMap<String, String> params = CommonParams.getSignParams();
        String uid = params.get("uid");
        String deviceId = params.get("deviceID");
        String source = params.get("source");
        
        try {
            // The append order defines the signed string, so reordering these lines changes the
            // signature. uid and liveId are signed, but aid is not.
            StringBuilder signatureBuilder = new StringBuilder();
            signatureBuilder.append(params.get("tenant"));
            signatureBuilder.append(params.get("nonce"));
            signatureBuilder.append(params.get("timeStamp"));
            signatureBuilder.append(params.get("version"));
            signatureBuilder.append(params.get("appVersion"));
            signatureBuilder.append(uid);
            signatureBuilder.append(this.timerTask.liveId);
            signatureBuilder.append(deviceId);
            signatureBuilder.append(source);
            extSignature = SignUtil.sign(appToken, signatureBuilder.toString());
        } catch (GeneralSecurityException e) {
            // If signing throws, extSignature stays null and is still used for the URL and the
            // response handler.
            e.printStackTrace();
        }
        
        String requestUrl = this.timerTask.presenter.buildExtParamsUrl(this.timerTask.liveId, this.timerTask.aid, extSignature);
        
        // Polling has stopped when detachView nulled these fields, so a token that arrives
        // afterward sends nothing.
        if (this.timerTask.presenter.timerTask != null && this.timerTask.presenter.timer != null) {
            ApiService apiClient = ApiFactory.createService(ApiService.class);
            // The headers come from the same params map as the signature, together with the app
            // token itself.
            this.timerTask.presenter.extCall = apiClient.getSignedData(requestUrl,
                    params.get("tenant"),
                    appToken,
                    params.get("timeStamp"),
                    params.get("nonce"),
                    params.get("version"),
                    params.get("UserAgent"));
            this.timerTask.presenter.extCall.enqueue(new ExtParamsResponseHandler(this, extSignature));
        }
    }
}
