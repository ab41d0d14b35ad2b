/*
 * Tests HomePoliticalActivity under Robolectric. It is built with the intent a news list passes,
 * and its FlutterPoliticalFragment is driven through call() the way the Dart side calls its
 * channel. The activities it starts are then built in turn. The first test follows a column id
 * from the page's parameters to a person's column and then to an article's detail. The second
 * checks that the Flutter engine cached under the column id is dropped when the activity is
 * destroyed.
 */
package com.tallalia.webview.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.home.ui.political.HomePoliticalDetailActivity;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.political.ui.FlutterPoliticalFragment;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import server.StubServer;

/** The government-news home (this build: its Flutter page) opens a person's column, which lists the server's articles; an article opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class HomePoliticalActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void theHomeOpensAColumnThatListsItsArticles() throws Exception {
        ReaderApplication app = HomeServiceActivityTest.started();
        // as a news list (NewsViewPagerFragment) opens a 政情 column
        Intent intent = new Intent().putExtra("thisAttID", 90).putExtra("theParentColumnName", "Government news");
        Activity home = Robolectric.buildActivity(HomePoliticalActivity.class, intent).setup().get();
        // Runs pending main-looper work so the fragment is attached before it is looked up in
        // R.id.topic.
        shadowOf(Looper.getMainLooper()).idle();
        FlutterPoliticalFragment page = (FlutterPoliticalFragment) ((HomePoliticalActivity) home).getSupportFragmentManager().findFragmentById(R.id.topic);
        // getParamMethod answers with a JSON string whose cid must be the thisAttID passed in the
        // intent, 90, as a string.
        assertEquals("the page asks for the home's columns by its id", "90", new org.json.JSONObject((String) call(page, "getParamMethod", null)).optString("cid"));

        // the page's column list taps a person (a sub-column of the home)
        HashMap<String, Object> person = new HashMap<String, Object>();
        person.put("columnName", "Mayor Lin Wei");
        person.put("articleType", 0);
        person.put("description", "Mayor of Tallalia City");
        person.put("imgUrl", "");
        person.put("showColRead", "1");
        person.put("showColPubTime", "1");
        person.put("keyword", "");
        person.put("columnID", 91);
        // goZqDetail receives the person as a map of column fields. It must start
        // HomePoliticalDetailActivity with a NewColumn whose columnID is 91.
        call(page, "goZqDetail", person);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(HomePoliticalDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(91, ((NewColumn) open.getSerializableExtra("political_column")).columnID);

        Activity detail = Robolectric.buildActivity(HomePoliticalDetailActivity.class, open).setup().get();
        View item = waitFor(detail, "Mayor opens the new river bridge");
        assertNotNull("the column's articles", item);
        assertNotNull("the first article heads the page", find(detail.getWindow().getDecorView(), "Lin Wei has led the city council since 2022."));
        // Climbs from the text view to the row that is a direct child of the list, so the click
        // goes to the whole row rather than to its text.
        while (!(item.getParent() instanceof android.widget.AdapterView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(9102, article.getIntExtra("news_id", 0));
    }

    @Test
    public void aClosedPageNoLongerKeepsItsEngine() throws Exception {
        HomeServiceActivityTest.started();
        Intent intent = new Intent().putExtra("thisAttID", 93).putExtra("theParentColumnName", "Government news");
        org.robolectric.android.controller.ActivityController<HomePoliticalActivity> home = Robolectric.buildActivity(HomePoliticalActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The engine is cached under engine_id followed by the column id, 93 here.
        assertNotNull("the open page runs its engine", FlutterEngineCache.getInstance().get("engine_id93"));
        // Runs the rest of the lifecycle in order; after destroy the engine must be gone from the
        // cache.
        home.pause().stop().destroy();
        assertNull("the closed page's engine is let go", FlutterEngineCache.getInstance().get("engine_id93"));
    }

    /** Calls the page's channel as its Dart side does; what the page answers (success), or null. */
    public static Object call(MethodChannel.MethodCallHandler page, String method, Object arguments) {
        // answer is read as soon as onMethodCall returns, so only a success delivered during the
        // call is seen. A later success, an error or notImplemented all leave the answer null.
        final Object[] answer = new Object[1];
        page.onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
            public void success(Object o) {
                answer[0] = o;
            }

            public void error(String code, String message, Object details) {
            }

            public void notImplemented() {
            }
        });
        return answer[0];
    }
}
