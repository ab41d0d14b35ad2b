/*
 * Exercises the comment screen of article 1001. The screen is opened the way the article's comment
 * button opens it: through CommentHelper.launchCommentActivity from a plain activity, with a login
 * stored in the cache and isLogins set on the application. Rows are read by rendering each adapter
 * position afresh with row, and text reads a text view by id, so checks see the adapter's current
 * data rather than views the list may have recycled. Posting and replying go through submit on the
 * bottom sheet or the latest dialog, with idle letting server replies arrive before each check.
 */
package com.tallalia.webview.comment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.base.LazyFragment;
import com.tallalia.webview.comment.bean.NewsComment;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.provider.PraiseStore;

import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


import server.StubServer;

/** An article's comments, as the article's comment button opens them (CommentHelper). */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * One reader posts a comment, replies to the server's seed comment, likes that comment and
     * deletes their own post.
     */
    @Test
    public void aReaderReadsPostsRepliesLikesAndDeletesComments() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        // logged in the way NewLoginActivity.loginComplete stores it
        CacheManager.getInstance(app).put("login", "{\"success\":true,\"sid\":\"tallalia\",\"uid\":1,\"nickName\":\"Reader One\",\"mobile\":\"13800000001\"}");
        app.isLogins = true;
        CommentActivity a = open(app);
        View seed = row(a, "Finally! My commute gets ten minutes shorter.");
        assertNotNull("the server's comment is listed", seed);

        assertEquals("写评论", text(a.getWindow().getDecorView(), R.id.img_btn_comment));
        a.findViewById(R.id.img_btn_comment).performClick();
        submit(a.mMyBottomSheetDialog, "Glad it opened before winter.");
        View mine = row(a, "Glad it opened before winter.");
        assertNotNull("my comment shows up after posting", mine);

        // Clicking a row opens a reply dialog, taken as the latest dialog after idle; the reply's
        // row then also shows its parent's text.
        seed.performClick();
        idle(12);
        submit((Dialog) ShadowDialog.getLatestDialog(), "Same here!");
        View reply = row(a, "Same here!");
        assertNotNull("my reply shows up", reply);
        assertEquals("Finally! My commute gets ten minutes shorter.", text(reply, R.id.text_newcomment_parentContent));

        // row renders a new detached view each time, so seed is fetched again to read the like
        // count from current data.
        seed = row(a, "Finally! My commute gets ten minutes shorter.");
        // The count is read first so the check is relative: a count of 4 must read 5 after the
        // like, whatever earlier tests left.
        int likes = Integer.parseInt(text(seed, R.id.newcomment_great_count));
        seed.findViewById(R.id.comment_prise_ll).performClick();
        idle(12);
        assertEquals("" + (likes + 1), text(row(a, "Finally! My commute gets ten minutes shorter."), R.id.newcomment_great_count));
        assertNotNull("the like is kept locally", new PraiseStore(app).find(1));

        mine = row(a, "Glad it opened before winter.");
        // The reader's own row shows its delete button, and its visibility is checked before the
        // click.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.delete).getVisibility());
        mine.findViewById(R.id.delete).performClick();
        idle(12);
        assertNull("my deleted comment is gone", row(a, "Glad it opened before winter."));
        // the article counts its seed comment and my reply
        assertTrue(com.tallalia.webview.home.ui.UserCenterFragmentTest.read("https://h5.newsportal.example/api/getArticleStatDy?aid=1001").contains("\"countDiscuss\":2,"));
    }

    /**
     * A like whose server reply arrives after its row view was rebound to another comment must
     * mark the liked comment, not the one the view now shows.
     */
    @Test
    public void aLikeAnsweredAfterItsRowWasRecycledMarksOnlyTheLikedComment() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        CacheManager.getInstance(app).put("login", "{\"success\":true,\"sid\":\"tallalia\",\"uid\":1,\"nickName\":\"Reader One\"}");
        app.isLogins = true;
        CommentActivity a = open(app);
        ListView list = a.findViewById(R.id.comment_list);
        View liked = row(a, "Will there be a cycle lane on it?");
        // The like is sent, and before idle lets its reply arrive, the same view is passed as
        // convertView for comment 3, the way a scrolling ListView reuses rows.
        liked.findViewById(R.id.comment_prise_ll).performClick();
        // before the reply, the list reuses the row for another comment
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof NewsComment.ListEntity && ((NewsComment.ListEntity) item).getCommentID() == 3) {
                list.getAdapter().getView(i, liked, list);
            }
        }
        idle(12);
        // After the reply, the reused view shows comment 3's text with
        // newcomment_great_cancle_image gone. Meanwhile the store holds 2, and a freshly rendered
        // row for the liked comment shows that image.
        assertEquals("The lights at night look lovely from the quay.", text(liked, R.id.text_newcomment_content));
        assertEquals(View.GONE, liked.findViewById(R.id.newcomment_great_cancle_image).getVisibility());
        assertNotNull("the like is kept locally", new PraiseStore(app).find(2));
        assertEquals(View.VISIBLE, row(a, "Will there be a cycle lane on it?").findViewById(R.id.newcomment_great_cancle_image).getVisibility());
    }

    /** The comment dialogs' base fragment is removed from its screen. */
    @Test
    public void aLazyFragmentIsRemovedFromItsScreen() {
        // commitNow runs each transaction at once, so the fragment is added by tag, with no
        // container, and removed before isAdded is checked.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LazyFragment f = new Lazy();
        host.getSupportFragmentManager().beginTransaction().add(f, "lazy").commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        assertFalse(f.isAdded());
    }

    /**
     * Overrides five LazyFragment methods with empty bodies so the fragment can be created here
     * without loading anything.
     */
    public static class Lazy extends LazyFragment {
        @Override protected void initViews() {}
        @Override protected void loadDataLazily() {}
        @Override protected void onVisibleLazy() {}
        @Override protected void onInvisibleLazy() {}
        @Override protected void handleArguments(Bundle bundle) {}
    }

    /**
     * A comment of only spaces is refused with the comment_not_null toast. With isLogins false,
     * the comment launcher starts the login screen instead.
     */
    @Test
    public void anEmptyCommentIsRefusedAndAGuestIsSentToLogin() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        CacheManager.getInstance(app).put("login", "{\"success\":true,\"sid\":\"tallalia\",\"uid\":1,\"nickName\":\"Reader One\"}");
        app.isLogins = true;
        CommentActivity a = open(app);
        a.findViewById(R.id.img_btn_comment).performClick();
        submit(a.mMyBottomSheetDialog, "   ");
        assertEquals(app.getString(R.string.comment_not_null), ShadowToast.getTextOfLatestToast());

        // open is not used for the guest, since only the activity the launcher asks for is
        // checked, not a built comment screen.
        app.isLogins = false;
        Activity news = Robolectric.buildActivity(Activity.class).setup().get();
        CommentHelper.launchCommentActivity(true, app, news, null, "1001", "City opens the new river bridge", "News", 0, 0);
        assertEquals(NewLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theSheetsVoiceRowRunsADictationSessionThatHearsSilence() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        CacheManager.getInstance(app).put("login", "{\"success\":true,\"sid\":\"tallalia\",\"uid\":97001,\"nickName\":\"Reader 97001\"}");
        app.isLogins = true;
        // Microphone access is granted before the screen opens.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        CommentActivity a = open(app);
        a.findViewById(R.id.img_btn_comment).performClick();
        idle(12);
        Dialog sheet = a.mMyBottomSheetDialog;
        View speech = sheet.findViewById(R.id.btn_speech);
        assertTrue(speech.isShown() && speech.getWidth() > 0 && speech.getHeight() > 0);
        // After the voice button, the start button and the keyboard button btn_key must both be
        // laid out with a width.
        speech.performClick();
        idle(2);
        View start = sheet.findViewById(R.id.btn_start_speech);
        assertTrue(start.isShown() && start.getWidth() > 0 && sheet.findViewById(R.id.btn_key).getWidth() > 0);
        start.performClick();
        idle(1);
        assertEquals("语音输入中...点击暂停", text(sheet.getWindow().getDecorView(), R.id.tv_start_speech));
        idle(12); // past the 2 s of leading silence (vad_bos)
        assertEquals("点击开始", text(sheet.getWindow().getDecorView(), R.id.tv_start_speech));
        assertEquals("", text(sheet.getWindow().getDecorView(), R.id.comment_init_edit));
        // With nothing heard, the edit text stays empty, and the speech log has onEndOfSpeech and
        // no line starting with onError.
        assertTrue(ShadowLog.getLogsForTag("speech").stream().anyMatch(l -> l.msg.equals("onEndOfSpeech")));
        assertFalse(ShadowLog.getLogsForTag("speech").stream().anyMatch(l -> l.msg.startsWith("onError")));
    }

    /**
     * At phone size, the comment list fills its parent's height and shows at least two whole
     * comments.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aPhoneScreenShowsSeveralComments() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        CacheManager.getInstance(app).put("login", "{\"success\":true,\"sid\":\"tallalia\",\"uid\":1,\"nickName\":\"Reader One\"}");
        app.isLogins = true;
        ListView list = open(app).findViewById(R.id.comment_list);
        assertEquals("the list has the fragment's whole room", ((View) list.getParent()).getHeight(), list.getHeight());
        assertTrue(commentsShown(list) >= 2); // 3 on fresh data, 2 after the other tests add a reply
    }

    /** How many comment texts show whole within the list's own height. */
    public static int commentsShown(ListView list) {
        // Counts a text when its bottom edge (window y plus height) is at or above the list's
        // bottom. For example, with the list at y 100 and 600 high, a text at y 650 and 40 high
        // ends at 690 and counts, while one at y 680 ends at 720 and does not. Only the bottom
        // edge is compared, and hidden or zero-height texts are skipped.
        int shown = 0;
        int[] top = new int[2], at = new int[2];
        list.getLocationInWindow(top);
        for (int i = 0; i < list.getChildCount(); i++) {
            View text = list.getChildAt(i).findViewById(R.id.text_newcomment_content);
            if (text != null && text.isShown() && text.getHeight() > 0) {
                text.getLocationInWindow(at);
                shown += at[1] + text.getHeight() <= top[1] + list.getHeight() ? 1 : 0;
            }
        }
        return shown;
    }

    /**
     * Launches the comment screen from a bare activity as the article's button would, takes the
     * started intent off the application's queue, builds the activity from it and calls idle(12)
     * so the first comments have loaded.
     */
    private static CommentActivity open(ReaderApplication app) throws InterruptedException {
        Activity news = Robolectric.buildActivity(Activity.class).setup().get();
        CommentHelper.launchCommentActivity(false, app, news, null, "1001", "City opens the new river bridge", "News", 0, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, next).setup().get();
        idle(12);
        return a;
    }

    /**
     * Idles first so the sheet is ready, types into comment_init_edit, sends with
     * comment_btn_right, then idles again so the server's answer reaches the list.
     */
    public static void submit(Dialog sheet, String comment) throws InterruptedException {
        idle(12);
        ((TextView) sheet.findViewById(R.id.comment_init_edit)).setText(comment);
        sheet.findViewById(R.id.comment_btn_right).performClick();
        idle(12);
    }

    /** The list row showing this comment, or null. */
    public static View row(Activity a, String content) {
        // Renders each adapter position with a null convertView, so every call makes a new view
        // detached from the list, and callers re-fetch rather than keep a row across changes. It
        // returns the first row whose text matches exactly, or null.
        ListView list = a.findViewById(R.id.comment_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (content.equals(text(row, R.id.text_newcomment_content))) {
                return row;
            }
        }
        return null;
    }

    /**
     * Returns null when the row has no view with that id, so row skips rows without a comment text
     * instead of throwing.
     */
    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
