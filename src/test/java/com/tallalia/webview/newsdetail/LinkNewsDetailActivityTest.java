package com.tallalia.webview.newsdetail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tallalia.webview.R;
import com.tallalia.webview.common.NavigationHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LinkNewsDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aLinkItemWithoutItsOwnUrlOpensTheServersLinkPage() throws Exception {
        LinkAndAdvDetailService.LinkNewsDetailActivity link = open();
        String url = link.webView.getUrl();
        assertTrue(url, url.startsWith("https://h5.newsapp.example/link_detail?newsid=1001_tallalia&xky_deviceid="));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void theLinkPagesButtonsAreOnAPhoneScreen() throws Exception {
        LinkAndAdvDetailService.LinkNewsDetailActivity link = open();
        for (int id : new int[]{R.id.lldetail_back, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_detail_praise,
                R.id.img_btn_detail_collect, R.id.img_btn_detail_share}) {
            assertTrue(link.getResources().getResourceEntryName(id), NewsDetailActivityTest.onScreen(link.findViewById(id)));
        }
    }

    private static LinkAndAdvDetailService.LinkNewsDetailActivity open() throws Exception {
        NewsDetailActivityTest.configOfTheStart();
        HashMap<String, String> item = new HashMap<>();
        item.put("fileID", "1001");
        item.put("columnID", "11");
        item.put("title", "City opens the new river bridge");
        NavigationHelper.openLinkDetail(Robolectric.buildActivity(Activity.class).setup().get(), item, "4");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LinkAndAdvDetailService.LinkNewsDetailActivity link = Robolectric.buildActivity(LinkAndAdvDetailService.LinkNewsDetailActivity.class, intent).setup().get();
        NewsDetailActivityTest.settle();
        return link;
    }
}
