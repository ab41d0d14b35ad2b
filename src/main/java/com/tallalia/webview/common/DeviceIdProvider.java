/*
 * Builds one device id per process and keeps it in a static field shared by all instances;
 * constructing an instance triggers the build, and getDeviceId2 returns the result. A value stored
 * in shared preferences wins. Otherwise the id is derived from the Android id, the telephony id or
 * DeviceUtil's fallback, depending on privacy consent, OS version and permission. A static helper
 * also turns a random UUID into a number of up to eight digits.
 */
package com.tallalia.webview.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.util.DeviceUtil;
import com.tallalia.webview.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceIdProvider {

    /**
     * Null until the first constructor run; later instances skip all the work.
     */
    private static String deviceId;
    private static UUID uuid;
    /**
     * Lookup table that generateRandomCode uses to turn a value mod 10 into a digit character.
     */
    public static String[] digits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    public DeviceIdProvider(Context context) {
        if (deviceId == null) {
            synchronized (DeviceIdProvider.class) {
                if (deviceId == null) {
                    SharedPreferences prefs = context.getSharedPreferences(
                            "device_id.xml", Context.MODE_PRIVATE);
                    // A stored id takes precedence over any device-derived one.
                    String id = prefs.getString("device_id", null);

                    if (id != null) {
                        deviceId = id;
                    } else {
                        final String androidId;
                        // Without privacy consent, the system Android id is not read and the
                        // fallback id becomes the source instead.
                        if (!ReaderApplication.getInstace().isAgreePrivacy) {
                            androidId = DeviceUtil.getFallbackDeviceId();
                        } else {
                            androidId = Settings.Secure.getString(context.getContentResolver(),
                                    Settings.Secure.ANDROID_ID);
                        }
                        try {
                            // For any value other than this one, the id is a name-based UUID of
                            // its UTF-8 bytes, so the same source always yields the same id.
                            if (!"9774d56d682e549c".equals(androidId)) {
                                uuid = UUID.nameUUIDFromBytes(androidId
                                        .getBytes("utf8"));
                            } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                deviceId = DeviceUtil.getFallbackDeviceId();
                            } else {
                                // On older versions, the telephony id is read only with privacy
                                // consent and READ_PHONE_STATE granted.
                                if (ReaderApplication.getInstace().isAgreePrivacy && ContextCompat.checkSelfPermission(context,
                                        "android.permission.READ_PHONE_STATE")
                                        == PackageManager.PERMISSION_GRANTED) {
                                    final String telephonyId = ((TelephonyManager) context
                                            .getSystemService(Context.TELEPHONY_SERVICE))
                                            .getDeviceId();
                                    if (telephonyId != null) {
                                        uuid = UUID.nameUUIDFromBytes(telephonyId
                                                .getBytes("utf8"));
                                    } else {
                                        // With no telephony id a random UUID is used, so the id
                                        // differs on each fresh computation.
                                        uuid = UUID.randomUUID();
                                    }
                                } else {
                                    deviceId = DeviceUtil.getFallbackDeviceId();
                                }
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                        // The UUID branches reach here with deviceId unset, and the UUID becomes
                        // 32 hex characters with its dashes removed.
                        if (StringUtils.isEmpty(deviceId)) {
                            deviceId = uuid.toString().replace("-", "");
                        }
                    }
                }
            }
        }
    }


    /**
     * 将uuid转成8位数字
     */
    public static int generateRandomCode() {
        StringBuffer sb = new StringBuffer();
        String s = UUID.randomUUID().toString().replace("-", "");
        // The dashless UUID has 32 hex characters, split into eight 4-character groups; each
        // parses to 0..65535 and mod 10 gives one digit, e.g. "a3f0" is 41968, giving 8.
        for (int i = 0; i < 8; i++) {
            String str = s.substring(i * 4, i * 4 + 4);
            int x = Integer.parseInt(str, 16);
            sb.append(digits[x % 10]);
        }
        // Parsing as int drops leading zeros, so "01234567" yields 1234567 with seven digits; the
        // largest value, 99999999, fits in an int.
        return Integer.parseInt(sb.toString());
    }


    /**
     * Returns the shared static id, which is null if no instance was ever constructed.
     */
    public String getDeviceId2() {
        Logger.d("getDeviceId", "getDeviceId:" + deviceId);
        return deviceId;
    }
}
