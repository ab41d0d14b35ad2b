package com.tallalia.webview.widget.materialdialogs;

public enum DialogAction {
}
