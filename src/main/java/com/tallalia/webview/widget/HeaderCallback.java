package com.tallalia.webview.widget;


/**
 * The owner of a list header view (NewHeaderView) that a header click reports to.
 */
public interface HeaderCallback {
}
