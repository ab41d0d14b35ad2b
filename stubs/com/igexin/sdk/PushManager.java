// Stands in for com.igexin.sdk.PushManager (Getui push). No push channel exists: initializing registers the client
// locally (an id made once for this install and kept), and no message arrives except one handed in through
// deliverTransmitMessage.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<?> intentService;
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        android.content.SharedPreferences kept = context.getSharedPreferences("push_client", Context.MODE_PRIVATE);
        clientId = kept.getString("cid", null);
        if (clientId == null) {
            clientId = java.util.UUID.randomUUID().toString().replace("-", "");
            kept.edit().putString("cid", clientId).apply();
        }
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        initialize(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentService = serviceClass;
    }

    /** This client's id once initialized; null before. */
    public String getClientid(Context context) {
        return clientId;
    }

    public void turnOnPush(Context context) {
    }

    public void turnOffPush(Context context) {
    }

    /**
     * Hands a transmit (pass-through) message to the registered GTIntentService subclass the way the push channel
     * does: it starts that service with the message; GTIntentService.onHandleIntent passes it to onReceiveMessageData.
     * Returns the intent, or null when no service is registered or declared.
     */
    public static Intent deliverTransmitMessage(Context context, String taskId, String messageId, byte[] payload) {
        if (INSTANCE.intentService == null) {
            INSTANCE.intentService = declaredService(context);
        }
        if (INSTANCE.intentService == null) {
            return null;
        }
        Intent intent = new Intent(context, INSTANCE.intentService)
                .setAction(GTIntentService.ACTION_TRANSMIT)
                .putExtra(GTIntentService.EXTRA_TASK_ID, taskId)
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, messageId)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload);
        context.startService(intent);
        return intent;
    }

    /** As the SDK does when initialize() alone was called: the GTIntentService subclass the app's manifest declares. */
    private static Class<?> declaredService(Context context) {
        try {
            android.content.pm.ServiceInfo[] services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_SERVICES).services;
            for (android.content.pm.ServiceInfo s : services == null ? new android.content.pm.ServiceInfo[0] : services) {
                Class<?> c = Class.forName(s.name);
                if (GTIntentService.class.isAssignableFrom(c)) {
                    return c;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
