package com.tallalia.webview.widget.listview;

public interface SwipeMenuCreator {
}
