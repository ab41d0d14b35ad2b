/*
 * Implements BasePresenter with an empty onDestroy; it holds no state to release.
 */
package com.tallalia.webview.subscribe.presenter;

import com.tallalia.webview.welcome.presenter.BasePresenter;

public final class NoOpPresenter implements BasePresenter {
    @Override
    public void onDestroy() {
    }
}
