/*
 * Continues a special-data load once the app token has arrived. It signs the request parameters
 * with the token and builds the sub-columns URL. It then sends the signed call through a freshly
 * created ApiService and enqueues SpecialResponseCallback for the reply. A failed token fetch is
 * passed straight to the caller's callback.
 */
package com.tallalia.webview.newsdetail.presenter2;

import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class SpecialDataCallback  implements RequestCallback<String> {

    SpecialDataCallback(NewsDetailPresenter2 presenter,RequestCallback cache,String cid,String tag){
        this.presenter = presenter;
        this.callback = cache;
        this.cid = cid;
        this.tag = tag;

    }
    /**
     * This caller callback may be null, so every use is guarded. SpecialResponseCallback also
     * reads it to deliver cached data.
     */
    RequestCallback callback;
    final NewsDetailPresenter2   presenter;
    final String cid;
    final String tag;

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String responses) {

        if (callback != null) {
            // The caller hears onStart only after the token has arrived, not in this class's own
            // onStart.
            callback.onStart();
        }


        HashMap<String,String> mapkey = com.tallalia.webview.common.CommonParams.getSignParams(cid);
        try {
            // The token is the signing key. The signed text joins tenant, nonce, timeStamp,
            // version, appVersion, cid, tag, deviceID, uid and source in this fixed order, so
            // reordering them changes the signature. A missing value joins as the text "null".
            String key = com.tallalia.webview.crypto.SignUtil.sign(responses,
                    mapkey.get("tenant")+
                            mapkey.get("nonce")+
                            mapkey.get("timeStamp")+
                            mapkey.get("version")+
                            mapkey.get("appVersion")+
                            cid+
                            tag+
                            mapkey.get("deviceID")+
                            mapkey.get("uid")+
                            mapkey.get("source"));


            // The call is stored in shared presenter fields, so a later load replaces both the
            // ApiService and the call.
            presenter.apiService = ApiFactory.createService(ApiService.class);

            // This URL string serves only as the cache key suffix. The request URL is built
            // separately just below.
            String urls = presenter.buildSubColumnsUrl(cid,mapkey.get("deviceID"),mapkey.get("uid"),mapkey.get("source"),key);
            // The tenant, timeStamp, nonce and version sent with the call are the same map values
            // that went into the signature.
            presenter.specialCall = presenter.apiService.getSignedData(presenter.buildSubColumnsUrl(cid,mapkey.get("uid"),mapkey.get("deviceID"),mapkey.get("source"),key), mapkey.get("tenant"),
                    responses, mapkey.get("timeStamp"), mapkey.get("nonce"), mapkey.get("version"), mapkey.get("UserAgent"));
            // Passing false makes a network failure fall back to cached data.
            presenter.specialCall.enqueue(new SpecialResponseCallback(this,urls,false));
            //表明是获取网络数据
        } catch (GeneralSecurityException e) {
            // If signing fails, the caller has already received onStart but gets no further
            // callback.
            e.printStackTrace();
        }
    }


    @Override
    public void onError(String erroMsg) {
        if (callback != null) {
            // Passes the token-fetch error message through unchanged.
            callback.onError(erroMsg);
        }
    }
}
