/*
 * Checks replay of a past programme and how the live mark moves when the next programme starts on
 * the first TV channel. The replay clip URL is built from yesterday's date and registered before
 * the channel opens. Once the player has switched to the clip, the main looper is idled past the
 * next start time, and the live row's start text is compared before and after.
 */
package com.tallalia.webview.tvcast.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.tallalia.webview.audio.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class TvcastSavListFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * Start-time text of today's live row, taken from the row's first child.
     */
    static String liveStart(Activity channel) {
        return ((TextView) ((ViewGroup) TvCastDetailsFragmentTest.row(channel, 2, "直播中")).getChildAt(0)).getText().toString();
    }

    @Test
    public void aPastProgrammePlaysItsClipAndTheLiveMarkMovesOnWhenTheNextProgrammeStarts() throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        String clip = "https://h5.newsservice.example/replay/71/" + new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + "/1900.m3u8";
        Screens.playable(clip);
        Activity channel = TvCastDetailsFragmentTest.openFirstChannel();
        Screens.waitFor(() -> TvCastDetailsFragmentTest.row(channel, 2, "直播中") != null
                && TvCastDetailsFragmentTest.player(channel).getPlayerState() == IPlayer.started);

        // Yesterday's Evening News sits on page 1; tapping it should switch the player to the
        // replay clip.
        TvCastDetailsFragmentTest.row(channel, 1, "Evening News").performClick();
        Screens.waitFor(() -> TvCastDetailsFragmentTest.player(channel).getPlayerState() == IPlayer.started
                && clip.equals(TvCastDetailsFragmentTest.player(channel).currentUrl));
        assertEquals(clip, TvCastDetailsFragmentTest.player(channel).currentUrl);

        Calendar now = Calendar.getInstance();
        String before = liveStart(channel);
        Calendar next = (Calendar) now.clone();
        // The next start is the next full hour, or 23:59 during hour 23. At 14:37:20 the :00 mark
        // is not after now, so an hour is added to give 15:00; at 23:10 the value 23:59 is kept
        // unchanged.
        next.set(Calendar.MINUTE, now.get(Calendar.HOUR_OF_DAY) == 23 ? 59 : 0);
        next.set(Calendar.SECOND, 0);
        if (!next.after(now)) {
            next.add(Calendar.HOUR_OF_DAY, 1);
        }
        // Idles for the gap plus 1000 ms, about 22 min 41 s at 14:37:20, so timers due at the new
        // start get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(next.getTimeInMillis() - now.getTimeInMillis() + 1000));
        // Zero-padded HH:mm strings compare as text in the same order as by time.
        assertTrue(before.compareTo(liveStart(channel)) < 0);
        assertEquals(new SimpleDateFormat("HH:mm").format(next.getTime()), liveStart(channel));
    }
}
