/*
 * Marks the app as logged out, opens topic 1 through TopicDetailActivityTest.open, then taps the
 * join input and the follow button in turn. After each tap, the next started activity must be
 * NewLoginActivity.
 */
package com.tallalia.webview.topicPlus.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The login rule for following and joining on the topic screen: a guest who joins or follows is sent to login. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityGuestTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aGuestWhoJoinsOrFollowsIsSentToLogin() throws Exception {
        ReaderApplication.getInstace().isLogins = false;
        TopicDetailActivity screen = TopicDetailActivityTest.open(1);
        screen.findViewById(R.id.edt_topic_input_topic).performClick();
        // getNextStartedActivity consumes this intent, so the check after the follow tap sees only
        // the intent that tap started.
        assertEquals(NewLoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Lets work started by the first tap finish before the second tap.
        idle(15);
        screen.findViewById(R.id.right_flow_btn).performClick();
        assertEquals(NewLoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
