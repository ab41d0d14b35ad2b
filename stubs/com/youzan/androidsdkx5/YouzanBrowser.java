// Stands in for com.youzan.androidsdkx5.YouzanBrowser (Youzan shop SDK): a shop browser over the X5 WebView. It keeps the subscribed
// shop events and sets or clears the shop login token as a cookie of the shop domain. A shop page opened without a token asks
// the app for one (the auth event, as for a visitor), then reports itself loaded (the state event).
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.event.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YouzanBrowser extends com.tencent.smtt.sdk.WebView {
    private final List<Event> events = new ArrayList<>();
    private YouzanToken token;

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        if (url != null && url.startsWith("http")) {
            post(new Runnable() {
                @Override
                public void run() {
                    for (Event e : new ArrayList<>(events)) {
                        if (e instanceof AbsAuthEvent && token == null) {
                            ((AbsAuthEvent) e).call(getContext(), false);
                        } else if (e instanceof AbsStateEvent) {
                            ((AbsStateEvent) e).call(getContext());
                        }
                    }
                }
            });
        }
    }

    public void subscribe(Event event) {
        events.add(event);
    }

    public void sync(YouzanToken t) {
        setCookie(YouzanSDK.cookieOf(t, token));
        token = t;
        reload();
    }

    public void syncNot() {
        setCookie(YouzanSDK.cookieOf(null, token));
        token = null;
        reload();
    }

    private void setCookie(String cookie) {
        if (cookie != null) {
            com.tencent.smtt.sdk.CookieManager.getInstance().setCookie("https://shop" + YouzanSDK.SHOP_DOMAIN, cookie);
        }
    }

    /** Goes back a page if there is one; false when there is none. */
    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /** Whether a file-chooser result was for this page; the shop page never asks for a file here. */
    public boolean isReceiveFileForWebView(int requestCode, Intent data) {
        return false;
    }
}
