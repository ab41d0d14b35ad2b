/*
 * Process-wide registry of live activities kept in a static list, used to finish all of them or
 * all but those of one kept class. Callers add each activity as it is created and remove it when
 * it goes away. The mutating methods synchronize on the single instance.
 */
package com.tallalia.webview.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.founder.common.util.DeviceUtils;
import com.tallalia.webview.ReaderApplication;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {


    private static ActivityStack instance;
    /**
     * Static and ordered by add time; the last entry is treated as the top of the stack.
     */
    private static List<Activity> activities = new LinkedList<>();

    private ActivityStack() {
    }


    public static ActivityStack getInstance() {

        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }

        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }


    public synchronized void finishAllActivities() {
        // On Lollipop and later, every task of the app is finished and removed through
        // ActivityManager, and the list is then just cleared without calling finish on each entry.
        if (DeviceUtils.isLollipopOrAbove()) {
            ActivityManager manager = (ActivityManager) ReaderApplication.getInstace().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> tasks = manager.getAppTasks();
            for (ActivityManager.AppTask task : tasks) {
                task.finishAndRemoveTask();
            }
            activities.clear();
        } else {
            // The index is recomputed from the shrinking list on each pass, so activities finish
            // newest first until the list is empty and the index becomes -1.
            for (int index = activities.size() - 1; index > -1; index = activities.size() - 1) {
                Activity activity = activities.get(index);
                removeActivity(activity);
                activity.finish();
            }
        }

    }


    /**
     * 关闭栈中除最后一个外、类名不是 cls 的 Activity
     */
    public synchronized void finishOtherActivities(String cls) {
        // Starts one below the top entry, so the last-added activity is always kept.
        for (int index = activities.size() - 2; index > -1; index--) {
            Activity activity = activities.get(index);

            if (cls.equals(activity.getClass().getName())) {
                continue;
            } else {
                removeActivity(activity);
                activity.finish();
                // This restarts the scan: with the index reset to size-1, the loop's decrement
                // lands on the new second-to-last entry. For example, [A,B,C,D] keeping B's class:
                // C is finished, B is skipped and A is finished, leaving [B,D].
                index = activities.size() - 1;
            }
        }

    }


    public synchronized void removeActivity(Activity activity) {
        // Only the first matching entry is removed; an activity not in the list is ignored.
        if (activities.contains(activity)) {
            activities.remove(activity);
        }

    }

    public int getActivityCount() {
        return activities.size();
    }

}
