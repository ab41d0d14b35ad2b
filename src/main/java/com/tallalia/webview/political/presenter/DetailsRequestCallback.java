/*
 * Continues a detail load once an app token arrives. It signs the request fields with that token,
 * builds the JSON body for one item and enqueues a signed-data call, and DetailsResponseCallback
 * handles the reply. PoliticalPresenter.loadPoliticalDetails creates it and passes it to
 * fetchAppToken, which calls onSuccess with the token or onError on failure.
 */
package com.tallalia.webview.political.presenter;

import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class DetailsRequestCallback implements RequestCallback<String> {
    final PoliticalPresenter presenter;
    final String itemId;

    DetailsRequestCallback(PoliticalPresenter politicalPresenter, String itemId) {
        this.presenter = politicalPresenter;
        this.itemId = itemId;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(String error) {
        if (presenter.view != null) {
            presenter.view.showError("");
            presenter.view.hideLoading();
        }
    }

    @Override
    public void onSuccess(String appToken) {

        HashMap<String, String> paramsMap = CommonParams.getParams();

        String encodeSign = null;
        try {
            // The signed text joins tenant, nonce, timeStamp, version, appVersion, itemId,
            // deviceID and source in that order, with no separator. The map is read once, so the
            // nonce and timestamp signed here are the same ones passed with the call below.
            encodeSign = SignUtil.sign(appToken, paramsMap.get("tenant") + paramsMap.get("nonce") + paramsMap.get("timeStamp") + paramsMap.get("version") + paramsMap.get("appVersion") + itemId + paramsMap.get("deviceID") + paramsMap.get("source"));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        String jsonParams = CommonParams.buildDetailParams(paramsMap.get("sid"), itemId, paramsMap.get("deviceID"), paramsMap.get("source"), encodeSign);


        String tenant = paramsMap.get("tenant");
        String timestamp = paramsMap.get("timeStamp");
        String nonce = paramsMap.get("nonce");
        String version = paramsMap.get("version");
        String userAgent = paramsMap.get("UserAgent");

        ApiService apiService = ApiFactory.createService(ApiService.class);
        // The call is stored in columnsCall, which loadPoliticalColumns and MyListRequestCallback
        // also use, so cancelRequests cancels whichever of them was stored last.
        presenter.columnsCall = apiService.getSignedData(jsonParams, tenant, appToken, timestamp, nonce, version, userAgent);
        presenter.columnsCall.enqueue(new DetailsResponseCallback(this));

    }
}
