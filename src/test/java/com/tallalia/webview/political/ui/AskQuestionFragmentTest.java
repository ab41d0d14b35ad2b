/*
 * Drives the 问政 question form. Each test opens the column through
 * AskPoliticalParentFragmentTest.open and taps "我要问政", which starts a second
 * MyPoliticalListActivity holding the form, then fills the form and submits with img_right_galley.
 * The first test walks the form's checks and attaches a picture through the form fragment's
 * onActivityResult with request code 188. After sending, it reads the stub server's kept request
 * log for a .png upload. The second attaches a video file that does not exist through request code
 * 909 and expects the upload-failure toast. pickClassGroupAndRegion fills the three pickers for
 * both.
 */
package com.tallalia.webview.political.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;
import static com.tallalia.webview.baoliao.ui.BaoLiaoActivityTest.pickedPicture;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tallalia.webview.R;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusColumnListActivityTest;
import com.tallalia.webview.newsdetail.NewsDetailActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;

import server.StubServer;

/** A question to a department, with a picture, is checked as the form checks it, uploaded and sent. */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void aQuestionWithAPictureIsCheckedUploadedAndSent() throws Exception {
        MyPoliticalListActivity list = AskPoliticalParentFragmentTest.open();
        list.findViewById(R.id.tv_political_detail_i_take).performClick();
        MyPoliticalListActivity form = AskBarPlusColumnListActivityTest.next(MyPoliticalListActivity.class);
        idle(15);
        form.findViewById(R.id.img_right_galley).performClick();
        // Submitting with nothing filled stops at the first check: the class label followed by
        // "不能为空".
        assertEquals(form.getString(R.string.political_ask_class) + "不能为空", ShadowToast.getTextOfLatestToast());

        View picker = form.findViewById(R.id.political_class_dialog);
        ((android.widget.ScrollView) picker.getParent().getParent()).scrollTo(0, picker.getTop()); // the form scrolls to its picker
        // onScreen holds only after the scroll above has brought the picker into view.
        assertTrue(NewsDetailActivityTest.onScreen(picker));
        pickClassGroupAndRegion(form);
        // The region field shows the district and sub-region joined with no separator.
        assertEquals("Riverside DistrictEast Bank", ((TextView) form.findViewById(R.id.political_city_dialog)).getText().toString());
        ((EditText) form.findViewById(R.id.political_title_edit)).setText("Street lights on Mill Lane");
        ((EditText) form.findViewById(R.id.political_content_edit)).setText("Three lights have been out for a week.");

        // The picked picture goes straight to the form fragment at my_political_list, with the 188
        // request code it expects for pictures.
        form.getSupportFragmentManager().findFragmentById(R.id.my_political_list)
                .onActivityResult(188, Activity.RESULT_OK, pickedPicture(form, "lights.png"));
        form.findViewById(R.id.img_right_galley).performClick();
        // With every field filled but the privacy box unchecked, submission stops with a toast
        // starting "需要同意".
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("需要同意"));

        ((CheckBox) form.findViewById(R.id.political_privacy_check)).setChecked(true);
        form.findViewById(R.id.img_right_galley).performClick();
        // Up to 8 rounds of idling, stopping early once the form finishes after a successful send.
        for (int i = 0; i < 8 && !form.isFinishing(); i++) {
            idle(15);
        }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        boolean uploaded = false;
        // The kept log is a JSON array of recorded requests, each with a path and a key; any entry
        // with path "upload" and a .png key counts.
        for (JsonElement e : JsonParser.parseReader(new InputStreamReader(new URL("https://h5.newsportal.example/stub/kept").openStream(), "UTF-8")).getAsJsonArray()) {
            uploaded |= "upload".equals(e.getAsJsonObject().get("path").getAsString()) && e.getAsJsonObject().get("key").getAsString().endsWith(".png");
        }
        assertTrue("its picture went up with it", uploaded);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void aVideoThatCannotGoUpIsReported() throws Exception {
        MyPoliticalListActivity list = AskPoliticalParentFragmentTest.open();
        list.findViewById(R.id.tv_political_detail_i_take).performClick();
        MyPoliticalListActivity form = AskBarPlusColumnListActivityTest.next(MyPoliticalListActivity.class);
        idle(15);
        pickClassGroupAndRegion(form);
        ((EditText) form.findViewById(R.id.political_title_edit)).setText("Bus stop sign");
        ((EditText) form.findViewById(R.id.political_content_edit)).setText("The sign fell over.");
        // a video picked from the gallery, gone from the phone before it is sent
        LocalMedia video = new LocalMedia();
        // Nothing in the test writes this file, so the path points at nothing when the form tries
        // to send it.
        video.setPath(new java.io.File(form.getCacheDir(), "gone.mp4").getPath());
        // The Android Q path is set to the same missing file, so neither path leads to data.
        video.setAndroidQToPath(video.getPath());
        video.setMimeType("video/mp4");
        // Request code 909 with a PictureSelector result intent stands for a gallery pick of the
        // one video.
        form.getSupportFragmentManager().findFragmentById(R.id.my_political_list)
                .onActivityResult(909, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(video))));
        ((CheckBox) form.findViewById(R.id.political_privacy_check)).setChecked(true);
        // A gap longer than the 500 ms ClickGuard window the template test waits out, so this
        // submit tap follows the picker taps after that gap.
        Thread.sleep(600);
        form.findViewById(R.id.img_right_galley).performClick();
        // Keeps idling while the latest toast is still "正在提交", for at most 8 rounds.
        for (int i = 0; i < 8 && "正在提交".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle(15);
        }
        assertEquals(form.getString(R.string.upload_fail), ShadowToast.getTextOfLatestToast());
    }

    /** Picks a class, a group and a region (Riverside District, then its East Bank), a tap at a time as a user does. */
    private static void pickClassGroupAndRegion(MyPoliticalListActivity form) throws InterruptedException {
        // Each picker is tapped 600 ms after the previous tap and then left to load, in class,
        // group, region order.
        for (int id : new int[] {R.id.political_class_dialog, R.id.political_group_dialog, R.id.political_city_dialog}) {
            Thread.sleep(600);
            form.findViewById(id).performClick();
            idle(15);
        }
        // The latest dialog is the region picker opened last.
        ListView regions = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Position 1 is tapped twice: the first picks the district, and the second, at the same
        // position in what the list then shows, picks the sub-region that gives "Riverside
        // DistrictEast Bank".
        regions.performItemClick(null, 1, 1);
        regions.performItemClick(null, 1, 1);
    }
}
