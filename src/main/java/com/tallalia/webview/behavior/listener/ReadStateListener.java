/*
 * Declares callbacks for progress, finish, page height change and reset.
 */
package com.tallalia.webview.behavior.listener;

public interface ReadStateListener {
    public void onProgressChanged(int progress);
    public void onFinished();
    public void onPageChanged(int height);
    public void onReset();
}
