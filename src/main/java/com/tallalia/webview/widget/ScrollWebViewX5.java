/*
 * Wraps the com.tencent.smtt.sdk WebView to pass each scroll change to a single optional listener,
 * through its own ScrollViewListener interface.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class ScrollWebViewX5 extends WebView {
	private ScrollWebViewX5.ScrollViewListener scrollListener = null;

	/**
	 * The context-only constructor lets the view be created in code rather than inflated from XML.
	 */
	public ScrollWebViewX5(Context context){
		super(context);
	}
	public ScrollWebViewX5(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	public ScrollWebViewX5(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Without a listener the scroll change is handled by super alone.
		if(scrollListener != null){
			scrollListener.onScrolled(this, l, t, oldl, oldt);
		}
	}

	public void setScrollViewListener(ScrollWebViewX5.ScrollViewListener scrollListener){
		this.scrollListener = scrollListener;
	}

	public interface ScrollViewListener{
		void onScrolled(WebView view, int left, int top, int oldLeft, int oldTop);
	}
	
}
