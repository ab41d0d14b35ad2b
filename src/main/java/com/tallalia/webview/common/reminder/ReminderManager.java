package com.tallalia.webview.common.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Sets and cancels the alarms of live reminders; a set reminder is stored and fires ReminderService. */
public class ReminderManager {
    /** Reminders fire this long before the broadcast starts. */
    public static final long AHEAD = 2 * 60 * 1000L;

    public static boolean isReminderSet(Context context, int fileId) {
        return ReminderStore.getInstance().get(fileId) != null;
    }

    /** Stores the reminder and sets its alarm at triggerAt (epoch ms). */
    public static void setReminder(Context context, ReminderBean bean, long triggerAt) {
        ReminderStore.getInstance().save(bean);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, triggerAt, pending(context, bean));
    }

    /** Sets (again) the alarm of a reminder, AHEAD before its start. */
    public static void schedule(Context context, ReminderBean bean) {
        setReminder(context, bean, bean.getAlarm() - AHEAD);
    }

    public static void cancelReminder(Context context, ReminderBean bean) {
        ReminderStore.getInstance().delete(bean);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pending(context, bean));
    }

    private static PendingIntent pending(Context context, ReminderBean bean) {
        Intent intent = new Intent(context, ReminderService.class);
        intent.putExtra("fileId", bean.getFileId());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        return PendingIntent.getBroadcast(context, bean.getFileId(), intent, flags);
    }
}
