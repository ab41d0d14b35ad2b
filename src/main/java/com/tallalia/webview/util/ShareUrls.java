/*
 * Builds the invite page URL from the server base URL, a sid string resource and the signed-in
 * account's uid.
 */
package com.tallalia.webview.util;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.memberCenter.beans.Account;

public class ShareUrls {

    /** The signed-in reader's invite page on the H5 server. */
    public static String getInviteCodeUrl() {
        ReaderApplication app = ReaderApplication.getInstace();
        Account account = app.getAccountInfo();
        // Without an account the uid is left empty and the URL still ends in "&uid="; both values
        // are appended as they are, without URL encoding.
        return ServerConfig.getInstance().getBaseUrl() + "/invitecode?sid=" + app.getResources().getString(R.string.post_sid)
                + "&uid=" + (account == null ? "" : account.getUid());
    }
}
