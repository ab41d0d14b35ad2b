/*
 * Continues a stat load once fetchAppToken supplies a token. It builds a stat body from sid and
 * the article id, enqueues it on the tenant-page endpoint and stores the call in statCall.
 * StatResponseCallback handles the reply, and onError shows an empty error and hides loading.
 */
package com.tallalia.webview.political.presenter;

import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.digital.callback.RequestCallback;

import java.util.HashMap;

class StatRequestCallback implements RequestCallback<String> {
    final PoliticalPresenter presenter;
    final String articleId;

    StatRequestCallback(PoliticalPresenter presenter, String articleId) {
        this.presenter = presenter;
        this.articleId = articleId;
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


        // No signature is computed for this request; the token travels only as the appToken
        // argument.
        String jsonParams = CommonParams.buildStatParams(paramsMap.get("sid"), articleId);


        String tenant = paramsMap.get("tenant");
        String timestamp = paramsMap.get("timeStamp");
        String nonce = paramsMap.get("nonce");
        String version = paramsMap.get("version");
        String userAgent = paramsMap.get("UserAgent");

        ApiService apiService = ApiFactory.createService(ApiService.class);
        // The body takes the first argument slot, where loadPoliticalColumns passes the encoded
        // sid.
        presenter.statCall = apiService.getTenantPage(jsonParams, tenant, appToken, timestamp, nonce, version, userAgent);
        presenter.statCall.enqueue(new StatResponseCallback(this));

    }
}
