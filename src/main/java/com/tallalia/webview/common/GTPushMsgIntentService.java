/*
 * Handles the Getui SDK's callbacks for client IDs and pass-through messages. Each message payload
 * is read only for its "ti" field. It is then posted as a notification whose tap starts
 * ReceiveGeTuiData as a service, carrying the raw payload. Nothing is shared between messages:
 * each builds its own intent, and one time-based id serves as both its request code and its
 * notification id.
 */
package com.tallalia.webview.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.founder.common.util.Logger;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.tallalia.webview.R;
import com.tallalia.webview.push.ReceiveGeTuiData;

import org.json.JSONObject;

/**
 * 个推透传消息: the payload ({"ty":type,"id":..,"ti":title,...}) is shown as a notification; tapping it starts
 * ReceiveGeTuiData with the payload as "getuiData", which opens the item (through the splash when the app is not running).
 */
public class GTPushMsgIntentService extends GTIntentService {
    private static final String TAG = "GTPushMsgIntentService";
    private static final String CHANNEL_ID = "getui_push";

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.d(TAG, TAG + "-onReceiveClientId-" + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // A message with no payload posts nothing.
        if (payload == null) {
            return;
        }
        String data = new String(payload);
        Logger.d(TAG, TAG + "-onReceiveMessageData-" + data);
        String title;
        // optString gives "" when "ti" is absent, so the notification then has no body text; a
        // payload that is not a JSON object is logged and dropped.
        try {
            title = new JSONObject(data).optString("ti");
        } catch (Exception e) {
            Logger.e(TAG, TAG + "-onReceiveMessageData-" + e.getMessage());
            return;
        }
        // The whole raw payload is passed on, not just the title, so the receiver can read the
        // type and id itself.
        Intent intent = new Intent(context, ReceiveGeTuiData.class);
        intent.putExtra("getuiData", data);
        intent.putExtra("isFromGeTui", true);
        // The millisecond clock cut to an int gives each message its own PendingIntent request
        // code and notification id. If two messages shared a request code, FLAG_UPDATE_CURRENT
        // would overwrite the older notification's extras, so both taps would open the newer item.
        int id = (int) System.currentTimeMillis();
        // getService, not getActivity, so the tap starts ReceiveGeTuiData as a service;
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android targets.
        PendingIntent pending = PendingIntent.getService(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating a channel id that already exists does not
        // change it, so doing this on every message is harmless.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The app name is the title and the message title is the text; auto-cancel removes the
        // notification once tapped.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(title)
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build();
        manager.notify(id, notification);
    }
}
