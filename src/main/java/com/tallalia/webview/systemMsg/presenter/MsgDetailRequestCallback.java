/*
 * Runs after an app token is fetched for one message's details. It signs the request with the
 * token, stores the call on the presenter as detailCall, and enqueues it with
 * MsgDetailResponseCallback, which delivers the parsed message or an empty MsgListBean to the
 * view.
 */
package com.tallalia.webview.systemMsg.presenter;

import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.crypto.SignUtil;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class MsgDetailRequestCallback implements RequestCallback<String> {
    final SystemMsgPresenter presenter;
    final String msgId;
    final String typeValue;

    MsgDetailRequestCallback(SystemMsgPresenter presenter, String msgId, String typeValue) {
        this.presenter = presenter;
        this.msgId = msgId;
        this.typeValue = typeValue;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String resultToken) {
        HashMap<String, String> map = CommonParams.getParamMap();

        try {
            // Unlike the action signature, no uid goes into this signed string: only the common
            // parameters, the message id, the type value, device id and source, in that order.
            String sign = SignUtil.sign(resultToken, map.get("tenant") + map.get("nonce") + map.get("timeStamp") + map.get("version") + map.get("appVersion") + msgId + typeValue + map.get("deviceID") + map.get("source"));
            ApiService paperApi = ApiFactory.createService(ApiService.class);
            presenter.detailCall = paperApi.getSignedData(CommonParams.getMsgDetailUrl(map.get("sid"), msgId, map.get("deviceID"), map.get("source"), typeValue, sign), map.get("tenant"), resultToken, map.get("timeStamp"), map.get("nonce"), map.get("version"), map.get("UserAgent"));
            presenter.detailCall.enqueue(new MsgDetailResponseCallback(this));
        } catch (GeneralSecurityException e) {
            // A signing failure is only printed, so the view receives no detail for this request.
            e.printStackTrace();
        }

    }

    /**
     * A failed token fetch ends as a failed detail request.
     */
    @Override
    public void onError(String msg) {
        new MsgDetailResponseCallback(this).onFailure(null, null);
    }
}
