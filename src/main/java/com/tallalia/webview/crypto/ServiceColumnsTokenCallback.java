/*
 * Runs after an app token is available. It signs the request fields and sends the service columns
 * request, storing the call on the presenter. The reply goes to ServiceColumnsResponseCallback,
 * and every failure path reaching onError gives the view (null, null).
 */
package com.tallalia.webview.crypto;

import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.network2.NewsApiManager;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class ServiceColumnsTokenCallback implements RequestCallback<String> {

    final int type;
    final ServiceColumnsPresenter presenter;

    ServiceColumnsTokenCallback(ServiceColumnsPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(String error) {
        // The view gets two nulls for any failure, as long as one is still set.
        if (null != presenter.view) {
            presenter.view.onServiceColumnsLoaded(null,null);
        }
    }

    @Override
    public void onSuccess(String s) {
        HashMap<String, String> generalParams = CommonParams.getSignParams();
        try {
            String tenantId = generalParams.get("tenant");
            String nonce = generalParams.get("nonce");
            String timeStamp = generalParams.get("timeStamp");
            String version = generalParams.get("version");
            String appVersion = generalParams.get("appVersion");

            // The token is the signing key. The type is followed directly by the literal "2", so
            // type 7 adds "72" to the signed string, before deviceID and source.
            String sign = SignUtil.sign(
                    s,
                    tenantId + nonce + timeStamp + version + appVersion + type + "2" + generalParams.get("deviceID") + generalParams.get("source")
            );

            // The body data carries sid, the type as text, deviceID, uid, source and the
            // signature.
            String datas = CommonParams.buildColumnsData(generalParams.get("sid"), type + "", generalParams.get("deviceID"), generalParams.get("uid"), generalParams.get("source"), sign);

            presenter.call = NewsApiManager.getInstance()
                    .fetchAllColumns(datas, generalParams, s);

            // This object is passed on so the reply handler can read type and presenter and report
            // through onError.
            presenter.call.enqueue(new ServiceColumnsResponseCallback(this));
        } catch (GeneralSecurityException e) {
            // A signing failure is only printed; the view is not told.
            e.printStackTrace();
        }


    }
}
