/*
 * Runs once an app token is available. It builds the signed comment-page URL through the
 * presenter, sends it with getSignedData and hands the response to CommentsResponseCallback. It
 * keeps the request arguments so that handler can repeat the same load.
 */
package com.tallalia.webview.comment.presenter;

import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.digital.callback.RequestCallback;

import java.util.HashMap;

class CommentsCallback implements RequestCallback<String> {
    final String rootId;
    final int sourceType;
    final int rowNumber;
    final String lastFileId;
    final NewsCommentPresenter presenter;


    CommentsCallback(NewsCommentPresenter presenter,String rootId, int sourceType, String lastFileId,  int rowNumber) {
        this.rootId = rootId;
        this.sourceType = sourceType;
        this.lastFileId = lastFileId;
        this.rowNumber = rowNumber;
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
            // rootId must be numeric; Integer.parseInt throws otherwise and the catch below only
            // prints the trace, so the view is not told.
            String url = presenter.buildCommentUrl(Integer.parseInt(rootId), sourceType, lastFileId, rowNumber,
                    nonce, appKey, timestamp, appToken);
            ApiService apiService = ApiFactory.createService(ApiService.class);
            // Kept on the presenter so cancelRequests can cancel it.
            presenter.commentCall = apiService.getSignedData(url, appKey, appToken, timestamp, nonce, commParams.get("version"), commParams.get("UserAgent"));
            presenter.commentCall.enqueue(new CommentsResponseCallback(CommentsCallback.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(String message) {
        // Token fetch failure reuses the response handler's failure path.
        new CommentsResponseCallback(this).onFailure(null, null);
    }
}
