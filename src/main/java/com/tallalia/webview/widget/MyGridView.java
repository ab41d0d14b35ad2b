/*
 * A GridView that always measures itself tall enough to show every row, so it can sit inside a
 * scrolling parent without scrolling on its own. Two of its constructors turn off the over-scroll
 * glow.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度随内容完全展开的GridView
 */
public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		//* 去除阴影滑动效果*
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyGridView(Context context) {
		super(context);
		//* 去除阴影滑动效果
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	/**
	 * The size is shifted right by two because MeasureSpec keeps the mode in the top two bits, so
	 * the size must fit in the remaining 30 bits.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以最大可用高度测量，使内容全部展开
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}
