/*
 * Login-screen tests, plus helpers that the other test classes import. settle waits for
 * asynchronous work, tap clicks after the app's click guard, logIn fills and submits the form,
 * words reads each view's text or hint, and pressDialogButton clicks a label in the newest dialog.
 * Each test builds NewLoginActivity against the stub server and ticks the agreement box, except
 * the one that tests its absence. Results are checked through toasts, dialogs, the account held by
 * ReaderApplication, or the intents the screen started. The account lives on the application
 * instance, so it carries from one login to the next, and the logout test checks that it is
 * cleared.
 */
package com.tallalia.webview.memberCenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qzone.QZone;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {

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

    /**
     * Up to 60 rounds. Each round advances the main looper's clock 500 ms and runs what falls due,
     * then returns early if the activity is finishing or, for a non-null toast, if the latest
     * toast shows exactly that text. Otherwise it sleeps 50 ms of real time so network threads can
     * post results. When the rounds run out it returns without failing and leaves the verdict to
     * the caller's asserts, so a null toast waits only for finishing.
     */
    static void settle(Activity activity, String toast) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (activity.isFinishing() || (toast != null && toast.equals(ShadowToast.getTextOfLatestToast()))) {
                return;
            }
            Thread.sleep(50);
        }
    }

    /** A tap after the app's ClickGuard half second, then the main looper idles (ButterKnife re-arms its clicks there). */
    static void tap(Activity activity, int id) throws InterruptedException {
        Thread.sleep(510);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills both fields and taps login without waiting for the reply, so callers follow it with
     * settle.
     */
    static void logIn(NewLoginActivity login, String phone, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_login_password)).setText(password);
        tap(login, R.id.btn_login);
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessageTheRightOneLogsInAndLogoutForgets() throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // The box is ticked first; without it, login opens the privacy dialog instead, as the last
        // test shows.
        tap(login, R.id.img_checkbox);
        logIn(login, "13800000001", "wrong");
        // settle returns without failing on a timeout, so the toast text is asserted again.
        settle(login, "手机号或密码错误");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());

        logIn(login, "13800000001", "reader123");
        // With a null toast, settle waits only for the screen to finish, which happens on a
        // successful login.
        settle(login, null);
        assertTrue(login.isFinishing());
        assertEquals("Reader One", ReaderApplication.getInstace().getAccountInfo().getNickName());
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。")); // Umeng's check for its asms library

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The settings screen offers logout and account deletion; words reads each label, or its
        // hint when the label is empty.
        assertEquals(Arrays.asList("退出登录", "注销账号"), words(setting.getWindow().getDecorView(), R.id.setting_logout_tv, R.id.setting_logout_cancellation));
        tap(setting, R.id.setting_logout_tv);
        // Logout asks for confirmation, and only the confirm button clears the stored account.
        pressDialogButton(setting.getString(R.string.base_sure));
        assertNull(ReaderApplication.getInstace().getAccountInfo());
    }

    @Test
    public void aReaderWhoSignsInAfterAnotherSeesTheirOwnLikes() throws Exception {
        com.tallalia.webview.newsdetail.NewsDetailActivityTest.configOfTheStart();
        MyMemberCenterActivityTest.logIn(); // Reader One likes the article
        View liked = com.tallalia.webview.newsdetail.NewsDetailActivityTest.open(com.tallalia.webview.newsdetail.NewsDetailActivityTest.RIVER_BRIDGE).getWindow().getDecorView();
        liked.findViewById(R.id.img_detail_praise).performClick();
        com.tallalia.webview.newsdetail.NewsDetailActivityTest.settle();
        // After the like, the praise icon switches to its cancel state under the first account.
        assertEquals(View.VISIBLE, liked.findViewById(R.id.img_detail_praise_cancle).getVisibility());

        // A second login on a fresh screen replaces the stored account. Reopening the same article
        // must show it unliked, so likes follow the account now signed in.
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        tap(login, R.id.img_checkbox);
        logIn(login, "13897000001", "reader97001");
        settle(login, null);
        assertEquals("Reader 97001", ReaderApplication.getInstace().getAccountInfo().getNickName());
        View mine = com.tallalia.webview.newsdetail.NewsDetailActivityTest.open(com.tallalia.webview.newsdetail.NewsDetailActivityTest.RIVER_BRIDGE).getWindow().getDecorView();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.img_detail_praise).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.img_detail_praise_cancle).getVisibility());
    }

    @Test
    public void anEmptyPhoneIsRefusedByTheFormBeforeAnyRequest() throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // The empty edit fields yield their hints through words; the other views yield their
        // labels.
        assertEquals(Arrays.asList("请输入手机号", "请输入密码", "登录", "注册", "忘记密码", "我已阅读并同意", "《用户协议》", "《隐私政策》"),
                words(login.getWindow().getDecorView(), R.id.edt_login_phone, R.id.edt_login_password, R.id.btn_login, R.id.btn_regist,
                        R.id.newlogin_forget_password_tv, R.id.tv_login_userprotocol_text, R.id.tv_protocol_html, R.id.tv_privcay_html));
        tap(login, R.id.img_checkbox);
        // A single-space phone is refused in a dialog with the enter-mobile prompt. The dialog is
        // read at once, without settle.
        logIn(login, " ", "reader123");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(find(dialog.getWindow().getDecorView(), login.getString(R.string.login_input_mobile)) != null);
    }

    @Test
    public void qqWeiboAndWechatSignInAnswerCancelledAndTheScreenSaysSo() throws Exception {
        // The three package names are installed in the shadow package manager before the screen is
        // built.
        String[] apps = {"com.tencent.mobileqq", "com.sina.weibo", "com.tencent.mm"};
        for (String app : apps) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        tap(login, R.id.img_checkbox);
        for (int icon : new int[]{R.id.iv_newlogin_qq, R.id.iv_newlogin_wb, R.id.iv_newlogin_wx}) {
            // The toast record is reset for each icon, so the assert sees only this tap's toast.
            // Each sign-in must answer cancelled, leave the latest dialog closed and keep the
            // screen open.
            ShadowToast.reset();
            assertTrue(((ImageView) login.findViewById(icon)).getDrawable() != null);
            tap(login, icon);
            assertEquals(login.getString(R.string.auth_cancel), ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(login.isFinishing());
        }
    }

    @Test
    public void aQqUserTheServerDoesNotKnowGetsANewAccountAndIsSentToBindAPhone() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        HashMap<String, Object> user = new HashMap<>();
        user.put("nickname", "Lake Reader");
        // A canned sign-in with an id and a nickname; the finally block resets it with nulls so
        // later tests see no signed-in user.
        Platform.signInForTest(QZone.NAME, "qq-openid-4711", user);
        try {
            NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
            tap(login, R.id.img_checkbox);
            tap(login, R.id.iv_newlogin_qq);
            settle(login, null);
            assertTrue(login.isFinishing());
            assertEquals("Lake Reader", ReaderApplication.getInstace().getAccountInfo().getNickName());
            // shadowOf(login) returns the intents that activity started; the phone-binding page
            // must be next, with isBingPhone set to true.
            android.content.Intent bind = shadowOf(login).getNextStartedActivity();
            assertEquals(NewRegisterActivity2.class.getName(), bind.getComponent().getClassName());
            assertTrue(bind.getBooleanExtra("isBingPhone", false));
        } finally {
            Platform.signInForTest(QZone.NAME, null, null);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void loggingInBeforeAgreeingShowsThePrivacyTextAndItsTwoButtonsAndNothingElse() throws Exception {
        ReaderApplication app = ReaderApplication.getInstace();
        // privateText is set before the screen is built, so the dialog can show it.
        app.privateText = "我们仅为运行您的账号保存您的账号数据。"; // as SplashActivity takes it from the server's config
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // The agreement box is left unticked, so login opens the privacy dialog; its rows are the
        // siblings of the OK button.
        logIn(login, "13800000001", "reader123");
        ViewGroup rows = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_ok).getParent();
        List<String> shown = new ArrayList<>();
        // Each child must have height, so none is hidden at this screen size. Each is cast to
        // TextView, so a non-text child fails the test, and any extra row breaks the list
        // equality.
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertTrue(rows.getChildAt(i).getHeight() > 0);
            shown.add(((TextView) rows.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("隐私政策", app.privateText, "不同意", "同意并继续"), shown);
    }

    /** What each view shows: its text, or its hint while it is empty. */
    public static List<String> words(View root, int... ids) {
        // The result follows the order of ids. String.valueOf turns a missing hint into the text
        // "null" instead of throwing.
        List<String> words = new ArrayList<>();
        for (int id : ids) {
            TextView v = root.findViewById(id);
            words.add(String.valueOf(v.getText().length() > 0 ? v.getText() : v.getHint()));
        }
        return words;
    }

    /**
     * Clicks the view in the newest dialog whose text equals label, then idles the main looper so
     * the click's handlers run.
     */
    static void pressDialogButton(String label) throws InterruptedException {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
