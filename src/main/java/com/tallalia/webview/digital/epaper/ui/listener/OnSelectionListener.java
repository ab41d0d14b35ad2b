/*
 * Callback for a selected start-to-end range or an array of start positions.
 */
package com.tallalia.webview.digital.epaper.ui.listener;

public interface OnSelectionListener {

	void onSelect(int startPosition, int endPosition);

	void onSelectArray(int[] startPositions, int startPageIdx,
                       int startArtIdx);
}
