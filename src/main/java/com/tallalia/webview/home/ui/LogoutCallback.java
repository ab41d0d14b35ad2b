/*
 * Once it receives a token value, it signs the concatenated tenant, nonce, timeStamp, version,
 * appVersion, deviceID and source with SignUtil. It then posts sid, deviceID, source and the sign
 * as form data to the logout URL, passing tenant, the token, timeStamp, nonce, version and
 * UserAgent as further arguments. The reply goes to a LogoutResponseCallback, which reaches the
 * activity and deviceInfo through this object. onError and onStart do nothing.
 */
package com.tallalia.webview.home.ui;

import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class LogoutCallback implements RequestCallback<String> {

    final HomeActivity activity;
    final String deviceInfo;

    LogoutCallback(HomeActivity activity, String deviceInfo) {
        this.activity = activity;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void onSuccess(String token_snId) {
        // One map supplies both the signed string and the values sent, so the signature and the
        // request use the same nonce and timeStamp.
        HashMap<String, String> commonurlparams = CommonParams.getCommonParams();
        try {
            // The values are joined with no separator, and any missing one becomes the text "null"
            // through string concatenation.
            String sign = SignUtil.sign(token_snId, commonurlparams.get("tenant") + commonurlparams.get("nonce") + commonurlparams.get("timeStamp") + commonurlparams.get("version") + commonurlparams.get("appVersion") + commonurlparams.get("deviceID") + commonurlparams.get("source"));
            final ApiService api = ApiFactory.createService(ApiService.class);
            HashMap<String, String> getParams = new HashMap<>();
            getParams.put("sid", commonurlparams.get("sid"));
            getParams.put("deviceID", commonurlparams.get("deviceID"));
            getParams.put("source", commonurlparams.get("source"));
            getParams.put("sign", sign);
            api.postAuthorizedFormData(com.tallalia.webview.common.CommonParams.getLogoutUrl(), getParams, commonurlparams.get("tenant"), token_snId, commonurlparams.get("timeStamp"), commonurlparams.get("nonce"), commonurlparams.get("version"), commonurlparams.get("UserAgent")).enqueue(new LogoutResponseCallback(this));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errMsg) {

    }

    @Override
    public void onStart() {

    }

}
