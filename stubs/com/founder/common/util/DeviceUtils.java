// Stands in for the maker's com.founder.common DeviceUtils (util and utils packages): API-level checks, device facts and the app's own folders.
package com.founder.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;

import java.io.File;

public class DeviceUtils {

    private static boolean at(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    // API level JELLY_BEAN and up
    public static boolean isAtLeastJellyBean() { return at(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean canResetStatusBar() { return at(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean canResetSystemUi() { return at(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean canSetSystemUiVisibility() { return at(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean canUseStableLayout() { return at(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean isLayoutStableSupported() { return at(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean isStatusBarLayoutSupported() { return at(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean isStatusBarResetSupported() { return at(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean needsLayoutStable() { return at(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean supportsStableLayout() { return at(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean supportsSystemUiVisibility() { return at(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean supportsDarkStatusIconLegacy() { return at(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean isEpaperFullScreen() { return at(Build.VERSION_CODES.JELLY_BEAN); }

    // API level JELLY_BEAN_MR1 and up
    public static boolean hasJellyBeanMr1() { return at(Build.VERSION_CODES.JELLY_BEAN_MR1); }
    public static boolean isApi17OrHigher() { return at(Build.VERSION_CODES.JELLY_BEAN_MR1); }
    public static boolean isJellyBeanMr1OrAbove() { return at(Build.VERSION_CODES.JELLY_BEAN_MR1); }
    public static boolean canCheckDestroyed() { return at(Build.VERSION_CODES.JELLY_BEAN_MR1); }
    public static boolean supportsDestroyedCheck() { return at(Build.VERSION_CODES.JELLY_BEAN_MR1); }
    public static boolean supportsIsDestroyed() { return at(Build.VERSION_CODES.JELLY_BEAN_MR1); }
    public static boolean isNewApi() { return at(Build.VERSION_CODES.JELLY_BEAN_MR1); }
    public static boolean canGetDefaultUserAgent() { return at(Build.VERSION_CODES.JELLY_BEAN_MR1); }
    public static boolean supportsMediaGestureSetting() { return at(Build.VERSION_CODES.JELLY_BEAN_MR1); }
    public static boolean supportsMediaPlaybackGesture() { return at(Build.VERSION_CODES.JELLY_BEAN_MR1); }

    // API level KITKAT and up
    public static boolean isAboveKitKat() { return at(Build.VERSION_CODES.KITKAT); }
    public static boolean isAboveKitkat() { return at(Build.VERSION_CODES.KITKAT); }
    public static boolean isKitKatOrAbove() { return at(Build.VERSION_CODES.KITKAT); }
    public static boolean isKitKatOrLater() { return at(Build.VERSION_CODES.KITKAT); }
    public static boolean canEvaluateJavascript() { return at(Build.VERSION_CODES.KITKAT); }
    public static boolean canReadImage() { return at(Build.VERSION_CODES.KITKAT); }
    public static boolean supportsWebContentsDebugging() { return at(Build.VERSION_CODES.KITKAT); }
    public static boolean supportsWebDebugging() { return at(Build.VERSION_CODES.KITKAT); }
    public static boolean supportsImmersiveMode() { return at(Build.VERSION_CODES.KITKAT); }
    public static boolean supportsTranslucentStatus() { return at(Build.VERSION_CODES.KITKAT); }
    public static boolean supportTranslucentStatus() { return at(Build.VERSION_CODES.KITKAT); }
    public static boolean isTranslucentStatusSupported() { return at(Build.VERSION_CODES.KITKAT); }
    public static boolean supportsTranslucentStatusBar() { return at(Build.VERSION_CODES.KITKAT); }
    public static boolean isTranslucentSupported() { return at(Build.VERSION_CODES.KITKAT); }
    public static boolean isStatusBarTintSupported() { return at(Build.VERSION_CODES.KITKAT); }

    // API level LOLLIPOP and up
    public static boolean hasLollipop() { return at(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean isAboveLollipop() { return at(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean isAtLeastLollipop() { return at(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean isLollipopOrAbove() { return at(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean isLollipopOrLater() { return at(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean canCaptureScreen() { return at(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean canColorSystemBars() { return at(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean canSetStatusBarColor() { return at(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean canTintStatusBar() { return at(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean isStatusBarColorSupported() { return at(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean supportsStatusBarColor() { return at(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean supportsSystemBarColor() { return at(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean isImmersiveSupported() { return at(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean supportImmersiveStatusBar() { return at(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean supportsTransparentStatusBar() { return at(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean canSetMixedContentMode() { return at(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean supportsMixedContentMode() { return at(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean needsBarColorFix() { return at(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean needsStatusBarFix() { return at(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean shouldFixStatusBar() { return at(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean supportsSceneTransition() { return at(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean useCustomLaunch() { return at(Build.VERSION_CODES.LOLLIPOP); }

    // API level M and up
    public static boolean hasMarshmallow() { return at(Build.VERSION_CODES.M); }
    public static boolean isAboveMarshmallow() { return at(Build.VERSION_CODES.M); }
    public static boolean isAtLeastMarshmallow() { return at(Build.VERSION_CODES.M); }
    public static boolean isMarshmallowOrLater() { return at(Build.VERSION_CODES.M); }
    public static boolean canUseLightStatusBar() { return at(Build.VERSION_CODES.M); }
    public static boolean isLightStatusBarSupported() { return at(Build.VERSION_CODES.M); }
    public static boolean supportsLightStatusBar() { return at(Build.VERSION_CODES.M); }
    public static boolean needsLightStatusBar() { return at(Build.VERSION_CODES.M); }
    public static boolean isDarkTextStatusBarSupported() { return at(Build.VERSION_CODES.M); }
    public static boolean supportsDarkStatusIcon() { return at(Build.VERSION_CODES.M); }
    public static boolean isLightStatusBar() { return at(Build.VERSION_CODES.M); }

    // API level N and up
    public static boolean isAboveNougat() { return at(Build.VERSION_CODES.N); }
    public static boolean supportsHtmlFromFlags() { return at(Build.VERSION_CODES.N); }

    // API level O and up
    public static boolean isAtLeastOreo() { return at(Build.VERSION_CODES.O); }
    public static boolean isOreoOrLater() { return at(Build.VERSION_CODES.O); }

    // API level P and up
    public static boolean isNotchScreen() { return at(Build.VERSION_CODES.P); }

    // API level Q and up
    public static boolean isAndroidQ() { return at(Build.VERSION_CODES.Q); }
    public static boolean isAndroidQOrAbove() { return at(Build.VERSION_CODES.Q); }
    public static boolean isAndroidQOrLater() { return at(Build.VERSION_CODES.Q); }
    public static boolean shouldCopyToGallery() { return at(Build.VERSION_CODES.Q); }
    public static boolean isSpecialDevice() { return at(Build.VERSION_CODES.Q); }
    public static boolean shouldUseSelectorCamera() { return at(Build.VERSION_CODES.Q); }
    // Starting an activity from a context that is no activity needs FLAG_ACTIVITY_NEW_TASK, except on 7.0 to 8.1
    public static boolean isNewTaskFlagNeeded() { return !at(Build.VERSION_CODES.N) || at(Build.VERSION_CODES.P); }
    public static boolean needNewTaskFlag() { return isNewTaskFlagNeeded(); }
    public static boolean needsNewTaskFlag() { return isNewTaskFlagNeeded(); }

    public static boolean needUiThread() { return Looper.myLooper() != Looper.getMainLooper(); }
    public static boolean shouldRunOnUiThread() { return needUiThread(); }

    // The soft keyboard is raised where the device has no hardware keyboard
    public static boolean shouldShowKeyboard() {
        return Resources.getSystem().getConfiguration().keyboard != Configuration.KEYBOARD_QWERTY;
    }
    public static boolean isDelayedFocusNeeded() { return shouldShowKeyboard(); }
    public static boolean needsDelayedKeyboard() { return shouldShowKeyboard(); }
    public static boolean shouldAutoShowKeyboard() { return shouldShowKeyboard(); }
    public static boolean shouldRequestFocus() { return shouldShowKeyboard(); }
    public static boolean isSupported() { return shouldShowKeyboard(); }

    public static boolean isPad() {
        return (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    public static boolean isTablet() { return isPad(); }

    public static boolean isFastDevice() { return Runtime.getRuntime().availableProcessors() >= 4; }
    public static boolean checkDevice() { return isFastDevice(); }

    public static boolean shouldLoadInWebView() { return true; }
    public static boolean shouldLoadInCurrentWebView() { return true; }
    public static boolean useDefaultPlaceholder() { return true; }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static String dir(File dir, File fallback) {
        if (dir == null) {
            dir = fallback;
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    // The app's own storage: external files dir, or the internal one when there is none
    public static String getAppStorageDir(Context context) { return dir(context.getExternalFilesDir(null), context.getFilesDir()); }
    public static String getStorageDir(Context context) { return getAppStorageDir(context); }
    public static String getStoragePath(Context context) { return getAppStorageDir(context); }
    public static String getRootPath(Context context) { return getAppStorageDir(context); }
    public static String getExternalStorageDir(Context context) { return getAppStorageDir(context); }

    public static String getCachePath(Context context) { return dir(context.getExternalCacheDir(), context.getCacheDir()); }
    public static String getCacheDirPath(Context context) { return getCachePath(context); }
    public static String getCacheDirectory(Context context) { return getCachePath(context); }
    public static String getAppCacheDir(Context context) { return getCachePath(context); }
    public static String getDeviceConfig(Context context) { return getCachePath(context); }

    public static String getPictureDir(Context context) {
        return dir(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES));
    }
    public static String getSavePath(Context context) { return getPictureDir(context); }

    public static String getCameraDir(Context context) {
        return dir(context.getExternalFilesDir(Environment.DIRECTORY_DCIM), new File(context.getFilesDir(), Environment.DIRECTORY_DCIM));
    }
    public static String hasCamera(Context context) { return getCameraDir(context); }
}
