/*
 * Two Robolectric tests of how the splash handles a failed config. The first strips the JsonObject
 * that serverData returns for "config" down to a refusal, starts the launcher splash and waits for
 * its error picture. It then puts the config back in a finally block, touches the picture and
 * expects the privacy dialog that follows a loaded config. The second drives SplashPresenterImpl
 * directly with a SplashView that records each call, releases it, then feeds progress through the
 * ResultReceiver it gave its service.
 */
package com.tallalia.webview.welcome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.audio.Screens.start;
import static com.tallalia.webview.home.ui.HomeServiceActivityTest.serverData;
import static com.tallalia.webview.home.ui.HomeServiceActivityTest.touch;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.tallalia.webview.R;
import com.tallalia.webview.audio.Screens;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.core.view.SplashView;
import com.tallalia.webview.welcome.beans.ConfigResponse;
import com.tallalia.webview.welcome.presenter.SplashPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** A first start whose config the server refuses: the splash shows its error, and a touch on it fetches the config again. In a JVM of its own, with no config kept from an earlier start. */
@RunWith(RobolectricTestRunner.class)
public class SplashConfigErrorTest {

    @BeforeClass
    public static void startServer() {
        // Runs once, before either test, since both depend on the stub server answering.
        StubServer.ensureStarted();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aRefusedConfigShowsItsErrorAndATouchOnItFetchesTheConfigAndGoesOnToThePrivacyTerms() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CacheManager.getInstance(app).put("check_user_privacy", "yes");
        JsonObject config = serverData("config"), kept = config.deepCopy();
        // Walks the copy's keys, so config can lose every key without changing the set being
        // iterated; config then holds only the two fields added below.
        kept.keySet().forEach(config::remove);
        config.addProperty("success", false); // the server refuses the config
        config.addProperty("msg", "config unavailable");
        Activity splash;
        ImageView error;
        try {
            splash = start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class));
            error = splash.findViewById(R.id.error_iv);
            Screens.waitFor(error::isShown);
            assertTrue("the error picture", error.isShown() && error.getHeight() > 0 && error.getDrawable() != null);
        } finally {
            // Runs even when the wait or the assertion fails, so the touch below and any later
            // test fetch the full config again; the values put back are the copy's.
            config.remove("success");
            config.remove("msg");
            kept.entrySet().forEach(e -> config.add(e.getKey(), e.getValue()));
        }
        Thread.sleep(600);
        // The config is whole again at this point, so the refetch this touch starts can succeed.
        touch(splash, error);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog privacy = ShadowDialog.getLatestDialog(); // the first start's next step, once the config is in
        assertTrue("the privacy terms after the config", privacy != null && privacy.isShowing() && privacy.findViewById(R.id.tv_privacy_ok) != null);
    }

    @Test
    public void aConfigErrorThatArrivesAfterTheSplashClosedShowsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> shown = new ArrayList<>();
        SplashPresenterImpl presenter = new SplashPresenterImpl(app, new SplashView() {
            public void loadSplashData(ConfigResponse config) { shown.add("data"); }
            public void showCloseApp() { shown.add("closeApp"); }
            public void showLoading() { shown.add("loading"); }
            public void hideLoading() { shown.add("hideLoading"); }
            public void showError(String msg) { shown.add("error"); }
            public void showNetError() { shown.add("netError"); }
        });
        presenter.startDownload();
        // startDownload started a service whose intent carries the presenter's ResultReceiver;
        // taking it lets the test answer as that service would.
        ResultReceiver receiver = shadowOf(app).getNextStartedService().getParcelableExtra("receiver");
        presenter.release(); // the splash is closed while its config still loads
        // Each progress value is sent after release; any view call it caused would be added to
        // shown.
        for (int progress : new int[]{205, 206, 207}) {
            Bundle result = new Bundle();
            result.putInt("DownloadProgress", progress);
            receiver.send(8344, result);
        }
        // Runs whatever the receiver posted to the main looper, so late callbacks have happened
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the showLoading from startDownload is expected; any later entry would mean the
        // released presenter still reached the view.
        assertEquals("[loading]", shown.toString());
    }
}
