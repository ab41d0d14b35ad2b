/*
 * Declares registration-screen callbacks, each with a success flag and a message, for registration
 * (with the account), voice code, validation code, invite code and password reset.
 */
package com.tallalia.webview.account.view;

import com.tallalia.webview.base.mvp.view.BaseView;
import com.tallalia.webview.memberCenter.beans.Account;

/**
 * 注册界面
 */
public interface RegisterView extends BaseView {

    void  registComplete(boolean isSuccess , Account account, String tip);

    void loadVoiceCode(boolean isSuccess , String tip);

    void loadvalidateCode(boolean isSuccess ,String tip);

    void registInvitedCode(boolean isSuccess ,String tip);

    void forgetPwd(boolean isSuccess , String msg);

}
