package com.tallalia.webview.core.view;

import com.tallalia.webview.base.mvp.view.BaseView;
import com.tallalia.webview.welcome.beans.ConfigResponse;

/**
 * The splash screen as its presenter drives it.
 */
public interface SplashView extends BaseView {
    void loadSplashData(ConfigResponse config);

    void showCloseApp();
}
