/*
 * Opens the full-screen audio player from the audio column and checks its playback controls.
 * openPlayer makes three episodes playable, taps the first top episode, starts the activity the
 * tap asked for, and waits until 6103 plays. Other test classes reuse openPlayer, waitForEpisode
 * and AUDIO. The test steps to the next episode and back, pauses and resumes, then sets a
 * ten-minute sleep timer whose effect is checked by advancing the main looper's clock.
 */
package com.tallalia.webview.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AudioDialogActivityTest {
    /**
     * Base address for every episode: an episode id plus ".mp3" gives its URL, so "6103" gives
     * AUDIO + "6103.mp3".
     */
    static final String AUDIO = "https://h5.newsservice.example/audio/";

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    static void waitForEpisode(Activity player, String id, String title) throws Exception {
        // The URL, the playing state and the centre title must all match at once; contentEquals
        // compares the TextView's CharSequence without converting it.
        Screens.waitFor(() -> (AUDIO + id + ".mp3").equals(AudioPlayerManager.currentAudioUrl) && Screens.playing()
                && title.contentEquals(((TextView) player.findViewById(R.id.center_title)).getText()));
        assertTrue(Screens.playing());
        assertEquals(title, ((TextView) player.findViewById(R.id.center_title)).getText().toString());
    }

    /** A tap on the audio column's first top episode, which plays it and opens the full-screen player. */
    static Activity openPlayer() throws Exception {
        Screens.playable(AUDIO + "6103.mp3", AUDIO + "6102.mp3", AUDIO + "6101.mp3");
        Application app = RuntimeEnvironment.getApplication();
        Activity list = Screens.openColumn(60, "Audio", "音频");
        Screens.tap(Screens.waitForText(list, "Book fair preview"));
        // The player is started only after the tap's work runs, so the test waits for the intent
        // to be queued before taking it.
        Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity player = Screens.start(shadowOf(app).getNextStartedActivity());
        assertEquals("AudioDialogActivity", player.getClass().getSimpleName());
        waitForEpisode(player, "6103", "Book fair preview");
        return player;
    }

    @Test
    public void theFullScreenPlayerPlaysPausesStepsThroughTheListAndStopsOnTheSleepTimer() throws Exception {
        Activity player = openPlayer();

        Screens.tap(player.findViewById(R.id.next_check_btn));
        waitForEpisode(player, "6102", "Night buses: what changes");
        Screens.tap(player.findViewById(R.id.last_check_btn));
        waitForEpisode(player, "6103", "Book fair preview");

        // The centre button toggles: the first tap pauses and the second resumes.
        Screens.tap(player.findViewById(R.id.center_play_btn));
        Screens.waitFor(() -> !Screens.playing());
        assertFalse(Screens.playing());
        Screens.tap(player.findViewById(R.id.center_play_btn));
        Screens.waitFor(Screens::playing);
        assertTrue(Screens.playing());

        Screens.tap(player.findViewById(R.id.timing_close_btn));
        ListView times = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals("10分钟", ((TextView) times.getAdapter().getView(1, null, times).findViewById(R.id.title)).getText().toString());
        // The clicked view is the one the adapter builds for row 1, the same row whose title was
        // just checked.
        times.getAdapter().getView(1, null, times).performClick();
        // Nine minutes of main-looper time leave the ten-minute timer running; one more minute and
        // two seconds bring the total to 10:02, past the timer, so playback must have stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertTrue(Screens.playing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(2));
        assertFalse(Screens.playing());
    }
}
