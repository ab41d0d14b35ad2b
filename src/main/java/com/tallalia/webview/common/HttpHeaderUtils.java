package com.tallalia.webview.common;

public class HttpHeaderUtils {
}
