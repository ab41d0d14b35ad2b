/*
 * Checks a "关联订阅" column opened through NavigationHelper.openColumn. open() builds
 * SubHomeMoreActivityK from the intent that openColumn started and returns its controller, so a
 * test can drive the lifecycle. The first test logs in and checks the recommended rows and the
 * link to all columns. The second leaves out logIn and taps follow, expecting the login screen. It
 * then destroys that screen and expects a second open to start nothing.
 */
package com.tallalia.webview.subscribe.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.NavigationHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** A "关联订阅" column of the "more" kind shows the recommended columns with my follow state. */
@RunWith(RobolectricTestRunner.class)
public class SubHomeMoreActivityKTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void recommendedColumnsShowWhetherIFollowThemAndLeadToAllColumns() throws Exception {
        SubMoreActivityTest.started();
        SubMoreActivityTest.logIn();
        // get() takes the activity out of the controller that open returns.
        SubHomeMoreActivityK screen = open().get();

        ListView list = screen.findViewById(R.id.sub_recommend_lv);
        ListAdapter rows = SubMoreActivityTest.rows(list);
        // The stub server recommends two columns. The first is named "城市观察", and the second shows
        // the unfollowed label for the logged-in reader.
        assertEquals(2, rows.getCount());
        assertEquals("城市观察", ((TextView) rows.getView(0, null, list).findViewById(R.id.item_sub_more_name)).getText().toString());
        assertEquals(screen.getString(R.string.sub_dy),
                ((TextView) rows.getView(1, null, list).findViewById(R.id.item_sub_more_dy)).getText().toString());

        // The recommend link leads to the full category screen, SubMoreActivity.
        screen.findViewById(R.id.sub_recommend_tv).performClick();
        assertEquals(SubMoreActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFollowTapWhileLoggedOutAsksForTheLoginOnlyOnce() throws Exception {
        SubMoreActivityTest.started();
        // logIn is not called in this test, and the follow tap below is expected to open the login
        // screen.
        org.robolectric.android.controller.ActivityController<SubHomeMoreActivityK> first = open();
        ListView list = first.get().findViewById(R.id.sub_recommend_lv);
        // The wait lets ClickGuard's 500 ms window pass, so the follow tap is not dropped.
        Thread.sleep(600); // after ClickGuard's 500 ms
        SubMoreActivityTest.rows(list).getView(0, null, list).findViewById(R.id.item_sub_more_dy).performClick();
        assertEquals(com.tallalia.webview.memberCenter.ui.NewLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The first screen is taken through pause, stop and destroy before the second is opened.
        first.pause().stop().destroy();

        open();
        // open() has already consumed the intent that openColumn started, so a null here means the
        // second screen started no further activity, such as another login request.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static org.robolectric.android.controller.ActivityController<SubHomeMoreActivityK> open() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NewColumn column = new NewColumn();
        // openColumn routes on these fields. This style, relation id "501" and sub type 2 lead to
        // SubHomeMoreActivityK, the class built below.
        column.columnStyle = "关联订阅";
        column.colSubRelID = "501";
        column.colSubType = 2;
        NavigationHelper.openColumn(home, home, column);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<SubHomeMoreActivityK> screen = Robolectric.buildActivity(SubHomeMoreActivityK.class, intent).setup();
        idle(20);
        return screen;
    }
}
