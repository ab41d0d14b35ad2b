/*
 * Robolectric test that follows a rejected post from the reader's list in MyTopicPlusActivity to
 * TopicDiscussDetailVerifyActivity and then to TopicPublishActivity, building each activity from
 * the intent the previous one started. It checks the shown reason and the change button, replaces
 * the text, and sends it. It then reads the reader's discussion list back from the server over
 * HTTP, expecting the new text, topic 1 and discussStatus 0.
 */
package com.tallalia.webview.topicPlus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallalia.webview.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import server.StubServer;

/** My rejected post from my topics shows its review state and reason; editing sends it again for review. */
@RunWith(RobolectricTestRunner.class)
public class TopicDiscussDetailVerifyActivityTest {

    /**
     * Runs once before the test, so the server answers the list and the editor.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aRejectedPostShowsWhyAndIsSentAgainAfterEditing() throws Exception {
        MyTopicPlusActivity mine = MyTopicPlusActivityTest.open();
        ListView posts = mine.findViewById(R.id.lv_my_topic_discuss);
        // The first post sits at the position just past the headers, so with one header it is
        // position 1. The click goes to the freshly built view itself, so the row needs its own
        // click listener; a ListView item-click listener would not fire here.
        posts.getAdapter().getView(posts.getHeaderViewsCount(), null, posts).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TopicDiscussDetailVerifyActivity screen = Robolectric.buildActivity(TopicDiscussDetailVerifyActivity.class, open).setup().get();
        // The shown reason is compared exactly: a fixed prefix followed by the server's reason
        // text.
        assertEquals("未通过原因：Please say where the gates are.", ((TextView) screen.findViewById(R.id.topic_discuss_detail_reason_tv)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.topic_discuss_detail_change_tv).getVisibility());

        screen.findViewById(R.id.topic_discuss_detail_change_tv).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TopicPublishActivity editor = Robolectric.buildActivity(TopicPublishActivity.class, edit).setup().get();
        idle(15);
        TextView text = editor.findViewById(R.id.discuss_change_content_et);
        // The editor must open holding the post's current text before the test replaces it.
        assertEquals("Bike racks at every gate.", text.getText().toString());
        text.setText("Bike racks at the north and east gates.");
        // As in the publish tests, img_right_galley sends the post, and the editor finishes once
        // the send is done.
        editor.findViewById(R.id.img_right_galley).performClick();
        idle(15);
        assertTrue(editor.isFinishing());

        String list = new String(TopicPublishActivityTest.get("https://h5.newsapp.example/topicApi/getMyDiscussList?sid=tallalia&uid=1&pageNum=0"), StandardCharsets.UTF_8);
        // Only entry 0 of the list is read, so the edited post must come first in the server's
        // answer.
        JsonObject post = JsonParser.parseString(list).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("Bike racks at the north and east gates.", post.get("content").getAsString());
        assertEquals(1, post.get("topicID").getAsInt());
        // A status of 0 after editing puts the post back in review, where before it was rejected.
        assertEquals(0, post.get("discussStatus").getAsInt());
    }
}
