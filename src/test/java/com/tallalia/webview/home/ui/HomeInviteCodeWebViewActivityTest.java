/*
 * Tests the invite-code page. open and openPage build the activity from an intent carrying the
 * URL, a column name and the isInviteCode flag, on the app that HomeServiceActivityTest.started
 * prepares. The tests then call the WebView client with the page's custom schemes. checkuserlogin
 * returns the account to a signed-in reader or sends a guest to login, sendcode rewrites the
 * cached inviteCode, and jifenrule opens the rules page. The layout test checks that the comment
 * bar stays hidden and that the page fills the space below the title.
 */
package com.tallalia.webview.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.home.ui.HomeScoreMallFragmentTest.find;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/** The invite page gets the reader's code and account, keeps a new code the page sends, and opens the score rules. */
@RunWith(RobolectricTestRunner.class)
public class HomeInviteCodeWebViewActivityTest {

    @Test
    public void theInvitePageGetsTheReaderKeepsANewCodeAndOpensTheRules() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        CacheManager cache = CacheManager.getInstance(app);
        cache.put("login", "{\"success\":true,\"sid\":\"tallalia\",\"uid\":1,\"nickName\":\"Reader One\",\"mobile\":\"13800000001\",\"inviteCode\":\"K7Q2\"}");
        app.isLogins = true;
        String url = "https://h5.newsapp.example/invitecode?sid=tallalia&uid=1&code=K7Q2&inviteNum=0";
        WebView page = open(url);
        // The activity appends the theme colour without its first character, followed by the grey
        // value as it is.
        assertEquals(url + "&themeColor=" + ((ThemeData) app).themeColor.substring(1) + "&themeGray=" + ((ThemeData) app).themeGray, shadowOf(page).getLastLoadedUrl());

        WebViewClient client = shadowOf(page).getWebViewClient();
        client.shouldOverrideUrlLoading(page, "checkuserlogin://");
        // Idling the main looper runs the posted reply before the last URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("javascript: postUserInfo(\""));

        // The code from the query replaces the inviteCode inside the cached login JSON.
        client.shouldOverrideUrlLoading(page, "sendcode://sendCode?code=P9X4");
        assertTrue(cache.getAsString("login"), cache.getAsString("login").contains("\"inviteCode\":\"P9X4\""));

        // This scheme starts the rules page with a URL built from the sid.
        client.shouldOverrideUrlLoading(page, "jifenrule://");
        Intent rules = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeServiceWebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("https://h5.newsapp.example/uc/ruleDefine?sc=tallalia", rules.getStringExtra("url"));
        // This class has no BeforeClass, so the stub server is started here, before its page is
        // read.
        server.StubServer.ensureStarted();
        String html = UserCenterFragmentTest.read(rules.getStringExtra("url"));
        // The rules page from the stub lists the points for signing in.
        assertTrue(html, html.contains("<td>登录</td><td>+5</td>"));
    }

    @Test
    public void aGuestIsAskedToLogIn() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        app.isLogins = false;
        // as the 邀请码 entry opens it for a guest: uid 0, no code
        WebView page = open("https://h5.newsapp.example/invitecode?sid=tallalia&uid=0&code=&inviteNum=0");
        // With isLogins false, the same scheme starts NewLoginActivity with isdetail set and shows
        // the please-login toast.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "checkuserlogin://");
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isdetail", false));
        assertEquals(app.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theInvitePageShowsItsTitleAndPageWithNoCommentBar() throws Exception {
        HomeInviteCodeWebViewActivity invite = openPage("https://h5.newsapp.example/invitecode?sid=tallalia&uid=0&code=&inviteNum=0");
        TextView title = invite.findViewById(R.id.tv_home_title);
        // The title comes from the columnName extra.
        assertTrue(title.isShown() && title.getHeight() > 0 && "Share invite code".contentEquals(title.getText()));
        // None of the comment-bar views may be shown on this page.
        for (int id : new int[]{R.id.content_botom, R.id.img_btn_comment_publish, R.id.tv_detail_comment_num, R.id.tv_detail_praise_num}) {
            assertFalse(invite.getResources().getResourceEntryName(id), invite.findViewById(id).isShown());
        }
        View page = invite.findViewById(R.id.fl_home_webview_activity);
        int[] at = new int[2];
        page.getLocationInWindow(at);
        // The web container ends at the bottom of the decor, so it fills the space below the
        // title.
        assertEquals("the page fills the room below the title", invite.getWindow().getDecorView().getHeight(), at[1] + page.getHeight());
    }

    /** Opens the page as the 邀请码 entry of the Me tab does, with the config the app holds after its start. */
    private static WebView open(String url) throws Exception {
        // find searches the decor view for the page's WebView.
        return find(openPage(url).getWindow().getDecorView());
    }

    private static HomeInviteCodeWebViewActivity openPage(String url) throws Exception {
        // started returns the app in the state it is in after its start, holding the config.
        ReaderApplication app = HomeServiceActivityTest.started();
        // A fixed ANDROID_ID gives the page a known device id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5ac1b2c3d4e5f607");
        Intent intent = new Intent().putExtra("url", url).putExtra("columnName", "Share invite code").putExtra("isInviteCode", "1");
        HomeInviteCodeWebViewActivity invite = Robolectric.buildActivity(HomeInviteCodeWebViewActivity.class, intent).setup().get();
        // Idling lets the first load and any posted work finish before the page is checked.
        shadowOf(Looper.getMainLooper()).idle();
        return invite;
    }
}
