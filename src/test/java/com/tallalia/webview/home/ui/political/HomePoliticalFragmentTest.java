/*
 * Robolectric tests of the government-news home and its column list screen, run against the stub
 * server for column 90. Each test loads the start config and copies its theme colour into the
 * application, or blanks it, before building a screen from an intent. It then polls until the
 * expected text or header picture appears. One test follows a person's row to
 * HomePoliticalDetailActivity, and the area button through the districts grid to
 * LocalPoliticalDetailActivity. Another touches the back image on a person's page, and two check
 * that both screens open with an empty theme colour.
 */
package com.tallalia.webview.home.ui.political;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.ActivitesViewPagerFragmentTest;
import com.tallalia.webview.audio.Screens;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.home.ui.HomeServiceActivityTest;
import com.tallalia.webview.newsdetail.NewsDetailActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

/** The government-news home (HomePoliticalFragment) and its column list screen head the page with the picture of column 90's first article,
 * list the home's columns, a column's row opens its detail, and the area button leads to a district's page. */
@RunWith(RobolectricTestRunner.class)
public class HomePoliticalFragmentTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class, before any of its tests.
        StubServer.ensureStarted();
    }

    @Test
    public void theHeaderPictureIsTheColumnsFirstArticle() throws Exception {
        // Must run before the next line, which reads the theme colour from the application's
        // configresponse.
        NewsDetailActivityTest.configOfTheStart();
        ((ThemeData) ReaderApplication.applicationContext).themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
        // as HomeServiceFragment opens a 政情 tile, and as a row with showSubPolicy 1 opens the list screen
        Intent home = new Intent().putExtra("thisAttID", 90).putExtra("theParentColumnName", "Government news");
        NewColumn column = new NewColumn();
        column.columnID = 90;
        column.columnName = "Government news";
        // The list screen takes the whole NewColumn under political_column_list, while the home
        // takes only the column name; both take ID 90 under thisAttID.
        Intent list = new Intent().putExtra("thisAttID", 90).putExtra("political_column_list", column);
        // headerPicture returns null if no picture shows within its polling, so either screen
        // without one fails here.
        assertNotNull(headerPicture(Robolectric.buildActivity(HomePoliticalActivity.class, home).setup().get()));
        assertNotNull(headerPicture(Robolectric.buildActivity(HomePoliticalListActivity.class, list).setup().get()));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theHomeAndItsListScreenListTheColumnsARowOpensItsDetailAndTheAreaButtonOpensADistrictsPage() throws Exception {
        NewsDetailActivityTest.configOfTheStart();
        ((ThemeData) ReaderApplication.applicationContext).themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
        Intent home = new Intent().putExtra("thisAttID", 90).putExtra("theParentColumnName", "Government news");
        Activity page = Robolectric.buildActivity(HomePoliticalActivity.class, home).setup().get();
        View person = Screens.waitForText(page, "Deputy Mayor Ana Ruiz");
        assertNotNull("a person's row", person);
        int[] at = new int[2];
        person.getLocationInWindow(at);
        // The row's bottom, in window pixels, must not pass the decor view's height, so on the
        // fixed 360 by 780 dp screen the row shows without scrolling.
        assertTrue("the second person's row on the first screen", at[1] + person.getHeight() <= page.getWindow().getDecorView().getHeight());
        Thread.sleep(600); // ClickGuard's 500 ms
        Screens.tap(person);
        // The tap only records the started intent; Screens.start builds the detail activity from
        // it.
        Activity detail = Screens.start(shadowOf(page).getNextStartedActivity());
        assertEquals(HomePoliticalDetailActivity.class, detail.getClass());
        assertNotNull("the person's news", ActivitesViewPagerFragmentTest.waitFor(detail, "Three new night bus lines approved"));
        NewColumn column = new NewColumn();
        column.columnID = 90;
        column.columnName = "Government news";
        Activity list = Robolectric.buildActivity(HomePoliticalListActivity.class,
                new Intent().putExtra("thisAttID", 90).putExtra("political_column_list", column)).setup().get();
        assertNotNull(ActivitesViewPagerFragmentTest.waitFor(list, "Mayor Lin Wei"));

        // the area button of the home's column info opens the districts, a district its own page
        View area = ((HomePoliticalFragment) ((HomePoliticalActivity) page).getSupportFragmentManager()
                .findFragmentById(R.id.fl_political_container)).tvAreaPolitical;
        // The area button is the tvAreaPolitical field of the fragment in fl_political_container,
        // and it must be visible before it is clicked.
        assertEquals(View.VISIBLE, area.getVisibility());
        Thread.sleep(600); // ClickGuard's 500 ms
        area.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        // The districts are asked for by ID 93 under localPoliticalID; 0 is the default when the
        // extra is missing, so a missing extra fails here as well.
        assertEquals(93, next.getIntExtra("localPoliticalID", 0));
        Activity districts = Screens.start(next);
        GridView grid = districts.findViewById(R.id.gv_home_local_political);
        // Waiting for the district's name also gives the grid time to lay out, which the position
        // check below relies on.
        View north = ActivitesViewPagerFragmentTest.waitFor(districts, "North district");
        assertEquals("Districts", ((TextView) districts.findViewById(R.id.tv_home_title)).getText().toString());
        // The grid's top equal to the title's bottom means there is no gap between them.
        assertEquals("the grid right under the title", districts.findViewById(R.id.tv_home_title).getBottom(), grid.getTop());
        // Clicks the first grid item, with id 0, passing the found view as the clicked one.
        grid.performItemClick(north, 0, 0);
        Activity district = Screens.start(shadowOf(districts).getNextStartedActivity());
        assertEquals(LocalPoliticalDetailActivity.class, district.getClass());
        assertNotNull("the district's person", ActivitesViewPagerFragmentTest.waitFor(district, "Councillor Chen Bo"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnTheBackWithItsPictureAtTheTopOfAPersonsPageClosesIt() throws Exception {
        NewsDetailActivityTest.configOfTheStart();
        ((ThemeData) ReaderApplication.applicationContext).themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
        Activity page = Robolectric.buildActivity(HomePoliticalActivity.class,
                new Intent().putExtra("thisAttID", 90).putExtra("theParentColumnName", "Government news")).setup().get();
        View person = Screens.waitForText(page, "Deputy Mayor Ana Ruiz");
        Thread.sleep(600); // ClickGuard's 500 ms
        Screens.tap(person);
        Activity detail = Screens.start(shadowOf(page).getNextStartedActivity());
        assertNotNull("the person's news", ActivitesViewPagerFragmentTest.waitFor(detail, "Three new night bus lines approved"));
        ImageView back = detail.findViewById(R.id.img_special_back);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        // The back image must have a size and its centre must lie in the top tenth of the decor
        // view's height, so the touch lands on a drawn view.
        assertTrue("the back, sized, in the top tenth of the page", back.getWidth() > 0 && back.getHeight() > 0
                && at[1] + back.getHeight() / 2 < detail.getWindow().getDecorView().getHeight() / 10);
        assertNotNull("the back's picture", back.getDrawable());
        // A real touch on the screen, not performClick, so the back image's touch handling is what
        // must close the page.
        HomeServiceActivityTest.touch(detail, back);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theColumnListScreenOpensWithNoThemeColourConfigured() throws Exception {
        NewsDetailActivityTest.configOfTheStart();
        ((ThemeData) ReaderApplication.applicationContext).themeColor = "";
        NewColumn column = new NewColumn();
        column.columnID = 90;
        column.columnName = "Government news";
        Activity list = Robolectric.buildActivity(HomePoliticalListActivity.class,
                new Intent().putExtra("thisAttID", 90).putExtra("political_column_list", column)).setup().get();
        assertNotNull(ActivitesViewPagerFragmentTest.waitFor(list, "Mayor Lin Wei"));
    }

    @Test
    public void theGovernmentNewsHomeOpensWithNoThemeColourConfigured() throws Exception {
        NewsDetailActivityTest.configOfTheStart();
        ((ThemeData) ReaderApplication.applicationContext).themeColor = "";
        Activity home = Robolectric.buildActivity(HomePoliticalActivity.class,
                new Intent().putExtra("thisAttID", 90).putExtra("theParentColumnName", "Government news")).setup().get();
        assertNotNull(headerPicture(home));
    }

    /** The header picture once the header shows one, else null. */
    private static Object headerPicture(Activity screen) throws InterruptedException {
        // Polls for up to 60 rounds and stops at the first round that finds a picture; each round
        // first lets pending work settle.
        Object picture = null;
        for (int i = 0; i < 60 && picture == null; i++) {
            ActivitesViewPagerFragmentTest.settle();
            // The list is looked up again in each round.
            ListView news = screen.findViewById(R.id.lv_home_political_newlist);
            // The cast holds because the list has header views, which makes ListView wrap its
            // adapter in a HeaderViewListAdapter; positions 0 to headersCount - 1 are the headers.
            for (int h = 0; h < ((HeaderViewListAdapter) news.getAdapter()).getHeadersCount(); h++) {
                // getView with a null convertView returns the view at a header position, so its
                // children can be searched.
                View top = news.getAdapter().getView(h, null, news).findViewById(R.id.rfl_home_political_top);
                if (top != null && top.getVisibility() == View.VISIBLE) {
                    // The picture sits beside the top frame, under the same parent; a null
                    // drawable keeps the polling going.
                    picture = ((ImageView) ((View) top.getParent()).findViewById(R.id.img_home_political_top)).getDrawable();
                }
            }
        }
        // Still null after 60 rounds without a shown picture.
        return picture;
    }
}
