package com.tallalia.webview.topicPlus.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.tallalia.webview.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The topic screen's error path: a topic the server refuses (success false) shows the error page instead of the topic. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityErrorTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void anUnknownTopicShowsTheErrorPage() throws Exception {
        TopicPlusColumnListActivityTest.logIn(TopicPlusColumnListActivityTest.READER_ONE);
        TopicDetailActivity screen = TopicDetailActivityTest.open(99);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_bottom_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.appbar_layout_topic).getVisibility());
    }
}
