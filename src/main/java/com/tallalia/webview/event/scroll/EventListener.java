package com.tallalia.webview.event.scroll;

public interface EventListener {
}
