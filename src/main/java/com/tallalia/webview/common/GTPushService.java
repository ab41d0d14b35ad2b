package com.tallalia.webview.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's own service the Getui SDK runs its push connection in (PushManager.initialize(context, GTPushService.class)).
 */
public class GTPushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
