/*
 * Drives the home screen under Robolectric against the stub server, checking its news tab strip,
 * pages, ads, bars, drawer and column editor. Every test starts with home(), which waits for the
 * column config and binds the audio service before building HomeActivity. The tests then pump the
 * main looper with idle() so that network replies and layout can land. The helpers texts() and
 * rows() read visible text out of view trees and list rows, and drag() feeds a scripted finger
 * gesture to a list. Tabs are clicked by their index in the strip, so the order of the server's
 * columns is part of what each test expects.
 */
package com.tallalia.webview.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.tallalia.webview.R;
import com.tallalia.webview.audio.Screens;
import com.tallalia.webview.core.cache.CacheStore;
import com.tallalia.webview.network2.ColumnTemplateManager;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.newsdetail.service.AudioService;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

/** The news tab of the home screen shows the server's columns as tabs, each page its column's articles. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsTabTest {

    /**
     * The stub server is started once per test class, before any test builds the home screen.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * Builds a set-up HomeActivity in the order a real start reaches it: the config first, then
     * the audio binding, then the activity through setup(), which runs its create, start and
     * resume steps.
     */
    public static HomeActivity home() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the splash screen loads the server's config, which caches it for the home screen
        final String[] config = {null};
        ColumnTemplateManager.getInstance().loadConfig(new RequestCallback<String>() {
            public void onStart() { }
            public void onSuccess(String result) { config[0] = result; }
            public void onError(String error) { config[0] = ""; }
        });
        // Waits at most 100 rounds. Each idle(1) advances the looper by 300 ms and sleeps 50 ms of
        // real time, so a config that never arrives costs about 5 s of wall time before the
        // activity is built anyway.
        for (int i = 0; i < 100 && config[0] == null; i++) {
            idle(1);
        }
        Intent audio = new Intent(app, AudioService.class);
        // Registers the binder of a created AudioService for that component, so the home screen's
        // bind to the service is connected to this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(audio.getComponent(),
                Robolectric.buildService(AudioService.class, audio).create().get().onBind(audio));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        return home;
    }

    /**
     * Lets the main looper and other threads take turns. Each round runs the main-looper tasks due
     * within the next 300 ms of fake time, then sleeps 50 ms so that background work, such as
     * network replies, can post its results. Callers pick round counts such as 40 after a cold
     * start and 4 after a drag.
     */
    public static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(50);
        }
    }

    /**
     * Walks the tree depth first in child order and appends the text of each visible TextView
     * whose text is not empty. Only the view's own visibility is checked, not its parents', and an
     * invisible group's children are still walked. The caller's list is returned, so for the tab
     * strip it holds the tab titles from left to right.
     */
    public static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Has the adapter build every row with no view to reuse, so rows scrolled off screen are read
     * too. The count comes from the adapter the ListView reports, which includes header and footer
     * rows when the list has any.
     */
    static List<String> rows(View page) {
        ListView list = page.findViewById(R.id.newslist_fragment);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts(list.getAdapter().getView(i, null, list), out);
        }
        return out;
    }

    @Test
    public void theNewsTabShowsTheServersColumnsAsTabsEachPageItsArticlesAndOpensOnTheRememberedColumn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = home();
        idle(40);
        // The tab layout's first child holds one view per tab, in column order. The tests click
        // tabs by their index in it.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.main_tab_layout)).getChildAt(0);
        assertEquals(Arrays.asList("Top stories", "City", "About", "Ask", "Following"), texts(tabs, new ArrayList<>()));
        ViewPager pager = home.findViewById(R.id.vp_news);
        // Page 0 of the pager is the first column's list.
        assertTrue(rows(pager.getChildAt(0)).contains("City opens the new river bridge"));

        // the News column's floating ad (data/columnadvs.json) shows beside the pages and opens its link
        ViewGroup frame = (ViewGroup) pager.getParent();
        View ad = null;
        // Scans the frame that holds the pager for the floating ad by its id; if several children
        // matched, the last one would be kept.
        for (int i = 0; i < frame.getChildCount(); i++) {
            ad = frame.getChildAt(i).getId() == R.id.img_Floating_home_msg ? frame.getChildAt(i) : ad;
        }
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue("sized by the ad's sizeScale", ad.getLayoutParams().width > 0 && ad.getHeight() > 0);
        // Empties Robolectric's queue of started activities, so the next read returns the activity
        // the ad's click starts.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        ad.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LinkAndAdvDetailService.LinkNewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://h5.newsservice.example/link_detail?newsid=1002_tallalia", opened.getStringExtra("url"));

        // Clicks the second tab. The pager must move to item 1, and that page must have loaded its
        // own articles.
        tabs.getChildAt(1).performClick();
        idle(10);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(rows(pager.getChildAt(1)).contains("Night buses run on three new lines"));
        home.finish();

        // the default column an earlier start remembered for the News tab (id 1) is the page the next start opens on
        CacheStore.getInstance(home).put("cache_first_defaultswitch_column_id_1", "12");
        HomeActivity next = home();
        idle(40);
        // The remembered column id 12 must resolve to page index 1, the second column in the
        // strip.
        assertEquals(1, ((ViewPager) next.findViewById(R.id.vp_news)).getCurrentItem());
    }

    @Test
    public void theTabStripJumpsToTheSubscriptionPageAndItListsTheRecommendedColumns() throws Exception {
        HomeActivity home = home();
        idle(40);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.main_tab_layout)).getChildAt(0);
        // Index 4 is the fifth tab, Following in the first test's list, and the pager must show it
        // as item 4.
        tabs.getChildAt(4).performClick();
        idle(20);
        ViewPager pager = home.findViewById(R.id.vp_news);
        assertEquals(4, pager.getCurrentItem());
        assertNotNull("the recommended columns", com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.waitFor(home, "城市观察"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theVideoTabDrawsItsRowsBetweenTheToolbarAndTheBottomBar() throws Exception {
        // The fixed 360 by 780 dp screen makes the pixel positions compared below repeatable.
        HomeActivity home = home();
        idle(20);
        ViewGroup bar = home.findViewById(R.id.ll_home_bottom_navigation_bottom);
        // Clicks the item area of the bottom-bar entry titled Video. Every entry is checked, so a
        // second Video entry would be clicked too.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if ("Video".equals(((TextView) bar.getChildAt(i).findViewById(R.id.tv_navigation_bottom_item_title)).getText().toString())) {
                bar.getChildAt(i).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
            }
        }
        idle(20);
        // R.id.container holds the page that the bottom bar switched to.
        View tab = home.findViewById(R.id.container);
        View row = com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find(tab, "Harbour fireworks in two minutes");
        assertTrue(row.isShown() && row.getHeight() > 0);
        int[] top = new int[2], bottom = new int[2];
        // Locations are window coordinates with y at index 1, so the tab's bottom edge can be
        // compared with the bottom bar's top.
        tab.getLocationInWindow(top);
        bar.getLocationInWindow(bottom);
        assertTrue("the tab takes the room above the bottom bar", tab.getHeight() > 0 && top[1] + tab.getHeight() <= bottom[1]);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        assertTrue("the tab's own rows are on its first screen, after its recommended column " + at[1], at[1] + row.getHeight() <= bottom[1]);
        View toolbar = home.findViewById(R.id.layout_toolbar_container);
        // getLocationInWindow includes the toolbar's translation, so subtracting translationY
        // gives the bottom it would have if it were not slid. With the bar at y 60, slid by -40
        // and 100 high, the row must start at 60 + 40 + 100 = 200 or lower.
        toolbar.getLocationInWindow(top);
        assertTrue("first row at " + at[1] + " clears the bar", at[1] >= top[1] - toolbar.getTranslationY() + toolbar.getHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void anEventsColumnAddedInTheColumnEditorShowsItsGroupsInTheNewsStrip() throws Exception {
        HomeActivity home = home();
        idle(40);
        // The first click opens the column editor and the grid click at position 0 adds the first
        // column offered below. The second click on the same button leaves the editor.
        home.findViewById(R.id.img_news_subcribe).performClick();
        idle(2);
        home.customGridviewUnder.performItemClick(null, 0, 0);
        home.findViewById(R.id.img_news_subcribe).performClick();
        idle(5);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.main_tab_layout)).getChildAt(0);
        // Five tabs existed before, so index 5 is the column just added.
        tabs.getChildAt(5).performClick();
        idle(20);
        assertTrue(com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find(home.findViewById(R.id.vp_news), "Culture").isShown());
        View bar = home.findViewById(R.id.layout_toolbar_container);
        int[] strip = new int[2], top = new int[2];
        home.findViewById(R.id.political_group_layout).getLocationInWindow(strip);
        bar.getLocationInWindow(top);
        // Measures from the strip's top to the bar's unslid bottom, as in the video test. With the
        // strip at y 208 and the bar ending at 200, the gap is 8, the most allowed.
        int gap = strip[1] - (top[1] - (int) bar.getTranslationY() + bar.getHeight());
        assertTrue("the strip sits " + gap + " px under the bar (its own 8dp pad)", gap >= 0 && gap <= 8);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aColumnsPopUpAdShowsItsCloseButtonWhichClosesIt() throws Exception {
        // Opening the second column brings up that column's pop-up ad, which is read back as the
        // latest dialog Robolectric recorded.
        HomeActivity home = home();
        idle(20);
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.main_tab_layout)).getChildAt(0)).getChildAt(1).performClick();
        idle(10);
        android.app.Dialog ad = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View close = ad.findViewById(R.id.adv_close);
        assertTrue(close.isShown() && close.getWidth() > 0 && close.getHeight() > 0);
        View picture = ad.findViewById(R.id.adv_img);
        assertTrue("the picture is " + picture.getWidth() + " px wide", picture.isShown() && picture.getWidth() == 270 && picture.getHeight() > 0);
        // The click must dismiss the dialog at once, because no idle runs before the check.
        close.performClick();
        assertTrue(!ad.isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theFirstRowSitsUnderTheTabsAndTheCommunityCloseStartsHidden() throws Exception {
        HomeActivity home = home();
        idle(40);
        // getChildAt counts on-screen children, headers included, so while the list is still at
        // its top the header count indexes the first article row.
        ListView list = ((ViewPager) home.findViewById(R.id.vp_news)).getChildAt(0).findViewById(R.id.newslist_fragment);
        View first = list.getChildAt(list.getHeaderViewsCount());
        int[] at = new int[2];
        first.getLocationInWindow(at);
        assertTrue("first row at " + at[1], at[1] < 200 && first.getHeight() > 0);
        // The community close icon must start hidden on the first screen.
        assertTrue(!home.findViewById(R.id.img_left_close).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aColumnScrolledToItsEndShowsItsNextPageAndStaysThere() throws Exception {
        HomeActivity home = home();
        idle(40);
        ListView list = ((ViewPager) home.findViewById(R.id.vp_news)).getChildAt(0).findViewById(R.id.newslist_fragment);
        // Drags up to 30 times and stops as soon as a row from the column's second page is found.
        // One more drag then checks that the row is still found.
        for (int i = 0; i < 30 && com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find(list, "Harbour diary 20") == null; i++) {
            drag(list);
        }
        assertNotNull("page 2 on screen, from row " + list.getFirstVisiblePosition(), com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find(list, "Harbour diary 20"));
        drag(list);
        assertNotNull("stays there, from row " + list.getFirstVisiblePosition(), com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find(list, "Harbour diary 20"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theBarLiesOverTheListSlidesAwayWithNoBandAndItsIconsShowApart() throws Exception {
        // Native graphics mode makes View.draw produce real pixels, which the icon checks at the
        // end compare.
        HomeActivity home = home();
        idle(40);
        View bar = home.findViewById(R.id.layout_toolbar_container);
        ListView list = ((ViewPager) home.findViewById(R.id.vp_news)).getChildAt(0).findViewById(R.id.newslist_fragment);
        int[] row = new int[2], top = new int[2], at = new int[2];
        list.getChildAt(0).getLocationInWindow(row);
        bar.getLocationInWindow(top);
        // Uses the same unslid-bottom measure as the video test: the first row may sit at most 2
        // px under the toolbar row and the tab row.
        int gap = row[1] - (top[1] - (int) bar.getTranslationY() + bar.getHeight());
        assertTrue("first row " + gap + " px under the bar (toolbar row and tab row)", gap >= 0 && gap <= 2);
        // After one drag, the bar must have a negative translation and the list's top must not lie
        // below the slid bar's bottom.
        drag(list);
        bar.getLocationInWindow(top);
        list.getLocationInWindow(at);
        assertTrue("list at " + at[1] + ", bar slid to " + top[1], bar.getTranslationY() < 0 && at[1] <= top[1] + bar.getHeight());
        int shown = Integer.MAX_VALUE; // the rows show from right under the slid bar, not from the list's padding
        android.graphics.Rect seenRow = new android.graphics.Rect();
        // Among the rows whose visible part reaches below the bar's bottom, keeps the smallest
        // visible top, and ignores rows hidden behind the bar. If no row qualifies, shown stays at
        // Integer.MAX_VALUE and the check fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown = list.getChildAt(i).getGlobalVisibleRect(seenRow) && seenRow.bottom > top[1] + bar.getHeight() ? Math.min(shown, seenRow.top) : shown;
        }
        assertTrue("rows shown from " + shown + ", bar ends at " + (top[1] + bar.getHeight()), shown <= top[1] + bar.getHeight() + 2);

        // Draws the bar into a bitmap of its own size, then crops each icon's area after
        // converting it into the bar's coordinates.
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        bar.draw(new android.graphics.Canvas(shot));
        List<android.graphics.Bitmap> seen = new ArrayList<>();
        for (int id : new int[]{R.id.rl_left_navagation_menu, R.id.img_news_home_search, R.id.img_news_subcribe_nice_tab, R.id.img_scoremall}) {
            View icon = bar.findViewById(id);
            android.graphics.Rect r = new android.graphics.Rect(0, 0, icon.getWidth(), icon.getHeight());
            ((ViewGroup) bar).offsetDescendantRectToMyCoords(icon, r);
            // Math.max keeps each crop at least 1 by 1, because createBitmap rejects a zero width
            // or height. The size check in the assertion still fails such an icon.
            android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(shot, r.left, r.top, Math.max(1, r.width()), Math.max(1, r.height()));
            // An icon counts as drawn when its centre pixel differs from both the toolbar
            // background colour and the crop's top-left pixel. It counts as distinct when its crop
            // matches no earlier icon's crop pixel for pixel.
            int middle = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
            assertTrue(home.getResources().getResourceEntryName(id), icon.isShown() && r.width() > 0 && r.height() > 0
                    && middle != home.getResources().getColor(R.color.toolbar_news_bg) && middle != picture.getPixel(0, 0));
            for (android.graphics.Bitmap other : seen) {
                assertTrue(home.getResources().getResourceEntryName(id), !other.sameAs(picture));
            }
            seen.add(picture);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aFailedColumnListShowsItsErrorAndATouchOnItLoadsTheColumns() throws Exception {
        // Edits the columns data in place and puts every key back in the finally block, so later
        // tests see the columns again even if an assertion here fails.
        JsonObject columns = HomeServiceActivityTest.serverData("columns"), kept = columns.deepCopy();
        kept.keySet().forEach(columns::remove); // the server has no columns
        // a first start: no column list kept from an earlier one
        CacheStore.getInstance(RuntimeEnvironment.getApplication()).remove("cache_allColumns_0_" + com.tallalia.webview.ReaderApplication.getInstace().appVersionName);
        HomeActivity home;
        View error, words;
        try {
            home = home();
            error = home.findViewById(R.id.layout_error);
            Screens.waitFor(error::isShown);
            words = com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find(error, home.getString(R.string.base_load_fail_try_again));
            assertTrue("the error's words", words != null && words.isShown() && words.getHeight() > 0);
        } finally {
            kept.entrySet().forEach(e -> columns.add(e.getKey(), e.getValue()));
        }
        // Pauses 600 ms of real time before the touch, the same pause the drawer test takes before
        // its tap.
        Thread.sleep(600);
        HomeServiceActivityTest.touch(home, words);
        idle(20);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.main_tab_layout)).getChildAt(0);
        // With the columns restored, the touch must hide the error and fill the strip.
        assertTrue(!error.isShown() && texts(tabs, new ArrayList<>()).contains("Top stories"));
        // Unregisters the activity from the default EventBus, so it stops receiving events posted
        // during later tests.
        EventBus.getDefault().unregister(home);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aStreamColumnsFirstItemSitsBelowTheBarAndATouchOpensIt() throws Exception {
        com.tallalia.webview.ReaderApplication app = com.tallalia.webview.ReaderApplication.getInstace();
        app.isAgreePrivacy = true; // agreed on the app's start
        // Gives the device a fixed ANDROID_ID for the app to read.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5ac1b2c3d4e5f607");
        // a stream column of my own in the News strip (its sixth tab) and as a home tab
        com.google.gson.JsonArray tabs = HomeServiceActivityTest.serverData("columns").getAsJsonArray("columns");
        // Copies the first home tab's second strip column twice. Each copy gets its own id, name
        // and the stream style, and keeps the template's other fields.
        JsonObject strip = tabs.get(0).getAsJsonObject().getAsJsonArray("columns").get(1).getAsJsonObject().deepCopy(), tab = strip.deepCopy();
        strip.addProperty("columnID", 93);
        strip.addProperty("columnName", "Picks");
        strip.addProperty("columnStyle", "人民日报推荐");
        tab.addProperty("columnID", 94);
        tab.addProperty("columnName", "For you");
        tab.addProperty("columnStyle", "人民日报推荐");
        HomeServiceActivityTest.withItem(tabs.get(0).getAsJsonObject().getAsJsonArray("columns"), strip, () -> HomeServiceActivityTest.withItem(tabs, tab, () -> {
            HomeActivity home = home();
            // After idling, the next statement clicks index 5 in the strip, the added Picks
            // column.
            idle(20);
            ((ViewGroup) ((ViewGroup) home.findViewById(R.id.main_tab_layout)).getChildAt(0)).getChildAt(5).performClick();
            idle(10);
            View bar = home.findViewById(R.id.layout_toolbar_container), item = null;
            ViewGroup bottom = home.findViewById(R.id.ll_home_bottom_navigation_bottom), container = home.findViewById(R.id.container);
            int[] at = new int[2], top = new int[2];
            // Checks the same first item twice: first in the Picks page of the pager, then in the
            // For you home tab after clicking the last bottom-bar entry. Each time, the item's top
            // must be at or below the bar's bottom.
            for (String column : new String[]{"Picks", "For you"}) {
                if ("For you".equals(column)) {
                    bottom.getChildAt(bottom.getChildCount() - 1).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
                    idle(10);
                }
                item = com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find("Picks".equals(column) ? home.findViewById(R.id.vp_news)
                        : container.getChildAt(container.getChildCount() - 1), "新闻推荐：城市图书馆延长开放时间");
                item.getLocationInWindow(at);
                bar.getLocationInWindow(top);
                assertTrue(column + ": first item at " + at[1] + ", bar to " + (top[1] + bar.getHeight()), item.isShown() && at[1] >= top[1] + bar.getHeight());
            }
            // Empties the queue of started activities, so only the activity the touch starts is
            // read next.
            while (shadowOf(app).getNextStartedActivity() != null) { }
            HomeServiceActivityTest.touch(home, item);
            assertEquals(MediumDetailsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            EventBus.getDefault().unregister(home);
        }));
    }

    /** A finger drags the list up by 300 px. */
    static void drag(ListView list) throws InterruptedException {
        // Goes down at y 500 and moves up in 20 px steps from 480 to 200, at 20 to 300 ms after
        // the down, then lifts at 200 two seconds after it, a 300 px drag in all. idle(4) then
        // lets the list settle.
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 500, 0));
        for (int y = 480; y >= 200; y -= 20) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500 - y, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2000, android.view.MotionEvent.ACTION_UP, 100, 200, 0));
        idle(4);
    }

    @Test
    public void theDrawersAboutOpensTheAboutPage() throws Exception {
        HomeActivity home = home();
        idle(10);
        // Steps through the drawer's adapter until an item's name equals the About string. The
        // cast assumes that every item before it is a TabItem.
        ListView drawer = home.findViewById(R.id.list_left_drawer);
        int about = 0;
        while (!home.getString(R.string.navigation_left_about).equals(((TabItem) drawer.getAdapter().getItem(about)).getName())) {
            about++;
        }
        Thread.sleep(600); // ClickGuard's 500 ms since any earlier tap
        // The item click passes null as the view, and the started activity is read from the home
        // activity's shadow.
        drawer.performItemClick(null, about, about);
        assertEquals(com.tallalia.webview.memberCenter.ui.AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
