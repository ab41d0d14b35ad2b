/*
 * Opens MyPayCommentActivityK for a reader signed in by a cached "login" entry plus the isLogins
 * flag. The first test checks the "我的打赏" title, that the toolbar ends above the list, and the
 * first paid row's title, amount and paid status from the stub server. The second repeats the
 * setup with an empty themeColor and only checks that the screen opens with its title.
 */
package com.tallalia.webview.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.core.cache.CacheManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import server.StubServer;

/** My paid content, as "my interaction" opens it for a logged-in reader. */
@RunWith(RobolectricTestRunner.class)
public class MyPayCommentActivityKTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aReaderSeesWhatTheyPaidFor() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        // The cached JSON describes reader uid 1, named Reader One, with a session id.
        CacheManager.getInstance(app).put("login", "{\"success\":true,\"sid\":\"tallalia\",\"uid\":1,\"nickName\":\"Reader One\"}");
        app.isLogins = true;
        ((ThemeData) app).themeColor = "#1E88E5"; // as HomeActivity sets it from the server's config before "my interaction" is reachable
        // The activity is started directly with an explicit intent, not through the "my
        // interaction" screen.
        MyPayCommentActivityK a = Robolectric.buildActivity(MyPayCommentActivityK.class,
                new Intent(app, MyPayCommentActivityK.class)).setup().get();
        // Lets the list's server request finish before any rows are read.
        idle(12);
        ListView list = a.findViewById(R.id.my_pay_comment_lv);
        assertEquals("我的打赏", ((TextView) a.findViewById(R.id.tv_home_title)).getText().toString());
        // The toolbar's bottom edge must not pass the list's top edge.
        assertTrue("the title bar above the list", a.findViewById(R.id.tv_home_title).isShown() && a.findViewById(R.id.toolbar).getBottom() <= list.getTop());
        View row = null;
        // Stops at the first row view that has a title field and skips any row without one; if
        // none has it, row stays null and the next line throws.
        for (int i = 0; i < list.getAdapter().getCount() && row == null; i++) {
            View v = list.getAdapter().getView(i, null, list);
            row = v.findViewById(R.id.pay_comment_title_tv) == null ? null : v;
        }
        assertEquals("City opens the new river bridge", ((TextView) row.findViewById(R.id.pay_comment_title_tv)).getText().toString());
        // The amount is shown with a yuan sign and two decimals.
        assertEquals("￥2.00", ((TextView) row.findViewById(R.id.pay_comment_amount_tv)).getText().toString());
        assertEquals("已支付", ((TextView) row.findViewById(R.id.pay_comment_cannel_tv)).getText().toString());
    }

    @Test
    public void theScreenOpensWhenTheConfigHasNoThemeColour() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        CacheManager.getInstance(app).put("login", "{\"success\":true,\"sid\":\"tallalia\",\"uid\":1,\"nickName\":\"Reader One\"}");
        app.isLogins = true;
        ((ThemeData) app).themeColor = "";
        // Passing means setup does not throw on a themeColor that is an empty string rather than a
        // colour.
        MyPayCommentActivityK a = Robolectric.buildActivity(MyPayCommentActivityK.class,
                new Intent(app, MyPayCommentActivityK.class)).setup().get();
        idle(12);
        assertEquals("我的打赏", ((TextView) a.findViewById(R.id.tv_home_title)).getText().toString());
    }
}
