package com.tallalia.webview.widget.tabSlideLayout;

/**
 * Describes callback events for tab slider.
 */
public interface TabSlideListener {

	/**
	 * Called when the tab at the given index is selected.
	 * 
	 * @param index
	 *            position of tab in slider
	 */
	void onTabSelected(int index);

	/**
	 * Called when the tab at the given index is unselected.
	 * 
	 * @param index
	 *            position of tab in slider
	 */
	void onTabUnselected(int index);
}
