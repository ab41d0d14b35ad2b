// Stands in for com.youzan.androidsdk.YouzanSDK (Youzan shop SDK): keeps the shop token that the app got from its own
// server (the browsers set it as a cookie of the shop domain); logout forgets it.
package com.youzan.androidsdk;

import android.content.Context;

public class YouzanSDK {
    /** The cookie domain of the shop pages. */
    public static final String SHOP_DOMAIN = ".youzan.com";
    private static YouzanToken token;

    public static void init(Context context, String id, YouzanSDKAdapter adapter) {
    }

    public static void isDebug(boolean debug) {
    }

    public static void sync(Context context, YouzanToken t) {
        token = t;
    }

    public static void userLogout(Context context) {
        token = null;
    }

    /** The cookie that a token sets (a null token: the cookie that clears the previous one). */
    public static String cookieOf(YouzanToken t, YouzanToken previous) {
        if (t != null && t.getCookieKey() != null) {
            return t.getCookieKey() + "=" + t.getCookieValue() + "; domain=" + SHOP_DOMAIN + "; path=/";
        }
        if (previous != null && previous.getCookieKey() != null) {
            return previous.getCookieKey() + "=; domain=" + SHOP_DOMAIN + "; path=/; max-age=0";
        }
        return null;
    }
}
