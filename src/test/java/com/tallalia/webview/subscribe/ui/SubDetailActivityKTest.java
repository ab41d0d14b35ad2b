package com.tallalia.webview.subscribe.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallalia.webview.R;
import com.tallalia.webview.common.NavigationHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** Job 2.5.4: a subscription column opened from a list row shows its header and articles; its button follows or unfollows it. */
@RunWith(RobolectricTestRunner.class)
public class SubDetailActivityKTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void theColumnShowsItsHeaderAndArticles() throws Exception {
        SubMoreActivityTest.started();
        SubMoreActivityTest.logIn();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationHelper.openSubscribeDetail(list, list, "601", "城市观察", "https://h5.newsservice.example/pic/article.png", null, "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SubDetailActivityK screen = Robolectric.buildActivity(SubDetailActivityK.class, intent).setup().get();
        idle(20);

        assertEquals("城市观察", ((TextView) screen.findViewById(R.id.sub_detail_title_top_tv)).getText().toString());
        RecyclerView articles = screen.findViewById(R.id.sub_detail_xrv);
        assertEquals(2, articles.getAdapter().getItemCount());

        TextView follow = screen.findViewById(R.id.sub_detail_title_dy_tv);
        boolean followed = follow.getText().toString().equals(screen.getString(R.string.sub_ydy));
        follow.performClick();
        idle(20);
        assertEquals(screen.getString(followed ? R.string.sub_dy : R.string.sub_ydy), follow.getText().toString());
    }
}
