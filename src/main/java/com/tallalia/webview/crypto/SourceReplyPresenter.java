/*
 * Holds the state of a reply-list load for one source: the view, the source ID used in the
 * signature, the last enqueued call and a retry counter shared with ReplyCallback. Construction
 * shows loading at once.
 */
package com.tallalia.webview.crypto;

import android.content.Context;

import com.tallalia.webview.callbacks.ReplyListView;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import retrofit2.Call;

public class SourceReplyPresenter implements BasePresenter {


    ReplyListView replyView;
    private Context context;
    int sourceId;

    Call requestCall;

    public SourceReplyPresenter(Context context, int sourceId,ReplyListView replyView) {
        this.context = context;
        this.sourceId = sourceId;
        this.replyView = replyView;

        if(replyView != null){
            replyView.showLoading();
        }
    }

    public void cancel(){
        if (requestCall != null){
            requestCall.cancel();
            requestCall = null;
        }
    }


    public void loadReplies(String sourceTag, int pageIndex, int pageSize) {

        // Each load first fetches the app token, then signs and sends the request through
        // SignedRequestCallback.
        RequestManager.getInstance().fetchAppToken(new SignedRequestCallback(this,sourceTag, pageIndex, pageSize));
    }

    @Override
    public void start() {

    }

    public int retryCount = 0;
}
