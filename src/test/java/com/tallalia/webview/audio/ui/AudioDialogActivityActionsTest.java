/*
 * Exercises the full-screen player's buttons against the stub server, with the player reached
 * through AudioDialogActivityTest.openPlayer on episode 6103. tapAndSeeScreen pauses, lets the
 * main looper run, taps, and peeks at whatever screen the tap asked for. Where a tap starts a
 * screen, the test takes that intent off with getNextStartedActivity, so the next peek sees only
 * the next tap's screen. The first test runs logged out and then logged in through the
 * application's cache and isLogins flag, and relies on the server keeping the like and collect
 * state for a reopened player. The second test checks the icon row on a shorter screen and what
 * each icon opens.
 */
package com.tallalia.webview.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.home.ui.HomeServiceActivityTest.touch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.audio.Screens;
import com.tallalia.webview.comment.ui.CommentActivity;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.widget.NewShareAlertDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The full-screen player's like, collect, comment and text buttons (AudioDialogActivity); reopened, it shows the reader's like and collect. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AudioDialogActivityActionsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * Returns the class name of the activity the tap started, or null when it started none;
     * peekNextStartedActivity leaves the intent queued, so callers must take it off themselves.
     */
    static String tapAndSeeScreen(Activity player, int button) throws Exception {
        Thread.sleep(600); // ClickGuard's 500 ms
        Screens.waitFor(() -> true); // ButterKnife takes clicks again once the main looper has run
        Screens.tap(player.findViewById(button));
        Intent next = shadowOf(player.getApplication()).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void theFullScreenPlayerLikesAndOpensTheLoginForCollectingTheCommentsAndTheText() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        Activity player = AudioDialogActivityTest.openPlayer();
        // Logged out, both collecting and commenting lead to NewLoginActivity, and the intent each
        // tap queued is taken off before the next check.
        assertEquals(NewLoginActivity.class.getName(), tapAndSeeScreen(player, R.id.audio_collect_btn));
        shadowOf(app).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), tapAndSeeScreen(player, R.id.comment_layout));
        shadowOf(app).getNextStartedActivity();

        // From here on, the login JSON and isLogins together make the app treat the reader as uid
        // 7.
        app.mCache.put("login", "{\"uid\":7,\"sid\":\"tallalia\",\"uType\":0,\"mobile\":\"13800000000\",\"nickName\":\"Wei\"}");
        app.isLogins = true;
        tapAndSeeScreen(player, R.id.audio_like_btn);
        // Liking is checked by its toast, which is waited for because the reply comes from the
        // stub server.
        Screens.waitFor(() -> app.getString(R.string.prise_sucess).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.prise_sucess), ShadowToast.getTextOfLatestToast());
        tapAndSeeScreen(player, R.id.audio_collect_btn);
        Screens.waitFor(() -> app.getString(R.string.collect_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the server finds the episode in the audio store", app.getString(R.string.collect_success), ShadowToast.getTextOfLatestToast());
        tapAndSeeScreen(player, R.id.audio_collect_btn);
        Screens.waitFor(() -> app.getString(R.string.collect_cancle).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("a second tap un-collects", app.getString(R.string.collect_cancle), ShadowToast.getTextOfLatestToast());
        // 6103 is the episode openPlayer starts, so the comments and the text are both opened for
        // it.
        assertEquals(CommentActivity.class.getName(), tapAndSeeScreen(player, R.id.comment_layout));
        Intent comments = shadowOf(app).getNextStartedActivity();
        assertEquals(6103, comments.getIntExtra("newsid", 0));
        tapAndSeeScreen(player, R.id.left_destails_btn);
        Intent text = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), text.getComponent().getClassName());
        assertEquals(6103, text.getIntExtra("news_id", 0));
        // The text screen is also told it was opened from audio through isAudio set to true.
        assertTrue(text.getBooleanExtra("isAudio", false));

        // reopened, the player shows this reader's like and the un-collect kept by the server
        player.finish();
        // The first player is finished before a fresh one is opened on the same episode.
        Activity again = AudioDialogActivityTest.openPlayer();
        ImageView like = again.findViewById(R.id.audio_like_btn);
        // The like icon is identified by the drawable resource it was made from; the wait covers
        // the server's reply arriving after the screen opens.
        Screens.waitFor(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.audio_like_sel_icon);
        assertEquals(R.drawable.audio_like_sel_icon, shadowOf(like.getDrawable()).getCreatedFromResId());
        // Collected and then un-collected, the episode shows the normal collect icon.
        assertEquals(R.drawable.audio_collect_normal_icon, shadowOf(((ImageView) again.findViewById(R.id.audio_collect_btn)).getDrawable()).getCreatedFromResId());
    }

    /**
     * This test runs on a screen 780dp high instead of 2400dp, so the icon row is laid out at an
     * ordinary phone height.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theFullScreenPlayersShareTimerPlayListTextAndBackShowPicturesAndOpenOnAFingersTouch() throws Exception {
        Activity player = AudioDialogActivityTest.openPlayer();
        // The share icon is the first child of share_parent_layout; the other four are found by
        // id.
        View[] icons = {((ViewGroup) player.findViewById(R.id.share_parent_layout)).getChildAt(0), player.findViewById(R.id.timing_close_btn),
                player.findViewById(R.id.left_audio_play_list_btn), player.findViewById(R.id.left_destails_btn), player.findViewById(R.id.left_back)};
        for (View icon : icons) {
            // A width and height above zero show the icon was laid out, not only inflated.
            assertTrue("a picture with a size", icon instanceof ImageView && ((ImageView) icon).getDrawable() != null && icon.getWidth() > 0 && icon.getHeight() > 0);
        }
        // touch from HomeServiceActivityTest is used instead of performClick, so each icon must
        // answer a finger's touch.
        touch(player, icons[0]);
        assertTrue("the share dialog", ShadowDialog.getLatestDialog() instanceof NewShareAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        touch(player, icons[1]);
        assertEquals("定时关闭", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        touch(player, icons[2]);
        // The three rows match the three episodes that openPlayer makes playable.
        assertEquals("the play list's three episodes", 3, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).getAdapter().getCount());
        ShadowDialog.getLatestDialog().dismiss();
        touch(player, icons[3]);
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), shadowOf(player.getApplication()).getNextStartedActivity().getComponent().getClassName());
        touch(player, icons[4]);
        // The last icon, back, must finish the player.
        assertTrue("the back closes the player", player.isFinishing());
    }
}
