/*
 * Opens the 订阅 column through NavigationHelper.openColumn, builds the SubListActivityK it starts,
 * and collects the texts of the fragment in fl_sub_list_container together with the texts of every
 * row of sub_main_lv. The tests compare what a guest and what a logged-in follower see, then
 * follow taps to SubMoreActivity, SubDetailActivityK and MySubActivityK, close the list from its
 * back button, and build a SubAdapter directly for an article type it has no row kind for. Login
 * comes from SubMoreActivityTest.logIn plus a sticky AccountEvent, which is removed again once the
 * tab is open so later subscribers in other tests do not receive it.
 */
package com.tallalia.webview.subscribe.ui;

import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.NavigationHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

/** The subscription tab (SubscribeFragment) as a "订阅" column opens it. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /** Opens the "订阅" column as a column tap does; returns its page and collects what its page and list rows show. */
    private static View openTab(List<String> shown) throws Exception {
        SubMoreActivityTest.started();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Thread.sleep(600); // the column tap comes after ClickGuard's 500 ms since any earlier tap
        NewColumn column = new NewColumn();
        column.columnID = 50;
        column.columnName = "订阅";
        column.columnStyle = "订阅";
        column.colSubRelID = "0";
        NavigationHelper.openColumn(from, from, column);
        // Fails unless the column tap started SubListActivityK.
        SubListActivityK screen = SubRanKingNewsListActivityTest.open(SubListActivityK.class);
        // Allows thirty idle rounds for the fragment's requests to the stub server to come back.
        idle(30);
        // The fragment is looked up by its container id; its root view is the page whose texts are
        // gathered.
        View page = screen.getSupportFragmentManager().findFragmentById(R.id.fl_sub_list_container).getView();
        texts(page, shown);
        android.widget.ListView list = page.findViewById(R.id.sub_main_lv);
        // Building each row with a null convertView reads every row, including those below the
        // visible area.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts(list.getAdapter().getView(i, null, list), shown);
        }
        return page;
    }

    @Test
    public void aSubscriptionColumnShowsTheServersRecommendedColumnsAndLeadsToAllColumns() throws Exception {
        List<String> shown = new ArrayList<>();
        View page = openTab(shown);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("城市观察", "美食地图")));
        // A guest does not see 政务发布, which the follower test below sees because reader 1 follows
        // it.
        assertFalse(shown.toString(), shown.contains("政务发布"));

        page.findViewById(R.id.sub_main_title_lay2).performClick();
        // open's own class check is the assertion that this tap leads to SubMoreActivity.
        SubRanKingNewsListActivityTest.open(SubMoreActivity.class);
    }

    @Test
    public void aFollowerSeesTheArticlesOfTheColumnsHeFollows() throws Exception {
        SubMoreActivityTest.logIn(); // reader 1 follows 政务发布 and 出行提示
        EventBus.getDefault().postSticky(new EventMessages.AccountEvent(null)); // as the login screen posts it
        List<String> shown = new ArrayList<>();
        View page = openTab(shown);
        // Removed right after the tab is open, because EventBus keeps sticky events until they are
        // removed.
        EventBus.getDefault().removeStickyEvent(EventMessages.AccountEvent.class);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("政务发布", "出行提示", "市政府发布夏季防汛通知",
                "图集：新市民中心落成", "广告：政务服务一网通办", "周末地铁二号线延长运营", "暴雨天气出行提醒")));

        android.widget.ListView list = page.findViewById(R.id.sub_main_lv);
        View rec = null;
        // Stops at the first row that contains the recommendation area.
        for (int i = 0; rec == null; i++) {
            rec = list.getAdapter().getView(i, null, list).findViewById(R.id.item_sub_home_rec_lay2);
        }
        assertTrue("the tap area holds its column's name", shown(rec, "美食地图"));
        // Waits past the 500 ms click guard again, since the column tap came less than that
        // earlier.
        Thread.sleep(600);
        rec.performClick();
        // The recommendation for 美食地图 opens its detail with column id 603.
        assertEquals("603", SubRanKingNewsListActivityTest.open(SubDetailActivityK.class).getIntent().getStringExtra("cid"));

        Thread.sleep(600);
        page.findViewById(R.id.sub_main_title_lay1).performClick(); // 我的订阅
        MySubActivityK mine = SubRanKingNewsListActivityTest.open(MySubActivityK.class);
        assertEquals(mine.getString(R.string.sub_explore_more), ((TextView) mine.findViewById(R.id.sub_my_tv)).getText().toString());
        // waitFor polls the screen until a view shows 出行提示, returning null if it never does.
        assertNotNull("my columns are listed by name", com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.waitFor(mine, "出行提示"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnTheBackAtTheTopClosesTheSubscriptionList() throws Exception {
        // The fragment's view lives in the activity, so its context is the SubListActivityK
        // itself.
        SubListActivityK screen = (SubListActivityK) openTab(new ArrayList<>()).getContext();
        View back = screen.findViewById(R.id.img_left_navagation_back);
        assertTrue(SubDetailActivityKTest.shownNearTheTop(screen, back));
        Thread.sleep(600);
        // Sends a real touch through HomeServiceActivityTest.touch rather than performClick, so
        // the back button's touch handling is exercised.
        com.tallalia.webview.home.ui.HomeServiceActivityTest.touch(screen, back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRowOfAnArticleTypeTheListDoesNotNameIsShown() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        java.util.HashMap<String, String> item = new java.util.HashMap<>();
        // Type "12" is outside the article types the adapter names.
        item.put("articleType", "12");
        item.put("title", "新类型的文章");
        com.tallalia.webview.subscribe.adapter.SubAdapter rows = new com.tallalia.webview.subscribe.adapter.SubAdapter(
                screen, new ArrayList<>(Arrays.asList(item)), 0, "订阅", new ArrayList<>());
        // ListView requires every item view type to lie in the range 0 to getViewTypeCount() minus
        // 1; an unknown type must still fall inside it.
        assertTrue(rows.getItemViewType(0) < rows.getViewTypeCount());
        assertTrue(shown(rows.getView(0, null, new android.widget.ListView(screen)), "新类型的文章"));
    }

    /** Whether the view holds a shown text. */
    private static boolean shown(View v, String text) {
        // find returns the TextView holding the text, or null when none does.
        TextView t = com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find(v, text);
        return t != null && t.getVisibility() == View.VISIBLE;
    }
}
