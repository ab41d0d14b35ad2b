/*
 * Same scroll-forwarding wrapper as ScrollWebView, but built on the com.tencent.smtt.sdk WebView,
 * so it carries its own listener interface whose callback takes that WebView type.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class ScrollWebViewNative extends WebView {
	private ScrollWebViewNative.ScrollViewListener scrollListener = null;

	public ScrollWebViewNative(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	public ScrollWebViewNative(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(scrollListener != null){
			scrollListener.onScrolled(this, l, t, oldl, oldt);
		}
	}

	/**
	 * Passing null disables the callback; a later call replaces any earlier listener.
	 */
	public void setScrollViewListener(ScrollWebViewNative.ScrollViewListener scrollListener){
		this.scrollListener = scrollListener;
	}

	public interface ScrollViewListener{
		void onScrolled(WebView view, int left, int top, int oldLeft, int oldTop);
	}
	
}
