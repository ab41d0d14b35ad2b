/*
 * Logs reader one in, opens MyTopicPlusActivity with the extras that MyInteractionActivity's 我的话题
 * entry passes, and checks both of its tabs: the reader's own posts with their review state, then
 * the followed topics. open is shared by other tests in the package; listed searches every adapter
 * row built through getView, so rows outside the visible area count.
 */
package com.tallalia.webview.topicPlus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find;

import android.content.Intent;
import android.widget.ListView;

import com.tallalia.webview.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

/** My topics, opened from 我的互动 (MyInteractionActivity): my posts with their review state, my followed topics. */
@RunWith(RobolectricTestRunner.class)
public class MyTopicPlusActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /** The screen as MyInteractionActivity's "my topics" entry starts it for a logged-in reader. */
    static MyTopicPlusActivity open() throws Exception {
        // Prepares the app the way the topic-list tests do before any topic screen opens.
        TopicPlusColumnListActivityTest.started();
        TopicPlusColumnListActivityTest.logIn(TopicPlusColumnListActivityTest.READER_ONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTopicPlusActivity.class)
                .putExtra("columnName", RuntimeEnvironment.getApplication().getString(R.string.interaction_my_topic_plus))
                .putExtra("myTopicTitle", (String) null);
        MyTopicPlusActivity screen = Robolectric.buildActivity(MyTopicPlusActivity.class, intent).setup().get();
        // Fifteen idle rounds let the first tab's request finish before the caller reads the
        // lists.
        idle(15);
        return screen;
    }

    /**
     * Returns true on the first row containing the text, false when no row does or the adapter is
     * empty.
     */
    static boolean listed(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (find(list.getAdapter().getView(i, null, list), text) != null) {
                return true;
            }
        }
        return false;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void myPostsAndMyFollowedTopicsAreListed() throws Exception {
        MyTopicPlusActivity screen = open();
        assertEquals("我的话题", ((android.widget.TextView) screen.findViewById(R.id.tv_home_title)).getText().toString());
        // The toolbar's bottom edge must lie at or above the top of the data list.
        assertTrue("the title bar above the tabs", screen.findViewById(R.id.tv_home_title).isShown()
                && screen.findViewById(R.id.toolbar).getBottom() <= screen.findViewById(R.id.my_topic_data_list).getTop());
        // A height above zero shows each tab was laid out within the 360 by 780 dp screen.
        assertTrue("both tabs on screen", screen.findViewById(R.id.tv_my_topic_plus_discuss).getHeight() > 0 && screen.findViewById(R.id.tv_my_topic_plus_follow).getHeight() > 0);
        ListView posts = screen.findViewById(R.id.lv_my_topic_discuss);
        assertTrue("the posts list has room", posts.getHeight() > 0);
        assertTrue(listed(posts, "Bike racks at every gate."));
        // The same post that TopicDetailActivityTest expects to be missing from the topic screen
        // shows here as not passed.
        assertTrue("its review state", listed(posts, "未通过"));

        screen.findViewById(R.id.tv_my_topic_plus_follow).performClick();
        idle(15);
        ListView follows = screen.findViewById(R.id.lv_my_topic_follow);
        assertTrue(listed(follows, "Your best winter commute tip"));
        // Header and footer views are subtracted, so exactly one followed topic must remain.
        assertEquals(1, follows.getAdapter().getCount() - follows.getHeaderViewsCount() - follows.getFooterViewsCount());
    }
}
