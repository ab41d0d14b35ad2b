/*
 * Tests ImageGalleryActivityNew opened the way a tapped picture of a live post opens it: with a
 * position and a list of pictures in its extras. One test swipes the pager and checks the page
 * counter. The other taps the save button and checks the success toast and the last insert into
 * the media store.
 */
package com.tallalia.webview.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tallalia.webview.R;
import com.tallalia.webview.home.ui.HomeServiceActivityTest;
import com.tallalia.webview.newsdetail.bean.LivingPicDetailsBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ImageGalleryActivityNewTest {

    /**
     * Starts the stub server before the class's tests, so the gallery's picture URLs have
     * something to answer them.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void theImagesOfALivePostSwipeOneByOne() throws Exception {
        ImageGalleryActivityNew gallery = open();
        TextView header = gallery.findViewById(R.id.tv_page_header);
        // The header shows the position plus one over the number of pictures; two pictures at
        // position 0 give 1/2.
        assertEquals("1/2", header.getText().toString());
        ((ViewPager) gallery.findViewById(R.id.see_image_gallery_viewpager)).setCurrentItem(1);
        // The looper is drained so the page-change handling updates the header after the page
        // moves.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", header.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnTheShownSavePutsThePictureInThePhonesGallery() throws Exception {
        ImageGalleryActivityNew gallery = open();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with its storage mounted
        // Both storage permissions are granted so the save runs without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        ImageButton save = gallery.findViewById(R.id.img_btn_detail_photo_download_news);
        assertNotNull("the save shows a picture", save.getDrawable());
        // A touch at the button's place on screen, then settle lets the download and the write
        // finish.
        HomeServiceActivityTest.touch(gallery, save);
        NewsDetailActivityTest.settle();
        assertEquals(gallery.getString(R.string.setting_down_success), ShadowToast.getTextOfLatestToast());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(gallery.getContentResolver()).getInsertStatements();
        // The latest insert is named after the file of the shown picture; position 0 is the first
        // URL, article.png.
        assertEquals("article.png", inserts.get(inserts.size() - 1).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
    }

    private static ImageGalleryActivityNew open() throws Exception {
        NewsDetailActivityTest.configOfTheStart();
        ArrayList<LivingPicDetailsBean> pics = new ArrayList<>();
        pics.add(new LivingPicDetailsBean("https://h5.newsservice.example/pic/article.png", ""));
        pics.add(new LivingPicDetailsBean("https://h5.newsservice.example/pic/splash.png", ""));
        // The extras DetailLivingListAdapter puts when a picture of a live post is tapped.
        Bundle bundle = new Bundle();
        // Position 0 opens the gallery on the first picture of the list.
        bundle.putInt("position", 0);
        // The list is put as a Serializable under urls, the key the gallery reads.
        bundle.putSerializable("urls", pics);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGalleryActivityNew.class).putExtras(bundle);
        return Robolectric.buildActivity(ImageGalleryActivityNew.class, intent).setup().get();
    }
}
