/*
 * Manages the footer views at the bottom of a news list: a "more"/loading footer, a no-data footer
 * and an error footer. bindList must run first: it stores the list and callback, builds the
 * footers through initFooters, and attaches the refresh and bottom listeners that subclasses
 * enable. Footers are tinted from the application's ThemeData when they are added. A grey theme
 * (themeGray 1) uses the grey resource, themeGray 0 with a non-empty themeColor uses the parsed
 * color, and any other case uses the default theme color. List events set the refreshing or
 * bottomLoading flag, forward to ListCallback and clear pendingLoad, which initViews sets.
 */
package com.tallalia.webview.base;

import android.graphics.Color;
import android.view.Gravity;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.FooterErrorDataView;
import com.tallalia.webview.widget.FooterNoDataView;
import com.tallalia.webview.widget.FooterView;
import com.tallalia.webview.widget.ListViewOfNews;

public abstract class FooterListFragment extends AccountFragment implements ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener {
	/**
	 * Set by bindList; onRefresh and onGetBottom call it directly, so it must be bound before the
	 * list fires either event.
	 */
	public ListCallback listener;
	public ListViewOfNews listView;
	public FooterView moreFooter = null;
	public FooterNoDataView noDataFooter = null;

	/**
	 * refreshing and bottomLoading are set as a pair by the two list events, so after any event
	 * exactly one of them is true.
	 */
	public boolean refreshing = false;
	public boolean pendingLoad = false;
	public boolean bottomLoading = false;
	public boolean enabled = false;

	public FooterErrorDataView errorFooter = null;
	/**
	 * Read each time a footer is styled, so a theme change takes effect the next time a footer is
	 * added.
	 */
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
	/**
	 * Holds the tint computed most recently for the "more" footer.
	 */
	private int grayColor;

	public interface ListCallback {
		void onMyRefresh();

		void onMyGetBootom();
	}

	@Override
	protected void initViews() {
		// Stays true until the first refresh or bottom event clears it.
		pendingLoad = true;
	}

	/**
	 * noDataFooter is created by initFooters, so this needs bindList to have run; with noData
	 * false it only removes the footer.
	 */
	public void setNoDataFooter(boolean noData, int backgroundColor) {
		if (listView != null) {
			if (noData) {
				// Adds only when the list does not already report exactly one footer. Passing null
				// data with isSelectable false keeps the footer from being clicked.
				if (listView.getFooterViewsCount() != 1) {
					noDataFooter.setBackgroundColor(backgroundColor);
					if (themeData.themeGray == 1) {
						noDataFooter.setGrayView(true);
					} else {
						noDataFooter.setGrayView(false);
					}
					listView.addFooterView(noDataFooter, null, false);
				}
			} else {
				listView.removeFooterView(noDataFooter);
			}
		}
	}

	public void setLoadingFooter(boolean isLoading) {
		// Returns early while the fragment is not attached, because the getResources calls below
		// need an attached fragment.
		if (listView == null || isDetached() || !isAdded() || isRemoving()) {
			return;
		}

		if (isLoading) {
			moreFooter.setTextView(context.getString(R.string.newslist_more_loading_text));
			if (listView.getFooterViewsCount() != 1) {
				if (themeData.themeGray == 1) {
					grayColor = getResources().getColor(R.color.one_key_grey);
				} else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
					grayColor = Color.parseColor(themeData.themeColor);
				} else {
					grayColor = getResources().getColor(R.color.theme_color);
				}
				moreFooter.setGrayColor(grayColor);
				listView.addFooterView(moreFooter);
			}

		} else {
			// When loading ends, the loading footer is swapped for the no-data footer on a grey
			// background.
			listView.removeFooterView(moreFooter);
			setNoDataFooter(true, getResources().getColor(R.color.bg_gray));
		}
	}

	/**
	 * Acts on the list passed in, not on the bound field. Adding shows the "more" text rather than
	 * the loading text.
	 */
	public void updateMoreFooter(ListViewOfNews listView, boolean isAdd) {
		if (isAdd) {
			moreFooter.setTextView(context.getString(R.string.newslist_more_text));
			if (listView.getFooterViewsCount() != 1) {
				if (themeData.themeGray == 1) {
					grayColor = getResources().getColor(R.color.one_key_grey);
				} else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
					grayColor = Color.parseColor(themeData.themeColor);
				} else {
					grayColor = getResources().getColor(R.color.theme_color);
				}
				moreFooter.setGrayColor(grayColor);
				listView.addFooterView(moreFooter);
			}
		} else {
			listView.removeFooterView(moreFooter);
		}
	}

	/**
	 * Builds all three footers; the "more" footer starts with the loading text.
	 */
	public void initFooters() {
		moreFooter = new FooterView(context);
		moreFooter.setTextView(context.getString(R.string.newslist_more_loading_text));
		moreFooter.setGravity(Gravity.CENTER);
		noDataFooter = new FooterNoDataView(context);
		noDataFooter.setGravity(Gravity.CENTER);
		errorFooter = new FooterErrorDataView(context);
		errorFooter.setGravity(Gravity.CENTER);

		if (themeData.themeGray == 1) {
			noDataFooter.setGrayView(true);
			errorFooter.setImageGray(true);
			grayColor = getResources().getColor(R.color.one_key_grey);
		} else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
			noDataFooter.setGrayView(false);
			errorFooter.setImageGray(false);
			grayColor = Color.parseColor(themeData.themeColor);
		} else {
			noDataFooter.setGrayView(false);
			errorFooter.setImageGray(false);
			grayColor = getResources().getColor(R.color.theme_color);
		}
		moreFooter.setGrayColor(grayColor);
	}

	/**
	 * 根据状态码添加或移除列表底部视图
	 */
	public void addStateFooter(int code, String errorMsg, int top) {
		if (listView != null) {
			if (code == 1) {
				if (listView.getFooterViewsCount() != 1) {
					if (themeData.themeGray == 1) {
						noDataFooter.setGrayView(true);
					} else {
						noDataFooter.setGrayView(false);
					}
					listView.addFooterView(noDataFooter, null, false);
				}
			} else if (code == 2) {
				//读取列表异常
				Logger.log("zzz", "addErrorDataFootViewForListView:" + errorMsg);
				if (listView.getFooterViewsCount() != 1) {
					errorFooter.setTextView(errorMsg);
					errorFooter.setPadding(0, top, 0, 0);
					if (themeData.themeGray == 1) {
						errorFooter.setImageGray(true);
					} else {
						errorFooter.setImageGray(false);
					}
					listView.addFooterView(errorFooter, null, false);
				}
			} else if (code == 3) {
				//加载更多
				if (listView.getFooterViewsCount() != 1) {
					if (themeData.themeGray == 1) {
						grayColor = getResources().getColor(R.color.one_key_grey);
					} else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
						grayColor = Color.parseColor(themeData.themeColor);
					} else {
						grayColor = getResources().getColor(R.color.theme_color);
					}
					moreFooter.setGrayColor(grayColor);
					listView.addFooterView(moreFooter);
				}
			} else {
				// These null checks let the remove branch run even before initFooters has created
				// the footers.
				if (moreFooter != null) {
					listView.removeFooterView(moreFooter);
				}
				if (noDataFooter != null) {
					listView.removeFooterView(noDataFooter);
				}
				if (errorFooter != null) {
					listView.removeFooterView(errorFooter);
				}
			}
		}
	}

	public void bindList(ListViewOfNews list, ListCallback callback) {
		listView = list;
		this.listener = callback;

		// The footers are created before the listeners are attached, so they exist by the time any
		// list event arrives.
		initFooters();

		if (isRefreshEnabled()) {
			listView.setOnRefreshListener(this);
		}
		if (isBottomLoadEnabled()) {
			listView.setOnGetBottomListener(this);
		}
	}

	@Override
	public void onGetBottom() {
		refreshing = false;
		bottomLoading = true;
		listener.onMyGetBootom();
		// The callback runs before pendingLoad is cleared, so it can still see that this is the
		// first load.
		if (pendingLoad) {
			pendingLoad = false;
		}
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		bottomLoading = false;
		listener.onMyRefresh();
		if (pendingLoad) {
			pendingLoad = false;
		}
	}

	/**
	 * Whether pull-to-refresh is attached to the list.
	 */
	protected abstract boolean isRefreshEnabled();

	/**
	 * Whether loading at the bottom of the list is attached.
	 */
	protected abstract boolean isBottomLoadEnabled();
}
