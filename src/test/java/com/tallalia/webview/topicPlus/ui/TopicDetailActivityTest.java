/*
 * Opens TopicDetailActivity the way a 话题详情 column does, through NavigationHelper.openColumn with a
 * keyword JSON that holds the topic id, and checks its discussion rows, the join button, likes and
 * taps on rows. rows lays the RecyclerView out at 720 by 20000 pixels so it binds a view for every
 * row at once, and find with itemOf then locates a text and the row that holds it. A like is
 * checked against the stub server's stored discussion, and a failing server is simulated through
 * HomeServiceActivityTest.whileMissing. The last test adds a topic with three discussions to the
 * server data under its lock, then reaches the topic from a 话题+ tile with topicDetailType 0.
 */
package com.tallalia.webview.topicPlus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.itemOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.NavigationHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

/** A 话题详情 column opens the topic with its passed discussions; "join" leads to posting. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /** The list laid out tall enough to hold every row, as scrolling through it shows them. */
    static ViewGroup rows(androidx.recyclerview.widget.RecyclerView list) {
        // A RecyclerView binds only as many rows as its laid-out height can hold, so the large
        // height makes it bind every discussion.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list;
    }

    /**
     * The caller sets the login state first; the tests either log reader one in or clear isLogins.
     * Unlike SubRanKingNewsListActivityTest.open, the started intent's target class is not checked
     * here.
     */
    static TopicDetailActivity open(int topicId) throws Exception {
        TopicPlusColumnListActivityTest.started();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NewColumn column = new NewColumn();
        column.columnStyle = "话题详情";
        column.columnName = "话题";
        // For topic 1 the keyword becomes {"topicDetailID":1}.
        column.keyword = "{\"topicDetailID\":" + topicId + "}";
        // Type 2 here, whereas the tile test below goes through a column that sends type 0.
        column.topicDetailType = 2;
        NavigationHelper.openColumn(home, home, column);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TopicDetailActivity screen = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        idle(15);
        return screen;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theTopicShowsItsPassedDiscussionsAndJoinOpensThePostScreen() throws Exception {
        TopicPlusColumnListActivityTest.logIn(TopicPlusColumnListActivityTest.READER_ONE);
        TopicDetailActivity screen = open(1);
        View root = screen.getWindow().getDecorView();
        assertTrue(find(root, "How should the riverside park grow?") != null);
        View first = itemOf(find(root, "Four corners that need benches."));
        int[] at = new int[2];
        first.getLocationOnScreen(at);
        // The row's top must lie below the screen's top edge, and its bottom at least 48 above
        // 780, the screen height given in the qualifiers.
        assertTrue("a discussion row on the first screen, at y " + at[1], at[1] > 0 && at[1] + first.getHeight() <= 780 - 48);
        View list = rows((androidx.recyclerview.widget.RecyclerView) screen.findViewById(com.tallalia.webview.R.id.swipe_target));
        assertTrue(find(list, "A quiet reading lawn under the willows, please.") != null);
        // This post has not passed review; MyTopicPlusActivityTest shows it as 未通过 in the author's
        // own list.
        assertFalse("a post that did not pass review is not listed", find(list, "Bike racks at every gate.") != null);
        View textOnly = itemOf(find(list, "Keep the old boathouse as a café and put a shaded playground beside it, so families can stay the whole afternoon by the water."));
        // With no pictures, the row's height must equal the bottom edge of its comment icon.
        assertEquals("a text-only post's row ends at its comment icon",
                textOnly.findViewById(com.tallalia.webview.R.id.img_topic_discuss_comment_image).getBottom(), textOnly.getHeight());

        screen.findViewById(com.tallalia.webview.R.id.edt_topic_input_topic).performClick();
        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicPublishActivity.class.getName(), post.getComponent().getClassName());
        // The topic id is passed on as the string "1", not as an int.
        assertEquals("1", post.getStringExtra("topicid"));
        // Lets pending work from the tap finish before the test ends.
        idle(15);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnARowsLikeRaisesItsCountAndTheServerKeepsIt() throws Exception {
        TopicPlusColumnListActivityTest.logIn(TopicPlusColumnListActivityTest.READER_ONE);
        TopicDetailActivity screen = open(1);
        View row = itemOf(find(rows((androidx.recyclerview.widget.RecyclerView) screen.findViewById(com.tallalia.webview.R.id.swipe_target)), "A quiet reading lawn under the willows, please."));
        View like = row.findViewById(com.tallalia.webview.R.id.ll_topic_discuss_great);
        android.widget.ImageView picture = row.findViewById(com.tallalia.webview.R.id.img_topic_discuss_great_image);
        android.widget.TextView count = row.findViewById(com.tallalia.webview.R.id.tv_topic_discuss_great_count);
        // Checks that the like area was laid out and that its picture and its count are direct
        // children of it.
        assertTrue("the like has a size and holds its picture and count", like.getWidth() > 0 && like.getHeight() > 0
                && picture.getParent() == like && picture.getWidth() > 0 && picture.getDrawable() != null && count.getParent() == like);
        int before = Integer.parseInt(count.getText().toString());
        like.setPressed(true); // as a touch leaves it while its click runs
        like.performClick();
        idle(15);
        // A count of 3 before the tap must read "4" after it.
        assertEquals("" + (before + 1), count.getText().toString());
        android.widget.ImageView liked = row.findViewById(com.tallalia.webview.R.id.img_topic_discuss_cancel_image);
        assertTrue("the liked picture shows in its place", liked.getParent() == like && liked.isShown() && liked.getDrawable() != null);
        // The server's stored copy of discussion 101 must hold the raised count as well as the
        // screen.
        assertTrue(com.tallalia.webview.home.ui.UserCenterFragmentTest.read("https://h5.topicserver.example/topicApi/getTopicDiscussContent?discussID=101")
                .contains("\"praiseCount\":" + (before + 1)));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aLikeTheServerFailsIsTakenBackSoItCanBeTriedAgain() throws Exception {
        TopicPlusColumnListActivityTest.logIn(TopicPlusColumnListActivityTest.READER_ONE);
        TopicDetailActivity screen = open(1);
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(com.tallalia.webview.R.id.swipe_target);
        View row = itemOf(find(rows(list), "A quiet reading lawn under the willows, please."));
        String before = ((android.widget.TextView) row.findViewById(com.tallalia.webview.R.id.tv_topic_discuss_great_count)).getText().toString();
        View like = row.findViewById(com.tallalia.webview.R.id.ll_topic_discuss_great);
        like.setPressed(true); // as a touch leaves it while its click runs
        // The click runs inside whileMissing on the topics data's discussions, so the server fails
        // the like.
        com.tallalia.webview.home.ui.HomeServiceActivityTest.whileMissing(com.tallalia.webview.home.ui.HomeServiceActivityTest.serverData("topics"), "discussions", () -> {
            like.performClick(); // the server fails the like
            idle(15);
            return null;
        });
        // The row is found again after a fresh layout, so the assertions read the view the list
        // now shows for that text.
        row = itemOf(find(rows(list), "A quiet reading lawn under the willows, please."));
        // The count text must be back to exactly what it was before the tap.
        assertEquals(before, ((android.widget.TextView) row.findViewById(com.tallalia.webview.R.id.tv_topic_discuss_great_count)).getText().toString());
        assertTrue("the like shows not taken", row.findViewById(com.tallalia.webview.R.id.img_topic_discuss_great_image).isShown()
                && !row.findViewById(com.tallalia.webview.R.id.img_topic_discuss_cancel_image).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void fromATopicTileOfType0EachRowOpensItsOwnDiscussion() throws Exception {
        // a topic of my own with three passed discussions, listed newest (5203) first
        com.google.gson.JsonObject topics = com.tallalia.webview.home.ui.HomeServiceActivityTest.serverData("topics");
        // The new topic and its discussions are added while holding the lock on the shared server
        // data.
        synchronized (com.tallalia.webview.home.ui.HomeServiceActivityTest.serverData()) {
            topics.getAsJsonArray("topics").add(com.google.gson.JsonParser.parseString("{topicID: 52, title: 'Lanterns for the old bridge', description: 'Which lanterns should light it?', imgUrl: 'https://h5.newsservice.example/pic/article.png', beginTime: '2026-12-01 08:00:00', endTime: '2027-01-31 20:00:00', interestCount: 1, initInterestCount: 0, readCount: 5, topicCount: 3, isTop: 0, orderID: 3, publishStatus: 1, isBigPic: 0}"));
            // Each discussion's creation day ends in its id minus 5200, so 5203 is the newest and
            // is listed first.
            for (int id = 5201; id <= 5203; id++) {
                topics.getAsJsonArray("discussions").add(com.google.gson.JsonParser.parseString("{discussID: " + id + ", topicID: 52, uid: 2, nickName: 'Reader Two', faceUrl: '', content: 'Lantern idea " + id + "', createTime: '2026-12-1" + (id - 5200) + " 09:30:00', isTop: 0, commentCount: 0, praiseCount: 0, discussStatus: 1, reason: '', attUrls: {pics: []}}"));
            }
        }
        TopicPlusColumnListActivityTest.logIn(TopicPlusColumnListActivityTest.READER_ONE);
        // Here the app is prepared after logging in, just before the tile's screen is built.
        TopicPlusColumnListActivityTest.started();
        // the 话题+ tile opens the topic list of a column that sends topicDetailType 0
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), com.tallalia.webview.home.ui.service.ServiceComonActivityK.class)
                .putExtra("style", "话题+").putExtra("columnName", "话题").putExtra("thisAttID", "60").putExtra("topicDetailType", 0);
        Activity list = Robolectric.buildActivity(com.tallalia.webview.home.ui.service.ServiceComonActivityK.class, tile).setup().get();
        // Waits until the topic list shows the new topic's title.
        View topic = com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.waitFor(list, "Lanterns for the old bridge");
        // Climbs from the title to the view directly inside the ListView, which is the whole row.
        while (!(topic.getParent() instanceof android.widget.ListView)) {
            topic = (View) topic.getParent();
        }
        topic.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A default of -1 would show that the extra was missing, so 0 must have been passed on
        // from the tile.
        assertEquals(0, opened.getIntExtra("topicDetailType", -1));
        TopicDetailActivity screen = Robolectric.buildActivity(TopicDetailActivity.class, opened).setup().get();
        idle(15);
        ViewGroup rows = rows((androidx.recyclerview.widget.RecyclerView) screen.findViewById(com.tallalia.webview.R.id.swipe_target));
        // Checks the first row (5203) and the last (5201), so each row must open its own
        // discussion and not a fixed or shifted one.
        for (int id : new int[]{5203, 5201}) {
            itemOf(find(rows, "Lantern idea " + id)).performClick();
            Intent discussion = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(TopicDiscussDetailFragmentActivity.class.getName(), discussion.getComponent().getClassName());
            assertEquals("the row of discussion " + id, id, discussion.getIntExtra("discussID", 0));
        }
    }
}
