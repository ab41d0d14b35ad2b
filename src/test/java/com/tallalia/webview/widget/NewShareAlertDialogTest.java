package com.tallalia.webview.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.provider.Settings;
import android.widget.GridView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.newsdetail.NewsDetailActivityTest;
import com.tallalia.webview.newsdetail.NewsDetailService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewShareAlertDialogTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void sharingAnArticleToWechatListsThePlatformsAndEndsCancelled() throws Exception {
        NewsDetailActivityTest.configOfTheStart();
        ReaderApplication.getInstace().isAgreePrivacy = true;
        Settings.Secure.putString(ReaderApplication.getInstace().getContentResolver(), Settings.Secure.ANDROID_ID, "5ac1b2c3d4e5f607");
        NewsDetailService.NewsDetailActivity detail = NewsDetailActivityTest.open("1001");
        detail.findViewById(R.id.img_btn_detail_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NewShareAlertDialog && dialog.isShowing());
        GridView platforms = dialog.findViewById(R.id.share_layout);
        assertEquals(7, platforms.getAdapter().getCount());
        platforms.performItemClick(null, 0, 0);
        NewsDetailActivityTest.settle();
        assertFalse(dialog.isShowing());
        assertEquals(detail.getString(R.string.share_cancelled), ShadowToast.getTextOfLatestToast());
    }
}
