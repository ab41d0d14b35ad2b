package com.tallalia.webview.event.scroll;

/**
 * A horizontal row that pans along with the news list's vertical scroll.
 */
public interface EventListener {
    void onScrollUp(int dy);

    void onScrollDown(int dy);

    void onScrollReset();

    void onScrollEnd();
}
