/*
 * Callback that reports a clicked view together with its CalendarDay.
 */
package com.tallalia.webview.digital.epaper.ui.listener;

import android.view.View;

import com.tallalia.webview.digital.epaper.bean.CalendarDay;

public interface OnArticleClickListener {

	void onArticleClick(View view, CalendarDay calendar);
}
