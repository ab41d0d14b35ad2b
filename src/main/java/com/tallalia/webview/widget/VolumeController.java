/*
 * Registers a broadcast receiver for the volume-change action on the application context. For each
 * matching broadcast it reads the current music stream volume from AudioManager and passes it to
 * the listener. register does nothing while a receiver exists, and unregister drops the receiver
 * so that register can add it again later.
 */
package com.tallalia.webview.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Watches the music stream volume (system broadcast "android.media.VOLUME_CHANGED_ACTION") and
 * hands the new volume to its listener. register/unregister bracket the watching.
 */
public class VolumeController {
    private static final String ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private Context context;
    private AudioManager audioManager;
    private VolumeChangeListener listener;
    private BroadcastReceiver receiver;

    public VolumeController(Context context) {
        // The application context is used for getting the service and for registering, so the
        // registration does not hold the caller's Activity.
        this.context = context.getApplicationContext();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setOnVolumeChangeListener(VolumeChangeListener listener) {
        this.listener = listener;
    }

    public void register() {
        // A second register with no unregister in between returns here, so the receiver is
        // registered only once.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The value passed on is STREAM_MUSIC's level, read when the broadcast arrives,
                // whatever else the intent carries.
                if (ACTION.equals(intent.getAction()) && listener != null && audioManager != null) {
                    listener.onVolumeChanged(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ACTION));
    }

    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Cleared so that a later register creates a fresh receiver; a repeated unregister
            // does nothing.
            receiver = null;
        }
    }

    public interface VolumeChangeListener {
        void onVolumeChanged(int volume);
    }
}
