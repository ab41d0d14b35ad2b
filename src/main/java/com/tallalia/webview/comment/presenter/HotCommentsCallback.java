/*
 * Runs once an app token is available. It builds the signed hot-comments URL through the
 * presenter, sends it with getSignedData and passes the response to HotCommentsResponseCallback.
 * Its failure handling only hides the loading indicator.
 */
package com.tallalia.webview.comment.presenter;

import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.digital.callback.RequestCallback;

import java.util.HashMap;

class HotCommentsCallback implements RequestCallback<String> {
    final String rootId;
    final int sourceType;
    final NewsCommentPresenter presenter;

    HotCommentsCallback(NewsCommentPresenter presenter, String rootId,int sourceType) {
        this.rootId = rootId;
        this.sourceType = sourceType;
        this.presenter = presenter;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String appToken) {
        HashMap<String, String> commParams = CommonParams.getCommonParams();
        try {
            String nonce = commParams.get("nonce");
            String appKey = commParams.get("tenant");
            String timestamp = commParams.get("timeStamp");
            // Unlike the comment-page load, rootId is passed on as text without parsing.
            String url = presenter.buildHotCommentUrl(rootId, sourceType, nonce, appKey, timestamp, appToken);
            ApiService apiService = ApiFactory.createService(ApiService.class);
            // Kept on the presenter so cancelRequests can cancel it.
            presenter.hotCommentCall = apiService.getSignedData(url, appKey, appToken, timestamp, nonce, commParams.get("version"), commParams.get("UserAgent"));
            presenter.hotCommentCall.enqueue(new HotCommentsResponseCallback(HotCommentsCallback.this));
        } catch (Exception e) {
            e.printStackTrace();
            // Errors while building or sending go through onError so loading is hidden.
            onError("");
        }
    }



    @Override
    public void onError(String message) {
        // view is null after cancelRequests.
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
    }


}
