/*
 * Checks the my-ask-bar page against the local server. It covers the question list of a reader who
 * has questions, the recommended ask-bars for an account with neither questions nor follows, the
 * title's place above the tabs, a question asked in a followed bar, and that a failed load still
 * hands the presenter's view an empty list. open logs in with the given account string and builds
 * the page with the column name it expects. rows strips any header wrapper, so counts and
 * positions refer to data rows only.
 */
package com.tallalia.webview.askbarPlus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.askbar.presenter.AskBarPlusListPresenter;
import com.tallalia.webview.askbar.view.MyAskBarFollowsView;
import com.tallalia.webview.askbar.view.MyAskBarQuestionView;
import com.tallalia.webview.home.ui.HomeServiceActivityTest;
import com.tallalia.webview.search.ui.SearchNewsActivityTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

/** My ask-bar lists my questions; with no questions and no follows it recommends the ask-bars. */
@RunWith(RobolectricTestRunner.class)
public class MyAskBarPlusActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /** The intent MyInteractionActivity's my-ask-bar entry sends (its entry list, R.array.my_interaction_names, is empty in the tree). */
    private static MyAskBarPlusActivity open(String account) throws Exception {
        // The account argument is the login payload, either a known reader's constant or a JSON
        // string, so a fresh uid can be used.
        AskBarPlusColumnListActivityTest.logIn(account);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAskBarPlusActivity.class)
                .putExtra("columnName", RuntimeEnvironment.getApplication().getString(R.string.my_ask_plus));
        MyAskBarPlusActivity mine = Robolectric.buildActivity(MyAskBarPlusActivity.class, intent).setup().get();
        idle(15);
        return mine;
    }

    /**
     * A list with headers or footers wraps its adapter in a HeaderViewListAdapter; unwrapping it
     * makes position 0 the first data row and keeps the extras out of getCount.
     */
    private static ListAdapter rows(ListView list) {
        return list.getAdapter() instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
    }

    @Test
    public void myQuestionsAreListedAndAnEmptyAccountGetsTheAskBars() throws Exception {
        MyAskBarPlusActivity mine = open(AskBarPlusColumnListActivityTest.READER_ONE);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.my_askbar_data_list).getVisibility());
        ListAdapter questions = rows(mine.findViewById(R.id.lv_my_askbar_questions));
        // Reader one has exactly one question on the server.
        assertEquals(1, questions.getCount());
        assertEquals("When does the new bus line start?", ((TextView) questions.getView(0, null, null).findViewById(R.id.askbar_question_content)).getText().toString());

        // uid 5 has no questions and no follows, so the page must show the recommend list instead
        // of the data list.
        MyAskBarPlusActivity empty = open("{\"success\":true,\"uid\":5,\"sid\":\"tallalia\",\"mobile\":\"13800000005\",\"nickName\":\"Reader Five\"}");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.my_askbar_plus_recommend_list).getVisibility());
        ListAdapter bars = rows(empty.findViewById(R.id.askbar_list_fragment));
        // getView with a null parent builds the row straight from the adapter, without laying out
        // the list.
        assertEquals("Ask the city planner", ((TextView) bars.getView(0, null, null).findViewById(R.id.askbar_plus_item_title)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theTitleShowsAboveMyQuestions() throws Exception {
        MyAskBarPlusActivity mine = open(AskBarPlusColumnListActivityTest.READER_ONE);
        TextView title = mine.findViewById(R.id.tv_home_title);
        View tabs = mine.findViewById(R.id.tv_my_askbar_plus_question);
        assertEquals(mine.getString(R.string.my_ask_plus), title.getText().toString());
        int[] t = new int[2], q = new int[2];
        title.getLocationOnScreen(t);
        tabs.getLocationOnScreen(q);
        // The title's bottom must be at or above the tabs' top on screen; equal values pass.
        assertTrue(title.isShown() && title.getHeight() > 0 && tabs.getHeight() > 0 && t[1] + title.getHeight() <= q[1]);
    }

    @Test
    public void aQuestionAskedInAFollowedBarIsListedWithTheAskersName() throws Exception {
        String readerTwo = "{\"success\":true,\"uid\":2,\"sid\":\"tallalia\",\"mobile\":\"13800000002\",\"nickName\":\"Reader Two\"}";
        // Builds the first followed bar's row and clicks it, which starts that bar's page.
        rows(open(readerTwo).findViewById(R.id.lv_my_askbar_follows)).getView(0, null, null).performClick();
        AskBarPlusDetailActivity bar = AskBarPlusColumnListActivityTest.next(AskBarPlusDetailActivity.class);
        idle(15);
        // Tapping the ask input opens the bottom sheet that holds the question box and the send
        // button.
        bar.edtAskbarPlusInputAsk.performClick();
        ((EditText) bar.mAskBarMyBottomSheetDialog.findViewById(R.id.edit_askbar_question_content)).setText("Are dogs allowed in the park?");
        bar.mAskBarMyBottomSheetDialog.findViewById(R.id.comment_btn_right).performClick();
        idle(15);

        // A second open reloads the page; the new question must appear at position 0 with the
        // asker's name.
        View row = rows(open(readerTwo).findViewById(R.id.lv_my_askbar_questions)).getView(0, null, null);
        assertEquals("Are dogs allowed in the park?", ((TextView) row.findViewById(R.id.askbar_question_content)).getText().toString());
        assertEquals("Reader Two", ((TextView) row.findViewById(R.id.askbar_question_name)).getText().toString());
    }

    @Test
    public void aFailedFollowsLoadHandsTheViewAListItCanWalk() throws Exception {
        AskBarPlusColumnListActivityTest.logIn(AskBarPlusColumnListActivityTest.READER_ONE);
        List<List<?>> got = new ArrayList<>();
        // whileMissing runs the block with the follows key taken out of the askbars data, so the
        // presenter's load fails.
        HomeServiceActivityTest.whileMissing(HomeServiceActivityTest.serverData("askbars"), "follows", () -> { // the load fails
            // got::add serves as the view and records every list the presenter hands over.
            new AskBarPlusListPresenter(RuntimeEnvironment.getApplication(), (MyAskBarFollowsView) got::add).loadFollows("0", "1");
            // Waits until the presenter has called the view at least once.
            SearchNewsActivityTest.waitFor(() -> !got.isEmpty());
            return null;
        });
        // The list must be empty and its iterator must yield nothing, so a view that walks it does
        // nothing.
        assertTrue("empty, with nothing to walk", got.get(0).isEmpty() && !got.get(0).iterator().hasNext());
    }

    @Test
    public void aFailedQuestionsLoadHandsTheViewAListItCanWalk() throws Exception {
        AskBarPlusColumnListActivityTest.logIn(AskBarPlusColumnListActivityTest.READER_ONE);
        List<List<?>> got = new ArrayList<>();
        HomeServiceActivityTest.whileMissing(HomeServiceActivityTest.serverData("askbars"), "questions", () -> { // the load fails
            // The same check for the questions load, with the questions key taken out instead.
            new AskBarPlusListPresenter(RuntimeEnvironment.getApplication(), (MyAskBarQuestionView) got::add).loadQuestions("0", "1");
            SearchNewsActivityTest.waitFor(() -> !got.isEmpty());
            return null;
        });
        assertTrue("empty, with nothing to walk", got.get(0).isEmpty() && !got.get(0).iterator().hasNext());
    }
}
