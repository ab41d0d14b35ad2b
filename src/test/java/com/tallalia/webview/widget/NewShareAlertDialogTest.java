/*
 * Tests the article screen's share dialog. Before each test the start config is prepared and
 * privacy marked agreed; each test opens the RIVER_BRIDGE article, and share() taps its share
 * button and returns the dialog that appears. The first test checks that the ten platform tiles
 * and the cancel button fit a 360x780dp screen and that sharing ends cancelled. The others pick
 * the poster tile, then save or share from the poster dialog's own grid, checking the MediaStore
 * insert, the toasts and the shared image file through Platform.lastShared.
 */
package com.tallalia.webview.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.newsdetail.NewsDetailActivityTest;
import com.tallalia.webview.newsdetail.NewsDetailService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewShareAlertDialogTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Before
    public void theAppsStart() throws Exception {
        NewsDetailActivityTest.configOfTheStart();
        ReaderApplication.getInstace().isAgreePrivacy = true;
        Settings.Secure.putString(ReaderApplication.getInstace().getContentResolver(), Settings.Secure.ANDROID_ID, "5ac1b2c3d4e5f607");
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void sharingAnArticleToWechatListsThePlatformsAndEndsCancelled() throws Exception {
        NewsDetailService.NewsDetailActivity detail = NewsDetailActivityTest.open(NewsDetailActivityTest.RIVER_BRIDGE);
        Dialog dialog = share(detail);
        GridView platforms = dialog.findViewById(R.id.share_layout);
        // The adapter counts ten tiles before layout; the grid's children are checked only after
        // settle has laid it out.
        assertEquals(10, platforms.getAdapter().getCount());
        NewsDetailActivityTest.settle();
        // A GridView holds a child only for each tile it has laid out, so ten children means no
        // tile was left out of the grid's area.
        assertEquals("every channel's tile shown", 10, platforms.getChildCount());
        View cancel = dialog.findViewById(R.id.tv_cancle);
        int[] at = new int[2];
        cancel.getLocationOnScreen(at);
        // The cancel button's bottom edge, its top y plus its height, must not pass the display's
        // height in pixels.
        assertTrue("取消 on screen", cancel.isShown() && cancel.getHeight() > 0 && at[1] + cancel.getHeight() <= detail.getResources().getDisplayMetrics().heightPixels);
        // Tile 0 is shared at once; the share ending cancelled must close the dialog and show the
        // share_cancelled toast checked below.
        platforms.performItemClick(null, 0, 0);
        NewsDetailActivityTest.settle();
        assertFalse(dialog.isShowing());
        assertEquals(detail.getString(R.string.share_cancelled), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPosterOfTheArticleIsMadeAndSavedToThePictures() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with its storage mounted
        NewsDetailService.NewsDetailActivity detail = NewsDetailActivityTest.open(NewsDetailActivityTest.RIVER_BRIDGE);
        NewShareAlertDialog dialog = share(detail);
        GridView platforms = dialog.findViewById(R.id.share_layout);
        // Count minus two picks the poster tile whatever number of tiles come before it.
        platforms.performItemClick(null, platforms.getAdapter().getCount() - 2, 0); // 生成海报, before 举报
        NewsDetailActivityTest.settle();
        PosterAlertDialog poster = dialog.getPosterDialog();
        assertTrue(poster.isShowing());
        // Granted after the poster dialog shows and before the save tile is tapped, so the save
        // finds the permission held.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView channels = poster.findViewById(R.id.share_layout);
        channels.performItemClick(null, channels.getAdapter().getCount() - 1, 0); // 保存图片
        NewsDetailActivityTest.settle();
        assertFalse(poster.isShowing());
        assertEquals(detail.getString(R.string.setting_down_success), ShadowToast.getTextOfLatestToast());
        // ShadowContentResolver records each insert the app made; the poster's is taken to be the
        // last one.
        java.util.List<org.robolectric.shadows.ShadowContentResolver.InsertStatement> inserts = shadowOf(detail.getContentResolver()).getInsertStatements();
        ContentValues saved = inserts.get(inserts.size() - 1).getContentValues(); // the list row before it keeps its own
        assertTrue(saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("posterPage"));
    }

    @Test
    public void aPosterSharedToWechatKeepsItsImageAndIsNotReportedSaved() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        NewsDetailService.NewsDetailActivity detail = NewsDetailActivityTest.open(NewsDetailActivityTest.RIVER_BRIDGE);
        NewShareAlertDialog dialog = share(detail);
        GridView platforms = dialog.findViewById(R.id.share_layout);
        platforms.performItemClick(null, platforms.getAdapter().getCount() - 2, 0); // 生成海报
        NewsDetailActivityTest.settle();
        PosterAlertDialog poster = dialog.getPosterDialog();
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((GridView) poster.findViewById(R.id.share_layout)).performItemClick(null, 0, 0); // 微信
        NewsDetailActivityTest.settle();
        assertFalse(poster.isShowing());
        // lastShared holds the params of the last share call; the file at their imagePath must
        // still exist once sharing has ended.
        assertTrue("the shared poster file is still there", new java.io.File((String) cn.sharesdk.framework.Platform.lastShared.get("imagePath")).isFile());
        // showedToast looks at every toast shown, not only the latest, so no save message may have
        // appeared at any point.
        assertFalse(ShadowToast.showedToast(detail.getString(R.string.setting_down_success)));
    }

    private static NewShareAlertDialog share(NewsDetailService.NewsDetailActivity detail) throws Exception {
        detail.findViewById(R.id.img_btn_detail_share).performClick();
        // The share tap must show its dialog at once; anything but a showing NewShareAlertDialog
        // fails the test here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NewShareAlertDialog && dialog.isShowing());
        return (NewShareAlertDialog) dialog;
    }
}
