package com.tallalia.webview.widget;

public class CustomToast {
}
