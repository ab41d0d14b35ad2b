/*
 * Robolectric tests that log a reader in, open a topic, tap one discussion's row and build the
 * detail activity from the intent that tap started. They then drive the detail screen's list
 * header, comment sheet, like controls, picture button and video button against StubServer. The
 * row helper searches the content ListView and tappable searches the window's view tree. The open
 * helper chains the login and topic helpers of sibling test classes, and every test calls it
 * before any lookup. Several tests add a JSON item to the server's data through withItem and run
 * their checks inside that lambda, checking both the screen and what the server reports
 * afterwards.
 */
package com.tallalia.webview.topicPlus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.provider.PraiseStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** A discussion opened from its topic: read it, comment on it, like it, open its picture. */
@RunWith(RobolectricTestRunner.class)
public class TopicDiscussDetailFragmentActivityTest {

    /**
     * Runs once before any test in the class, so the server is up before the first open.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /** The list row (header included) that shows the text, or null. */
    private static View row(ListView list, String text) {
        // Asks the adapter to build a view for every position rather than reading on-screen
        // children, so rows that are scrolled out of sight are searched too. It returns the first
        // match, or null, and callers that chain findViewById on the result then throw a
        // NullPointerException.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    /** The view with this id that answers a tap (the header repeats some ids of the bottom bar). */
    private static View tappable(View v, int id) {
        // Depth-first search in which a view counts only if it has the id and also a click
        // listener. When the header holds a listener-less copy of an id, the search passes over it
        // and returns the bottom bar's view.
        if (v.getId() == id && v.hasOnClickListeners()) {
            return v;
        }
        // The loop condition doubles as the type check: for a view that is not a ViewGroup it
        // fails at once, so leaf views fall through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = tappable(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The discussion with this text, opened by a tap on its row in its topic. */
    private static TopicDiscussDetailFragmentActivity open(int topicId, String text) throws Exception {
        // Logs in before the topic opens, so every later action in the test runs as a logged-in
        // reader.
        TopicPlusColumnListActivityTest.logIn(TopicPlusColumnListActivityTest.READER_ONE);
        TopicDetailActivity topic = TopicDetailActivityTest.open(topicId);
        ViewGroup rows = TopicDetailActivityTest.rows((androidx.recyclerview.widget.RecyclerView) topic.findViewById(R.id.swipe_target));
        // Walks the topic's rows from last to first and clicks only the first match, so when two
        // rows hold the text the lower one is clicked.
        for (int i = rows.getChildCount() - 1; i >= 0; i--) {
            if (find(rows.getChildAt(i), text) != null) {
                rows.getChildAt(i).performClick();
                break;
            }
        }
        // Robolectric only records the intent the row's click started, so the test builds the
        // detail activity itself from that intent.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TopicDiscussDetailFragmentActivity screen = Robolectric.buildActivity(TopicDiscussDetailFragmentActivity.class, open).setup().get();
        // Each step that loads from the server in these tests is followed by idle(15) before its
        // result is read.
        idle(15);
        return screen;
    }

    @Test
    public void aReaderReadsCommentsLikesAndOpensThePicture() throws Exception {
        // The header is the list row that holds the discussion's own text.
        TopicDiscussDetailFragmentActivity screen = open(1, "A quiet reading lawn under the willows, please.");
        View root = screen.getWindow().getDecorView();
        ListView list = screen.findViewById(R.id.lv_topic_discuss_content);
        View header = row(list, "A quiet reading lawn under the willows, please.");
        assertNotNull(header);

        // The header repeats the input's id, so tappable picks the copy that has a listener, which
        // is the one that opens the comment sheet.
        tappable(root, R.id.edt_topic_discuss_input_comment).performClick();
        idle(15);
        // Reads the bottomSheetDialog field of the CommentBaseFragment in topic_fragment directly,
        // so the sheet must already exist after the tap and idle.
        android.app.Dialog sheet = ((com.tallalia.webview.base.CommentBaseFragment) screen.getSupportFragmentManager().findFragmentById(R.id.topic_fragment)).bottomSheetDialog;
        ((TextView) sheet.findViewById(R.id.comment_init_edit)).setText("Willows and a bench or two.");
        sheet.findViewById(R.id.comment_btn_right).performClick();
        idle(15);
        // The new comment passes only once the list's adapter holds it, because row rebuilds every
        // adapter position.
        assertNotNull("my comment shows up", row(list, "Willows and a bench or two."));

        TextView likes = header.findViewById(R.id.tv_topic_discuss_great_count);
        // Reads the count before the tap so the check holds for any starting value: with 7 before,
        // the screen must show "8" and PraiseStore must return 8.
        int before = Integer.parseInt(likes.getText().toString());
        header.findViewById(R.id.ll_topic_discuss_great).performClick();
        idle(15);
        assertEquals("" + (before + 1), likes.getText().toString());
        // The like must also be recorded locally in PraiseStore under key 101, not only shown on
        // screen.
        assertEquals(before + 1, new PraiseStore(screen).getCount(101));

        // Tapping the single picture must start TopicDiscussImageShowActivity, and building it
        // with setup checks that it starts from that intent without throwing.
        header.findViewById(R.id.img_topic_discuss_one_pic).performClick();
        Intent pictures = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicDiscussImageShowActivity.class.getName(), pictures.getComponent().getClassName());
        Robolectric.buildActivity(TopicDiscussImageShowActivity.class, pictures).setup();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aVideoDiscussionPlaysItsVideoFullScreen() throws Exception {
        TopicDiscussDetailFragmentActivity screen = open(2, "Filmed the 7:40 tram in the first snow.");
        ListView list = screen.findViewById(R.id.lv_topic_discuss_content);
        // The play button is taken from the row holding the video discussion's text, and it must
        // already show a drawable.
        android.widget.ImageButton play = row(list, "Filmed the 7:40 tram in the first snow.").findViewById(R.id.controller_stop_play2);
        assertNotNull("the play picture", play.getDrawable());
        // Like the other tests that run at the w360dp-h780dp size, this one uses the touch helper
        // with the activity instead of performClick.
        com.tallalia.webview.home.ui.HomeServiceActivityTest.touch(screen, play);
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.tallalia.webview.activity.VideoAliPlayerViewActivity.class.getName(), video.getComponent().getClassName());
        // The video's address must reach the player unchanged in the "url" extra.
        assertEquals("https://h5.newsservice.example/pic/tram.mp4", video.getStringExtra("url"));
        Robolectric.buildActivity(com.tallalia.webview.activity.VideoAliPlayerViewActivity.class, video).setup();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnACommentsLikeRaisesItsCountAndTheServerKeepsIt() throws Exception {
        // Adds a comment with countPraise 3 to the server's comments for the length of the lambda.
        // The last assertion reads countPraise from this same object, so that object shows what
        // the server kept.
        com.google.gson.JsonArray comments = com.tallalia.webview.home.ui.HomeServiceActivityTest.serverList("comments");
        com.google.gson.JsonObject mine = com.google.gson.JsonParser.parseString("{commentID: 9105, rootID: 105, parentID: -1, sourceType: 5, articleType: '103',"
                + " topic: '', userID: 2, userName: 'Reader Two', faceUrl: '', content: 'A rope swing by the boathouse too.', createTime: '2026-12-16 09:00:00', countPraise: 3}").getAsJsonObject();
        com.tallalia.webview.home.ui.HomeServiceActivityTest.withItem(comments, mine, () -> {
            TopicDiscussDetailFragmentActivity screen = open(1, "Keep the old boathouse as a café and put a shaded playground beside it, so families can stay the whole afternoon by the water.");
            ListView rows = screen.findViewById(R.id.lv_topic_discuss_content);
            View row = null;
            // Unlike row, this loop scans only laid-out children, so the comment must be on screen
            // in the 780dp-tall window, and the loop stops at the first match.
            for (int i = 0; row == null && i < rows.getChildCount(); i++) {
                row = find(rows.getChildAt(i), "A rope swing by the boathouse too.") != null ? rows.getChildAt(i) : null;
            }
            View like = row.findViewById(R.id.comment_prise_ll);
            android.widget.ImageView picture = row.findViewById(R.id.newcomment_great_image);
            TextView count = row.findViewById(R.id.newcomment_great_count);
            // The picture and the count must be direct children of the like container, and the
            // picture must have a non-zero size.
            assertTrue("the comment's like shows its picture and count inside it", picture.getParent() == like && picture.isShown()
                    && picture.getWidth() > 0 && picture.getHeight() > 0 && count.getParent() == like);
            assertEquals("3", count.getText().toString());

            // One touch takes the count from 3 to 4 on screen and from 3 to 4 in the server's copy
            // of the comment.
            com.tallalia.webview.home.ui.HomeServiceActivityTest.touch(screen, picture);
            assertEquals("4", count.getText().toString());
            assertEquals(4, mine.get("countPraise").getAsInt());
        });
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theDiscussionsPicturesShowABackNearTheTopWhoseTouchClosesThem() throws Exception {
        // Opens topic 1's discussion and takes its header in one step, since this test needs only
        // the picture.
        View header = row((ListView) open(1, "A quiet reading lawn under the willows, please.").findViewById(R.id.lv_topic_discuss_content),
                "A quiet reading lawn under the willows, please.");
        header.findViewById(R.id.img_topic_discuss_one_pic).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TopicDiscussImageShowActivity pictures = Robolectric.buildActivity(TopicDiscussImageShowActivity.class, open).setup().get();
        android.widget.ImageView back = pictures.findViewById(R.id.btn_back);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        // The back must end within the top quarter of the window: with a root 780 high, its top
        // plus its height must stay below 195.
        assertTrue("the back shows its picture near the top", back.isShown() && back.getDrawable() != null && back.getWidth() > 0 && back.getHeight() > 0
                && at[1] + back.getHeight() < back.getRootView().getHeight() / 4);

        com.tallalia.webview.home.ui.HomeServiceActivityTest.touch(pictures, back);
        // Closing the viewer must finish it with result code 200, which is not the platform's
        // RESULT_OK.
        assertTrue(pictures.isFinishing());
        assertEquals(200, shadowOf(pictures).getResultCode());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnTheLikesPictureRaisesItsCountTheServerKeepsItAndASecondTouchIsTurnedAway() throws Exception {
        // Adds discussion 152 of topic 1 with praiseCount 4 and no pictures to the server's
        // discussions for the length of the lambda.
        com.google.gson.JsonArray all = com.tallalia.webview.home.ui.HomeServiceActivityTest.serverData("topics").getAsJsonArray("discussions");
        com.google.gson.JsonElement mine = com.google.gson.JsonParser.parseString("{discussID: 152, topicID: 1, uid: 1, nickName: 'Reader One', faceUrl: '',"
                + " content: 'Plane trees along the promenade, for shade.', createTime: '2026-12-15 09:00:00', isTop: 0, commentCount: 0, praiseCount: 4,"
                + " discussStatus: 1, reason: '', attUrls: {pics: []}}");
        com.tallalia.webview.home.ui.HomeServiceActivityTest.withItem(all, mine, () -> {
            TopicDiscussDetailFragmentActivity screen = open(1, "Plane trees along the promenade, for shade.");
            View header = row((ListView) screen.findViewById(R.id.lv_topic_discuss_content), "Plane trees along the promenade, for shade.");
            View like = header.findViewById(R.id.ll_topic_discuss_great);
            android.widget.ImageView picture = header.findViewById(R.id.img_topic_discuss_great_image);
            TextView count = header.findViewById(R.id.tv_topic_discuss_great_count);
            assertTrue("the like shows its picture and count inside it", like.isShown() && like.getWidth() > 0 && like.getHeight() > 0
                    && picture.getParent() == like && picture.isShown() && picture.getWidth() > 0 && count.getParent() == like && count.getWidth() > 0);
            // The header holds a "+1" label beside the like.
            assertEquals("the +1 label", "+1", ((TextView) header.findViewById(R.id.tv_topic_discuss_dianzan_1)).getText().toString());
            assertEquals("4", count.getText().toString());

            // The touch takes the count from 4 to 5 on screen. The server's content for discussion
            // 152, read back over HTTP, must then hold praiseCount 5.
            com.tallalia.webview.home.ui.HomeServiceActivityTest.touch(screen, picture);
            assertEquals("5", count.getText().toString());
            assertTrue(com.tallalia.webview.home.ui.UserCenterFragmentTest.read("https://h5.topicserver.example/topicApi/getTopicDiscussContent?discussID=152")
                    .contains("\"praiseCount\":5"));

            // A touch on the cancel image after the like must show the comment_dianzan_des toast
            // and leave the count at 5, so a second like is turned away.
            com.tallalia.webview.home.ui.HomeServiceActivityTest.touch(screen, header.findViewById(R.id.img_topic_discuss_cancel_image));
            assertEquals(screen.getString(R.string.comment_dianzan_des), ShadowToast.getTextOfLatestToast());
            assertEquals("5", count.getText().toString());
        });
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnTheBackInTheToolbarClosesTheDiscussion() throws Exception {
        TopicDiscussDetailFragmentActivity screen = open(1, "A quiet reading lawn under the willows, please.");
        ViewGroup back = screen.findViewById(R.id.ll_topic_detail_back);
        View bar = screen.findViewById(R.id.topic_toolbar);
        int[] at = new int[2], barAt = new int[2];
        back.getLocationInWindow(at);
        bar.getLocationInWindow(barAt);
        // The toolbar must start within 100 pixels of the window's top, and the back container
        // must lie fully inside the toolbar's vertical span.
        assertTrue("the bar is at the top", bar.isShown() && barAt[1] < 100 && bar.getHeight() > 0);
        assertTrue("the back lies within the bar", back.isShown() && back.getWidth() > 0 && back.getHeight() > 0
                && at[1] >= barAt[1] && at[1] + back.getHeight() <= barAt[1] + bar.getHeight());
        // The cast requires the back container's first child to be an ImageView, otherwise it
        // throws ClassCastException.
        android.widget.ImageView picture = (android.widget.ImageView) back.getChildAt(0);
        assertTrue("the back shows its picture", picture != null && picture.getDrawable() != null && picture.getWidth() > 0 && picture.getHeight() > 0);

        // The touch lands on the image inside the container, and the activity must still finish
        // from it.
        com.tallalia.webview.home.ui.HomeServiceActivityTest.touch(screen, picture);
        assertTrue(screen.isFinishing());
    }
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aVideoDiscussionWithAnEmptyPictureListPlaysItsVideo() throws Exception {
        // Discussion 153 of topic 2 has an empty pics list, one video and one video cover, so the
        // header must still offer a play button.
        com.google.gson.JsonArray all = com.tallalia.webview.home.ui.HomeServiceActivityTest.serverData("topics").getAsJsonArray("discussions");
        com.google.gson.JsonElement clip = com.google.gson.JsonParser.parseString("{discussID: 153, topicID: 2, uid: 2, nickName: 'Reader Two', faceUrl: '',"
                + " content: 'The tram crossing the bridge at dusk.', createTime: '2026-12-15 18:00:00', isTop: 0, commentCount: 0, praiseCount: 0,"
                + " discussStatus: 1, reason: '', attUrls: {pics: [], videos: [{url: 'https://h5.newsservice.example/pic/tram.mp4'}],"
                + " videoPics: [{url: 'https://h5.newsservice.example/pic/article.png'}]}}");
        com.tallalia.webview.home.ui.HomeServiceActivityTest.withItem(all, clip, () -> {
            TopicDiscussDetailFragmentActivity screen = open(2, "The tram crossing the bridge at dusk.");
            View header = row((ListView) screen.findViewById(R.id.lv_topic_discuss_content), "The tram crossing the bridge at dusk.");
            android.widget.ImageButton play = header.findViewById(R.id.controller_stop_play2);
            com.tallalia.webview.home.ui.HomeServiceActivityTest.touch(screen, play);
            Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The null check comes first, so a missing intent fails the assertion instead of
            // throwing.
            assertTrue("a touch on play opens the video", video != null && "https://h5.newsservice.example/pic/tram.mp4".equals(video.getStringExtra("url")));
        });
    }
}
