/*
 * Receives the app token for ActivitesPresenter.requestMessage, signs the common params together
 * with the id, and sends the message request. The call is stored in presenter.messageCall for
 * cancelRequests and answered by a MessageCallback, which uses this loader's presenter, id and
 * callback to report or retry.
 */
package com.tallalia.webview.activites.presenter;

import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class MessageLoader implements RequestCallback<String> {
    final ActivitesPresenter presenter;
    final String id;
    /**
     * The caller's RequestCallback, raw-typed so onSuccess accepts any object. Every use in this
     * package checks it for null, so with a null callback results are dropped.
     */
    final RequestCallback callback;

    MessageLoader(ActivitesPresenter presenter, String id, RequestCallback callback) {
        this.presenter = presenter;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(final String token) {
        HashMap<String, String> params = CommonParams.getParams();
        try {
            // The sign order matches DetailsLoader and SataLoader: tenant, nonce, timeStamp,
            // version, appVersion, id, deviceID, source, joined with no separator.
            String sign = SignUtil.sign(token, params.get("tenant") + params.get("nonce")
                    + params.get("timeStamp") + params.get("version")
                    + params.get("appVersion") + id + params.get("deviceID")
                    + params.get("source"));
            ApiService service = ApiFactory.createService(ApiService.class);
            // getMessageSign takes sid, id, uid, deviceID, source and the signature; the other
            // headers go as separate arguments.
            presenter.messageCall = service.getSignedData(
                    CommonParams.getMessageSign(params.get("sid"), id, params.get("uid"),
                            params.get("deviceID"), params.get("source"), sign),
                    params.get("tenant"), token, params.get("timeStamp"),
                    params.get("nonce"), params.get("version"),
                    params.get("UserAgent"));
            presenter.messageCall.enqueue(new MessageCallback(this));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            onError("");
        }
    }

    /**
     * A failed token fetch or signing reaches the caller as onSuccess with an empty string.
     */
    @Override
    public void onError(String message) {
        if (callback != null) {
            callback.onSuccess("");
        }
    }
}
