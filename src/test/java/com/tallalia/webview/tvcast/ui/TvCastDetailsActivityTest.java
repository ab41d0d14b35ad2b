/*
 * Robolectric tests that open TV and radio columns through Screens.openColumn against the stub
 * server and check what each screen shows. Guide rows and the player are read with
 * TvCastDetailsFragmentTest's row and player helpers, where day page 2 is the page that carries
 * the live mark. The class runs on a 360x2400dp screen, and one test switches to a 780dp height to
 * check where the title sits. The last test edits the shared tvcast data in place, so it restores
 * that data in a finally block.
 */
package com.tallalia.webview.tvcast.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.home.ui.HomeServiceActivityTest.serverData;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.view.View;

import com.aliyun.player.IPlayer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tallalia.webview.R;
import com.tallalia.webview.audio.Screens;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.tvcast.adapter.TvLiveGridAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

/** A radio column opened from the column router (广播): its live stream and guide, or the code's message without a guide; a TV column in grid style. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class TvCastDetailsActivityTest {

    /**
     * Runs once before any test, since every column, guide and stream request in these tests goes
     * to the stub server.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aRadioPlaysLiveWithItsGuideAndOneWithoutAGuideSaysSo() throws Exception {
        Screens.playable(TvCastDetailsFragmentTest.LIVE + "fm98.m3u8", TvCastDetailsFragmentTest.LIVE + "classic.m3u8");
        Activity radio = Screens.openColumn(75, "Radio FM98", "广播");
        assertEquals("TvCastDetailsActivity", radio.getClass().getSimpleName());
        // Polls until day page 2, the page the fragment test finds the live mark on, has the Late
        // Jazz row and the player has reached the started state.
        Screens.waitFor(() -> TvCastDetailsFragmentTest.row(radio, 2, "Late Jazz") != null
                && TvCastDetailsFragmentTest.player(radio).getPlayerState() == IPlayer.started);
        assertEquals(TvCastDetailsFragmentTest.LIVE + "fm98.m3u8", TvCastDetailsFragmentTest.player(radio).currentUrl);
        assertNotNull(TvCastDetailsFragmentTest.row(radio, 0, "Drive Time"));

        // A column with no guide shows the string no_program_data_content as a row of page 2, so
        // the row lookup matches on that text.
        Activity silent = Screens.openColumn(77, "Radio Classic", "广播");
        String message = silent.getString(R.string.no_program_data_content);
        Screens.waitFor(() -> TvCastDetailsFragmentTest.row(silent, 2, message) != null);
        assertEquals(View.VISIBLE, ((View) TvCastDetailsFragmentTest.row(silent, 2, message)).getVisibility());
    }

    @Test
    public void aTvColumnInGridStyleShowsItsClipColumns() throws Exception {
        Activity tv = Screens.openColumn(78, "TV clips", "电视");
        assertNotNull(Screens.waitForText(tv, "Harbour clips"));
        assertNotNull(Screens.waitForText(tv, "Clips of the week"));
        android.widget.GridView grid = tv.findViewById(R.id.live_Grid);
        // A GridView only creates children for the cells it lays out, so this count of 4 also
        // depends on the tall screen set on the class.
        assertEquals("each clip column is a cell of the grid", 4, grid.getChildCount());
        // its live group's channel cell: the channel's name and what its guide has on air now
        assertNotNull(Screens.waitForText(tv, "Harbour TV"));
        assertNotNull(Screens.waitForText(tv, "Harbour Live"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTvColumnsTitleSitsAboveItsGrid() throws Exception {
        Activity tv = Screens.openColumn(78, "Harbour evening", "电视");
        assertNotNull(Screens.waitForText(tv, "Harbour clips"));
        android.widget.TextView title = tv.findViewById(R.id.tv_home_title);
        View grid = tv.findViewById(R.id.live_Grid);
        assertEquals("Harbour evening", title.getText().toString());
        // These are the screen positions of the title and the grid. t[1] plus the title's height
        // must not pass g[1], so the title ends at or above the grid's top.
        int[] t = new int[2], g = new int[2];
        title.getLocationOnScreen(t);
        grid.getLocationOnScreen(g);
        assertTrue(title.isShown() && title.getHeight() > 0 && grid.getHeight() > 0 && t[1] + title.getHeight() <= g[1]);
    }

    @Test
    public void aTapOnAChannelCellOfAGroupThatAlsoHoldsClipsOpensThatChannel() throws Exception {
        // the live group 81 also holds a clip column, listed before its channel
        JsonArray group = serverData("tvcast").getAsJsonObject("tree").getAsJsonArray("columns").get(1).getAsJsonObject()
                .getAsJsonArray("columns").get(1).getAsJsonObject().getAsJsonArray("columns");
        // Builds a clip column from a copy of the group's first member and puts it first. With a
        // one-member group [channel], set gives [clips] and adding the kept copy gives [clips,
        // channel]; remove(0) in finally then leaves [channel].
        JsonObject clips = group.get(0).getAsJsonObject().deepCopy();
        clips.addProperty("columnID", 2604);
        clips.addProperty("columnName", "Harbour extras");
        clips.addProperty("columnStyle", "视频");
        // The copy is taken before set overwrites index 0, so the original members survive to be
        // added back after the clip.
        JsonArray kept = group.deepCopy();
        group.set(0, clips);
        kept.forEach(group::add);
        // The edit is made on the object serverData returns, so it is undone here whether or not
        // the asserts pass.
        try {
            Activity tv = Screens.openColumn(78, "TV clips", "电视");
            assertNotNull(Screens.waitForText(tv, "Harbour TV"));
            GridView channels = (GridView) find(tv.getWindow().getDecorView());
            // Position 0 of the channel grid is the channel cell. The opened column must be 80,
            // not the clip column 2604 that now comes first in the group.
            channels.performItemClick(channels.getChildAt(0), 0, 0);
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(TvCastDetailsActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(80, ((ColumnClassifyResponse.ColumnBean) opened.getSerializableExtra("column")).getColumnID());
        } finally {
            group.remove(0);
        }
    }

    /**
     * Depth-first search for the first GridView backed by a TvLiveGridAdapter, which tells the
     * channel grid apart from the live_Grid of clip columns. It returns null when no such grid is
     * found, and the loop runs only for ViewGroups, so leaf views fall straight through to null.
     */
    static View find(View v) {
        if (v instanceof GridView && ((GridView) v).getAdapter() instanceof TvLiveGridAdapter) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
