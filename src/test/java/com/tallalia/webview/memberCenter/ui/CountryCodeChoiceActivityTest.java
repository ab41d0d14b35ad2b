/*
 * Drives the login screen's country-code field through the country picker against the stub server
 * and checks that the picked country's name is written back onto the login screen. The picker is
 * not opened by Robolectric on its own. The test takes the intent the tap queued on the
 * application and builds it into a real activity, so both screens exist in one test.
 */
package com.tallalia.webview.memberCenter.ui;

import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find;
import static com.tallalia.webview.memberCenter.ui.NewLoginActivityTest.settle;
import static com.tallalia.webview.memberCenter.ui.NewLoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.ThemeData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CountryCodeChoiceActivityTest {

    @BeforeClass
    public static void startServer() {
        // Starts the shared stub server for the class; the picker's country list comes from it.
        StubServer.ensureStarted();
    }

    /**
     * Runs before each test, so every screen built afterwards finds a theme colour on the
     * application.
     */
    @Before
    public void themeFromConfig() {
        // the theme SplashActivity takes from the server's config before any screen opens
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5";
    }

    @Test
    public void aCountryPickedFromTheServersListShowsOnTheLoginScreen() throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        tap(login, R.id.tv_login_country_code);
        // The tap only queued an intent; building the picker from it gives the picker the login
        // screen's extras.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CountryCodeChoiceActivity choice = Robolectric.buildActivity(CountryCodeChoiceActivity.class, next).setup().get();
        View row = null;
        // Up to five rounds: settle with no toast lets the server's reply land, then the window is
        // measured and laid out at 1080x1920 so the list creates row views. The loop stops once a
        // view shows the text; row stays null if it never does.
        for (int i = 0; i < 5 && row == null; i++) {
            settle(choice, null);
            choice.getWindow().getDecorView().measure(0, 0);
            choice.getWindow().getDecorView().layout(0, 0, 1080, 1920);
            row = find(choice.getWindow().getDecorView(), "美国");
        }
        ((View) row.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("美国", ((TextView) login.findViewById(R.id.tv_login_country_code)).getText().toString());
    }
}
