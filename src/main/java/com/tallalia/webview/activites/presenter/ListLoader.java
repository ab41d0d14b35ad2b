/*
 * Receives the string that fetchAppToken delivers for ActivitesPresenter.requestList and signs the
 * common params with the presenter's subId and this loader's page. It then sends the list request
 * through ApiClient.getNewsList. The call is kept in presenter.listCall for cancelRequests and
 * answered by a ListCallback holding this loader, whose page and columnId let a retry ask for the
 * same page.
 */
package com.tallalia.webview.activites.presenter;

import com.tallalia.webview.activites.bean.ActivitesListBean;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.home.model.ApiClient;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

class ListLoader implements RequestCallback<String> {
    final ActivitesPresenter presenter;
    /**
     * page and columnId are fixed when the loader is created; subId is not stored here and is read
     * from the presenter at signing time.
     */
    final int page;
    final int columnId;

    ListLoader(ActivitesPresenter presenter, int page, int columnId) {
        this.presenter = presenter;
        this.page = page;
        this.columnId = columnId;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(final String body) {
        HashMap<String, String> params = CommonParams.getParams();
        try {
            // The ints are appended as text, not added, because the left side is already a String:
            // subId 3 and page 12 contribute 312, not 15, and subId 0 with page 2 contributes 02.
            String sign =
                    SignUtil.sign(body,
                            params.get("tenant") + params.get("nonce")
                                    + params.get("timeStamp") + params.get("version")
                                    + params.get("appVersion") + presenter.subId + page
                                    + params.get("deviceID") + params.get("source"));
            // getListSign builds the request URL from sid, subId, columnId, uid, appType, page,
            // deviceID, source and the signature; the whole params map also goes to getNewsList.
            String url = CommonParams.getListSign(params.get("sid"), presenter.subId,
                    columnId, params.get("uid"), presenter.appType, page,
                    params.get("deviceID"), params.get("source"), sign);
            presenter.listCall = ApiClient.getInstance().getNewsList(url, params, body);
            presenter.listCall.enqueue(new ListCallback(this));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            onError("");
        }
    }

    /**
     * A failed token fetch or signing gives an empty list, routed as ListCallback routes one.
     */
    @Override
    public void onError(String message) {
        if (presenter.view != null) {
            ArrayList<ActivitesListBean> result = new ArrayList<>();
            if (presenter.firstPage || !presenter.loadingMore) {
                presenter.view.getNewData(result);
            } else {
                presenter.view.getNextData(result);
            }
        }
    }
}
