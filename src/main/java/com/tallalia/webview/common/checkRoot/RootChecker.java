package com.tallalia.webview.common.checkRoot;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Signs of a rooted device: su binaries, a su on the PATH, root manager apps.
 */
public class RootChecker {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
            "/system/bin/.ext/su", "/system/usr/we-need-root/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"};
    private static final String[] ROOT_APPS = {"com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su", "com.kingroot.kinguser"};

    public RootChecker(Context context) {
    }

    public boolean checkRootBinaries() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** The shell PATH of an Android device (the JVM's own PATH is the host's under a test host). */
    private static final String ANDROID_PATH = "/sbin:/system/sbin:/system/bin:/system/xbin:/vendor/bin:/vendor/xbin:/odm/bin:/product/bin";

    public boolean checkSuExists() {
        for (String dir : ANDROID_PATH.split(":")) {
            if (new File(dir, "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public boolean checkRootManagementApps(Context context) {
        for (String pkg : ROOT_APPS) {
            try {
                context.getPackageManager().getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }
}
