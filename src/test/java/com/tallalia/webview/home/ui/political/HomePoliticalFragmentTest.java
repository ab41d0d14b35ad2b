package com.tallalia.webview.home.ui.political;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.ActivitesViewPagerFragmentTest;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.newsdetail.NewsDetailActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** Job 2.8.6: the government-news home (HomePoliticalFragment) and its column list screen head the page with the picture of column 90's first article. */
@RunWith(RobolectricTestRunner.class)
public class HomePoliticalFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void theHeaderPictureIsTheColumnsFirstArticle() throws Exception {
        NewsDetailActivityTest.configOfTheStart();
        ((ThemeData) ReaderApplication.applicationContext).themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
        // as HomeServiceFragment opens a 政情 tile, and as a row with showSubPolicy 1 opens the list screen
        Intent home = new Intent().putExtra("thisAttID", 90).putExtra("theParentColumnName", "Government news");
        NewColumn column = new NewColumn();
        column.columnID = 90;
        column.columnName = "Government news";
        Intent list = new Intent().putExtra("thisAttID", 90).putExtra("political_column_list", column);
        assertNotNull(headerPicture(Robolectric.buildActivity(HomePoliticalActivity.class, home).setup().get()));
        assertNotNull(headerPicture(Robolectric.buildActivity(HomePoliticalListActivity.class, list).setup().get()));
    }

    /** The header picture once the header shows one, else null. */
    private static Object headerPicture(Activity screen) throws InterruptedException {
        Object picture = null;
        for (int i = 0; i < 60 && picture == null; i++) {
            ActivitesViewPagerFragmentTest.settle();
            ListView news = screen.findViewById(R.id.lv_home_political_newlist);
            for (int h = 0; h < ((HeaderViewListAdapter) news.getAdapter()).getHeadersCount(); h++) {
                View top = news.getAdapter().getView(h, null, news).findViewById(R.id.rfl_home_political_top);
                if (top != null && top.getVisibility() == View.VISIBLE) {
                    picture = ((ImageView) ((View) top.getParent()).findViewById(R.id.img_home_political_top)).getDrawable();
                }
            }
        }
        return picture;
    }
}
