/*
 * Robolectric tests of the two web fragments that show a column's link, run against the stub
 * server. The first test opens the home screen, taps its third tab and finds the
 * NewsWebViewFragment among the child fragments. It then builds a HomeWebViewFragment by hand in a
 * bare FragmentActivity, using the argument bundle a bottom tab gets, and checks that both
 * fragments load the same address. The other two tests drive a fragment's WebViewClient directly.
 * In one, a login check from a page on another host must load nothing; in the other, a failure
 * after the first finished load must show the error layout.
 */
package com.tallalia.webview.home.ui.newsFragments;

import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tallalia.webview.R;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.HomeNewsTabTest;
import com.tallalia.webview.home.ui.HomeScoreMallFragmentTest;
import com.tallalia.webview.home.ui.HomeWebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** An H5 (外链) column, as a news tab page of the home screen and as a bottom tab, shows the column's link. */
@RunWith(RobolectricTestRunner.class)
public class NewsWebViewFragmentTest {

    @Test
    public void anH5ColumnLoadsTheColumnsLinkAsANewsPageAndAsABottomTab() throws Exception {
        StubServer.ensureStarted();
        // the server's News column has an H5 child: its tab shows the link in NewsWebViewFragment
        HomeActivity home = HomeNewsTabTest.home();
        // Runs the home screen's queued work before its tab bar is read.
        HomeNewsTabTest.idle(40);
        // The tab layout's first child holds the tab views, so child index 2 is the third tab, the
        // one the comment above names as the News column's H5 child.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.main_tab_layout)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        HomeNewsTabTest.idle(10);
        NewsWebViewFragment page = null;
        // Searches two levels, each activity fragment's child fragments, and keeps the last
        // NewsWebViewFragment met; if none is found, page stays null and the next assertion fails
        // with a NullPointerException instead of an assertion message.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                page = child instanceof NewsWebViewFragment ? (NewsWebViewFragment) child : page;
            }
        }
        assertEquals("https://h5.newsservice.example/aboutus.html", page.webView.getUrl());
        // A hand-built column with the same link; its ID 13 and its name fill the thisAttID and
        // theParentColumnName arguments below.
        NewColumn column = new NewColumn();
        column.columnID = 13;
        column.columnName = "About";
        column.linkUrl = "https://h5.newsservice.example/aboutus.html";
        // setup() takes the bare host through create, start and resume, so commitNow can attach
        // the fragment and build its view at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // the same column as a bottom tab: HomeActivity hands HomeWebViewFragment these arguments
        Bundle tab = new Bundle();
        tab.putBoolean("isHomeScroll", false);
        tab.putInt("thisAttID", column.columnID);
        tab.putString("theParentColumnName", column.columnName);
        tab.putString("description", "");
        tab.putString("url", column.linkUrl);
        // description and isYouZan are passed as empty strings.
        tab.putString("isYouZan", "");
        HomeWebViewFragment tabPage = new HomeWebViewFragment();
        tabPage.setArguments(tab);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabPage).commitNow();
        idle(3);
        assertEquals("https://h5.newsservice.example/aboutus.html", tabPage.webView.getUrl());
    }

    @Test
    public void aPageOfAnotherHostAskingTheLoginCheckGetsNoAccount() throws Exception {
        StubServer.ensureStarted();
        com.tallalia.webview.home.ui.HomeServiceActivityTest.started();
        // Signs in first, so the check would have an account to hand over if the page's host were
        // accepted.
        com.tallalia.webview.baoliao.ui.BaoLiaoActivityTest.logIn();
        // This fragment gets a Column under the key "column" and its link under "URL", keys that
        // differ from the bottom tab's bundle.
        com.tallalia.webview.bean.Column column = new com.tallalia.webview.bean.Column();
        column.columnName = "About";
        Bundle args = new Bundle();
        args.putString("URL", "https://h5.newsservice.example/aboutus.html");
        args.putSerializable("column", column);
        NewsWebViewFragment news = new NewsWebViewFragment();
        news.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        idle(3);
        android.webkit.WebView page = HomeScoreMallFragmentTest.find(news.getView());
        // The shadow WebView records this as the last loaded URL without fetching it, so the
        // page's current host becomes a foreign one.
        page.loadUrl("https://ads.example.org/offer"); // a followed link left the column's site
        // The login check arrives as a URL with the checkuserlogin scheme, handed straight to the
        // fragment's WebViewClient as the page would trigger it.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "checkuserlogin://");
        idle(1);
        com.tallalia.webview.core.cache.CacheManager.getInstance(host).remove("login"); // signed out, as the other cases start
        // The offer URL still being the last loaded one shows that the check loaded nothing back
        // into the page; the login entry is removed before this assertion, so it is cleared even
        // when the assertion fails.
        assertEquals("https://ads.example.org/offer", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aBottomTabPageThatFailsAfterItsFirstLoadShowsTheError() throws Exception {
        StubServer.ensureStarted();
        com.tallalia.webview.home.ui.HomeServiceActivityTest.started();
        Bundle tab = new Bundle();
        tab.putBoolean("isHomeScroll", false);
        tab.putInt("thisAttID", 13);
        tab.putString("theParentColumnName", "About");
        tab.putString("description", "");
        tab.putString("url", "https://h5.newsservice.example/aboutus.html");
        tab.putString("isYouZan", "");
        HomeWebViewFragment tabPage = new HomeWebViewFragment();
        tabPage.setArguments(tab);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabPage).commitNow();
        idle(3);
        android.webkit.WebView page = HomeScoreMallFragmentTest.find(tabPage.getView());
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        // Marks the first load as finished, so the error that follows comes after it.
        client.onPageFinished(page, "https://h5.newsservice.example/aboutus.html");
        // a link of the page is followed while the network is down
        client.onReceivedError(page, android.webkit.WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", "https://h5.newsservice.example/contact.html");
        // The failed link's own finish event arrives after the error, and the error layout must
        // stay shown through it.
        client.onPageFinished(page, "https://h5.newsservice.example/contact.html");
        idle(3);
        assertEquals("the error shows", View.VISIBLE, tabPage.getView().findViewById(R.id.layout_error).getVisibility());
    }
}
