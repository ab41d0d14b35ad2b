/*
 * Header bar whose search box slides when a keyword field is touched. initViews inflates the
 * layout into this LinearLayout and gives both fields one touch listener; the first touch moves
 * searchState from 1 to 2 and calls animateSearchMode, which makes the field focusable and starts
 * a 300 ms Scroller run. Each computeScroll turns the scroller's current x into the search box's
 * right margin, while setTextEditable shows or hides the keyboard after the same delay on a Timer
 * thread.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;

import java.util.Timer;
import java.util.TimerTask;

public class SearchBar extends LinearLayout {
	// ~ Instance fields
	// --------------------------------------------------------

	private TextView keywordView;
	private TextView keywordView2;
	/**
	 * 首页菜单
	 */
	private LinearLayout homeLayout;

	/**
	 * 搜索框
	 */
	private LinearLayout searchLayout;
    private LinearLayout searchLayout2;
	/**
	 * Width used as the scroll distance; stays 0 until the search box has been measured.
	 */
	private int searchLayoutWidth;
	private Scroller scroller;
	private int screenWidth;

	/**
	 * 搜索框状态，1：普通状态；2：编辑状态
	 */
	private int searchState = 1;

	// ~ Constructors
	// -----------------------------------------------------------

	public SearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}

	public SearchBar(Context context) {
		super(context);

		initViews();
	}

	/**
	 * 触摸监听
	 */
	private OnTouchListener touchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only a touch in the normal state starts the animation; later touches leave the state
			// alone.
			if (searchState == 1) {
				searchState = 2;
				animateSearchMode();
			}
			// Returning false lets the field still handle the touch itself, for focus and cursor
			// placement.
			return false;
		}
	};

	// ~ Methods
	// --------------------------------------------------------------

	/**
	 * 执行搜索框动画
	 */
	private void animateSearchMode() {
		switch (searchState) {
		case 1:
			// 还原
			keywordView.setText("");
			setTextEditable(false);
			// Scrolls by +width, the reverse of the opening move in case 2.
			scroller.startScroll(searchLayout.getLeft(), 0, searchLayoutWidth,
					0, 300);
			invalidate();
			break;
		case 2:
			// 开启
			if (searchLayoutWidth == 0) {
				// Before the first measure pass the width read in initViews is normally 0, so the
				// real width is taken here on first use.
				searchLayoutWidth = searchLayout.getWidth();
			}
			setTextEditable(true);
			scroller.startScroll(searchLayout.getLeft(), 0, -searchLayoutWidth,
					0, 300);
			invalidate();
			break;
		default:
			break;
		}
	}

	/**
	 * 滚动计算
	 */
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			Logger.debug("", String.valueOf(scroller.getCurrX()));

			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) searchLayout
					.getLayoutParams();
			// Right margin = screenWidth - currX - width. With screenWidth 1080, left 40 and width
			// 600 it starts at 440 and, as currX falls to -560, grows to 1040.
			lp.setMargins(0, 0, screenWidth - scroller.getCurrX()
					- searchLayoutWidth, 0);
			searchLayout.setLayoutParams(lp);
			// Requests another frame so computeScroll keeps running until the scroller finishes.
			postInvalidate();

		}

		super.computeScroll();
	}

	public void initViews() {
		// 滑动类
		scroller = new Scroller(getContext(), new DecelerateInterpolator());

		// 获取屏幕尺寸
		DisplayMetrics dm = new DisplayMetrics();
		screenWidth = getResources().getDisplayMetrics().widthPixels;

		View headerView = inflate(getContext(), R.layout.view_header_searchbar, this);
		homeLayout = (LinearLayout) headerView.findViewById(R.id.searchbar_home_lay);
		searchLayout = (LinearLayout) headerView.findViewById(R.id.searchbar_layout);
		searchLayout2 = (LinearLayout) headerView.findViewById(R.id.searchbar_layout2);

		AbsListView.LayoutParams param = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		headerView.setLayoutParams(param);

		searchLayoutWidth = searchLayout.getMeasuredWidth();

		try {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) searchLayout
					.getLayoutParams();
			// These margins are raw pixels, not dp.
			lp.setMargins(16, 14, 16, 14);
			searchLayout.setLayoutParams(lp);

		} catch (Exception e) {
			e.printStackTrace();
		}

		keywordView = (TextView) findViewById(R.id.et_search_keyword);
		keywordView.setOnTouchListener(touchListener);
		keywordView2 = (TextView) findViewById(R.id.et_search_keyword2);
		keywordView2.setOnTouchListener(touchListener);
	}

	/**
	 * 设置首页菜单可见
	 */
	public void setHomeVisible(boolean visible) {
		if (visible) {
			homeLayout.setVisibility(View.VISIBLE);
		} else {
			homeLayout.setVisibility(View.GONE);
		}
	}

	public void setTextEditable(boolean isEditing) {
		if (isEditing) {
			keywordView.setFocusableInTouchMode(true);
			keywordView.setFocusable(true);
			keywordView.requestFocus();
		} else {
			keywordView.clearFocus();
			keywordView.setFocusable(false);
		}

		// Waits the same 300 ms as the scroll, then shows the keyboard when editing and hides it
		// otherwise.
		final boolean showKeyboard = isEditing;
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Each call makes a new Timer, and cancelling it inside its only task lets its
				// thread end.
				timer.cancel();
				InputMethodManager imm = (InputMethodManager)keywordView
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				if (showKeyboard) {
					imm.showSoftInput(keywordView, 0);
				} else {
					imm.hideSoftInputFromWindow(keywordView.getWindowToken(), 0);
				}
			}
		}, 300);

	}

}
