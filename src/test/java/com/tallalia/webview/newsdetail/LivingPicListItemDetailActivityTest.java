/*
 * Robolectric test of LivingPicListItemDetailActivity, the picture variant of the live event
 * screen. The live item is routed through NavigationHelper.openLivingFromMap as a list would do
 * it, and the started intent is retargeted to the picture variant before the screen is built and
 * settled on a phone-sized screen. The test then checks that the server's first post and the
 * live's title show in the feed, that back and share sit in the top bar above the pages, that both
 * lists fill their pages, and the labels of the two page buttons.
 */
package com.tallalia.webview.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

import java.util.HashMap;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LivingPicListItemDetailActivityTest {

    /**
     * Runs once before the test; the live room and its posts come from this server.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void thePictureLiveShowsTheServersFeed() throws Exception {
        // The start config and the theme color are set before routing, as the app's start would
        // have them.
        NewsDetailActivityTest.configOfTheStart();
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5";
        HashMap<String, String> item = new HashMap<>();
        item.put("fileID", "1201");
        item.put("linkID", "1301");
        item.put("title", "Live: the harbour regatta");
        NavigationHelper.openLivingFromMap(Robolectric.buildActivity(Activity.class).setup().get(), item);
        // the router's intent, for the picture variant that isLivingShowVideo "0" selects
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().setClass(RuntimeEnvironment.getApplication(), LivingPicListItemDetailActivity.class);
        // Keeping the router's extras and changing only the target class lets this variant be
        // built with the same data the video variant gets.
        LivingPicListItemDetailActivity live = Robolectric.buildActivity(LivingPicListItemDetailActivity.class, intent).setup().get();
        NewsDetailActivityTest.settle();
        View feed = live.findViewById(R.id.see_detail_living_list2);
        // LivingListItemDetailActivityTest.find returns the first TextView containing the text,
        // searched depth-first through the feed.
        View row = LivingListItemDetailActivityTest.find(feed, "Blue boat leads round the first island.");
        assertNotNull(row);
        assertTrue(NewsDetailActivityTest.onScreen(row));
        View title = LivingListItemDetailActivityTest.find(feed, "Live: the harbour regatta");
        assertNotNull("the live's title heads the feed", title);
        assertTrue(NewsDetailActivityTest.onScreen(title));
        // Back and share must both be children of the top bar, back must end at or before share's
        // left edge, and the bar's bottom must lie at or above the top of the page content.
        assertTrue(live.seeListItemDetailBack.getParent() == live.seeListItemRlay && live.seeListItemDetailShare.getParent() == live.seeListItemRlay
                && live.seeListItemDetailBack.getRight() <= live.seeListItemDetailShare.getLeft() && live.seeListItemRlay.getBottom() <= live.seeListItemDetailFragmentContent.getTop()); // back and share in the top bar over the pages
        View comments = live.findViewById(R.id.comment_list); // the 讨论 page: the lists fill their pages
        // Each list's height must equal its parent's height, so a list that wraps its content and
        // leaves blank space below fails.
        assertEquals(((View) feed.getParent()).getHeight(), feed.getHeight());
        assertEquals(((View) comments.getParent()).getHeight(), comments.getHeight());
        assertEquals(live.getString(R.string.now_living), ((TextView) live.findViewById(R.id.see_list_item_detail_btn_living)).getText().toString());
        assertEquals(live.getString(R.string.discuss_str), ((TextView) live.findViewById(R.id.see_list_item_detail_btn_discussing)).getText().toString());
    }
}
