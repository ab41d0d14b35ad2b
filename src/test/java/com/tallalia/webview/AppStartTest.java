/*
 * Robolectric tests that drive the real app. The first resolves the launcher activity from the
 * manifest and walks up to 12 screens. On each screen it lets queued work settle, accepts a
 * privacy dialog if one shows, prints the visible view tree, handles the consent screen and
 * follows the next started activity. It stops at the home screen after checking the bottom tabs
 * against the server's column file and checking the first news rows. The second test checks that
 * CityUtils geocodes a location on another thread and reports back on the main thread.
 */
package com.tallalia.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.audio.Screens.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.tallalia.webview.activites.ActivitesViewPagerFragmentTest;
import com.tallalia.webview.newsdetail.service.AudioService;
import com.tallalia.webview.util.CityUtils;

import server.StubServer;

/**
 * The start: boots the app from its manifest (Application, then the MAIN/LAUNCHER activity) against the
 * replacement server, lets its own code go on (privacy consent, splash, home) and prints every screen it shows.
 * Run alone with: mvn -q test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theLauncherLeadsThroughPrivacyAndSplashToTheHomeScreenWithTheServersTabsAndTheFirstNews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolving the intent, rather than naming a class, runs whichever activity the manifest
        // marks as MAIN/LAUNCHER.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launcher);
        launch.setClassName(app, launcher.activityInfo.name);

        // Robolectric binds services without running them: hand out the app's own audio service as Android would.
        Intent audio = new Intent(app, AudioService.class);
        // The binder comes from a service built and run through onCreate, so bound clients talk to
        // a live instance.
        shadowOf(app).setComponentNameAndServiceForBindService(audio.getComponent(),
                Robolectric.buildService(AudioService.class, audio).create().get().onBind(audio));

        List<String> shown = new ArrayList<>();
        Activity current = start(launch);
        // Caps the walk at 12 screens so a loop between activities ends; a null current means
        // nothing new was started.
        for (int step = 0; step < 12 && current != null; step++) {
            settle(current);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a dialog holding the privacy OK button is answered, and isShowing guards
            // against getLatestDialog returning one that was already dismissed.
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_privacy_ok) != null) {
                System.out.println("== dialog on " + current.getClass().getName());
                printViews(dialog.getWindow().getDecorView(), "  ");
                dialog.findViewById(R.id.tv_privacy_ok).performClick();
                settle(current);
            }
            String name = current.getClass().getSimpleName();
            shown.add(name);
            System.out.println("== " + current.getClass().getName());
            printViews(current.getWindow().getDecorView(), "  ");
            // Reaching HomeActivity ends the walk, and its checks run before any further activity
            // is followed.
            if (name.equals("HomeActivity")) {
                assertEquals(serverTabs(), bottomTabs(current));
                // the News tab's list shows its first rows between the toolbar and the bottom bar
                View news = current.findViewById(R.id.newslist_fragment);
                for (String title : new String[] {"City opens the new river bridge", "Spring book fair starts on Saturday"}) {
                    // getGlobalVisibleRect returns true only when part of the view is on screen,
                    // so this checks that the rows are visible, not just present.
                    assertTrue(title, ActivitesViewPagerFragmentTest.find(news, title).getGlobalVisibleRect(new Rect()));
                }
                break;
            }
            if (name.equals("PrivacyActivity")) {
                // the consent screen shows its words, and the policy link opens the policy text
                assertEquals("同意并继续", ((TextView) current.findViewById(R.id.btn_privacy_ok)).getText().toString());
                current.findViewById(R.id.btn_privacy_privacy).performClick();
                // Clicks post work to the main looper, and idling runs it before the policy text
                // is checked.
                shadowOf(Looper.getMainLooper()).idle();
                TextView policy = current.findViewById(R.id.tv_content);
                assertTrue(policy.isShown());
                assertEquals(current.getString(R.string.privacy_des), policy.getText().toString());
                current.findViewById(R.id.btn_close).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                ((CompoundButton) current.findViewById(R.id.cb_agreement)).setChecked(true);
                current.findViewById(R.id.btn_privacy_ok).performClick();
            }
            // getNextStartedActivity consumes the recorded intent, so each started activity is
            // followed once; settle only peeks at it.
            Intent next = shadowOf(app).getNextStartedActivity();
            current = next == null ? null : start(next);
        }
        assertTrue("screens shown: " + shown, shown.contains("PrivacyActivity"));
        assertTrue("screens shown: " + shown, shown.contains("HomeActivity"));
    }

    /** The geocoder asks the network, which may be slow: it notes the thread it is asked on. */
    @Implements(Geocoder.class)
    public static class NotingGeocoder {
        /**
         * Volatile because it is written on the lookup thread and read on the test thread.
         */
        static volatile Thread askedOn;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            askedOn = Thread.currentThread();
            // An empty result lets the lookup finish at once without any network.
            return Collections.emptyList();
        }
    }

    /** A location fix (delivered on the main looper, as CityUtils asks) is looked up off the main thread and reported on it. */
    @Test
    @Config(shadows = NotingGeocoder.class)
    public void aLocationFixIsLookedUpOffTheMainThreadAndReportedOnIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        CityUtils cityUtils = new CityUtils(app);
        cityUtils.start();
        List<Thread> reportedOn = new ArrayList<>();
        // The callback records the thread it runs on; the assertion below expects exactly one
        // call, made on the main thread.
        cityUtils.setLocationCallback(() -> reportedOn.add(Thread.currentThread()));
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(22.5);
        fix.setLongitude(114.1);
        shadowOf(lm).simulateLocation(fix);
        com.tallalia.webview.search.ui.SearchNewsActivityTest.waitFor(() -> !reportedOn.isEmpty());
        // askedOn must be set and must differ from the main thread, which shows the lookup ran on
        // a worker.
        assertTrue("looked up off the main thread", NotingGeocoder.askedOn != null && NotingGeocoder.askedOn != Looper.getMainLooper().getThread());
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), reportedOn);
    }

    /** Names of the columns the server lists under the root column that the app shows (not hidden, at most 5). */
    private static List<String> serverTabs() throws Exception {
        // The data directory can be overridden with the stub.server.data system property;
        // otherwise the path is relative to the working directory.
        File file = new File(System.getProperty("stub.server.data", "stubs/server/data"), "columns.json");
        JSONArray columns = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getJSONArray("columns");
        List<String> names = new ArrayList<>();
        // Columns with isHide 0, 1, 0 give the first and third names, a missing isHide counts as 0
        // through optInt, and collection stops at five names.
        for (int i = 0; i < columns.length() && names.size() < 5; i++) {
            if (columns.getJSONObject(i).optInt("isHide") == 0) {
                names.add(columns.getJSONObject(i).getString("columnName"));
            }
        }
        return names;
    }

    /** Titles of the bottom tabs on the home screen, as shown. */
    private static List<String> bottomTabs(Activity home) {
        ViewGroup bar = home.findViewById(R.id.ll_home_bottom_navigation_bottom);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView title = bar.getChildAt(i).findViewById(R.id.tv_navigation_bottom_item_title);
            // Only visible items that have a title view count, so hidden slots in the bar are left
            // out of the comparison.
            if (bar.getChildAt(i).getVisibility() == View.VISIBLE && title != null) {
                names.add(title.getText().toString());
            }
        }
        System.out.println("home tabs: " + names);
        return names;
    }

    /** Lets background requests finish and posted or delayed main-thread work run, until another screen starts. */
    public static void settle(Activity activity) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Each round advances the main looper by 500 ms of simulated time, then sleeps 100 ms of
        // real time so background threads can deliver results. At most 100 rounds run, about 50 s
        // simulated.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Returns early once an activity start is pending or this activity is finishing;
            // peeking leaves the intent for the caller's getNextStartedActivity.
            if (shadowOf(app).peekNextStartedActivity() != null || activity.isFinishing()) {
                return;
            }
            Thread.sleep(100);
        }
    }

    private static void printViews(View view, String indent) {
        // An invisible or gone view is left out together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Ids from the app's own resource package have entry names to print; other ids, such as
        // generated ones, are skipped because looking them up can throw.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printViews(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
