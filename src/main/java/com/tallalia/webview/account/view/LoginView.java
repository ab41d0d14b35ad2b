/*
 * Declares the single login callback, which carries the account and a success flag.
 */
package com.tallalia.webview.account.view;

import com.tallalia.webview.base.mvp.view.BaseView;
import com.tallalia.webview.memberCenter.beans.Account;

/**
 * 登录界面
 */
public interface LoginView extends BaseView {

    void loginComplete(Account account, boolean isSuccess);
}
