package com.tallalia.webview.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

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
public class ImageViewActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aGalleryItemShowsTheServersPictures() throws Exception {
        NewsDetailActivityTest.configOfTheStart();
        HashMap<String, String> item = new HashMap<>();
        item.put("fileID", "1101");
        item.put("title", "Pictures: the river bridge from above");
        NavigationHelper.openImageViewFromMap(Robolectric.buildActivity(Activity.class).setup().get(), item, 11);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ImageViewActivity gallery = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        NewsDetailActivityTest.settle();
        ViewPager pages = gallery.findViewById(R.id.image_viewpager);
        assertEquals(2, pages.getAdapter().getCount());
        TextView caption = gallery.findViewById(R.id.tv_img_detail_content);
        assertEquals("The bridge at dawn.", caption.getText().toString());
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The first cars cross at eight.", caption.getText().toString());
    }
}
