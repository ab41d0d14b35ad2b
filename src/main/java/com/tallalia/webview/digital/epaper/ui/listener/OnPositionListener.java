/*
 * Callback that reports a position along with the total count.
 */
package com.tallalia.webview.digital.epaper.ui.listener;

public interface OnPositionListener {

	void onPosition(int position, int total);
}
