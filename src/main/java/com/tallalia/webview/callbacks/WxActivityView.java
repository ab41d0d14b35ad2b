/*
 * View contract that is handed one HomeWxResponse in one call.
 */
package com.tallalia.webview.callbacks;

import com.tallalia.webview.home.model.HomeWxResponse;

public interface WxActivityView {
 void getWxActivityData(HomeWxResponse wxResponse);
}
