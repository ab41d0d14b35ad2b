/*
 * Drives the audio column into the programme "Night Stories" through the Screens helpers against
 * the stub server, taps the episode "The lost chapter", and expects 6202.mp3 to end up playing
 * with the audio_delete_hint toast shown. The stub server is started once for the class before its
 * single test runs.
 */
package com.tallalia.webview.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.tallalia.webview.R;
import com.tallalia.webview.audio.Screens;
import com.tallalia.webview.audio.manager.AudioPlayerManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** A programme's episode list when the server no longer has an episode (withdrawn). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AudioDetailsListFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aWithdrawnEpisodeSaysSoAndTheNextOnePlays() throws Exception {
        // 6202.mp3 is the only address made playable here, and it is the episode the player is
        // expected to move on to.
        Screens.playable(AudioDialogActivityTest.AUDIO + "6202.mp3");
        Activity list = Screens.openColumn(60, "Audio", "音频");
        Screens.tap(Screens.waitForText(list, "Night Stories"));
        // The tap only records an intent in the Robolectric application shadow, so the programme
        // screen is taken from there and started by hand.
        Activity programme = Screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Screens.tap(Screens.waitForText(programme, "The lost chapter"));
        // Both conditions are waited for together, because playing alone could already be true for
        // another address.
        Screens.waitFor(() -> Screens.playing() && (AudioDialogActivityTest.AUDIO + "6202.mp3").equals(AudioPlayerManager.currentAudioUrl));
        assertEquals(AudioDialogActivityTest.AUDIO + "6202.mp3", AudioPlayerManager.currentAudioUrl);
        assertEquals(programme.getString(R.string.audio_delete_hint), ShadowToast.getTextOfLatestToast());
    }
}
