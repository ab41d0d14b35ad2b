/*
 * Reads app and device facts from the package manager and Build, and sorts the SIM operator code
 * into a small carrier number.
 */
package com.tallalia.webview.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Device and app facts for the behaviour report.
 */
public class DeviceInfo {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any failure, such as the package not being found, yields an empty version rather
            // than an exception.
            return "";
        }
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 other or none (by the SIM operator code). */
    public static int getCarrierType() {
        // Uses the ReaderApplication instance from getInstace rather than a passed context, so it
        // depends on that instance existing.
        TelephonyManager tm = (TelephonyManager) com.tallalia.webview.ReaderApplication.getInstace().getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null) {
            return 0;
        }
        // matches() must cover the whole code, so "46002" gives 1, "46001" gives 2 below, "46011"
        // gives 3, and any other or longer code falls through to 0.
        if (op.matches("4600[0247]|46008")) {
            return 1;
        }
        if (op.matches("4600[169]")) {
            return 2;
        }
        return op.matches("4600[35]|46011") ? 3 : 0;
    }
}
