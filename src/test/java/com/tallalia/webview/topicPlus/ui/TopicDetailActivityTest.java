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

/** Job 2.6.2: a 话题详情 column opens the topic with its passed discussions; "join" leads to posting. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /** The list laid out tall enough to hold every row, as scrolling through it shows them. */
    static ViewGroup rows(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list;
    }

    static TopicDetailActivity open(int topicId) throws Exception {
        TopicPlusColumnListActivityTest.started();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NewColumn column = new NewColumn();
        column.columnStyle = "话题详情";
        column.columnName = "话题";
        column.keyword = "{\"topicDetailID\":" + topicId + "}";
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
        assertTrue("a discussion row on the first screen, at y " + at[1], at[1] > 0 && at[1] + first.getHeight() <= 780 - 48);
        View list = rows((androidx.recyclerview.widget.RecyclerView) screen.findViewById(com.tallalia.webview.R.id.swipe_target));
        assertTrue(find(list, "A quiet reading lawn under the willows, please.") != null);
        assertFalse("a post that did not pass review is not listed", find(list, "Bike racks at every gate.") != null);
        View textOnly = itemOf(find(list, "Keep the old boathouse as a café and put a shaded playground beside it, so families can stay the whole afternoon by the water."));
        assertEquals("a text-only post's row ends at its comment icon",
                textOnly.findViewById(com.tallalia.webview.R.id.img_topic_discuss_comment_image).getBottom(), textOnly.getHeight());

        screen.findViewById(com.tallalia.webview.R.id.edt_topic_input_topic).performClick();
        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicPublishActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("1", post.getStringExtra("topicid"));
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
        assertTrue("the like has a size and holds its picture and count", like.getWidth() > 0 && like.getHeight() > 0
                && picture.getParent() == like && picture.getWidth() > 0 && picture.getDrawable() != null && count.getParent() == like);
        int before = Integer.parseInt(count.getText().toString());
        like.setPressed(true); // as a touch leaves it while its click runs
        like.performClick();
        idle(15);
        assertEquals("" + (before + 1), count.getText().toString());
        android.widget.ImageView liked = row.findViewById(com.tallalia.webview.R.id.img_topic_discuss_cancel_image);
        assertTrue("the liked picture shows in its place", liked.getParent() == like && liked.isShown() && liked.getDrawable() != null);
        assertTrue(com.tallalia.webview.home.ui.UserCenterFragmentTest.read("https://h5.topicserver.example/topicApi/getTopicDiscussContent?discussID=101")
                .contains("\"praiseCount\":" + (before + 1)));
    }
}
