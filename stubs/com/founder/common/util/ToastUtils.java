// Stands in for the maker's com.founder.common ToastUtils (util and utils packages): shows a real Toast.
package com.founder.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    private static void toast(final Context context, final CharSequence text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, duration).show();
                }
            });
        }
    }

    public static void show(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_SHORT); }
    public static void showShort(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_SHORT); }
    public static void showToast(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_SHORT); }
    public static void showMessage(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_SHORT); }
    public static void showError(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_SHORT); }
    public static void showErrorToast(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_SHORT); }
    public static void showLong(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_LONG); }
    public static void showLongToast(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_LONG); }
}
