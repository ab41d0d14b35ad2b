/*
 * Checks the "订阅分类" category screen and provides helpers that the other subscription tests use.
 * started() sets the theme colour, and logIn() stores an account in the cache and sets the login
 * flag. rows() strips the list's header and footer, so counts and positions refer to the list's
 * own rows. open() goes through NavigationHelper.openColumn and idles. page() returns the list on
 * the pager's current page, and button() renders one row to read its follow label. The tests cover
 * categories and rows, the follow toggle, an empty theme colour, and a logged-out follow that
 * leads to login.
 */
package com.tallalia.webview.subscribe.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import server.StubServer;

/** The "订阅分类" column opens every subscription column by category; follow and unfollow. */
@RunWith(RobolectricTestRunner.class)
public class SubMoreActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /** What the start path leaves set (SplashActivity from the server's config): the theme colour. */
    static void started() {
        ((com.tallalia.webview.ThemeData) ReaderApplication.applicationContext).themeColor = "#1E88E5";
    }

    /**
     * Sets both the cached "login" account and the isLogins flag.
     */
    static void logIn() {
        CacheManager.getInstance(RuntimeEnvironment.getApplication())
                .put("login", "{\"uid\":1,\"sid\":\"s\",\"mobile\":\"13800000001\",\"nickName\":\"Reader One\"}");
        ReaderApplication.getInstace().isLogins = true;
    }

    /**
     * Sets the theme colour before building any screen, then builds SubMoreActivity from the
     * intent that openColumn started for a column of style "订阅分类".
     */
    private static SubMoreActivity open() throws Exception {
        started();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NewColumn column = new NewColumn();
        column.columnStyle = "订阅分类";
        NavigationHelper.openColumn(home, home, column);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SubMoreActivity screen = Robolectric.buildActivity(SubMoreActivity.class, intent).setup().get();
        idle(20);
        return screen;
    }

    private static ListView page(SubMoreActivity screen) {
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.sub_more_sort_vp);
        // Asks the adapter for the fragment at the current page and uses its view. The view must
        // already exist when this is called.
        View shown = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return shown.findViewById(R.id.sub_more_lv);
    }

    /** The list's own rows, without the header and footer ListViewOfNews adds. */
    static android.widget.ListAdapter rows(ListView list) {
        // The list must be wrapped in a HeaderViewListAdapter, as happens when it has a header or
        // footer; otherwise this cast fails.
        return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String button(ListView list, int row) {
        // Renders the row afresh with no recycled view, so the label reflects the adapter's
        // current data.
        View v = rows(list).getView(row, null, list);
        return ((TextView) v.findViewById(R.id.item_sub_more_dy)).getText().toString();
    }

    @Test
    public void categoriesListTheirColumnsAndAFollowChangesMySubscriptions() throws Exception {
        logIn();
        SubMoreActivity screen = open();
        android.widget.LinearLayout sorts = screen.findViewById(R.id.sub_more_sort_left_lay);
        // The stub server gives two categories. The first category's page has two columns, and the
        // second column is already followed by the logged-in reader.
        assertEquals(2, sorts.getChildCount());
        ListView list = page(screen);
        assertEquals(2, rows(list).getCount());
        assertEquals(screen.getString(R.string.sub_ydy), button(list, 1));

        // The starting label is read first, and the opposite label is expected after the click and
        // the idle.
        boolean followed = button(list, 0).equals(screen.getString(R.string.sub_ydy));
        rows(list).getView(0, null, list).findViewById(R.id.item_sub_more_dy).performClick();
        idle(20);
        // The page's list is looked up again after the click rather than reusing the earlier
        // reference.
        assertEquals(screen.getString(followed ? R.string.sub_dy : R.string.sub_ydy), button(page(screen), 0));
    }

    @Test
    public void theScreenOpensWhenTheConfigSetsNoThemeColour() throws Exception {
        ((com.tallalia.webview.ThemeData) ReaderApplication.applicationContext).themeColor = ""; // coloured mode, no colour
        CacheManager.getInstance(RuntimeEnvironment.getApplication()).put("login", "{\"uid\":2,\"sid\":\"s\"}"); // follows nothing
        // Builds the screen directly from an intent with "cid" and "columnID" set to "0", skipping
        // open(). That way started() does not overwrite the empty colour set above.
        Intent request = new Intent(RuntimeEnvironment.getApplication(), SubMoreActivity.class).putExtra("cid", "0").putExtra("columnID", "0");
        SubMoreActivity screen = Robolectric.buildActivity(SubMoreActivity.class, request).setup().get();
        idle(20);
        // With the cached account following nothing, the first row shows the unfollowed label.
        assertEquals(screen.getString(R.string.sub_dy), button(page(screen), 0));
    }

    @Test
    public void loggedOutFollowLeadsToLogin() throws Exception {
        // Clears the login flag before opening, so the follow tap below has to lead to the login
        // screen.
        ReaderApplication.getInstace().isLogins = false;
        SubMoreActivity screen = open();
        ListView list = page(screen);
        rows(list).getView(0, null, list).findViewById(R.id.item_sub_more_dy).performClick();
        idle(20);
        assertEquals(NewLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
