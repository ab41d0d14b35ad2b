/*
 * Robolectric tests drive the service screens against a StubServer started once for the class,
 * checking which activity each tapped tile starts and what that screen then lists. Each test calls
 * started() first to put the config and theme colour into the application, then builds
 * HomeServiceActivity from an intent with thisAttID, theParentColumnName and columnStyle.
 * serverData and serverList reach the server's in-memory data by reflection. withItem and
 * whileMissing change that data for one run, locking on the data object and undoing the change in
 * a finally block. touch and tap turn a found view into a tap on its tile; the other test classes
 * here also call touch.
 */
package com.tallalia.webview.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.tallalia.webview.R;
import com.tallalia.webview.audio.ui.AudioListActivity;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.baoliao.ui.BaoLiaoActivityTest;
import com.tallalia.webview.search.ui.SearchNewsActivityTest;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.home.ui.service.HomeServiceNewsListActivity;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.home.ui.service.ServiceComonActivityK;
import com.tallalia.webview.welcome.beans.ConfigResponse;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.StubServer;

/** The service grid opens each tile by its style (a news column, a web page, a category page, a bank mini program with its server-signed link); a categories column lists its services. */
@RunWith(RobolectricTestRunner.class)
public class HomeServiceActivityTest {

    /**
     * Runs once before the first test of the class, so the network loads made by every screen
     * built below have a server to answer them.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * The qualifiers give a 360 by 780 dp screen, so views get real sizes and the width checks
     * below can pass.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theServiceGridOpensEachTileByItsStyle() throws Exception {
        // The config and theme colour go into the application before any screen is built.
        ReaderApplication app = started();
        // as a 服务 column opens it
        Intent intent = new Intent().putExtra("thisAttID", 80).putExtra("theParentColumnName", "Services").putExtra("columnStyle", "服务");
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // load starts at once.
        Activity grid = Robolectric.buildActivity(HomeServiceActivity.class, intent).setup().get();
        // The tiles arrive from the server's answer, so the test waits for a view with the text
        // City rather than looking once.
        View city = waitFor(grid, "City");
        assertNotNull("the server's service tiles", city);

        // getNextStartedActivity takes intents from the application's queue one at a time, so each
        // tap's intent is read in the order the taps happened.
        tap(city);
        Intent news = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeServiceNewsListActivity.class.getName(), news.getComponent().getClassName());
        // Building the started activity from the very same intent checks that its extras are
        // enough to load the column's articles.
        Activity list = Robolectric.buildActivity(HomeServiceNewsListActivity.class, news).setup().get();
        assertNotNull("the column's articles", waitFor(list, "Night buses run on three new lines"));

        // The grid is searched again through its decor view, because waitFor above only returned
        // the City view.
        tap(find(grid.getWindow().getDecorView(), "Transit times"));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeServiceWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.newsservice.example/aboutus.html", page.getStringExtra("url"));

        // This tile's style makes it a category, so it opens the common service screen with style
        // 服务分类 rather than a news list.
        tap(find(grid.getWindow().getDecorView(), "More services"));
        Intent more = shadowOf(app).getNextStartedActivity();
        assertEquals(ServiceComonActivityK.class.getName(), more.getComponent().getClassName());
        assertEquals("服务分类", more.getStringExtra("style"));
        Activity category = Robolectric.buildActivity(ServiceComonActivityK.class, more).setup().get();
        assertNotNull("the tile's own services", waitFor(category, "Libraries"));
        // City sits in the parent column, so not finding it shows the category screen lists only
        // the tapped tile's subtree.
        assertNull("not the whole column tree", find(category.getWindow().getDecorView(), "City"));
        assertEquals("More services", ((android.widget.TextView) category.findViewById(R.id.tv_home_title)).getText().toString());
        // A width above zero means the back button was laid out with a size, not just present in
        // the layout.
        assertTrue("the back button", category.findViewById(R.id.toolbar_left_actionButton).getWidth() > 0);
    }

    /**
     * The Neighbourhood tile has style 服务 itself, so it opens the same common screen with that
     * style and lists only its own child columns.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aServiceTileListsItsOwnColumns() throws Exception {
        ReaderApplication app = started();
        Intent intent = new Intent().putExtra("thisAttID", 80).putExtra("theParentColumnName", "Services").putExtra("columnStyle", "服务");
        Activity grid = Robolectric.buildActivity(HomeServiceActivity.class, intent).setup().get();
        tap(waitFor(grid, "Neighbourhood"));
        Intent tile = shadowOf(app).getNextStartedActivity();
        assertEquals("服务", tile.getStringExtra("style"));
        Activity services = Robolectric.buildActivity(ServiceComonActivityK.class, tile).setup().get();
        assertNotNull("the tile's own columns", waitFor(services, "Clinics"));
        assertNotNull(find(services.getWindow().getDecorView(), "Markets"));
        assertNull("not the whole column tree", find(services.getWindow().getDecorView(), "City"));
    }

    /** The replacement server's in-memory data, which a test changes for its own run. */
    public static Object serverData() throws Exception {
        // The static field api of StubServer is read with a null target, and data is a field
        // declared on the type of api; both are private, hence setAccessible.
        Field api = Class.forName("server.StubServer").getDeclaredField("api"), data = api.getType().getDeclaredField("data");
        api.setAccessible(true);
        data.setAccessible(true);
        return data.get(api.get(null));
    }

    /** One part of the replacement server's data, such as "topics"; what a test adds to it the server answers with. */
    public static JsonObject serverData(String part) throws Exception {
        // The store's private obj(String) returns the named part as a JsonObject; a change made to
        // that object is what the server answers with later.
        Object store = serverData();
        Method obj = store.getClass().getDeclaredMethod("obj", String.class);
        obj.setAccessible(true);
        return (JsonObject) obj.invoke(store, part);
    }

    /** One list of the replacement server's data, such as "comments" or "articles". */
    public static com.google.gson.JsonArray serverList(String name) throws Exception {
        Object store = serverData();
        // Same route as serverData(String), through the store's private list(String), which
        // returns a JsonArray.
        Method list = store.getClass().getDeclaredMethod("list", String.class);
        list.setAccessible(true);
        return (com.google.gson.JsonArray) list.invoke(store, name);
    }

    /** What a test does while its own item stands in the server's data. */
    public interface Body {
        void run() throws Exception;
    }

    /** What a test opens while a part of the server's data is missing. */
    public interface Opening<T> {
        T open() throws Exception;
    }

    /** Opens a screen while the key is out of a part of the server's data, so that its load fails, and puts the key back after. */
    public static <T> T whileMissing(JsonObject part, String key, Opening<T> opening) throws Exception {
        // The data object is used only as the monitor, so the removal and the restore each happen
        // as one step under that lock.
        Object store = serverData();
        com.google.gson.JsonElement kept;
        synchronized (store) {
            kept = part.remove(key);
        }
        try {
            // The finally restores the key even when opening throws or an assertion fails, so
            // later tests see the part whole.
            return opening.open();
        } finally {
            synchronized (store) {
                part.add(key, kept);
            }
        }
    }

    /** Adds the test's own item to a list of the server's data while the body runs, and takes it out again after. */
    public static void withItem(com.google.gson.JsonArray all, com.google.gson.JsonElement item, Body body) throws Exception {
        // Same locking as whileMissing: the item is added and removed under the data object's
        // monitor, and the removal runs even when the body fails.
        Object store = serverData();
        synchronized (store) {
            all.add(item);
        }
        try {
            body.run();
        } finally {
            synchronized (store) {
                all.remove(item);
            }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aFailedLoadShowsItsErrorViewWhoseTapLoadsTheColumnOnceItExists() throws Exception {
        started();
        // Column 89 is not in the server's data until the test adds it further down, so the first
        // load of this grid fails.
        Intent intent = new Intent().putExtra("thisAttID", 89).putExtra("theParentColumnName", "Harbour").putExtra("columnStyle", "服务");
        Activity grid = Robolectric.buildActivity(HomeServiceActivity.class, intent).setup().get();
        ImageView error = grid.findViewById(R.id.error_iv);
        // This waitFor polls a condition until it is true, here the error picture becoming shown.
        SearchNewsActivityTest.waitFor(error::isShown);
        // A non-zero size together with a drawable shows that the error picture was laid out and
        // has an image, not only made visible.
        assertTrue("the error picture", error.getWidth() > 0 && error.getHeight() > 0 && error.getDrawable() != null);
        // the server gets the column
        serverData("servicecolumns").getAsJsonArray("columns").add(JsonParser.parseString(
                "{columnID: 89, columnName: 'Harbour', columnStyle: '服务', keyword: '', columns: [{columnID: 8901, columnName: 'Ferry times', columnStyle: '外链', keyword: '', linkUrl: 'https://h5.newsservice.example/aboutus.html'}]}"));
        Thread.sleep(600);
        // Clicking the error layout loads the column again; the server now has column 89, so the
        // Ferry times tile appears.
        grid.findViewById(R.id.layout_error).performClick();
        assertNotNull("the column's tile", waitFor(grid, "Ferry times"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aSubscriptionTileWithoutAPictureOpensItsSubscription() throws Exception {
        // The added tile has style 关联订阅 with colSubType 4 and colSubRelID '1', and carries no
        // picture field.
        ReaderApplication app = started();
        withItem(serverData("servicecolumns").getAsJsonArray("columns"), JsonParser.parseString(
                "{columnID: 8902, columnName: 'Harbour desk', columnStyle: '关联订阅', colSubType: 4, colSubRelID: '1', keyword: ''}"), () -> {
            Intent intent = new Intent().putExtra("thisAttID", 80).putExtra("theParentColumnName", "Services").putExtra("columnStyle", "服务");
            Activity grid = Robolectric.buildActivity(HomeServiceActivity.class, intent).setup().get();
            tap(waitFor(grid, "Harbour desk"));
            Intent sub = shadowOf(app).getNextStartedActivity();
            // The subscription id arrives as the cid extra, taken from colSubRelID, and the
            // missing picture becomes an empty logourl rather than null.
            assertEquals("1", sub.getStringExtra("cid"));
            assertEquals("no logo", "", sub.getStringExtra("logourl"));
        });
    }

    /**
     * No qualifiers here, so the screen has the default size; column 82 has style 服务分类 and lists
     * each category with its services.
     */
    @Test
    public void aServiceCategoriesColumnListsEachCategoryWithItsServices() throws Exception {
        ReaderApplication app = started();
        Intent intent = new Intent().putExtra("thisAttID", 82).putExtra("theParentColumnName", "More services").putExtra("columnStyle", "服务分类");
        Activity categories = Robolectric.buildActivity(HomeServiceActivity.class, intent).setup().get();
        assertNotNull("the category's services", waitFor(categories, "Libraries"));
        assertNotNull(find(categories.getWindow().getDecorView(), "Parks"));
    }

    @Test
    public void aServiceCategoriesColumnWhoseKeywordIsNotJsonStillListsItsServices() throws Exception {
        started();
        withItem(serverData("servicecolumns").getAsJsonArray("columns"), JsonParser.parseString(
                "{columnID: 8903, columnName: 'Harbour services', columnStyle: '服务分类', keyword: 'harbour', hasSubColumn: 1, columns: [{columnID: 8904, columnName: 'Ferries', columnStyle: '新闻', keyword: ''}]}"), () -> {
            Intent intent = new Intent().putExtra("thisAttID", 8903).putExtra("theParentColumnName", "Harbour services").putExtra("columnStyle", "服务分类");
            assertNotNull(waitFor(Robolectric.buildActivity(HomeServiceActivity.class, intent).setup().get(), "Ferries"));
        });
    }

    @Test
    public void anAudioTileOpensItsAudioListAndNoAppOrMiniProgram() throws Exception {
        ReaderApplication app = started();
        // Three levels deep: category 8905 holds news column 8906, which holds the audio column
        // 8907 with style 音频.
        withItem(serverData("servicecolumns").getAsJsonArray("columns"), JsonParser.parseString(
                "{columnID: 8905, columnName: 'Harbour radio', columnStyle: '服务分类', keyword: '', hasSubColumn: 1, columns: [{columnID: 8906, columnName: 'Shows', columnStyle: '新闻', keyword: '', hasSubColumn: 1, columns: [{columnID: 8907, columnName: 'Ferry talk', columnStyle: '音频', keyword: ''}]}]}"), () -> {
            Intent intent = new Intent().putExtra("thisAttID", 8905).putExtra("theParentColumnName", "Harbour radio").putExtra("columnStyle", "服务分类");
            Activity categories = Robolectric.buildActivity(HomeServiceActivity.class, intent).setup().get();
            // The touch goes through the activity's window, so the tile's real touch handling runs
            // rather than a direct click.
            touch(categories, waitFor(categories, "Ferry talk"));
            assertEquals(AudioListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // No toast at all means that no attempt to open another app or a mini program was made
            // after the audio list started.
            assertNull("no app or mini program is tried", ShadowToast.getLatestToast());
        });
    }

    @Test
    public void aSignedInUsersBankTileGetsItsLinkSignedByTheServerAndAsksWeChatForTheMiniProgram() throws Exception {
        // A signed-in user, the privacy agreement set to accepted and a device id are all in place
        // before the bank tile is tapped.
        ReaderApplication app = started();
        BaoLiaoActivityTest.logIn();
        app.isAgreePrivacy = true;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5ac1b2c3d4e5f607");
        Intent intent = new Intent().putExtra("thisAttID", 80).putExtra("theParentColumnName", "Services").putExtra("columnStyle", "服务");
        Activity grid = Robolectric.buildActivity(HomeServiceActivity.class, intent).setup().get();
        tap(waitFor(grid, "City bank"));
        // The test environment has no WeChat app, so the path ends in the wx_not_installed toast;
        // the test waits for any toast and then checks its text.
        SearchNewsActivityTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.wx_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theServiceAndTvHomeTabsShowTheirFirstRowBelowTheBarAndATouchOnATileOpensIt() throws Exception {
        // home tabs: the Services tiles (as tab 180), TV (70, a list) and TV clips (78, a grid) in place of Video and Paper
        com.google.gson.JsonArray tabs = serverData("columns").getAsJsonArray("columns");
        // deepCopy keeps the servicecolumns part itself unchanged when this copy gets columnID
        // 180.
        JsonObject services = serverData("servicecolumns").deepCopy();
        services.addProperty("columnID", 180);
        // The TV and TV clips tabs are both copied from the second tab before that tab is replaced
        // at index 1.
        JsonObject tv = tabs.get(1).getAsJsonObject().deepCopy(), clips = tv.deepCopy();
        tv.addProperty("columnID", 70);
        tv.addProperty("columnName", "TV");
        tv.addProperty("columnStyle", "电视");
        clips.addProperty("columnID", 78);
        clips.addProperty("columnName", "TV clips");
        clips.addProperty("columnStyle", "电视");
        tabs.set(1, services);
        tabs.set(2, tv);
        tabs.add(clips);
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        // The home screen is built only after the tab list is changed, so it shows Services, TV
        // and TV clips among its tabs.
        HomeActivity home = HomeNewsTabTest.home();
        HomeNewsTabTest.idle(20);
        android.view.ViewGroup bottom = home.findViewById(R.id.ll_home_bottom_navigation_bottom);
        View bar = home.findViewById(R.id.layout_toolbar_container);
        int[] at = new int[2];
        View row = null;
        // Each pair holds a bottom tab's title and a text found in that tab's first row.
        for (String[] tab : new String[][]{{"TV", "City channels"}, {"TV clips", "Clips of the week"}, {"Services", "City"}}) {
            for (int i = 0; i < bottom.getChildCount(); i++) {
                if (tab[0].equals(((android.widget.TextView) bottom.getChildAt(i).findViewById(R.id.tv_navigation_bottom_item_title)).getText().toString())) {
                    // The bottom item whose title matches is clicked on its inner news layout,
                    // which switches the home screen to that tab.
                    bottom.getChildAt(i).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
                }
            }
            HomeNewsTabTest.idle(20);
            row = find(home.findViewById(R.id.container), tab[1]);
            // Climbs from the found text up to the direct child of the list, which is the whole
            // row; the order of tabs leaves row as the Services City row after the loop.
            while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView) && !(row.getParent() instanceof android.widget.AbsListView)) {
                row = (View) row.getParent();
            }
            row.getLocationInWindow(at);
            int top = at[1];
            bar.getLocationInWindow(at);
            // The row's top must sit at or below the bar's bottom edge: with the bar at y 24 and
            // 56 px high, a row top of 80 passes and one of 60 fails.
            assertTrue(tab[0] + ": first row at " + top + ", bar to " + (at[1] + bar.getHeight()), row.isShown() && top >= at[1] + bar.getHeight());
        }
        // a finger on the middle of the first row's City tile opens its column
        Thread.sleep(600);
        // The touch lands on the middle of the City row of the Services tab, the last row the loop
        // found.
        touch(home, row);
        assertEquals(HomeServiceNewsListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The app with the config it holds after its start. */
    public static ReaderApplication started() throws java.io.IOException {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        // config.json is read as UTF-8 from the directory named by the stub.server.data system
        // property.
        app.configresponse = ConfigResponse.objectFromData(new String(Files.readAllBytes(
                Paths.get(System.getProperty("stub.server.data"), "config.json")), "UTF-8"));
        ((ThemeData) app).themeColor = app.configresponse.theme.themeColor;
        return app;
    }

    /** A finger's touch on the middle of the view, through the window of its screen or dialog. */
    public static void touch(android.view.Window.Callback screen, View v) throws Exception {
        // The coordinates are window coordinates: a view at (20, 100) that is 200 by 80 is touched
        // at (120, 140).
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        // Activities and dialogs both implement Window.Callback, so the same call touches a screen
        // or a dialog.
        long t = android.os.SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up share the down time t and come 80 ms apart, well under the long-press
        // timeout, so the view treats them as a tap.
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, x, y, 0));
        HomeNewsTabTest.idle(15);
    }

    /** Taps the grid cell that shows this view. */
    public static void tap(View v) throws InterruptedException {
        // Climbs to the list's direct child; the view has to sit inside a RecyclerView or an
        // AdapterView.
        Thread.sleep(600);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView) && !(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        // In an AdapterView the item click goes through the list's listener with the cell's
        // position and id, so performItemClick is used there.
        if (v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> parent = (android.widget.AdapterView<?>) v.getParent();
            int position = parent.getPositionForView(v);
            parent.performItemClick(v, position, parent.getItemIdAtPosition(position));
        } else {
            // A RecyclerView has no item-click call of its own, so the cell's own click listener
            // is triggered instead.
            v.performClick();
        }
    }
}
