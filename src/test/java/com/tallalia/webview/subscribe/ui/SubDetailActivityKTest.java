/*
 * Checks the subscription detail screen of column 601. open() starts the screen the way a list row
 * does, then waits for its header and for ClickGuard's window to pass. The tests check the title,
 * the article count and the follow toggle, and use real touches on the back and share areas and on
 * row titles. touchTheTitleOfARow adds one test article of a given kind to the stub server's
 * "articles" list, touches its title and returns the started intent. This shows that each row
 * layout opens article 6019. shownNearTheTop requires a view to be visible and drawn within the
 * top 60dp before it is touched.
 */
package com.tallalia.webview.subscribe.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallalia.webview.R;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.home.ui.HomeServiceActivityTest;
import com.tallalia.webview.widget.NewShareAlertDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** A subscription column opened from a list row shows its header and articles; its button follows or unfollows it. */
@RunWith(RobolectricTestRunner.class)
public class SubDetailActivityKTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void theColumnShowsItsHeaderAndArticles() throws Exception {
        // Logging in first makes the follow button show this user's state.
        SubMoreActivityTest.logIn();
        SubDetailActivityK screen = open();

        assertEquals("城市观察", ((TextView) screen.findViewById(R.id.sub_detail_title_top_tv)).getText().toString());
        RecyclerView articles = screen.findViewById(R.id.sub_detail_xrv);
        assertEquals(2, articles.getAdapter().getItemCount());

        TextView follow = screen.findViewById(R.id.sub_detail_title_dy_tv);
        // The current label is read first because the follow state on the server can differ
        // between runs. The assertion below then expects the opposite label, whichever state it
        // started from.
        boolean followed = follow.getText().toString().equals(screen.getString(R.string.sub_ydy));
        follow.performClick();
        idle(20);
        assertEquals(screen.getString(followed ? R.string.sub_dy : R.string.sub_ydy), follow.getText().toString());
    }

    /** The subscription page of column 601 as a list row opens it, at a phone's size, with its header loaded. */
    private static SubDetailActivityK open() throws Exception {
        // Starts from a bare Activity and builds the detail screen from the intent that
        // openSubscribeDetail started. This keeps the extras the same as a real list row sends.
        SubMoreActivityTest.started();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationHelper.openSubscribeDetail(list, list, "601", "城市观察", "https://h5.newsservice.example/pic/article.png", null, "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SubDetailActivityK screen = Robolectric.buildActivity(SubDetailActivityK.class, intent).setup().get();
        idle(20);
        // Without this wait, a click made right after opening could fall inside ClickGuard's 500
        // ms window.
        Thread.sleep(600); // after ClickGuard's 500 ms
        return screen;
    }

    /** Whether the view shows a picture (its own or its first child's) at a non-zero size within the screen's top 60dp. */
    static boolean shownNearTheTop(Activity screen, View holder) {
        android.graphics.Rect at = new android.graphics.Rect();
        // Uses the holder itself if it is an ImageView, otherwise its first child. That child must
        // then be an ImageView, or the cast fails.
        android.widget.ImageView picture = (android.widget.ImageView) (holder instanceof android.widget.ImageView ? holder : ((android.view.ViewGroup) holder).getChildAt(0));
        // getGlobalVisibleRect is false for a view that is off screen. The 60dp limit is converted
        // with the display density; for example, at density 2.0 the bottom may be at most 120 px.
        // The picture must also have a drawable and a width.
        return holder.isShown() && holder.getGlobalVisibleRect(at) && at.width() > 0 && at.height() > 0
                && at.bottom <= 60 * screen.getResources().getDisplayMetrics().density && picture.getDrawable() != null && picture.getWidth() > 0;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnTheBackAtTheTopClosesThePage() throws Exception {
        SubDetailActivityK screen = open();
        View back = screen.findViewById(R.id.sub_detail_back_lay);
        assertTrue(shownNearTheTop(screen, back));
        // The back area is touched with HomeServiceActivityTest.touch rather than performClick,
        // after checking it is shown at the top.
        HomeServiceActivityTest.touch(screen, back);
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnTheShareAtTheTopOpensTheShareDialog() throws Exception {
        SubDetailActivityK screen = open();
        View share = screen.findViewById(R.id.sub_detail_share_lay);
        assertTrue(shownNearTheTop(screen, share));
        HomeServiceActivityTest.touch(screen, share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NewShareAlertDialog && dialog.isShowing());
        // The share dialog's grid is expected to offer 9 entries.
        assertEquals(9, ((GridView) dialog.findViewById(R.id.share_layout)).getAdapter().getCount());
    }
    /** Adds a row of the test's own to column 601, touches its title on the subscription page and returns what that opens. */
    private static Intent touchTheTitleOfARow(String kind) throws Exception {
        // Gson's parseString reads leniently, so unquoted names and single-quoted strings are
        // accepted. The kind text is appended as further fields of the same object.
        com.google.gson.JsonObject mine = com.google.gson.JsonParser.parseString("{fileID: 6019, linkID: 0, version: '1', columnID: 601, columnName: '城市观察',"
                + " title: '河畔步道今晚亮灯', abstract: '', content: '', publishTime: '2024-05-21 08:00:00', pic1: 'https://h5.newsservice.example/pic/article.png',"
                + " pic2: '', pic3: '', tag: '', countClick: 10, countDiscuss: 0, countPraise: 0, discussClosed: 0, isHidTitle: 0, " + kind + "}").getAsJsonObject();
        // A one-element array lets the lambda pass the intent out, since a captured local must be
        // effectively final.
        Intent[] opened = new Intent[1];
        // The test article is part of the "articles" list only while the lambda runs, so the
        // screen has to be opened inside it.
        HomeServiceActivityTest.withItem(HomeServiceActivityTest.serverList("articles"), mine, () -> {
            SubDetailActivityK screen = open();
            // Finds the new row by its title text within the article list.
            TextView title = com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find(screen.findViewById(R.id.sub_detail_xrv), "河畔步道今晚亮灯");
            HomeServiceActivityTest.touch(screen, title);
            opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        });
        return opened[0];
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnARowsTitleOpensItsArticle() throws Exception {
        // a plain row (item_sub_home_nomal), a big-picture row (item_sub_home_big), an activity row (item_sub_home_active)
        for (String kind : new String[]{"articleType: 0, bigPic: 0", "articleType: 0, bigPic: 1", "articleType: 0, bigPic: 0, '活动开始时间': '2026-12-01 09:00'"}) {
            Intent article = touchTheTitleOfARow(kind);
            // The kind is the assertion message, so a failure names the row kind that did not open
            // article 6019.
            assertTrue(kind, article != null && article.getExtras().getInt("news_id") == 6019);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnTheTitleOfAComponentRowWithABigPictureOpensIt() throws Exception {
        Intent article = touchTheTitleOfARow("articleType: 7, bigPic: 1"); // news_list_active_item
        assertTrue(article != null && article.getExtras().getInt("news_id") == 6019);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aComponentRowWithoutStartTimesOpensItsArticle() throws Exception {
        Intent article = touchTheTitleOfARow("articleType: 7, bigPic: 0"); // news_list_active_item, no active, vote or ask time
        assertTrue(article != null && article.getExtras().getInt("news_id") == 6019);
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp") // tall enough to lay out the row below the big picture
    public void aRowWithoutBigPicAfterABigPictureRowOpensItsArticle() throws Exception {
        // This big-picture article 6018 is placed in the list first, so the test article 6019,
        // which has no bigPic field, is laid out below a big-picture row.
        com.google.gson.JsonElement big = com.google.gson.JsonParser.parseString("{fileID: 6018, linkID: 0, version: '1', columnID: 601, columnName: '城市观察',"
                + " title: '江心岛航拍', publishTime: '2024-05-21 07:00:00', pic1: 'https://h5.newsservice.example/pic/article.png', articleType: 0, bigPic: 1}");
        Intent[] article = new Intent[1];
        // The two withItem calls nest, so both articles are in the list when the title is touched.
        // The intent must carry 6019, not 6018.
        HomeServiceActivityTest.withItem(HomeServiceActivityTest.serverList("articles"), big, () -> article[0] = touchTheTitleOfARow("articleType: 0"));
        assertTrue(article[0] != null && article[0].getExtras().getInt("news_id") == 6019);
    }
}
