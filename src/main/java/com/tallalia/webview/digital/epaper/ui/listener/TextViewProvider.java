/*
 * Returns an array of TextViews for a given view and CalendarDay.
 */
package com.tallalia.webview.digital.epaper.ui.listener;

import android.view.View;
import android.widget.TextView;

import com.tallalia.webview.digital.epaper.bean.CalendarDay;

public interface TextViewProvider {

	TextView[] getTextViews(View convertView, CalendarDay date);
}
