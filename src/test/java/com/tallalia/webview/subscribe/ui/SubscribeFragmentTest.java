package com.tallalia.webview.subscribe.ui;

import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.tallalia.webview.R;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.NavigationHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

/** Issue 13 job 6: the subscription tab (SubscribeFragment) as a "订阅" column opens it. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aSubscriptionColumnShowsTheServersRecommendedColumnsAndLeadsToAllColumns() throws Exception {
        SubMoreActivityTest.started();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Thread.sleep(600); // the column tap comes after ClickGuard's 500 ms since any earlier tap
        NewColumn column = new NewColumn();
        column.columnID = 50;
        column.columnName = "订阅";
        column.columnStyle = "订阅";
        column.colSubRelID = "0";
        NavigationHelper.openColumn(from, from, column);
        SubListActivityK screen = SubRanKingNewsListActivityTest.open(SubListActivityK.class);
        idle(30);
        View page = screen.getSupportFragmentManager().findFragmentById(R.id.fl_sub_list_container).getView();
        List<String> shown = texts(page, new ArrayList<>());
        android.widget.ListView list = page.findViewById(R.id.sub_main_lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts(list.getAdapter().getView(i, null, list), shown);
        }
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("城市观察", "美食地图")));
        assertFalse(shown.toString(), shown.contains("政务发布"));

        page.findViewById(R.id.sub_main_title_lay2).performClick();
        SubRanKingNewsListActivityTest.open(SubMoreActivity.class);
    }
}
