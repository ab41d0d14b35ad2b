package com.tallalia.webview.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.baoliao.ui.BaoLiaoActivityTest.logIn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import server.StubServer;

/** The points mall tab opens the server's mall for the user and asks a guest to log in; the mall tile opens the score page. */
@RunWith(RobolectricTestRunner.class)
public class HomeScoreMallFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theMallTabAsksAGuestToLogInAndGivesAUserToThePage() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        ((ThemeData) app).themeColor = "#1E88E5";
        app.isLogins = false;
        // the arguments HomeActivity gives a 积分商城 tab whose column has no link of its own
        Bundle args = new Bundle();
        args.putBoolean("isHome", true);
        args.putBoolean("isHomeScroll", true);
        args.putInt("thisAttID", 87);
        args.putString("url", "");
        args.putString("columnName", "Points mall");
        // commitNow runs the transaction synchronously on the started host, so the fragment's
        // WebView exists with its first URL on the next line.
        HomeScoreMallFragment mall = new HomeScoreMallFragment();
        mall.setArguments(args);
        org.robolectric.android.controller.ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).create().start();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, mall).commitNow();
        WebView page = find(mall.getView());
        // Only the prefix up to uid= is checked for the guest's address.
        assertTrue(page.getUrl(), page.getUrl().startsWith("https://h5.pointsmall.example/api/duibaLogin?sid=tallalia&uid="));
        host.resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100); // the page has finished
        // None of the three progress views may remain shown once the page reports 100.
        for (int id : new int[]{R.id.content_init_progressbar, R.id.proNewslist, R.id.pro_newslist}) {
            assertFalse("no loading indicator", mall.getView().findViewById(id).isShown());
        }
        for (int id : new int[]{R.id.imgbtn_webview_back, R.id.img_share}) {
            ImageView b = mall.getView().findViewById(id);
            assertTrue("back and share show", b.isShown() && b.getWidth() > 0 && b.getHeight() > 0 && b.getDrawable() != null);
        }
        assertFalse("no close that nothing listens to", mall.getView().findViewById(R.id.img_close).isShown());

        // the guest's mall page links to checkuserlogin://
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "checkuserlogin://");
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen learns through isMallCredit that the mall opened it.
        assertTrue(login.getBooleanExtra("isMallCredit", false));

        logIn();
        page.loadUrl(mall.buildUrl()); // the mall page is shown: Robolectric takes onResume's javascript: call for the address, a device does not
        // After logging in, the same link must make the page run postUserInfo through a
        // javascript: URL.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "checkuserlogin://");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript: postUserInfo(\""));
    }

    @Test
    public void thePointsMallTileOpensTheScorePageWhichAsksAGuestToLogInAndShowsAUserTheirPoints() throws Exception {
        ReaderApplication app = HomeServiceActivityTest.started();
        Intent intent = new Intent().putExtra("thisAttID", 80).putExtra("theParentColumnName", "Services").putExtra("columnStyle", "服务");
        // Builds the services grid for column 80 and taps its Points mall tile, which must start
        // CreditActivity.
        Activity grid = Robolectric.buildActivity(HomeServiceActivity.class, intent).setup().get();
        View tile = com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.waitFor(grid, "Points mall");
        HomeServiceActivityTest.tap(tile);
        Intent score = shadowOf(app).getNextStartedActivity();
        assertEquals(CreditActivity.class.getName(), score.getComponent().getClassName());

        Activity credit = Robolectric.buildActivity(CreditActivity.class, score).setup().get();
        WebView page = find(credit.getWindow().getDecorView());
        // A guest's address carries uid=0; after logIn, the same tile must give uid=1.
        assertEquals("https://h5.pointsmall.example/api/duibaLogin?sid=tallalia&uid=0", page.getUrl());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "checkuserlogin://");
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isMallCredit", false));

        logIn();
        HomeServiceActivityTest.tap(tile);
        Activity mine = Robolectric.buildActivity(CreditActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        String url = find(mine.getWindow().getDecorView()).getUrl();
        assertEquals("https://h5.pointsmall.example/api/duibaLogin?sid=tallalia&uid=1", url);
        // The text read for the logged-in user's address must include that user's points.
        assertTrue(UserCenterFragmentTest.read(url).contains("Reader One: 10 points"));
        com.tallalia.webview.core.cache.CacheManager.getInstance(app).remove("login"); // signed out, as the other case starts
    }

    @Test
    public void aLinkTappedInTheMallOpensInThePage() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        ((ThemeData) app).themeColor = "#1E88E5";
        Bundle args = new Bundle();
        args.putBoolean("isHome", true);
        args.putInt("thisAttID", 87);
        args.putString("url", "");
        args.putString("columnName", "Points mall");
        HomeScoreMallFragment mall = new HomeScoreMallFragment();
        mall.setArguments(args);
        org.robolectric.android.controller.ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).create().start();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, mall).commitNow();
        WebView page = find(mall.getView());
        // the reader taps a goods link on the mall page
        String link = "https://h5.pointsmall.example/goods/7";
        // Marks the hit as an anchor, the type a tapped link reports, before handing the link's
        // URL to the client.
        shadowOf(page).setHitTestResult(org.robolectric.shadows.ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, link));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
        // The client must load the link in the same WebView.
        assertEquals(link, shadowOf(page).getLastLoadedUrl());
        host.stop().destroy();
    }

    @Test
    public void aPageOfAnotherHostAskingTheLoginCheckGetsNoAccount() throws Exception {
        // Logged in, so a login check would have account details to send.
        logIn();
        Bundle args = new Bundle();
        args.putString("url", "");
        args.putString("columnName", "Points mall");
        HomeScoreMallFragment mall = new HomeScoreMallFragment();
        mall.setArguments(args);
        org.robolectric.android.controller.ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).create().start();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, mall).commitNow();
        WebView page = find(mall.getView());
        page.loadUrl("https://ads.example.org/offer"); // a followed link left the mall
        // With a non-mall address loaded, the check must load nothing new. The last loaded URL
        // stays the offer page, so no javascript: call carries the account to it.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "checkuserlogin://");
        shadowOf(Looper.getMainLooper()).idle();
        com.tallalia.webview.core.cache.CacheManager.getInstance(RuntimeEnvironment.getApplication()).remove("login"); // signed out, as the other cases start
        assertEquals("https://ads.example.org/offer", shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Searches depth first in child order. Returns the view itself if it is a WebView, otherwise
     * the first WebView found among its descendants, or null when the tree has none.
     */
    public static WebView find(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
