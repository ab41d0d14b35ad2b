/*
 * Tests the activity screens against the stub server: a grouped list opened through openEvents,
 * its detail page and sign-up, the sign-up form, the user's joined and collected lists, the detail
 * page's web client, and a status helper. Screens are built from the intents the app records, and
 * views are found by their exact text. The public static helpers are also used by other test
 * classes. settle advances the main looper's clock and then sleeps so background loads can
 * deliver. waitFor repeats settle, laying the window out each round, until the text shows or 80
 * rounds have passed.
 */
package com.tallalia.webview.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.baoliao.ui.BaoLiaoActivityTest.logIn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.status.ActivityStatusHelper;
import com.tallalia.webview.activites.status.ActivityWebViewClient;
import com.tallalia.webview.activites.ui.ActivitesDetailsActivity;
import com.tallalia.webview.activites.ui.ActivitesPostDetailsActivity;
import com.tallalia.webview.activites.ui.MyActivitesContainerActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.home.ui.ActivityViewCaseActivity;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.util.DateUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import server.StubServer;

/** Activities by group, one opened and signed up for; my and collected activities. */
@RunWith(RobolectricTestRunner.class)
public class ActivitesViewPagerFragmentTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any case, since each screen here loads its data from this server.
        StubServer.ensureStarted();
    }

    @Test
    public void activitiesAreBrowsedByGroupOpenedAndSignedUpFor() throws Exception {
        // The cast reaches isLogins, which the sign-up case switches off and on.
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        Activity page = openEvents();
        // waitFor returns null if the title has not shown after 80 rounds, and the assertion
        // reports that.
        View fair = waitFor(page, "Autumn reading fair");
        assertNotNull("the server's activity is listed", fair);
        assertNotNull("its group is a tab", find(page.getWindow().getDecorView(), "Culture"));
        // The window's view tree also holds rows of the pager's next page, so this title is found
        // without swiping.
        assertNotNull("the other group's activity on the next page", find(page.getWindow().getDecorView(), "City half marathon"));

        // The click goes to the row that holds the title, found by climbing parents up to the
        // RecyclerView.
        itemOf(fair).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivitesDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The fair's id on the server is 3001, carried as a string extra.
        assertEquals("3001", next.getStringExtra("activites_fileid"));

        // Signed out, so the first sign-up tap below leads to the login screen.
        app.isLogins = false;
        ActivitesDetailsActivity details = Robolectric.buildActivity(ActivitesDetailsActivity.class, next).setup().get();
        View signUp = details.findViewById(R.id.tv_sign_up);
        // Up to 60 settle rounds while the details load, each one 300 ms of looper time plus 100
        // ms of real sleep.
        for (int i = 0; i < 60 && signUp.getVisibility() != View.VISIBLE; i++) {
            settle();
        }
        assertEquals("sign-up is open for this activity", View.VISIBLE, signUp.getVisibility());
        // Each bottom button must be shown and have a non-zero width and height; the resource
        // entry name labels any failure.
        for (int id : new int[]{R.id.comment_img, R.id.like_img, R.id.img_collect, R.id.img_call, R.id.img_right_share}) {
            View button = details.findViewById(id);
            assertTrue(details.getResources().getResourceEntryName(id), button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        }
        // Reads the HTML of the last URL the details' web view loaded, using helpers from other
        // test classes.
        String html = com.tallalia.webview.home.ui.UserCenterFragmentTest.read(shadowOf(com.tallalia.webview.home.ui.HomeScoreMallFragmentTest.find(details.getWindow().getDecorView())).getLastLoadedUrl());
        assertTrue(html, html.contains("Autumn reading fair") && html.contains("2030-10-01 09:00:00") && html.contains("City Library, 2 Park Road")
                && html.contains("Three days of readings"));
        Thread.sleep(1100);
        // onViewClicked is called directly with the sign-up view.
        details.onViewClicked(signUp);
        // While signed out, the tap starts the login screen.
        assertEquals(NewLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        logIn();
        Thread.sleep(1100);
        details.onViewClicked(signUp);
        // Once signed in, the same tap starts the sign-up form with the same fileid.
        Intent form = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivitesPostDetailsActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("3001", form.getStringExtra("activites_fileid"));
        Activity post = Robolectric.buildActivity(ActivitesPostDetailsActivity.class, form).setup().get();
        assertEquals("报名信息", ((TextView) post.findViewById(R.id.tv_home_title)).getText().toString());
        assertEquals(post.getString(R.string.activites_right_submit), ((TextView) post.findViewById(R.id.baoliao_save)).getText().toString());

        // the sign-up page that screen loads (its address as it builds it), then the post the page's activeSubmit() sends
        String sub = "https://h5.portalhost.example/activeSub/3001_" + app.getString(R.string.post_sid) + ".html?themeColor=1E88E5&themeGray=0&uid=1";
        String subPage = com.tallalia.webview.home.ui.UserCenterFragmentTest.read(sub);
        // The page must define activeSubmit, post to /api/activeSubmit and call back into the app
        // on success.
        assertTrue(subPage, subPage.contains("function activeSubmit(") && subPage.contains("fetch('/api/activeSubmit'") && subPage.contains("activites_app.submitSuccess("));
        // Posts the form body the page would send straight to the server: id 3001, the reader's
        // uid, name and mobile, and an empty file list, URL-encoded.
        String sent = com.tallalia.webview.memberCenter.ui.SettingActivityTest.fetch("https://h5.portalhost.example/api/activeSubmit",
                new java.util.HashMap<>(), "id=3001&uid=1&userName=Reader+One&mobile=13800000001&files=%5B%5D");
        assertTrue(sent, sent.contains("\"success\":true"));
        Activity mine = Robolectric.buildActivity(MyActivitesContainerActivity.class).setup().get();
        // After joining, the my-activities screen shows the fair with the 已参加 label inside its
        // row.
        assertNotNull("my activities list it as joined", find(itemOf(waitFor(mine, "Autumn reading fair")), "已参加"));
    }

    @Test
    public void myAndCollectedActivitiesAreListed() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        ((ThemeData) app).themeColor = "#1E88E5";
        // Signed in before the screen is built, so both lists load for this account.
        logIn();
        Activity mine = Robolectric.buildActivity(MyActivitesContainerActivity.class).setup().get();
        // words reads the texts of the two tab views in the order of the ids given.
        assertEquals(java.util.Arrays.asList("我报名的活动", "我收藏的活动"), com.tallalia.webview.memberCenter.ui.NewLoginActivityTest.words(mine.getWindow().getDecorView(), R.id.top_v1, R.id.top_v2));
        assertNotNull("the activity I signed up for", waitFor(mine, "City half marathon"));
        assertNotNull("the activity I collected", waitFor(mine, "Autumn reading fair"));
        // The tabs are shown, and their container's bottom does not pass the top of the frame that
        // holds the lists.
        assertTrue("the two tabs head the screen", mine.findViewById(R.id.top_v1).isShown()
                && mine.findViewById(R.id.top_layout).getBottom() <= mine.findViewById(R.id.frame_layout).getTop());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void withFiveGroupsTheTabsScrollInTheirStripAndTheListShowsARow() throws Exception {
        Activity page = openEvents();
        TextView tab = null;
        // Up to 80 rounds for the fifth group's tab to appear.
        for (int i = 0; i < 80 && tab == null; i++) {
            settle();
            tab = find(page.getWindow().getDecorView(), "Volunteers");
        }
        // The tab sits inside a container whose parent is the scroll strip.
        assertEquals("the fifth group's tab is in the scroll strip", page.findViewById(R.id.top_scroll_view), tab.getParent().getParent());
        // Tapping the tab switches the pager to that group's page.
        tab.performClick();
        View row = null;
        for (int i = 0; i < 80 && row == null; i++) {
            settle();
            TextView title = find(page.getWindow().getDecorView(), "River clean-up morning");
            // A row counts only once its title is shown, which it is only on the current page.
            row = title != null && title.isShown() ? itemOf(title) : null;
        }
        // Index 4 is the fifth page, counted from zero.
        assertEquals("its page is the current one", 4, ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.vp_news)).getCurrentItem());
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        // The row has a height, and its bottom edge lies within the 780 of the configured screen
        // height.
        assertTrue("row at y " + at[1] + " of height " + row.getHeight(), row.getHeight() > 0 && at[1] + row.getHeight() <= 780);
    }

    @Test
    public void aPageLinkToAnAppThatIsNotInstalledLeavesTheActivityOpen() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        ((ThemeData) app).themeColor = "#1E88E5";
        Bundle bundle = new Bundle();
        bundle.putString("activites_fileid", "3001");
        ActivitesDetailsActivity details = Robolectric.buildActivity(ActivitesDetailsActivity.class, new Intent().putExtras(bundle)).setup().get();
        // The client is built directly with the details screen, its web view and the fileid.
        ActivityWebViewClient client = new ActivityWebViewClient(details, details.webView, details, null, "3001");
        // With checkActivities on, startActivity throws when no activity resolves the intent. The
        // finally block turns it off again so later cases are unaffected.
        shadowOf(app).checkActivities(true);
        try {
            // A link with a custom app scheme that nothing installed can handle.
            client.shouldOverrideUrlLoading(details.webView, "alipays://platformapi/startapp?appId=20000067");
        } finally {
            shadowOf(app).checkActivities(false);
        }
        // The screen stays open after the failed start.
        assertFalse(details.isFinishing());
    }

    @Test
    public void aWebLinkOnTheActivityPageOpensInANewPage() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        ((ThemeData) app).themeColor = "#1E88E5";
        Bundle bundle = new Bundle();
        bundle.putString("activites_fileid", "3001");
        ActivitesDetailsActivity details = Robolectric.buildActivity(ActivitesDetailsActivity.class, new Intent().putExtras(bundle)).setup().get();
        // Clears earlier starts, so the next read sees only the start this link makes.
        shadowOf(app).clearNextStartedActivities();
        Thread.sleep(600); // ClickGuard's 500 ms
        new ActivityWebViewClient(details, details.webView, details, null, "3001").shouldOverrideUrlLoading(details.webView, "https://h5.portalhost.example/activeInfo/3002_tallalia.html");
        Intent next = shadowOf(app).getNextStartedActivity();
        // The null guard makes a missing start fail as an assertion rather than a
        // NullPointerException.
        assertEquals(HomeServiceWebViewActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void aPageFromElsewhereInTheActivityViewGetsNoAccountOnItsLoginCheck() throws Exception {
        logIn();
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5";
        Bundle bundle = new Bundle();
        bundle.putString("activites_fileid", "3001");
        ActivitesDetailsActivity details = Robolectric.buildActivity(ActivitesDetailsActivity.class, new Intent().putExtras(bundle)).setup().get();
        // The Android WebView inside the screen's webView wrapper, whose shadow holds the client
        // and the last loaded URL.
        android.webkit.WebView web = (android.webkit.WebView) details.webView.getView();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "checkuserlogin://");
        settle();
        // On the activity's own page, the client answers the login check by loading a javascript:
        // URL that calls postUserInfo.
        assertTrue("the activity's own page gets it", shadowOf(web).getLastLoadedUrl().startsWith("javascript: postUserInfo("));
        // Moves the web view to a page from another origin before the same check is asked again.
        details.webView.loadUrl("https://elsewhere.example/page.html");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "checkuserlogin://");
        settle();
        // The cached login is removed before the assertion, so later cases begin signed out even
        // if this one fails.
        com.tallalia.webview.core.cache.CacheManager.getInstance(details).remove("login"); // signed out, as the other cases start
        // The last loaded URL is still that page, so no postUserInfo call was loaded for it.
        assertEquals("https://elsewhere.example/page.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aPhotoPickOnTheActivityPageHandsTheCameraAContentUri() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        ((ThemeData) app).themeColor = "#1E88E5";
        Bundle bundle = new Bundle();
        bundle.putString("activites_fileid", "3001");
        ActivitesDetailsActivity details = Robolectric.buildActivity(ActivitesDetailsActivity.class, new Intent().putExtras(bundle)).setup().get();
        // Both permissions are granted so the chooser starts without a permission request first.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        details.openFileChooserCallBack(uri -> { }, "image/*"); // as the page's <input type="file" accept="image/*">
        Intent chooser = shadowOf(details).getNextStartedActivityForResult().intent;
        // The recorded chooser wraps an intent in EXTRA_INTENT, and that intent's first
        // EXTRA_INITIAL_INTENTS entry is the camera capture.
        Intent capture = (Intent) ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        // The capture is handed a content: URI as its output.
        assertEquals("content", ((android.net.Uri) capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getScheme());
    }

    @Test
    public void aSignUpFormClosedWhileItsVideoUploadsLetsTheUploadEnd() throws Exception {
        logIn();
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5";
        Bundle bundle = new Bundle();
        bundle.putString("activites_fileid", "3001");
        ActivityController<ActivitesPostDetailsActivity> form = Robolectric.buildActivity(ActivitesPostDetailsActivity.class, new Intent().putExtras(bundle)).setup();
        // The form is paused, stopped and destroyed first. The case passes when the call made
        // afterwards throws nothing.
        form.pause().stop().destroy();
        // what the video uploader's completion listener calls first
        form.get().dimissMdDialog(true);
    }

    @Test
    public void anActivityEndingThisMinuteIsListedAsEnded() {
        TextView status = new TextView(RuntimeEnvironment.getApplication());
        // The end time is DateUtils.getNowTime(), so it falls within the current minute.
        ActivityStatusHelper.bindActivityStatus(RuntimeEnvironment.getApplication(), "0", "", "", "2020-01-01 09:00",
                DateUtils.getNowTime(), status, Color.BLUE);
        // An end time within the current minute already counts as ended.
        assertEquals("活动已结束", status.getText().toString());
    }

    /** A 活动 column as the column lists open it. */
    private static Activity openEvents() {
        // Builds ActivityViewCaseActivity with the extras a column list gives a 活动 column, here
        // column 60. It returns right after setup, before the data arrives.
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        ((ThemeData) app).themeColor = "#1E88E5";
        NewColumn column = new NewColumn();
        column.columnID = 60;
        column.columnName = "Events";
        column.columnStyle = "活动";
        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID", column.columnID);
        bundle.putSerializable("column", column);
        bundle.putString("theParentColumnName", column.columnName);
        bundle.putString("activites_ismine", "0");
        bundle.putBoolean("isNewsViewPager", true);
        return Robolectric.buildActivity(ActivityViewCaseActivity.class, new Intent().putExtras(bundle)).setup().get();
    }

    public static View waitFor(Activity a, String text) throws InterruptedException {
        View v = null;
        // At most 80 rounds; v stays null if the text never appears.
        for (int i = 0; i < 80 && v == null; i++) {
            settle();
            View root = a.getWindow().getDecorView();
            // The window is measured and laid out at 1080 by 4000 each round, so newly loaded rows
            // exist as views before the search.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            v = find(root, text);
        }
        return v;
    }

    public static TextView find(View v, String text) {
        // contentEquals compares with any CharSequence, so spanned text matches on its characters
        // alone.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        // Depth-first over the children in order; the first match wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row that holds this view. */
    public static View itemOf(View v) {
        // v must lie inside a RecyclerView, or the climb reaches a parent that is not a View and
        // the cast fails.
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    public static void settle() throws InterruptedException {
        // idleFor moves the paused main looper's clock on 300 ms and runs the tasks that fall due;
        // the sleep gives background threads real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Thread.sleep(100);
    }
}
