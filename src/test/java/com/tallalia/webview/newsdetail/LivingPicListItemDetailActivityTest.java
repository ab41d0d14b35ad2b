package com.tallalia.webview.newsdetail;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tallalia.webview.R;
import com.tallalia.webview.ThemeData;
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
public class LivingPicListItemDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void thePictureLiveShowsTheServersFeed() throws Exception {
        NewsDetailActivityTest.configOfTheStart();
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5";
        HashMap<String, String> item = new HashMap<>();
        item.put("fileID", "1201");
        item.put("linkID", "1301");
        item.put("title", "Live: the harbour regatta");
        NavigationHelper.openLivingFromMap(Robolectric.buildActivity(Activity.class).setup().get(), item);
        // the router's intent, for the picture variant that isLivingShowVideo "0" selects
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().setClass(RuntimeEnvironment.getApplication(), LivingPicListItemDetailActivity.class);
        LivingPicListItemDetailActivity live = Robolectric.buildActivity(LivingPicListItemDetailActivity.class, intent).setup().get();
        NewsDetailActivityTest.settle();
        View feed = live.findViewById(R.id.see_detail_living_list2);
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1920);
        assertNotNull(LivingListItemDetailActivityTest.find(feed, "Blue boat leads round the first island."));
    }
}
