package com.tallalia.webview.common;

public interface PraiseCallback {
}
