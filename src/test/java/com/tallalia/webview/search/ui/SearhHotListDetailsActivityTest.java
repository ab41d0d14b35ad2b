/*
 * Opens the full hot-word list from the search screen's "more" link, picks a word and checks that
 * the search screen runs it. The list is started for a result, so the test builds it from the
 * captured intent. It lays out its RecyclerView by hand to create rows and clicks the row titled
 * "weather". The list's result is then fed back to the search screen through receiveResult, and
 * the search is awaited with the shared waitFor.
 */
package com.tallalia.webview.search.ui;

import static com.tallalia.webview.search.ui.SearchNewsActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tallalia.webview.R;
import com.tallalia.webview.ThemeData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearhHotListDetailsActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aWordPickedFromTheWholeHotListIsSearched() throws Exception {
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchNewsActivity.class).putExtra("columnId", "0");
        SearchNewsActivity search = Robolectric.buildActivity(SearchNewsActivity.class, intent).setup().get();
        RecyclerView hot = search.findViewById(R.id.hot_recyclerview);
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() >= 3);

        search.findViewById(R.id.hot_more_tv).performClick();
        // The "more" link starts the list for a result, so the intent is read from the activity's
        // shadow rather than the application's.
        ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();
        SearhHotListDetailsActivity list = Robolectric.buildActivity(SearhHotListDetailsActivity.class, asked.intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.hot_recyclerview);
        // RecyclerView creates its child rows only after measure and layout; the large fixed
        // height lets many rows be laid out together.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        View weather = null;
        // Scans the laid-out rows, and the last one whose title is exactly "weather" is kept. If
        // none matches, weather stays null and the click below throws.
        for (int i = 0; i < rv.getChildCount(); i++) {
            android.widget.TextView t = rv.getChildAt(i).findViewById(R.id.hot_title);
            weather = t != null && "weather".equals(t.getText().toString()) ? rv.getChildAt(i) : weather;
        }
        weather.performClick();
        // Picking a word must close the list with RESULT_OK.
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        // The two activities are built separately, so the list's result intent is passed to the
        // search screen by hand with the intent that started the list.
        shadowOf(search).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        waitFor(() -> search.mData.size() > 0);
        // The word "weather" must find the article titled "Weather: rain moves in by evening" as
        // the first result.
        assertEquals("Weather: rain moves in by evening", search.mData.get(0).get("title"));
    }
}
