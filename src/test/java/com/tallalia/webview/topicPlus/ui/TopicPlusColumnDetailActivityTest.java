/*
 * Robolectric tests that open TopicPlusColumnDetailActivity with the extras a tapped topic link
 * produces: a NewColumn whose keyword and link carry topic 1, a title, and topicDetailType 2. One
 * test checks that the topic's RecyclerView lists its passed discussions and leaves out a rejected
 * one. The other checks that the join button starts TopicPublishActivity for topic 1. open relies
 * on TopicPlusColumnListActivityTest.started to set the theme colour and config first, as the
 * app's start would.
 */
package com.tallalia.webview.topicPlus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find;

import android.content.Intent;
import android.view.View;

import com.tallalia.webview.R;
import com.tallalia.webview.bean.NewColumn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

/** The topic screen as a column (TopicPlusColumnDetailRvFragment): a topic link in an article opens the topic's discussions. */
@RunWith(RobolectricTestRunner.class)
public class TopicPlusColumnDetailActivityTest {

    /**
     * Runs once before both tests.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /** Topic 1 as a column, opened the way a tapped topic link opens it, its first page loaded. */
    private static TopicPlusColumnDetailActivity open() throws Exception {
        // Fills the application-wide theme colour and config before the activity is built.
        TopicPlusColumnListActivityTest.started();
        // what NewsDetailActivity builds for a tapped ".../topicColumn/tallalia/1" link
        NewColumn column = new NewColumn();
        // Topic 1 appears both in the keyword and in the link's last segment, and the join test
        // expects the topicid extra "1" from this column.
        column.keyword = "{topicDetailID:1}";
        column.linkUrl = "https://h5.newsapp.example/topicColumn/tallalia/1";
        column.columnID = 30;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicPlusColumnDetailActivity.class)
                .putExtra("column", column).putExtra("topicTitle", "话题").putExtra("topicDetailType", 2);
        TopicPlusColumnDetailActivity screen = Robolectric.buildActivity(TopicPlusColumnDetailActivity.class, intent).setup().get();
        idle(15);
        return screen;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTopicLinkShowsTheTopicsPassedDiscussions() throws Exception {
        TopicPlusColumnDetailActivity screen = open();
        // With the configured screen size, the list must get real height.
        assertTrue("the list has the screen's room", screen.findViewById(R.id.topic_detail_fragment).getHeight() > 0);
        View list = TopicDetailActivityTest.rows((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.topic_detail_fragment));
        assertTrue(find(list, "A quiet reading lawn under the willows, please.") != null);
        // The rejected post of topic 1, shown in the verify test, must be absent because only
        // passed discussions are listed.
        assertFalse(find(list, "Bike racks at every gate.") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnTheJoinButtonOpensThePostForm() throws Exception {
        TopicPlusColumnListActivityTest.logIn(TopicPlusColumnListActivityTest.READER_ONE);
        TopicPlusColumnDetailActivity screen = open();
        View join = screen.findViewById(R.id.join_tv);
        // The join label must sit directly inside tv_topic_detail_i_take and have height.
        assertTrue("the join button shows its label", join.isShown() && join.getParent() == screen.findViewById(R.id.tv_topic_detail_i_take) && join.getHeight() > 0);

        Thread.sleep(600); // a tap after ClickGuard's 500 ms
        com.tallalia.webview.home.ui.HomeServiceActivityTest.touch(screen, join);
        Intent form = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicPublishActivity.class.getName(), form.getComponent().getClassName());
        // The publisher receives the topic id as the string extra "topicid", not as an int.
        assertEquals("1", form.getStringExtra("topicid"));
    }
}
