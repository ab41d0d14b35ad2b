/*
 * Drives the short-video player screen against the stub server's video list. Helpers set the
 * network type with a connectivity broadcast, register the server's video files with Robolectric's
 * media player, and open the player by tapping a grid row or by id through NavigationHelper.
 * Another helper opens the share sheet by touch. The tests check the played URL against the view's
 * correlation table, like, share, comment and back touches, the mobile-data prompt, the cover's
 * delayed hiding, a missing file, a deleted video and the share sheet's entries. settle is called
 * after steps that start work so their results show.
 */
package com.tallalia.webview.smallVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.newsdetail.NewsDetailActivityTest.settle;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find;
import static com.tallalia.webview.home.ui.HomeServiceActivityTest.touch;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.home.ui.ReportActivity;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.home.ui.HomeServiceActivityTest;
import com.tallalia.webview.smallVideo.adapter.SmallVideoAdapter2;
import com.tallalia.webview.smallVideo.fragment.SmallVideoFragmentTest;
import com.tallalia.webview.smallVideo.view.AliyunListPlayerView;
import com.tallalia.webview.smallVideo.view.CommentDialog;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.aliyun.player.IPlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashMap;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SmallVideoListPlayerActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /** Puts the device on Wi-Fi or mobile data and tells the app as Android does. */
    static void network(int type) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // The shadow ConnectivityManager gets a connected network of the given type, and
        // CONNECTIVITY_ACTION is broadcast so the app's receivers read it again.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
    }

    /** The server's video files as the device's media player finds them. */
    static void videosOnTheServer() {
        // Ids 2101 to 2103 are each registered with a 30000 ms duration and a 10 ms preparation
        // delay. A URL left out of this loop, such as 2159 below, has no media entry.
        for (String id : new String[]{"2101", "2102", "2103"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                    Uri.parse("https://h5.newsservice.example/video/" + id + ".mp4")), new ShadowMediaPlayer.MediaInfo(30000, 10));
        }
    }

    /** On Wi-Fi, taps the video in the short-video grid and opens the player it starts. */
    static SmallVideoListPlayerActivity tapInGrid(String title) throws Exception {
        // Wi-Fi is set first, since mobile data brings up the prompt that the mobile-data test
        // checks.
        network(ConnectivityManager.TYPE_WIFI);
        videosOnTheServer();
        Activity grid = SmallVideoFragmentTest.openShortVideos(title);
        View v = find(grid.getWindow().getDecorView(), title);
        // Climbs from the title text up to the RecyclerView's direct child, the row view that
        // takes the click.
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SmallVideoListPlayerActivity player = Robolectric.buildActivity(SmallVideoListPlayerActivity.class, intent).setup().get();
        settle();
        return player;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void thePlayerPlaysTheTappedVideoWithItsCountsRelatedItemAndTakesTouchesOnLikeShareCommentsAndBack() throws Exception {
        SmallVideoListPlayerActivity player = tapInGrid("Kites over the dunes");
        AliyunListPlayerView view = player.mListPlayerView;
        // The correlation table maps list positions to URLs; position 1 is the tapped video, so
        // its URL must be the one playing.
        assertEquals(view.getCorrelationTable().get(1), view.currentVideoUrl);
        SmallVideoAdapter2.SmallVideoViewHolder row = (SmallVideoAdapter2.SmallVideoViewHolder) view.recyclerView.findViewHolderForLayoutPosition(1);
        View item = row.itemView;
        assertEquals("Kites over the dunes", ((TextView) item.findViewById(R.id.tv_video_abstract)).getText().toString());
        // The related line is the fixed prefix followed by the related video's title.
        assertEquals("相关新闻：A heron catches breakfast", ((TextView) item.findViewById(R.id.related_context)).getText().toString());
        TextView praises = item.findViewById(R.id.praise_count);
        // The server's count is 3, and one like must raise it to 4 with the success toast.
        assertEquals("3", praises.getText().toString());

        touch(player, item.findViewById(R.id.praise_img));
        settle();
        assertEquals(player.getString(R.string.prise_sucess), ShadowToast.getTextOfLatestToast());
        assertEquals("4", praises.getText().toString());

        touch(player, item.findViewById(R.id.video_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof NewShareAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The sheet is dismissed so later checks of the latest dialog do not find it still
        // showing.
        ShadowDialog.getLatestDialog().dismiss();

        touch(player, item.findViewById(R.id.comment_num));
        settle();
        // The comment sheet is a DialogFragment under the tag "commentdialog", and its comment
        // list sits in its own child container.
        DialogFragment comments = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag("commentdialog");
        assertTrue(comments instanceof CommentDialog);
        assertTrue(comments.getDialog().isShowing());
        assertNotNull(comments.getChildFragmentManager().findFragmentById(R.id.small_video_comment_container));

        touch(player, player.findViewById(R.id.iv_back));
        assertTrue(player.isFinishing());
    }

    @Test
    public void aVideoThatStartsRenderingForAPageNotLaidOutKeepsThePlayerOpen() throws Exception {
        SmallVideoListPlayerActivity player = tapInGrid("Kites over the dunes");
        AliyunListPlayerView view = player.mListPlayerView;
        // Position 2 has no view holder yet; moving to that page's URL while currentPosition is 2
        // must leave the player open.
        assertEquals(null, view.recyclerView.findViewHolderForLayoutPosition(2)); // the next page, not laid out yet
        view.currentPosition = 2; // the reader swiped on while the next video loads
        view.moveToVideo(view.getCorrelationTable().get(2));
        settle();
        assertFalse(player.isFinishing());
    }

    @Test
    public void onMobileDataThePlayerAsksOnceAndKeepsTheChoice() throws Exception {
        SmallVideoListPlayerActivity player = tapInGrid("A heron catches breakfast");
        network(ConnectivityManager.TYPE_MOBILE);
        // On mobile data the prompt must show with its text and its continue button.
        assertEquals(View.VISIBLE, player.promptLayout.getVisibility());
        assertEquals("您正在使用流量播放", ((TextView) player.findViewById(R.id.prompt_text)).getText().toString());
        TextView play = player.findViewById(R.id.play_video);
        assertEquals("继续播放", play.getText().toString());

        play.performClick();
        settle();
        // Continuing hides the prompt, and a later switch to Wi-Fi and back to mobile must not
        // bring it back, so the choice is kept.
        assertEquals(View.GONE, player.promptLayout.getVisibility());

        network(ConnectivityManager.TYPE_WIFI);
        network(ConnectivityManager.TYPE_MOBILE);
        assertEquals(View.GONE, player.promptLayout.getVisibility());
    }

    @Test
    public void theCoverGoes200msAfterTheVideoRendersWithoutHoldingTheScreen() throws Exception {
        SmallVideoListPlayerActivity player = tapInGrid("Kites over the dunes");
        AliyunListPlayerView view = player.mListPlayerView;
        View cover = ((SmallVideoAdapter2.SmallVideoViewHolder) view.recyclerView.findViewHolderForLayoutPosition(1)).getThumbImage();
        cover.setVisibility(View.VISIBLE); // the cover as the page shows it before its video plays
        view.moveToVideo(view.currentVideoUrl);
        // 10 ms covers the registered 10 ms preparation delay, so the video has started but the
        // cover still shows. It must go only after another 200 ms, so hiding is posted with a
        // delay rather than blocking the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // the video prepares, starts and renders
        assertEquals(View.VISIBLE, cover.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, cover.getVisibility());
    }

    @Test
    public void aVideoWhoseFileIsGoneIsTriedOnceMoreAndThePlayerStaysOpen() throws Exception {
        // A deep copy of the server's second video gets id 2159 and a URL that videosOnTheServer
        // never registers, set both on the item and on its first entry in "videos".
        com.google.gson.JsonObject gone = HomeServiceActivityTest.serverList("videos").get(1).getAsJsonObject().deepCopy();
        gone.addProperty("fileID", 2159);
        gone.addProperty("title", "A clip taken down");
        gone.addProperty("videoUrl", "https://h5.newsservice.example/video/2159.mp4"); // no such file on the server
        gone.getAsJsonArray("videos").get(0).getAsJsonObject().addProperty("videoUrl", "https://h5.newsservice.example/video/2159.mp4");
        HomeServiceActivityTest.withItem(HomeServiceActivityTest.serverList("videos"), gone, () -> {
            SmallVideoListPlayerActivity player = tapInGrid("A clip taken down");
            // The player must end in IPlayer.error yet stay open.
            assertEquals(IPlayer.error, player.mListPlayerView.player.getPlayerState());
            assertFalse(player.isFinishing());
        });
    }

    /** Opens a short video the way a list item or push of type 21 does (NavigationHelper.openSmallVideo). */
    static SmallVideoListPlayerActivity openByType(String id) throws InterruptedException {
        // The item needs only a file id and a picture URL for NavigationHelper.openSmallVideo.
        HashMap<String, String> item = new HashMap<>();
        item.put("fileID", id);
        item.put("pic1", "https://h5.newsservice.example/pic/article.png");
        // A bare Activity is enough as the context that starts the player.
        NavigationHelper.openSmallVideo(Robolectric.buildActivity(Activity.class).setup().get(), item);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SmallVideoListPlayerActivity player = Robolectric.buildActivity(SmallVideoListPlayerActivity.class, intent).setup().get();
        settle();
        return player;
    }

    @Test
    public void aShortVideoOpenedByItsTypeShowsTheServersVideoAndARemovedOneShowsAsDeleted() throws Exception {
        SmallVideoFragmentTest.openShortVideos("A heron catches breakfast"); // the app's theme as after the start
        videosOnTheServer();
        SmallVideoListPlayerActivity player = openByType("2103");
        // An id the server has, 2103, shows the share button and loads "The night market opens" as
        // the first video, playing position 0.
        assertEquals(View.VISIBLE, player.share.getVisibility());
        assertEquals("The night market opens", player.videoDataList.get(0).get("title"));
        assertEquals(player.mListPlayerView.getCorrelationTable().get(0), player.mListPlayerView.currentVideoUrl);

        // An id the server does not have, 2199, marks the player deleted and hides the share
        // button.
        SmallVideoListPlayerActivity gone = openByType("2199");
        assertTrue(gone.isDelete);
        assertEquals(View.GONE, gone.share.getVisibility());
    }

    /** Opens the player's share sheet by a touch on its top share, and touches the sheet's entry that has the title through the sheet's window. */
    static Dialog shareSheet(SmallVideoListPlayerActivity player, String entry) throws Exception {
        Thread.sleep(600); // a tap after ClickGuard's 500 ms
        touch(player, player.share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The entry is found by its text in the sheet's own window and touched through the sheet,
        // since it lives in the dialog's window and not the activity's.
        touch(sheet, find(sheet.getWindow().getDecorView(), entry));
        settle();
        return sheet;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theShareSheetCollectsForASignedInReaderAndOpensTheReportForm() throws Exception {
        SmallVideoListPlayerActivity player = tapInGrid("Kites over the dunes");
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        // The cached login JSON together with isLogins makes the reader signed in, which
        // collecting needs to succeed.
        app.mCache.put("login", "{\"uid\":7,\"sid\":\"tallalia\",\"uType\":1,\"mobile\":\"13800000000\",\"nickName\":\"Wei\"}");
        app.isLogins = true;
        shareSheet(player, "收藏");
        assertEquals(player.getString(R.string.collect_success), ShadowToast.getTextOfLatestToast());

        shareSheet(player, "举报");
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report form gets the tapped video's id as the string targetID "2102".
        assertEquals("2102", report.getStringExtra("targetID"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theTopShareSheetSharesToARouteLikesAndClosesByTouch() throws Exception {
        // A copy of the second server video gets id 2158 and 5 likes, and this same object is
        // checked after the like.
        com.google.gson.JsonObject mine = HomeServiceActivityTest.serverList("videos").get(1).getAsJsonObject().deepCopy();
        mine.addProperty("fileID", 2158);
        mine.addProperty("title", "Lanterns on the river");
        mine.addProperty("countPraise", 5);
        HomeServiceActivityTest.withItem(HomeServiceActivityTest.serverList("videos"), mine, () -> {
            ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
            app.isAgreePrivacy = app.isInitedSDK = true; // the reader agreed to the privacy terms at the start
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5ac1b2c3d4e5f607"); // the phone's id
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE); // and let the app keep its likes
            SmallVideoListPlayerActivity player = tapInGrid("Lanterns on the river");
            shareSheet(player, "微信好友");
            assertEquals(player.getString(R.string.share_cancelled), ShadowToast.getTextOfLatestToast()); // the ShareSDK stand-in's answer

            Dialog sheet = shareSheet(player, "点赞");
            assertEquals(player.getString(R.string.prise_sucess), ShadowToast.getTextOfLatestToast());
            // The like goes to the stub server, which raises countPraise on this very object from
            // 5 to 6.
            assertEquals(6, mine.get("countPraise").getAsInt());
            // The like entry closes the sheet, and so does the cancel entry below.
            assertFalse(sheet.isShowing());

            sheet = shareSheet(player, "取消");
            assertFalse(sheet.isShowing());
        });
    }
}
