/*
 * Opens column 96 through NewsColumnListFragmentTest.openColumn, waiting for its Book week text,
 * then looks in the window for the More specials row and the River festival card. The tap on that
 * card must start NewsSpecialActivity with the card's fileID and linkID passed as strings.
 */
package com.tallalia.webview.home.ui.newsFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tallalia.webview.R;
import com.tallalia.webview.newsdetail.NewsSpecialActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** A list's "more specials" row shows the server's specials as cards, and a tapped card opens its special. */
@RunWith(RobolectricTestRunner.class)
public class MoreSpecialsRowTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void theSpecialsRowShowsTheServersSpecialsAndOpensATappedOne() throws Exception {
        Activity screen = NewsColumnListFragmentTest.openColumn(96, "Specials", "新闻", "Book week");
        assertNotNull(find(screen.getWindow().getDecorView(), "More specials"));
        View card = find(screen.getWindow().getDecorView(), "River festival");
        Thread.sleep(600);
        ((View) card.getParent()).findViewById(R.id.more_special_col_item_lay).performClick();
        Intent special = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsSpecialActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("1001", special.getStringExtra("fileID"));
        assertEquals("1", special.getStringExtra("linkID"));
    }
}
