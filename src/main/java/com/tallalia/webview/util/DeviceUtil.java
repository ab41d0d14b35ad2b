package com.tallalia.webview.util;

import android.os.Build;

import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.DeviceIdProvider;

import java.util.UUID;

/**
 * Device ids that need no permission.
 */
public class DeviceUtil {

    /** A stable id made from the build's fixed properties (same on every start). */
    public static String getFallbackDeviceId() {
        String seed = "35" + Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
    }

    /** 15 digits derived from the fallback id, in the form of an IMEI. */
    public static String getFallbackImei() {
        String hex = getFallbackDeviceId();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; sb.length() < 15; i++) {
            sb.append(Character.digit(hex.charAt(i % hex.length()), 16) % 10);
        }
        return sb.toString();
    }

    /** The app's device id (the one sent as deviceID). */
    public static String getDeviceId() {
        return new DeviceIdProvider(ReaderApplication.getInstace()).getDeviceId2();
    }
}
