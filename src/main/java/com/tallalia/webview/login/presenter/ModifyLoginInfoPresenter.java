/*
 * Sends a modify-login-info request through SignedLoginApi with this presenter as its callback,
 * then relays the outcome to the view: onStart shows loading, and success and error both hide it
 * and pass the returned string to the same modifyInfo call, so the view must tell the two apart
 * from the text alone.
 */
package com.tallalia.webview.login.presenter;

import com.founder.common.util.Logger;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.account.SignedLoginApi;
import com.tallalia.webview.account.view.ModifyInfoView;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.util.HashMap;

public class ModifyLoginInfoPresenter implements BasePresenter, RequestCallback<String> {
    private ModifyInfoView view;


    public ModifyLoginInfoPresenter(ModifyInfoView view) {
        this.view = view;
    }

    public void modifyLoginInfo(HashMap params) {
        if (params != null) {
            // Null params are not logged but are still passed on to postSignedLogin.
            Logger.info("modifyLoginInfo", "" + params.toString());
        }
        SignedLoginApi.getInstance().postSignedLogin(params, this);
    }


    @Override
    public void onSuccess(String result) {
        view.hideLoading();
        view.modifyInfo(result);
    }

    @Override
    public void onError(String error) {
        view.hideLoading();
        view.modifyInfo(error);
    }

    @Override
    public void onStart() {
        view.showLoading();
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
    }
}
