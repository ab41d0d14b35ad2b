/*
 * Runs on the UI thread after a successful download and loads the saved poster file only while its
 * dialog is still showing.
 */
package com.tallalia.webview.widget;

class PosterDismissRunnable implements Runnable {

    final PosterCallback outer;

    PosterDismissRunnable(PosterCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.dialog != null && outer.dialog.isShowing()) {
            outer.dialog.loadPoster(outer.fileName, outer.url);
        }
    }
}
