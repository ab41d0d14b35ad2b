/*
 * Checks column search on the category screen. openFromCategories builds SubMoreActivity, clicks
 * its search icon and builds SearchSubActivityK from the intent that click started, so the search
 * screen gets exactly the extras the category screen sends. search types a word, clicks the search
 * screen's own search icon and waits. It then counts only the list's own rows, without the header
 * or footer.
 */
package com.tallalia.webview.subscribe.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.webview.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The search button of the category screen finds columns by name; an empty query sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class SearchSubActivityKTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    private static SearchSubActivityK openFromCategories() throws Exception {
        // The theme colour must be set before the category screen is built.
        SubMoreActivityTest.started();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SubMoreActivity.class).putExtra("cid", "0").putExtra("columnID", "0");
        SubMoreActivity categories = Robolectric.buildActivity(SubMoreActivity.class, open).setup().get();
        // Both screens use the id sub_more_search_iv. Here it opens the search screen; inside
        // search it runs the query.
        categories.findViewById(R.id.sub_more_search_iv).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(SearchSubActivityK.class, intent).setup().get();
    }

    private static int search(SearchSubActivityK screen, String word) throws Exception {
        ((EditText) screen.findViewById(R.id.sub_more_search_et)).setText(word);
        screen.findViewById(R.id.sub_more_search_iv).performClick();
        // Idling lets the search request and the list update finish before the rows are counted.
        idle(20);
        return SubMoreActivityTest.rows((ListView) screen.findViewById(R.id.sub_more_lv)).getCount();
    }

    @Test
    public void aNameFindsItsColumn() throws Exception {
        SearchSubActivityK screen = openFromCategories();
        // On the stub server, "美食" matches exactly one column, the one named "美食地图".
        assertEquals(1, search(screen, "美食"));
        ListView list = screen.findViewById(R.id.sub_more_lv);
        assertEquals("美食地图", ((TextView) SubMoreActivityTest.rows(list).getView(0, null, list).findViewById(R.id.item_sub_more_name)).getText().toString());
    }

    @Test
    public void anEmptyQueryListsNothingAndShowsNoError() throws Exception {
        SearchSubActivityK screen = openFromCategories();
        assertEquals(0, search(screen, ""));
        // An empty query must neither fill the list nor reveal the error layout.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_error).getVisibility());
    }

    @Test
    public void theSearchKeyWithNoWordAfterResultsEmptiesTheList() throws Exception {
        SearchSubActivityK screen = openFromCategories();
        assertEquals(1, search(screen, "美食"));
        ((EditText) screen.findViewById(R.id.sub_more_search_et)).setText("");
        // Calls the editor-action handler directly with IME_ACTION_SEARCH, as the keyboard's
        // search key would. The view and key event are passed as null.
        screen.onEditorAction(null, android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH, null);
        ListView list = screen.findViewById(R.id.sub_more_lv);
        // Lays the list out at a phone-like size before its rows are read.
        list.layout(0, 0, 480, 800);
        assertEquals(0, SubMoreActivityTest.rows(list).getCount());
    }
}
