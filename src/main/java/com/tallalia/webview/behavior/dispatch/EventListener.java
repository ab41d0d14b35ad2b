/*
 * Theme, show, dismiss and size callbacks that EventBus delivers to every registered listener.
 */
package com.tallalia.webview.behavior.dispatch;

/**
 * 事件通知器
 */
public interface EventListener {
    public void onThemeChanged(int theme);
    public void onShow();
    public void onDismiss();
    public void onSizeChanged(int size);
}
