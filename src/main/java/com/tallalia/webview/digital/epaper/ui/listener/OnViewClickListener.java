/*
 * Callback for a click on a view tied to a CalendarDay, with a long-click flag.
 */
package com.tallalia.webview.digital.epaper.ui.listener;

import android.view.View;

import com.tallalia.webview.digital.epaper.bean.CalendarDay;

public interface OnViewClickListener {

	void onViewClick(View view, CalendarDay date,boolean isLongClick);
}
