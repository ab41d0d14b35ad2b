package com.tallalia.webview.common.checkRoot;

public class RootChecker {
}
