/*
 * Opens the 问政 column as READER_ONE and checks the three listed titles, that the "咨询" type tab
 * narrows them to one, and that a search for "bus" finds one. A separate test checks that touching
 * the search's clear picture empties the keyword. The helpers open, page and titles are
 * package-visible, and AskQuestionFragmentTest reuses open to reach the question form.
 */
package com.tallalia.webview.political.ui;

import static org.junit.Assert.assertEquals;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tallalia.webview.R;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusColumnListActivityTest;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.NavigationHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The 问政 column lists the server's answered and accepted items, a type tab filters them, search finds them. */
@RunWith(RobolectricTestRunner.class)
public class AskPoliticalParentFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * Signs in, then opens a hand-built column through the same helper the app's column list uses,
     * and returns the MyPoliticalListActivity it started after letting its first load finish.
     */
    static MyPoliticalListActivity open() throws Exception {
        AskBarPlusColumnListActivityTest.logIn(AskBarPlusColumnListActivityTest.READER_ONE);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NewColumn column = new NewColumn();
        // Both style and name are "问政"; columnID 15 is what the stub server answers for.
        column.columnStyle = "问政";
        column.columnName = "问政";
        column.columnID = 15;
        NavigationHelper.openColumn(home, home, column);
        // Takes the activity that openColumn queued and builds it.
        MyPoliticalListActivity screen = AskBarPlusColumnListActivityTest.next(MyPoliticalListActivity.class);
        idle(15);
        return screen;
    }

    /**
     * A ListView with header or footer views wraps its adapter in a HeaderViewListAdapter;
     * unwrapping it leaves only data rows, so counts and positions match the server's items.
     */
    static ListAdapter page(Activity screen, ListView list) {
        return list.getAdapter() instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
    }

    /**
     * Joins each row's title with a '|' after each one, so rows A and B give "A|B|" and an empty
     * list gives "". Every row view must have political_item_title, or the cast's target is null
     * and append throws.
     */
    static String titles(ListAdapter rows) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            s.append(((TextView) rows.getView(i, null, null).findViewById(R.id.political_item_title)).getText()).append('|');
        }
        return s.toString();
    }

    /**
     * Takes the fragment for the pager's current page and finds its lv_political list.
     */
    private static ListView shownList(MyPoliticalListActivity screen) {
        ViewPager pager = screen.findViewById(R.id.vp_news);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.lv_political);
    }

    @Test
    public void itemsAreListedFilteredByTypeAndSearched() throws Exception {
        MyPoliticalListActivity screen = open();
        assertEquals("问政", ((TextView) screen.findViewById(R.id.tv_home_title)).getText().toString());
        org.junit.Assert.assertTrue("the title bar above the list", screen.findViewById(R.id.tv_home_title).isShown()
                && screen.findViewById(R.id.toolbar).getBottom() <= screen.findViewById(R.id.my_political_list).getTop());
        // The order of titles is the order the stub server returns for this column.
        assertEquals("More benches on Market Square|Bus 12 skips the East Bank stop|When will the river bridge reopen to bikes?|",
                titles(page(screen, shownList(screen))));
        TextView ask = screen.findViewById(R.id.tv_political_detail_i_take);
        assertEquals(screen.getString(R.string.political_ask_title), ask.getText().toString());
        org.junit.Assert.assertTrue("我要问政 shows", ask.isShown() && ask.getWidth() > 0 && ask.getHeight() > 0);
        ViewGroup tabs = screen.findViewById(R.id.political_group_layout);
        assertEquals("咨询", ((TextView) tabs.getChildAt(1)).getText().toString());
        // The second child of the type group is the "咨询" tab; clicking it reloads the list with
        // that filter.
        tabs.getChildAt(1).performClick();
        idle(15);
        assertEquals("When will the river bridge reopen to bikes?|", titles(page(screen, shownList(screen))));

        // The search button starts SearchPoliticalActivity, which next builds.
        screen.findViewById(R.id.btn_search).performClick();
        SearchPoliticalActivity search = AskBarPlusColumnListActivityTest.next(SearchPoliticalActivity.class);
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("bus");
        search.findViewById(R.id.bt_search_searchbt).performClick();
        idle(15);
        // The search result list is unwrapped the same way, so header views do not count as rows.
        assertEquals("Bus 12 skips the East Bank stop|", titles(page(search, search.findViewById(R.id.lv_search_searchresult))));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnTheSearchsClearPictureEmptiesTheKeyword() throws Exception {
        open().findViewById(R.id.btn_search).performClick();
        SearchPoliticalActivity search = AskBarPlusColumnListActivityTest.next(SearchPoliticalActivity.class);
        EditText keyword = search.findViewById(R.id.et_search_keyword);
        keyword.setText("bus");
        // The clear picture is reached through a touch on the screen rather than performClick.
        com.tallalia.webview.home.ui.HomeServiceActivityTest.touch(search, search.findViewById(R.id.bt_search_clearbt));
        assertEquals("", keyword.getText().toString());
    }
}
