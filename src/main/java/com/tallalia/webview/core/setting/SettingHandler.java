package com.tallalia.webview.core.setting;

public interface SettingHandler {
}
