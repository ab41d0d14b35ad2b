/*
 * Shared helpers for the channel screen tests, plus one test of live playback, the three-day guide
 * and switching channel. openFirstChannel walks from a TV column to its first channel's detail
 * screen. row finds a guide row by its text on day page 0, 1 or 2, with page 2 being today, and
 * player returns the stream player view. Other tests in this package call these helpers, so they
 * rely on what the helpers return.
 */
package com.tallalia.webview.tvcast.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.tallalia.webview.R;
import com.tallalia.webview.audio.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class TvCastDetailsFragmentTest {
    /**
     * Prefix of the live stream URLs that the tests pass to Screens.playable and compare with the
     * player's currentUrl.
     */
    static final String LIVE = "https://h5.newsservice.example/live/";

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /** The TV column's channel group, then a tap on its first channel's poster. */
    static Activity openFirstChannel() throws Exception {
        Screens.playable(LIVE + "city1.m3u8", LIVE + "city2.m3u8");
        Activity tv = Screens.openColumn(70, "TV", "电视");
        assertEquals("TvCastDetailsActivity", tv.getClass().getSimpleName());
        Screens.waitForText(tv, "City channels");
        ViewPager posters = tv.findViewById(R.id.tvcast_viewpager);
        assertTrue("the posters show", posters.getHeight() > 0);
        // Clicks the first poster. The channel activity comes from the next started intent, which
        // is handed to Screens.start.
        posters.getChildAt(0).performClick();
        return Screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static AliyunVodPlayerView player(Activity channel) {
        return (AliyunVodPlayerView) ((ViewGroup) channel.findViewById(R.id.player_layout)).getChildAt(0);
    }

    /** The row of a day page that shows this text. */
    static View row(Activity channel, int day, String text) {
        ViewPager days = channel.findViewById(R.id.viewpager);
        // Returns null while the pager is missing or has not yet laid out day+1 pages, so callers
        // can poll it inside Screens.waitFor. The row is the parent of the matched text.
        TextView t = days == null || days.getChildCount() <= day ? null : find(days.getChildAt(day), text);
        return t == null ? null : (View) t.getParent();
    }

    @Test
    public void aChannelPlaysLiveWithThreeDaysOfProgrammesAndSwitchesChannel() throws Exception {
        Activity channel = openFirstChannel();
        Screens.waitFor(() -> row(channel, 2, "Evening News") != null && player(channel).getPlayerState() == IPlayer.started);
        assertEquals(LIVE + "city1.m3u8", player(channel).currentUrl);
        assertNotNull(find(channel.findViewById(R.id.channel_group_layout), "City Two"));
        View live = row(channel, 2, "直播中");
        assertEquals("no empty pull row above the guide", 0, ((ViewGroup) live.getParent()).getChildAt(0).getHeight());
        // Expected start of the live programme: the current hour as HH:00, except at exactly
        // 23:59. At 14:37 this gives 14:00, and at 23:59 it gives 23:59.
        String hour = new SimpleDateFormat("HH:mm").format(new Date()).equals("23:59") ? "23:59" : new SimpleDateFormat("HH:00").format(new Date());
        assertEquals(hour, ((TextView) ((ViewGroup) live).getChildAt(0)).getText().toString()); // the hourly guide of data/tvcast.json
        assertNotNull(row(channel, 1, "Evening News"));
        assertNotNull(row(channel, 0, "Evening News"));
        // Only today's page carries the live mark.
        assertNull(row(channel, 1, "直播中"));

        Screens.tap(channel.findViewById(R.id.btn_yesterday));
        // The yesterday button moves the pager to page 1.
        assertEquals(1, ((ViewPager) channel.findViewById(R.id.viewpager)).getCurrentItem());

        Screens.tap(find(channel.findViewById(R.id.channel_group_layout), "City Two"));
        Screens.waitFor(() -> row(channel, 2, "Cooking Hour") != null && player(channel).getPlayerState() == IPlayer.started);
        assertEquals(LIVE + "city2.m3u8", player(channel).currentUrl);
        assertNull(row(channel, 2, "Evening News"));
        // Switching channel reloads the guide and returns the pager to today's page 2.
        assertEquals(2, ((ViewPager) channel.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
