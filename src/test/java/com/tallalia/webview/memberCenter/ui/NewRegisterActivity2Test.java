/*
 * Registration and password-reset tests for NewRegisterActivity2, which is reached from the login
 * screen. Each test taps a login-screen button and builds the page from the started intent.
 * getAndTypeCode then completes the slider check by calling the page's JavaScript bridge directly,
 * reads the stub server's record of sent texts and types the code sent to the phone. After
 * submitting, results are checked on the account stored in ReaderApplication, on the user-centre
 * list and invite page, or by logging in again with the new password.
 */
package com.tallalia.webview.memberCenter.ui;

import static com.tallalia.webview.memberCenter.ui.NewLoginActivityTest.settle;
import static com.tallalia.webview.memberCenter.ui.NewLoginActivityTest.tap;
import static com.tallalia.webview.memberCenter.ui.NewLoginActivityTest.words;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.ActivitesViewPagerFragmentTest;
import com.tallalia.webview.home.ui.HomeInviteCodeWebViewActivity;
import com.tallalia.webview.home.ui.UserCenterFragmentTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewRegisterActivity2Test {

    @BeforeClass
    public static void startServer() {
        // Android log output is routed to standard out so the app's logs appear in test output.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StubServer.ensureStarted();
    }

    @Before
    public void themeFromConfig() {
        // the theme SplashActivity takes from the server's config before any screen opens
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5";
    }

    /** The page opened from NewLoginActivity by the given button, after the privacy box is ticked. */
    private static NewRegisterActivity2 openFromLogin(int button, String phone) throws Exception {
        // The box is ticked and the phone typed on the login screen before the button is tapped;
        // registration passes an empty phone.
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        tap(login, R.id.img_checkbox);
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText(phone);
        tap(login, button);
        // The page is built from the intent the login screen queued, so it receives that screen's
        // extras.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(NewRegisterActivity2.class, next).setup().get();
    }

    /** Get code: the slider page answers through its JS bridge, the server texts the code, the user types it. */
    static void getAndTypeCode(NewRegisterActivity2 page, String phone) throws Exception {
        ((EditText) page.findViewById(R.id.edit_phone_num)).setText(phone);
        // Tapping get-code opens a dialog that holds the slider web view.
        tap(page, R.id.layout_get_code);
        // the X5 view runs on the system WebView inside it (no X5 core here)
        android.webkit.WebView slider = (android.webkit.WebView)
                ((com.tencent.smtt.sdk.WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webview)).getView();
        // getView returns the wrapped system WebView, whose shadow hands back the object
        // registered as messageHandlers.
        Object bridge = shadowOf(slider).getJavascriptInterface("messageHandlers");
        // getSlideData is called by reflection with a fixed slider result, as the page's script
        // would call it, and the code request follows from that answer.
        bridge.getClass().getMethod("getSlideData", String.class).invoke(bridge,
                "{\"csessionid\":\"c1\",\"nc_token\":\"t1\",\"sig\":\"s1\",\"scenenc\":\"nc_message\"}");
        settle(page, null);
        // Scans the stub's record of sent messages. The last sms entry for this phone wins, and
        // code stays null if none matches.
        String code = null;
        for (JsonElement e : (JsonArray) JsonParser.parseReader(new InputStreamReader(
                new URL("https://h5.newsportal.example/stub/kept").openStream(), StandardCharsets.UTF_8))) {
            if ("sms".equals(e.getAsJsonObject().get("path").getAsString()) && phone.equals(e.getAsJsonObject().get("mobile").getAsString())) {
                code = e.getAsJsonObject().get("text").getAsString();
            }
        }
        ((EditText) page.findViewById(R.id.edt_regist_code)).setText(code);
    }

    @Test
    public void registeringWithTheTextedCodeCreatesTheAccountAndLogsIn() throws Exception {
        NewRegisterActivity2 page = openFromLogin(R.id.btn_regist, "");
        // The labels come first; the empty fields yield their hints through words.
        assertEquals(Arrays.asList("注册", "请输入手机号", "获取验证码", "请输入验证码", "语音验证码", "请输入密码", "请输入邀请码（选填）"),
                words(page.getWindow().getDecorView(), R.id.btn_regist, R.id.edit_phone_num, R.id.tv_get_code, R.id.edt_regist_code,
                        R.id.tv_voice_regist, R.id.edt_regist_pwd_one, R.id.edt_regist_shareto_code));
        getAndTypeCode(page, "13900000002");
        ((EditText) page.findViewById(R.id.edt_regist_pwd_one)).setText("newpass1");
        ((EditText) page.findViewById(R.id.edt_regist_pwd_two)).setText("newpass1");
        tap(page, R.id.btn_regist);
        settle(page, null);
        assertEquals("13900000002", ReaderApplication.getInstace().getAccountInfo().getMobile());

        // the new account's 邀请好友 on the Me tab opens its invite page with a code of its own
        ReaderApplication app = ReaderApplication.getInstace();
        // The Me tab's list rows are built from the adapter, and each row showing the invite label
        // is clicked after sleeping past the click guard.
        ListView list = UserCenterFragmentTest.home(app).userCenterFragmentK.getView().findViewById(R.id.user_center_mlv);
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            View row = list.getAdapter().getView(p, null, list);
            if (ActivitesViewPagerFragmentTest.find(row, app.getString(R.string.navigation_left_yaoqing)) != null) {
                Thread.sleep(510); // ClickGuard
                list.performItemClick(row, p, p);
            }
        }
        Intent invite = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeInviteCodeWebViewActivity.class.getName(), invite.getComponent().getClassName());
        String code = app.getAccountInfo().inviteCode;
        // The code must be four word characters and differ from the existing account's code, so a
        // new one was issued. The invite page at the intent's url must show it with zero
        // invitations.
        assertTrue(code.matches("\\w{4}") && !code.equals("K7Q2"));
        assertTrue(UserCenterFragmentTest.read(invite.getStringExtra("url")).contains("Code " + code + ", 0 invited"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void anInviteCodeTypedAtRegistrationCountsOnTheInvitersPage() throws Exception {
        NewRegisterActivity2 page = openFromLogin(R.id.btn_regist, "");
        getAndTypeCode(page, "13900000003");
        // At this screen size the invite field must be laid out with a positive width.
        assertTrue("the invite field has the row's room", page.findViewById(R.id.edt_regist_shareto_code).getWidth() > 0);
        ((EditText) page.findViewById(R.id.edt_regist_pwd_one)).setText("newpass1");
        ((EditText) page.findViewById(R.id.edt_regist_pwd_two)).setText("newpass1");
        ((EditText) page.findViewById(R.id.edt_regist_shareto_code)).setText("K7Q2"); // Reader One's code (data/accounts.json)
        tap(page, R.id.btn_regist);
        settle(page, null);
        // The inviter's page is fetched by uid and code; it must now count one invitation.
        assertTrue(SettingActivityTest.fetch("https://h5.newsapp.example/invitecode?uid=1&code=K7Q2", new java.util.HashMap<>(), null).contains("1 invited"));
    }

    @Test
    public void aPhoneNumberShorterThanSixDigitsRegistersToo() throws Exception {
        NewRegisterActivity2 page = openFromLogin(R.id.btn_regist, "");
        // A five-digit phone runs through the same code and registration steps, and the stored
        // mobile must equal it exactly.
        getAndTypeCode(page, "12345");
        ((EditText) page.findViewById(R.id.edt_regist_pwd_one)).setText("newpass1");
        ((EditText) page.findViewById(R.id.edt_regist_pwd_two)).setText("newpass1");
        tap(page, R.id.btn_regist);
        settle(page, null);
        assertEquals("12345", ReaderApplication.getInstace().getAccountInfo().getMobile());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCodeAndTheNewOneLogsIn() throws Exception {
        // The forget-password button is tapped with the phone already typed; on success the page
        // finishes.
        NewRegisterActivity2 page = openFromLogin(R.id.newlogin_forget_password, "13800000002");
        getAndTypeCode(page, "13800000002");
        ((EditText) page.findViewById(R.id.edt_regist_pwd_one)).setText("changed22");
        ((EditText) page.findViewById(R.id.edt_regist_pwd_two)).setText("changed22");
        tap(page, R.id.btn_regist);
        settle(page, null);
        assertTrue(page.isFinishing());

        // Logging in with the new password on a fresh login screen shows the reset reached the
        // server.
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        tap(login, R.id.img_checkbox);
        NewLoginActivityTest.logIn(login, "13800000002", "changed22");
        settle(login, null);
        assertEquals("Reader Two", ReaderApplication.getInstace().getAccountInfo().getNickName());
    }
}
