package com.tallalia.webview.core.network.service;

public class HttpRequestClient {
}
