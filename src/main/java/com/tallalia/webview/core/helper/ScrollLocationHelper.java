package com.tallalia.webview.core.helper;

public class ScrollLocationHelper {
}
