/*
 * Robolectric tests of SettingActivity and the screens it opens: switches and the font size that
 * survive reopening, cache clearing through CacheManager, and titles and back buttons laid out on
 * a fixed 360x780 dp screen. They also cover voice and language choices, feedback sent to the stub
 * server, account deletion through the WebView's sign bridge, and signing out. Before each test
 * the theme colour is set on the application. The static helpers pick, tapWhere, fetch and loaded
 * are shared with other test classes. They take a dialog's list and tap an item, tap the row
 * holding a view, make a raw HTTP request, and poll a WebView until a URL loads.
 */
package com.tallalia.webview.memberCenter.ui;

import static com.tallalia.webview.memberCenter.ui.NewLoginActivityTest.pressDialogButton;
import static com.tallalia.webview.memberCenter.ui.NewLoginActivityTest.settle;
import static com.tallalia.webview.memberCenter.ui.NewLoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.home.ui.AccountCancelActivity;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void themeFromConfig() {
        // the theme SplashActivity takes from the server's config before any screen opens
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5";
    }

    @Test
    public void aSwitchIsKeptForTheNextVisitAndClearingTheCacheEmptiesIt() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // each row shows its name
        int[] rows = {R.id.btn_setting_mine, R.id.btn_setting_clean, R.id.btn_setting_fontsize, R.id.btn_setting_feedback, R.id.btn_setting_push,
                R.id.btn_setting_quiet_push, R.id.btn_setting_privacy, R.id.btn_setting_protocol, R.id.setting_net_ray, R.id.setting_isautoplay_ray,
                R.id.btn_setting_update, R.id.rl_setting_tts};
        // Paired by index with rows, twelve each; the loop runs over rows.length, so a new row
        // needs its name at the same place.
        String[] names = {"关于我们", "清除缓存", "字体大小", "意见反馈", "消息推送", "静音推送", "隐私政策", "用户协议", "仅WiFi下加载图片", "自动播放视频",
                "检查更新", "朗读设置"};
        for (int i = 0; i < rows.length; i++) {
            // Looks under each row for a view showing its name and uses the name as the failure
            // message.
            assertTrue(names[i], com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find(setting.findViewById(rows[i]), names[i]) != null);
        }
        ((CompoundButton) setting.findViewById(R.id.setting_net_sc)).setChecked(true);
        // The activity is finished and rebuilt, so the switch state below can only come from
        // storage, not from the old instance.
        setting.finish();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.setting_net_sc)).isChecked());

        // An entry under a net cache key makes clearing observable: it must survive a cancel and
        // be gone after a confirm.
        CacheManager.getInstance(RuntimeEnvironment.getApplication()).put("net_cache_", "kept");
        tap(again, R.id.btn_setting_clean);
        pressDialogButton(again.getString(R.string.base_cancle)); // 取消 only closes the dialog
        // The success toast should not appear after cancel, so settle runs its full wait, giving
        // any clearing that was wrongly started time to show up before the check.
        settle(again, again.getString(R.string.setting_clear_cache_success));
        assertEquals("kept", CacheManager.getInstance(RuntimeEnvironment.getApplication()).getAsString("net_cache_"));
        tap(again, R.id.btn_setting_clean);
        pressDialogButton(again.getString(R.string.base_sure));
        String done = again.getString(R.string.setting_clear_cache_success);
        settle(again, done);
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        // After confirming, the same key reads back null.
        assertNull(CacheManager.getInstance(RuntimeEnvironment.getApplication()).getAsString("net_cache_"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theSettingsTheScreensTheyOpenTheLoginAndTheRegisterPageShowTheirTitles() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        List<android.app.Activity> screens = new ArrayList<>(Arrays.asList(setting, login));
        tap(login, R.id.img_checkbox);
        // The register button only starts NewRegisterActivity2 after the checkbox is ticked; that
        // started intent builds the register page.
        tap(login, R.id.btn_regist);
        screens.add(Robolectric.buildActivity(NewRegisterActivity2.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get());
        // Each row starts one screen; its class is read from the started intent's component and
        // built by reflection, so the loop needs no class per row.
        for (int row : new int[]{R.id.btn_setting_feedback, R.id.btn_setting_mine, R.id.rl_setting_tts, R.id.rl_setting_speech}) {
            tap(setting, row);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            screens.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next).setup().get());
        }
        List<String> titles = new ArrayList<>();
        for (android.app.Activity screen : screens) {
            // The looper is drained before measuring so layout and posted work have run.
            shadowOf(Looper.getMainLooper()).idle();
            TextView title = screen.findViewById(R.id.tv_home_title);
            android.graphics.Rect shown = new android.graphics.Rect(), bar = new android.graphics.Rect();
            assertTrue(screen.getClass().getSimpleName(), title.getGlobalVisibleRect(shown));
            // at the top, in the toolbar, above the form
            screen.findViewById(R.id.toolbar).getGlobalVisibleRect(bar);
            // The toolbar must start at the very top and its rect must hold the whole visible
            // title.
            assertTrue(screen.getClass().getSimpleName(), bar.top == 0 && bar.contains(shown));
            for (int id : new int[]{R.id.img_left_navagation_back, R.id.imgLeftNavagationBack}) {
                android.widget.ImageView back = screen.findViewById(id);
                // With && binding tighter than ||, a back view passes if it is absent, gone, or
                // shown with both a width and a drawable.
                assertTrue(back == null || back.getVisibility() == android.view.View.GONE || back.getWidth() > 0 && back.getDrawable() != null);
            }
            // Only the About page has this container; there its first child must get a height
            // under the toolbar.
            android.view.ViewGroup page = screen.findViewById(R.id.fl_about_us);
            assertTrue("the About page has the room under the toolbar", page == null || page.getChildAt(0).getHeight() > 0);
            titles.add(title.getText().toString());
        }
        // Titles follow the order screens were added: settings, login, register, then the four
        // rows in the order tapped.
        assertEquals(Arrays.asList("设置", "登录", "注册", "意见反馈", "关于我们", "朗读设置", "语音设置"), titles);
    }

    /** The items of the latest dialog's list; taps the one with this text. */
    static List<String> pick(String item) {
        // Finds the tapped text in the latest dialog; its parent must be the ListView, or the cast
        // fails.
        TextView row = com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        ListView list = (ListView) row.getParent();
        List<String> items = new ArrayList<>();
        // The items are read before the click, so the list returned is the one offered, whatever
        // the click does to the dialog.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(list.getAdapter().getItem(i).toString());
        }
        // Clicks through the list, at the position it reports for the row with id 0, so the
        // dialog's own item listener runs.
        list.performItemClick(row, list.getPositionForView(row), 0);
        shadowOf(Looper.getMainLooper()).idle();
        return items;
    }

    @Test
    public void theFontSizeDialogOffersTheSizesAndAChoiceIsKeptAndTheVersionShows() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("V1.0.0", ((TextView) setting.findViewById(R.id.setting_version_update)).getText().toString());
        tap(setting, R.id.btn_setting_fontsize);
        // Returns the four sizes offered and picks the third.
        assertEquals(Arrays.asList("小", "中", "大", "超大"), pick("大"));
        setting.finish();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A fresh screen shows the stored choice, proving the pick was saved, not just displayed.
        assertEquals("大", ((TextView) again.findViewById(R.id.fonstsize)).getText().toString());
    }

    /** A tap where this view shows, as a finger's: on the row that holds it. */
    static void tapWhere(android.view.View v) throws InterruptedException {
        // Waits just past the 500 ms ClickGuard window, so this tap is not dropped as a repeat of
        // the previous one.
        Thread.sleep(510);
        // Climbs from the text to the first ancestor with a click listener, the row a finger on
        // that text would hit.
        while (!v.hasOnClickListeners()) {
            v = (android.view.View) v.getParent();
        }
        v.performClick();
        // Advances the clock 100 ms so short delayed posts from the click run before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTapOnALanguageOrAVoicePicksItAndThePickedVoiceShowsWhenTheScreenOpensAgain() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(setting.findViewById(R.id.rl_setting_speech).isShown()); // dictation's language row beside read-aloud's
        // Before any choice, the dictation language shows the Chinese option.
        assertEquals(setting.getString(R.string.speech_setting_ch), ((TextView) setting.findViewById(R.id.speech_language)).getText().toString());
        tap(setting, R.id.rl_setting_speech);
        SpeechSettingsActivity speech = Robolectric.buildActivity(SpeechSettingsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        tapWhere(com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find(speech.getWindow().getDecorView(), "英文"));
        android.widget.ImageView tick = speech.findViewById(R.id.right_ok_img2);
        // The English row's tick must be shown and drawn, and the other row's tick hidden.
        assertTrue(tick.isShown() && tick.getWidth() > 0 && tick.getDrawable() != null);
        assertFalse(speech.findViewById(R.id.right_ok_img1).isShown());
        // The settings screen, still open underneath, already shows the new language, so the
        // choice reaches it without a reopen.
        assertEquals("英文", ((TextView) setting.findViewById(R.id.speech_language)).getText().toString());

        tap(setting, R.id.rl_setting_tts);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TtsSettingActivity tts = Robolectric.buildActivity(TtsSettingActivity.class, next).setup().get();
        for (String slider : new String[]{"语速", "音调", "音量"}) {
            assertTrue(slider, com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find(tts.getWindow().getDecorView(), slider).isShown());
        }
        // Tapping the voice name opens the voice dialog; there are six voices, and the male
        // English one is picked.
        tapWhere(tts.findViewById(R.id.tv_setting_voice_name));
        assertEquals(6, pick("亨利（男声，英语）").size());
        tts.finish();

        // Rebuilt from the same intent, so only what was saved can make the label match.
        TtsSettingActivity again = Robolectric.buildActivity(TtsSettingActivity.class, next).setup().get();
        assertEquals("亨利（男声，英语）", ((TextView) again.findViewById(R.id.tv_setting_voice_name)).getText().toString());
        // The shown name is kept in preferences as its voice id.
        assertEquals("henry", again.getSharedPreferences("tts_setting", 0).getString("voice_name_preference", null));
    }

    @Test
    public void feedbackFromTheSettingsIsSentAndKept() throws Exception {
        StubServer.ensureStarted();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.btn_setting_feedback);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) feedback.findViewById(R.id.edt_feedback_content)).setText("The e-paper font is too small.");
        tap(feedback, R.id.btn_feedback_commit);
        String done = feedback.getString(R.string.ask_feedback_submint_success);
        settle(feedback, done);
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        // The stub's kept page lists what it received, so the text typed must appear there.
        assertTrue(fetch("https://h5.newsportal.example/stub/kept", new HashMap<>(), null).contains("The e-paper font is too small."));
    }

    /** What the page's WebView (GET) or its script (POST of a form) gets from the server. */
    public static String fetch(String url, Map<String, String> headers, String form) throws Exception {
        // A plain HttpURLConnection with the given headers copied onto it, the way the page's
        // WebView or script would send them.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> h : headers.entrySet()) {
            c.setRequestProperty(h.getKey(), h.getValue());
        }
        // A non-null form turns the request into a POST with the form as its UTF-8 body; no
        // content type is added here unless the headers carry one.
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // getInputStream throws on an error status, so a failed request fails the test instead of
        // returning an error page.
        try (InputStream in = c.getInputStream()) {
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
        }
        return out.toString("UTF-8");
    }

    static String loaded(android.webkit.WebView web, String start) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart, about 10 s in all, until a URL starting with start
        // is loaded. It returns whatever was last loaded, possibly null, so the caller's check is
        // what fails.
        for (int i = 0; i < 200 && (shadowOf(web).getLastLoadedUrl() == null || !shadowOf(web).getLastLoadedUrl().startsWith(start)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void deletingMyAccountRemovesItOnTheServerAndTheAppForgetsTheLogin() throws Exception {
        StubServer.ensureStarted();
        MyMemberCenterActivityTest.logIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The deletion row starts AccountCancelActivity, built here from that started intent.
        tap(setting, R.id.setting_logout_cancellation);
        AccountCancelActivity cancel = Robolectric.buildActivity(AccountCancelActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) cancel.webView.getView(); // the X5 view runs on the system WebView
        // Waits for the deletion page to load; its query carries uid, phone, deviceID and source,
        // which the signing below uses.
        Uri link = Uri.parse(loaded(web, "https://h5.newsapp.example/appAccountCancel"));
        // The headers the app added when loading the page are reused, so the calls below look like
        // the page's own.
        Map<String, String> headers = new HashMap<>(shadowOf(web).getLastAdditionalHttpHeaders());
        // The page served must contain its call to the sign bridge, showing it is the deletion
        // page.
        assertTrue(fetch(link.toString(), headers, null).contains("getAccountTokenSign"));

        // the page's delete button: its script asks the app to sign the deletion, posts it, then goes to logoutaccount://
        headers.put("nonce", "48151623");
        headers.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        // The string to sign is tenant, nonce, timeStamp, version and appVersion, then uid, phone,
        // deviceID and source, joined with nothing between. The order must match what the server
        // checks.
        String fields = link.getQueryParameter("uid") + link.getQueryParameter("phone") + link.getQueryParameter("deviceID") + link.getQueryParameter("source");
        String str = headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + fields;
        // Hands the WebViewClient the bridge URL as if the page navigated there; the app answers
        // by loading a javascript: URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "getAccountTokenSign://?str=" + URLEncoder.encode(str, "UTF-8"));
        // The regex drops everything up to the first quote and a trailing quote-and-paren. For
        // example, javascript:cb('{"token":"t","sign":"s"}') leaves {"token":"t","sign":"s"}.
        JSONObject answer = new JSONObject(loaded(web, "javascript:").replaceAll("^[^']*'|'\\)$", ""));
        headers.put("authtoken", answer.getString("token"));
        // The deletion POST carries the app's token in the authtoken header and its sign in the
        // form, URL-encoded.
        String done = fetch("https://h5.newsapp.example/api/cancelAccountDy", headers, "sid=tallalia&uid=" + link.getQueryParameter("uid")
                + "&mobile=" + link.getQueryParameter("phone") + "&deviceID=" + link.getQueryParameter("deviceID")
                + "&source=" + link.getQueryParameter("source") + "&sign=" + URLEncoder.encode(answer.getString("sign"), "UTF-8"));
        assertTrue(done, new JSONObject(done).getBoolean("success"));
        // The page's last step, the logout scheme, makes the app drop the login both in memory and
        // in the cached login entry.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "logoutaccount://");
        assertFalse(ReaderApplication.getInstace().isLogins);
        assertNull(CacheManager.getInstance(RuntimeEnvironment.getApplication()).getAsString("login"));

        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        tap(login, R.id.img_checkbox);
        // The deleted account's old phone and password must now be refused with the
        // wrong-credentials toast.
        NewLoginActivityTest.logIn(login, "13800000001", "reader123");
        settle(login, "手机号或密码错误");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theSettingsTheirScreensTheLoginAndTheProfileEachShowOneBackThatClosesThem() throws Exception {
        StubServer.ensureStarted();
        List<android.app.Activity> screens = new ArrayList<>();
        // A login screen built before signing in, so its back button is checked like the others.
        screens.add(Robolectric.buildActivity(NewLoginActivity.class).setup().get());
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        tap(login, R.id.img_checkbox);
        NewLoginActivityTest.logIn(login, "13849101001", "reader49101"); // an account of this test's own
        settle(login, null);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The profile, read-aloud and deletion rows each start a screen, built from its started
        // intent.
        for (int row : new int[]{R.id.btn_setting_mine, R.id.rl_setting_tts, R.id.setting_logout_cancellation}) {
            tap(setting, row);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            screens.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next).setup().get());
        }
        screens.add(setting);
        screens.add(Robolectric.buildActivity(PersonalInfoActivity.class).setup().get());
        for (android.app.Activity screen : screens) {
            shadowOf(Looper.getMainLooper()).idle();
            String name = screen.getClass().getSimpleName();
            List<android.widget.ImageView> backs = new ArrayList<>();
            // Counts the shown views among the three back ids; each screen must show exactly one.
            for (int id : new int[]{R.id.toolbar_left_actionButton, R.id.imgLeftNavagationBack, R.id.img_left_navagation_back}) {
                android.widget.ImageView back = screen.findViewById(id);
                if (back != null && back.isShown()) {
                    backs.add(back);
                }
            }
            assertEquals(name, 1, backs.size());
            android.graphics.Rect back = new android.graphics.Rect(), title = new android.graphics.Rect();
            // The one back must have a visible size and a drawable; it must sit in the toolbar
            // without overlapping the title.
            assertTrue(name, backs.get(0).getGlobalVisibleRect(back) && back.width() > 0 && back.height() > 0 && backs.get(0).getDrawable() != null);
            // in the toolbar, beside the title, which stays shown
            assertTrue(name, screen.findViewById(R.id.tv_home_title).getGlobalVisibleRect(title) && back.bottom <= screen.findViewById(R.id.toolbar).getBottom() && !android.graphics.Rect.intersects(back, title));
            // A click on it must finish the screen.
            backs.get(0).performClick();
            assertTrue(name, screen.isFinishing());
        }
    }

    @Test
    public void signingOutFromTheSettingsReachesTheServerAndTheHomeScreenShowsItsAnswer() throws Exception {
        StubServer.ensureStarted();
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        tap(login, R.id.img_checkbox);
        NewLoginActivityTest.logIn(login, "13849005001", "reader49005"); // an account of my own: another test deletes Reader One
        settle(login, null);
        // The home screen is built for the signed-in reader, so it receives the sign-out and shows
        // the server's answer as a toast.
        android.app.Activity home = com.tallalia.webview.home.ui.UserCenterFragmentTest.home(ReaderApplication.getInstace());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.setting_logout_tv);
        pressDialogButton(setting.getString(R.string.base_cancle)); // 取消 keeps the reader signed in
        assertTrue(ReaderApplication.getInstace().isLogins);
        tap(setting, R.id.setting_logout_tv);
        // Confirming sends the sign-out; the toast is awaited on the home screen, not on settings.
        pressDialogButton(setting.getString(R.string.base_sure));
        settle(home, "退出成功");
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // The stub's kept log must show the sign-out endpoint was called.
        assertTrue(fetch("https://h5.newsportal.example/stub/kept", new HashMap<>(), null).contains("/api/logoutDy"));
        org.greenrobot.eventbus.EventBus.getDefault().unregister(home); // this home of a signed-out app would sign out the next test's reader
    }
}
