/*
 * Tests the e-paper screen opened as a 读报 column. It covers the server's newest issue as swipeable
 * pages with tappable article areas, the edition picker, the article list, and the paper picker,
 * which returns its pick as an activity result. start sets a theme colour on the application,
 * opens the column through NavigationHelper from a plain activity and builds the started screen.
 * tap sends a down and an up touch at a share of a view's size.
 */
package com.tallalia.webview.digital.epaper.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.newsdetail.NewsDetailActivityTest.settle;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.digital.epaperhistory.ui.HistoryEpaperActivityNew;

import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import server.StubServer;

/** The e-paper screen of epaper_style 1 (EpaperFragment2): today's paper page by page (tappable article areas) and as an article list; edition and paper pick. */
@RunWith(RobolectricTestRunner.class)
public class EpapaerActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void todaysPaperShowsItsPagesTheirArticlesTheListAndThePickedEditionAndPaper() throws Exception {
        EpapaerActivity a = open();
        ViewPager pages = a.findViewById(R.id.viewPager_epaperlayout);
        assertEquals("the server's two pages of the newest issue", 2, pages.getAdapter().getCount());
        assertEquals("2024.05.20", ((TextView) a.findViewById(R.id.date_picker_tv)).getText().toString());
        // A tap at half the width and a fifth of the height lands on an article area of the first
        // page, which opens that article's detail.
        Intent article = tap(pages, 0.5f, 0.2f);
        assertEquals(EpaperNewsDetailService.EpapaerNewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("River bridge opens to traffic", article.getStringExtra("news_title"));

        a.findViewById(R.id.banci_btn).performClick();
        GridView editions = ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
        assertEquals(2, editions.getAdapter().getCount());
        // The second edition, at position 1, is picked, and the pager moves to page index 1.
        editions.performItemClick(null, 1, 1);
        settle();
        assertEquals("the picked edition's page", 1, pages.getCurrentItem());

        a.findViewById(R.id.emun_btn).performClick();
        settle();
        ListView list = a.findViewById(R.id.fragment2_lv);
        // The list holds the issue's 5 articles; the fifth, at position 4, is clicked through its
        // rendered view.
        assertEquals(5, list.getAdapter().getCount());
        list.getAdapter().getView(4, null, list).performClick();
        assertEquals("Night market returns to the old town", shadowOf(a).getNextStartedActivity().getStringExtra("news_title"));
        settle(); // a second tap within half a second is dropped

        // The paper picker's start intent is kept, so the picker's result can be answered to it
        // below.
        a.findViewById(R.id.baozhi_btn).performClick();
        Intent request = shadowOf(a).getNextStartedActivity();
        HistoryEpaperActivityNew history = Robolectric.buildActivity(HistoryEpaperActivityNew.class, request).setup().get();
        settle();
        GridView papers = history.findViewById(R.id.gridView);
        View evening = papers.getAdapter().getView(1, null, papers);
        assertEquals("Tallalia Evening", ((TextView) evening.findViewById(R.id.title)).getText());
        evening.findViewById(R.id.child_layout).performClick();
        assertEquals("2:2024-05-20", shadowOf(history).getResultIntent().getStringExtra("selectData"));
        // The picker's result intent is handed to the e-paper screen with receiveResult, and after
        // settle the screen shows the evening paper's single page.
        shadowOf(a).receiveResult(request, 2001, shadowOf(history).getResultIntent());
        settle();
        assertEquals("the evening paper's one page", 1, pages.getAdapter().getCount());
    }

    /**
     * With an empty theme colour, the picker must still render the papers.
     */
    @Test
    public void thePaperPickListsThePapersWhenTheConfigSetsNoThemeColour() throws Exception {
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = ""; // no theme colour in the config
        Intent request = new Intent(RuntimeEnvironment.getApplication(), HistoryEpaperActivityNew.class).putExtra("currentEpaper", "1:2024-05-20");
        HistoryEpaperActivityNew history = Robolectric.buildActivity(HistoryEpaperActivityNew.class, request).setup().get();
        settle();
        GridView papers = history.findViewById(R.id.gridView);
        assertEquals("Tallalia Evening", ((TextView) papers.getAdapter().getView(1, null, papers).findViewById(R.id.title)).getText());
    }

    /** Opens the e-paper the way a 读报 column does (NavigationHelper.openColumn). */
    public static EpapaerActivity open() throws Exception {
        // Returns the screen built by start, for tests that need only the activity.
        return start().get();
    }

    /**
     * start returns the controller, so callers can also drive the screen's later lifecycle steps.
     */
    public static ActivityController<EpapaerActivity> start() throws Exception {
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5"; // as HomeActivity sets it from the config
        NewColumn column = new NewColumn();
        column.columnName = "E-paper";
        column.columnStyle = "读报";
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // openColumn is given a column styled 读报, and the intent it starts is taken off the
        // application's queue.
        NavigationHelper.openColumn(home, home, column);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<EpapaerActivity> a = Robolectric.buildActivity(EpapaerActivity.class, intent).setup();
        settle();
        return a;
    }

    /** A finger tap at this share of the page's width and height; returns the screen it opens. */
    public static Intent tap(View pages, float x, float y) throws InterruptedException {
        // Both events share the down time t, and the up comes 50 ms later at the same point. On a
        // 1000 by 1600 view, x 0.5 and y 0.2 give (500, 320). The result is null if the tap
        // started nothing.
        long t = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pages.getWidth() * x, pages.getHeight() * y, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, pages.getWidth() * x, pages.getHeight() * y, 0));
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
