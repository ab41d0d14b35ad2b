/*
 * Drives the question page of an ask-bar end to end against a local server that is started once
 * for the class. Each test reaches the page in one of two ways: through open, which logs in,
 * builds the bar page for bar 31, finds the question's row by its text and taps it, or by building
 * the page directly from the extras a comment list sends. The tests then read the answer, send a
 * comment through the bottom sheet, and touch the likes of the answer and of a comment. They check
 * both the shown counts and the server's JSON objects, and some tests run inside a withItem block
 * that is handed one extra question or comment.
 */
package com.tallalia.webview.askbarPlus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.home.ui.HomeServiceActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** An answered question of an ask-bar opens with its answer; comment on it and like it. */
@RunWith(RobolectricTestRunner.class)
public class AskBarPlusQuestionDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs before any test of the class; every page load goes to the server, so it has to be
        // up first.
        StubServer.ensureStarted();
    }

    /**
     * Returns the first built row whose view with this id shows exactly this text, or null when
     * none does; only children the list has actually built are searched.
     */
    private static View rowWith(ViewGroup list, int id, String text) {
        // An exact 1080 by 8000 pixel measure and layout make the list build child rows for a tall
        // area even without a real window size; without it getChildCount could be zero and the
        // search would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            // The null check skips rows that have no view with this id, such as headers; the
            // comparison is by exact text, so a trailing space would not match.
            if (t != null && text.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The page of the question with this text, opened by a tap on its row in the bar Ask the city planner. */
    private static AskBarPlusQuestionDetailActivity open(String text) throws Exception {
        // Logging in before the bar page is built lets its loads run under this reader's account.
        AskBarPlusColumnListActivityTest.logIn(AskBarPlusColumnListActivityTest.READER_ONE);
        // Extras of the bar page: bar id 31, its title, and isAskPlus set to 1.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AskBarPlusDetailActivity.class);
        open.putExtra("news_id", 31);
        open.putExtra("news_title", "Ask the city planner");
        open.putExtra("isAskPlus", 1);
        AskBarPlusDetailActivity bar = Robolectric.buildActivity(AskBarPlusDetailActivity.class, open).setup().get();
        // Gives the bar's question list time to fill before the row search; searching earlier
        // could find nothing and fail the assertNotNull.
        idle(15);
        View row = rowWith(bar.findViewById(R.id.lv_askbar_plus_question_list), R.id.askbar_question_content, text);
        assertNotNull(row);
        // The tap starts the question page; next builds it as an AskBarPlusQuestionDetailActivity,
        // and the idle then lets its answer and comments load.
        row.performClick();
        AskBarPlusQuestionDetailActivity question = AskBarPlusColumnListActivityTest.next(AskBarPlusQuestionDetailActivity.class);
        idle(15);
        return question;
    }

    @Test
    public void anAnsweredQuestionShowsItsAnswerTakesACommentAndALike() throws Exception {
        AskBarPlusQuestionDetailActivity question = open("Will the riverside park have a playground?");
        assertEquals("Yes, by the east gate, opening in spring.", ((TextView) question.findViewById(R.id.tv_askbar_plus_answer_content)).getText().toString());

        ListView comments = question.findViewById(R.id.lv_askbar_question_comment);
        // The count is taken before sending, so the check below is relative and holds whatever
        // number of comments the server already has.
        int before = comments.getAdapter().getCount();
        // Tapping the input opens the bottom sheet; its edit box and send button are found through
        // mMyBottomSheetDialog, not through the page's own views.
        question.findViewById(R.id.edt_askbar_plus_input_comment).performClick();
        ((TextView) question.mMyBottomSheetDialog.findViewById(R.id.comment_init_edit)).setText("A playground would be great.");
        question.mMyBottomSheetDialog.findViewById(R.id.comment_btn_right).performClick();
        idle(15);
        // One sent comment must add exactly one row after the idle; for example, 2 rows before
        // gives 3 after.
        assertEquals(before + 1, comments.getAdapter().getCount());

        TextView praises = question.findViewById(R.id.tv_askbar_plus_answer_great_count);
        // This question starts with 3 likes, and one tap on the like holder must show 4.
        assertEquals("3", praises.getText().toString());
        question.findViewById(R.id.ll_askbar_plus_answer_great).performClick();
        idle(15);
        assertEquals("4", praises.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnTheBackNearTheTopClosesTheQuestionsPage() throws Exception {
        AskBarPlusQuestionDetailActivity question = open("Will the riverside park have a playground?");
        ImageView back = question.findViewById(R.id.img_back);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        // The back must sit in its holder lldetail_back, be shown with a picture and a size, and
        // have its top in the upper fifth of the window; for example, a decor 780 dp tall puts
        // that bound at 156 dp.
        assertTrue("the back shows its picture near the top, inside its holder", back.getParent() == question.findViewById(R.id.lldetail_back) && back.isShown()
                && back.getDrawable() != null && back.getWidth() > 0 && back.getHeight() > 0 && at[1] < question.getWindow().getDecorView().getHeight() / 5);
        // The comment list, which holds the question and its comments, must be taller than half
        // the window.
        assertTrue("the question and its comments fill most of the page", question.findViewById(R.id.lv_askbar_question_comment).getHeight() > question.getWindow().getDecorView().getHeight() / 2);
        // The back is reached through the touch helper rather than performClick; a finishing page
        // shows that the back closed it.
        HomeServiceActivityTest.touch(question, back);
        assertTrue(question.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnTheLikesPictureRaisesItsCountTheServerKeepsItAndASecondTouchIsTurnedAway() throws Exception {
        // The server's question array for the ask-bars; mine is an answered question in bar 31
        // with 4 likes.
        com.google.gson.JsonArray all = HomeServiceActivityTest.serverData("askbars").getAsJsonArray("questions");
        com.google.gson.JsonObject mine = com.google.gson.JsonParser.parseString("{qid: 351, aid: 31, uid: 1, status: 1, content: 'Could the old ferry pier become a cafe?',"
                + " askUserName: 'Reader One', askFaceUrl: '', createTime: '2026-12-15 09:00:00', answerContent: 'We are asking for ideas until March.',"
                + " answerName: 'Lin Qiao', answerFaceUrl: '', answerTime: '2026-12-15 12:00:00', praiseCount: 4}").getAsJsonObject();
        // The page is opened by this question's text inside the block; afterwards praiseCount is
        // read from the same object, so changes the server makes show up on it.
        HomeServiceActivityTest.withItem(all, mine, () -> {
            AskBarPlusQuestionDetailActivity question = open("Could the old ferry pier become a cafe?");
            View like = question.findViewById(R.id.ll_askbar_plus_answer_great);
            ImageView picture = question.findViewById(R.id.img_askbar_anwser_great_image);
            TextView count = question.findViewById(R.id.tv_askbar_plus_answer_great_count);
            // The picture and the count must both be direct children of the like holder and have a
            // size, so a touch on the picture lands inside the like.
            assertTrue("the like shows its picture and count inside it", like.isShown() && like.getWidth() > 0 && like.getHeight() > 0
                    && picture.getParent() == like && picture.isShown() && picture.getWidth() > 0 && count.getParent() == like && count.getWidth() > 0);
            assertEquals("the +1 label", "+1", ((TextView) question.findViewById(R.id.tv_askbar_anwser_dianzan_1)).getText().toString());
            assertEquals("4", count.getText().toString());

            ListView comments = question.findViewById(R.id.lv_askbar_question_comment);
            android.graphics.Rect seen = new android.graphics.Rect();
            // Scrolls the comment list one picture height at a time until the picture is fully
            // visible or the list cannot scroll down any further; for example, a 48 px picture
            // with only 20 px showing scrolls 48 px and checks again.
            while ((!picture.getGlobalVisibleRect(seen) || seen.height() < picture.getHeight()) && comments.canScrollList(1)) {
                comments.scrollListBy(picture.getHeight()); // the reader scrolls the answer's like into view
            }
            // One touch must raise the shown count from 4 to 5 and the server's record to 5.
            HomeServiceActivityTest.touch(question, picture);
            assertEquals("5", count.getText().toString());
            assertEquals(5, mine.get("praiseCount").getAsInt());

            // The second touch goes to img_askbar_anwser_cancel_image, a different view from the
            // first; the page must answer with the comment_dianzan_des toast and leave the count
            // at 5.
            HomeServiceActivityTest.touch(question, question.findViewById(R.id.img_askbar_anwser_cancel_image));
            assertEquals(question.getString(R.string.comment_dianzan_des), ShadowToast.getTextOfLatestToast());
            assertEquals("5", count.getText().toString());
        });
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnACommentsLikePictureRaisesItsCountAndTheServerKeepsIt() throws Exception {
        // The server's comment list; mine is a comment on root 301 with no likes, present only
        // inside the block.
        com.google.gson.JsonArray all = HomeServiceActivityTest.serverList("comments");
        com.google.gson.JsonObject mine = com.google.gson.JsonParser.parseString("{commentID: 3901, rootID: 301, parentID: -1, sourceType: 4, articleType: '0',"
                + " topic: 'Will the riverside park have a playground?', userID: 2, userName: 'Reader Two', faceUrl: '',"
                + " content: 'Swings for the little ones, please.', createTime: '2026-12-12 09:00:00', countPraise: 0}").getAsJsonObject();
        HomeServiceActivityTest.withItem(all, mine, () -> {
            AskBarPlusQuestionDetailActivity question = open("Will the riverside park have a playground?");
            ListView comments = question.findViewById(R.id.lv_askbar_question_comment);
            android.graphics.Rect seen = new android.graphics.Rect();
            View row;
            // Each pass looks for the comment's row among the rows the list has built; the ternary
            // keeps the last match and leaves row null while none is built.
            while (true) {
                row = null;
                for (int i = 0; i < comments.getChildCount(); i++) {
                    TextView t = comments.getChildAt(i).findViewById(R.id.text_newcomment_content);
                    row = t != null && "Swings for the little ones, please.".equals(t.getText().toString()) ? comments.getChildAt(i) : row;
                }
                View like = row == null ? null : row.findViewById(R.id.newcomment_great_image);
                // && binds before ||, so the loop stops when the like picture is fully visible or
                // when the list can scroll no further; in the second case row may still be null,
                // which the assertNotNull below reports.
                if (like != null && like.getGlobalVisibleRect(seen) && seen.height() == like.getHeight() || !comments.canScrollList(1)) {
                    break;
                }
                // The rows are looked up again after each step, because the list reuses its child
                // views while scrolling.
                comments.scrollListBy(100); // the reader scrolls the comment's like into view
            }
            assertNotNull("the comment's like picture comes into view", row);
            ImageView picture = row.findViewById(R.id.newcomment_great_image);
            TextView count = row.findViewById(R.id.newcomment_great_count);
            // The count is read from the same row that holds the picture: 0 before the touch, 1
            // after, and the server record's countPraise must also become 1.
            assertEquals("0", count.getText().toString());
            HomeServiceActivityTest.touch(question, picture);
            assertEquals("1", count.getText().toString());
            assertEquals(1, mine.get("countPraise").getAsInt());
        });
    }

    @Test
    public void aQuestionOpenedFromTheReadersCommentsShowsItsLikes() throws Exception {
        com.google.gson.JsonArray all = HomeServiceActivityTest.serverData("askbars").getAsJsonArray("questions");
        com.google.gson.JsonObject mine = com.google.gson.JsonParser.parseString("{qid: 352, aid: 31, uid: 1, status: 1, content: 'Will the market hall open on Sundays?',"
                + " askUserName: 'Reader One', askFaceUrl: '', createTime: '2026-12-15 09:00:00', answerContent: 'Yes, from February.',"
                + " answerName: 'Lin Qiao', answerFaceUrl: '', answerTime: '2026-12-15 12:00:00', praiseCount: 6}").getAsJsonObject();
        HomeServiceActivityTest.withItem(all, mine, () -> {
            AskBarPlusColumnListActivityTest.logIn(AskBarPlusColumnListActivityTest.READER_ONE);
            Intent open = new Intent(RuntimeEnvironment.getApplication(), AskBarPlusQuestionDetailActivity.class);
            // The page is opened directly, not through a bar; the extras carry the title and the
            // qid as the string "352", matching the added record.
            open.putExtra("askbar_title", "Will the market hall open on Sundays?"); // as the reader's comment list opens it
            open.putExtra("askbar_question_qid", "352");
            AskBarPlusQuestionDetailActivity question = Robolectric.buildActivity(AskBarPlusQuestionDetailActivity.class, open).setup().get();
            idle(15);
            // Both the answer and its 6 likes must load from the qid alone.
            assertEquals("Yes, from February.", ((TextView) question.findViewById(R.id.tv_askbar_plus_answer_content)).getText().toString());
            assertEquals("6", ((TextView) question.findViewById(R.id.tv_askbar_plus_answer_great_count)).getText().toString());
        });
    }
}
