/*
 * Handles the end of a poster download started by ShareRouteHorizotalList. On error it shows a
 * retry toast and closes both the share dialog and the poster dialog. On success it posts a
 * PosterDismissRunnable to the activity's UI thread.
 */
package com.tallalia.webview.widget;

import com.founder.common.util.ToastUtils;
import com.tallalia.webview.digital.callback.RequestCallback;

class PosterCallback implements RequestCallback<String> {

    final ShareRouteHorizotalList outer;
    final PosterAlertDialog dialog;
    final String fileName;
    final String url;

    PosterCallback(ShareRouteHorizotalList outer, PosterAlertDialog dialog, String fileName, String url) {
        this.outer = outer;
        this.dialog = dialog;
        this.fileName = fileName;
        this.url = url;
    }

    @Override
    public void onError(String error) {
        ToastUtils.show(outer.context, "海报生成失败，请重试");
        if (outer.parentDialog != null)
            outer.parentDialog.dismiss();
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onSuccess(String result) {
        // Without a context or activity there is no thread to hop to, so a success is dropped.
        if (outer.context == null || outer.activity == null)
            return;
        outer.activity.runOnUiThread(new PosterDismissRunnable(this));
    }

    @Override
    public void onStart() {

    }
}
