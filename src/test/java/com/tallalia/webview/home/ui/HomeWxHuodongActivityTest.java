package com.tallalia.webview.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.tallalia.webview.search.ui.SearchNewsActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.tallalia.webview.R;
import com.tallalia.webview.baoliao.ui.BaoLiaoActivityTest;
import com.tallalia.webview.common.EventMessages;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The home screen's WeChat activity icon opens the activity page for the user, gets their info on its command, and a WeChat subscription is sent to the server and reported to the page. */
@RunWith(RobolectricTestRunner.class)
public class HomeWxHuodongActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void theActivityPageKnowsTheUserAndPassesOnTheirSubscription() throws Exception {
        BaoLiaoActivityTest.logIn();
        // the home screen asks the server for its WeChat activities and shows the first one's icon, which opens its page
        HomeActivity home = HomeNewsTabTest.home();
        View icon = home.findViewById(R.id.img_wx_home_msg);
        waitFor(() -> icon.getVisibility() == View.VISIBLE);
        icon.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeWxHuodongActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(HomeWxHuodongActivity.class, intent).setup().get();
        WebView page = HomeScoreMallFragmentTest.find(screen.getWindow().getDecorView());
        assertTrue(page.getUrl(), page.getUrl().startsWith("https://h5.newsapp.example/wxhuodong.html?uid=1&deviceid="));

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "checkuserlogin://");
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ImageView back = screen.findViewById(R.id.img_left_navagation_back);
        assertTrue("the back shows", back.isShown() && back.getWidth() > 0 && back.getHeight() > 0 && back.getDrawable() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript: postUserInfo(\""));

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "sendwxsubmsg://");
        // WeChat's answer: the user's openid, the template and scene they agreed to
        EventBus.getDefault().postSticky(new EventMessages.FourTextEvent("openid-reader-one", "template-1", "", "4242"));
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast())); // the home screen's login points toast may come first
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript: notifyWXSubMsgSended('1')", shadowOf(page).getLastLoadedUrl());
    }
}
