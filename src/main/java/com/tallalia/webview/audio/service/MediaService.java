package com.tallalia.webview.audio.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.founder.common.util.Logger;
import com.tallalia.webview.audio.manager.AudioNotificationManager;

/**
 * Keeps the app process alive while AudioPlayerManager plays: the manager binds it on first use
 * and unbinds it on a full close. When the task goes away the player notification goes with it.
 */
public class MediaService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        Logger.info("audio", "MediaService bound");
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        AudioNotificationManager.getInstance().closeNotification(false, true);
        stopSelf();
    }
}
