/*
 * Reads screen sizes and system bar heights, and changes the status bar, navigation bar and
 * full-screen state of an activity's window. Colours go through window flags, while transparency,
 * icon colour and full screen go through the decor view's system UI visibility flags. Some methods
 * OR new flags into the current ones, but resetSystemUi, enterFullScreen, the hide methods and
 * setupDecorView replace all flags, so calling one of those undoes earlier settings such as dark
 * icons. Many public methods are aliases of setStatusBarTransparent or setDarkStatusBarText.
 */
package com.tallalia.webview.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen sizes and the status bar: colour, transparency, icon colour, full screen.
 */
public class ScreenUtils {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    private static int dimen(Context context, String name) {
        // Looks the name up among the platform's own dimension resources; a missing resource gives
        // id 0 and a height of 0.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        // This is the resource value and does not tell whether a navigation bar is actually shown.
        return dimen(context, "navigation_bar_height");
    }

    /** The top inset that content must keep clear of: the status bar. */
    public static int getSafeAreaHeight(Context context) {
        return getStatusBarHeight(context);
    }

    /** Screen height below the status bar. */
    public static int getAvailableHeight(Context context) {
        // E.g. a 2340px screen with a 66px status bar gives 2274.
        return getScreenHeight(context) - getStatusBarHeight(context);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // A translucent status flag would override the colour, and the window must draw system bar
        // backgrounds for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** The colour with the given alpha (0-255). */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        // The colour's own alpha is dropped and replaced, e.g. 0xFF336699 with alpha 128 becomes
        // 0x80336699.
        setStatusBarColor(activity, Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public static void setStatusBarColorRes(Activity activity, int colorRes) {
        // Resolves the colour resource id to a colour value before applying it.
        setStatusBarColor(activity, activity.getResources().getColor(colorRes));
    }

    public static void setBarColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
        // The navigation bar gets the same colour as the status bar.
        activity.getWindow().setNavigationBarColor(color);
    }

    /** Content is laid out under a transparent status bar. */
    public static void setStatusBarTransparent(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // OR keeps the existing flags; LAYOUT_FULLSCREEN lets content extend under the status bar,
        // and LAYOUT_STABLE keeps the reported insets from changing as bars show and hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The bar's colour is cleared last so content drawn under it shows through.
        setStatusBarColor(activity, Color.TRANSPARENT);
    }

    public static void setTransparentStatusBar(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public static void setStatusBarTranslucent(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public static void setTranslucentStatus(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public static void setImmersive(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public static void initWindowStyle(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public static void initStatusBar(Activity activity) {
        setStatusBarTransparent(activity);
    }

    /** Transparent status bar over a view painted in the colour (a "#rrggbb" text). */
    public static void setTranslucentStatus(Activity activity, View view, String color) {
        // The view's top padding is set to the status bar height, so its content starts below the
        // bar while its background fills the area behind it.
        setStatusBarTransparent(activity);
        if (view != null && !StringUtils.isBlank(color)) {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, and
            // nothing here catches it.
            view.setBackgroundColor(Color.parseColor(color));
            view.setPadding(view.getPaddingLeft(), getStatusBarHeight(activity), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /** Dark status bar icons, for light backgrounds. */
    public static void setDarkStatusBarText(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The light-status-bar flag makes the icons dark; OR keeps the layout flags set by
        // setStatusBarTransparent.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void applyStatusBarDarkMode(Activity activity) {
        setDarkStatusBarText(activity);
    }

    public static void setStatusBarDefault(Activity activity) {
        setDarkStatusBarText(activity);
    }

    public static void adjustStatusBar(Activity activity) {
        setDarkStatusBarText(activity);
    }

    /** Back to light status bar icons. */
    public static void resetStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Clears only the light-status-bar bit and leaves all other flags as they were.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Shows the system bars again and lays content out normally. */
    public static void resetSystemUi(View decorView) {
        // VISIBLE is zero, so this clears every system UI flag, including layout under the status
        // bar and dark icons.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void enterFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Replaces all visibility flags rather than adding to them; IMMERSIVE_STICKY lets a swipe
        // show the bars briefly without leaving this state.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void exitFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Clears the window flag and then every decor flag set by enterFullScreen.
        resetSystemUi(activity.getWindow().getDecorView());
    }

    /** Hides the status and navigation bars until the user swipes them back. */
    public static void hideSystemUI(View decorView) {
        // Sets the same flags as hideSystemUi and hideSystemBars, without the window
        // FLAG_FULLSCREEN that enterFullScreen also adds.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Hides the status and navigation bars over full-screen content (immersive). */
    public static void hideSystemUi(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Lays content out under the status bar, which stays shown. */
    public static void setupDecorView(View decorView) {
        // Sets only these two flags, so a dark-icon flag set earlier is dropped.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Hides status and navigation bars (immersive, they come back on a swipe); resetSystemUi undoes it. */
    public static void hideSystemBars(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void setPortraitOrientation(Activity activity) {
        activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
