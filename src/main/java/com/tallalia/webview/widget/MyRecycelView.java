/*
 * A RecyclerView measured with an effectively unbounded AT_MOST height, so it grows to fit its
 * content instead of scrolling inside a scrolling parent. The two-argument constructor also
 * disables over-scroll.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 高度随内容完全展开的RecyclerView
 */
public class MyRecycelView extends RecyclerView {

	public MyRecycelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		//* 去除阴影滑动效果*
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public MyRecycelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	/**
	 * The shift by two keeps the size inside the 30 bits that MeasureSpec leaves free next to its
	 * mode bits.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以最大可用高度测量，使内容全部展开
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}
