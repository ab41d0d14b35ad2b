/*
 * Exercises the news search screen against the stub server. It covers hot words, empty and blank
 * queries, trimmed keywords saved in the "search_all_history" cache list, the no-data view,
 * clearing history, and opening a video hit and a link hit. Searches finish asynchronously, so
 * waitFor polls a condition by advancing the main looper and sleeping. The history list lives in
 * the cache, so tests that search remove it at the end for the case that expects none.
 */
package com.tallalia.webview.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tallalia.webview.R;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.ActivitesViewPagerFragmentTest;
import com.tallalia.webview.audio.Screens;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.newsdetail.NewsDetailActivityTest;
import com.tallalia.webview.newsdetail.NewsDetailService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchNewsActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Before
    public void themeFromConfig() {
        // the splash keeps the server config's theme (data/config.json) before any screen opens
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5";
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void hotWordsThenAKeywordFindsTheServersArticlesAndIsKeptInHistoryUntilCleared() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchNewsActivity.class).putExtra("columnId", "0");
        final SearchNewsActivity activity = Robolectric.buildActivity(SearchNewsActivity.class, intent).setup().get();
        final RecyclerView hot = activity.findViewById(R.id.hot_recyclerview);
        // At least three hot words must arrive before the layout is checked.
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() >= 3);
        shadowOf(Looper.getMainLooper()).idle();
        // The hot list, the "more" link and the search button must each be visible with a nonzero
        // size.
        for (int id : new int[] {R.id.hot_recyclerview, R.id.hot_more_tv, R.id.bt_search_searchbt}) {
            View shown = activity.findViewById(id);
            assertTrue(shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0);
        }

        // an empty query sends nothing and asks for a keyword
        activity.findViewById(R.id.bt_search_searchbt).performClick();
        // The toast text must be the input_key string resource.
        assertEquals(activity.getString(R.string.input_key), ShadowToast.getTextOfLatestToast());

        EditText field = activity.findViewById(R.id.et_search_keyword);
        assertEquals("请输入关键词", field.getHint().toString());
        // a blank query from the keyboard is left to the keyboard: nothing searched, nothing kept
        field.setText("   ");
        // Whitespace-only text gives false, so the keyboard keeps the action. The history key is
        // still absent, so getList returns null rather than an empty list.
        assertFalse(activity.onEditorAction(field, EditorInfo.IME_ACTION_SEARCH, null));
        assertNull(CacheManager.getInstance(ReaderApplication.applicationContext).getList("search_all_history"));

        // The spaces around "  LIBRARY " are trimmed, so one article is found and "LIBRARY" is the
        // first history entry.
        field.setText("  LIBRARY ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.mData.size() > 0);
        assertEquals(1, activity.mData.size());
        assertEquals("Library extends its weekend hours", activity.mData.get(0).get("title"));
        assertEquals("LIBRARY", CacheManager.getInstance(ReaderApplication.applicationContext).getList("search_all_history").get(0));

        field.setText("no such words");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertTrue(activity.mData.isEmpty());
        // A search with no hits is still kept, so history grows from 1 entry to 2.
        assertEquals(2, CacheManager.getInstance(ReaderApplication.applicationContext).getList("search_all_history").size());

        // The delete button leaves an empty list rather than removing the key; isEmpty below would
        // fail on null.
        activity.findViewById(R.id.right_del_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        assertTrue(CacheManager.getInstance(ReaderApplication.applicationContext).getList("search_all_history").isEmpty());
    }

    @Test
    public void aVideoHitOpensItsOwnArticlePage() throws Exception {
        // "fireworks" finds a video item, which must open the article detail with news_id 1007.
        Intent opened = openHit("fireworks", "Harbour fireworks in two minutes");
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1007, opened.getIntExtra("news_id", 0));
        CacheManager.getInstance(ReaderApplication.applicationContext).remove("search_all_history"); // the other case starts without history
    }

    @Test
    public void aLinkHitOpensItsLinkPage() throws Exception {
        NewsDetailActivityTest.configOfTheStart();
        // "timetables" finds a link item, whose intent is built into the link page here.
        Intent opened = openHit("timetables", "Sailing timetables on the port site");
        LinkAndAdvDetailService.LinkNewsDetailActivity link = Robolectric.buildActivity(LinkAndAdvDetailService.LinkNewsDetailActivity.class, opened).setup().get();
        NewsDetailActivityTest.settle();
        // The link page must load the link URL carrying the hit's newsid 9801.
        assertTrue(link.webView.getUrl(), link.webView.getUrl().startsWith("https://h5.newsapp.example/link_detail?newsid=9801_tallalia"));
        CacheManager.getInstance(ReaderApplication.applicationContext).remove("search_all_history");
    }

    @Test
    public void eachHotWordIsListedOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchNewsActivity.class).putExtra("columnId", "0");
        SearchNewsActivity activity = Robolectric.buildActivity(SearchNewsActivity.class, intent).setup().get();
        RecyclerView hot = activity.findViewById(R.id.hot_recyclerview);
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() >= 3);
        // After the count reaches three, ten more rounds give any second answer for the hot words
        // time to arrive; the count must stay exactly 3, so repeated words are not added twice.
        for (int i = 0; i < 10; i++) { // lets any further answer arrive
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertEquals(3, hot.getAdapter().getItemCount());
    }

    @Test
    public void theSearchButtonShowsNoResultsAfterAnEarlierSearch() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchNewsActivity.class).putExtra("columnId", "0");
        SearchNewsActivity activity = Robolectric.buildActivity(SearchNewsActivity.class, intent).setup().get();
        EditText field = activity.findViewById(R.id.et_search_keyword);
        // A keyboard search fills the list first, so the later button search has to replace
        // existing results.
        field.setText("library");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.mData.size() > 0);
        field.setText("no such words");
        activity.findViewById(R.id.bt_search_searchbt).performClick();
        waitFor(() -> activity.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        // A search with no hits from the button must clear the earlier results, not leave them.
        assertTrue(activity.mData.isEmpty());
        CacheManager.getInstance(ReaderApplication.applicationContext).remove("search_all_history");
    }

    /** Searches all columns for the word, taps the hit with this title and returns the screen it starts. */
    private static Intent openHit(String word, String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchNewsActivity.class).putExtra("columnId", "0");
        SearchNewsActivity activity = Robolectric.buildActivity(SearchNewsActivity.class, intent).setup().get();
        EditText field = activity.findViewById(R.id.et_search_keyword);
        field.setText(word);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The view showing the hit's title is waited for and then tapped.
        Screens.tap(ActivitesViewPagerFragmentTest.waitFor(activity, title));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Each round advances the looper 200 ms and sleeps 50 ms, for up to 100 rounds: about 20 s of
     * looper time and at least 5 s of real time. The condition is checked once more at the end,
     * and "timed out" is the failure message.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertTrue("timed out", done.call());
    }
}
