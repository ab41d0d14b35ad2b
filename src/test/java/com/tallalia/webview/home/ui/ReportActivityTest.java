/*
 * Tests drive ReportActivity, whose WebView loads a report form from the server and talks to the
 * app through the report_app JavaScript interface. The test calls that bridge as the form would: a
 * permission check starts the picture picker, a picked picture is fed back through
 * onActivityResult and ends up uploaded and handed to the form with setSubmitFile. The save button
 * only runs the form's reportSubmit once setTopTitle(3, ...) has been called, and submitSuccess
 * follows. A second test checks the back picture is laid out inside the toolbar and that touching
 * it finishes the screen.
 */
package com.tallalia.webview.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.home.ui.HomeScoreMallFragmentTest.find;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.settle;
import static com.tallalia.webview.baoliao.ui.BaoLiaoActivityTest.logIn;
import static com.tallalia.webview.baoliao.ui.BaoLiaoActivityTest.pickedPicture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;

import server.StubServer;

/** The report form asks for a picture through report_app, the picture goes up and back to the form, and the form is sent. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aReportWithAPictureIsUploadedAndSent() throws Exception {
        ReaderApplication app = logIn();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5ac1b2c3d4e5f607");
        // Write permission is granted beforehand, and the test then expects the picker to start
        // straight after the permission check.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as the 举报 entry of the Me tab opens it
        Intent intent = new Intent().putExtra("target", "0").putExtra("targetID", "0").putExtra("targetType", "0");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        WebView page = find(report.getWindow().getDecorView());
        // The form URL carries the post_sid string resource, and the report title follows as a
        // query parameter.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(
                "https://h5.newsplatform.example/reportSubmitInfo/" + app.getString(R.string.post_sid) + "_1_0_0_0?reportTitle="));

        // The form's source is fetched from the same URL to check that it calls the bridge methods
        // and defines the functions the test relies on.
        String form = UserCenterFragmentTest.read(shadowOf(page).getLastLoadedUrl());
        assertTrue(form, form.contains("report_app.checkIsHasWritePermissions(") && form.contains("report_app.setTopTitle(3")
                && form.contains("report_app.submitSuccess(") && form.contains("function setSubmitFile(") && form.contains("function reportSubmit("));
        ReportActivity.ReportJsBridge bridge = (ReportActivity.ReportJsBridge) shadowOf(page).getJavascriptInterface("report_app");
        // The second argument, pic1, is the file id that must come back with the uploaded picture.
        bridge.checkIsHasWritePermissions("1", "pic1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the picker opens", shadowOf(report).getNextStartedActivityForResult() != null);
        // The picker is not run; a picked PNG is delivered as its result with request code 188.
        report.onActivityResult(188, Activity.RESULT_OK, pickedPicture(app, "evidence.png"));
        // The hand-back comes only after the upload, so the test settles up to 80 times until the
        // page receives a setSubmitFile call.
        for (int i = 0; i < 80 && !shadowOf(page).getLastLoadedUrl().contains("setSubmitFile"); i++) {
            settle();
        }
        String handedBack = shadowOf(page).getLastLoadedUrl();
        // The hand-back must carry the same fileId pic1 and a .png path.
        assertTrue(handedBack, handedBack.contains("\"fileId\":\"pic1\"") && handedBack.contains(".png"));
        // The server's kept endpoint shows what it last received; a path of upload there proves
        // the picture was sent.
        try (InputStream kept = new URL("https://h5.newsportal.example/stub/kept").openStream()) {
            assertTrue("the picture went up", new java.util.Scanner(kept, "UTF-8").useDelimiter("\\A").next().contains("\"path\":\"upload\""));
        }

        report.findViewById(R.id.baoliao_save).performClick();
        // Without setTopTitle(3, ...) from the page, the save click loads nothing, so the last URL
        // is still the hand-back.
        assertEquals("sending waits for the page to allow it", handedBack, shadowOf(page).getLastLoadedUrl());
        bridge.setTopTitle(3, "");
        shadowOf(Looper.getMainLooper()).idle();
        report.findViewById(R.id.baoliao_save).performClick();
        // Once the page has allowed it, the save click runs the form's own reportSubmit function.
        assertEquals("javascript:reportSubmit()", shadowOf(page).getLastLoadedUrl());
        bridge.submitSuccess(true);
        shadowOf(Looper.getMainLooper()).idle();
        // After submitSuccess(true) the screen still shows 举报 as its title.
        assertEquals("举报", ((TextView) report.findViewById(R.id.tv_home_title)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnTheBackClosesTheReport() throws Exception {
        logIn();
        // as the 举报 entry of the Me tab opens it
        Intent intent = new Intent().putExtra("target", "0").putExtra("targetID", "0").putExtra("targetType", "0");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        View back = report.findViewById(R.id.img_left_navagation_back), bar = report.findViewById(R.id.toolbar);
        int[] at = new int[2], barAt = new int[2];
        back.getLocationInWindow(at);
        bar.getLocationInWindow(barAt);
        // The bar's top must be under 100 px, and the back picture must lie fully within the bar's
        // height and have a drawable and a size.
        assertTrue("the back shows its picture inside the toolbar at the top: " + at[1] + " " + back.getWidth() + "x" + back.getHeight(),
                ((ImageView) back).getDrawable() != null && back.getWidth() > 0 && back.getHeight() > 0 && barAt[1] < 100
                        && at[1] >= barAt[1] && at[1] + back.getHeight() <= barAt[1] + bar.getHeight());
        // A real touch through the report's window, rather than performClick, exercises the back
        // picture's touch handling.
        HomeServiceActivityTest.touch(report, back);
        assertTrue("a touch on the back closes the report", report.isFinishing());
    }
}
