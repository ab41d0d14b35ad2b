package com.tallalia.webview.safekeyboard;

public interface KeyboardStateListener {
}
