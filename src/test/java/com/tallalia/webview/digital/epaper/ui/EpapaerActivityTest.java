package com.tallalia.webview.digital.epaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.digital.epaper.ui.view.NewsViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;

import server.StubServer;

/** Job 2.9.1: today's paper page by page (tappable article areas) and as an article list, picking a page. */
@RunWith(RobolectricTestRunner.class)
public class EpapaerActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void todaysPaperShowsItsPagesTheirArticlesAndTheListByPage() throws Exception {
        EpapaerActivity a = open();
        NewsViewPager pages = a.findViewById(R.id.viewPager_epaperlayout2);
        assertEquals("the server's two pages of the newest issue", 2, pages.getAdapter().getCount());
        assertTrue(((TextView) ((View) pages.getParent()).findViewById(R.id.main_date)).getText().toString().startsWith("2024-05-20"));

        Intent article = tap(pages, 0.5f, 0.2f);
        assertEquals(EpaperNewsDetailService.EpapaerNewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("River bridge opens to traffic", article.getStringExtra("news_title"));

        a.findViewById(R.id.l3).performClick();
        settle();
        ListView list = a.findViewById(R.id.fragment2_lv);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Night market returns to the old town", ((Map<?, ?>) list.getAdapter().getItem(4)).get("title"));
        list.getAdapter().getView(4, null, list).performClick();
        assertEquals("Night market returns to the old town", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("news_title"));
        settle(); // a second tap within half a second is dropped
        EPaperListFragment listFragment = (EPaperListFragment) a.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(R.id.ll_container);
        a.findViewById(R.id.tv_epaperlist_selectitem).performClick();
        ListView picker = (ListView) listFragment.getSelectPopup().getContentView();
        assertEquals("A02 City", picker.getAdapter().getItem(1));
        picker.performItemClick(picker.getAdapter().getView(1, null, picker), 1, 1);
        assertEquals("the list moves to the picked page", 3, list.getSelectedItemPosition());
    }

    /** Opens the e-paper the way a 读报 column does (NavigationHelper.openColumn). */
    public static EpapaerActivity open() throws Exception {
        return start().get();
    }

    public static ActivityController<EpapaerActivity> start() throws Exception {
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5"; // as HomeActivity sets it from the config
        NewColumn column = new NewColumn();
        column.columnName = "E-paper";
        column.columnStyle = "读报";
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationHelper.openColumn(home, home, column);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<EpapaerActivity> a = Robolectric.buildActivity(EpapaerActivity.class, intent).setup();
        settle();
        return a;
    }

    /** A finger tap at this share of the page's width and height; returns the screen it opens. */
    public static Intent tap(View pages, float x, float y) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pages.getWidth() * x, pages.getHeight() * y, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, pages.getWidth() * x, pages.getHeight() * y, 0));
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }
}
