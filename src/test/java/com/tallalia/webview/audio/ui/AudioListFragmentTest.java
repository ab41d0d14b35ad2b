/*
 * Opens the audio column and checks how AudioListActivity lays out its programme rows and top-list
 * header, then plays the top list. Playback is confirmed through AudioPlayerManager's current
 * address and the floating mini player's icons. A tap on the mini player's start button then
 * pauses it. Rows and titles are found by their text with helpers from
 * ActivitesViewPagerFragmentTest.
 */
package com.tallalia.webview.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find;

import android.app.Activity;
import android.view.View;

import com.imuxuan.floatingview.FloatingView;
import com.tallalia.webview.R;
import com.tallalia.webview.activites.ActivitesViewPagerFragmentTest;
import com.tallalia.webview.audio.Screens;
import com.tallalia.webview.audio.manager.AudioPlayerManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AudioListFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theAudioColumnListsItsProgrammesAndPlaysItsTopListInTheMiniPlayer() throws Exception {
        Screens.playable("https://h5.newsservice.example/audio/6103.mp3");
        Activity screen = Screens.openColumn(60, "Audio", "音频");
        assertEquals("AudioListActivity", screen.getClass().getSimpleName());
        View row = ActivitesViewPagerFragmentTest.itemOf(Screens.waitForText(screen, "Night Stories"));
        // The row's height must be above zero but below its list's height, so the row wraps its
        // content instead of filling the list.
        assertTrue("a row as tall as its content", row.getHeight() > 0 && row.getHeight() < ((View) row.getParent()).getHeight());
        assertNotNull(find(screen.getWindow().getDecorView(), "Morning Talk"));
        // "Old Archive" must not appear anywhere in the window, while the two titles around it do.
        assertNull(find(screen.getWindow().getDecorView(), "Old Archive"));
        assertNotNull(find(screen.getWindow().getDecorView(), "Book fair preview"));
        View header = ActivitesViewPagerFragmentTest.itemOf(screen.findViewById(R.id.right_start_btn));
        View list = (View) header.getParent();
        // The header holding right_start_btn must be exactly as wide as the list and sit at its
        // very top.
        assertEquals("the top list's header spans the list", list.getWidth(), header.getWidth());
        assertEquals("no empty pull row above it", 0, header.getTop());

        screen.findViewById(R.id.right_start_btn).performClick();
        Screens.waitFor(Screens::playing);
        // The top list starts with 6103, the one address made playable here.
        assertEquals("https://h5.newsservice.example/audio/6103.mp3", AudioPlayerManager.currentAudioUrl);
        View mini = FloatingView.get().m();
        assertEquals(View.VISIBLE, mini.findViewById(R.id.shadow_play_icon).getVisibility());

        mini.findViewById(R.id.start_btn).performClick();
        Screens.waitFor(() -> !Screens.playing());
        // Once paused, the mini player shows its close button.
        assertEquals(View.VISIBLE, mini.findViewById(R.id.close_btn).getVisibility());
    }
}
