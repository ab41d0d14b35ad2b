package com.tallalia.webview.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.ThemeData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.StubServer;

/** Job 2.19.2: who paid for an article, the list the article page pops up (NewsDetailActivity.showFontSizePopup). */
@RunWith(RobolectricTestRunner.class)
public class UserListPopWindowTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void theArticlesPayersAreListed() throws Exception {
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5"; // as HomeActivity sets it from the server's config
        Activity article = Robolectric.buildActivity(Activity.class).setup().get();
        UserListPopWindow pop = new UserListPopWindow(article, 800, "1001");
        pop.showAtLocation(article.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(50);
        }
        ListView list = pop.getView().findViewById(R.id.pay_user_list_lv);
        TextView name = null;
        for (int i = 0; i < list.getAdapter().getCount() && name == null; i++) {
            name = list.getAdapter().getView(i, null, list).findViewById(R.id.pay_user_list_name_tv);
        }
        assertEquals("Reader One", name.getText().toString());
    }
}
