package com.tallalia.webview.home.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.founder.common.util.ToastUtils;
import com.igexin.sdk.PushManager;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;

/**
 * 单个订阅
 */
class SubscribeClickListener  implements View.OnClickListener{
        final RvNewsAdapter adapter;
        final RecSubColumn.RecSubsBean subBean;
        final RvNewsAdapter.ViewHolderOneSubRec holder;
        final List subList;

        /**
         * Single subscribe button. It sends a follow or unfollow request for subBean's column, and
         * the reply is handled by SubscribeCallback.
         */
        SubscribeClickListener(RvNewsAdapter adapter, RecSubColumn.RecSubsBean subBean, RvNewsAdapter.ViewHolderOneSubRec holder, List subList) {
            this.adapter= adapter;
            this.subBean= subBean;
            this.holder= holder;
            this.subList= subList;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();

            // A user who is not logged in is sent to the login screen and no request is made.
            if (!ReaderApplication.getInstace().isLogins) {
                intent.setClass(adapter.context, NewLoginActivity.class);
                adapter.context.startActivity(intent);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), adapter.context.getResources().getString(R.string.please_login));
                return;
            }

            Account currentAccount = ReaderApplication.getInstace().getAccountInfo();
            // Phone binding is forced only when the account has uType above 0, has no mobile
            // number, and the isMustBingPhone resource is "1". In every other case the request
            // goes ahead.
            if (currentAccount != null && currentAccount.getuType() > 0 && StringUtils.isEmpty(currentAccount.getMobile())) {
                if (adapter.context.getResources().getString(R.string.isMustBingPhone).equals("1")){
                    Bundle b2 = new Bundle();
                    b2.putBoolean("isBingPhone", true);
                    b2.putBoolean("isChangePhone", false);
                    intent.putExtras(b2);
                    intent.setClass(adapter.context, NewRegisterActivity2.class);
                    adapter.context.startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), adapter.context.getResources().getString(R.string.please_bing_phone_msg));
                    return;
                }
            }

            String uid = String.valueOf(currentAccount.getUid());
            String cid = String.valueOf(subBean.getColumnID());
            // "1" asks to subscribe, and "0" cancels when the column is already subscribed. The
            // callback treats type "0" as a cancel.
            String subType = "1";
            if (subBean.isIsSubscribed()){
                subType = "0";
            }
            PushManager pushManager = PushManager.getInstance();
            String deviceID = pushManager.getClientid(ReaderApplication.getInstace().applicationContext);
            HashMap<String, String> param = new HashMap<>();
            try {
                // The signed text is sid, uid, cid, deviceID and type joined with no separators,
                // in this order. The server check must use the same order.
                String sign = SignUtil.sign("YOUR_SIGN_KEY",
                        adapter.context.getResources().getString(R.string.post_sid) + uid + cid + deviceID + subType);
                param.put("sid", adapter.context.getResources().getString(R.string.post_sid));
                param.put("cid", cid);
                param.put("uid", uid);
                param.put("type", subType);
                param.put("deviceID", deviceID);
                param.put("sign", sign);
                String apiUrl = "https://h5.portal.example/api/";
                // Dropping the trailing "api/" puts the subscribe path directly under the host
                // root.
                apiUrl = apiUrl.replace("api/", "");
                RequestManager.getInstance().postRequest(apiUrl + "subscribe/subColFollow?", param, new SubscribeCallback(this, subType));

            } catch (GeneralSecurityException e) {
                // On a signing failure nothing is sent and the user sees no message.
                e.printStackTrace();
            }
        }
    }
