/*
 * Tests the 问答+ column against the stub server. column() signs in a reader, opens the column
 * through NavigationHelper from a bare Activity and returns the list screen that was started. The
 * cases then read rows straight from the list's adapter, open bars and act on their detail
 * screens. The home screen's ask tab is checked once with the server's bars and once with the
 * server's bar list emptied for the case and restored after it. A failed load of the column's list
 * is shown to recover on a touch.
 */
package com.tallalia.webview.askbarPlus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.HomeNewsTabTest;
import com.tallalia.webview.home.ui.HomeServiceActivityTest;
import com.tallalia.webview.search.ui.SearchNewsActivityTest;
import com.tallalia.webview.newsdetail.NewsDetailActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import server.StubServer;

/** The 问答+ column lists the server's ask-bars; open one, follow it, read its questions, ask one. */
@RunWith(RobolectricTestRunner.class)
public class AskBarPlusColumnListActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any case, since every list here loads from this server.
        StubServer.ensureStarted();
    }

    /**
     * Runs another test's start-up config and sets the theme color. It then stores the account
     * JSON under "login" and marks the application signed in, in that order.
     */
    public static void logIn(String account) throws Exception {
        NewsDetailActivityTest.configOfTheStart();
        ((com.tallalia.webview.ThemeData) ReaderApplication.applicationContext).themeColor = "#1E88E5";
        CacheManager.getInstance(RuntimeEnvironment.getApplication()).put("login", account);
        ReaderApplication.getInstace().isLogins = true;
    }

    /**
     * The account JSON stored at sign-in: uid 1, sid, mobile and nickname.
     */
    public static final String READER_ONE = "{\"success\":true,\"uid\":1,\"sid\":\"tallalia\",\"mobile\":\"13800000001\",\"nickName\":\"Reader One\"}";

    public static <T extends Activity> T next(Class<T> screen) {
        // Takes the latest recorded start, asserts its class and builds that screen from the same
        // intent. If nothing was started, intent is null and this throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The 问答+ column, opened as the app opens the column. */
    private static AskBarPlusColumnListActivity column() throws Exception {
        logIn(READER_ONE);
        // A bare Activity gives openColumn a context to start the column from.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NewColumn column = new NewColumn();
        column.columnStyle = "问答+";
        column.columnName = "问答";
        column.columnID = 14;
        // With style 问答+, openColumn starts AskBarPlusColumnListActivity, which next checks.
        NavigationHelper.openColumn(home, home, column);
        AskBarPlusColumnListActivity screen = next(AskBarPlusColumnListActivity.class);
        idle(15);
        return screen;
    }

    /** The column's list of bars. */
    private static ListAdapter bars(Activity screen) {
        ListView list = screen.findViewById(R.id.askbar_list_fragment);
        // The list has a header, so its adapter is a HeaderViewListAdapter; the bars come from the
        // adapter it wraps.
        return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static ListAdapter bars() throws Exception {
        return bars(column());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void barsAreListedAndOneIsFollowedReadAndAsked() throws Exception {
        ListAdapter rows = bars();
        // getView with no old row builds a fresh row, whose click still opens that bar.
        View first = rows.getView(0, null, null);
        assertEquals("Ask the city planner", ((TextView) first.findViewById(R.id.askbar_plus_item_title)).getText().toString());
        assertEquals("Ask the weather desk", ((TextView) rows.getView(1, null, null).findViewById(R.id.askbar_plus_item_title)).getText().toString());
        // With only a few bars the column's own articles follow them, so position 3 is the parks
        // office.
        assertEquals("few bars: the column's own articles follow", "Ask the parks office", ((TextView) rows.getView(3, null, null).findViewById(R.id.askbar_plus_item_title)).getText().toString());

        // Position 2 is a bar that has not started yet.
        rows.getView(2, null, null).performClick();
        AskBarPlusDetailActivity notOpen = next(AskBarPlusDetailActivity.class);
        idle(15);
        String status = notOpen.questionStatusView.getText().toString();
        // The status starts with the no-start text, " , ", and the start-time text formatted with
        // an empty string.
        assertTrue(status, status.startsWith(notOpen.getString(R.string.askbar_question_no_start) + " , " + notOpen.getString(R.string.askbar_no_start_time, "")));

        first.performClick();
        AskBarPlusDetailActivity bar = next(AskBarPlusDetailActivity.class);
        idle(15);
        assertEquals("Ask the city planner", ((TextView) bar.findViewById(R.id.tv_askbar_plus_title)).getText().toString());
        RecyclerView.Adapter questions = ((RecyclerView) bar.findViewById(R.id.lv_askbar_plus_question_list)).getAdapter();
        assertEquals(2, questions.getItemCount());
        // The server's counts for this bar: 4 followers and 2 questions.
        assertEquals("4人关注", bar.tvAskbarPlusFollowNum.getText().toString());
        assertEquals("2个提问", bar.questionCountView.getText().toString());
        // Each of these views must be on screen according to NewsDetailActivityTest.onScreen; the
        // view's string labels any failure.
        for (View v : new View[]{bar.tvAskbarPlusIsFollow, bar.edtAskbarPlusInputAsk, bar.questionStatusView, bar.llDetailBack, bar.imgBtnDetailShare}) {
            assertTrue(String.valueOf(v), NewsDetailActivityTest.onScreen(v));
        }
        TextView follow = bar.tvAskbarPlusIsFollow;
        assertEquals(bar.getString(R.string.askbar_follow), follow.getText().toString());
        // After the follow request the label changes from askbar_follow to askbar_followed.
        follow.performClick();
        idle(15);
        assertEquals(bar.getString(R.string.askbar_followed), follow.getText().toString());

        bar.edtAskbarPlusInputAsk.performClick();
        android.app.Dialog sheet = bar.mAskBarMyBottomSheetDialog;
        // Sending with an empty question shows the comment_not_null toast.
        sheet.findViewById(R.id.comment_btn_right).performClick();
        assertEquals(bar.getString(R.string.comment_not_null), ShadowToast.getTextOfLatestToast());
        idle(15);
        ((EditText) sheet.findViewById(R.id.edit_askbar_question_content)).setText("Is the old library kept?");
        sheet.findViewById(R.id.comment_btn_right).performClick();
        idle(15);
        // A non-empty question is submitted, and its confirmation toast is checked.
        assertEquals("您的提问已经提交，请等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void aBarShowsWholeQuestionsOnItsFirstScreen() throws Exception {
        // Position 1 is the weather desk bar.
        bars().getView(1, null, null).performClick();
        AskBarPlusDetailActivity bar = next(AskBarPlusDetailActivity.class);
        idle(15);
        RecyclerView list = bar.findViewById(R.id.lv_askbar_plus_question_list);
        int whole = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            android.graphics.Rect seen = new android.graphics.Rect();
            // A row counts when it holds a question body and its visible rectangle is as tall as
            // the row itself, meaning no part of it is cut off.
            if (row.findViewById(R.id.askbar_question_content) != null && row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight()) {
                whole++;
            }
        }
        // At least two whole questions fit on the first screen.
        assertTrue(whole + " whole questions", whole >= 2);
    }

    @Test
    public void theHomeScreensAskTabListsTheBarsForASignedInReader() throws Exception {
        logIn(READER_ONE);
        HomeActivity home = HomeNewsTabTest.home();
        idle(40);
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.main_tab_layout)).getChildAt(0)).getChildAt(3).performClick();
        idle(15);
        ListView list = home.findViewById(R.id.askbar_list_fragment);
        ListAdapter rows = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals("Ask the city planner", ((TextView) rows.getView(0, null, null).findViewById(R.id.askbar_plus_item_title)).getText().toString());
    }

    @Test
    public void theHomeScreensAskTabWithNoBarsListsTheColumnsOwnBarsOnce() throws Exception {
        logIn(READER_ONE);
        // The live JSON array the stub serves, emptied below; a deep copy is kept to put back.
        com.google.gson.JsonArray bars = HomeServiceActivityTest.serverData("askbars").getAsJsonArray("bars");
        com.google.gson.JsonArray kept = bars.deepCopy();
        // The array is changed while holding the lock on serverData(), the same object the restore
        // locks on.
        synchronized (HomeServiceActivityTest.serverData()) {
            while (bars.size() > 0) bars.remove(0); // the server has no ask-bars to list
        }
        HomeActivity home = null;
        try {
            home = HomeNewsTabTest.home();
            idle(40);
            ((ViewGroup) ((ViewGroup) home.findViewById(R.id.main_tab_layout)).getChildAt(0)).getChildAt(3).performClick();
            idle(15);
            ListView list = home.findViewById(R.id.askbar_list_fragment);
            ((com.tallalia.webview.widget.ListViewOfNews) list).startRefresh(); // the reader's pull to refresh is released
            idle(15);
            ListAdapter rows = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            // With no bars from the server, exactly one row is listed: the column's own bar.
            assertEquals("the column's own bar, once", 1, rows.getCount());
            assertEquals("Ask the parks office", ((TextView) rows.getView(0, null, null).findViewById(R.id.askbar_plus_item_title)).getText().toString());
        } finally {
            // Puts the bars back so other cases see the server's full list.
            synchronized (HomeServiceActivityTest.serverData()) {
                bars.addAll(kept);
            }
            if (home != null) {
                View list = home.findViewById(R.id.askbar_list_fragment);
                if (list != null) {
                    // Unregisters the list's fragment and then the home screen from the default
                    // EventBus, so they do not receive events posted in later cases.
                    org.greenrobot.eventbus.EventBus.getDefault().unregister(androidx.fragment.app.FragmentManager.findFragment(list));
                }
                org.greenrobot.eventbus.EventBus.getDefault().unregister(home);
            }
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void aFailedLoadShowsItsErrorPictureWhoseTouchListsTheBarsOnceTheServerHasThem() throws Exception {
        // With the "bars" entry missing while the block runs, the column's list fails to load, and
        // the block waits until the error picture is shown.
        AskBarPlusColumnListActivity screen = HomeServiceActivityTest.whileMissing(HomeServiceActivityTest.serverData("askbars"), "bars", () -> { // the list fails to load
            AskBarPlusColumnListActivity opened = column();
            SearchNewsActivityTest.waitFor(((AskBarPlusColumnListFragment) opened.getSupportFragmentManager().findFragmentById(R.id.topic)).errorIv::isShown);
            return opened;
        });
        // its own views: the list's header has the same ids
        AskBarPlusColumnListFragment list = (AskBarPlusColumnListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.topic);
        ImageView error = list.errorIv;
        // The picture is laid out with a non-zero size and has a drawable.
        assertTrue("the error picture", error.getWidth() > 0 && error.getHeight() > 0 && error.getDrawable() != null);
        assertEquals("inside the error holder", list.layoutError, error.getParent());
        Thread.sleep(600);
        // whileMissing has put the bars back by now, so the touch reloads a list that succeeds.
        HomeServiceActivityTest.touch(screen, error);
        assertEquals("Ask the city planner", ((TextView) bars(screen).getView(0, null, null).findViewById(R.id.askbar_plus_item_title)).getText().toString());
        // The list view is shown again in place of the error holder.
        assertTrue("the list is back", screen.findViewById(R.id.askbar_list_fragment).isShown());
    }
}
