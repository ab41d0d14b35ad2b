/*
 * Drives the political home screen's embedded page through the shared reflective call helper to
 * push the column list screen. It then checks three things on that screen: it reports its column
 * id as the "cid" parameter, an article map opens the news detail screen with the file id as an
 * int extra, and asking to leave the list finishes it. Each getNextStartedActivity takes the next
 * intent the application's shadow recorded, so the checks follow the order of the calls.
 */
package com.tallalia.webview.political.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.home.ui.HomePoliticalActivityTest.call;

import android.content.Intent;
import android.os.Looper;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.home.ui.HomePoliticalActivity;
import com.tallalia.webview.newsdetail.NewsDetailService;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import com.tallalia.webview.home.ui.HomeServiceActivityTest;

/** The 政情 page (Flutter stand-in) pushes its column list page, which asks for its column, opens an article, and closes on back. */
@RunWith(RobolectricTestRunner.class)
public class FlutterZQDetailActivityTest {

    @Test
    public void theColumnListPageOpensAnArticleAndClosesOnBack() throws Exception {
        ReaderApplication app = HomeServiceActivityTest.started();
        // The attachment id 90 goes in as an int and must come back as the string "90", first as
        // the "flutterID" extra and then as the "cid" parameter.
        Intent intent = new Intent().putExtra("thisAttID", 90).putExtra("theParentColumnName", "Government news");
        HomePoliticalActivity home = Robolectric.buildActivity(HomePoliticalActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The looper idle above lets the fragment transaction commit; without it findFragmentById
        // on the R.id.topic container could find nothing to cast.
        FlutterPoliticalFragment page = (FlutterPoliticalFragment) home.getSupportFragmentManager().findFragmentById(R.id.topic);
        // the Dart page pushes its column list
        call(page, "intoZqListDetails", Boolean.TRUE);
        // Pushing the list starts a new activity rather than a fragment, so its intent is read
        // from the application's shadow.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(FlutterZQDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("90", open.getStringExtra("flutterID"));

        FlutterZQDetailActivity list = Robolectric.buildActivity(FlutterZQDetailActivity.class, open).setup().get();
        // getParamMethod returns a JSON string, and only its "cid" field is checked here.
        assertEquals("90", new org.json.JSONObject((String) call(list, "getParamMethod", null)).optString("cid"));

        // The map carries the fields an article from the page holds; fileID is the string "9102"
        // here but must arrive as the int extra news_id 9102.
        HashMap<String, Object> article = new HashMap<String, Object>();
        article.put("articleType", 0);
        article.put("columnName", "Mayor Lin Wei");
        article.put("title", "Mayor opens the new river bridge");
        article.put("columnID", 91);
        article.put("fileID", "9102");
        article.put("discussClosed", 0);
        article.put("version", "1");
        call(list, "goArticleDetail", article);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(9102, detail.getIntExtra("news_id", 0));

        // FALSE asks to leave the list, so the activity must finish instead of starting another
        // screen.
        call(list, "intoZqListDetails", Boolean.FALSE);
        assertTrue("back from the list closes the page", list.isFinishing());
    }
}
