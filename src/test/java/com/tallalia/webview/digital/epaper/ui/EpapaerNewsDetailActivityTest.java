/*
 * Tests the e-paper article screen from start to finish under Robolectric. Each test seeds the
 * cache with a login or font size and relies on the stub server, then calls openArticle.
 * openArticle stores the server's config.json as the kept config, opens the paper, and taps a page
 * area, which yields the intent that starts EpapaerNewsDetailActivity. The tests then drive the
 * activity's WebView clients and its bottom bar by hand and read the results from view state,
 * toasts, started intents and the shared stub data. Touches are spaced 600 ms apart so that each
 * one lands after the click guard's 500 ms window.
 */
package com.tallalia.webview.digital.epaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.newsdetail.NewsDetailActivityTest.settle;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.comment.ui.CommentActivity;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.home.ui.HomeServiceActivityTest;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.newsdetail.model.CollectModel;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.StubServer;

/** An e-paper article opened from its page area: text, font size, like, favourite, comments. */
@RunWith(RobolectricTestRunner.class)
public class EpapaerNewsDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started before any test because openArticle reads the stub's data directory and the
        // screens fetch their pages and articles from it.
        StubServer.ensureStarted();
    }

    @Test
    public void aPaperArticleShowsItsTextInTheKeptFontSizeAndTakesALikeAFavouriteAndComments() throws Exception {
        // Cast so the test can set the app's isLogins flag next to the cached account.
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        // a signed-in reader (as NewLoginActivity stores it)
        CacheManager.getInstance(app).put("login", "{\"success\":true,\"sid\":\"tallalia\",\"uid\":1,\"nickName\":\"Reader One\",\"mobile\":\"13800000001\"}");
        // The flag is set before the activity is built, so the screen sees a signed-in reader from
        // its first start.
        app.isLogins = true;
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE"); // favourites are kept in storage the reader allowed
        // Kept as the text "3". Only the presence of a zoomFont call is checked later, not its
        // argument.
        CacheManager.getInstance(app).put("detailFontSize", "3");
        EpaperNewsDetailService.EpapaerNewsDetailActivity d = openArticle();

        // The fetched article is written as article.js under the app's files directory. Finding
        // its sentence there shows the page area's article was downloaded and saved before the
        // template loaded.
        String article = new String(Files.readAllBytes(new File(d.getFilesDir(), "FounderReader/localClientTemplate/article.js").toPath()), "UTF-8");
        assertTrue(article, article.contains("The new bridge carries its first cars across the river."));
        // mWebView wraps the Android WebView. getView returns the view whose shadow records every
        // load.
        WebView web = (WebView) d.mWebView.getView();
        // The template is loaded from local files, and its query selects type=1.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("localClientTemplate/news_detail.html?type=1"));
        // Progress is pushed to 100 by hand because the shadow never runs the page. Only at 100
        // does the activity send the font script, so the last URL changes from the template to a
        // javascript: call.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("javascript:zoomFont("));

        d.findViewById(R.id.img_detail_praise).performClick();
        // settle lets the like request and its reply run on the main looper before the count is
        // read.
        settle();
        assertEquals("3", ((TextView) d.findViewById(R.id.tv_detail_praise_num)).getText().toString());
        // The favourite is stored only because write storage was granted above.
        d.findViewById(R.id.img_btn_detail_collect).performClick();
        settle();
        assertEquals(d.getString(R.string.collect_success), ShadowToast.getTextOfLatestToast());
        // The favourite is keyed by the id as the string "5001", while the comments intent carries
        // it as an int.
        assertTrue(CollectModel.getInstance().isCollected("5001"));

        d.findViewById(R.id.img_btn_commont_viewer).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each started activity
        // is read only once.
        Intent comments = shadowOf(d).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check.
        assertEquals(5001, comments.getIntExtra("newsid", 0));
    }

    @Test
    public void aPageFromElsewhereOpenedInAPaperArticleGetsNoAccountOnItsLoginCheck() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        CacheManager.getInstance(app).put("login", "{\"success\":true,\"sid\":\"tallalia\",\"uid\":1,\"nickName\":\"Reader One\",\"mobile\":\"13800000001\"}");
        app.isLogins = true;
        EpaperNewsDetailService.EpapaerNewsDetailActivity d = openArticle();
        WebView web = (WebView) d.mWebView.getView();
        // On the article's own page, the checkuserlogin scheme is answered with a postUserInfo
        // script call.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "checkuserlogin://");
        settle();
        assertTrue("the article's own page gets it", shadowOf(web).getLastLoadedUrl().startsWith("javascript: postUserInfo("));
        Thread.sleep(600); // ClickGuard's 500 ms
        // A link with xky_newpage=0 loads in the same WebView, so the page shown is now from
        // another site.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/page.html?xky_newpage=0"); // opened in place
        assertEquals("https://elsewhere.example/page.html?xky_newpage=0", shadowOf(web).getLastLoadedUrl());
        // The same login check, now asked from that page. The last URL stays the foreign page,
        // which shows that no postUserInfo call went out.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "checkuserlogin://");
        settle();
        assertEquals("https://elsewhere.example/page.html?xky_newpage=0", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnTheBackWithItsPictureAtTheTopOfAPaperArticleClosesIt() throws Exception {
        EpaperNewsDetailService.EpapaerNewsDetailActivity d = openArticle();
        // This is the container the back touch must hit, not just its image.
        ViewGroup back = d.findViewById(R.id.lldetail_back);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        // The vertical centre must lie above a tenth of the decor height. For example, a decor 780
        // px high gives a limit of 78 px.
        assertTrue("the back, sized, in the top tenth of the page", back.getWidth() > 0 && back.getHeight() > 0
                && at[1] + back.getHeight() / 2 < d.getWindow().getDecorView().getHeight() / 10);
        assertTrue("the back's picture", back.getChildCount() > 0 && ((ImageView) back.getChildAt(0)).getDrawable() != null);
        Thread.sleep(600); // a tap after ClickGuard's 500 ms
        // touch dispatches a real touch at the laid-out place, unlike performClick, so the view
        // must be sized and reachable.
        HomeServiceActivityTest.touch(d, back);
        assertTrue(d.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aPaperArticlesBarSitsAtTheBottomWithItsPicturesAndATouchLikesCollectsSharesAndOpensTheComments() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        CacheManager.getInstance(app).put("login", "{\"success\":true,\"sid\":\"tallalia\",\"uid\":1,\"nickName\":\"Reader One\",\"mobile\":\"13800000001\"}");
        app.isLogins = true;
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // an article of our own, liked by four readers, on a page of its own in the newest issue
        JsonObject store = HomeServiceActivityTest.serverData("epaper"), mine = store.getAsJsonArray("articles").get(0).getAsJsonObject().deepCopy();
        // A new id keeps this article apart from 5001, which the other tests use.
        mine.addProperty("fileID", 5091);
        mine.addProperty("countPraise", 4);
        mine.addProperty("countDiscuss", 2);
        // Gson's lenient parse accepts the unquoted keys and single quotes. The mapping's four
        // corners span 0% to 100%, so a tap anywhere on the page hits article 5091.
        JsonElement page = JsonParser.parseString("{name: 'A03 Harbour', picUrl: 'https://h5.epaper.example/epaper/page/1_2024-05-20_A03.png', width: 750, height: 1000,"
                + " mapping: [{articleID: 5091, mapping: ['0%,0%', '100%,0%', '100%,100%', '0%,100%']}], list: [{id: 5091, title: 'Harbour lighthouse relit',"
                + " curl: 'https://h5.epaper.example/epaper/article/5091.js', version: '1', pic1: ''}]}");
        // Nested so the body runs with both the new article and its page in the stub data.
        HomeServiceActivityTest.withItem(store.getAsJsonArray("articles"), mine, () -> HomeServiceActivityTest.withItem(
                store.getAsJsonArray("issues").get(0).getAsJsonObject().getAsJsonArray("layouts"), page, () -> {
            // Index 2 picks the page whose area is mapped to article 5091.
            EpaperNewsDetailService.EpapaerNewsDetailActivity d = openArticle(2);
            WebView web = (WebView) d.mWebView.getView();
            // The load is finished by hand because the shadow never runs the page, so the
            // activity's on-finish work runs before the bar is checked.
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
            settle();
            ViewGroup bar = d.findViewById(R.id.layout_detail_bottom);
            int[] at = new int[2];
            bar.getLocationInWindow(at);
            // The bar's bottom edge, at its y position plus its height, must equal the decor
            // height.
            assertEquals("the bar ends at the bottom of the page", d.getWindow().getDecorView().getHeight(), at[1] + bar.getHeight());
            for (int id : new int[]{R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.tv_detail_comment_num, R.id.img_detail_praise,
                    R.id.tv_detail_praise_num, R.id.img_btn_detail_collect, R.id.img_btn_detail_share}) {
                View v = d.findViewById(id);
                ViewParent p = v.getParent();
                // Walks up the parents until it reaches the bar or leaves the view tree. Ending
                // outside the tree leaves p unequal to bar, and the check fails.
                while (p instanceof View && p != bar) {
                    p = p.getParent();
                }
                // An image button counts if it has its own drawable or a StateListDrawable
                // background. A text view counts if it has any text.
                boolean picture = v instanceof ImageButton ? ((ImageButton) v).getDrawable() != null || v.getBackground() instanceof StateListDrawable // its own or the code's tinted picture
                        : ((TextView) v).length() > 0;
                assertTrue(d.getResources().getResourceEntryName(id), p == bar && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && picture);
            }
            // This matches the countDiscuss of 2 set on the article.
            assertEquals("2", d.commentNumTV.getText().toString());

            Thread.sleep(600); // each touch after ClickGuard's 500 ms
            HomeServiceActivityTest.touch(d, d.praiseBtn);
            settle();
            // A like raises the article's count of 4 to 5.
            assertEquals("5", d.praiseNumTV.getText().toString());
            // mine is the same object held in the store, so the server's update to it can be read
            // here.
            assertEquals("the server keeps the like", 5, mine.get("countPraise").getAsInt());
            // After a like, the cancel-like button takes the place of the like button.
            assertTrue(d.praiseCancleBtn.isShown());
            Thread.sleep(600);
            HomeServiceActivityTest.touch(d, d.collectBtn);
            settle();
            assertEquals(d.getString(R.string.collect_success), ShadowToast.getTextOfLatestToast());
            assertTrue(CollectModel.getInstance().isCollected("5091") && d.collectCancleBtn.isShown());
            Thread.sleep(600);
            HomeServiceActivityTest.touch(d, d.shareBtn);
            assertTrue("the share dialog", ShadowDialog.getLatestDialog() instanceof NewShareAlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
            Thread.sleep(600);
            HomeServiceActivityTest.touch(d, d.findViewById(R.id.img_btn_commont_viewer));
            Intent comments = shadowOf(d).getNextStartedActivity();
            assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
            assertEquals(5091, comments.getIntExtra("newsid", 0));
            // Signing out before the write-comment touch makes that touch ask for a login.
            app.isLogins = false; // signed out, a guest signs in before writing
            Thread.sleep(600);
            HomeServiceActivityTest.touch(d, d.commontBtn);
            // A guest who touches write is sent to the login screen instead of the comment editor.
            assertEquals(NewLoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        }));
    }

    /** Opens the paper's article from the area near the top of its page, with the config the start keeps. */
    static EpaperNewsDetailService.EpapaerNewsDetailActivity openArticle() throws Exception {
        // Page 0 is the first page of the newest issue.
        return openArticle(0);
    }

    /** Opens the article from the area near the top of this page of the paper, with the config the start keeps. */
    static EpaperNewsDetailService.EpapaerNewsDetailActivity openArticle(int page) throws Exception {
        // The server's config is stored before the paper opens, so the screens read the same
        // config the start would have kept. The stub.server.data property names the stub's data
        // directory.
        CacheManager.get(RuntimeEnvironment.getApplication()).put("cache_config", new String(Files.readAllBytes(Paths.get(System.getProperty("stub.server.data"), "config.json")), "UTF-8"));
        EpapaerActivity paper = EpapaerActivityTest.open();
        ((ViewPager) paper.findViewById(R.id.viewPager_epaperlayout)).setCurrentItem(page, false);
        settle();
        // The tap lands at half the width and a fifth of the height, near the top of the page. tap
        // returns the intent that the area starts.
        Intent intent = EpapaerActivityTest.tap(paper.findViewById(R.id.viewPager_epaperlayout), 0.5f, 0.2f);
        // setup runs the activity through create, start, resume and visible, with the tapped
        // area's intent.
        EpaperNewsDetailService.EpapaerNewsDetailActivity d = Robolectric.buildActivity(EpaperNewsDetailService.EpapaerNewsDetailActivity.class, intent).setup().get();
        settle();
        return d;
    }
}
