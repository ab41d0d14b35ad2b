/*
 * Checks that a link entering through the splash ends on the article it names. toHome starts the
 * given intent, then for up to eight screens lets MobLink read each screen's intent, settles it
 * and accepts the privacy dialog if one shows. It keeps starting whatever each screen launched
 * until that is HomeActivity, and openedBy then starts the home screen with that intent and
 * returns the screen it opens. The first two tests run this chain for a browsable link and a
 * MobLink scene; the third marks the app as running and looks for the article among the screens
 * the splash starts.
 */
package com.tallalia.webview.welcome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.AppStartTest.settle;
import static com.tallalia.webview.audio.Screens.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.home.model.SplashBean;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.newsdetail.service.AudioService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashDeepLinkTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aDeepLinkThroughTheSplashAndTheHomeScreenOpensItsArticle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tallaliaapp://open?ty=0&id=1001&aid=1001&ti=City"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolves the link against the manifest's intent filters, so a missing filter fails here;
        // the class found then makes the intent explicit for start.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertNotNull("no activity takes the link", target);
        link.setClassName(app, target.activityInfo.name);

        Intent home = toHome(link);
        // The splash hands the link on as a SplashBean under "splashBean", with id and ty taken
        // from the query (id=1001, ty=0).
        SplashBean item = (SplashBean) home.getSerializableExtra("splashBean");
        assertEquals("1001", item.getId());
        assertEquals("0", item.getTy());
        assertArticle(openedBy(home), 1001);
    }

    @Test
    public void aRestoredMobLinkSceneOpensItsArticleThroughTheSplash() throws Exception {
        // MobLink's link activity starts the screen the app's RestoreSceneListener names (the splash) with its link
        Intent restored = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tallalia.example/open?mobid=m1&ty=0&id=1002&ti=Book"))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Intent home = toHome(restored);
        // A MobLink link reaches home as a Scene under "scene" instead of a SplashBean; its params
        // keep the query's id.
        assertEquals("1002", ((Scene) home.getSerializableExtra("scene")).getParams().get("id"));
        assertArticle(openedBy(home), 1002);
    }

    @Test
    public void whileTheAppRunsALinkWhoseTitleHasAPercentSignOpensItsArticle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CacheManager.getInstance(app).put("check_user_privacy", "yes");
        ((ReaderApplication) app).isFirstOpen = true; // the app runs (its home screen has started)
        // a link titled "50% off" comes through the splash
        settle(start(new Intent(Intent.ACTION_VIEW, Uri.parse("tallaliaapp://open?ty=0&id=1002&aid=1002&ti=50%25+off")).setClass(app, SplashActivity.class)));
        // getNextStartedActivity removes each intent it returns, so this loop drains the started
        // screens, skips any before the article, and ends on null if none is the article.
        Intent opened = shadowOf(app).getNextStartedActivity();
        while (opened != null && !NewsDetailService.NewsDetailActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no article opened", opened);
        assertArticle(opened, 1002);
        // The query's %25 must arrive as % and its + as a space, giving "50% off".
        assertEquals("50% off", opened.getStringExtra("news_title"));
    }

    public static void assertArticle(Intent opened, int id) {
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // A missing news_id reads as the default 0, so this fails for any expected id but 0.
        assertEquals(id, opened.getIntExtra("news_id", 0));
    }

    /** Runs the app from the given start, with privacy agreed on an earlier start, to the intent of the home screen. */
    public static Intent toHome(Intent launch) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a reader who agreed to the privacy terms on an earlier start (what PrivacyActivity keeps)
        CacheManager.getInstance(app).put("check_user_privacy", "yes");
        // Robolectric binds services without running them: hand out the app's own audio service as Android would
        Intent audio = new Intent(app, AudioService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(audio.getComponent(),
                Robolectric.buildService(AudioService.class, audio).create().get().onBind(audio));
        Activity current = start(launch);
        Intent next = null;
        // Eight steps bound the chain; a screen that starts nothing sets current to null and ends
        // the loop at the AssertionError below.
        for (int step = 0; step < 8 && current != null; step++) {
            MobLink.updateNewIntent(current.getIntent(), current); // what the MobLink SDK does as a screen starts
            settle(current);
            // The latest dialog may belong to an earlier screen, so it counts only while it is
            // showing and holds the privacy button.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_privacy_ok) != null) {
                dialog.findViewById(R.id.tv_privacy_ok).performClick();
                settle(current);
            }
            // Only one started intent is read per step; a second one from the same screen is read
            // on the next pass.
            next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(HomeActivity.class.getName())) {
                return next;
            }
            // Robolectric does not run a started activity, so the next screen is built from its
            // intent here.
            current = next == null ? null : start(next);
        }
        throw new AssertionError("no home screen, last: " + next);
    }

    /** Starts the home screen with the intent the splash sent; the screen it opens next. */
    public static Intent openedBy(Intent home) throws Exception {
        // The home screen started with the splash's intent opens the article, whose intent is read
        // straight after settling.
        settle(start(home));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
