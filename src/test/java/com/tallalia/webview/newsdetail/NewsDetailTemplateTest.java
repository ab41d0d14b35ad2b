package com.tallalia.webview.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.tallalia.webview.R;
import com.tallalia.webview.audio.Screens;
import com.tallalia.webview.baoliao.ui.BaoLiaoActivityTest;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StubServer;

/** The article template's links (the server's data/template, as the app unzips it) reach what the article page does with them. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTemplateTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void theTipLinkAsksTheArticlesAmountAndAnInBodyLinkOpensTheOtherItem() throws Exception {
        // Config and login must both be in place before the article opens, since the tip link
        // below needs a signed-in reader.
        NewsDetailActivityTest.configOfTheStart();
        BaoLiaoActivityTest.logIn();
        NewsDetailService.NewsDetailActivity detail = NewsDetailActivityTest.open(NewsDetailActivityTest.BOOK_FAIR);
        // The template files are read from disk after open returns, so they must already be
        // written by then.
        File dir = new File(detail.getFilesDir(), "FounderReader/localClientTemplate");
        String page = new String(Files.readAllBytes(new File(dir, "news_detail.html").toPath()), "UTF-8");
        // article.js is a script assignment; stripping its prefix leaves the object text that
        // JSONObject parses.
        JSONObject article = new JSONObject(new String(Files.readAllBytes(new File(dir, "article.js").toPath()), "UTF-8")
                .replace("var gArticleJson = ", ""));

        // the read-aloud script's $('#doc-content-div') finds the article's text, with jQuery as the page loads it
        assertTrue(page.contains("<div id=\"doc-content-div\"></div>") && page.contains("function appreciateResult("));
        // Captures the first https script source whose address contains "jquery"; a page loading
        // it over http or inline fails find().
        Matcher jquery = Pattern.compile("<script src=\"(https://[^\"]*jquery[^\"]*)\"").matcher(page);
        assertTrue(jquery.find());
        // The request goes to the address exactly as the page names it, so whatever answers must
        // send a JavaScript content type and a body mentioning jQuery.
        java.net.HttpURLConnection served = (java.net.HttpURLConnection) new java.net.URL(jquery.group(1)).openConnection();
        assertTrue(served.getContentType().startsWith("application/javascript"));
        // The \A delimiter makes the whole response body a single token, so next() returns all of
        // it.
        assertTrue(new java.util.Scanner(served.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("jQuery"));

        // The captured group is the bare scheme URL, which is then tapped as is.
        Matcher tip = Pattern.compile("href=\"(apppayment://)\"").matcher(page);
        assertTrue(tip.find());
        NewsDetailActivityTest.tapInPage(detail.mWebView, tip.group(1));
        // The amount field of the most recently shown dialog holds the article's price, formatted
        // with two decimals.
        EditText amount = ShadowDialog.getLatestDialog().findViewById(R.id.pay_view_amount_tv);
        assertEquals("5.00", amount.getText().toString());
        // Closes the payment dialog before the second tap in the page.
        ShadowDialog.getLatestDialog().dismiss();

        // the page links the first other item of the column (its type 0 on the news page) as its script does
        JSONObject other = article.getJSONArray("related").getJSONObject(0);
        // The page builds related links as news_detail?aid=relId, so the URL tapped below mirrors
        // that script.
        assertTrue(page.contains("|| \"news_detail\") + \"?aid=\" + r.relId"));
        Thread.sleep(600); // ClickGuard's 500 ms since the tip
        NewsDetailActivityTest.tapInPage(detail.mWebView, "file://" + dir + "/news_detail?aid=" + other.getInt("relId"));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // read it next.
        Screens.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The 0 default would only pass if relId were itself 0.
        assertEquals(other.getInt("relId"), next.getIntExtra("news_id", 0));
    }
}
