package com.tallalia.webview.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.tallalia.webview.search.ui.SearchNewsActivityTest.waitFor;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.baoliao.ui.BaoLiaoActivityTest;
import com.tallalia.webview.core.cache.CacheManager;
import com.igexin.sdk.PushManager;
import com.tencent.smtt.sdk.CookieManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import server.StubServer;

/** The shop entry opens the shop page the server's config names, a visitor gets the server's shop token as the shop's cookie and a user their own, and the page can be pulled to refresh. */
@RunWith(RobolectricTestRunner.class)
public class YouZanBasicActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /** The config the start caches, and the push client the splash registers (the shop's calls send its id). */
    @Before
    public void started() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        ((ThemeData) app).themeColor = "#1E88E5";
        CacheManager.getInstance(app).put("cache_config", new String(Files.readAllBytes(
                Paths.get(System.getProperty("stub.server.data"), "config.json")), "UTF-8"));
        PushManager.getInstance().initialize(app);
    }

    @Test
    public void theShopEntryOpensTheConfiguredShopPage() throws Exception {
        // as the user centre's 有赞 entry starts it
        Activity shop = Robolectric.buildActivity(YouZanBasicActivity.class).setup().get();
        SwipeRefreshLayout refresh = shop.findViewById(R.id.swipe);
        CookieManager cookies = CookieManager.getInstance();
        waitFor(() -> cookies.getCookie("https://shop.youzan.com") != null);
        assertEquals("https://h5.newsservice.example/shop.html", ((YouZanBasicActivity) shop).webView.getUrl());
        assertTrue(cookies.getCookie("https://shop.youzan.com"), cookies.getCookie("https://shop.youzan.com").startsWith("yz_visitor="));
        assertTrue(refresh.isEnabled());
    }

    @Test
    public void aSignedInUserIsSignedInToTheShop() throws Exception {
        BaoLiaoActivityTest.logIn();
        Robolectric.buildActivity(YouZanBasicActivity.class).setup();
        CookieManager cookies = CookieManager.getInstance();
        waitFor(() -> cookies.getCookie("https://shop.youzan.com") != null);
        assertTrue(cookies.getCookie("https://shop.youzan.com"), cookies.getCookie("https://shop.youzan.com").startsWith("yz_user="));
    }
}
