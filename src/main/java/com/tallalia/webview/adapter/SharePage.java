package com.tallalia.webview.adapter;

public class SharePage {
}
