package com.tallalia.webview.home.model;

public class ApiClient {
}
