/*
 * Drives the home screen's Me tab and navigation drawer against the stub server and checks which
 * screen each entry starts. home() walks from the launcher activity through each screen it starts
 * until a HomeActivity appears, accepting the privacy dialog on the way, and then selects the tab
 * titled Me. meTab() first stores a signed-in account in the cache and waits for the login points.
 * Both helpers empty the shadow application's queue of started activities at the end, so later
 * getNextStartedActivity calls see only intents from the taps that follow. reached() and names()
 * turn a tapped list into simple class names, keeping null for a row that started nothing.
 */
package com.tallalia.webview.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.ActivitesViewPagerFragmentTest;
import com.tallalia.webview.memberCenter.ui.PersonalInfoActivity;
import com.tallalia.webview.memberCenter.ui.SettingActivity;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.newsdetail.service.AudioService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    /**
     * Starts the stub server before the first test of the class reaches the network.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /** The screens the taps start, by name. */
    static List<String> names(List<Intent> started) {
        // Worked case: com.tallalia.webview.home.ui.ScanActivity becomes ScanActivity, because the
        // greedy pattern removes everything up to the last dot. A nested class keeps its $ part,
        // and a null entry stays null, so a row that started nothing still shows in the result.
        List<String> screens = new ArrayList<>();
        for (Intent next : started) {
            screens.add(next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", ""));
        }
        return screens;
    }

    /** Taps every row of the list (after its headers); the intent each one starts. */
    static List<Intent> reached(ListView list) throws InterruptedException {
        List<Intent> started = new ArrayList<>();
        // Positions start after the header views, so header rows are never tapped. Each position
        // gets a fresh row view from the adapter, passed with the position as its id.
        for (int p = list.getHeaderViewsCount(); p < list.getAdapter().getCount(); p++) {
            // Keeps every tap more than 500 ms of real time after the previous one.
            Thread.sleep(510);
            list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
            // Adds null when the tap started no activity, and names() keeps that null visible.
            started.add(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        return started;
    }

    /** A signed-in reader from the launcher through the splash to the home screen's Me tab. */
    static HomeActivity meTab(ReaderApplication app) throws Exception {
        // The account JSON goes into the cache under login, and isLogins is set before home()
        // runs, so the home screen starts with this reader signed in.
        CacheManager.getInstance(app).put("login", "{\"success\":true,\"sid\":\"tallalia\",\"uid\":1,\"nickName\":\"Reader One\",\"mobile\":\"13800000001\",\"inviteCode\":\"K7Q2\"}");
        app.isLogins = true;
        HomeActivity home = home(app);
        // the home screen's login commit (commitBehavior "2") credits the login points of data/scorerules.json: 10 + 5
        TextView points = home.userCenterFragmentK.getView().findViewById(R.id.user_header_jifen_tv);
        // Runs idle(1) at most 40 times and stops once the points text starts with 15. The
        // assertion after the loop fails if it never did.
        for (int i = 0; i < 40 && !points.getText().toString().startsWith("15"); i++) {
            idle(1);
        }
        assertEquals("15" + app.getString(R.string.scoreMallUnit), points.getText().toString());
        // Drains every queued start, so the caller's next getNextStartedActivity returns only what
        // its own taps start.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        return home;
    }

    /** The reader signed in now, from the launcher through the splash to the home screen's Me tab. */
    public static HomeActivity home(ReaderApplication app) throws Exception {
        ((ThemeData) app).themeColor = "#1E88E5";
        // Marks the privacy check as done in the cache. The loop below still presses the consent
        // button if the dialog shows anyway.
        CacheManager.getInstance(app).put("check_user_privacy", "yes");
        // from the launcher through the splash (which loads the server's config) to the home screen
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolves the launcher activity of this app's package and names it explicitly, so
        // buildActivity can load its class by name.
        next.setClassName(app, app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        Intent audio = new Intent(app, AudioService.class); // Robolectric binds services without running them
        shadowOf(app).setComponentNameAndServiceForBindService(audio.getComponent(),
                Robolectric.buildService(AudioService.class, audio).create().get().onBind(audio));
        Activity current = null;
        // Handles at most 8 screens. Each one is built from the intent the previous screen
        // started, until one is a HomeActivity.
        for (int step = 0; step < 8 && !(current instanceof HomeActivity); step++) {
            current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Within one screen, runs up to 100 idle rounds until it starts the next activity or
            // is the home screen. The assignment in the condition keeps the started intent for the
            // next step. A screen that starts nothing in 100 rounds leaves next null, and the
            // following step cannot build from it.
            for (int i = 0; i < 100 && (next = shadowOf(app).getNextStartedActivity()) == null && !(current instanceof HomeActivity); i++) {
                idle(1);
                android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                // Only a showing dialog that holds the privacy accept button is answered; other
                // dialogs are left alone.
                if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_privacy_ok) != null) {
                    dialog.findViewById(R.id.tv_privacy_ok).performClick();
                }
            }
        }
        // The cast throws if 8 steps ended without reaching a HomeActivity.
        HomeActivity home = (HomeActivity) current;
        idle(20);
        ViewGroup bar = home.findViewById(R.id.ll_home_bottom_navigation_bottom);
        // Clicks the item of the bottom tab whose title reads Me. If no title matches, nothing is
        // clicked.
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView title = bar.getChildAt(i).findViewById(R.id.tv_navigation_bottom_item_title);
            if (title != null && "Me".equals(title.getText().toString())) {
                bar.getChildAt(i).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
            }
        }
        idle(10);
        // Clears anything the walk or the tab switch started, so the caller begins with an empty
        // queue.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        return home;
    }

    @Test
    public void theMeTabAndMyInteractionsReachEveryEntryTheyListAndLogoutShowsTheGuestHeader() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        HomeActivity home = meTab(app);
        // CAMERA is granted before the taps, which include the row expected to start ScanActivity.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        List<Intent> started = reached(home.userCenterFragmentK.getView().findViewById(R.id.user_center_mlv));
        // Thirteen entries, one for each row after the headers. The first two rows both start
        // MyMemberCenterActivity.
        assertEquals(Arrays.asList("MyMemberCenterActivity", "MyMemberCenterActivity", "MyInteractionActivity",
                "SearchNewsActivity", "SettingActivity", "AboutActivity", "CreditActivity", "YouZanBasicActivity", "EpapaerActivity",
                "BaoLiaoActivity", "ReportActivity", "ScanActivity", "HomeInviteCodeWebViewActivity"), names(started));

        // the drawer lists the same entries but the invite, which only the user centre handles, and each opens a screen
        ListView drawer = home.mNavigationDrawerFragment.getView().findViewById(R.id.list_left_drawer);
        // Reads the label of every drawer row from a freshly made view, starting at position 0.
        List<String> labels = new ArrayList<>();
        for (int p = 0; p < drawer.getAdapter().getCount(); p++) {
            labels.add(((TextView) drawer.getAdapter().getView(p, null, drawer).findViewById(R.id.left_item)).getText().toString());
        }
        List<String> expected = new ArrayList<>();
        for (int id : new int[]{R.string.navigation_left_comment, R.string.navigation_left_collect, R.string.navigation_left_active,
                R.string.navigation_left_search, R.string.navigation_left_setting, R.string.navigation_left_about, R.string.navigation_left_jifen,
                R.string.navigation_left_youzan, R.string.navigation_left_pager, R.string.navigation_left_baoliao, R.string.navigation_left_jubao,
                R.string.navigation_left_qrc_scan}) {
            expected.add(app.getString(id));
        }
        // The expected labels are built from string resources, so the check compares both order
        // and text with what those resources resolve to.
        assertEquals(expected, labels);
        // The invite entry sits in the drawer's own tv_shareto_friend view, not in the list.
        assertTrue(ActivitesViewPagerFragmentTest.find(home.mNavigationDrawerFragment.getView().findViewById(R.id.tv_shareto_friend),
                app.getString(R.string.navigation_left_yaoqing)) != null);
        // Every drawer row must start some activity. Their order is not checked here.
        assertFalse(names(reached(drawer)).contains(null));

        // Index 2 is the intent the third row started, the MyInteractionActivity one from the list
        // above.
        Activity hub = Robolectric.buildActivity(MyInteractionActivity.class, started.get(2)).setup().get();
        RecyclerView grid = hub.findViewById(R.id.rc_view_my_interaction);
        // Measures and lays out the grid at a fixed 1080 by 2000 px, so every tile has a view
        // holder before the taps below.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        // findViewHolderForAdapterPosition below finds holders only for laid-out children, so
        // every item must be a child here.
        assertEquals("every tile fits on the screen", grid.getAdapter().getItemCount(), grid.getChildCount());
        started.clear();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            Thread.sleep(510);
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            started.add(shadowOf(app).getNextStartedActivity());
        }
        // Eleven tiles: two open MyMemberCenterActivity, and two open HomeServiceWebViewActivity
        // at indexes 5 and 6.
        assertEquals(Arrays.asList("MyMemberCenterActivity", "MyMemberCenterActivity", "SystemMsgActivity",
                "MyPayCommentActivityK", "MyActivitesContainerActivity", "HomeServiceWebViewActivity", "HomeServiceWebViewActivity",
                "MyAskBarPlusActivity", "MyTopicPlusActivity", "MyPoliticalListActivity", "MySourceReplyListActivity"), names(started));
        // 我的提问 and 我的问吧 open pages titled as their tiles
        assertEquals(Arrays.asList("我的提问", "我的问吧"), Arrays.asList(started.get(5).getStringExtra("columnName"), started.get(7).getStringExtra("columnName")));
        // the two H5 entries show my question and my coupon; the activity entry cleared its "new" mark on the server
        assertTrue(read(started.get(5).getStringExtra("url")).contains("When does the new bus line start?"));
        // Index 6 is the second H5 tile. Its url is fetched from the stub server, and the page
        // must list the coupon.
        assertTrue(read(started.get(6).getStringExtra("url")).contains("Spring book fair voucher"));
        // Reads a page the stub server serves at this path. It must hold an activityReply entry
        // once the tiles have been tapped.
        assertTrue(read("https://h5.newsportal.example/stub/kept").contains("\"type\":\"activityReply\""));

        // after logout from the settings the header shows the guest views, not the user's name and points
        ListView list = home.userCenterFragmentK.getView().findViewById(R.id.user_center_mlv);
        // The header view taken here is checked again after logout, so those later checks see
        // whatever the logout changed on it.
        View header = list.getAdapter().getView(0, null, list);
        // shown() also requires every parent to be visible, so a hidden container fails the check.
        assertTrue(shown(header.findViewById(R.id.user_header_name_tv)));
        assertEquals("Reader One", ((TextView) header.findViewById(R.id.user_header_name_tv)).getText().toString());
        assertFalse(shown(header.findViewById(R.id.user_header_login_tv)));

        // Taps the rows again to get a fresh SettingActivity intent, found by name rather than by
        // position.
        started = reached(list);
        Activity setting = Robolectric.buildActivity(SettingActivity.class, started.get(names(started).indexOf("SettingActivity"))).setup().get();
        Thread.sleep(510);
        setting.findViewById(R.id.setting_logout_tv).performClick();
        // The logout asks for confirmation. The dialog's button is found by the base_sure text and
        // pressed.
        ActivitesViewPagerFragmentTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), setting.getString(R.string.base_sure)).performClick();
        idle(2);
        assertFalse(shown(header.findViewById(R.id.user_header_name_tv)));
        assertFalse(shown(header.findViewById(R.id.user_header_jifen_tv)));
        assertTrue(shown(header.findViewById(R.id.user_header_login_tv)));
        assertEquals("登录", ((TextView) header.findViewById(R.id.user_header_login_tv)).getText().toString());
        // Each of the four sign-in icons in the guest header must have a drawable.
        for (int icon : new int[]{R.id.user_header_phone_iv, R.id.user_header_qq_iv, R.id.user_header_wechat_iv, R.id.user_header_sina_iv}) {
            assertTrue(((ImageView) header.findViewById(icon)).getDrawable() != null);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theDrawerMyProfileAndMyInteractionsShowTheirEntriesOnAPhone() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        // A separate account is stored in the cache, so the drawer's nickname can be told apart
        // from the account other tests use.
        CacheManager.getInstance(app).put("login", "{\"success\":true,\"sid\":\"tallalia\",\"uid\":92001,\"nickName\":\"Drawer Reader\",\"mobile\":\"13800092001\",\"inviteCode\":\"D9R1\"}");
        app.isLogins = true;
        HomeActivity home = home(app);
        View drawer = home.mNavigationDrawerFragment.getView();
        ListView entries = drawer.findViewById(R.id.list_left_drawer);
        // The drawer list must have laid out more than one row, and the first row must have a
        // height.
        assertTrue(entries.getChildCount() > 1 && entries.getChildAt(0).getHeight() > 0);
        assertEquals("Drawer Reader", ((TextView) drawer.findViewById(R.id.title_nickname_left)).getText().toString());
        // On the phone size, the nickname, score and invite views must each have a height.
        for (int id : new int[]{R.id.title_nickname_left, R.id.tv_user_score, R.id.tv_shareto_friend}) {
            assertTrue(drawer.findViewById(id).getHeight() > 0);
        }
        int[] head = new int[2], top = new int[2];
        drawer.findViewById(R.id.tv_shareto_friend).getLocationInWindow(head);
        entries.getLocationInWindow(top);
        // Worked case: an invite view at y 300 with height 60 passes only if the list starts at y
        // 360 or lower down.
        assertTrue("the header is above the entries", head[1] + drawer.findViewById(R.id.tv_shareto_friend).getHeight() <= top[1]);
        // the header's name opens my profile
        Thread.sleep(510);
        drawer.findViewById(R.id.title_nickname_left).performClick();
        // The profile screen is built from the intent the nickname tap started.
        Activity info = Robolectric.buildActivity(PersonalInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle(1);
        for (int id : new int[]{R.id.personal_info_change_head, R.id.personal_info_et_nickname, R.id.personal_info_et_email, R.id.personal_info_et_adress}) {
            // The message names the resource entry that failed. getGlobalVisibleRect returns true
            // only when some part of the view is on screen.
            assertTrue(info.getResources().getResourceEntryName(id), info.findViewById(id).getGlobalVisibleRect(new android.graphics.Rect()));
        }
        // 我的互动 of the Me tab shows its tiles
        ListView list = home.userCenterFragmentK.getView().findViewById(R.id.user_center_mlv);
        // Taps every row whose view holds the label 我的互动. The next step reads the first start that
        // was queued.
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            View row = list.getAdapter().getView(p, null, list);
            if (ActivitesViewPagerFragmentTest.find(row, "我的互动") != null) {
                Thread.sleep(510);
                list.performItemClick(row, p, p);
            }
        }
        Activity hub = Robolectric.buildActivity(MyInteractionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle(1);
        RecyclerView grid = hub.findViewById(R.id.rc_view_my_interaction);
        // The grid must have children, and the first of them must be at least partly visible.
        assertTrue(grid.getChildCount() > 0 && grid.getChildAt(0).getGlobalVisibleRect(new android.graphics.Rect()));
    }

    @Test
    public void aReaderWithoutAStoredInviteCodeOpensTheInvitePageFromTheMeTabAndTheDrawer() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        ((ThemeData) app).themeColor = "#1E88E5";
        // Signs in through the login screen against the stub server, not through a cached account.
        com.tallalia.webview.memberCenter.ui.NewLoginActivity login = Robolectric.buildActivity(com.tallalia.webview.memberCenter.ui.NewLoginActivity.class).setup().get();
        // Ticks the checkbox first, then the credentials are entered and the login button is
        // pressed.
        login.findViewById(R.id.img_checkbox).performClick();
        idle(1); // ButterKnife re-arms its clicks on the main looper
        ((TextView) login.findViewById(R.id.edt_login_phone)).setText("13845009001"); // an account of the seed without an invite code
        ((TextView) login.findViewById(R.id.edt_login_password)).setText("reader45009");
        Thread.sleep(510);
        login.findViewById(R.id.btn_login).performClick();
        // Runs up to 40 idle rounds until the login screen is finishing.
        for (int i = 0; i < 40 && !login.isFinishing(); i++) {
            idle(1);
        }
        assertEquals("Codeless Reader", app.getAccountInfo().getNickName());
        String code = app.getAccountInfo().inviteCode;
        // The account had no invite code, so a code of four digits or capital letters must now be
        // set. The code itself is the message if the check fails.
        assertTrue(code, code.matches("[0-9A-Z]{4}"));
        HomeActivity home = home(app);
        ListView list = home.userCenterFragmentK.getView().findViewById(R.id.user_center_mlv);
        List<Intent> started = new ArrayList<>();
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            View row = list.getAdapter().getView(p, null, list);
            // Matches the invite row by its label text, so its position in the list does not
            // matter.
            if (ActivitesViewPagerFragmentTest.find(row, app.getString(R.string.navigation_left_yaoqing)) != null) {
                Thread.sleep(510);
                list.performItemClick(row, p, p);
                started.add(shadowOf(app).getNextStartedActivity());
            }
        }
        Thread.sleep(510);
        // The second route to the invite page goes through the drawer's invite view.
        home.mNavigationDrawerFragment.getView().findViewById(R.id.tv_shareto_friend).performClick();
        idle(1); // ButterKnife re-arms its clicks on the main looper
        started.add(shadowOf(app).getNextStartedActivity());
        // Two starts are expected: one from the Me tab row and one from the drawer's view.
        assertEquals(2, started.size());
        for (Intent invite : started) {
            assertEquals(HomeInviteCodeWebViewActivity.class.getName(), invite.getComponent().getClassName());
            // The code must sit between two ampersands, so it is a query parameter followed by at
            // least one more parameter.
            assertTrue(invite.getStringExtra("url").contains("&code=" + code + "&"));
        }
    }

    public static String read(String url) throws Exception {
        // Fetches the page through SettingActivityTest.fetch with an empty map and returns its
        // text.
        return com.tallalia.webview.memberCenter.ui.SettingActivityTest.fetch(url, new java.util.HashMap<>(), null);
    }

    /** Whether the view and every holder of it in the header are visible. */
    static boolean shown(View v) {
        // Walks up the parents until a parent is not a View. Worked case: a visible text inside a
        // GONE container returns false.
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }
}
