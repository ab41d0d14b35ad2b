/*
 * Follows a live stream's start reminder from the detail screen's button to an alarm, across a
 * simulated restart, and on to the notification it fires. The button toggles the reminder on each
 * tap, and the alarm time is checked against the live's start less two minutes. The restart is
 * made by cancelling the alarm and clearing ReminderStore's singleton, so HomeActivity must
 * schedule the kept reminder again. Firing the alarm must show a notification that opens the live
 * screen and leave no reminder set for 1202.
 */
package com.tallalia.webview.common.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.newsdetail.LivingListItemDetailActivity;
import com.tallalia.webview.newsdetail.LivingListItemDetailActivityTest;
import com.tallalia.webview.newsdetail.NewsDetailActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveReminderTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aReminderForAnUpcomingLiveIsKeptAcrossARestartAndFiresANotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LivingListItemDetailActivity live = LivingListItemDetailActivityTest.open("1202", "1302", "Live: the New Year concert").get();
        TextView button = live.findViewById(R.id.btn_startAlert);
        assertEquals(app.getString(R.string.live_start_alert), button.getText().toString());
        button.performClick();
        assertEquals(app.getString(R.string.live_started_alert), button.getText().toString());
        // The start time is parsed in the default time zone; the alarm is due 2 * 60 * 1000 =
        // 120000 ms before it.
        long startsAt = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2030-12-31 20:00").getTime();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Application.ALARM_SERVICE));
        assertEquals(startsAt - 2 * 60 * 1000, alarms.peekNextScheduledAlarm().triggerAtTime);
        button.performClick(); // a second tap takes the reminder back, a third sets it again
        assertEquals(app.getString(R.string.special_cancle_alert), ShadowToast.getTextOfLatestToast());
        assertNull(alarms.peekNextScheduledAlarm());
        button.performClick();

        // a restart: the alarms are gone, the app's objects are new; the home screen sets the kept reminder again
        AlarmManager am = (AlarmManager) app.getSystemService(Application.ALARM_SERVICE);
        // Cancelling with the scheduled alarm's own PendingIntent removes it from the alarm
        // manager.
        am.cancel(alarms.peekNextScheduledAlarm().operation);
        // Setting the private static instance to null by reflection drops the in-memory store, so
        // the next use makes a new one.
        java.lang.reflect.Field store = ReminderStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        assertNull(alarms.peekNextScheduledAlarm());
        // Caches the stub data's config.json under cache_config, reading it from the directory
        // named by the stub.server.data system property.
        CacheManager.getInstance(app).put("cache_config", new String(Files.readAllBytes(
                Paths.get(System.getProperty("stub.server.data"), "config.json")), "UTF-8")); // as the splash screen keeps it
        Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(startsAt - 2 * 60 * 1000, alarm.triggerAtTime);

        // fireAlarm sends the alarm's operation intent, and settle lets the app handle it before
        // the notifications are read.
        alarms.fireAlarm(alarm);
        NewsDetailActivityTest.settle();
        // get(0) takes the first notification, so the check expects no earlier one in the manager.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.live_started_alert), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Live: the New Year concert", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(LivingListItemDetailActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        assertFalse("a fired reminder is used up", ReminderManager.isReminderSet(app, 1202));
    }
}
