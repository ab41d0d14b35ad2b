package com.tallalia.webview.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.core.cache.CacheManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import server.StubServer;

/** Job 2.2.6: the shop entry opens the shop page the server's config names; once the page is ready it can be pulled to refresh. */
@RunWith(RobolectricTestRunner.class)
public class YouZanBasicActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void theShopEntryOpensTheConfiguredShopPage() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        ((ThemeData) app).themeColor = "#1E88E5";
        CacheManager.getInstance(app).put("cache_config", new String(Files.readAllBytes(
                Paths.get(System.getProperty("stub.server.data"), "config.json")), "UTF-8"));
        // as the user centre's 有赞 entry starts it
        Activity shop = Robolectric.buildActivity(YouZanBasicActivity.class).setup().get();
        SwipeRefreshLayout refresh = shop.findViewById(R.id.swipe);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("https://h5.newsservice.example/shop.html", ((YouZanBasicActivity) shop).webView.getUrl());
        assertTrue(refresh.isEnabled());
    }
}
