package com.tallalia.webview.stat;

public class StatHelper {
}
