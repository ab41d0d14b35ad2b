/*
 * Checks the short-video column screen against the stub server's data. openShortVideos loads the
 * start configuration and sets the theme colour, builds a column with style 小视频 and the given id,
 * and passes it to SmallVideoActivity in the intent extras. It then returns the activity once the
 * waitFor text is shown. One test checks the rows' titles and height, and that tapping a row
 * starts the list player with the expected extras. The other uses a column without videos and
 * expects the empty view.
 */
package com.tallalia.webview.smallVideo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find;
import static com.tallalia.webview.home.ui.newsFragments.NewsColumnListFragmentTest.untilShown;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallalia.webview.R;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.newsdetail.NewsDetailActivityTest;
import com.tallalia.webview.smallVideo.SmallVideoActivity;
import com.tallalia.webview.smallVideo.SmallVideoListPlayerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SmallVideoFragmentTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before the class's tests, so the requests the activity makes during setup get
        // answers from the stub server.
        StubServer.ensureStarted();
    }

    /** Opens the 小视频 column the way the column grid does (SmallVideoActivity with the column). */
    public static Activity openShortVideos(String waitFor) throws Exception {
        // The tap test expects its titles from column 21. Callers that need another column use the
        // two-argument form.
        return openShortVideos(21, waitFor);
    }

    static Activity openShortVideos(int id, String waitFor) throws Exception {
        // The start configuration has to be in place before the activity is created and reads it.
        NewsDetailActivityTest.configOfTheStart();
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5"; // as the splash sets it from the config
        NewColumn column = new NewColumn();
        column.columnID = id;
        column.columnName = "Short videos";
        column.columnStyle = "小视频";
        Bundle bundle = new Bundle();
        // The activity receives the column twice: as a serialized object under "column" and as a
        // plain name under "columnName".
        bundle.putSerializable("column", column);
        bundle.putString("columnName", column.columnName);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmallVideoActivity.class).putExtras(bundle);
        // setup() takes the activity through create, start and resume before untilShown waits for
        // the waitFor text. The empty-column test passes "-" here.
        return untilShown(Robolectric.buildActivity(SmallVideoActivity.class, intent).setup().get(), waitFor);
    }

    @Test
    public void theShortVideoColumnShowsTheServersVideosAndATapOpensThePlayerAtIt() throws Exception {
        Activity screen = openShortVideos("Kites over the dunes");
        assertNotNull(find(screen.getWindow().getDecorView(), "A heron catches breakfast"));
        View v = find(screen.getWindow().getDecorView(), "Kites over the dunes");
        // Climbs from the title's view up to the direct child of the RecyclerView, which is the
        // whole row, so that the height check and the click apply to the row. It assumes the title
        // has a RecyclerView ancestor.
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        // Requiring a height above zero but below the list's height shows that the row wraps its
        // content instead of filling the list.
        assertTrue("a row as tall as its content", v.getHeight() > 0 && v.getHeight() < ((View) v.getParent()).getHeight());
        v.performClick();
        // This is the intent that the row click started.
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SmallVideoListPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("2102", player.getStringExtra("aid"));
        // The test expects position 1 for the tapped "Kites over the dunes" row, under the extra
        // key spelled exactly as written here.
        assertEquals(1, player.getIntExtra("currentPostion", -1));
    }

    @Test
    public void aShortVideoColumnWithoutVideosShowsTheEmptyView() throws Exception {
        // Column 23 has no videos on the stub server, so "-" is the text awaited here.
        Activity screen = openShortVideos(23, "-");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_data).getVisibility());
    }
}
