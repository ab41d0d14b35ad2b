/*
 * Callback that reports a follow request's response text and the resulting follow status.
 */
package com.tallalia.webview.mvp.view;

import com.tallalia.webview.base.mvp.view.BaseView;

public interface FollowResultListener extends BaseView {

    void followResult(String response, int followStatus);
}
