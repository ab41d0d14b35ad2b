package com.tallalia.webview.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.PermissionUtil;
import com.tallalia.webview.config.ServerConfig;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * What a link inside a page is: web page of the app's own site, other site, or a scheme that
 * another app handles (tel:, mailto:, weixin:, alipays: ...). Also the system bars around a page.
 */
public class UrlUtils {


    public static String getScheme(String url) {
        String scheme = url == null ? null : Uri.parse(url.trim()).getScheme();
        return scheme == null ? "" : scheme.toLowerCase(Locale.ROOT);
    }

    public static String getUrlScheme(String url) {
        return getScheme(url);
    }

    public static String getUrlType(String url) {
        return getScheme(url);
    }

    public static String parseUrlType(String url) {
        return getScheme(url);
    }

    public static String getBodyUrl(String url) {
        return getScheme(url);
    }

    /** Schemes that other apps handle; the pages' own commands (checkuserlogin://, goappreciate:// ...) are not among them. */
    private static final List<String> EXTERNAL_SCHEMES = Arrays.asList("tel", "mailto", "sms", "smsto", "geo", "market", "intent",
            "weixin", "alipays", "alipay", "mqqapi", "mqq", "sinaweibo", "tbopen", "taobao", "baidumap", "androidamap", "qqmap");

    /** A scheme of another app: the link is for that app. */
    public static boolean isExternalScheme(String scheme) {
        return !StringUtils.isEmpty(scheme) && EXTERNAL_SCHEMES.contains(scheme.toLowerCase(Locale.ROOT));
    }

    public static boolean isNativeScheme(String scheme) {
        return isExternalScheme(scheme);
    }

    public static boolean isAppScheme(String scheme) {
        return isExternalScheme(scheme);
    }

    public static boolean isExternalType(String scheme) {
        return isExternalScheme(scheme);
    }

    public static boolean isAppInstalled(String scheme) {
        return isExternalScheme(scheme);
    }

    public static String getHost(String url) {
        String host = url == null ? null : Uri.parse(url.trim()).getHost();
        return host == null ? "" : host.toLowerCase(Locale.ROOT);
    }

    public static String extractDomain(String url) {
        return getHost(url);
    }

    /** A page of the app's own site, or one on the host of the address the screen itself opened. */
    public static boolean isOwnPage(String pageUrl, String screenUrl) {
        String pageHost = getHost(pageUrl);
        return StringUtils.isInternalUrl(pageUrl) || (!pageHost.isEmpty() && pageHost.equals(getHost(screenUrl)));
    }

    /** The template page the screen loads (its query aside), or a page of the app's own site. */
    public static boolean isOwnTemplatePage(String pageUrl, String templateUrl) {
        return StringUtils.isInternalUrl(pageUrl) || (pageUrl != null && pageUrl.split("\\?")[0].equals(templateUrl.split("\\?")[0]));
    }

    /** A host outside the app's own site (the domain of ServerConfig's server). */
    public static boolean isExternalHost(String host) {
        if (StringUtils.isEmpty(host)) {
            return false;
        }
        String[] own = getHost(ServerConfig.getInstance().getBaseUrl()).split("\\.");
        String domain = own.length >= 2 ? own[own.length - 2] + "." + own[own.length - 1] : own[0];
        host = host.toLowerCase(Locale.ROOT);
        return !(host.equals(domain) || host.endsWith("." + domain));
    }

    public static boolean isThirdPartyHost(String host) {
        return isExternalHost(host);
    }

    public static boolean isExternalDomain(String host) {
        return isExternalHost(host);
    }

    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLDecoder.decode(StringUtils.normalize(text), "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    public static boolean isEmail(String text) {
        return text != null && text.trim().matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    public static boolean hasPermission(String perm) {
        return PermissionUtil.hasPermission(ReaderApplication.getInstace(), perm);
    }

    /** True once per app version: the first launch after an install or update shows the help pages. */
    public static boolean isShowHelp(Context context, boolean markShown) {
        SharedPreferences sp = context.getSharedPreferences("help_page", Context.MODE_PRIVATE);
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "";
        }
        boolean show = !String.valueOf(version).equals(sp.getString("shown_version", null));
        if (show && markShown) {
            sp.edit().putString("shown_version", String.valueOf(version)).apply();
        }
        return show;
    }

    /** Shows (after full-screen video) or hides the status and navigation bars. */
    public static void setSystemBarsVisible(Activity activity, boolean visible) {
        if (visible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static void setStatusBarVisible(Activity activity, boolean visible) {
        setSystemBarsVisible(activity, visible);
    }

    public static void setStatusBarLightMode(Activity activity, boolean visible) {
        setSystemBarsVisible(activity, visible);
    }

    public static void setStatusBarMode(Activity activity, boolean visible) {
        setSystemBarsVisible(activity, visible);
    }
}
