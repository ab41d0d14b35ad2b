/*
 * Abstract fragment that inflates a subclass-supplied layout and hosts the YouzanBrowser found in
 * it by a subclass-supplied view id. The viewReady flag is set in onCreateView and cleared in
 * onDestroyView, so getBrowser hands out the browser only while a view exists. Pause and resume
 * are forwarded to the browser, and the browser is torn down in onDestroy via destroyWebView.
 */
package com.tallalia.webview.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallalia.webview.base.AccountFragment;
import com.youzan.androidsdkx5.YouzanBrowser;

public abstract class YouZanBaseFragment extends AccountFragment {

    private YouzanBrowser browser;
    private boolean viewReady;

    public YouzanBrowser getBrowser() {
        // Returns null after onDestroyView, even though the browser field still holds the old
        // instance.
        return this.viewReady ? this.browser : null;
    }

    protected abstract int getBrowserViewId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment's view can be recreated without onDestroy, so a browser left from an earlier
        // view is destroyed before the new one replaces it.
        if (this.browser != null) {
            this.browser.destroy();
        }
        View view = inflater.inflate(this.getLayoutId2(), container, false);
        this.browser = (YouzanBrowser) view.findViewById(this.getBrowserViewId());
        this.viewReady = true;
        return view;
    }

    @Override
    public void onDestroy() {
        destroyWebView(null, browser);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        this.viewReady = false;
        super.onDestroyView();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Relies on onCreateView having assigned browser before the first pause.
        this.browser.onPause();
    }

    @Override
    public void onResume() {
        // The browser resumes before the superclass, the reverse of the order used in onPause.
        this.browser.onResume();
        super.onResume();
    }

    protected abstract int getLayoutId2();
}
