/*
 * Receives the app token requested by NewsDetailModel.requestSignedConfig and turns it into a
 * signed, authorized config request for the given url. On success it signs the common parameters
 * plus the url, stores the new service and call on the shared model, and enqueues the call with a
 * ConfigResponseCallback that reports to the caller's callback. On a token failure it asks the
 * model for one more attempt while retryPending is set, and otherwise forwards the error.
 */
package com.tallalia.webview.newsdetail.model;

import com.founder.common.util.Logger;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.network2.NewsApiManager;
import com.tallalia.webview.crypto.SignUtil;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class ConfigCallback implements RequestCallback<String> {
    final NewsDetailModel model;
    final RequestCallback callback;
    final String url;

    ConfigCallback(NewsDetailModel model, RequestCallback callback, String url) {
        this.model = model;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(String exception) {
        // Retry once after the first failure
        if (model.retryPending) {
            Logger.info("log", "\u7b2c\u4e00\u6b21\u5931\u8d25\uff0c\u518d\u6b21\u8bf7\u6c42\u4e00\u6b21.");
            model.requestSignedConfig(url, callback);
            // Once the flag is false, later token failures are passed to the caller's onError.
            model.retryPending = false;
        } else if (callback != null) {
            callback.onError(exception);
        }
    }

    @Override
    public void onSuccess(String accessToken) {
        if (callback != null) callback.onStart();
        HashMap<String, String> params = CommonParams.getParamsForUrl(url);
        try {
            // The signature input is these values joined in this fixed order with no separators,
            // so reordering them changes the signature; a key missing from the map contributes the
            // text "null".
            String sort = params.get("tenant") + params.get("nonce") + params.get("timeStamp") + params.get("version") + params.get("appVersion") + url + params.get("deviceID") + params.get("uid") + params.get("source");
            String sign = SignUtil.sign(accessToken, sort);
            model.service = ApiFactory.createService(ApiService.class);
            model.configCall = model.service.getSignedWithAuth(NewsApiManager.getInstance().buildArticleStatUrl(params.get("sid"), url, params.get("uid"), params.get("deviceID"), params.get("source"), sign), params.get("tenant"), accessToken, params.get("timeStamp"), params.get("nonce"), params.get("uid"), params.get("version"), params.get("UserAgent"));
            // fromCashe is false here, so the response callback notifies the caller of success and
            // of the cache fallback.
            model.configCall.enqueue(new ConfigResponseCallback(this, false));
        } catch (GeneralSecurityException e) {
            // When signing fails nothing is enqueued, so a caller that already got onStart
            // receives neither onSuccess nor onError.
            e.printStackTrace();
        }
    }

}
