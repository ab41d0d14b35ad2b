package com.tallalia.webview.columnAdv.presenter;

import android.content.Context;

/**
 * The one column pop-up ad handler of the home screen, shared by its tabs.
 */
public class AdvertManagerHolder {

    private static PushAdvHandler handler;
    private static Context owner;

    /** The handler bound to this context; a new context (a new home screen) gets a new handler. */
    public static synchronized PushAdvHandler get(Context context) {
        if (handler == null || owner != context) {
            handler = new PushAdvHandler(context);
            owner = context;
        }
        return handler;
    }
}
