/*
 * Continues a public list load once fetchAppToken supplies a token. It signs the request fields,
 * builds a list body from the category, the page values and the presenter's columnId, and enqueues
 * a signed-data call into listCall. ListResponseCallback handles the reply. The stored catId,
 * currentPage and pageSize let that callback repeat the same load after a token error.
 */
package com.tallalia.webview.political.presenter;

import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class ListRequestCallback implements RequestCallback<String> {
    final PoliticalPresenter presenter;
    final int pageSize;
    final int currentPage;
    final String catId;

    ListRequestCallback(PoliticalPresenter politicalPresenter, int pageSize, int currentPage, String catId) {
        this.presenter = politicalPresenter;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
        this.catId = catId;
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
            // Ints appended after a String become decimal text, with pageSize before currentPage,
            // so pageSize 20 and currentPage 1 add "201". The body below takes them in the
            // opposite order.
            encodeSign = SignUtil.sign(appToken, paramsMap.get("tenant") + paramsMap.get("nonce") + paramsMap.get("timeStamp") + paramsMap.get("version") + paramsMap.get("appVersion") + pageSize + currentPage + paramsMap.get("deviceID") + paramsMap.get("source"));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        // columnId is read only when the token arrives, so setColumnId must run before then for
        // the value to be included. It is "" until set.
        String jsonParams = CommonParams.buildListParams(catId, "1", presenter.columnId, paramsMap.get("sid"), currentPage, pageSize, paramsMap.get("deviceID"), paramsMap.get("source"), encodeSign);


        String tenant = paramsMap.get("tenant");
        String timestamp = paramsMap.get("timeStamp");
        String nonce = paramsMap.get("nonce");
        String version = paramsMap.get("version");
        String userAgent = paramsMap.get("UserAgent");

        ApiService apiService = ApiFactory.createService(ApiService.class);
        presenter.listCall = apiService.getSignedData(jsonParams, tenant, appToken, timestamp, nonce, version, userAgent);
        presenter.listCall.enqueue(new ListResponseCallback(this));

    }
}
