/*
 * Passes every scroll position change of the shop browser to one optional listener, after the base
 * class has handled it. It uses the same listener type as ScrollWebViewNative.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.youzan.androidsdkx5.YouzanBrowser;

/**
 * Youzan shop browser that reports its scrolling, like ScrollWebViewNative.
 */
public class CustomYouzanBrowser extends YouzanBrowser {
    private ScrollWebViewNative.ScrollViewListener scrollListener;

    public CustomYouzanBrowser(Context context) {
        super(context);
    }

    public CustomYouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollWebViewNative.ScrollViewListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolling behaves exactly as in the base browser.
        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }
}
