/*
 * Token callback for one live list request. It carries the request parameters, signs them with the
 * app token, stores the signed call in presenter.livingCall and enqueues it with
 * TokenRetryResponseHandler. The handler can replay the same request from these fields. A token
 * failure ends in presenter.handleFailure.
 */
package com.tallalia.webview.newsdetail.presenter2;

import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class SignedLivingCallback implements RequestCallback<String> {
    final LivingPresenter presenter;
    /**
     * These copies let TokenRetryResponseHandler repeat the identical request after a token error.
     */
    final String aid;
    final String id;
    final int rowNumber;
    final int lastFileId;
    final int isAsc;

    SignedLivingCallback(LivingPresenter presenter, String aid, String id, int rowNumber, int lastFileId, int isAsc) {
        this.presenter = presenter;
        this.aid = aid;
        this.id = id;
        this.rowNumber = rowNumber;
        this.lastFileId = lastFileId;
        this.isAsc = isAsc;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(String errorMsg) {
        this.presenter.handleFailure(errorMsg);
    }

    @Override
    public void onSuccess(String appToken) {
        // A single map supplies the signature parts and the headers, so their nonce and timestamp
        // agree.
        HashMap<String, String> params = CommonParams.getSignParams();
        String deviceId = params.get("deviceID");
        String source = params.get("source");
        String signature = null;
        
        try {
            // Numbers are appended as decimal text without separators. For example, rowNumber 20,
            // lastFileId 0 and isAsc 1 add "2001", and the order here must stay as it is for the
            // signature to stay the same.
            StringBuilder signatureKey = new StringBuilder();
            signatureKey.append(params.get("tenant"));
            signatureKey.append(params.get("nonce"));
            signatureKey.append(params.get("timeStamp"));
            signatureKey.append(params.get("version"));
            signatureKey.append(params.get("appVersion"));
            signatureKey.append(aid);
            signatureKey.append(id);
            signatureKey.append(rowNumber);
            signatureKey.append(lastFileId);
            signatureKey.append(isAsc);
            signatureKey.append(deviceId);
            signatureKey.append(source);
            signature = SignUtil.sign(appToken, signatureKey.toString());
        } catch (GeneralSecurityException e) {
            // If signing fails, signature stays null and the request is still built and sent.
            e.printStackTrace();
        }
        
        String url = presenter.buildLivingListUrl(id, lastFileId, rowNumber, aid, isAsc, deviceId, source, signature);
        ApiService apiClient = ApiFactory.createService(ApiService.class);
        
        // Assigning livingCall here makes this the call that handleLivingResponse and its image
        // callbacks check against.
        presenter.livingCall = apiClient.getSignedData(url,
                params.get("tenant"),
                appToken,
                params.get("timeStamp"),
                params.get("nonce"),
                params.get("version"),
                params.get("UserAgent"));
        // The handler keeps this callback so that a token error can replay the request with the
        // same parameters.
        presenter.livingCall.enqueue(new TokenRetryResponseHandler(this));
    }
}
