package com.tallalia.webview.api;

public class ApiClient {
}
