/*
 * Robolectric tests for TopicPlusColumnListActivity, reached the way the app opens a column.
 * NavigationHelper.openColumn, given a column with this style, starts the activity, and the test
 * builds it from the recorded intent. started and logIn are shared helpers that the sibling test
 * classes also call: started fills the theme colour and the config from the server's config.json,
 * and logIn stores an account record in CacheManager and sets isLogins. The tests cover the topic
 * list and following, where guests and accounts without a phone are sent elsewhere, a missing
 * theme colour, and recovery after a failed load.
 */
package com.tallalia.webview.topicPlus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.home.ui.HomeServiceActivityTest;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.search.ui.SearchNewsActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import server.StubServer;

/** The 话题+ column lists the server's topics; follow one (guests to login, no phone to binding). */
@RunWith(RobolectricTestRunner.class)
public class TopicPlusColumnListActivityTest {

    /**
     * Runs once before any test, so the topics are there to load.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /** What the start leaves set (SplashActivity/HomeActivity from the server's config): theme colour and config. */
    static void started() throws java.io.IOException {
        ((com.tallalia.webview.ThemeData) ReaderApplication.applicationContext).themeColor = "#1E88E5";
        // Reads config.json from the directory named by the stub.server.data system property as
        // UTF-8 and parses it with ConfigResponse.objectFromData. A missing property or file
        // throws, failing the test before any screen is built.
        ReaderApplication.getInstace().configresponse = com.tallalia.webview.welcome.beans.ConfigResponse.objectFromData(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get(System.getProperty("stub.server.data"), "config.json")), "UTF-8"));
    }

    /** Logged in the way NewLoginActivity.loginComplete stores it. */
    static void logIn(String account) {
        // Sets both the cached record under "login" and the isLogins flag. A later call overwrites
        // the record, which is how the guest test switches accounts.
        CacheManager.getInstance(RuntimeEnvironment.getApplication()).put("login", account);
        ReaderApplication.getInstace().isLogins = true;
    }

    /**
     * Uid 1 with a non-empty mobile, so following goes ahead without the binding screen that an
     * empty mobile leads to.
     */
    static final String READER_ONE = "{\"success\":true,\"uid\":1,\"sid\":\"tallalia\",\"mobile\":\"13800000001\",\"nickName\":\"Reader One\"}";

    private static TopicPlusColumnListActivity column() throws Exception {
        started();
        // A bare Activity serves both as context and as host for openColumn, and the started
        // intent is then read back from the shadow application.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NewColumn column = new NewColumn();
        column.columnStyle = "话题+";
        column.columnName = "话题";
        column.columnID = 60;
        NavigationHelper.openColumn(home, home, column);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TopicPlusColumnListActivity screen = Robolectric.buildActivity(TopicPlusColumnListActivity.class, intent).setup().get();
        idle(15);
        return screen;
    }

    private static ListAdapter open() throws Exception {
        return rows(column());
    }

    private static ListAdapter rows(Activity screen) {
        ListView list = screen.findViewById(R.id.topic_list_fragment);
        // The ListView wraps its adapter because it has a header. Unwrapping it makes position 0
        // the first topic rather than the header.
        return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void topicsAreListedAndAFollowTogglesTheButton() throws Exception {
        logIn(READER_ONE);
        ListAdapter rows = open();
        // The server lists two topics, and the first one is pinned, so it carries the pin tag.
        assertEquals(2, rows.getCount());
        View first = rows.getView(0, null, null);
        assertEquals("How should the riverside park grow?", text(first, R.id.topic_item_tv_title));
        assertEquals("the pinned topic's tag", "置顶", text(first, R.id.topic_item_tv_top));
        // Reads the follow state first instead of assuming it, so the test passes whichever state
        // the server holds. If the topic was followed, the click must restore the plain label and
        // show the unfollow toast; otherwise it shows the followed label and the success toast.
        boolean followed = "已关注".equals(text(rows.getView(0, null, null), R.id.topic_item_btn_gz));
        first.findViewById(R.id.topic_item_btn_gz).performClick();
        idle(15);
        assertEquals(followed ? "关注" : "已关注", text(rows.getView(0, null, null), R.id.topic_item_btn_gz));
        assertEquals("the toast names the topic's follow word", followed ? "已取消关注" : "关注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aColumnWithoutAThemeColourListsItsTopics() throws Exception {
        started();
        ((com.tallalia.webview.ThemeData) ReaderApplication.applicationContext).themeColor = "";
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NewColumn column = new NewColumn();
        column.columnStyle = "话题+";
        column.columnName = "话题";
        column.columnID = 60;
        NavigationHelper.openColumn(home, home, column);
        TopicPlusColumnListActivity screen = Robolectric.buildActivity(TopicPlusColumnListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        idle(15);
        assertEquals("置顶", text(rows(screen).getView(0, null, null), R.id.topic_item_tv_top));
    }

    @Test
    public void aGuestIsSentToLoginAndAnAccountWithoutPhoneToBinding() throws Exception {
        // A logged-out reader who taps follow on row 1 must be sent to NewLoginActivity.
        ReaderApplication.getInstace().isLogins = false;
        ListAdapter rows = open();
        rows.getView(1, null, null).findViewById(R.id.topic_item_btn_gz).performClick();
        assertEquals(NewLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // An account whose mobile is empty must be sent to NewRegisterActivity2 instead of
        // following.
        logIn("{\"success\":true,\"uid\":3,\"sid\":\"tallalia\",\"uType\":2,\"mobile\":\"\",\"nickName\":\"Weibo Reader\"}");
        rows.getView(1, null, null).findViewById(R.id.topic_item_btn_gz).performClick();
        assertEquals(NewRegisterActivity2.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void aFailedLoadShowsItsErrorPictureWhoseTouchListsTheTopicsOnceTheServerHasThem() throws Exception {
        // The server's topics data is missing while the lambda runs, so the load fails, and the
        // lambda waits until the fragment's errorIv is shown. The touch later lists topics again,
        // so the data is back by then.
        TopicPlusColumnListActivity screen = HomeServiceActivityTest.whileMissing(HomeServiceActivityTest.serverData("topics"), "topics", () -> { // the list fails to load
            TopicPlusColumnListActivity opened = column();
            SearchNewsActivityTest.waitFor(((TopicPlusColumnListFragment) opened.getSupportFragmentManager().findFragmentById(R.id.topic)).errorIv::isShown);
            return opened;
        });
        // its own views: the list's header has the same ids
        TopicPlusColumnListFragment list = (TopicPlusColumnListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.topic);
        ImageView error = list.errorIv;
        // The error picture must have a size and a drawable, and must sit directly inside
        // layoutError.
        assertTrue("the error picture", error.getWidth() > 0 && error.getHeight() > 0 && error.getDrawable() != null);
        assertEquals("inside the error holder", list.layoutError, error.getParent());
        // Waits 600 ms before the touch, as the join test does for ClickGuard's 500 ms.
        Thread.sleep(600);
        HomeServiceActivityTest.touch(screen, error);
        // Touching the error picture reloads the list: the first row's title must be the first
        // topic, and the list must be visible again.
        assertEquals("How should the riverside park grow?", text(rows(screen).getView(0, null, null), R.id.topic_item_tv_title));
        assertTrue("the list is back", screen.findViewById(R.id.topic_list_fragment).isShown());
    }
}
