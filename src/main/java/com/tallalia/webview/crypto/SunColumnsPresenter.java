package com.tallalia.webview.crypto;

import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import retrofit2.Call;

/**
 * Loads sun columns for a view. retryCount is reset by each columns reply, so there are at most
 * three appToken retries in a row.
 */
public class SunColumnsPresenter implements BasePresenter {

    com.tallalia.webview.callbacks.SunColumnsCallback view;
    Call call;
    public int retryCount = 0;

    public SunColumnsPresenter(com.tallalia.webview.callbacks.SunColumnsCallback view) {
        this.view = view;
    }


    /**
     * columnsID is passed on as the type that is signed and sent.
     */
    public void fetchSunColumns(int columnsID) {
        RequestManager.getInstance().fetchAppToken(new SunColumnsTokenCallback(this, columnsID));

    }

    @Override
    public void start() {

    }
}
