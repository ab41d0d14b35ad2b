/*
 * Builds HTTP details for WebView loads. One part is a Referer header map used with script calls.
 * The other is a User-Agent built from the system default, with characters outside printable ASCII
 * escaped, then followed by the device brand, app version, a fixed okhttp token, a sid string
 * resource and an app marker.
 */
package com.tallalia.webview.common;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.founder.common.util.Logger;
import com.founder.common.util.DeviceUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;

import java.util.HashMap;
import java.util.Map;

//配置UA
public class WebViewHelper {

    /**
     * Each call returns a new single-entry map; a null referer is stored as given.
     */
    public static Map<String, String> buildRefererHeaders(String referer) {

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Referer", referer);
        return headers;


    }

    public static String getUserAgent() {
        //获取androidsdk中的userAgent
        String userAgent;

        // Falls back to the http.agent system property when the default user agent cannot be read
        // or reading it throws.
        if (DeviceUtils.canGetDefaultUserAgent()) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(ReaderApplication.getInstace().getApplicationContext());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }

        StringBuffer sb = new StringBuffer();
        /**
         * 由于userAgent存在非ASCII码，甚至还有空格，这里需要把这些非常规字符转义
         */
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);


            if (c > '\u001f' && c < '\u007f') {
                sb.append(c);

            } else {
                sb.append(String.format("\\u%04x", (int) c));

            }
        }





        String post_sid = ReaderApplication.getInstace().getApplicationContext().getResources().getString(R.string.post_sid);

        String brand = android.os.Build.BRAND;
        final String result = sb.toString()
                + " DeviceBrand/" + brand
                + " VersionName/" + getAppVersionName()
                + " okhttp/3.4.0"
                + " sid/" + post_sid
                + " xkyApp";

        Logger.d("ua:", result);
        return result;
    }

    private static String getAppVersionName() {
        PackageManager packageManager = ReaderApplication.getInstace().getApplicationContext().getPackageManager();
        PackageInfo packageInfo;
        // "0.0.0" is returned when the package lookup fails.
        String versionName = "0.0.0";
        try {
            packageInfo = packageManager.getPackageInfo(
                    ReaderApplication.getInstace().getApplicationContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }


        return versionName;
    }

}
