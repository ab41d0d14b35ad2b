/*
 * Callback contract for code told when network connectivity is gained or lost.
 */
package com.tallalia.webview.network;

import com.tallalia.webview.util.NetworkUtils;

public interface NetStateListener {
	void onNetConnected(NetworkUtils.NetType type);

	void onNetDisconnected();
}
