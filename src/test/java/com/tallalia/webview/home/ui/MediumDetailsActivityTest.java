/*
 * Tests reach MediumDetailsActivity the way a user would: open() builds a NewsAgentActivity for a
 * column of style 人民日报推荐, clicks its first list item and builds the details page from the intent
 * this started. One test checks the page holds a StreamFragment whose web view loaded the
 * detailsH5Url extra. The other touches the share picture, picks the first platform in the share
 * dialog and compares what Platform.lastShared recorded with the fragment's ShareInfo and the page
 * URL.
 */
package com.tallalia.webview.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.ui.StreamFragment;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.widget.NewShareAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MediumDetailsActivityTest {

    @Test
    public void aTappedStreamItemOpensInTheDetailsPageTheHomeScreenGaveTheStream() throws Exception {
        MediumDetailsActivity page = open();
        Fragment content = page.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(content instanceof StreamFragment);
        // The StreamFragment's view is itself the WebView, and the URL it loaded last must equal
        // the intent's detailsH5Url extra.
        assertEquals(page.getIntent().getStringExtra("detailsH5Url"), shadowOf((WebView) content.getView()).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnTheSharePictureOffersThePlatformsAndAPickSharesTheStreamPage() throws Exception {
        MediumDetailsActivity page = open();
        Thread.sleep(600);
        // The touch goes through the page's window, so the share picture's own touch handling
        // opens the dialog.
        HomeServiceActivityTest.touch(page, page.findViewById(R.id.dangmei_share));
        Dialog offered = ShadowDialog.getLatestDialog();
        assertTrue("the platforms are offered", offered instanceof NewShareAlertDialog && offered.isShowing());
        GridView platforms = offered.findViewById(R.id.share_layout);
        // Picks the grid's first child at position 0 with id 0, the first platform offered.
        platforms.performItemClick(platforms.getChildAt(0), 0, 0); // the first platform
        HomeNewsTabTest.idle(2);
        ShareInfo item = ((StreamFragment) page.getSupportFragmentManager().findFragmentById(R.id.container)).getShareInfo();
        // Platform.lastShared keeps the parameters of the last share, here the title from the
        // stream item and the page URL.
        assertEquals(item.shareTitle, Platform.lastShared.get("title"));
        assertEquals(page.getIntent().getStringExtra("detailsH5Url"), Platform.lastShared.get("url"));
        // This is the toast shown after the share attempt when it is cancelled.
        assertEquals(page.getString(R.string.share_cancelled), ShadowToast.getTextOfLatestToast()); // the stand-in's answer
    }

    /** Opens a stream item's details page from a stream column, as the home screen set the stream up. */
    static MediumDetailsActivity open() throws Exception {
        StubServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        ((ReaderApplication) app).isAgreePrivacy = true; // agreed on the app's start
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5ac1b2c3d4e5f607");
        // home() builds the home screen, which sets the stream up; it is then taken off the
        // EventBus so that later posted events no longer reach it.
        EventBus.getDefault().unregister(HomeNewsTabTest.home()); // it sets the stream up with MediumDetailsActivity as its details class
        // The empty loop drains every queued started-activity intent, so the next one read is the
        // intent started by the item click.
        while (shadowOf(app).getNextStartedActivity() != null) { }

        // a column of style 人民日报推荐, as the column openers (NewsViewPagerFragment, TvCastColumnAdapter ...) start it
        Intent column = new Intent(app, NewsAgentActivity.class).putExtra("thisAttID", 90)
                .putExtra("theParentColumnName", "推荐").putExtra("columnStyle", "人民日报推荐");
        NewsAgentActivity agent = Robolectric.buildActivity(NewsAgentActivity.class, column).setup().get();
        ListView list = (ListView) agent.getSupportFragmentManager().findFragmentById(R.id.topic).getView();
        // The list has to hold at least one item, or getView(0) below would fail.
        assertTrue(list.getAdapter().getCount() > 0);
        // The row view is made fresh by the adapter and passed with position 0 and id 0 to trigger
        // the list's item click.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MediumDetailsActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(MediumDetailsActivity.class, opened).setup().get();
    }
}
