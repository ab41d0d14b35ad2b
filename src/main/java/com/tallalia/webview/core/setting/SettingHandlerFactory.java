package com.tallalia.webview.core.setting;

public class SettingHandlerFactory {
}
