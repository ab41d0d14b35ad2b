/*
 * Checks how the full-screen player moves on when an episode ends, under three play orders chosen
 * from the order dialog. step taps next or last and waits for the named episode, and order opens
 * the dialog and clicks a row. Episode 6101 is given a five-second length, so idling the main
 * looper for six seconds plays it to its end and lets the play order decide what follows.
 */
package com.tallalia.webview.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.audio.Screens;
import com.tallalia.webview.audio.manager.AudioPlayerManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import server.StubServer;

/** The play order rules of the full-screen player: in order it stops after the last, as a loop it wraps, one repeats. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AudioPlayOrderTest {
    static final String AUDIO = AudioDialogActivityTest.AUDIO;

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * As the test uses them, row 2 is the list loop and row 1 repeats one episode; each call lets
     * the main looper run so the choice takes hold before the next tap.
     */
    static void order(Activity player, int row) throws Exception {
        Screens.tap(player.findViewById(R.id.player_order_dialog_tv));
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        rows.getAdapter().getView(row, null, rows).performClick();
        Screens.waitFor(() -> true);
    }

    static void step(Activity player, int button, String id, String title) throws Exception {
        // The main looper runs before the tap so any pending work from the previous step is done
        // first.
        Screens.waitFor(() -> true);
        Screens.tap(player.findViewById(button));
        AudioDialogActivityTest.waitForEpisode(player, id, title);
    }

    @Test
    public void inOrderStopsAfterTheLastEpisodeAListLoopWrapsAndOneRepeats() throws Exception {
        Activity player = AudioDialogActivityTest.openPlayer();
        step(player, R.id.next_check_btn, "6102", "Night buses: what changes");
        step(player, R.id.next_check_btn, "6101", "Bridge opening: the mayor on air");
        // The length is set before stepping away from 6101 and back, so 6101 is loaded again with
        // a length of 5000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO + "6101.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        step(player, R.id.last_check_btn, "6102", "Night buses: what changes");
        step(player, R.id.next_check_btn, "6101", "Bridge opening: the mayor on air");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the last one ends: in order, nothing follows
        assertFalse(Screens.playing());
        assertEquals(AUDIO + "6101.mp3", AudioPlayerManager.currentAudioUrl);

        order(player, 2); // list loop
        // With the loop, next from the last episode 6101 wraps to the first, 6103, and last from
        // 6103 wraps back to 6101.
        step(player, R.id.next_check_btn, "6103", "Book fair preview");
        step(player, R.id.last_check_btn, "6101", "Bridge opening: the mayor on air");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the last one ends: the first follows
        AudioDialogActivityTest.waitForEpisode(player, "6103", "Book fair preview");

        order(player, 1); // one repeats
        step(player, R.id.last_check_btn, "6101", "Bridge opening: the mayor on air");
        // Six seconds run past the 5000 ms length, and with one repeating, 6101 starts over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AudioDialogActivityTest.waitForEpisode(player, "6101", "Bridge opening: the mayor on air");
    }
}
