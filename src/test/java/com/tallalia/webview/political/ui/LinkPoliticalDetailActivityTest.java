/*
 * Opens the third row of the political list and checks the detail screen it starts: the page URL
 * and its reply text, the bottom buttons, the like counter, the comment button and a two-finger
 * pinch. openItem waits out the click guard, taps the row through the list test's helpers and runs
 * the looper so the stub server's answers can land. The class starts the server once for both
 * tests. The pinch helper builds raw two-pointer events whose spread grows between down and up.
 * The screen answers that with a font change sent to the page as JavaScript and saved in the
 * cache.
 */
package com.tallalia.webview.political.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusColumnListActivityTest;
import com.tallalia.webview.comment.ui.CommentActivity;
import com.tallalia.webview.core.cache.CacheManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;

import server.StubServer;

/** An item opened from the 问政 list shows its page with the reply, its likes, takes a like, a comment and a pinch to a larger font. */
@RunWith(RobolectricTestRunner.class)
public class LinkPoliticalDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * Builds a two-pointer event with both fingers on one horizontal line, the second span pixels
     * right of the first; with span 100 for down and 400 for up, the distance between fingers
     * grows fourfold.
     */
    private static MotionEvent pinch(int action, float span) {
        MotionEvent.PointerProperties[] p = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Each pointer needs its own id, and the default is 0, so the second is set to 1.
        p[1].id = 1;
        MotionEvent.PointerCoords[] c = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        c[0].x = 100;
        c[1].x = 100 + span;
        long t = SystemClock.uptimeMillis();
        // The pointer index bits point the action at pointer 1. Down time and event time are the
        // same instant, and the trailing arguments are meta state, button state, a 1 by 1
        // precision, device id, edge flags, source and flags.
        return MotionEvent.obtain(t, t, action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static LinkPoliticalDetailActivity openItem() throws Exception {
        Thread.sleep(600); // ClickGuard's 500 ms since any earlier tap
        MyPoliticalListActivity list = AskPoliticalParentFragmentTest.open();
        ListView rows = list.findViewById(R.id.lv_political);
        // Row 2 is the third item; a fresh row view is built with no recycled view and clicked
        // directly.
        AskPoliticalParentFragmentTest.page(list, rows).getView(2, null, rows).performClick();
        LinkPoliticalDetailActivity detail = AskBarPlusColumnListActivityTest.next(LinkPoliticalDetailActivity.class);
        // Runs the looper with HomeNewsTabTest's idle helper so the detail screen's loading can
        // settle before the caller checks it.
        idle(15);
        return detail;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theLoadedItemShowsItsBottomButtons() throws Exception {
        LinkPoliticalDetailActivity detail = openItem();
        // The screen's webView wraps the real WebView, which getView unwraps.
        WebView web = (WebView) detail.webView.getView();
        // Robolectric's WebView does not run the page, so onPageFinished is called by hand with
        // the last loaded URL to let the screen finish its setup.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        idle(2);
        // Only one of the two like images is visible at a time, so whichever one is shown is
        // checked.
        View like = detail.findViewById(R.id.img_detail_praise).getVisibility() == View.VISIBLE
                ? detail.findViewById(R.id.img_detail_praise) : detail.findViewById(R.id.img_detail_praise_cancle); // liked before or not
        for (View button : new View[]{detail.findViewById(R.id.img_btn_detail_share), detail.findViewById(R.id.img_btn_detail_collect),
                detail.findViewById(R.id.img_btn_comment_publish), detail.findViewById(R.id.img_btn_commont_viewer), like}) {
            int[] at = new int[2];
            button.getLocationOnScreen(at);
            // Each button must be shown, sized, have a background and end above 780. At the
            // default density a dp is a pixel, so 780 is the bottom of the qualifier's screen. The
            // resource entry name is the failure message.
            assertTrue(detail.getResources().getResourceEntryName(button.getId()), button.isShown() && button.getWidth() > 0 && button.getHeight() > 0
                    && button.getBackground() != null && at[1] + button.getHeight() <= 780);
        }
    }

    @Test
    public void anItemShowsItsReplyAndTakesALikeACommentAndAFontSize() throws Exception {
        LinkPoliticalDetailActivity detail = openItem();
        WebView web = (WebView) detail.webView.getView();
        String page = shadowOf(web).getLastLoadedUrl();
        // The URL must carry the detail page path for item 801; fetching it from the stub server
        // shows the page holds the reply text.
        assertTrue(page, page.startsWith("https://h5.newaircloud.com/politicsDetail/801_tallalia.html?"));
        try (InputStream in = new URL(page).openStream()) {
            // The \\A delimiter makes Scanner return the whole stream as one token.
            assertTrue(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("The bike lane reopens on 20 December."));
        }

        TextView praises = detail.findViewById(R.id.tv_detail_praise_num);
        // The server reports 5 likes, and one tap must raise the shown count to 6.
        assertEquals("5", praises.getText().toString());
        // Sleeps past the click guard window again, or the like tap could be dropped.
        Thread.sleep(600);
        detail.findViewById(R.id.img_detail_praise).performClick();
        idle(15);
        assertEquals("6", praises.getText().toString());

        Thread.sleep(600);
        detail.findViewById(R.id.img_btn_comment_publish).performClick();
        Intent comment = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());

        // The spread between fingers grows from 100 to 400 pixels between pointer down and pointer
        // up.
        detail.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN, 100));
        detail.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_UP, 400));
        // The widening pinch steps the font up: the page gets a javascript: URL for the large
        // size, and the choice is stored as "2" under "detailFontSize".
        assertEquals("javascript:zoomFont('lg')", shadowOf(web).getLastLoadedUrl());
        assertEquals("2", CacheManager.getInstance(detail).getAsString("detailFontSize"));
    }
}
