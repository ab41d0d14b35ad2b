/*
 * Stores and reads strings and ints in one private shared preferences file. Writes go through
 * apply. put and get are aliases of putString and getString.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String and int values kept in the app's shared preferences.
 */
public class PreferenceUtils {
    /**
     * Every method reads and writes this one preferences file.
     */
    private static final String NAME = "preference_utils";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply saves to disk in the background, though the new value is readable at once.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A key that was never stored reads as an empty string, not null.
        return prefs(context).getString(key, "");
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static String get(Context context, String key) {
        return getString(context, key);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }
}
