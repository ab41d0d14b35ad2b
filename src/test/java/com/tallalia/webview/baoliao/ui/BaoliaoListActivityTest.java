/*
 * Drives the tip list, tip detail and my-tips screens under Robolectric against the shared stub
 * server. Each test first logs in through the tip-form test's logIn helper. Screens are built from
 * intents that are either made by hand with a thisAttID of 16 or taken from the application's
 * started-activity queue after a click. The tests then poll with waitFor and settle until the
 * server's data shows. The last test reads the stub server's kept requests as a JSON array to find
 * a mark-read call for uid "1".
 */
package com.tallalia.webview.baoliao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.itemOf;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.settle;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.waitFor;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.baoliao.ui.BaoLiaoActivityTest.logIn;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.audio.Screens;
import com.tallalia.webview.comment.ui.CommentActivity;
import com.tallalia.webview.newsdetail.NewsDetailActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

import server.StubServer;

/** Published tips, one read, liked and commented on; my tips and their replies, marked read. */
@RunWith(RobolectricTestRunner.class)
public class BaoliaoListActivityTest {

    /**
     * The stub server is started once for the class, before any screen sends a request.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * The list shows one tip with a replied label and one with a pending label. Clicking the first
     * opens its detail with news_id 502, where a like takes the count from the server's 2 to 3 and
     * the comment button starts the comment screen.
     */
    @Test
    public void publishedTipsAreListedAndOneIsReadLikedAndCommentedOn() throws Exception {
        ReaderApplication app = logIn();
        Activity list = Robolectric.buildActivity(BaoliaoListActivity.class, new Intent().putExtra("thisAttID", 16)).setup().get();
        View tip = waitFor(list, "Broken street light on Elm Road");
        assertNotNull("a published tip is listed", tip);
        assertNotNull(waitFor(list, "Flooded underpass"));
        assertNotNull("a replied tip", find(itemOf(tip), "已回复"));
        assertNotNull("a tip waiting for its reply", find(itemOf(waitFor(list, "Flooded underpass")), "待回复"));

        // The click goes to the row that itemOf gives for the title, and getNextStartedActivity
        // takes the intent that click queued off the application's queue.
        itemOf(tip).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LinkBaoliaoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(502, next.getIntExtra("news_id", 0));
        Activity detail = Robolectric.buildActivity(LinkBaoliaoDetailActivity.class, next).setup().get();
        TextView praises = detail.findViewById(R.id.tv_detail_praise_num);
        // Polls up to 60 settle rounds and stops as soon as the count reads "2", so a slow server
        // reply gets time and a fast one ends the wait early.
        for (int i = 0; i < 60 && !"2".equals(praises.getText().toString()); i++) {
            settle();
        }
        assertEquals("the tip's likes from the server", "2", praises.getText().toString());
        // The detail's web view is found in the window and the last URL it loaded is fetched again
        // with read, so its HTML can be checked for the tip's title and its reply text.
        String html = com.tallalia.webview.home.ui.UserCenterFragmentTest.read(
                shadowOf(com.tallalia.webview.home.ui.HomeScoreMallFragmentTest.find(detail.getWindow().getDecorView())).getLastLoadedUrl());
        assertTrue(html, html.contains("Broken street light on Elm Road") && html.contains("The city repaired the light on 22 May."));
        // A pause of just over half a second comes before each tap here; the e-paper test notes
        // that a second tap within half a second is dropped.
        Thread.sleep(600);
        detail.findViewById(R.id.img_detail_praise).performClick();
        // Same polling as above, now waiting for the server's 2 likes plus this one, which gives
        // 3.
        for (int i = 0; i < 60 && !"3".equals(praises.getText().toString()); i++) {
            settle();
        }
        assertEquals("3", praises.getText().toString());

        Thread.sleep(600);
        detail.findViewById(R.id.img_btn_comment_publish).performClick();
        assertEquals(CommentActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * At a 360 by 780 dp phone size, the fifth tip's row must already be on the first screen and
     * be exactly as wide as its parent.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aPhoneScreenShowsFiveTipsAtTheListsWidth() throws Exception {
        logIn();
        Activity list = Robolectric.buildActivity(BaoliaoListActivity.class, new Intent().putExtra("thisAttID", 16)).setup().get();
        View fifth = itemOf(Screens.waitForText(list, "Pothole on Harbour Street"));
        assertTrue("the fifth tip is on the first screen", NewsDetailActivityTest.onScreen(fifth));
        assertEquals(((View) fifth.getParent()).getWidth(), fifth.getWidth());
    }

    @Test
    public void myEmptyPendingTabStillSaysSoAfterATouchRetriesIt() throws Exception {
        logIn(); // Reader One's only tip is replied, so the pending tab is empty
        Activity mine = Robolectric.buildActivity(MySourceReplyListActivity.class, new Intent().putExtra("columnName", "我的报料")).setup().get();
        // waitFor gives the text view, and the loop climbs its parents to the view with id
        // layout_error, whose visibility and touch the test checks.
        View error = waitFor(mine, "暂无报料内容");
        while (error.getId() != R.id.layout_error) {
            error = (View) error.getParent();
        }
        // Allows up to 40 settle rounds for the error layout to show.
        for (int i = 0; i < 40 && !error.isShown(); i++) {
            settle();
        }
        assertTrue("the pending tab says it has no tips", error.isShown());
        Thread.sleep(600);
        // The touch is dispatched to the error layout itself, and the 20 settle rounds that follow
        // let the retried, again empty answer come back.
        com.tallalia.webview.home.ui.HomeServiceActivityTest.touch(mine, error);
        for (int i = 0; i < 20; i++) {
            settle();
        }
        assertTrue("the retry, again empty, still says so", error.isShown());
    }

    /**
     * Each help button starts the tip form and the respond button starts my-tips. My-tips lists
     * the logged-in reader's tip but not another reader's, and the server must have seen a
     * mark-read request.
     */
    @Test
    public void myTipsAndTheirRepliesAreListedAndMarkedRead() throws Exception {
        ReaderApplication app = logIn();
        Activity list = Robolectric.buildActivity(BaoliaoListActivity.class, new Intent().putExtra("thisAttID", 16)).setup().get();
        waitFor(list, "Flooded underpass");
        // each help button the screen shows opens the tip form
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(list.getWindow().getDecorView());
        // Breadth-first walk of the whole view tree: each polled view queues its children, and
        // poll returns null once the queue is empty, which ends the loop. If no help button is
        // shown, nothing is clicked or asserted.
        for (View v = views.poll(); v != null; v = views.poll()) {
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                views.add(((ViewGroup) v).getChildAt(i));
            }
            // Only shown buttons are clicked, and each click's intent is taken off the queue at
            // once, so the next button's check reads its own intent.
            if (v.getId() == R.id.baoliao_help && v.isShown()) {
                v.performClick();
                assertEquals(BaoLiaoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            }
        }
        list.getWindow().getDecorView().findViewById(R.id.baoliao_respond).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MySourceReplyListActivity.class.getName(), next.getComponent().getClassName());
        Activity mine = Robolectric.buildActivity(MySourceReplyListActivity.class, next).setup().get();
        assertNotNull("my tip", waitFor(mine, "Broken street light on Elm Road"));
        assertNull("not someone else's", find(mine.getWindow().getDecorView(), "Flooded underpass"));
        boolean marked = false;
        // The stub's kept list is read as a JSON array of request entries. marked turns true once
        // any entry has path removeInteractionStatus and uid "1", and |= keeps it true over later
        // entries.
        for (JsonElement e : JsonParser.parseReader(new InputStreamReader(
                new URL("https://h5.newsportal.example/stub/kept").openStream(), StandardCharsets.UTF_8)).getAsJsonArray()) {
            marked |= "removeInteractionStatus".equals(e.getAsJsonObject().get("path").getAsString())
                    && "1".equals(e.getAsJsonObject().get("uid").getAsString());
        }
        assertTrue("the replies are marked read", marked);
    }
}
