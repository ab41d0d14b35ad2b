/*
 * Drives the news-tip form, BaoLiaoActivity, against the stub server with a logged-in reader.
 * logIn and fillIn set up the login and the form's fields, pickedPicture writes a small PNG and
 * wraps it as the picture picker's result, and open starts the form as the 报料 column does. The
 * tests check the form's own checks, that sent tips and their pictures reach the server (read back
 * through its kept data and its tipoffs list), that a failed load of the upload keys can be
 * retried from the error picture, that one screen can send two tips in a row, and that unsent text
 * raises a dialog on back. Most submits follow a 600 ms pause and then up to 80 settle rounds,
 * until the form finishes or the server holds the tip.
 */
package com.tallalia.webview.baoliao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.settle;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.crypto.TipOffUploadPresenter;
import com.tallalia.webview.home.ui.HomeServiceActivityTest;
import com.tallalia.webview.search.ui.SearchNewsActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import server.StubServer;
import android.content.Context;
import java.io.IOException;

/** A news tip is checked as the form checks it, sent, and waits for its reply under my tips; unsent text is warned of. */
@RunWith(RobolectricTestRunner.class)
public class BaoLiaoActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aTipIsCheckedSentAndListedAsWaitingForItsReply() throws Exception {
        ReaderApplication app = logIn();
        Activity form = open();
        // the tip types and the button show their words, the fields what they take
        assertEquals(Arrays.asList("线索", "投诉", "举报", "提交"), com.tallalia.webview.memberCenter.ui.NewLoginActivityTest.words(form.getWindow().getDecorView(),
                R.id.radio_btn01_bl, R.id.radio_btn02_bl, R.id.radio_btn03_bl, R.id.btn_commit_bl));
        // Each of the four text fields must carry a non-empty hint.
        for (int field : new int[]{R.id.et_baoliao_title, R.id.et_baoliao_content, R.id.et_baoliao_name, R.id.et_baoliao_phone}) {
            assertTrue(((EditText) form.findViewById(field)).getHint().length() > 0);
        }
        for (int icon : new int[]{R.id.tv_baoliaoTitle, R.id.tv_baoliao1, R.id.tv_baoliao3, R.id.tv_baoliao4, R.id.tv_baoliao5}) {
            assertNotNull(((ImageView) form.findViewById(icon)).getDrawable());
        }
        // no title (the other test may leave a draft)
        ((EditText) form.findViewById(R.id.et_baoliao_title)).setText("");
        // With an empty title, the form stops at its first check and shows the topic tip toast.
        form.findViewById(R.id.btn_commit_bl).performClick();
        assertEquals(app.getString(R.string.baoliao_topic_tips), ShadowToast.getTextOfLatestToast());

        fillIn(form, "Pothole on Bridge Street", "A deep pothole in the right lane.");
        // This is the same 600 ms pause the player tests use for ClickGuard's 500 ms, so this
        // submit does not come within 500 ms of the first.
        Thread.sleep(600);
        form.findViewById(R.id.btn_commit_bl).performClick();
        // With the title and text filled in but the agreement box unticked, the toast starts with
        // the terms string.
        assertTrue("the terms must be agreed to", ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.baoliao_fuwutiaokuan1)));

        // a picture from the gallery, as the picker hands it back
        ((BaoLiaoActivity) form).homeFragment.onActivityResult(188, Activity.RESULT_OK, pickedPicture(app, "pothole.png"));
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        Thread.sleep(600);
        // A picture has now been delivered under request code 188 and the agreement is ticked, so
        // this submit passes the form's checks.
        form.findViewById(R.id.btn_commit_bl).performClick();
        // Up to 80 settle rounds run, stopping as soon as the form is finishing.
        for (int i = 0; i < 80 && !form.isFinishing(); i++) {
            settle();
        }
        assertTrue("a sent tip closes the form", form.isFinishing());

        // The reader's tip list is opened with the my_tipoffs column name.
        Activity mine = Robolectric.buildActivity(MySourceReplyListActivity.class,
                new Intent().putExtra("columnName", app.getString(R.string.my_tipoffs))).setup().get();
        assertNotNull("my tip waits for its reply", waitFor(mine, "Pothole on Bridge Street"));
        boolean uploaded = false;
        // The stub's kept endpoint returns a JSON array of stored entries; the picture counts as
        // uploaded when any entry has path "upload" and a key ending in ".png", and |= keeps the
        // flag true once one does.
        for (JsonElement e : JsonParser.parseReader(new InputStreamReader(
                new URL("https://h5.newsportal.example/stub/kept").openStream(), StandardCharsets.UTF_8)).getAsJsonArray()) {
            uploaded |= "upload".equals(e.getAsJsonObject().get("path").getAsString()) && e.getAsJsonObject().get("key").getAsString().endsWith(".png");
        }
        assertTrue("its picture went up with it", uploaded);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTipWhoseUploadKeysFailedShowsTheErrorAndATouchOnItFetchesThemSoTheTipGoesOut() throws Exception {
        ReaderApplication app = logIn();
        // accessKeyId is a static field of TipOffUploadPresenter, reached by reflection and set
        // with a null target.
        java.lang.reflect.Field keys = TipOffUploadPresenter.class.getDeclaredField("accessKeyId");
        keys.setAccessible(true);
        keys.set(null, ""); // as in a fresh start: the other test's form may have loaded them
        // Opening the form, filling it in and the first submit all happen inside whileMissing,
        // where the upload keys fail to load; the form is returned for the checks that follow.
        Activity form = HomeServiceActivityTest.whileMissing(HomeServiceActivityTest.serverData("topics"), "upload", () -> { // the upload keys fail to load
            Activity opened = open();
            SearchNewsActivityTest.waitFor(() -> !opened.findViewById(R.id.data_loading_progress).isShown()); // the keys' load has failed
            fillIn(opened, "Fallen tree on Elm Road", "It blocks the cycle lane.");
            ((BaoLiaoActivity) opened).homeFragment.onActivityResult(188, Activity.RESULT_OK, pickedPicture(app, "tree.png"));
            ((CheckBox) opened.findViewById(R.id.cb_agreement)).setChecked(true);
            Thread.sleep(600);
            opened.findViewById(R.id.btn_commit_bl).performClick();
            settle();
            return opened;
        });
        ImageView error = form.findViewById(R.id.error_loading_iv);
        // The error picture must be shown with a size and sit directly inside layout_error.
        assertTrue("the error picture in its holder", error.isShown() && error.getWidth() > 0 && error.getHeight() > 0 && error.getParent() == form.findViewById(R.id.layout_error));
        // A touch on the error picture loads the keys again, after which the error layout must be
        // hidden.
        HomeServiceActivityTest.touch(form, error);
        settle();
        assertFalse("the keys are loaded again", form.findViewById(R.id.layout_error).isShown());
        Thread.sleep(600);
        // A second submit, 600 ms later, now sends the tip.
        form.findViewById(R.id.btn_commit_bl).performClick();
        for (int i = 0; i < 80 && !form.isFinishing(); i++) {
            settle();
        }
        assertTrue("the tip goes out", form.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnTheAddCellChoosesTwoPicturesThatShowAndGoOutWithTheTip() throws Exception {
        ReaderApplication app = logIn();
        // The storage permission is granted first, and the touch on the add cell is then expected
        // to start the picture chooser.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity form = open();
        RecyclerView grid = form.findViewById(R.id.grid_recycler);
        View add = grid.getChildAt(0); // the add-picture cell
        assertTrue("the add cell shows", add != null && add.isShown() && add.getWidth() > 0 && add.getHeight() > 0);
        HomeServiceActivityTest.touch(form, add);
        // The chooser's intent is kept so its result can be delivered against it.
        ShadowActivity.IntentForResult chooser = shadowOf(form).getNextStartedActivityForResult();
        assertNotNull("the picture chooser opens", chooser);
        // Two picker results of one picture each are merged into a single two-picture result.
        ArrayList<LocalMedia> two = new ArrayList<>(PictureSelector.obtainMultipleResult(pickedPicture(app, "lamp1.png")));
        two.addAll(PictureSelector.obtainMultipleResult(pickedPicture(app, "lamp2.png")));
        // receiveResult matches the chooser's intent to the request the form made, so the form
        // gets the two pictures under its own request code.
        shadowOf(form).receiveResult(chooser.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(two));
        settle();
        // Two picture cells plus the add cell make three children.
        assertEquals("the two pictures and the add cell", 3, grid.getChildCount());
        fillIn(form, "Dark lamps on Quay Road", "Two street lamps are out.");
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        View submit = form.findViewById(R.id.btn_commit_bl);
        submit.requestRectangleOnScreen(new Rect(0, 0, submit.getWidth(), submit.getHeight()), true); // scrolled to, as a reader would
        settle();
        int[] at = new int[2];
        submit.getLocationInWindow(at);
        // The submit button's bottom, its window y plus its height, must lie within the decor
        // view's height.
        assertTrue("submit on screen at " + at[1], submit.getHeight() > 0 && at[1] + submit.getHeight() <= form.getWindow().getDecorView().getHeight());
        Thread.sleep(600);
        HomeServiceActivityTest.touch(form, submit);
        for (int i = 0; i < 80 && !form.isFinishing(); i++) {
            settle();
        }
        JsonElement kept = null;
        // The last tip in the server's tipoffs list with this topic is kept; null means none
        // arrived.
        for (JsonElement tip : HomeServiceActivityTest.serverData("tipoffs").getAsJsonArray("list")) {
            kept = "Dark lamps on Quay Road".equals(tip.getAsJsonObject().get("topic").getAsString()) ? tip : kept;
        }
        assertNotNull("the server keeps the tip", kept);
        // The kept tip must list two pictures under attachments.pics.
        assertEquals("with its two pictures", 2, kept.getAsJsonObject().getAsJsonObject("attachments").getAsJsonArray("pics").size());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aSecondTipWithAPictureFromTheSameFormGoesOutToo() throws Exception {
        ReaderApplication app = logIn();
        // not on its own screen, as a home tab holds it: a sent tip clears the form for the next one
        org.robolectric.android.controller.ActivityController<BaoLiaoActivity> screen = Robolectric.buildActivity(BaoLiaoActivity.class,
                new Intent().putExtra("title", "Tips")).setup();
        Activity form = screen.get();
        settle();
        // Two tips are sent in turn from the same form; each picture file takes the title's first
        // eight characters, "Broken s.png" and then "Graffiti.png", so the two files differ.
        for (String title : new String[]{"Broken swing in Mill Park", "Graffiti on the library wall"}) {
            fillIn(form, title, "Seen this morning.");
            ((BaoLiaoActivity) form).homeFragment.onActivityResult(188, Activity.RESULT_OK, pickedPicture(app, title.substring(0, 8) + ".png"));
            ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
            View submit = form.findViewById(R.id.btn_commit_bl);
            submit.requestRectangleOnScreen(new Rect(0, 0, submit.getWidth(), submit.getHeight()), true);
            settle();
            Thread.sleep(600);
            HomeServiceActivityTest.touch(form, submit);
            // Instead of waiting for the form to finish, each round reads the server's tipoffs
            // list until a tip with this title appears, for up to 80 rounds.
            boolean kept = false;
            for (int i = 0; i < 80 && !kept; i++) {
                settle();
                for (JsonElement tip : HomeServiceActivityTest.serverData("tipoffs").getAsJsonArray("list")) {
                    kept |= title.equals(tip.getAsJsonObject().get("topic").getAsString());
                }
            }
            assertTrue(title + " goes out with its picture", kept);
        }
        // The form never finishes here, so the controller takes it through pause, stop and
        // destroy.
        screen.pause().stop().destroy();
    }

    @Test
    public void leavingWithUnsentTextAsksToKeepIt() throws Exception {
        logIn();
        Activity form = open();
        ((EditText) form.findViewById(R.id.et_baoliao_title)).setText("Noise at night");
        // Back, with a title typed in, shows a dialog and leaves the form open.
        form.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        assertTrue(ask.isShowing());
        assertFalse(form.isFinishing());
        // The dialog's edit_save button closes the form.
        ask.findViewById(R.id.edit_save).performClick();
        assertTrue(form.isFinishing());
    }

    private static Activity open() throws InterruptedException {
        // as the 报料 column opens it
        Activity form = Robolectric.buildActivity(BaoLiaoActivity.class,
                new Intent().putExtra("isHomeLeft", true).putExtra("title", "Tips")).setup().get();
        // The form is settled before it is returned, so each test starts from a form that has run
        // its first work.
        settle();
        return form;
    }

    /** Types the tip's title and text and Reader One's name and phone into the form. */
    private static void fillIn(Activity form, String title, String text) {
        ((EditText) form.findViewById(R.id.et_baoliao_title)).setText(title);
        ((EditText) form.findViewById(R.id.et_baoliao_content)).setText(text);
        ((EditText) form.findViewById(R.id.et_baoliao_name)).setText("Reader One");
        ((EditText) form.findViewById(R.id.et_baoliao_phone)).setText("13800000001");
    }

    /** Reader One logged in as NewLoginActivity keeps it, the theme colour set as the start sets it. */
    public static ReaderApplication logIn() {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        ((ThemeData) app).themeColor = "#1E88E5";
        // The login is stored under "login" in CacheManager with uid 1 and the phone 13800000001,
        // the same number that fillIn types into the form.
        CacheManager.getInstance(app).put("login", "{\"success\":true,\"sid\":\"tallalia\",\"uid\":1,\"nickName\":\"Reader One\",\"mobile\":\"13800000001\"}");
        // isLogins is set alongside the cached login.
        app.isLogins = true;
        return app;
    }

    /** A 40x30 PNG picture kept in the cache, as the gallery picker hands it back (the result data of request 188). */
    public static Intent pickedPicture(Context context, String name) throws IOException {
        // The file goes into the cache directory under the given name, so each name gives its own
        // file.
        File picture = new File(context.getCacheDir(), name);
        // The bitmap is compressed at quality 100 straight into the file's stream.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // The path and the Android Q path both point at the same file.
        media.setAndroidQToPath(picture.getPath());
        media.setMimeType("image/png");
        // The one-item list is wrapped by PictureSelector.putIntentResult, the form that
        // PictureSelector.obtainMultipleResult reads back.
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }
}
