/*
 * Opens "special" news screens through NavigationHelper.openSpecialNewsFromMap using a map of ids,
 * and builds each NewsSpecialActivity from the intent that call queues. Three specials are opened
 * in turn from one reused map: linkID 1 with three sub-columns, 85 with one, and 4510 with two.
 * Each check is made against the stub server's data, so that server is started once for the class.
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
import com.tallalia.webview.activites.ActivitesViewPagerFragmentTest;
import com.tallalia.webview.common.NavigationHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsSpecialActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * The qualifier fixes a 360 by 780 dp screen, so the visibility, size and first-screen checks
     * run against a known layout.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aSpecialItemShowsItsSubColumnsAndTheirArticles() throws Exception {
        NewsDetailActivityTest.configOfTheStart();
        HashMap<String, String> item = new HashMap<>();
        item.put("fileID", "1001");
        item.put("linkID", "1");
        item.put("columnID", "11");
        // The map keys are the ones the helper reads: fileID, linkID, columnID and title.
        item.put("title", "News");
        // A bare set-up Activity is enough to host the call; the started intent is then read from
        // the application's shadow, not this activity's.
        NavigationHelper.openSpecialNewsFromMap(Robolectric.buildActivity(Activity.class).setup().get(), item);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building the activity from the queued intent carries over whatever extras the helper put
        // in it.
        NewsSpecialActivity special = Robolectric.buildActivity(NewsSpecialActivity.class, intent).setup().get();
        NewsDetailActivityTest.settle();
        assertEquals(special.getString(R.string.special_title), special.specialTitile.getText().toString());
        for (View v : new View[] {special.specialTitile, special.imgBack, special.imgShare}) {
            // Each view must be shown and also laid out with a non-zero width and height.
            assertTrue("title, back and share shown", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        }
        // The last visible position reaching the header count means at least one row after the
        // header views is on screen.
        assertTrue("articles below the header on the first screen", special.lvSpecial.getLastVisiblePosition() >= special.lvSpecial.getHeaderViewsCount());
        assertEquals(3, special.tabLayout.getTabCount()); // the sub-columns of column 1 (News)
        // Tabs use custom views, and their label is the choose_icon_tab_tv inside them.
        TextView first = special.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.choose_icon_tab_tv);
        assertEquals("Top stories", first.getText().toString());
        // a tap on the second tab selects it in both bars
        ((View) special.tabLayout.getTabAt(1).getCustomView().getParent()).performClick();
        NewsDetailActivityTest.settle();
        assertEquals(1, special.tabLayout.getSelectedTabPosition());
        // topTabLayout follows the tab chosen in tabLayout.
        assertEquals(1, special.topTabLayout.getSelectedTabPosition());

        // a special with one sub-column (85: 86 Bookshelf) pages that column's own articles
        item.put("linkID", "85");
        // Only linkID changes here, and the special screen itself now hosts the call.
        NavigationHelper.openSpecialNewsFromMap(special, item);
        Activity single = Robolectric.buildActivity(NewsSpecialActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // waitFor returns non-null once the text appears under the given activity.
        assertNotNull(ActivitesViewPagerFragmentTest.waitFor(single, "The River Atlas"));

        // a special whose two sub-columns hold one article each (4510: 4511, 4512) lists both
        item.put("fileID", "4501");
        // Both fileID and linkID change for this special.
        item.put("linkID", "4510");
        NavigationHelper.openSpecialNewsFromMap(special, item);
        Activity pair = Robolectric.buildActivity(NewsSpecialActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertNotNull(ActivitesViewPagerFragmentTest.waitFor(pair, "Brass band opens the quay stage at noon"));
        // find does no waiting; it runs once the first article has appeared, so both are expected
        // from the same load.
        assertNotNull(ActivitesViewPagerFragmentTest.find(pair.getWindow().getDecorView(), "Forty food stalls line the promenade"));
    }
}
