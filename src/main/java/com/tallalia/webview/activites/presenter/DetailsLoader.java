/*
 * Receives the app token requested by ActivitesPresenter.loadDetails, signs the common params
 * together with the activity id, and sends the details request. The call is stored in
 * presenter.detailsCall for cancelRequests and answered by a DetailsCallback holding this loader,
 * which gives it the presenter and id again for a retry.
 */
package com.tallalia.webview.activites.presenter;

import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class DetailsLoader implements RequestCallback<String> {
    final ActivitesPresenter presenter;
    final String id;

    DetailsLoader(ActivitesPresenter presenter, String id) {
        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(final String token) {
        HashMap<String, String> params = CommonParams.getParams();
        try {
            // The sign text is tenant, nonce, timeStamp, version, appVersion, id, deviceID and
            // source joined with no separator; a key missing from params is appended as the text
            // null.
            String sign = SignUtil.sign(token, params.get("tenant") + params.get("nonce")
                    + params.get("timeStamp") + params.get("version")
                    + params.get("appVersion") + id + params.get("deviceID")
                    + params.get("source"));
            ApiService service = ApiFactory.createService(ApiService.class);
            // getDetailsSign builds the request target from sid, id, uid, deviceID, source and the
            // signature; tenant, token, timeStamp, nonce, version and UserAgent go as separate
            // arguments.
            presenter.detailsCall = service.getSignedData(
                    CommonParams.getDetailsSign(params.get("sid"), id, params.get("uid"),
                            params.get("deviceID"), params.get("source"), sign),
                    params.get("tenant"), token, params.get("timeStamp"),
                    params.get("nonce"), params.get("version"),
                    params.get("UserAgent"));
            presenter.detailsCall.enqueue(new DetailsCallback(this));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            onError("");
        }
    }

    /**
     * A failed token fetch or signing reaches the view as null.
     */
    @Override
    public void onError(String message) {
        if (presenter.view != null) {
            presenter.view.getActivitesDetailsData(null);
        }
    }
}
