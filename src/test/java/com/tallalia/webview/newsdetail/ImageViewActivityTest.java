/*
 * Robolectric tests of the picture gallery screen that a list item opens. Every test starts from
 * openGallery, which loads the start config, has NavigationHelper start the gallery for item 1101
 * from a plain host activity, builds ImageViewActivity from the intent that call started, and
 * settles the main looper so the server's pictures and captions arrive. The tests then check the
 * pager and its captions, the layout on a phone-sized screen, saving a picture into
 * AppPaths.imageDir, and that dragging past the last picture starts the comment screen exactly
 * once. The StubServer has to be running before any test, which the class-level setup ensures.
 */
package com.tallalia.webview.newsdetail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tallalia.webview.R;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.comment.ui.CommentActivity;
import com.tallalia.webview.common.NavigationHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ImageViewActivityTest {

    /**
     * Runs once before the first test of the class; every test here fetches the gallery's pictures
     * and captions from this server.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aGalleryItemShowsTheServersPictures() throws Exception {
        ImageViewActivity gallery = openGallery();
        ViewPager pages = gallery.findViewById(R.id.image_viewpager);
        // The server's gallery for item 1101 holds two pictures, so the adapter must report
        // exactly 2 pages.
        assertEquals(2, pages.getAdapter().getCount());
        TextView caption = gallery.findViewById(R.id.tv_img_detail_content);
        assertEquals("The bridge at dawn.", caption.getText().toString());
        // The caption follows the current page: moving to page 1 and idling the main looper runs
        // any posted page-change work before the caption is read again.
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The first cars cross at eight.", caption.getText().toString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void theCaptionPageCountAndButtonsAreOnAPhoneScreen() throws Exception {
        ImageViewActivity gallery = openGallery();
        // Each view is checked with onScreen, and the view's resource entry name is the failure
        // message, so a failing run names the view that is hidden, zero-sized or below the
        // window's bottom.
        for (int id : new int[]{R.id.tv_img_detail_content, R.id.tv_page_header_single, R.id.tv_page_header_sum, R.id.lldetail_back,
                R.id.img_btn_detail_photo_download_news, R.id.img_btn_comment_publish, R.id.img_detail_praise,
                R.id.img_btn_detail_collect, R.id.img_btn_detail_share}) {
            assertTrue(gallery.getResources().getResourceEntryName(id), NewsDetailActivityTest.onScreen(gallery.findViewById(id)));
        }
        // Only one page count may show: the single and sum headers are required on screen above,
        // so the combined header has to stay hidden.
        assertFalse("one page count", gallery.findViewById(R.id.tv_page_header).isShown());
    }

    @Test
    public void savingAPictureDownloadsItIntoTheAppsImages() throws Exception {
        ImageViewActivity gallery = openGallery();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with its storage mounted
        // The save needs both storage permissions; they are granted before the click so the test
        // reaches the download itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        gallery.findViewById(R.id.img_btn_detail_photo_download_news).performClick();
        NewsDetailActivityTest.settle();
        assertEquals(gallery.getString(R.string.setting_down_success), ShadowToast.getTextOfLatestToast());
        // Comparing every byte of the server's picture with the file under AppPaths.imageDir
        // proves the whole picture was written, not only that a file was created.
        assertArrayEquals(Files.readAllBytes(Paths.get(System.getProperty("stub.server.data"), "www/pic/article.png")),
                Files.readAllBytes(Paths.get(AppPaths.imageDir, "article.png")));
    }

    @Test
    public void aDragOnTheLastPictureOpensTheCommentsOnce() throws Exception {
        ImageViewActivity gallery = openGallery();
        ViewPager pages = gallery.findViewById(R.id.image_viewpager);
        // Jumping straight to the last page (index 1) without animation puts the drag at the end
        // of the pager.
        pages.setCurrentItem(1, false);
        pages.beginFakeDrag();
        // Eight moves of -20 px pull 160 px in total past the last picture, spread over several
        // frames so a handler that fires on each frame would start the comments more than once.
        for (int frame = 0; frame < 8; frame++) {
            pages.fakeDragBy(-20); // the finger keeps pulling past the last picture, a frame at a time
        }
        pages.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();
        int comments = 0;
        // Drains every intent the application started and counts those aimed at CommentActivity;
        // asserting a count of 1 catches both a missing start and repeated starts during the drag.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            comments += CommentActivity.class.getName().equals(started.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, comments);
    }

    /**
     * Loads the start config, opens item 1101 through NavigationHelper from a throwaway host
     * activity, and builds the gallery from the captured intent instead of letting the host follow
     * it.
     */
    private static ImageViewActivity openGallery() throws Exception {
        NewsDetailActivityTest.configOfTheStart();
        HashMap<String, String> item = new HashMap<>();
        item.put("fileID", "1101");
        item.put("title", "Pictures: the river bridge from above");
        NavigationHelper.openImageViewFromMap(Robolectric.buildActivity(Activity.class).setup().get(), item, 11);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ImageViewActivity gallery = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        // Settling lets the gallery's server requests finish and their results reach the views
        // before the caller inspects them.
        NewsDetailActivityTest.settle();
        return gallery;
    }
}
