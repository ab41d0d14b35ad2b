/*
 * Receives the outcome of the poster download. On success it queues the poster load onto the
 * activity's UI thread. On error it shows a toast and closes both the share dialog and the poster
 * dialog.
 */
package com.tallalia.webview.widget;

import com.founder.common.util.ToastUtils;
import com.tallalia.webview.digital.callback.RequestCallback;

/**
 * 读取生成海报数据回调类
 */
class NewShareAlertDialog$PosterCallback implements RequestCallback<String> {

    final NewShareAlertDialog dialog;
    final String fileName;
    final String shareUrl;

    /**
     * fileName and shareUrl are kept so the UI-thread task can hand them on to the poster dialog.
     */
    NewShareAlertDialog$PosterCallback(NewShareAlertDialog myshareAlertDialog,String fileName, String shareUrl) {
        dialog=myshareAlertDialog;
        this.fileName = fileName;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onError(String response) {
        ToastUtils.show(dialog.context,"海报生成失败，请重试");
        dialog.dismiss();
        if(dialog.posterDialog != null) {
            dialog.posterDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(String subscribeEntity) {
        //在主线程中加载海报
        if (dialog.context != null && dialog.activity!= null) {
            dialog.activity.runOnUiThread(new NewShareAlertDialog$PosterCallback$ShowPosterTask(this));
        }
    }

    @Override
    public void onStart() {

    }
}
