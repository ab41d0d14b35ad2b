/*
 * Follows a pushed article from delivery to tap. tapOnPushedNotification initializes the push SDK,
 * delivers the JSON payload, runs the intent service that delivery starts so a notification is
 * posted, and returns the intent saved in that notification's PendingIntent. The test hands that
 * tap intent to ReceiveGeTuiData twice, with the home flag on and then off. It expects the detail
 * screen for id 1001 first, then the splash screen carrying the raw payload.
 */
package com.tallalia.webview.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.GTPushMsgIntentService;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.welcome.ui.SplashActivity;
import com.tallalia.webview.welcome.ui.SplashDeepLinkTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReceiveGeTuiDataTest {
    /**
     * The "ti" text becomes the notification text, and the "id" 1001 becomes the news_id extra.
     */
    private static final String PAYLOAD = "{\"ty\":0,\"id\":1001,\"ti\":\"City opens the new river bridge\"}";

    /** The push channel delivers the payload, the app shows it, the reader taps it: the intent ReceiveGeTuiData gets. */
    private static Intent tapOnPushedNotification(ReaderApplication app) {
        // The SDK is initialized with the application before any message is delivered to it.
        PushManager.getInstance().initialize(app);
        Intent delivered = PushManager.deliverTransmitMessage(app, "task1", "msg1", PAYLOAD.getBytes(StandardCharsets.UTF_8));
        // Delivery must start the app's intent service; reading the record also takes it off the
        // shadow's queue.
        assertEquals(GTPushMsgIntentService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // onHandleIntent is called directly on the built service, so the notification is posted at
        // once on the test thread.
        Robolectric.buildService(GTPushMsgIntentService.class, delivered).create().get().onHandleIntent(delivered);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Only the first posted notification is checked, and its text must be the payload's title.
        assertEquals("City opens the new river bridge", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The intent saved inside the PendingIntent is what a tap on the notification would send.
        return shadowOf(shown.get(0).contentIntent).getSavedIntent();
    }

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aPushedArticleOpensItsDetailWhenTheAppIsRunningAndThroughSplashAndHomeOtherwise() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        Intent tap = tapOnPushedNotification(app);

        app.isExistsHome = true;
        // Flags 0 and a separate start id for each run, 1 here and 2 below, as two separate starts
        // of the service.
        Robolectric.buildService(ReceiveGeTuiData.class, tap).create().startCommand(0, 1);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1001, opened.getIntExtra("news_id", 0));

        app.isExistsHome = false;
        Robolectric.buildService(ReceiveGeTuiData.class, tap).create().startCommand(0, 2);
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        // The splash gets the whole payload string unchanged under "getuiData", and the helpers
        // follow it through home to article 1001.
        assertEquals(PAYLOAD, opened.getStringExtra("getuiData"));
        SplashDeepLinkTest.assertArticle(SplashDeepLinkTest.openedBy(SplashDeepLinkTest.toHome(opened)), 1001);
    }
}
