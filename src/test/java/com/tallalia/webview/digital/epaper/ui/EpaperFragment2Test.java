/*
 * Tests the epaper_style 1 paper screen and the home Paper tab that shares its date picker.
 * pickThe19thOfMay works on any activity holding that screen. It opens the calendar dialog, finds
 * the wanted day in the month's day list, and clicks the cell at row index/7, column index%7. The
 * poster test sets privacy consent, a device id, storage permission and mounted storage before the
 * paper opens, then checks the saved PNG and the cancelled share. The search test builds
 * SearchNewsActivity from the intent the paper starts and reads its results list.
 */
package com.tallalia.webview.digital.epaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.newsdetail.NewsDetailActivityTest.settle;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.founder.common.util.DeviceUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.activites.ActivitesViewPagerFragmentTest;
import com.tallalia.webview.audio.Screens;
import com.tallalia.webview.digital.epaper.bean.CalendarDay;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.HomeNewsTabTest;
import com.tallalia.webview.search.ui.SearchNewsActivity;
import com.tallalia.webview.widget.PosterAlertDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import server.StubServer;

/** The e-paper screen of epaper_style 1 (EpaperFragment2): date pick (also in the home Paper tab), page poster, paper search. */
@RunWith(RobolectricTestRunner.class)
public class EpaperFragment2Test {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aPastIssuePickedByDateInTheCalendarIsShown() throws Exception {
        EpapaerActivity a = EpapaerActivityTest.open();
        ViewPager pages = pickThe19thOfMay(a);
        // The picked issue has a single page, so the pager holds one item.
        assertEquals("the one page of that issue", 1, pages.getAdapter().getCount());
        // Tapping near the top of that page gives the intent of its article, named by news_title.
        assertEquals("Spring book fair draws record crowds", EpapaerActivityTest.tap(pages, 0.5f, 0.2f).getStringExtra("news_title"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theHomePaperTabShowsAPickedIssuesDateAndOpensItsPageAreas() throws Exception {
        HomeActivity home = HomeNewsTabTest.home();
        // The home screen is given time to load its tabs before the Paper entry is found by its
        // label.
        HomeNewsTabTest.idle(20);
        Screens.tap(ActivitesViewPagerFragmentTest.find(home.findViewById(R.id.ll_home_bottom_navigation_bottom), "Paper"));
        settle();
        // Both header buttons must be shown, sized and drawn on the home tab as well.
        for (int id : new int[]{R.id.share_img, R.id.search_img}) {
            android.widget.ImageView b = home.findViewById(id);
            assertTrue("the share and search show", b.isShown() && b.getWidth() > 0 && b.getHeight() > 0 && b.getDrawable() != null);
        }
        // The same helper works here because it only looks up views by id in the given activity.
        ViewPager pages = pickThe19thOfMay(home);
        assertEquals("Spring book fair draws record crowds", EpapaerActivityTest.tap(pages, 0.5f, 0.2f).getStringExtra("news_title"));
    }

    /** Picks 2024-05-19 in the paper's calendar; the date label shows it. */
    static ViewPager pickThe19thOfMay(Activity a) throws Exception {
        a.findViewById(R.id.date_picker_tv).performClick();
        settle();
        // The calendar lives in a dialog, so it is reached through the latest dialog rather than
        // the activity.
        CalendarView calendar = ShadowDialog.getLatestDialog().findViewById(R.id.calendar);
        List<CalendarDay> days = calendar.getCurrentMonthViewsData();
        int i = 0;
        // There is no bound on the search: if the day is missing, the index runs past the list and
        // the test fails there.
        while (!Arrays.equals(new int[]{2024, 5, 19}, days.get(i).getDate())) {
            i++;
        }
        // The day's index maps to a grid of seven columns. For example, an index of 20 gives row 2
        // (20/7) and column 6 (20%7).
        ViewGroup week = (ViewGroup) ((ViewGroup) calendar.getChildAt(0)).getChildAt(i / 7);
        week.getChildAt(i % 7).performClick();
        settle();
        // The label shows the picked day as year.month.day with padded numbers.
        assertEquals("2024.05.19", ((TextView) a.findViewById(R.id.date_picker_tv)).getText().toString());
        return a.findViewById(R.id.viewPager_epaperlayout);
    }

    @Test
    public void thePagePosterIsMadeKeptInAFileAndSharingItEndsCancelled() throws Exception {
        ReaderApplication app = ReaderApplication.getInstace();
        // Each of the following four steps is set before the paper opens, so the poster can be
        // built and written to storage.
        app.isAgreePrivacy = true; // as after the privacy consent at the start
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5ac1b2c3d4e5f607");
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EpapaerActivity a = EpapaerActivityTest.open();
        a.findViewById(R.id.share_img).performClick();
        settle();
        PosterAlertDialog poster = (PosterAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(poster.isShowing());
        // Counts only PNG files whose names start with posterPage in the app's cache directory.
        String[] kept = new File(DeviceUtils.getCacheDirectory(a)).list((dir, name) -> name.startsWith("posterPage") && name.endsWith(".png"));
        assertEquals("the server's poster of the page, kept in a file", 1, kept.length);
        GridView channels = poster.findViewById(R.id.share_layout);
        // One grid cell is expected per share channel, plus saving.
        assertEquals("WeChat, Moments, QQ, QZone, Weibo and saving", 6, channels.getAdapter().getCount());
        // Position 0 with a null view is enough, because only the position selects the channel.
        channels.performItemClick(null, 0, 0);
        settle();
        // The dialog closes and a cancelled toast appears when the share does not complete.
        assertFalse(poster.isShowing());
        assertEquals(a.getString(R.string.share_cancelled), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchingFromThePaperFindsItsArticles() throws Exception {
        EpapaerActivity a = EpapaerActivityTest.open();
        for (int id : new int[]{R.id.search_img, R.id.down_icon}) {
            // Both header pictures must have drawables before the search is tried.
            assertNotNull("the search and close pictures", ((android.widget.ImageView) a.findViewById(id)).getDrawable());
        }
        a.findViewById(R.id.search_img).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        // The flag tells the search screen it was opened from the paper.
        assertTrue(intent.getBooleanExtra("fromEaperSearch", false));
        SearchNewsActivity search = Robolectric.buildActivity(SearchNewsActivity.class, intent).setup().get();
        EditText field = search.findViewById(R.id.et_search_keyword);
        field.setText("ferry");
        // Sends the search action the keyboard would send, which starts the query.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // Exactly one article in the stub data matches the keyword.
        assertEquals(1, search.mData.size());
        HashMap<String, String> hit = search.mData.get(0);
        assertEquals("Harbour ferry adds a late sailing", hit.get("title"));
        assertEquals("Tallalia Evening", hit.get("columnName"));
    }
}
