package com.tallalia.webview.view;

public class NoContentView {
}
