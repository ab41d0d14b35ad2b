/*
 * Asks a logged-in user for an amount in a dialog and sends a payment request to WeChat. Users
 * with no cached login are sent to the login screen instead. Before the request goes out, the
 * caller's callback is stored in the static waiting field, because WeChat's answer arrives in
 * WXPayEntryActivity, a separate activity. If WeChat is not installed or the request cannot be
 * sent, the callback is told immediately.
 */
package com.tallalia.webview.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.pay.callback.PayCallback2;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayUtils {
    private Activity activity;
    private View rootView;
    private  PayCallback2 payHelper;//支付回调
    private Context appContext;
    /**
     * Static, so the entry activity can reach the callback of the most recent payment; each
     * confirmed payment overwrites it.
     */
    static PayCallback2 waiting;//等待微信支付结果的页面
    public static CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);

    public PayUtils(Activity activity, View rootView, PayCallback2 payHelper) {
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
        // A missing, empty or whitespace-only string counts as logged out, so the method returns
        // null.
        if (accountStr != null && !accountStr.trim().equals("")) {
            account = Account.objectFromData(accountStr);
        }
        return account;
    }

    public void handleResult(String result) {
        if (getLoginAccount() == null) {
            Intent intent = new Intent(activity, NewLoginActivity.class);
            intent.putExtra("isdetail", true);
            intent.putExtra("isRedirectLogin", true);
            activity.startActivity(intent);
            ToastUtils.show(appContext, activity.getString(R.string.please_login));
            return;
        }
        MaterialDialog pay = new MaterialDialog.Builder(activity).customView(R.layout.home_pay_view2, false).cancelable(false).show();
        View view = pay.getCustomView();
        EditText et = view.findViewById(R.id.pay_view_amount_tv);
        // Sets a numeric keyboard that allows a decimal point.
        et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        view.findViewById(R.id.pay_view_close_iv).setOnClickListener(v -> pay.dismiss());
        view.findViewById(R.id.pay_view_cancel_tv).setOnClickListener(v -> pay.dismiss());
        view.findViewById(R.id.pay_view_sure_tv).setOnClickListener(v -> {
            // Commas are stripped first, so "1,234.5" is parsed as 1234.5.
            String amount = et.getText().toString().trim().replace(",", "");
            // Text with no digit at all is treated as 0, so it falls into the rejection branch
            // below.
            double value = amount.matches(".*\\d.*") ? Double.parseDouble(amount) : 0;
            // Accepted amounts are above 0 and at most 9999.99. For example, "0" and "10000" show
            // the tip, while "12.5" proceeds.
            if (value <= 0 || value > 9999.99) {
                ToastUtils.show(appContext, activity.getString(R.string.pay_no_amount_tip));
            } else {
                pay.dismiss();
                //微信支付，结果由WXPayEntryActivity交回
                PayReq req = new PayReq();
                req.appId = activity.getString(R.string.wxAppID);
                IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
                // The trimmed amount string, not the parsed double, is sent along in extData.
                req.extData = amount;
                // Stored before sendReq, so the callback is already in place whenever WeChat
                // answers.
                waiting = payHelper;
                // isWXAppInstalled is checked first, so sendReq is skipped when WeChat is absent.
                // Either failure reports false with the not-installed message.
                if (!api.isWXAppInstalled() || !api.sendReq(req)) {
                    payHelper.payCallback(false, activity.getString(R.string.wx_not_installed));
                }
            }
        });
    }


}
