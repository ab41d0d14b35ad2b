/*
 * Declares one callback that delivers the result string of a user-info edit.
 */
package com.tallalia.webview.account.view;

import com.tallalia.webview.base.mvp.view.BaseView;

/**
 * 修改用户信息界面
 */
public interface ModifyInfoView extends BaseView {
    void modifyInfo(String result);
}
