/*
 * Keeps the fixed member-center endpoint addresses behind one lazily created shared instance,
 * which `getInstance` creates under double-checked locking while also building an `ApiService`
 * from `ApiFactory`. The comments-list builder puts every query parameter onto its base address
 * and logs the result. Every other getter returns a bare base address ending in "?", and callers
 * append their own parameters.
 */
package com.tallalia.webview.account;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;

/**
 * 会员中心相关Api
 */
public class ApiUrls {

    private static final String TAG = "a";

    /**
     * Volatile, so a thread that skips the lock in `getInstance` sees a fully constructed object.
     */
    private static volatile ApiUrls instance;
    private static ApiService loginService;

    private ApiUrls() {
    }

    public static ApiUrls getInstance() {
        if (instance == null) {
            synchronized (ApiUrls.class) {
                // The second check under the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new ApiUrls();

                    loginService = ApiFactory.createService(ApiService.class);

                }
            }
        }
        return instance;
    }

    // 我的评论
    public String buildMyCommentsUrl(String userId, int rowNumber, String lastFileID, String deviceID, String source, String sign) {

        // Values are appended as given, with no URL encoding; the `sid` resource text follows "?&"
        // directly. For example, userId "42" and rowNumber 20 yield
        // "...&userID=42&rowNumber=20...".
        String getMyFavorUrl = "https://h5.newsportal.example/api/getMyCommentDy?&" +
                ReaderApplication.getInstace().getResources().getString(R.string.sid)
                + "&userID=" + userId
                + "&rowNumber=" + rowNumber
                + "&lastFileID=" + lastFileID
                + "&deviceID=" + deviceID
                + "&source=" + source
                + "&sign=" + sign;

        Logger.d(TAG, TAG + "-loadingData-" + getMyFavorUrl);
        return getMyFavorUrl;
    }

    /**
     * 直接获取忘记密码接口，无需拼接验证码与密码
     */
    public String getForgetPasswordUrl() {
        // The trailing "?" lets the caller append the query string directly.
        String url = "https://h5.newsportal.example/api/forgetPasswordDy?";
        return url;
    }

    public String getLoginByOtherUrl() {
        return "https://h5.newsportal.example/api/loginByOtherDy?";
    }

    public String getLoginUrl() {
        return "https://h5.newsportal.example/api/loginDy?";
    }


    public String getModifyUserInfoUrl() {
        return "https://h5.newsportal.example/api/modifyUserInfoDy?";
    }

    public String getActivateInviteUrl() {
        return "https://h5.newsportal.example/api/activateInviteEx?";
    }

    public String getRegisterUrl() {
        return "https://h5.newsportal.example/api/registerDy?";
    }

    public String getSmsVerifyCodeUrl() {
        return "https://h5.newsportal.example/api/getSMSVerifyCodeAfs?";
    }



}
