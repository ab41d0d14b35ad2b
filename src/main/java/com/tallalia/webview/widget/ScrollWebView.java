/*
 * Extends the platform WebView so one optional listener hears about every scroll-position change,
 * receiving the new and previous left and top offsets.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ScrollWebView extends WebView {
	/**
	 * Only one listener is kept; setting another replaces it, and null stops notifications.
	 */
	private ScrollViewListener scrollListener = null;

	public ScrollWebView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	public ScrollWebView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(scrollListener != null){
			scrollListener.onScrolled(this, l, t, oldl, oldt);
		}
	}

	public void setScrollViewListener(ScrollViewListener scrollListener){
		this.scrollListener = scrollListener;
	}

	public interface ScrollViewListener{
		void onScrolled(WebView view, int left, int top, int oldLeft, int oldTop);
	}
	
}
