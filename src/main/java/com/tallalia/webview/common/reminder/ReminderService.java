/*
 * Handles the alarm broadcast that ReminderManager schedules. It looks up the stored reminder by
 * the "fileId" extra and removes it, so the reminder fires once. It then posts a notification
 * whose tap opens the live page for that item. The fileId is the store key, the PendingIntent
 * request code and the notification id, which ties the three together.
 */
package com.tallalia.webview.common.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.newsdetail.LivingListItemDetailActivity;
import com.tallalia.webview.newsdetail.LivingPicListItemDetailActivity;
import com.tallalia.webview.newsdetail.bean.SeeLiving;

/** Fires a live reminder: a notification that opens the live page; the reminder is then used up. */
public class ReminderService extends BroadcastReceiver {
    private static final String CHANNEL_ID = "live_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as -1, and a cancelled reminder is no longer stored; either case
        // returns early below.
        ReminderBean bean = ReminderStore.getInstance().get(intent.getIntExtra("fileId", -1));
        Logger.debug("ReminderService", "fire " + (bean == null ? null : bean.getFileId()));
        if (bean == null) {
            return;
        }
        // Deleted before notifying, so a second delivery of the same alarm finds nothing and posts
        // nothing.
        ReminderStore.getInstance().delete(bean);
        // The SeeLiving ids are strings, hence the "" + int conversions.
        SeeLiving living = new SeeLiving();
        living.fileId = "" + bean.getFileId();
        living.linkID = "" + bean.getLinkID();
        living.title = bean.getTitle();
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", living);
        // When the isLivingShowVideo resource is "0" in any case, the picture-list live page
        // opens, otherwise the other one. NEW_TASK is needed because this starts an activity from
        // a receiver.
        Intent open = new Intent(context, "0".equalsIgnoreCase(context.getString(R.string.isLivingShowVideo))
                ? LivingPicListItemDetailActivity.class : LivingListItemDetailActivity.class);
        open.putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // High importance from API 26 on; older versions use the builder without a channel.
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Falls back to a system reminder icon when the app info has no icon.
        builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.live_started_alert)).setContentText(bean.getTitle()).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, bean.getFileId(), open, flags));
        // Because the fileId is the notification id, a later reminder for the same item replaces
        // the earlier notification.
        nm.notify(bean.getFileId(), builder.build());
    }
}
