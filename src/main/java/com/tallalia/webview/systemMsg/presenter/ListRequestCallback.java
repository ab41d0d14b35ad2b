/*
 * Runs after an app token is fetched for one page of the message list. It signs the list request
 * with the token, stores the resulting call on the presenter so cancelRequests can stop it, and
 * enqueues it with ListResponseCallback. A failed token fetch gives the view an empty list as new
 * data.
 */
package com.tallalia.webview.systemMsg.presenter;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.activites.bean.MsgListBean;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.home.model.ApiClient;
import com.tallalia.webview.crypto.SignUtil;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

class ListRequestCallback implements RequestCallback<String> {
    final SystemMsgListPresenter presenter;
    final int page;

    ListRequestCallback(SystemMsgListPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String resultStr) {
        HashMap<String, String> map = CommonParams.getParamMap();

        try {
            // Unlike the action and detail signatures, the app version here comes from the string
            // resource rather than from the parameter map.
            String appVersion = ReaderApplication.getInstace().getResources().getString(R.string.appVersion);
            // presenter.lastId is read at signing time, not captured with page, so it holds
            // whatever the latest loadData call set.
            String sig = SignUtil.sign(resultStr, map.get("tenant") + map.get("nonce") + map.get("timeStamp") + map.get("version") + appVersion + map.get("uid") + presenter.lastId + page + map.get("deviceID") + map.get("source"));
            String signature = CommonParams.getMsgListUrl(map.get("sid"), presenter.lastId, page, map.get("uid"), map.get("deviceID"), map.get("source"), sig);
            presenter.loadCall = ApiClient.getInstance().getNewsList(signature, map, resultStr);
            presenter.loadCall.enqueue(new ListResponseCallback(this));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(String msg) {
        if (presenter.view != null) {
            presenter.view.getNewData(new ArrayList<MsgListBean>());
        }
    }
}
