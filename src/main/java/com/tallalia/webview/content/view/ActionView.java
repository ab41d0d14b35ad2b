/*
 * Callbacks that push an updated count for an action type, the collected state, messages and
 * errors to a view.
 */
package com.tallalia.webview.content.view;

import com.tallalia.webview.base.mvp.view.BaseView;

public interface ActionView extends BaseView
{
    void updateCount(long count, int actionType);
    void setCollected(boolean collected);
    void showMessage(String mess);
    void showError2(String error);
}
