/*
 * Drives NavigationHelper's ranking-list and ranking-detail entry points from a bare activity,
 * then builds whichever screen each one started through open, which reads the started intent,
 * checks its target class and runs that class with the same intent. The stub server supplies the
 * ranking data, so each test polls with idle until the asynchronous results arrive before
 * comparing the shown phase, the row order, the no-content message, the detail page's URL and its
 * progress bar. Each test sets the application's themeColor field before opening a screen; the
 * last test sets it to an empty value.
 */
package com.tallalia.webview.subscribe.ui;

import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.common.NavigationHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** A news ranking, as the rank card's two buttons open it: the list and the full-ranking page. */
@RunWith(RobolectricTestRunner.class)
public class SubRanKingNewsListActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test of this class, so the server is already listening when the
        // first screen sends its request.
        StubServer.ensureStarted();
    }

    /**
     * Package-level so other tests reuse it. getNextStartedActivity hands back and consumes the
     * oldest intent Robolectric recorded, so each start is read once. If nothing was started,
     * intent is null and the next line throws NullPointerException. setup() takes the activity
     * through create, start and resume with the intent's extras.
     */
    static <T extends Activity> T open(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void theRankingListsTheServersPhaseAndArticlesInRankOrderAndTheFullRankingOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((ThemeData) app).themeColor = "#1E88E5"; // as the splash screen sets it from the server's config
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The last argument is the ranking id; the detail URL later must carry it as rankID=32.
        NavigationHelper.openSubRankingList(from, "0", "新闻排行", "32");
        SubRanKingNewsListActivity ranking = open(SubRanKingNewsListActivity.class);
        ListView list = ranking.findViewById(R.id.list_layout);
        TextView date = ranking.findViewById(R.id.lv_date); // the phase and the list arrive in either order
        // Stops polling once the list holds at least two rows and the phase label has text, or
        // after 60 rounds of idle(1); either condition alone is not enough because the two
        // requests finish independently.
        for (int i = 0; i < 60 && (list.getAdapter().getCount() < 2 || date.getText().length() == 0); i++) {
            idle(1);
        }
        assertEquals("第2期排行(05/20 - 05/26)", date.getText().toString());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so rows that would lie off
            // screen are read too; their texts are appended in row order, which the indexOf checks
            // below rely on.
            texts(list.getAdapter().getView(i, null, list), rows);
        }
        assertTrue(rows.toString(), rows.indexOf("城市观察：地铁新线的早高峰") >= 0);
        // If the second title is missing its indexOf is -1, so this check also fails rather than
        // passing silently.
        assertTrue(rows.toString(), rows.indexOf("城市观察：地铁新线的早高峰") < rows.indexOf("老街改造完成，周末向市民开放"));

        NavigationHelper.openSubRankingDetail(from, "0", "新闻排行", "32");
        SubRankingLinkDetailsActivity full = open(SubRankingLinkDetailsActivity.class);
        // Gives the detail screen's web view time to take its URL before it is read.
        idle(2);
        String url = full.webView.getUrl();
        // The trailing & in "&rankID=32&" requires another parameter after the ranking id.
        assertTrue(url, url.startsWith("https://h5.webcloud.example/subscribe/subRankDetail?sid=") && url.contains("&rankID=32&"));
    }

    @Test
    public void aRankingTheServerDoesNotKnowShowsTheNoContentMessage() throws Exception {
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Ranking id 99 has no entry on the stub server.
        NavigationHelper.openSubRankingList(from, "0", "新闻排行", "99");
        SubRanKingNewsListActivity ranking = open(SubRanKingNewsListActivity.class);
        TextView message = ranking.findViewById(R.id.view_error_tv);
        // Waits up to 60 rounds for the error text to be filled in.
        for (int i = 0; i < 60 && message.getText().length() == 0; i++) {
            idle(1);
        }
        assertEquals("暂时还没有内容", message.getText().toString());
        assertEquals(android.view.View.VISIBLE, ranking.findViewById(R.id.layout_error).getVisibility());
    }

    @Test
    public void aRankingWithoutAThemeColourOpensAndItsFullRankingShowsItsLoadingProgress() throws Exception {
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationHelper.openSubRankingList(from, "0", "新闻排行", "32");
        // Even with an empty theme colour the list view must be built and visible.
        assertEquals(android.view.View.VISIBLE, open(SubRanKingNewsListActivity.class).findViewById(R.id.list_layout).getVisibility());
        NavigationHelper.openSubRankingDetail(from, "0", "新闻排行", "32");
        SubRankingLinkDetailsActivity full = open(SubRankingLinkDetailsActivity.class);
        // The inner class is not static, so its declared constructor takes the enclosing
        // SubRankingLinkDetailsActivity as its only parameter.
        java.lang.reflect.Constructor<?> progress = Class.forName(SubRankingLinkDetailsActivity.class.getName() + "$ProgressChromeClient")
                .getDeclaredConstructor(SubRankingLinkDetailsActivity.class);
        progress.setAccessible(true);
        ((com.tencent.smtt.sdk.WebChromeClient) progress.newInstance(full)).onProgressChanged(full.webView, 50);
        // Calling onProgressChanged directly with 50, between 0 and 100, checks that the bar is
        // visible while loading is still under way.
        assertEquals(android.view.View.VISIBLE, full.findViewById(R.id.nf_progress_bar).getVisibility());
    }
}
