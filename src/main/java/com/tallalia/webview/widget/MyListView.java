/*
 * A ListView that measures with an effectively unlimited AT_MOST height so all of its rows are
 * laid out at once, which suits nesting inside another scroll container.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		//* 去除阴影滑动效果*
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	/**
	 * Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits that
	 * MeasureSpec packs into the same int.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以最大可用高度测量，使内容全部展开
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}
