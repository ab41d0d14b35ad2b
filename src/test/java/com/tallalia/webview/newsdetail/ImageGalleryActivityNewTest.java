package com.tallalia.webview.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tallalia.webview.R;
import com.tallalia.webview.newsdetail.bean.LivingPicDetailsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImageGalleryActivityNewTest {

    @Test
    public void theImagesOfALivePostSwipeOneByOne() throws Exception {
        NewsDetailActivityTest.configOfTheStart();
        ArrayList<LivingPicDetailsBean> pics = new ArrayList<>();
        pics.add(new LivingPicDetailsBean("https://h5.newsservice.example/pic/article.png", ""));
        pics.add(new LivingPicDetailsBean("https://h5.newsservice.example/pic/splash.png", ""));
        // The extras DetailLivingListAdapter puts when a picture of a live post is tapped.
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        bundle.putSerializable("urls", pics);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGalleryActivityNew.class).putExtras(bundle);
        ImageGalleryActivityNew gallery = Robolectric.buildActivity(ImageGalleryActivityNew.class, intent).setup().get();
        TextView header = gallery.findViewById(R.id.tv_page_header);
        assertEquals("1/2", header.getText().toString());
        ((ViewPager) gallery.findViewById(R.id.see_image_gallery_viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", header.getText().toString());
    }
}
