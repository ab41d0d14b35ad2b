package com.tallalia.webview.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes the short toasts of the old list screens.
 */
public class MyToast {

    public static Toast showToast(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
