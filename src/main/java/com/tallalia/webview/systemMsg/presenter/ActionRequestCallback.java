/*
 * Runs after an app token is fetched for a message action: signs the request with that token,
 * enqueues the signed call, and hands the HTTP result to ActionResponseCallback, which reports to
 * the stored callback. A failed token fetch is passed on to that callback as an error with an
 * empty message.
 */
package com.tallalia.webview.systemMsg.presenter;

import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.crypto.SignUtil;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

class ActionRequestCallback implements RequestCallback<String> {
    final SystemMsgPresenter presenter;
    final String id;
    final String actionValue;
    final RequestCallback callback;

    ActionRequestCallback(SystemMsgPresenter presenter, String id, String actionValue, RequestCallback callback) {
        this.presenter = presenter;
        this.id = id;
        this.actionValue = actionValue;
        this.callback = callback;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String resultToken) {
        HashMap<String, String> map = CommonParams.getParamMap();

        try {
            // The signed string joins tenant, nonce, timestamp, version, app version and uid from
            // the shared parameter map, then the message id and action value, then device id and
            // source, so any change to this order changes the signature.
            String sign = SignUtil.sign(resultToken, map.get("tenant") + map.get("nonce") + map.get("timeStamp") + map.get("version") + map.get("appVersion") + map.get("uid") + id + actionValue + map.get("deviceID") + map.get("source"));
            ApiService api = ApiFactory.createService(ApiService.class);

            Call result = api.getSignedData(CommonParams.getMsgActionUrl(map.get("sid"), map.get("uid"), id, map.get("deviceID"), map.get("source"), actionValue, sign), map.get("tenant"), resultToken, map.get("timeStamp"), map.get("nonce"), map.get("version"), map.get("UserAgent"));
            result.enqueue(new ActionResponseCallback(this));
        } catch (GeneralSecurityException e) {
            // A signing failure is only printed: no call is sent and the callback is not told.
            e.printStackTrace();
        }

    }

    @Override
    public void onError(String msg) {
        if (callback != null) {
            callback.onError("");
        }

    }
}
