package com.tallalia.webview.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.home.model.HomeWxResponse;

import org.greenrobot.eventbus.EventBus;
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

/** Job 2.2.7: the WeChat activity page opens for the user, gets their info on its command, and a WeChat subscription is sent to the server and reported to the page. */
@RunWith(RobolectricTestRunner.class)
public class HomeWxHuodongActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void theActivityPageKnowsTheUserAndPassesOnTheirSubscription() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        ((ThemeData) app).themeColor = "#1E88E5";
        CacheManager.getInstance(app).put("login", "{\"success\":true,\"sid\":\"tallalia\",\"uid\":1,\"nickName\":\"Reader One\",\"mobile\":\"13800000001\"}");
        app.isLogins = true;
        // the server's activity list entry, as HomeActivity's WeChat icon passes it
        HomeWxResponse list = HomeWxResponse.objectFromData(new String(Files.readAllBytes(
                Paths.get(System.getProperty("stub.server.data"), "wxmsgs.json")), "UTF-8"));
        Intent intent = new Intent().putExtra("wx_activity_key", list.getWxList().get(0));
        Activity screen = Robolectric.buildActivity(HomeWxHuodongActivity.class, intent).setup().get();
        WebView page = HomeScoreMallFragmentTest.find(screen.getWindow().getDecorView());
        assertTrue(page.getUrl(), page.getUrl().startsWith("https://h5.newsapp.example/wxhuodong.html?uid=1&deviceid="));

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "checkuserlogin://");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript: postUserInfo('"));

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "sendwxsubmsg://");
        // WeChat's answer: the user's openid, the template and scene they agreed to
        EventBus.getDefault().postSticky(new EventMessages.FourTextEvent("openid-reader-one", "template-1", "", "4242"));
        for (int i = 0; i < 60 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript: notifyWXSubMsgSended('1')", shadowOf(page).getLastLoadedUrl());
    }
}
