/*
 * Drives phone-password login and third-party login and reports the outcome to a `LoginView`.
 * Plain `login` passes this presenter as the `AccountService` callback. For third-party login with
 * a valid avatar URL, the avatar is downloaded and the OSS token refreshed, with up to three
 * attempts. The image is then uploaded on the UI thread, its address stored as faceUrl, and
 * `loginOthers` called. Without a valid URL, `loginOthers` runs at once with this presenter as its
 * callback. The `isThirdPartyLogin` and `loginParams` fields are set by the entry methods and read
 * later by every callback.
 */
package com.tallalia.webview.login.presenter;

import android.app.Activity;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.account.AccountService;
import com.tallalia.webview.account.view.LoginView;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.OssUploader;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;

import java.util.HashMap;

public class ThirdPartyLoginPresenter implements BasePresenter, RequestCallback<String> {
    private static final String TAG = "a";

    private LoginView view;
    private Activity activity;
    /**
     * Set when a login starts and read when results arrive, so starting another login before one
     * finishes changes how the earlier result is reported.
     */
    private boolean isThirdPartyLogin = false;
    /**
     * Replaced by the caller's map in `loginWithOthers`, so the added faceUrl lands in that same
     * map.
     */
    private HashMap loginParams = new HashMap();

    public ThirdPartyLoginPresenter(Activity activity, LoginView view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onStart() {
        view.showLoading();
    }

    @Override
    public void onSuccess(String result) {
        // The third-party path needs `isSuccess()`, while the plain path hands any parsed account
        // to the view. When parsing yields null on the plain path, `loginComplete` is not called,
        // though loading is still hidden.
        Account accounts = Account.objectFromData(result);
        if (isThirdPartyLogin) {
            if (accounts == null || !accounts.isSuccess()) {
                view.loginComplete(null, isThirdPartyLogin);
            } else {
                accounts.setIsThirdPartyLogin(true);
                view.loginComplete(accounts, isThirdPartyLogin);
            }
        } else {
            if (accounts != null) {
                accounts.setIsThirdPartyLogin(false);
                view.loginComplete(accounts, isThirdPartyLogin);
            }
        }
        view.hideLoading();
    }

    @Override
    public void onError(String error) {
        Logger.d(TAG, TAG + "-login-onFail-" + error);
        // An empty error is shown as the localized "try again" text.
        String msg = StringUtils.isEmpty(error) ? activity.getString(R.string.login_fail_try_again) : error;
        view.showError(msg);
        view.hideLoading();
        // `error` is reassigned so that the analytics record carries the same fallback text the
        // user saw.
        if (StringUtils.isEmpty(error)) {
            error = activity.getString(R.string.login_fail_try_again);
        }
        // The failure record is uploaded only when the `isOpenForce` resource flag is true.
        if(ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
            new ClientInfoPresenter().upload("login_app", "{\"login_type\":\"手机号密码登录\",\"fail_reason\":\"" + error + "\"}");
        }
    }

    @Override
    public void onDestroy() {

    }


    /**
     * 下载用户头像
     */
    public void downloadUserPhoto(String thumbnail) {
        // Saves the thumbnail as "userphoto.png"; a successful call passes the local file path to
        // `onSuccess`.
        RequestManager.getInstance().downloadFile(false, thumbnail, "userphoto.png", true, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }


            @Override
            public void onSuccess(final String result) {
                // An empty path ends the login with a null account and no login request.
                if (null == result || result.equals("")) {
                    view.loginComplete(null, isThirdPartyLogin);
                } else {
                    Logger.d(TAG, TAG + "-userPhotoFile-path-" + result);
                    // Resetting here gives each avatar chain its own three refresh attempts.
                    retryCount = 0;
                    retryLogin(result);
                }
            }


            @Override
            public void onError(String message) {
                Logger.d(TAG, TAG + "-downloadLoginOthersUserPhoto-onFail-" + message);
                view.loginComplete(null, isThirdPartyLogin);
            }
        });
    }


    /**
     * Both login counters are reset so that each new attempt starts its retries from zero.
     */
    public void login(HashMap params) {
        isThirdPartyLogin = false;
        AccountService.getInstance().loginRetryCount = 0;
        AccountService.getInstance().login(params, ThirdPartyLoginPresenter.this);
    }

    /**
     * 第三方登录
     */
    public void loginWithOthers(HashMap params, String thumbnail) {
        isThirdPartyLogin = true;
        loginParams = params;
        // Only a non-empty, valid URL takes the avatar path; otherwise the login proceeds with no
        // faceUrl.
        if (!StringUtils.isEmpty(thumbnail) && StringUtils.isValidUrl(thumbnail)) {
            Logger.d(TAG, TAG + "-loginOthers-0-");
            // 下载用户头像
            downloadUserPhoto(thumbnail);
        } else {
            Logger.d(TAG, TAG + "-loginOthers-1-");
            AccountService.getInstance().loginRetryCount = 0;
            AccountService.getInstance().loginOthers(loginParams, ThirdPartyLoginPresenter.this);
        }
    }

    /**
     * Counts OSS token refresh attempts for the current avatar upload.
     */
    private int retryCount = 0;
    private void retryLogin(String photoPath){
        // Trace: the count goes 0→1, 1→2 and 2→3 on successive errors, so the third failed refresh
        // leads to `loginComplete(null, ...)`.
        if(retryCount<3){
            retryCount++;
            OssUploader.getInstance().refreshToken(new RequestCallback<Boolean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Boolean result) {
                    if(result){
                        loginWithThirdParty(photoPath);
                    }
                }

                @Override
                public void onError(Boolean result) {
                    retryLogin(photoPath);
                }
            });

        }else{
            if(null!=view){
                view.loginComplete(null, isThirdPartyLogin);
            }
        }
    }


    private void loginWithThirdParty(String photoPath){
        Logger.d(TAG, TAG +"start loging other:result-0:" + photoPath);
        // The upload is started from the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OssUploader.getInstance().uploadImage(0, photoPath, new RequestCallback<String>() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onSuccess(String result) {
                        // The uploaded image's address becomes the faceUrl parameter of the
                        // third-party login.
                        loginParams.put("faceUrl", result);
                        Logger.d(TAG, TAG +"start login other:result-1:"+ loginParams.toString());
                        AccountService.getInstance().loginRetryCount = 0;
                        // An inline callback is used instead of this presenter, so a failure here
                        // reports a null account instead of showing an error message.
                        AccountService.getInstance().loginOthers(loginParams, new RequestCallback<String>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String s) {
                                Account account = Account.objectFromData(s);
                                if (isThirdPartyLogin) {
                                    if (account == null || !account.isSuccess()) {
                                        view.loginComplete(null, isThirdPartyLogin);
                                    } else {
                                        account.setIsThirdPartyLogin(true);
                                        view.loginComplete(account, isThirdPartyLogin);
                                    }
                                } else {
                                    if (account != null) {
                                        account.setIsThirdPartyLogin(false);
                                        view.loginComplete(account, isThirdPartyLogin);
                                    }
                                }
                                view.hideLoading();
                            }

                            @Override
                            public void onError(String s) {
                                view.loginComplete(null, isThirdPartyLogin);
                            }
                        });
                    }

                    @Override
                    public void onError(String result) {
                        // A failed avatar upload ends the login with a null account.
                        view.loginComplete(null, isThirdPartyLogin);
                    }
                });
            }
        });
    }

}
