/*
 * Robolectric tests of the article detail screen, NewsDetailService.NewsDetailActivity, plus the
 * helpers the other detail tests share. configOfTheStart loads the server's config into
 * ReaderApplication and registers a bound AudioService; open taps an article's row in column 11's
 * list and builds the detail screen from the intent that tap started; settle advances the main
 * looper in rounds so server answers reach the views; tapInPage drives the page's WebViewClient as
 * a tap on a link would; onScreen tells whether a view is laid out inside the window. The tests
 * cover content and font size, likes, the phone layout, error pages, collecting, sharing, reading
 * aloud, the article's audio, tips and the token and sign rule.
 */
package com.tallalia.webview.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.activites.ActivitesViewPagerFragmentTest;
import com.tallalia.webview.audio.Screens;
import com.tallalia.webview.baoliao.ui.BaoLiaoActivityTest;
import com.tallalia.webview.home.ui.HomeServiceActivityTest;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnListFragmentTest;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.newsdetail.model.PriseModel;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.newsdetail.service.AudioService;
import com.tallalia.webview.welcome.beans.ConfigResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        // Robolectric's log goes to standard output so the app's log lines appear with the test
        // output.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StubServer.ensureStarted();
    }

    /** The config the app holds after its start (HomeActivity keeps the server's config there). */
    public static void configOfTheStart() throws java.io.IOException {
        // Reads config.json from the directory in the stub.server.data property and parses it with
        // ConfigResponse.objectFromData, the same object the app holds after its start.
        ReaderApplication.getInstace().configresponse = ConfigResponse.objectFromData(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get(System.getProperty("stub.server.data"), "config.json")), "UTF-8"));
        Application app = RuntimeEnvironment.getApplication();
        Intent audio = new Intent(app, AudioService.class);
        // A created AudioService's binder is registered for its component, so when the detail
        // screen binds to the service it gets this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(audio.getComponent(),
                Robolectric.buildService(AudioService.class, audio).create().get().onBind(audio));
    }

    @Test
    public void anArticleFromAListShowsTheServersContentInItsKeptFontSizeAndTakesALike() throws Exception {
        configOfTheStart();
        // The kept font size "3" must turn into a text zoom of 150 once the page reports full
        // progress.
        CacheManager.getInstance(RuntimeEnvironment.getApplication()).put("detailFontSize", "3");
        NewsDetailService.NewsDetailActivity detail = open(RIVER_BRIDGE);
        WebView web = detail.mWebView;
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("localClientTemplate/news_detail.html?sid=tallalia&cid=11"));
        // The article's body is written into article.js under the app's files directory, next to
        // the local page template the web view loads.
        String article = new String(Files.readAllBytes(new File(detail.getFilesDir(), "FounderReader/localClientTemplate/article.js").toPath()), "UTF-8");
        assertTrue(article, article.contains("<p>The river bridge opened to traffic this morning after two years of work.</p>"));

        // Reporting progress 100 is the moment the screen applies the kept font size to the web
        // view's settings.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(150, web.getSettings().getTextZoom());

        TextView praises = detail.findViewById(R.id.tv_detail_praise_num);
        // The like count is read before the click so the test holds whatever number the server
        // sends; one click must add exactly one and record item 1001 in PriseModel.
        int before = Integer.parseInt(praises.getText().toString());
        detail.findViewById(R.id.img_detail_praise).performClick();
        settle();
        assertEquals(String.valueOf(before + 1), praises.getText().toString());
        assertTrue(PriseModel.getInstance().isPrised("1001"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void theBottomBarAndTheReadAloudButtonAreOnAPhoneScreen() throws Exception {
        configOfTheStart();
        NewsDetailService.NewsDetailActivity detail = open(RIVER_BRIDGE);
        for (int id : new int[]{R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_detail_praise,
                R.id.img_btn_detail_collect, R.id.img_btn_detail_share, R.id.tv_detail_tts_play_pause_resume, R.id.img_left_navagation_back}) {
            assertTrue(detail.getResources().getResourceEntryName(id), onScreen(detail.findViewById(id)));
        }
        // The title's parent is the top bar; back must share it, and its bottom must not reach
        // below the top of the web view's container.
        View bar = (View) detail.findViewById(R.id.tv_home_title).getParent();
        assertTrue("back and title share the bar above the article", bar == detail.findViewById(R.id.img_left_navagation_back).getParent()
                && bar.getBottom() <= detail.findViewById(R.id.fl_newsdetail_webview_contaner).getTop());
        // Before any reading starts the read-aloud button shows the detail_playing label.
        assertEquals(detail.getString(R.string.detail_playing), ((TextView) detail.findViewById(R.id.tv_detail_tts_play_pause_resume)).getText().toString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void anArticleWhosePageFailsShowsItsErrorAndATouchOnItLoadsTheArticleAgain() throws Exception {
        configOfTheStart();
        NewsDetailService.NewsDetailActivity detail = open(RIVER_BRIDGE);
        WebView web = detail.mWebView;
        // the page cannot be reached, as when the phone is offline
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", web.getUrl());
        settle();
        ImageView error = detail.findViewById(R.id.error_iv);
        assertTrue("the error picture in its holder", error.isShown() && error.getWidth() > 0 && error.getHeight() > 0 && error.getParent() == detail.layoutError);
        shadowOf(web).performSuccessfulPageLoadClientCallbacks(); // it can be reached again
        Thread.sleep(600); // ClickGuard's 500 ms
        HomeServiceActivityTest.touch(detail, error);
        settle();
        assertTrue("the article's page", web.isShown() && !detail.layoutError.isShown());
    }

    @Test
    public void anArticleWhoseFileIsGoneShowsTheErrorPage() throws Exception {
        configOfTheStart();
        // Finds the server's article 1003 and points its contentUrl at a file the server does not
        // have; the finally block removes the property so later tests see the article unchanged.
        com.google.gson.JsonObject weather = null;
        for (com.google.gson.JsonElement a : HomeServiceActivityTest.serverList("articles")) {
            weather = a.getAsJsonObject().get("fileID").getAsInt() == 1003 ? a.getAsJsonObject() : weather;
        }
        weather.addProperty("contentUrl", "https://h5.newsservice.example/article/gone.js"); // the server no longer has the article's file
        try {
            NewsDetailService.NewsDetailActivity detail = open("Weather: rain moves in by evening");
            assertTrue("the error page, not an endless load", detail.layoutError.isShown());
        } finally {
            weather.remove("contentUrl");
        }
    }

    /** The view has a size and lies within the window's height. */
    public static boolean onScreen(View v) {
        // A view counts as on screen when it is shown, has a nonzero size and its bottom edge lies
        // within the root view's height; a view at y 700 that is 80 px tall in a 780 px tall root
        // passes, since 700 + 80 equals 780.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && at[1] + v.getHeight() <= v.getRootView().getHeight();
    }

    @Test
    public void collectingWithoutSigningInLeadsToTheLoginScreen() throws Exception {
        configOfTheStart();
        NewsDetailService.NewsDetailActivity detail = open(BOOK_FAIR);
        detail.findViewById(R.id.img_btn_detail_collect).performClick();
        // Without a login, collecting starts NewLoginActivity and shows the please_login toast
        // instead of saving the article.
        assertEquals(NewLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(detail.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp", shadows = MiniProgramShareOn.class)
    public void withTheMiniProgramShareOnSharingALoadedArticleShowsTheShareDialog() throws Exception {
        configOfTheStart();
        NewsDetailService.NewsDetailActivity detail = open(RIVER_BRIDGE);
        // The page is reported as finished first, because sharing is only offered for a loaded
        // article.
        shadowOf(detail.mWebView).getWebViewClient().onPageFinished(detail.mWebView, detail.mWebView.getUrl());
        detail.shareShow(); // what a tap on the share button runs
        settle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue("the share dialog", share instanceof com.tallalia.webview.widget.NewShareAlertDialog && share.isShowing());
    }

    /** The app's resources with the mini-program share option (R.bool.isShowWxMinProgram) on. */
    @org.robolectric.annotation.Implements(android.content.res.Resources.class)
    public static class MiniProgramShareOn extends org.robolectric.shadows.ShadowResources {
        @org.robolectric.annotation.RealObject android.content.res.Resources real;

        @org.robolectric.annotation.Implementation
        protected boolean getBoolean(int id) {
            return id == R.bool.isShowWxMinProgram || org.robolectric.util.reflector.Reflector.reflector(Direct.class, real).getBoolean(id);
        }

        @org.robolectric.util.reflector.ForType(android.content.res.Resources.class)
        interface Direct {
            @org.robolectric.util.reflector.Direct
            boolean getBoolean(int id);
        }
    }

    @Test
    public void readingAloudRunsToItsEnd() throws Exception {
        configOfTheStart();
        ReaderApplication.getInstace().isAgreePrivacy = true; // agreed on the app's start
        NewsDetailService.NewsDetailActivity detail = open(RIVER_BRIDGE);
        WebView web = detail.mWebView;
        // The page has to be finished before the read-aloud script is injected and its bridge
        // used.
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        // the script the screen injects hands over the article's sentences through its tts_text bridge
        ((NewsDetailService.NewsDetailActivity.JsBridge) shadowOf(web).getJavascriptInterface("tts_text"))
                .getTTSTextNew(new String[]{"The river bridge opened to traffic this morning after two years of work", "Buses cross it from Monday"});
        // The clientplayvoice link starts reading; one second of looper time lets the voice bar
        // appear.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "clientplayvoice://");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View bar = detail.findViewById(R.id.layout_voice);
        TextView button = detail.findViewById(R.id.tv_detail_tts_play_pause_resume);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // While reading, the button offers the pause label.
        assertEquals(detail.getString(R.string.detail_pause), button.getText().toString());
        // Waits until the voice bar hides, which happens when reading reaches its end; the button
        // is then back at the detail_playing label and no error toast has appeared.
        Screens.waitFor(() -> bar.getVisibility() == View.GONE);
        assertEquals(detail.getString(R.string.detail_playing), button.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theArticlesAudioPlaysInTheVoiceBar() throws Exception {
        configOfTheStart();
        String audio = "https://h5.newsservice.example/audio/1002.mp3";
        // ShadowMediaPlayer is told the audio lasts 90000 ms, so the player reports that duration
        // when the article plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(90000, 0));
        NewsDetailService.NewsDetailActivity detail = open(BOOK_FAIR);
        tapInPage(detail.mWebView, "clientplayaudio://");
        assertEquals("Spring book fair: the audio report", detail.voiceArticleTitle.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_voice).getVisibility());
        // The progress bar's maximum is the audio's duration in milliseconds.
        assertEquals(90000, ((ProgressBar) detail.findViewById(R.id.audioProgressBar)).getMax());
    }

    @Test
    public void pausingTheArticlesAudioLeavesItsDurationOnThePage() throws Exception {
        configOfTheStart();
        String audio = "https://h5.newsservice.example/audio/1002.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(90000, 0));
        NewsDetailService.NewsDetailActivity detail = open(BOOK_FAIR);
        tapInPage(detail.mWebView, "clientplayaudio://");
        Thread.sleep(600); // ClickGuard's 500 ms since any earlier tap
        detail.findViewById(R.id.voice_layout_controller_play_pause).performClick(); // the voice bar's pause
        settle();
        String page = shadowOf(detail.mWebView).getLastLoadedUrl();
        // Pausing tells the page through a javascript audioContrl call with false and the duration
        // as minutes and seconds: 90000 ms is 90 s, written 01:30.
        assertTrue(page, page.startsWith("javascript: audioContrl(") && page.contains("false") && page.contains("01:30"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void theTipLinkAsksAGuestToSignInAndTellsASignedInReaderThePageOfAnUnpaidTip() throws Exception {
        configOfTheStart();
        NewsDetailService.NewsDetailActivity detail = open(BOOK_FAIR);
        // The local page template must carry the goappreciate link that a tap on the tip button
        // sends to the app.
        String page = new String(Files.readAllBytes(new File(detail.getFilesDir(), "FounderReader/localClientTemplate/news_detail.html").toPath()), "UTF-8");
        assertTrue(page.contains("href=\"goappreciate://\""));
        // As a guest, a tap on the tip link leads to NewLoginActivity.
        tapInPage(detail.mWebView, "goappreciate://");
        assertEquals(NewLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        BaoLiaoActivityTest.logIn();
        Thread.sleep(600); // ClickGuard's 500 ms since the first tap
        tapInPage(detail.mWebView, "goappreciate://");
        // Once logged in, the same tap opens the pay dialog, whose amount field, confirm, cancel
        // and close views must all be laid out with a size.
        Dialog pay = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.pay_view_amount_tv, R.id.pay_view_sure_tv, R.id.pay_view_cancel_tv, R.id.pay_view_close_iv}) {
            assertTrue(pay.findViewById(id).getWidth() > 0 && pay.findViewById(id).getHeight() > 0);
        }
        assertEquals(detail.getString(R.string.pay_no_amount_tip), ((EditText) pay.findViewById(R.id.pay_view_amount_tv)).getHint().toString());
        assertFalse("no blank line", pay.findViewById(R.id.pay_view_amount_tv2).isShown());
        // Confirming an empty amount keeps the dialog open and toasts the pay_no_amount_tip text.
        pay.findViewById(R.id.pay_view_sure_tv).performClick();
        assertEquals(detail.getString(R.string.pay_no_amount_tip), ShadowToast.getTextOfLatestToast());
        // The toast record is cleared so the next assertion sees the toast from the next click,
        // not the one before.
        ShadowToast.reset();
        ((EditText) pay.findViewById(R.id.pay_view_amount_tv)).setText("12000"); // over 9999.99
        pay.findViewById(R.id.pay_view_sure_tv).performClick();
        assertEquals(detail.getString(R.string.pay_no_amount_tip), ShadowToast.getTextOfLatestToast());
        // A refused amount leaves the dialog open for another try.
        assertTrue(pay.isShowing());
        ((EditText) pay.findViewById(R.id.pay_view_amount_tv)).setText("5");
        pay.findViewById(R.id.pay_view_sure_tv).performClick();
        assertFalse(pay.isShowing());
        assertEquals("javascript: appreciateResult('" + detail.getString(R.string.wx_not_installed) + "')", shadowOf(detail.mWebView).getLastLoadedUrl());
        // WeChat's answer reaches the article through WXPayEntryActivity, which then closes
        assertTrue(com.tallalia.webview.wxapi.WXPayEntryActivityTest.answer(-2).isFinishing());
        // The result code -2 passed to the entry activity is forwarded to the page as
        // appreciateResult('-2').
        assertEquals("javascript: appreciateResult('-2')", shadowOf(detail.mWebView).getLastLoadedUrl());
        CacheManager.getInstance(detail).remove("login"); // signed out, as the other cases start
    }

    @Test
    public void theTokenAndSignGoOnlyToAPageOfTheAppsOwnSite() throws Exception {
        configOfTheStart();
        BaoLiaoActivityTest.logIn();
        WebView web = open(RIVER_BRIDGE).mWebView;
        // The first page is on the app's own host and the second is not; for each, the test
        // expects a javascript getAccountTokenSign answer exactly when the page is on the app's
        // host.
        for (String page : new String[]{"https://h5.newsapp.example/aboutus.html", "https://www.example.org/fair.html"}) {
            tapInPage(web, page + "?xky_newpage=0"); // a link the article opens in its own view
            tapInPage(web, "getAccountTokenSign://?str=48151623"); // that page asks the app to sign
            String answer = shadowOf(web).getLastLoadedUrl();
            assertEquals(answer, page.contains("newsapp"), answer.startsWith("javascript: getAccountTokenSign("));
        }
        CacheManager.getInstance(web.getContext()).remove("login"); // signed out, as the other cases start
    }

    /** What the article page does when the reader taps one of its app links. */
    public static void tapInPage(WebView web, String url) throws InterruptedException {
        // The page's WebViewClient gets the URL as if a link in the page had been tapped, and the
        // looper is settled so the result shows before the caller checks it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        settle();
    }

    /**
     * Titles of two seeded articles in column 11's list; open looks their rows up by these texts.
     */
    public static final String RIVER_BRIDGE = "City opens the new river bridge", BOOK_FAIR = "Spring book fair starts on Saturday";

    /** Opens the article from its row in the seed column's list (NewsAdapter), as a reader taps it. */
    public static NewsDetailService.NewsDetailActivity open(String title) throws Exception {
        // Write permission is granted before the column opens, so no permission request gets in
        // the way of the screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opens column 11 and waits until the river bridge row is shown, which proves the list has
        // loaded from the server.
        Activity column = NewsColumnListFragmentTest.untilShown(Screens.openColumn(11, "Top stories", "新闻"), "City opens the new river bridge");
        ListView list = column.findViewById(R.id.newslist_fragment);
        View row = ActivitesViewPagerFragmentTest.find(list, title);
        // When the title is not among the list's current children, rows are built from the adapter
        // by position until one holds it.
        for (int i = 0; row == null; i++) {
            row = ActivitesViewPagerFragmentTest.find(list.getAdapter().getView(i, null, list), title);
        }
        // Climbs to the list's direct child so the click lands on the row that handles the tap.
        while (row.getParent() != list && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        Thread.sleep(600); // ClickGuard's 500 ms since any earlier tap
        row.performClick();
        // The tap starts the detail screen; its intent is taken from the application and the
        // screen is built from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewsDetailService.NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, intent).setup().get();
        settle();
        return detail;
    }

    /**
     * Twenty rounds, each advancing the main looper by 500 ms and then sleeping 50 ms of real
     * time: about 10 s of looper time and 1 s of wall time, so background server calls can finish
     * and their results posted to the main thread are run.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }
}
