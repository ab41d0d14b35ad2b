/*
 * Before each test, reader 1 is signed in by caching the login record and setting isLogins; the
 * tests then run SystemMsgActivity and SystemMsgDetailsActivity against the stub server. The list
 * test reads the activity's private msgs list by reflection, waits for two messages, clicks the
 * matching row and expects the message's status to change from "3" to "4", then builds the detail
 * screen from the intent the click started. The error test swaps the stub server's private token
 * map for one whose put keeps nothing, and restores the original in finally so later tests see
 * working tokens again.
 */
package com.tallalia.webview.systemMsg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.search.ui.SearchNewsActivityTest.waitFor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.bean.MsgListBean;
import com.tallalia.webview.core.cache.CacheManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SystemMsgActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Before
    public void signedInReader() {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        ((ThemeData) app).themeColor = "#1E88E5";
        // what the login screen keeps for the server's account 1 (data/accounts.json)
        CacheManager.getInstance(app).put("login", "{\"uid\":1,\"sid\":\"tallalia\",\"mobile\":\"13800000001\",\"nickName\":\"Reader One\"}");
        // Set alongside the cached record so both the flag and the stored account say the reader
        // is logged in.
        app.isLogins = true;
    }

    @Test
    public void theReadersMessagesListThenOneOpensWithItsTextAndIsMarkedRead() throws Exception {
        // An empty Bundle gives the activity extras without any keys.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemMsgActivity.class).putExtras(new Bundle());
        SystemMsgActivity list = Robolectric.buildActivity(SystemMsgActivity.class, intent).setup().get();
        // The lambdas below read this list object, so they observe the messages the activity adds
        // to it.
        List<MsgListBean> msgs = ReflectionHelpers.getField(list, "msgs");
        // waitFor re-evaluates the condition until it holds.
        waitFor(() -> msgs.size() == 2);
        assertEquals("Your comment was approved", msgs.get(0).getTitle());
        assertEquals("3", msgs.get(0).getMsgStatus());

        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Without a measure and layout pass the RecyclerView creates no children and
        // getChildCount() stays 0.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View row = null;
        // Stops at the first child whose title matches; if none matches, row stays null and the
        // click below throws NullPointerException.
        for (int i = 0; i < rv.getChildCount() && row == null; i++) {
            TextView title = rv.getChildAt(i).findViewById(R.id.title);
            row = title != null && "Your comment was approved".equals(title.getText().toString()) ? rv.getChildAt(i) : null;
        }
        row.performClick();
        // The click updates the same bean's status to "4".
        waitFor(() -> "4".equals(msgs.get(0).getMsgStatus()));

        // The row click also started the details screen; its intent carries what the list passed
        // on.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SystemMsgDetailsActivity details = Robolectric.buildActivity(SystemMsgDetailsActivity.class, next).setup().get();
        TextView content = details.findViewById(R.id.content);
        waitFor(() -> content.getText().toString().contains("is now public"));
        assertEquals("Your comment was approved", ((TextView) details.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aDetailWhoseTokenTheServerKeepsRefusingEndsOnTheErrorArea() throws Exception {
        // api is a static field of StubServer; tokens is looked up on api's declared type.
        Field api = Class.forName("server.StubServer").getDeclaredField("api"), tokens = api.getType().getDeclaredField("tokens");
        api.setAccessible(true);
        tokens.setAccessible(true);
        // kept holds the original map so finally can put it back.
        Object server = api.get(null), kept = tokens.get(server);
        tokens.set(server, new HashMap<String, Long>() { // the server keeps no token, so it refuses each one
            @Override
            public Long put(String token, Long until) {
                return null;
            }
        });
        try {
            MsgListBean bean = new MsgListBean();
            // Message 302 of type 1 is opened directly, without going through the list.
            bean.setId("302");
            bean.setMsgType("1");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemMsgDetailsActivity.class).putExtra("bean", bean);
            View error = Robolectric.buildActivity(SystemMsgDetailsActivity.class, intent).setup().get().findViewById(R.id.layout_error);
            waitFor(() -> error.getBackground() != null); // set only when the failure is shown
        } finally {
            // Runs even when waitFor fails, so the server is left with its real token map.
            tokens.set(server, kept);
        }
    }
}
