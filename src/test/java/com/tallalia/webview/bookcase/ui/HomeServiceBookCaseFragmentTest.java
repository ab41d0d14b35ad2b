package com.tallalia.webview.bookcase.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.waitFor;
import static com.tallalia.webview.home.ui.HomeServiceActivityTest.tap;

import android.app.Activity;
import android.content.Intent;

import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.home.ui.HomeServiceActivity;
import com.tallalia.webview.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.tallalia.webview.newsdetail.NewsDetailService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import server.StubServer;
import com.tallalia.webview.home.ui.HomeServiceActivityTest;

/** Job 2.2.4: a service tile with sub-columns shows its 书架 column as a bookcase of the server's books; a book opens its article. */
@RunWith(RobolectricTestRunner.class)
public class HomeServiceBookCaseFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void theBookcaseShowsTheShelfsBooksAndOpensOne() throws Exception {
        ReaderApplication app = HomeServiceActivityTest.started();
        Intent intent = new Intent().putExtra("thisAttID", 80).putExtra("theParentColumnName", "Services").putExtra("columnStyle", "服务");
        Activity grid = Robolectric.buildActivity(HomeServiceActivity.class, intent).setup().get();
        tap(waitFor(grid, "Reading room"));
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeServiceViewPagerNewsListActivity.class.getName(), room.getComponent().getClassName());

        Activity shelf = Robolectric.buildActivity(HomeServiceViewPagerNewsListActivity.class, room).setup().get();
        assertNotNull(waitFor(shelf, "Harbour Tales"));
        tap(waitFor(shelf, "The River Atlas"));
        Intent book = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(1851, book.getIntExtra("news_id", 0));
        assertEquals(86, book.getIntExtra("column_id", 0));
    }
}
