/*
 * Tests the member-centre screens against the stub server by logging in through the real login
 * screen, opening MyMemberCenterActivity in a chosen mode and polling its list for a row with the
 * expected text. The static helpers logIn, open and row are shared with other test classes. logIn
 * leaves the account on the ReaderApplication instance, where later screens and requests read it.
 * Other tests drive the favourites presenter with a recording proxy to check that a cancelled
 * request never calls back, remove a collected article through the long-press menu and reopen the
 * list, and read the local favourites provider from its first row.
 */
package com.tallalia.webview.memberCenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.tallalia.webview.bean.EventResponse;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.newsdetail.model.EventModel;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyMemberCenterActivityTest {

    @BeforeClass
    public static void startServer() {
        // Android log output is routed to standard out so the app's logs appear in test output.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StubServer.ensureStarted();
    }

    /**
     * Sets the theme, ticks the agreement box, logs in as the stub's first account and waits for
     * the login screen to finish. The assert fails the calling test at once if no account was
     * stored.
     */
    static void logIn() throws InterruptedException {
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5";
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        NewLoginActivityTest.tap(login, R.id.img_checkbox);
        NewLoginActivityTest.logIn(login, "13800000001", "reader123");
        NewLoginActivityTest.settle(login, null);
        assertNotNull(ReaderApplication.getInstace().getAccountInfo());
    }

    /**
     * Runs the screen through its full lifecycle with the mode given as the MEMBER_CENTER_TYPE
     * extra.
     */
    static MyMemberCenterActivity open(int mctype) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMemberCenterActivity.class);
        intent.putExtra(MyMemberCenterActivity.MEMBER_CENTER_TYPE, mctype);
        return Robolectric.buildActivity(MyMemberCenterActivity.class, intent).setup().get();
    }

    /** Waits until the list holds a row showing text; that row's view, or null. */
    static android.view.View row(android.app.Activity activity, int listId, String text) throws InterruptedException {
        // Each of five rounds builds every row fresh from the adapter, not from the list's
        // laid-out children, so rows are found even without layout. Between rounds settle waits
        // for a toast that never shows, so it runs all 60 of its half-second idles.
        for (int i = 0; i < 5; i++) {
            android.widget.ListAdapter adapter = ((ListView) activity.findViewById(listId)).getAdapter();
            // A list with no adapter yet counts as having no rows, and the round goes straight to
            // the wait.
            for (int p = 0; adapter != null && p < adapter.getCount(); p++) {
                android.view.View v = adapter.getView(p, null, activity.findViewById(listId));
                if (com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find(v, text) != null) {
                    return v;
                }
            }
            NewLoginActivityTest.settle(activity, "never");
        }
        return null;
    }

    @Test
    public void myCommentsListTheServersCommentsOfTheAccount() throws Exception {
        logIn();
        MyMemberCenterActivity mine = open(1);
        assertNotNull(row(mine, R.id.lv_member_center_mycomment, "Finally! My commute gets ten minutes shorter."));
    }

    @Test
    public void myFavouritesRequestIsCancelledWhenTheScreenGoesAway() throws Exception {
        logIn(); // the app token is cached, so the list request goes out at once
        final java.util.List<String> calls = new java.util.ArrayList<>();
        // A dynamic proxy implements the view interface; every call on it is recorded by name and
        // answers null, so the test can see whether any callback arrived.
        com.tallalia.webview.account.view.ListView2 view = (com.tallalia.webview.account.view.ListView2) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{com.tallalia.webview.account.view.ListView2.class},
                (proxy, method, args) -> { calls.add(method.getName()); return null; });
        com.tallalia.webview.login.presenter.NewsListPresenter presenter = new com.tallalia.webview.login.presenter.NewsListPresenter(
                RuntimeEnvironment.getApplication(), 0, "", "2", view); // as MyCollectFragment makes it
        // The request is started and cancelled right away, the same order the fragment's lifecycle
        // produces.
        presenter.start();
        presenter.cancelRequest(); // MyCollectFragment.onDestroy
        // Forty rounds of idling plus 50 ms of real sleep give the network thread about two
        // seconds to answer. A reply delivered despite the cancel would appear as getNewData or
        // showError, and the failure message lists every recorded call.
        for (int i = 0; i < 40; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(calls.toString(), !calls.contains("getNewData") && !calls.contains("showError"));
    }

    /**
     * Depth-first search that returns the first ListView in the tree, or null if there is none.
     * The loop does not descend into a ListView itself.
     */
    static ListView menu(android.view.View v) {
        for (int i = 0; v instanceof android.view.ViewGroup && !(v instanceof ListView) && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            ListView found = menu(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return v instanceof ListView ? (ListView) v : null;
    }

    /**
     * A real screen size gives the list height, so its rows are laid out and the child-count check
     * can hold.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aCollectedArticleIsListedInMyFavouritesAndRemovingItRemovesItOnTheServer() throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One-element array so the anonymous callback can set the flag.
        final boolean[] kept = {false};
        EventModel.getInstance().postEvent("1002", "0", "6", "0", new RequestCallback<EventResponse>() { // the detail page's collect
            public void onStart() { }
            public void onSuccess(EventResponse data) { kept[0] = true; }
            public void onError(EventResponse data) { }
        });
        // Waits up to 200 rounds, about ten seconds, for the collect to succeed. The loop never
        // fails on its own; if the collect fails, row below is null and the long click throws.
        for (int i = 0; i < 200 && !kept[0]; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        MyMemberCenterActivity mine = open(MyMemberCenterActivity.MEMBER_CNETER_TYPE_COLLECT);
        android.view.View row = row(mine, R.id.lv_my_collect, "Spring book fair starts on Saturday");
        ListView list = mine.findViewById(R.id.lv_my_collect);
        assertTrue("the list shows its rows", list.getHeight() > 0 && list.getChildCount() > 0);
        // The long press opens a dialog. Its menu list is found by search, its first item is
        // clicked, and settle returns once the removal toast shows.
        row.performLongClick();
        ListView menu = menu(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        NewLoginActivityTest.settle(mine, mine.getString(R.string.setting_collect_remove));
        assertEquals(mine.getString(R.string.setting_collect_remove), ShadowToast.getTextOfLatestToast());

        // A fresh screen fetches the list from the server again. settle runs its full wait so the
        // reply lands before the empty-list text is read.
        MyMemberCenterActivity again = open(MyMemberCenterActivity.MEMBER_CNETER_TYPE_COLLECT);
        NewLoginActivityTest.settle(again, "never");
        assertEquals(again.getString(R.string.no_collect_data), ((android.widget.TextView) again.findViewById(R.id.tv_no_data)).getText().toString());
    }

    @Test
    public void theLocalFavouritesStoreHandsBackItsRowsFromTheFirst() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // saveCollect reports success as true; the row is then read back through the content
        // provider.
        assertTrue(com.tallalia.webview.newsdetail.model.CollectModel.getInstance().saveCollect("Kept here", 0, "", "77", "0", ""));
        // try-with-resources closes the cursor even when an assert fails.
        try (android.database.Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(com.tallalia.webview.provider.CollectProvider.contentUri, null, null, null, null)) {
            // On a fresh cursor moveToNext must land on position 0, the first row.
            assertTrue("a move-to-next loop reaches the first row", c.moveToNext());
            assertEquals("Kept here", c.getString(c.getColumnIndexOrThrow(com.tallalia.webview.provider.CollectColumns.COLLECT_TITLE)));
        }
    }
}
