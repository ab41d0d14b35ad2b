/*
 * Counts how many activities are currently started across the app and tells one listener when that
 * count rises from zero (the app comes to the foreground) or falls back to zero (it goes to the
 * background). A single shared instance is created and registered with the Application on the
 * first getInstance call. A listener must be set before any activity starts, because both
 * transitions call it directly.
 */
package com.tallalia.webview;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public interface ForegroundListener {
        void onBackground();

        void onForeground();
    }

    private static ActivityLifecycleTracker instance;
    private ForegroundListener listener;

    public int startedActivityCount = 0;

    /**
     * Later calls return the same instance and ignore their argument, so the callbacks are
     * registered with the Application only once.
     */
    public static ActivityLifecycleTracker getInstance(Application application) {
        if (instance == null) {
            instance = new ActivityLifecycleTracker();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void setForegroundListener(ForegroundListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value, so only the 0 to 1 step fires: starting
        // activities A then B makes the count 1 then 2 and calls onForeground once.
        if (startedActivityCount++ == 0) {
            listener.onForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement compares the new value, so only the stop that brings the count to 0 fires
        // onBackground.
        if (--startedActivityCount == 0) {
            listener.onBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
