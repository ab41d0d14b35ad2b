/*
 * Shows and refreshes one notification for the audio player. Each build reads AudioPlayerManager's
 * current item and its static play state. Every action is a broadcast PendingIntent that carries a
 * command number. A receiver registered lazily on the first update turns commands 1 to 4 into
 * previous, a play/pause toggle, next and stop. The singleton holds the application context, the
 * system NotificationManager and the receiver. closeNotification with release unregisters the
 * receiver, and stop with release also drops the singleton, so the next getInstance builds afresh.
 */
package com.tallalia.webview.audio.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.audio.bean.AudioColumnsBean;
import com.tallalia.webview.audio.listener.PlayerListenerHub;
import com.tallalia.webview.audio.ui.AudioDialogActivity;

/**
 * The audio player's notification: the current item's title with previous, play/pause, next and
 * close actions, and a tap that opens the full-screen player. The actions come back as broadcasts
 * and drive AudioPlayerManager.
 */
public class AudioNotificationManager {
    /**
     * The same channel id is used to create the channel and to build each notification; the two
     * must match for the notification to appear from API 26.
     */
    private static final String CHANNEL = "audio_player";
    /**
     * A fixed id, so each notify replaces the same notification and cancel removes it.
     */
    private static final int ID = 10086;
    /**
     * Used both as the broadcast action and as the receiver's filter.
     */
    private static final String ACTION = "com.tallalia.webview.audio.NOTIFICATION";
    private static AudioNotificationManager instance;
    private Context context;
    private NotificationManager manager;
    private BroadcastReceiver receiver;

    private AudioNotificationManager() {
        // Holds the application context, so the long-lived singleton keeps no activity alive.
        context = ReaderApplication.getInstace();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating one that already exists with the same id
        // changes nothing, so rebuilding the singleton does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "音频播放", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public static synchronized AudioNotificationManager getInstance() {
        if (instance == null) {
            instance = new AudioNotificationManager();
        }
        return instance;
    }

    public void showNotification(boolean silent) {
        updateNotification(silent);
    }

    /**
     * Rebuilds the notification from the manager's current item and play state; a silent update
     * does not alert again. Without a current item there is nothing to show.
     */
    public void updateNotification(boolean silent) {
        AudioColumnsBean.ColumnBean.ListBean bean = AudioPlayerManager.getInstance().getCurrentBean();
        if (bean == null) {
            return;
        }
        // Called on every update, but it registers only once while receiver is non-null.
        registerReceiver();
        // The play state decides whether the notification is ongoing (cannot be swiped away while
        // playing) and whether the toggle shows pause or play.
        boolean playing = AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing;
        // FLAG_ACTIVITY_NEW_TASK is required because the activity starts from the application
        // context, not from an activity.
        Intent open = new Intent(context, AudioDialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_media_play)
                .setContentTitle(bean.getTitle())
                .setContentText(context.getString(R.string.app_name))
                .setOnlyAlertOnce(silent)
                .setOngoing(playing)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .addAction(android.R.drawable.ic_media_previous, "上一条", action(1))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play, playing ? "暂停" : "播放", action(2))
                .addAction(android.R.drawable.ic_media_next, "下一条", action(3))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, "关闭", action(4));
        manager.notify(ID, builder.build());
    }

    /** Removes the notification; with notifyStop the player listeners hear that playback ended. */
    public void closeNotification(boolean notifyStop, boolean release) {
        // The notification goes first; the stop callback and receiver removal are optional
        // follow-ups.
        manager.cancel(ID);
        if (notifyStop) {
            PlayerListenerHub.getInstance().notifyStop();
        }
        // Without release the receiver stays registered, so a later update reuses it.
        if (release) {
            unregisterReceiver();
        }
    }

    /** Used when the app closes: the notification goes and the action receiver is dropped. */
    public void stop(boolean notifyStop, boolean release) {
        closeNotification(notifyStop, release);
        if (release) {
            // The receiver was already unregistered by the same release flag in closeNotification,
            // so nothing registered is left behind when the instance is dropped.
            instance = null;
        }
    }

    /**
     * The command is also the request code. With one shared code, FLAG_UPDATE_CURRENT would merge
     * all four buttons into a single PendingIntent, because extras don't count when intents are
     * matched, and every button would send the last command.
     */
    private PendingIntent action(int command) {
        // setPackage limits the broadcast to this app's own receivers.
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName()).putExtra("command", command);
        return PendingIntent.getBroadcast(context, command, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void registerReceiver() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // A missing extra gives 0, which matches no branch, so nothing happens.
                int command = intent.getIntExtra("command", 0);
                Logger.debug("audio", "notification command " + command);
                AudioPlayerManager player = AudioPlayerManager.getInstance();
                if (command == 1) {
                    player.playPrevious();
                } else if (command == 2) {
                    if (AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
                        player.pause();
                    } else {
                        player.playOrResume(false);
                    }
                    // Only the toggle refreshes the notification here, silently, so its icon and
                    // label flip; the other commands make no update from this receiver.
                    updateNotification(true);
                } else if (command == 3) {
                    player.playNext();
                } else if (command == 4) {
                    AudioPlayerManager.stopAudio(false);
                }
            }
        };
        // From API 33 the receiver is registered as not exported, so only broadcasts from inside
        // this app reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, new IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, new IntentFilter(ACTION));
        }
    }

    private void unregisterReceiver() {
        // The null check and reset make a second release a no-op instead of an unregister of an
        // unknown receiver, which throws.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
