/*
 * Runs on the UI thread after a successful poster download; only while the activity's poster
 * dialog is still showing does it load the saved file and its URL into it.
 */
package com.tallalia.webview.digital.epaper.ui;

import com.tallalia.webview.base.BaseActivity;

class PosterShowRunnable implements Runnable {
    final PosterSaveCallback callback;

    PosterShowRunnable(PosterSaveCallback posterSaveCallback) {
        this.callback = posterSaveCallback;
    }

    @Override
    public void run() {
        BaseActivity activity = (BaseActivity) callback.activity;

        if (activity.posterAlertDialog != null && activity.posterAlertDialog.isShowing()) {
            activity.posterAlertDialog.loadPoster(callback.fileName, callback.imageUrl);
        }

    }
}
