/*
 * Continues a load of the user's own list once fetchAppToken supplies a token. It signs the
 * fields, builds a my-list body with catId and the page values, and enqueues a signed-data call.
 * MyListResponseCallback handles the reply. The stored catId, page and size let that callback
 * repeat the identical load.
 */
package com.tallalia.webview.political.presenter;

import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class MyListRequestCallback implements RequestCallback<String> {
    final PoliticalPresenter presenter;
    final int pageSize;
    final int currentPage;
    final String catId;

    MyListRequestCallback(PoliticalPresenter politicalPresenter, int pageSize, int currentPage, String catId) {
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
            // The signed text is built exactly as for the public list, with pageSize before
            // currentPage, so 20 and 1 contribute "201". catId is sent in the body but is not
            // signed.
            encodeSign = SignUtil.sign(appToken, paramsMap.get("tenant") + paramsMap.get("nonce") + paramsMap.get("timeStamp") + paramsMap.get("version") + paramsMap.get("appVersion") + pageSize + currentPage + paramsMap.get("deviceID") + paramsMap.get("source"));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        String jsonParams = CommonParams.buildMyListParams("2", paramsMap.get("sid"), catId, currentPage, pageSize, paramsMap.get("deviceID"), paramsMap.get("source"), encodeSign);


        String tenant = paramsMap.get("tenant");
        String timestamp = paramsMap.get("timeStamp");
        String nonce = paramsMap.get("nonce");
        String version = paramsMap.get("version");
        String userAgent = paramsMap.get("UserAgent");

        ApiService apiService = ApiFactory.createService(ApiService.class);
        // The call is stored in columnsCall rather than listCall. A my-list load and a columns or
        // details load therefore overwrite each other's reference, and cancelRequests reaches only
        // the last one.
        presenter.columnsCall = apiService.getSignedData(jsonParams, tenant, appToken, timestamp, nonce, version, userAgent);
        presenter.columnsCall.enqueue(new MyListResponseCallback(this));

    }
}
