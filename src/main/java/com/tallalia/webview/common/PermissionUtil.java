/*
 * Wraps the ContextCompat and ActivityCompat permission calls. Callers check with hasPermission or
 * hasPermissions and ask with requestPermissions. They then forward the Activity's
 * onRequestPermissionsResult arguments here, where the answer is split and reported to a
 * PermissionListener. No state is kept between request and result; the request code passed in is
 * handed back to the listener unchanged.
 */
package com.tallalia.webview.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: check, request, and sort the answer into granted and denied.
 */
public class PermissionUtil {

    /**
     * Callbacks come in this order: granted first, then either denied or all-granted, never both
     * of the last two.
     */
    public interface PermissionListener {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsAllGranted();

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermission(Context context, String perm) {
        return ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkPermission(Context context, String perm) {
        return hasPermission(context, perm);
    }

    /**
     * Stops at the first permission not held; an empty list gives true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (!hasPermission(context, perm)) {
                return false;
            }
        }
        return true;
    }

    /** Asks the system for the permissions not yet held. The rationale is the caller's to show. */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        // Only permissions not yet held are requested, so the result lists only those; e.g. asking
        // CAMERA and RECORD_AUDIO with CAMERA held requests RECORD_AUDIO alone.
        List<String> missing = new ArrayList<>();
        for (String perm : perms) {
            if (!hasPermission(activity, perm)) {
                missing.add(perm);
            }
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public static void requestPermission(Activity activity, String rationale, int requestCode, String perm) {
        requestPermissions(activity, rationale, requestCode, perm);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // A permission with no matching entry in grantResults counts as denied.
        for (int i = 0; i < permissions.length; i++) {
            (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        if (!granted.isEmpty()) {
            listener.onPermissionsGranted(requestCode, granted);
        }
        // onPermissionsAllGranted fires only when nothing was denied and at least one permission
        // was granted; an empty permissions array calls no listener method.
        if (!denied.isEmpty()) {
            listener.onPermissionsDenied(requestCode, denied);
        } else if (!granted.isEmpty()) {
            listener.onPermissionsAllGranted();
        }
    }
}
