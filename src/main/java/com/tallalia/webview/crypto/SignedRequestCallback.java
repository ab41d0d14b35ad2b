/*
 * Receives the string delivered by RequestManager.fetchAppToken and signs it together with the
 * base request parameters and the reply query. It then enqueues the signed reply-list request and
 * stores the call on the presenter, so that SourceReplyPresenter.cancel can stop it. ReplyCallback
 * reads the tag and paging fields back to repeat the request.
 */
package com.tallalia.webview.crypto;

import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.digital.callback.RequestCallback;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class SignedRequestCallback implements RequestCallback<String> {
    final SourceReplyPresenter presenter;
    final String sourceTag;
    final int pageIndex;
    final int pageSize;

    SignedRequestCallback(SourceReplyPresenter presenter, String sourceTag, int pageIndex, int pageSize) {
        this.presenter = presenter;
        this.sourceTag = sourceTag;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onSuccess(String result) {
        HashMap<String, String> basicMap = CommonParams.getBaseParams();

        String sign = null;
        try {
            // The order of concatenation is part of what is signed, so reordering the pieces gives
            // a different signature.
            sign = SignUtil.sign(result, basicMap.get("tenant")
                    + basicMap.get("nonce") + basicMap.get("timeStamp")
                    + basicMap.get("version") + basicMap.get("appVersion")
                    + sourceTag + presenter.sourceId + pageIndex + pageSize
                    + basicMap.get("deviceID") + basicMap.get("source"));
        } catch (GeneralSecurityException e) {

            // If signing fails, sign stays null and the URL is still built and sent with it.
            e.printStackTrace();
        }

        String url = CommonParams.getSourceReplyListUrl(
                basicMap.get("sid"), sourceTag, pageIndex, pageSize,
                basicMap.get("deviceID"), basicMap.get("source"), sign, presenter.sourceId);

        ApiService apiService = ApiFactory.createService(ApiService.class);

        // The received string is passed on as a request argument as well as being the signing
        // input.
        presenter.requestCall = apiService.getSignedData(url, basicMap.get("tenant"),
                result, basicMap.get("timeStamp"), basicMap.get("nonce"),
                basicMap.get("version"), basicMap.get("UserAgent"));

        presenter.requestCall.enqueue(new ReplyCallback(this));
    }
}
