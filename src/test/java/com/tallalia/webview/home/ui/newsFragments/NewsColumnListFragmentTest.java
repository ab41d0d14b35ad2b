/*
 * Opens news columns against the stub server the way a column tap does and checks what the list
 * screens show and start. openColumn grants storage write permission, opens the column through
 * Screens.openColumn and then runs the main looper with untilShown until a given text is on
 * screen. Most tests then reach rows through ActivitesViewPagerFragmentTest.find and row(), which
 * climbs from a found view up to the list's direct child. The subscription tests change the shared
 * login cache and push client before tapping. The marquee test drives MarqueeView on a bare
 * activity without the server.
 */
package com.tallalia.webview.home.ui.newsFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.ReadStatusHelper;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.igexin.sdk.PushManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import server.StubServer;
import com.tallalia.webview.audio.Screens;

@RunWith(RobolectricTestRunner.class)
public class NewsColumnListFragmentTest {

    @BeforeClass
    public static void startServer() {
        // Starts the stub server before the first test of the class.
        StubServer.ensureStarted();
    }

    /** Opens a column the way a column tap does (NavigationHelper.openColumn) and waits until the text shows. */
    static Activity openColumn(int id, String name, String style, String waitFor) throws Exception {
        // WRITE_EXTERNAL_STORAGE is granted on every open, before the screen is built.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return untilShown(Screens.openColumn(id, name, style), waitFor);
    }

    /** Runs the main looper, 40 rounds of 500 ms at the most, until the screen shows the text. */
    public static Activity untilShown(Activity screen, String text) throws InterruptedException {
        // Worked case: a text that never shows costs 40 rounds, 20 s of looper time and about 2 s
        // of real sleep. The screen is returned either way, so callers must assert on it
        // themselves.
        for (int i = 0; i < 40 && find(screen.getWindow().getDecorView(), text) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The real sleep gives threads other than main time to post their results to the
            // looper.
            Thread.sleep(50);
        }
        return screen;
    }

    static View row(TextView title, ViewGroup list) {
        View v = title;
        // Climbs until the parent is the list. The title must lie inside the list, or the climb
        // runs out of parents.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void aNewsColumnListsTheServersArticlesGreysReadOnesAndOpensATappedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE); // as openColumn does, so the mark goes where the list reads it
        // Marks news 1001 read, using a throwaway activity, before the column opens, so the list
        // can show that row as read.
        ReadStatusHelper.markNewsRead(Robolectric.buildActivity(Activity.class).setup().get(), 1001);
        Activity screen = openColumn(11, "Top stories", "新闻", "City opens the new river bridge");
        assertEquals("NewsListActivity", screen.getClass().getSimpleName());

        ListView list = screen.findViewById(R.id.newslist_fragment);
        StringBuilder titles = new StringBuilder();
        // Binds every adapter position to a fresh view. Only rows holding the book fair title add
        // text, and each of them must use the normal colour. The joined text equals the title only
        // when exactly one row has it.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView t = find(list.getAdapter().getView(i, null, list), "Spring book fair starts on Saturday");
            titles.append(t == null ? "" : t.getText());
            if (t != null) {
                assertEquals(app.getColor(R.color.new_list_text_color_nomal), t.getCurrentTextColor());
            }
        }
        assertEquals("Spring book fair starts on Saturday", titles.toString());

        // The bridge row is the one openColumn waited for, so find on the list reaches it among
        // the laid-out rows.
        TextView read = find(list, "City opens the new river bridge");
        assertEquals(app.getColor(R.color.dark_gray), read.getCurrentTextColor());
        assertNotEquals(app.getColor(R.color.new_list_text_color_nomal), read.getCurrentTextColor()); // a read row looks read
        // The click goes to the row, the list's direct child, not to the title.
        row(read, list).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Joining the extra to an empty string lets the check work whether the id was stored as a
        // number or as text.
        assertEquals("1001", "" + opened.getExtras().get("news_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aNewsColumnShowsItsBigPictureAndThreePictureRows() throws Exception {
        Activity screen = openColumn(12, "City", "新闻", "Night buses run on three new lines");
        ListView list = screen.findViewById(R.id.newslist_fragment);
        // Scrolling to the last row and idling lays out the lower rows, so find can reach the
        // big-picture and three-picture rows.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View big = row(find(list, "Harbour crane lifts the last bridge span"), list);
        // A height above zero shows the image view was laid out, not only present.
        assertTrue(big.findViewById(R.id.img_news_item_big_image).getHeight() > 0);
        View three = row(find(list, "Three new parks open along the river"), list);
        assertTrue(three.findViewById(R.id.new_style_images_1).getHeight() > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aVideoColumnListsTheServersVideosInTheRecyclerViewAndOpensATappedOneWithItsColumnsOthers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = openColumn(2, "Video", "视频", "Harbour fireworks in two minutes");
        assertEquals("VideoListFragmentActivity", screen.getClass().getSimpleName());
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.mrecyclerView);
        TextView title = find(list, "Harbour fireworks in two minutes");
        // Waits until the row of the fireworks title has been laid out with a height.
        Screens.waitFor(() -> row(title, list).getHeight() > 0);
        // Worked case: with a list 1600 px tall, a row passes only when its height is between 1
        // and 799 px. The message prints both heights.
        assertTrue("a row as tall as its content " + row(title, list).getHeight() + " / " + list.getHeight(), row(title, list).getHeight() > 0 && row(title, list).getHeight() < list.getHeight() / 2);
        row(title, list).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(com.tallalia.webview.videoPlayer.ui.VideoDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The details screen gets news id 1007, compared as text.
        assertEquals("1007", "" + opened.getExtras().get("news_id"));

        // the page shows the article and the other items of its column
        Activity detail = Screens.start(opened);
        assertTrue(Screens.waitForText(detail, "Harbour regatta highlights") != null);
        // The player's title view shows the tapped video's title.
        assertEquals("Harbour fireworks in two minutes", ((TextView) detail.findViewById(R.id.videoplayer_title)).getText().toString());
    }

    @Test
    public void aVideoColumnsRecommendedColumnRowShowsTheColumnAndSubscribesAndUnsubscribes() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        Activity screen = openColumn(2, "Video", "视频", "Harbour fireworks in two minutes");
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.mrecyclerView);
        int position = 0;
        // Walks positions until one has view type 24. The stub data must contain such a row, or
        // the walk runs past the end of the adapter.
        while (list.getAdapter().getItemViewType(position) != 24) {
            position++;
        }
        // Creating and binding a holder by hand yields the row's view without scrolling it onto
        // the screen.
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 24);
        list.getAdapter().bindViewHolder(holder, position);
        View row = holder.itemView;
        assertEquals("美食地图", ((TextView) row.findViewById(R.id.sub_col_item_name_iv)).getText().toString());
        assertEquals("Where the city eats", ((TextView) row.findViewById(R.id.sub_col_item_des_iv)).getText().toString());
        TextView button = row.findViewById(R.id.sub_col_item_dy_iv);
        assertEquals(app.getString(R.string.sub_jdy), button.getText().toString());

        // Signs in through the cache and the isLogins flag, without going through the login
        // screen.
        app.mCache.put("login", "{\"uid\":1,\"sid\":\"tallalia\",\"mobile\":\"13800000001\",\"nickName\":\"Reader One\"}");
        app.isLogins = true;
        com.igexin.sdk.PushManager.getInstance().initialize(app); // as LoadingActivity does at the start
        // Each click flips the button between sub_jdy and sub_ydy once the server has answered.
        // waitFor gives that answer time to arrive.
        button.performClick();
        Screens.waitFor(() -> button.getText().toString().equals(app.getString(R.string.sub_ydy)));
        assertEquals(app.getString(R.string.sub_ydy), button.getText().toString());
        button.performClick();
        Screens.waitFor(() -> button.getText().toString().equals(app.getString(R.string.sub_jdy)));
        assertEquals(app.getString(R.string.sub_jdy), button.getText().toString());
    }

    static TextView subscribeButton(Activity screen) {
        ListView list = screen.findViewById(R.id.newslist_fragment);
        View row = null;
        // Stops at the first row that holds 出行提示. Each row is a fresh view, so the button shows
        // what the adapter binds now. With no such row, row stays null and the lookup after the
        // loop throws.
        for (int i = 0; i < list.getAdapter().getCount() && row == null; i++) {
            View v = list.getAdapter().getView(i, null, list);
            row = find(v, "出行提示") == null ? null : v;
        }
        return row.findViewById(R.id.sub_col_item_dy_iv);
    }

    @Test
    public void subscribingFromAListRowLeadsToLoginWhenLoggedOutToPhoneBindingWithoutAPhoneAndElseSubscribes() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        app.mCache.remove("login"); // signed out: the cache outlives an earlier test's application
        Activity screen = openColumn(12, "City", "新闻", "Night buses run on three new lines");
        TextView button = subscribeButton(screen);
        assertEquals(app.getString(R.string.sub_jdy), button.getText().toString());
        // While signed out, the tap starts the login screen.
        button.performClick();
        assertEquals(NewLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // signed in through a third-party account that has no phone number, as the login screens store it
        app.mCache.put("login", "{\"uid\":7,\"sid\":\"tallalia\",\"uType\":1,\"mobile\":\"\",\"nickName\":\"Wei\"}");
        // Signed in with an account whose mobile is empty.
        app.isLogins = true;
        button.performClick();
        Intent bind = shadowOf(app).getNextStartedActivity();
        assertEquals(NewRegisterActivity2.class.getName(), bind.getComponent().getClassName());
        // The binding screen must be started with isBingPhone true. The default of false makes a
        // missing extra fail the check.
        assertTrue(bind.getBooleanExtra("isBingPhone", false));

        // with a phone number the row's button subscribes (signed with the row's own key name), with the push id the splash registers
        PushManager.getInstance().initialize(app);
        // The button is the same as before. Only the cached account changes, now with a mobile, so
        // the next tap goes to the server.
        app.mCache.put("login", "{\"uid\":1,\"sid\":\"tallalia\",\"uType\":0,\"mobile\":\"13800000001\",\"nickName\":\"Reader One\"}");
        button.performClick();
        Screens.waitFor(() -> app.getString(R.string.sub_ydy).equals(button.getText().toString()));
        assertEquals(app.getString(R.string.sub_ydy), button.getText().toString());
        assertEquals("a re-bound row keeps it", app.getString(R.string.sub_ydy), subscribeButton(screen).getText().toString());

        // the list loaded again says so: the server answers the row's column from the reader's follows
        Activity again = openColumn(12, "City", "新闻", "Night buses run on three new lines");
        Screens.waitFor(() -> app.getString(R.string.sub_ydy).equals(subscribeButton(again).getText().toString()));
        assertEquals(app.getString(R.string.sub_ydy), subscribeButton(again).getText().toString());
    }

    @Test
    public void aLongColumnLoadsItsNextPageWhenScrolledToItsEnd() throws Exception {
        // The wait is for the first item only; Long read 22 is checked after the scroll.
        Activity screen = openColumn(97, "Long reads", "新闻", "Long read 01");
        ListView list = screen.findViewById(R.id.newslist_fragment);
        // Jumps to the last row, so the drag below happens at the end of the list.
        list.setSelection(list.getCount() - 1);
        long t = SystemClock.uptimeMillis();
        // A synthetic drag at x 100 from y 300 to y 200 in two moves, with the up 1.2 s after the
        // down. The finger moves up, which scrolls the list further down.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 250, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 100, 200, 0));
        // lists() binds every adapter position, so it also sees rows not yet laid out.
        Screens.waitFor(() -> lists(list, "Long read 22"));
        assertTrue("the next page", lists(list, "Long read 22"));
    }

    static boolean lists(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Binds a fresh view for each position and returns at the first match. An empty
            // adapter returns false.
            if (find(list.getAdapter().getView(i, null, list), title) != null) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aColumnWithoutArticlesShowsTheNoDataMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Column 13 has no articles, so openColumn waits for the no-data text itself.
        Activity screen = openColumn(13, "Sports", "新闻", app.getString(R.string.sub_detail_no_data));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
        // The empty view replaces the list, which is hidden with GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.newslist_fragment).getVisibility());
    }

    @Test
    public void galleryRowsWithOneOrTwoPicturesShowTheirPictures() throws Exception {
        Activity screen = openColumn(19, "Pictures", "新闻", "Pictures: the river bridge from above");
        ListView list = screen.findViewById(R.id.newslist_fragment);
        ImageView first = null;
        ImageView second = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each variable keeps the image view of the row that holds its title, and the last
            // matching row wins. A title that never appears leaves null, and the checks below then
            // throw.
            first = find(row, "Pictures: the river bridge from above") == null ? first : row.findViewById(R.id.sa_img_news_image1);
            second = find(row, "Pictures: lanterns on the old town wall") == null ? second : row.findViewById(R.id.sa_img_news_image2);
        }
        assertEquals(View.VISIBLE, first.getVisibility());
        // A drawable shows the picture was set, not only that the view was made visible.
        assertNotNull(first.getDrawable());
        assertEquals(View.VISIBLE, second.getVisibility());
        assertNotNull(second.getDrawable());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void cityShowsItsRecommendedSubscriptionRowAmongSeveralRowsOnItsFirstScreen() throws Exception {
        Activity screen = openColumn(12, "City", "新闻", "出行提示");
        ListView list = screen.findViewById(R.id.newslist_fragment);
        View sub = row(find(list, "出行提示"), list);
        // Worked case: a list 1600 px tall allows the subscription row up to 399 px.
        assertTrue("the row wraps its column " + sub.getHeight(), sub.getHeight() > 0 && sub.getHeight() < list.getHeight() / 4);
        // At least four rows are laid out on the first screen along with it.
        assertTrue(list.getChildCount() >= 4);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aColumnWithASpecialsStripAndABigActivityRowShowsItsOtherRowsOnItsFirstScreen() throws Exception {
        Activity screen = openColumn(9010, "Specials desk", "新闻", "Lantern nights");
        ListView list = screen.findViewById(R.id.newslist_fragment);
        View strip = row(find(list, "Lantern nights"), list);
        // The specials strip must stay under half the list's height.
        assertTrue("the strip wraps its cards " + strip.getHeight(), strip.getHeight() > 0 && strip.getHeight() < list.getHeight() / 2);
        View activity = row(find(list, "Harbour clean-up day: sign up"), list);
        assertTrue(activity.findViewById(R.id.img_news_item_big_image).getHeight() > 0);
        View plain = row(find(list, "Specials desk: the river walk reopens"), list);
        // The plain row must be shown and end within the list's height, so it fits on the first
        // screen without scrolling.
        assertTrue(plain.isShown() && plain.getBottom() <= list.getHeight());
    }

    @Test
    public void anActivityArticleWithoutABigPictureOrAnEventTimeIsListed() throws Exception {
        Activity screen = openColumn(9013, "Kite desk", "新闻", "Zephyr kite meet");
        // Only the listing is checked: the row without a big picture or event time must be among
        // the laid-out rows.
        assertNotNull(find((ListView) screen.findViewById(R.id.newslist_fragment), "Zephyr kite meet"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aVideoRowShowsItsTitleOnceBesideItsThumbnail() throws Exception {
        Activity screen = openColumn(2, "Video", "视频", "Boats at dawn");
        ViewGroup list = screen.findViewById(R.id.mrecyclerView);
        TextView title = find(list, "Boats at dawn");
        View row = row(title, list);
        // The row's own videoplayer_title stays hidden, so the title is not shown twice.
        assertTrue(title.isShown() && !row.findViewById(R.id.videoplayer_title).isShown());
        // The thumbnail may be on either side; whichever one is shown is used.
        View pic = row.findViewById(R.id.fl_news_list_nomal_left_image).isShown() ? row.findViewById(R.id.fl_news_list_nomal_left_image) : row.findViewById(R.id.fl_news_list_nomal_right_image);
        int[] p = new int[2], t = new int[2];
        pic.getLocationInWindow(p);
        title.getLocationInWindow(t);
        // Worked case: a thumbnail at y 400 with height 200 passes for a title top at 450 and
        // fails for one at 620, which is below it.
        assertTrue("beside, not under", pic.isShown() && pic.getHeight() > 0 && t[1] < p[1] + pic.getHeight());
    }

    @Test
    public void theQuickNewsMarqueeReportsTheShownNoticeAfterItsListShrinks() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        com.tallalia.webview.widget.MarqueeView marquee = new com.tallalia.webview.widget.MarqueeView(screen, null);
        screen.setContentView(marquee); // attached, so its posted switches run
        // Starts with three notices, one line each.
        marquee.setNoticesWithLines(java.util.Arrays.asList("First", "Second", "Third"), 1);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(31020)); // "Second" shows
        // Replaces the list with two notices while the second of the three is shown.
        marquee.setNoticesWithLines(java.util.Arrays.asList("New one", "New two"), 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The shown view starts again from the first new notice.
        assertEquals("New one", ((TextView) marquee.getCurrentView()).getText().toString());
        final int[] tapped = {-1};
        // The one-element array lets the lambda record the position. It stays -1 if no click is
        // reported.
        marquee.setOnItemClickListener(position -> tapped[0] = position);
        // Calls onClick directly, without a touch event.
        marquee.onClick(marquee);
        assertEquals("the tap opens the shown notice", 0, tapped[0]);
    }
}
