package com.tallalia.webview.memberCenter.ui;

import static com.tallalia.webview.memberCenter.ui.NewLoginActivityTest.pressDialogButton;
import static com.tallalia.webview.memberCenter.ui.NewLoginActivityTest.settle;
import static com.tallalia.webview.memberCenter.ui.NewLoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.tallalia.webview.R;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.core.cache.CacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
        ((CompoundButton) setting.findViewById(R.id.setting_net_sc)).setChecked(true);
        setting.finish();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.setting_net_sc)).isChecked());

        tap(again, R.id.btn_setting_clean);
        pressDialogButton(again.getString(R.string.base_sure));
        String done = again.getString(R.string.setting_clear_cache_success);
        settle(again, done);
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        assertNull(CacheManager.getInstance(RuntimeEnvironment.getApplication()).getAsString("net_cache_"));
    }
}
