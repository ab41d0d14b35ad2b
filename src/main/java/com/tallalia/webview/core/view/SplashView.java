package com.tallalia.webview.core.view;

public interface SplashView {
}
