package com.tallalia.webview.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.newsdetail.NewsDetailActivityTest;
import com.tallalia.webview.newsdetail.NewsDetailService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** Who paid for an article, the list the article page pops up from its paid-users link. */
@RunWith(RobolectricTestRunner.class)
public class UserListPopWindowTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void theArticlesPaidUsersLinkListsItsPayers() throws Exception {
        NewsDetailActivityTest.configOfTheStart();
        NewsDetailService.NewsDetailActivity article = NewsDetailActivityTest.open(NewsDetailActivityTest.RIVER_BRIDGE);
        // The tap goes through the page's web view, as a link the page itself would follow.
        NewsDetailActivityTest.tapInPage(article.mWebView, "apparticalpaylist://");
        // The latest popup on the application shadow must be a UserListPopWindow, or the cast
        // throws.
        UserListPopWindow pop = (UserListPopWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = pop.getView().findViewById(R.id.pay_user_list_lv);
        TextView name = null;
        // Stops at the first row whose view has a name field; if no row has one, name stays null
        // and the assertion throws.
        for (int i = 0; i < list.getAdapter().getCount() && name == null; i++) {
            name = list.getAdapter().getView(i, null, list).findViewById(R.id.pay_user_list_name_tv);
        }
        assertEquals("Reader One", name.getText().toString());
    }

    @Test
    public void aPayerWithoutPayTimeIsListedWithoutCrashing() throws Exception {
        NewsDetailActivityTest.configOfTheStart();
        NewsDetailService.NewsDetailActivity article = NewsDetailActivityTest.open(NewsDetailActivityTest.BOOK_FAIR);
        // Same link and popup as above, but on an article whose payer record lacks a pay time.
        NewsDetailActivityTest.tapInPage(article.mWebView, "apparticalpaylist://");
        UserListPopWindow pop = (UserListPopWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = pop.getView().findViewById(R.id.pay_user_list_lv);
        TextView name = null;
        for (int i = 0; i < list.getAdapter().getCount() && name == null; i++) {
            name = list.getAdapter().getView(i, null, list).findViewById(R.id.pay_user_list_name_tv);
        }
        assertEquals("Reader Two", name.getText().toString());
    }
}
