/*
 * Robolectric tests of LivingListItemDetailActivity, the video variant of a live event's detail
 * screen. The public open helper loads the start config and a theme color, routes a live item
 * through NavigationHelper.openLivingFromMap, checks that the router picked this class, and
 * returns the ActivityController so each test can end the screen's lifecycle itself. find searches
 * a view tree for a TextView containing a given text and is also used by the picture variant's
 * tests. The tests cover the feed, intro, comments and paid users, the header on a phone screen,
 * the error page for a live the server does not know, and posts with pictures, added to room
 * 1301's list through HomeServiceActivityTest.withItem.
 */
package com.tallalia.webview.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.common.NavigationHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LivingListItemDetailActivityTest {

    /**
     * Runs once before the first test; the live rooms, their posts and comments come from this
     * server.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /** Opens a live item of a list the way the list's router does (NavigationHelper.openLivingFromMap). */
    public static ActivityController<LivingListItemDetailActivity> open(String fileID, String linkID, String title) throws Exception {
        // The start config has to be in place before routing, because the router and the screen
        // read their settings from it.
        NewsDetailActivityTest.configOfTheStart();
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5"; // as the splash screen sets it from the config
        HashMap<String, String> item = new HashMap<>();
        item.put("fileID", fileID);
        item.put("linkID", linkID);
        item.put("title", title);
        item.put("columnID", "21");
        NavigationHelper.openLivingFromMap(Robolectric.buildActivity(Activity.class).setup().get(), item);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Asserting the started class here makes a wrong variant fail at once, with a clear
        // message, instead of during later view lookups.
        assertEquals("the video variant (isLivingShowVideo 1)", LivingListItemDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is returned rather than the activity so callers can pause, stop and
        // destroy the screen when they finish.
        ActivityController<LivingListItemDetailActivity> live = Robolectric.buildActivity(LivingListItemDetailActivity.class, intent).setup();
        NewsDetailActivityTest.settle();
        return live;
    }

    /**
     * Depth-first, in child order: the view itself is tested before its children, the first
     * TextView whose text contains the given text wins, and null comes back when none matches. The
     * loop's instanceof test also ends the search at a leaf that is not a ViewGroup.
     */
    static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void aLiveEventShowsItsFeedIntroCommentsAndPaidUsers() throws Exception {
        ActivityController<LivingListItemDetailActivity> screen = open("1201", "1301", "Live: the harbour regatta");
        LivingListItemDetailActivity live = screen.get();
        assertEquals("直播时间：2024-05-20 09:00 - 2099-12-31 18:00", ((TextView) live.findViewById(R.id.tv_start_time)).getText().toString());
        // The status view must read the live_going string, meaning the screen treats this live as
        // running.
        assertEquals(live.getString(R.string.live_going), ((TextView) live.findViewById(R.id.tv_live_top_info_status)).getText().toString());
        View feed = live.findViewById(R.id.see_detail_living_list2);
        // The feed only creates its rows during layout, so it is measured and laid out at an exact
        // 1080 by 1920 before find can see any post.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1920); // the page's size in the pager; the newest post comes first
        assertNotNull(find(feed, "Blue boat leads round the first island."));
        WebView intro = live.findViewById(R.id.webViewHtml);
        // The intro reaches its web view through loadDataWithBaseURL, so the HTML is read from
        // that call's recorded data.
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("Forty boats race round the harbour islands."));
        ListView comments = live.findViewById(R.id.comment_list);
        StringBuilder shown = new StringBuilder();
        // Each comment row is built from the adapter by position and only a matching text is
        // appended, so the joined result equals the comment text only if exactly one row shows it;
        // two matching rows would give the text twice and fail.
        for (int i = 0; i < comments.getAdapter().getCount(); i++) {
            TextView t = find(comments.getAdapter().getView(i, null, comments), "Go blue boat!");
            shown.append(t == null ? "" : t.getText());
        }
        assertEquals("Go blue boat!", shown.toString());

        // A click on the users area opens a dialog listing the paying users; the name is searched
        // in that dialog's decor view.
        live.findViewById(R.id.see_list_item_detail_lay_user).performClick();
        NewsDetailActivityTest.settle();
        Dialog paid = ShadowDialog.getLatestDialog();
        assertNotNull(find(paid.getWindow().getDecorView(), "Reader Two"));
        // The screen keeps polling the server while it lives, so every test takes it through
        // pause, stop and destroy before finishing.
        screen.pause().stop().destroy(); // leaving the screen stops the polling
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void aPhoneScreenShowsBackAndShareAndTheIntroTitleAndStatus() throws Exception {
        ActivityController<LivingListItemDetailActivity> screen = open("1201", "1301", "Live: the harbour regatta");
        LivingListItemDetailActivity live = screen.get();
        // Both header buttons need an image and a laid-out size; a missing drawable or a zero
        // width or height fails.
        for (ImageView button : new ImageView[]{live.seeListItemDetailBack, live.seeListItemDetailShare}) {
            assertTrue(button.getDrawable() != null && button.getWidth() > 0 && button.getHeight() > 0);
        }
        assertTrue(NewsDetailActivityTest.onScreen(live.tvLiveTopInfoStatus));
        assertTrue(NewsDetailActivityTest.onScreen(live.tvLiveDescription));
        assertTrue(NewsDetailActivityTest.onScreen(find(live.findViewById(R.id.see_detail_living_list2), "Blue boat leads round the first island."))); // the pager's feed under player and tabs
        screen.pause().stop().destroy();
    }

    @Test
    public void aLiveTheServerDoesNotKnowShowsTheErrorPage() throws Exception {
        ActivityController<LivingListItemDetailActivity> screen = open("1299", "1399", "Live: gone");
        // For the unknown ids 1299 and 1399 the error layout must be visible while the live
        // content is gone entirely, not just hidden.
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.layout_error).getVisibility());
        assertEquals(View.GONE, screen.get().findViewById(R.id.layout_living_content).getVisibility());
        screen.pause().stop().destroy();
    }
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnThePictureLinkOfAPostOpensTheLink() throws Exception {
        com.google.gson.JsonArray posts = null;
        // Keeps the post list of the room whose id is 1301; the ternary holds on to an earlier
        // match, so rooms after it leave posts unchanged.
        for (com.google.gson.JsonElement room : com.tallalia.webview.home.ui.HomeServiceActivityTest.serverData("live").getAsJsonArray("rooms")) {
            posts = room.getAsJsonObject().get("id").getAsInt() == 1301 ? room.getAsJsonObject().getAsJsonArray("list") : posts;
        }
        // Gson's parseString is lenient, so unquoted keys and single-quoted strings parse; the
        // post has two pictures, and only the first carries a link, the second has an empty one.
        com.google.gson.JsonObject mine = com.google.gson.JsonParser.parseString("{fileID: 1319, content: 'Two photos from the finish line.', publishTime: '2024-05-20 09:40:00',"
                + " userName: 'Desk', userType: 0, attachments: {pics: ['https://h5.newsservice.example/pic/article.png', 'https://h5.newsservice.example/pic/article.png'],"
                + " picLinks: ['https://h5.newsservice.example/regatta/results.html', ''], videos: [], videoPics: []}}").getAsJsonObject();
        // The screen is opened inside withItem's block, while the extra post is part of room
        // 1301's list.
        com.tallalia.webview.home.ui.HomeServiceActivityTest.withItem(posts, mine, () -> {
            ActivityController<LivingListItemDetailActivity> screen = open("1201", "1301", "Live: the harbour regatta");
            LivingListItemDetailActivity live = screen.get();
            androidx.recyclerview.widget.RecyclerView feed = live.findViewById(R.id.see_detail_living_list2);
            View link = null;
            android.graphics.Rect seen = new android.graphics.Rect();
            // Each round finds the post's row, climbs to the feed's direct child and looks up its
            // first link; the loop stops once that link is fully visible (its visible rect is as
            // tall as the view) or has zero height, or when the feed cannot scroll further, and
            // otherwise scrolls 100 px and settles.
            while (true) {
                View row = find(feed, "Two photos from the finish line.");
                while (row != null && row.getParent() != feed) {
                    row = (View) row.getParent();
                }
                link = row == null ? null : row.findViewById(R.id.bottom_link_layout1);
                if (link != null && (link.getHeight() == 0 || link.getGlobalVisibleRect(seen) && seen.height() == link.getHeight()) || !feed.canScrollVertically(1)) {
                    break;
                }
                feed.scrollBy(0, 100); // the reader scrolls the post's pictures into view
                NewsDetailActivityTest.settle();
            }
            // A null link here means the feed ran out of scrolling without binding the post's row.
            assertNotNull("the post comes into view", link);
            com.tallalia.webview.home.ui.HomeServiceActivityTest.touch(live, link);
            Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("a touch on the link opens it", web);
            // The started screen gets the first picture's link as its url extra, which shows the
            // touch hit the linked picture.
            assertEquals("https://h5.newsservice.example/regatta/results.html", web.getStringExtra("url"));
            screen.pause().stop().destroy();
        });
    }

    @Test
    public void aOnePicturePostWithoutLinksShowsInTheFeed() throws Exception {
        com.google.gson.JsonArray posts = null;
        // Same lookup as above: keep the post list of room 1301.
        for (com.google.gson.JsonElement room : com.tallalia.webview.home.ui.HomeServiceActivityTest.serverData("live").getAsJsonArray("rooms")) {
            posts = room.getAsJsonObject().get("id").getAsInt() == 1301 ? room.getAsJsonObject().getAsJsonArray("list") : posts;
        }
        // A post with one picture and empty link, video and video picture lists, to check that
        // empty link lists still let the row show.
        com.google.gson.JsonObject mine = com.google.gson.JsonParser.parseString("{fileID: 1318, content: 'One photo from the start line.', publishTime: '2024-05-20 09:30:00',"
                + " userName: 'Desk', userType: 0, attachments: {pics: ['https://h5.newsservice.example/pic/article.png'], picLinks: [], videos: [], videoPics: []}}").getAsJsonObject();
        com.tallalia.webview.home.ui.HomeServiceActivityTest.withItem(posts, mine, () -> {
            ActivityController<LivingListItemDetailActivity> screen = open("1201", "1301", "Live: the harbour regatta");
            View feed = screen.get().findViewById(R.id.see_detail_living_list2);
            // Layout at a fixed size so the feed binds its rows before the search.
            feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            feed.layout(0, 0, 1080, 1920);
            assertNotNull(find(feed, "One photo from the start line."));
            screen.pause().stop().destroy();
        });
    }
}
