/*
 * Robolectric tests of LinkAndAdvDetailService.LinkNewsDetailActivity, the detail screen for link
 * items. The open helper loads the start config, has NavigationHelper.openLinkDetail start item
 * 1001 of column 11 from a throwaway activity, builds the link screen from the intent that call
 * started, and settles the looper. The tests cover the link page URL the app builds when the item
 * carries no URL of its own, the bottom bar on a phone screen, the error picture and its retry, a
 * type 8 column link, and the rule that the account token and sign reach only pages of the app's
 * own site. The test that logs in removes the cached login at its end so the others start signed
 * out.
 */
package com.tallalia.webview.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.tallalia.webview.R;
import com.tallalia.webview.baoliao.ui.BaoLiaoActivityTest;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.home.ui.HomeServiceActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LinkNewsDetailActivityTest {

    /**
     * Runs once before the first test; the link page and the item data come from this server.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aLinkItemWithoutItsOwnUrlOpensTheServersLinkPage() throws Exception {
        LinkAndAdvDetailService.LinkNewsDetailActivity link = open();
        String url = link.webView.getUrl();
        // Only the prefix is compared because a device id follows the last parameter name; the
        // newsid combines the item's file id 1001 with the app's suffix.
        assertTrue(url, url.startsWith("https://h5.newsapp.example/link_detail?newsid=1001_tallalia&xky_deviceid="));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void theLinkPagesButtonsAreOnAPhoneScreen() throws Exception {
        LinkAndAdvDetailService.LinkNewsDetailActivity link = open();
        for (int id : new int[]{R.id.lldetail_back, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_detail_praise,
                R.id.img_btn_detail_collect, R.id.img_btn_detail_share}) {
            assertTrue(link.getResources().getResourceEntryName(id), NewsDetailActivityTest.onScreen(link.findViewById(id)));
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void aLinkPageThatCannotBeReachedShowsItsErrorAndATouchOnItLoadsThePage() throws Exception {
        LinkAndAdvDetailService.LinkNewsDetailActivity link = open();
        // The screen's webView field wraps the platform view, so the real WebView is taken from
        // getView to reach its shadow and client.
        WebView web = (WebView) link.webView.getView();
        // the page cannot be reached, as when the phone is offline
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", web.getUrl());
        NewsDetailActivityTest.settle();
        ImageView error = link.findViewById(R.id.iv_detail_error);
        // The error picture must be shown, laid out with a nonzero size and held directly by the
        // screen's layoutError, not merely present in the tree.
        assertTrue("the error picture in its holder", error.isShown() && error.getWidth() > 0 && error.getHeight() > 0 && error.getParent() == link.layoutError);
        shadowOf(web).performSuccessfulPageLoadClientCallbacks(); // it can be reached again
        Thread.sleep(600); // ClickGuard's 500 ms
        // The retry runs through a touch on the error picture; after settling, the web view must
        // be shown again and the error layout hidden.
        HomeServiceActivityTest.touch(link, error);
        NewsDetailActivityTest.settle();
        assertTrue("the link's page", link.webView.isShown() && !link.layoutError.isShown());
    }

    @Test
    public void aColumnLinkOfType8OpensTheServersLinkPage() throws Exception {
        LinkAndAdvDetailService.LinkNewsDetailActivity from = open();
        // getActivityFromLinkType reads the link's type, id and title from the keys ty, id and ti;
        // type 8 with id 1001 has to lead to the same server link page as opening the item
        // directly.
        android.os.Bundle b = new android.os.Bundle();
        b.putInt("ty", 8);
        b.putInt("id", 1001);
        b.putString("ti", "City opens the new river bridge");
        Intent intent = from.getActivityFromLinkType(b);
        // The returned intent is used to build a second link screen, so the test checks where the
        // intent leads, not only that one exists.
        LinkAndAdvDetailService.LinkNewsDetailActivity link = Robolectric.buildActivity(LinkAndAdvDetailService.LinkNewsDetailActivity.class, intent).setup().get();
        NewsDetailActivityTest.settle();
        String url = link.webView.getUrl();
        assertTrue(url, url.startsWith("https://h5.newsapp.example/link_detail?newsid=1001_tallalia&xky_deviceid="));
    }

    @Test
    public void theTokenAndSignGoOnlyToAPageOfTheAppsOwnSite() throws Exception {
        // Logging in first gives the app a token to sign with; without it no answer would come
        // back on either page.
        BaoLiaoActivityTest.logIn();
        WebView web = (WebView) open().webView.getView(); // the server's link page
        NewsDetailActivityTest.tapInPage(web, "getAccountTokenSign://?str=48151623"); // the page asks the app to sign
        // On the app's own link page the sign request is answered by loading a javascript
        // getAccountTokenSign call into the web view.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("javascript: getAccountTokenSign("));
        NewsDetailActivityTest.tapInPage(web, "https://www.example.org/fair.html?xky_newpage=0"); // a link it opens in place
        NewsDetailActivityTest.tapInPage(web, "getAccountTokenSign://?str=48151623");
        // After the page moves in place to an outside site, the same request must bring no answer,
        // so the last loaded URL stays the outside page.
        assertEquals("https://www.example.org/fair.html?xky_newpage=0", shadowOf(web).getLastLoadedUrl());
        CacheManager.getInstance(web.getContext()).remove("login"); // signed out, as the other cases start
    }

    /**
     * Opens item 1001 of column 11 the way the list's router does and returns the settled link
     * screen.
     */
    private static LinkAndAdvDetailService.LinkNewsDetailActivity open() throws Exception {
        NewsDetailActivityTest.configOfTheStart();
        HashMap<String, String> item = new HashMap<>();
        item.put("fileID", "1001");
        item.put("columnID", "11");
        item.put("title", "City opens the new river bridge");
        NavigationHelper.openLinkDetail(Robolectric.buildActivity(Activity.class).setup().get(), item, "4");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LinkAndAdvDetailService.LinkNewsDetailActivity link = Robolectric.buildActivity(LinkAndAdvDetailService.LinkNewsDetailActivity.class, intent).setup().get();
        NewsDetailActivityTest.settle();
        return link;
    }
}
