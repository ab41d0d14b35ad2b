package com.tallalia.webview.core.presenter;

public class HomeWxSubscribePresenter {
}
