package com.tallalia.webview.widget.listview;

public class SwipeMenuItem {
}
