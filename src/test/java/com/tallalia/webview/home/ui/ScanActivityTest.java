/*
 * Drives ScanActivity under Robolectric through its gallery and AR paths and checks which screen
 * or toast each path produces. open() sets shared application state (theme colour, privacy
 * consent, a fixed secure ANDROID_ID) and then builds and sets up the activity, so it runs first
 * in every test. pick() renders a QR code with ZXing into a PNG in the activity's cache directory
 * and hands it to onActivityResult as a PictureSelector result. It then polls the shadow
 * application for the next started activity. The layout tests run on a phone-sized configuration
 * and press views through HomeServiceActivityTest.touch.
 */
package com.tallalia.webview.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.settle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.ar.ArFragment;
import com.tallalia.webview.ar.ScanHelpActivity;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** A QR code picked from the gallery is decoded and its link opens in the in-app browser; the AR mode runs on its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Test
    public void aCodeFromTheGalleryOpensItsLinkAndTheArModeRuns() throws Exception {
        ScanActivity scan = open();
        // The gallery button on the right of the toolbar carries this label once the screen is set
        // up.
        assertEquals("相册", scan.imgRightGalley.getText().toString());
        // This link is on the service's own host, and the checks below expect the started page to
        // carry it with extra query parameters appended.
        Intent page = pick(scan, "https://h5.newsservice.example/aboutus.html");
        assertNotNull("the decoded link opens", page);
        assertEquals(HomeServiceWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The message argument is the actual url, so a failure prints what was opened. The prefix
        // fixes the order: the original link first, then uid, then the device id parameter.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith("https://h5.newsservice.example/aboutus.html?uid=0&xky_deviceid="));

        assertEquals("the QR / AR switch is shown", View.VISIBLE, scan.findViewById(R.id.scan_bottom).getVisibility());
        scan.findViewById(R.id.ar_button).performClick();
        // Advances the main looper's clock by 500 ms, so work posted by the switch runs before the
        // AR container and its fragment are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, scan.findViewById(R.id.scan_ar).getVisibility());
        assertTrue(scan.getSupportFragmentManager().findFragmentById(R.id.scan_ar) instanceof ArFragment);
        // In AR mode the toolbar's right button starts the help screen. The page opened from pick
        // was already taken off the queue, so the next started activity is the help screen.
        scan.findViewById(R.id.img_right_submit).performClick();
        assertEquals(ScanHelpActivity.class.getName(), shadowOf(scan.getApplication()).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again only once the main looper runs
    }

    @Test
    public void aCodeOfAnotherSiteOpensItsLinkWithoutTheReadersIds() throws Exception {
        // For a host other than the service's own, the url extra equals the decoded text exactly,
        // with no uid or device id added.
        Intent page = pick(open(), "https://www.example.org/menu.html");
        assertEquals("https://www.example.org/menu.html", page.getStringExtra("url"));
    }

    @Test
    public void aPictureWithoutACodeSaysNoneWasFound() throws Exception {
        ScanActivity scan = open();
        // With no code, pick waits only until a toast appears and nothing is started, so it
        // returns null.
        assertNull(pick(scan, null));
        assertEquals(scan.getString(R.string.arcode_no_find), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnTheArTabSwitchesToArAndOneOnTheQrTabBack() throws Exception {
        ScanActivity scan = open();
        assertEquals("二维码", ((android.widget.TextView) scan.findViewById(R.id.qrcode_txt)).getText().toString());
        HomeServiceActivityTest.touch(scan, scan.findViewById(R.id.ar_txt));
        assertEquals("AR mode", View.VISIBLE, scan.findViewById(R.id.scan_ar).getVisibility());
        // Only one of the two containers is visible at a time.
        assertEquals(View.GONE, scan.findViewById(R.id.scan_qrcode).getVisibility());
        assertTrue(scan.getSupportFragmentManager().findFragmentById(R.id.scan_ar) instanceof ArFragment);
        HomeServiceActivityTest.touch(scan, scan.findViewById(R.id.qrcode_txt));
        assertEquals("QR mode", View.VISIBLE, scan.findViewById(R.id.scan_qrcode).getVisibility());
        assertEquals(View.GONE, scan.findViewById(R.id.scan_ar).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void inQrAndArModeTheBackAtTheTopLeftClosesTheScreenAndTheHelpStaysRight() throws Exception {
        // Runs the same checks once in QR mode and once after switching to AR mode, each time on a
        // freshly built activity.
        for (boolean ar : new boolean[]{false, true}) {
            Intent drawer = new Intent().putExtra("ar_key", "").putExtra("ar_type", 7).putExtra("ar_path", ""); // as the drawer's 扫一扫 opens it
            ScanActivity scan = open(drawer);
            if (ar) {
                HomeServiceActivityTest.touch(scan, scan.findViewById(R.id.ar_txt));
                assertEquals("AR mode", View.VISIBLE, scan.findViewById(R.id.scan_ar).getVisibility());
            }
            android.widget.ImageView back = scan.findViewById(R.id.toolbar_left_actionButton);
            assertNotNull("a back BaseActivity wires", back);
            // These are window coordinates: b gets the back button's top-left corner and h the
            // help button's.
            int[] b = new int[2], h = new int[2];
            back.getLocationInWindow(b);
            scan.imgRightSubmit.getLocationInWindow(h);
            int width = scan.getWindow().getDecorView().getWidth();
            // Worked case: with a 1080 px wide decor view, the back button must start left of 270
            // px and within 100 px of the top. It must also be shown, have a drawable and have a
            // non-zero width.
            assertTrue("mode ar=" + ar, back.isShown() && back.getDrawable() != null && back.getWidth() > 0 && b[0] < width / 4 && b[1] < 100);
            // The help button must start right of the middle, which is past 540 on that width. In
            // AR mode it must also be shown.
            assertTrue("help at the right, ar=" + ar + " x=" + h[0], h[0] > width / 2 && (!ar || scan.imgRightSubmit.isShown()));
            // This is checked before the touch, so finishing afterwards can only come from the
            // back button.
            assertTrue(!scan.isFinishing());
            HomeServiceActivityTest.touch(scan, back);
            assertTrue("the back closes, ar=" + ar, scan.isFinishing());
        }
    }

    private static ScanActivity open() {
        return open(new Intent());
    }

    private static ScanActivity open(Intent intent) {
        // Every call writes the same application fields, so each test starts from the same theme,
        // consent and device id whatever an earlier test left.
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        ((ThemeData) app).themeColor = "#1E88E5";
        app.isAgreePrivacy = true;
        // A fixed ANDROID_ID keeps any device id the screen derives from it the same on every run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5ac1b2c3d4e5f607");
        // as the 扫一扫 entry of the Me tab opens it
        return Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
    }

    /** Hands the scanner a gallery picture holding this code (none when null), as the picker does; the screen it opens. */
    private static Intent pick(ScanActivity scan, String code) throws Exception {
        // The 300 by 300 matrix matches the bitmap below, so each matrix cell maps to one pixel. A
        // null code leaves matrix null.
        BitMatrix matrix = code == null ? null : new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set cells become black and the rest white. With a null matrix every pixel is
                // white, which gives a picture with no code in it.
                picture.setPixel(x, y, matrix != null && matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The same file name is reused on every call, so each pick overwrites the previous
        // picture.
        File file = new File(scan.getCacheDir(), "code.png");
        picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        LocalMedia media = new LocalMedia();
        // Both paths point at the same file, so the scanner finds it whichever of the two it
        // reads.
        media.setPath(file.getPath());
        media.setAndroidQToPath(file.getPath());
        // The picture is delivered straight to the activity as a successful result holding a
        // one-item media list, in the form PictureSelector builds.
        scan.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Intent page = null;
        // Polls at most 30 rounds and stops at the first started activity. With a null code it
        // also stops as soon as any toast has been shown; a toast already present before the call
        // skips the loop, and null comes back at once.
        for (int i = 0; i < 30 && page == null && (code != null || ShadowToast.getTextOfLatestToast() == null); i++) {
            settle();
            // Each round takes the next started activity from the shadow application, which also
            // removes it from the queue.
            page = shadowOf(scan.getApplication()).getNextStartedActivity();
        }
        return page;
    }
}
