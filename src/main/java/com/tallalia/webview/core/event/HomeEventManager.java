package com.tallalia.webview.core.event;

public class HomeEventManager {
}
