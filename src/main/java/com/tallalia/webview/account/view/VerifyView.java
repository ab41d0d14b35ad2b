/*
 * Declares one callback that delivers the tip text of a verification.
 */
package com.tallalia.webview.account.view;

import com.tallalia.webview.base.mvp.view.BaseView;

/**
 * 提交注册验证码 验证短信验证码
 */
public interface VerifyView extends BaseView {

    void verifyResult(String tip);

}
