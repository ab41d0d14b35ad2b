/*
 * Two static helpers for commenting: one builds the parameter map for posting a comment, and one
 * decides where a comment tap leads, opening login, phone binding, or CommentActivity with its
 * arguments bundle. The launch routine uses the same gating rules as CommentActivity's comment
 * button.
 */
package com.tallalia.webview.comment.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.util.StringUtils;

import java.net.URLEncoder;
import java.util.HashMap;

public class CommentHelper {
    /**
     * Returns a raw map whose values are all Strings. parentID is passed through only when
     * positive, and zero or a negative value becomes "-1"; for example, 0 gives "-1" and 42 gives
     * "42". Only topic is URL-encoded, while content, userID and userName go in as given.
     */
    public static HashMap buildCommentParams(Context context, int parentID, int rootID, String topic,
                                             String content, int sourceType, int articleType, String userID, String userName) {
        HashMap params = new HashMap();
        params.put("sid", context.getResources().getString(R.string.post_sid));
        params.put("rootID", "" + rootID);
        if (parentID > 0) {
            params.put("parentID", String.valueOf(parentID));
        } else {
            params.put("parentID", "-1");
        }
        params.put("sourceType", "" + sourceType);
        params.put("articleType", "" + articleType);
        // URLEncoder.encode(String) uses the platform default charset, and the replacements turn
        // its form-style output into percent-encoding: + becomes %20, and ~ ! ( ) * ' stay
        // literal. For example, "a b(c)" encodes to "a+b%28c%29" and ends as "a%20b(c)".
        params.put("topic", URLEncoder.encode(topic).replaceAll("\\+", "%20")
                .replaceAll("\\*", "%2A").replaceAll("%7E", "~")
                .replaceAll("%21", "!").replaceAll("%28", "(")
                .replaceAll("%29", ")").replaceAll("%2A", "*")
                .replaceAll("%27", "'"));// 所属标题
        params.put("content", content);

        params.put("userID", userID);
        params.put("userName", userName);
        return params;
    }


    public static void launchCommentActivity(boolean isClick, ReaderApplication readApp, Context context
            , Account account, String newsId, String topic, String columnFullName, int articleType, int sourceType) {
        Intent intent = new Intent();
        // Unlike CommentActivity's button, this login redirect also passes isdetail and
        // isRedirectLogin extras.
        if (!readApp.isLogins && !context.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
            //跳转到登录页面
            intent.setClass(context, NewLoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isdetail",true);
            bundle.putBoolean("isRedirectLogin", true);
            intent.putExtras(bundle);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        } else if (account!=null && account.getuType() > 0 && StringUtils.isEmpty(account.getMobile()) && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            //点击进来是绑定手机号
            bundle.putBoolean("isChangePhone", false);
            intent.putExtras(bundle);
            intent.setClass(context, NewRegisterActivity2.class);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
        } else {
            intent.setClass(context, CommentActivity.class);
            Bundle bundle = new Bundle();
            // isInput tells CommentActivity.initData whether to open the input sheet immediately.
            bundle.putBoolean("isInput", isClick);

            // newsid is added only when newsId is non-null, is not "null" in any letter case, is
            // not empty, and parses as an int. A parse failure is swallowed, so the key is simply
            // absent; for example, "123" stores 123 and "abc" stores nothing.
            if (newsId != null && !newsId.equalsIgnoreCase("null") && !"".equals(newsId)) {
                try {
                    bundle.putInt("newsid", Integer.parseInt(newsId));
                } catch (Exception e) {
                }
            }
            bundle.putString("topic", topic);
            bundle.putInt("sourceType", sourceType);//从哪个模块进入
            bundle.putString("columnFullName", columnFullName);
            try {
                bundle.putInt("articleType", articleType);
            } catch (Exception e) {
            }
            intent.putExtras(bundle);
        }
        // Each branch only prepares the intent, and this single call starts whichever target was
        // chosen, using the caller's context.
        context.startActivity(intent);
    }
}
