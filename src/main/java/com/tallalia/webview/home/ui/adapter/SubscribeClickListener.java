/*
 * Reacts to a tap on a recommended column's subscribe button by sending a signed subscribe or
 * unsubscribe request, and SubscribeCallback updates the same holder and list when the reply
 * arrives. A user who is not logged in is sent to the login screen. A logged-in user whose account
 * must bind a phone is sent to the binding screen, and only otherwise is a request made.
 */
package com.tallalia.webview.home.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.founder.common.util.ToastUtils;
import com.igexin.sdk.PushManager;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;

    //订阅点击 内部类 Listener
    class SubscribeClickListener implements View.OnClickListener {
        final RecSubColumn.RecSubsBean bean;
        final NewsAdapter.ViewHolderOneSubRec holder;
        /**
         * The shared list of recommended columns, whose subscribed flags the callback updates
         * after a success.
         */
        final List<RecSubColumn.RecSubsBean> recSubs;
        final NewsAdapter adapter;

        SubscribeClickListener(NewsAdapter ada, RecSubColumn.RecSubsBean bean, NewsAdapter.ViewHolderOneSubRec holder, List<RecSubColumn.RecSubsBean> recSubs) {
            this.adapter = ada;
            this.bean = bean;
            this.holder = holder;
            this.recSubs = recSubs;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            if (ReaderApplication.getInstace().isLogins && null != ReaderApplication.getInstace().getAccountInfo()) {
                Account account = ReaderApplication.getInstace().getAccountInfo();

                // Phone binding is demanded only when uType is above zero, the account has no
                // mobile number and the isMustBingPhone resource is "1"; the bundle flags open the
                // register screen in bind mode rather than change mode.
                if (null != account && account.getuType() > 0 &&
                        StringUtils.isEmpty(account.getMobile()) && adapter.context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(adapter.context, NewRegisterActivity2.class);
                    adapter.context.startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), adapter.context.getResources().getString(R.string.please_bing_phone_msg));
                } else {
                    String uid = String.valueOf(account.getUid());
                    String cid = String.valueOf(bean.getColumnID());
                    // The request toggles the current state: a column already subscribed sends "0"
                    // to unsubscribe, otherwise "1" to subscribe.
                    String type = bean.isIsSubscribed() ? "0" : "1";
                    String deviceIDs = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext);
                    HashMap map = new HashMap();
                    try {
                        // The signature covers sid, uid, cid, device id and type concatenated in
                        // that order, so the same values must go into the map unchanged.
                        String sign = SignUtil.sign("SIGN_KEY_PLACEHOLDER", adapter.context.getResources().getString(R.string.post_sid) + uid + cid + deviceIDs + type);
                        map.put("sid", adapter.context.getResources().getString(R.string.post_sid));
                        map.put("cid", cid);
                        map.put("uid", uid);
                        map.put("type", type);// 1:订阅；0:取消订阅
                        map.put("deviceID", deviceIDs);
                        map.put("sign", sign);
                        // The base address has its "api/" segment removed before the subscribe
                        // path is appended.
                        String requestUrl = "https://h5.portal.example/api/".replace("api/", "") + "subscribe/"+"subColFollow?";
                        RequestManager.getInstance().postRequest(requestUrl, map, new SubscribeCallback(this, type));

                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Not being logged in, or having no account info, leads to the login screen.
                intent.setClass(adapter.context, NewLoginActivity.class);
                adapter.context.startActivity(intent);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), adapter.context.getResources().getString(R.string.please_login));
            }
        }
    }
