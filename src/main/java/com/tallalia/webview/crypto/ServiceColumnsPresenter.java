package com.tallalia.webview.crypto;

import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import retrofit2.Call;

/**
 * Loads service columns for a view. retryCount is reset by each columns reply, so there are at
 * most three appToken retries in a row.
 */
public class ServiceColumnsPresenter implements BasePresenter {
    com.tallalia.webview.callbacks.ServiceColumnsCallback view;
    Call call;
    public int retryCount = 0;

    public ServiceColumnsPresenter(com.tallalia.webview.callbacks.ServiceColumnsCallback view) {
        this.view = view;
    }

    /**
     * view is dropped only when a call exists. The call is not cancelled; its callbacks then find
     * view null and skip it.
     */
    public void clear() {
        if (call != null) {
            call = null;
            view = null;
        }
    }

    public void fetchServices(int columnsID) {
        RequestManager.getInstance().fetchAppToken(new ServiceColumnsTokenCallback(this, columnsID));
    }

    @Override
    public void start() {

    }
}
