/*
 * Checks the activity that receives a notification tap from a phone maker's push channel. The tap
 * intent carries the JSON payload under "stringType". With the app's home marked as running, the
 * activity must start the article directly. Otherwise it must start the splash screen, which the
 * SplashDeepLinkTest helpers follow through home to the same article. A tap with no payload must
 * just finish the activity.
 */
package com.tallalia.webview.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.welcome.ui.SplashActivity;
import com.tallalia.webview.welcome.ui.SplashDeepLinkTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GetuiTransitActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aVendorChannelPushOpensItsArticleDirectlyWhenRunningAndThroughSplashAndHomeOtherwise() throws Exception {
        // isExistsHome is the public flag on the application that picks the route, so flipping it
        // between two builds tests both branches with one intent.
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        // the intent a phone maker's push channel sends for a tapped Getui notification
        Intent tap = new Intent(app, GetuiTransitActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("stringType", "{\"ty\":0,\"id\":1003,\"ti\":\"Weather: rain moves in by evening\"}");

        app.isExistsHome = true;
        Robolectric.buildActivity(GetuiTransitActivity.class, tap).setup();
        // When home exists, the very next started activity must already be article 1003.
        SplashDeepLinkTest.assertArticle(shadowOf(app).getNextStartedActivity(), 1003);

        app.isExistsHome = false;
        Robolectric.buildActivity(GetuiTransitActivity.class, tap).setup();
        // When home is absent, the splash comes first, and the helpers follow it to home and then
        // to the screen home opens, which must be the same article 1003.
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        SplashDeepLinkTest.assertArticle(SplashDeepLinkTest.openedBy(SplashDeepLinkTest.toHome(splash)), 1003);
    }

    @Test
    public void aTapWithoutPayloadWhileRunningClosesTheTransitWithoutCrashing() {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        // a push channel's tap that carries no "stringType" payload
        Intent tap = new Intent(app, GetuiTransitActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.isExistsHome = true;
        GetuiTransitActivity transit = Robolectric.buildActivity(GetuiTransitActivity.class, tap).setup().get();
        // The activity must end itself rather than stay open or throw.
        assertTrue(transit.isFinishing());
    }
}
