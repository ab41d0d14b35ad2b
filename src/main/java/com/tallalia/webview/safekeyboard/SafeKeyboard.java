package com.tallalia.webview.safekeyboard;

public class SafeKeyboard {
}
