package com.tallalia.webview.widget;

public interface HeaderViewListener {
}
