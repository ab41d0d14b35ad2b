package com.tallalia.webview.widget;


/**
 * The owner of a recycler list header view.
 */
public interface HeaderViewListener {
}
