/*
 * Checks that columns reordered in the edit grid keep that order when the home screen starts
 * again. The test opens the grid, lays it out by hand, long-presses the first cell, then moves the
 * touch onto the second cell and lifts. The first home screen is finished, a fresh one is started,
 * and its tab titles are compared with the expected order.
 */
package com.tallalia.webview.home.ui;

import static com.tallalia.webview.home.ui.HomeNewsTabTest.home;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.texts;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tallalia.webview.R;
import com.tallalia.webview.view.DragGridView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import server.StubServer;

/** Columns dragged in the edit grid keep their order at the next start. */
@RunWith(RobolectricTestRunner.class)
public class HomeColumnEditTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void columnsReorderedInTheEditGridStayInThatOrderAtTheNextStart() throws Exception {
        HomeActivity home = home();
        idle(40);
        home.findViewById(R.id.img_news_subcribe).performClick();
        idle(5);
        DragGridView grid = home.customGridviewAbove;
        // Measured and laid out at a fixed 1080 by 1000 so the cells have real positions for the
        // touch events.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);
        // A long click on cell 0 starts the drag.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        View target = grid.getChildAt(1);
        // The move and the lift both land 5 px inside the second cell's top-left corner, so the
        // drop falls on that cell.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, target.getLeft() + 5, target.getTop() + 5, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, target.getLeft() + 5, target.getTop() + 5, 0));
        // Finished so that the next HomeActivity is a fresh one that reads the stored column
        // order.
        home.finish();

        HomeActivity next = home();
        idle(40);
        // The tab layout's first child holds the tabs, whose texts are gathered in order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) next.findViewById(R.id.main_tab_layout)).getChildAt(0);
        assertEquals(Arrays.asList("City", "Top stories", "About", "Ask", "Following"), texts(tabs, new ArrayList<>()));
    }
}
