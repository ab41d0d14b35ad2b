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
import com.igexin.sdk.PushManager;
import com.tencent.smtt.sdk.CookieManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import server.StubServer;

/** Job 2.2.6: the shop entry opens the shop page the server's config names, a visitor gets the server's shop token as the shop's cookie, and the page can be pulled to refresh. */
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
        // the splash registers the push client, whose id the shop's token call sends
        PushManager.getInstance().initialize(app);
        // as the user centre's 有赞 entry starts it
        Activity shop = Robolectric.buildActivity(YouZanBasicActivity.class).setup().get();
        SwipeRefreshLayout refresh = shop.findViewById(R.id.swipe);
        CookieManager cookies = CookieManager.getInstance();
        for (int i = 0; i < 60 && cookies.getCookie("https://shop.youzan.com") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertEquals("https://h5.newsservice.example/shop.html", ((YouZanBasicActivity) shop).webView.getUrl());
        assertTrue(String.valueOf(cookies.getCookie("https://shop.youzan.com")), String.valueOf(cookies.getCookie("https://shop.youzan.com")).startsWith("yz_visitor="));
        assertTrue(refresh.isEnabled());
    }

    @Test
    public void aSignedInUserHearsWhyTheShopDidNotSignThemIn() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        ((ThemeData) app).themeColor = "#1E88E5";
        CacheManager.getInstance(app).put("cache_config", new String(Files.readAllBytes(
                Paths.get(System.getProperty("stub.server.data"), "config.json")), "UTF-8"));
        CacheManager.getInstance(app).put("login", "{\"success\":true,\"sid\":\"tallalia\",\"uid\":1,\"nickName\":\"Reader One\",\"mobile\":\"13800000001\"}");
        app.isLogins = true;
        PushManager.getInstance().initialize(app);
        Robolectric.buildActivity(YouZanBasicActivity.class).setup();
        for (int i = 0; i < 60 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertEquals("The shop cannot sign you in.", ShadowToast.getTextOfLatestToast());
    }
}
