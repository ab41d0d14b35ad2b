package com.tallalia.webview.core.network;

public class ColumnAdvRequest {
}
