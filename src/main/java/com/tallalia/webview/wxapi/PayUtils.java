package com.tallalia.webview.wxapi;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.pay.callback.PayCallback2;

public class PayUtils {
    private Activity activity;
    private View rootView;
    private  PayCallback2 payHelper;//支付回调
    private Context appContext;
    /**
     * One cache is shared by all instances and created when the class loads, using the application
     * context.
     */
    public static CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);

    public PayUtils(Activity activity, View rootView, PayCallback2 payHelper) {
        // The application context is taken from the application instance, while the activity is
        // kept separately.
        appContext = ReaderApplication.getInstace().getApplicationContext();
        this.activity = activity;
        this.rootView = rootView;
        this.payHelper = payHelper;

    }

    /**
     * 获取登陆账号
     */
    public static Account getLoginAccount() {
        Account account = null;
        //获取账号
        String accountStr = cache.getString("login");
        Logger.verbose("PayUtils", "PayUtils-PayUtils-get-" + accountStr);
        // Returns null when no login string is cached or the string is blank or whitespace only.
        if (accountStr != null && !accountStr.trim().equals("")) {
            account = Account.objectFromData(accountStr);
        }
        return account;
    }

    public void handleResult(String result) {
    }


}
