package com.tallalia.webview.util;

public class SoftInputManager {
}
