/*
 * Reads the signing certificates of the running package from PackageManager and hashes each one
 * with SHA-1. It reports whether any digest matches the expected hex fingerprint. verify only
 * returns the result; the caller decides whether to call onInvalid. onInvalid shows a long toast
 * and finishes the context when it is an Activity.
 */
package com.tallalia.webview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.widget.Toast;

import com.founder.common.util.Logger;

import java.security.MessageDigest;

/**
 * Compares the SHA1 of the app's signing certificate with the expected one (R.string.SignSHA1).
 */
public class SignChecker {
    private final Context context;
    private final String expectedSha1;

    public SignChecker(Context context, String expectedSha1) {
        this.context = context;
        this.expectedSha1 = expectedSha1;
    }

    @SuppressWarnings("deprecation")
    public boolean verify() {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // No certificates, or no expected value, counts as a failed check.
            if (signatures == null || expectedSha1 == null) {
                return false;
            }
            // Colons are stripped so that a fingerprint written as "AB:CD:…" compares equal to the
            // plain hex built below; equalsIgnoreCase then absorbs any case difference.
            String expected = expectedSha1.replace(":", "").trim();
            for (Signature signature : signatures) {
                StringBuilder sb = new StringBuilder();
                // Each digest byte becomes two uppercase hex digits; byte -1 is masked to 255 and
                // gives "FF", so a 20-byte digest yields 40 characters.
                for (byte b : MessageDigest.getInstance("SHA1").digest(signature.toByteArray())) {
                    sb.append(String.format("%02X", b & 0xff));
                }
                if (sb.toString().equalsIgnoreCase(expected)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception, such as a missing package or algorithm, is logged and falls through
            // to false.
            Logger.info("SignChecker", "verify: " + e.getMessage());
        }
        return false;
    }

    /** The signature does not match: tell the user and close the screen. */
    public void onInvalid() {
        Toast.makeText(context, "应用签名校验失败", Toast.LENGTH_LONG).show();
        // A non-Activity context gets only the toast.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
