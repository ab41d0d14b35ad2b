/*
 * Robolectric tests of HomeServiceWebViewActivity, the in-app browser, run against the stub
 * server. Each test builds the activity from an intent carrying the url and the column name, idles
 * the main looper for 500 ms, and finds the WebView in the decor view. It then drives the shadow's
 * WebViewClient or WebChromeClient by hand. The tests cover the first load, the title and close
 * button, and the login and topic commands as a guest and signed in. They also cover a login check
 * from a page of another host, and the error view after a failed link, whose tap reloads the first
 * page.
 */
package com.tallalia.webview.home.ui.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.home.ui.HomeScoreMallFragmentTest.find;
import static com.tallalia.webview.baoliao.ui.BaoLiaoActivityTest.logIn;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import android.webkit.WebViewClient;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.topicPlus.ui.TopicPublishActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.StubServer;
import com.tallalia.webview.home.ui.HomeServiceActivityTest;

/** The in-app browser loads the page it is given and follows the page's commands. */
@RunWith(RobolectricTestRunner.class)
public class HomeServiceWebViewActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void thePageIsLoadedAndItsLoginAndTopicCommandsAreFollowed() throws Exception {
        ReaderApplication app = HomeServiceActivityTest.started();
        // Forces the guest state, so the login check below must ask the user to log in.
        app.isLogins = false;
        // as a 外链 service tile opens it
        Intent intent = new Intent().putExtra("url", "https://h5.newsservice.example/aboutus.html")
                .putExtra("columnName", "Transit times").putExtra("columnID", "81");
        // columnID is passed as the string "81", not an int.
        Activity browser = Robolectric.buildActivity(HomeServiceWebViewActivity.class, intent).setup().get();
        // Gives the activity's posted work half a second of main-looper time before the WebView is
        // searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        WebView page = find(browser.getWindow().getDecorView());
        assertEquals("https://h5.newsservice.example/aboutus.html", shadowOf(page).getLastLoadedUrl());
        // Reads the page served at the loaded URL, so the title fed below is the one that page
        // carries.
        String html = com.tallalia.webview.home.ui.UserCenterFragmentTest.read(shadowOf(page).getLastLoadedUrl());
        // 7 is the length of "<title>", so the substring is the text between the tags.
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, title); // as the page's title arrives
        assertEquals("About Tallalia News", ((TextView) browser.findViewById(R.id.tv_home_title)).getText().toString());
        android.widget.ImageView close = browser.findViewById(R.id.img_right_finish);
        // isShown, a non-zero size and a drawable together mean the close image is actually drawn.
        org.junit.Assert.assertTrue("the close shows", close.isShown() && close.getWidth() > 0 && close.getHeight() > 0 && close.getDrawable() != null);

        WebViewClient client = shadowOf(page).getWebViewClient();
        client.shouldOverrideUrlLoading(page, "checkuserlogin://");
        // The intent is taken from the application's shadow, which records the activity started.
        assertEquals("a guest is asked to log in", NewLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        logIn();
        // The topic ID comes in the query as topicID and must reach TopicPublishActivity as the
        // string extra topicid.
        client.shouldOverrideUrlLoading(page, "jointopicdiscuss://?topicID=1");
        Intent post = shadowOf(app).getNextStartedActivity();
        assertEquals(TopicPublishActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("1", post.getStringExtra("topicid"));
    }

    @Test
    public void aPageOfAnotherHostAskingTheLoginCheckGetsNoAccount() throws Exception {
        HomeServiceActivityTest.started();
        logIn();
        Intent intent = new Intent().putExtra("url", "https://h5.newsservice.example/aboutus.html").putExtra("columnName", "Transit times");
        Activity browser = Robolectric.buildActivity(HomeServiceWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        WebView page = find(browser.getWindow().getDecorView());
        // The shadow records this as the last loaded URL without fetching it, so the page's host
        // is now a foreign one.
        page.loadUrl("https://ads.example.org/offer"); // a followed link left the service's site
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "checkuserlogin://");
        shadowOf(Looper.getMainLooper()).idle();
        // Still the offer URL: the check loaded nothing into the foreign page, even for a
        // signed-in user.
        assertEquals("https://ads.example.org/offer", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aLinkThatFailsAfterTheFirstPageShowsTheErrorViewWhoseTapLoadsThePageAgain() throws Exception {
        HomeServiceActivityTest.started();
        String url = "https://h5.newsservice.example/aboutus.html";
        Intent intent = new Intent().putExtra("url", url).putExtra("columnName", "Transit times").putExtra("columnID", "81");
        Activity browser = Robolectric.buildActivity(HomeServiceWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        WebView page = find(browser.getWindow().getDecorView());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Finishes the first page, so the failure that follows comes after the first load.
        client.onPageFinished(page, url);
        // a link on the page leads to a host that cannot be found
        client.onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", "https://gone.example/");
        client.onPageFinished(page, "https://gone.example/");
        android.view.View error = browser.findViewById(R.id.layout_erro);
        org.junit.Assert.assertTrue("the error view", error.isShown());
        // Sleeps 600 ms before the click, longer than the 500 ms click guard the political tests
        // wait out.
        Thread.sleep(600);
        error.performClick();
        // The tap hides the error view and loads the first URL again, not the failed link.
        org.junit.Assert.assertFalse("the page again", error.isShown());
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }
}
