package com.tallalia.webview.util;

import android.app.ActivityManager;
import android.content.Context;

import com.tallalia.webview.digital.guard.ClickGuard;

import java.util.List;

/**
 * Guards the comment buttons against double taps, and names the activity on top.
 */
public class LoginChecker {

    /** False for a second tap right after the first. */
    public static boolean check() {
        return !ClickGuard.isFastClick();
    }

    public static boolean canProceed() {
        return check();
    }

    public static boolean isClickAllowed() {
        return check();
    }

    /** Class name of the top activity of the app's task, "" when unknown. */
    public static String getTopActivityName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getClassName();
    }
}
