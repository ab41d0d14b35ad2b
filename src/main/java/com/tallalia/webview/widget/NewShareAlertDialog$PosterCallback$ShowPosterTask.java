/*
 * Runnable that the poster download callback posts to the UI thread; it passes the saved file name
 * and share link to the poster dialog, but only while that dialog exists and is still showing.
 */
package com.tallalia.webview.widget;

// 在主线程中加载海报的任务
class NewShareAlertDialog$PosterCallback$ShowPosterTask implements Runnable {
    final NewShareAlertDialog$PosterCallback callback;

    NewShareAlertDialog$PosterCallback$ShowPosterTask(NewShareAlertDialog$PosterCallback posterCallback) {
        callback = posterCallback;
    }

    @Override
    public void run() {
        //加载海报
        if (callback.dialog.posterDialog != null && callback.dialog.posterDialog.isShowing()){
            callback.dialog.posterDialog.loadPoster(callback.fileName,callback.shareUrl);
        }
    }
}
