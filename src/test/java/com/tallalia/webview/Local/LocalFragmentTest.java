/*
 * Hosts a LocalFragment in a bare FragmentActivity, gives it its arguments in a Bundle, and checks
 * what it loads from the shared stub server and where its taps lead. The first case follows a
 * column into its grouped sub-columns. From there it goes to a LocalDetailActivity and a
 * NewsColumnListActivity, each built from the intent the app recorded. The other two cases check
 * that the refresh header's text goes away. The server is started once before any case, and each
 * case sets the application's theme color before it builds a screen.
 */
package com.tallalia.webview.Local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.search.ui.SearchNewsActivityTest.waitFor;

import android.os.Bundle;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import com.tallalia.webview.R;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.ActivitesViewPagerFragmentTest;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnListActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LocalFragmentTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any case in the class, because every page here gets its columns from
        // this server.
        StubServer.ensureStarted();
    }

    @Test
    public void aLocalColumnPageShowsItsSubColumnsInGroupsAndOneOpensItsOwn() throws Exception {
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5";
        // the tab column as HomeActivity has it from the column list, and the arguments it gives the page
        NewColumn column = new NewColumn();
        // Column 40 is the id the server answers with two groups of sub-columns; the other fields
        // are copied into the arguments below.
        column.columnID = 40;
        column.columnName = "Districts";
        column.columnStyle = "地方";
        column.lifeColumnRowNum = 3;
        Bundle args = new Bundle();
        args.putBoolean("isHomeScroll", true);
        args.putInt("thisAttID", column.columnID);
        args.putSerializable("column", column);
        args.putString("theParentColumnName", column.columnName);
        // spanCount takes the column's lifeColumnRowNum, 3 here.
        args.putInt("spanCount", column.lifeColumnRowNum);
        LocalFragment page = new LocalFragment();
        page.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and creates its view at once, so getView() is not null
        // on the lines that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // The groups arrive asynchronously, so reading columnGroups straight after commitNow could
        // still find it empty; waitFor polls until the first group is in.
        waitFor(() -> !page.columnGroups.isEmpty());
        assertEquals("Districts", ((TextView) page.getView().findViewById(R.id.local_toolbar_text)).getText().toString());
        assertEquals("the title sits in the toolbar", page.getView().findViewById(R.id.local_toolbar), page.getView().findViewById(R.id.local_toolbar_text).getParent());
        // For column 40 the server gives two groups: the first starts with North District and
        // holds two columns, and the second starts with Harbour.
        assertEquals(2, page.columnGroups.size());
        assertEquals("North District", page.columnGroups.get(0).get(0).columnName);
        assertEquals(2, page.columnGroups.get(0).size());
        assertEquals("Harbour", page.columnGroups.get(1).get(0).columnName);
        // At least one adapter row for each of the two groups.
        assertTrue(page.adapter.getItemCount() >= 2);

        // a tap on a district with sub-columns opens its own page, which lists them
        RecyclerView rv = page.getView().findViewById(R.id.local_recyclerView);
        // The RecyclerView creates its child rows only once it has been measured and laid out. The
        // exact 1080 by 4000 box gives it room to lay out rows for both groups before the grid and
        // the Harbour banner are searched for.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        GridView grid = null;
        // Stops at the first row that holds a scroll_grid. If no row has one, grid stays null and
        // the later performItemClick throws.
        for (int i = 0; i < rv.getChildCount() && grid == null; i++) {
            grid = rv.getChildAt(i).findViewById(R.id.scroll_grid);
        }
        // the banner row of a column of its own opens it from a tap on the banner
        View banner = (View) ActivitesViewPagerFragmentTest.find(rv, "Harbour").getParent();
        assertTrue(banner.getId() == R.id.local_layout && banner.getHeight() > 0);
        banner.performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // starts made after this one.
        assertEquals(NewsColumnListActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Position 0 is a district with sub-columns, and the intent it records opens a
        // LocalDetailActivity.
        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building the activity from the recorded intent gives the detail screen the same extras
        // the tap put in.
        LocalDetailActivity district = Robolectric.buildActivity(LocalDetailActivity.class, next).setup().get();
        waitFor(() -> !district.columns.isEmpty());
        assertEquals("Old Town", district.columns.get(0).columnName);
        assertEquals("Riverside", district.columns.get(1).columnName);
        View arrow = district.findViewById(R.id.img_back), bar = district.findViewById(R.id.local_toolbar);
        assertTrue("the back shows in the toolbar", arrow.getParent() == bar && arrow.isShown() && arrow.getWidth() > 0 && arrow.getHeight() > 0);
        // The order is checked by edges: the toolbar's bottom is not below the header's top, and
        // the header's bottom is not below the list's top.
        assertTrue("toolbar, header and list in that order", bar.getBottom() <= district.findViewById(R.id.head_img).getTop()
                && district.findViewById(R.id.head_img).getBottom() <= district.findViewById(R.id.local_recyclerView).getTop());

        // a district without sub-columns opens its news list, which lists its articles
        grid.performItemClick(null, 1, 1);
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsColumnListActivity.class.getName(), next.getComponent().getClassName());
        NewsColumnListActivity list = Robolectric.buildActivity(NewsColumnListActivity.class, next).setup().get();
        // Searches the whole window's view tree until the article title appears.
        waitFor(() -> ActivitesViewPagerFragmentTest.find(list.getWindow().getDecorView(), "South District market reopens") != null);
        View row = ActivitesViewPagerFragmentTest.find(list.getWindow().getDecorView(), "South District market reopens");
        assertTrue(row.isShown() && row.getHeight() > 0);
        android.widget.ImageView back = list.findViewById(R.id.img_left_navagation_back);
        assertTrue("the back shows", back.isShown() && back.getWidth() > 0 && back.getHeight() > 0 && back.getDrawable() != null);
    }

    /** A page opened without its column argument: it opens, and a pull-to-refresh ends its spinner. */
    @Test
    public void aLocalPageWithoutAColumnOpensAndEndsAPullToRefresh() throws Exception {
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5";
        // No "column" and no "thisAttID" are given, only isHomeScroll and spanCount.
        Bundle args = new Bundle();
        args.putBoolean("isHomeScroll", true);
        args.putInt("spanCount", 3);
        LocalFragment page = new LocalFragment();
        page.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        XRecyclerView rv = page.getView().findViewById(R.id.local_recyclerView);
        rv.v();
        // After the call, no view carries the refresh header's text.
        assertNull("the refresh ends", refreshing(rv));
    }

    /** A district with no sub-columns (South District, data/localcolumns.json): a pull-to-refresh ends its spinner. */
    @Test
    public void pullingToRefreshADistrictWithoutSubColumnsEndsTheRefresh() throws Exception {
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5";
        NewColumn column = new NewColumn();
        column.columnID = 42;
        column.columnName = "South District";
        Bundle args = new Bundle();
        args.putBoolean("isHomeScroll", true);
        args.putSerializable("column", column);
        args.putInt("spanCount", 3);
        LocalFragment page = new LocalFragment();
        page.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Runs the main-looper tasks queued by attaching the page before the refresh header is
        // looked at.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        XRecyclerView rv = page.getView().findViewById(R.id.local_recyclerView);
        rv.v();
        // Straight after the call the header text is present, while the column's data is still
        // being fetched; the next line polls until it is gone.
        assertTrue("the spinner shows while the column loads", refreshing(rv) != null);
        waitFor(() -> refreshing(rv) == null);
        // Column 42 has no sub-columns on the server, so the groups stay empty once the load ends.
        assertTrue(page.columnGroups.isEmpty());
    }

    /** The refresh header's text while it spins, or null. */
    private static TextView refreshing(XRecyclerView rv) {
        // Measuring and laying out again before each search brings the header's current state into
        // views that find can see.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // null when no view has exactly this text.
        return ActivitesViewPagerFragmentTest.find(rv, "正在刷新...");
    }
}
