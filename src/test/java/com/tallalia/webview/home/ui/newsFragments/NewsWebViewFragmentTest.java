package com.tallalia.webview.home.ui.newsFragments;

import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.home.ui.HomeWebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 8 job 4: an H5 (外链) column, as a news tab page and as a bottom tab, shows the column's link. */
@RunWith(RobolectricTestRunner.class)
public class NewsWebViewFragmentTest {

    @Test
    public void anH5ColumnLoadsTheColumnsLinkAsANewsPageAndAsABottomTab() throws Exception {
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5"; // as the splash screen sets it
        // the tab column as the news tab has it from the server, and the arguments NewsViewPagerFragment gives its page
        NewColumn column = new NewColumn();
        column.columnID = 14;
        column.columnName = "About";
        column.columnStyle = "外链";
        column.linkUrl = "https://h5.newsservice.example/aboutus.html";
        Bundle b = new Bundle();
        b.putBoolean("isHomeScroll", true);
        b.putInt("theParentColumnID", column.columnID);
        b.putString("theParentColumnName", column.columnName);
        b.putInt("fragmentIndex", 2);
        b.putString("URL", column.linkUrl);
        b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        NewsWebViewFragment page = new NewsWebViewFragment();
        page.setArguments(b);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle(3);
        assertEquals("https://h5.newsservice.example/aboutus.html", page.webView.getUrl());

        // the same column as a bottom tab: HomeActivity hands HomeWebViewFragment these arguments
        Bundle tab = new Bundle();
        tab.putBoolean("isHomeScroll", false);
        tab.putInt("thisAttID", column.columnID);
        tab.putString("theParentColumnName", column.columnName);
        tab.putString("description", "");
        tab.putString("url", column.linkUrl);
        tab.putString("isYouZan", "");
        HomeWebViewFragment home = new HomeWebViewFragment();
        home.setArguments(tab);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, home).commitNow();
        idle(3);
        assertEquals("https://h5.newsservice.example/aboutus.html", home.webView.getUrl());
    }
}
