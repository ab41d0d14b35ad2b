/*
 * Periodic polling task: each tick cancels the previous live extra-parameter request, then fetches
 * an app token whose SignedExtParamsCallback signs and sends the next one.
 */
package com.tallalia.webview.newsdetail.presenter2;

import com.tallalia.webview.client.RequestManager;

import java.util.TimerTask;

class ExtParamsTimerTask extends TimerTask {
    final LivingPresenter presenter;
    final String liveId;
    final String aid;

    ExtParamsTimerTask(LivingPresenter presenter, String liveId, String aid) {
        this.presenter = presenter;
        this.liveId = liveId;
        this.aid = aid;
    }

    @Override
    public void run() {
        // extCall still holds the previous tick's request if that request has not finished; it is
        // cancelled before a new one starts.
        if (this.presenter.extCall != null) {
            this.presenter.extCall.cancel();
        }
        
        SignedExtParamsCallback signedExtParamsCallback = new SignedExtParamsCallback(this);
        RequestManager.getInstance().fetchAppToken(signedExtParamsCallback);
    }

}
