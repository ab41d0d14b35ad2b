/*
 * Tests a service tile's reading-room column, which opens as a bookcase listing the stub server's
 * books for column 86. Both tests start from the service grid built with thisAttID 80, tap
 * "Reading room" and build the shelf screen from the started intent. The second test edits the
 * server's article list in place, holding the server's data object as a lock. This makes the first
 * load find no books and a retry find them.
 */
package com.tallalia.webview.bookcase.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.waitFor;
import static com.tallalia.webview.home.ui.HomeServiceActivityTest.tap;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.home.ui.HomeServiceActivity;
import com.tallalia.webview.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.search.ui.SearchNewsActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;


import server.StubServer;
import com.tallalia.webview.home.ui.HomeServiceActivityTest;

/** A service tile with sub-columns shows its 书架 column as a bookcase of the server's books; a book opens its article. */
@RunWith(RobolectricTestRunner.class)
public class HomeServiceBookCaseFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * Tapping a book opens the article detail carrying the book's news_id 1851 and its column_id
     * 86.
     */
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

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aFailedLoadShowsItsErrorViewWhoseTapListsTheShelfOnceItHasBooks() throws Exception {
        ReaderApplication app = HomeServiceActivityTest.started();
        // the server's shelf (column 86) has no books at first
        Object store = HomeServiceActivityTest.serverData();
        JsonArray articles = HomeServiceActivityTest.serverList("articles");
        // The shelf's books are first copied to a separate list and removed afterwards, because
        // removing them inside forEach would change articles while it is being walked.
        List<JsonElement> books = new ArrayList<>();
        articles.forEach(e -> { if (e.getAsJsonObject().get("columnID").getAsInt() == 86) books.add(e); });
        synchronized (store) { books.forEach(articles::remove); }
        Intent intent = new Intent().putExtra("thisAttID", 80).putExtra("theParentColumnName", "Services").putExtra("columnStyle", "服务");
        tap(waitFor(Robolectric.buildActivity(HomeServiceActivity.class, intent).setup().get(), "Reading room"));
        Activity shelf = Robolectric.buildActivity(HomeServiceViewPagerNewsListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // With no books, the first load shows error_iv. The check needs a real size and a
        // drawable, not just visibility.
        ImageView error = shelf.findViewById(R.id.error_iv);
        SearchNewsActivityTest.waitFor(error::isShown);
        assertTrue("the error picture", error.getWidth() > 0 && error.getHeight() > 0 && error.getDrawable() != null);
        // The books go back at the end of the array, not in their first places; the shelf check
        // only looks for a title, so their order does not matter.
        synchronized (store) { books.forEach(articles::add); } // the shelf gets its books
        Thread.sleep(600);
        // Tapping the error layout reloads the shelf, which now finds the restored books.
        shelf.findViewById(R.id.layout_error).performClick();
        assertNotNull("the shelf's books", waitFor(shelf, "Harbour Tales"));
    }
}
