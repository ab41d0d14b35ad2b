/*
 * Checks an audio programme's page, reached by opening the audio column through the app's
 * navigation and tapping the programme. The first test reads the intro and the episode list, flips
 * the order and plays an episode, whose address Screens.playable registered beforehand so the
 * media player can open it. The second test checks that the share and back pictures have a size
 * and reacts to touches on them.
 */
package com.tallalia.webview.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find;
import static com.tallalia.webview.home.ui.HomeServiceActivityTest.touch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.audio.Screens;
import com.tallalia.webview.audio.manager.AudioPlayerManager;
import com.tallalia.webview.widget.NewShareAlertDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * The tall 2400 dp window lets the episode rows lay out together, so their positions can be
 * compared without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AudioContentActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aProgrammeShowsItsIntroAndEpisodesSortsThemAndPlaysOne() throws Exception {
        // The episode address is registered before playback so the MediaPlayer can open it.
        Screens.playable("https://h5.newsservice.example/audio/6201.mp3");
        // Column 60, passed with its name and style as openColumn expects.
        Activity list = Screens.openColumn(60, "Audio", "音频");
        Screens.tap(Screens.waitForText(list, "Night Stories"));
        Activity screen = Screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("AudioContentActivity", screen.getClass().getSimpleName());
        TextView older = Screens.waitForText(screen, "The lighthouse keeper");
        TextView newer = find(screen.getWindow().getDecorView(), "The paper boat");
        assertEquals("Night Stories", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        // By default the newer episode must sit above the older one; the check compares the text
        // views themselves or their parents, so it holds for either row layout.
        assertTrue(newer.getBottom() <= older.getTop() || ((View) newer.getParent()).getBottom() <= ((View) older.getParent()).getTop());

        Screens.tap(screen.findViewById(R.id.intro_layout));
        // The intro is shown in the SDK WebView; its inner android WebView records the data loaded
        // into it.
        android.webkit.WebView intro = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) Screens.find(screen, com.tencent.smtt.sdk.WebView.class)).getView();
        // Each &nbsp in the loaded data is turned back into a space before comparing.
        assertEquals("<p>Short stories read aloud before bed.</p>", shadowOf(intro).getLastLoadDataWithBaseURL().data.replace("&nbsp", " "));

        // Tapping the count switches to oldest first; the wait ends once the lighthouse row sits
        // above the paper boat row, or when waitFor runs out of tries.
        Screens.tap(screen.findViewById(R.id.sum_count)); // oldest first
        Screens.waitFor(() -> {
            TextView first = find(screen.getWindow().getDecorView(), "The lighthouse keeper");
            TextView second = find(screen.getWindow().getDecorView(), "The paper boat");
            return first != null && second != null && ((View) first.getParent()).getBottom() <= ((View) second.getParent()).getTop();
        });
        Screens.tap(find(screen.getWindow().getDecorView(), "The lighthouse keeper"));
        // Playback begins asynchronously, so the test waits for it rather than checking at once.
        Screens.waitFor(Screens::playing);
        assertEquals("https://h5.newsservice.example/audio/6201.mp3", AudioPlayerManager.currentAudioUrl);
        // Playing an episode must also start the player dialog page.
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioDialogActivity.class.getName(), player.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aProgrammesShareAndBackShowPicturesAndWorkOnAFingersTouch() throws Exception {
        Activity list = Screens.openColumn(60, "Audio", "音频");
        Screens.tap(Screens.waitForText(list, "Night Stories"));
        Activity screen = Screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ImageView share = screen.findViewById(R.id.share_btn), back = screen.findViewById(R.id.left_back);
        for (ImageView icon : new ImageView[]{share, back}) {
            assertTrue("a picture with a size", icon.getDrawable() != null && icon.getWidth() > 0 && icon.getHeight() > 0);
        }
        touch(screen, share);
        // The dialog is dismissed before the back touch, so that touch reaches the page.
        assertTrue("the share dialog", ShadowDialog.getLatestDialog() instanceof NewShareAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        touch(screen, back);
        // The back touch must finish the programme page.
        assertTrue("the back closes the programme page", screen.isFinishing());
    }
}
