package com.tallalia.webview.welcome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.tallalia.webview.R;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.home.model.SplashBean;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.newsdetail.NewsDetailService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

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
        // a reader who agreed to the privacy terms on an earlier start (what PrivacyActivity keeps)
        CacheManager.getInstance(app).put("check_user_privacy", "yes");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tallaliaapp://open?ty=0&id=1001&aid=1001&ti=City"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertNotNull("no activity takes the link", target);
        link.setClassName(app, target.activityInfo.name);

        Activity current = start(link);
        Intent next = null;
        for (int step = 0; step < 8 && current != null; step++) {
            settle(current);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_privacy_ok) != null) {
                dialog.findViewById(R.id.tv_privacy_ok).performClick();
                settle(current);
            }
            next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(HomeActivity.class.getName())) {
                break;
            }
            current = next == null ? null : start(next);
        }
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        SplashBean item = (SplashBean) next.getSerializableExtra("splashBean");
        assertEquals("1001", item.getId());
        assertEquals("0", item.getTy());

        // HomeActivity opens the linked article
        settle(start(next));
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1001, article.getIntExtra("news_id", 0));
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void settle(Activity activity) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (shadowOf(app).peekNextStartedActivity() != null || activity.isFinishing()) {
                return;
            }
            Thread.sleep(50);
        }
    }
}
