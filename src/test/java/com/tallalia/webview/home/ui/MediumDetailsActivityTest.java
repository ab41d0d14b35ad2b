package com.tallalia.webview.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.tallalia.webview.R;
import com.tallalia.webview.ThemeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediumDetailsActivityTest {

    @Test
    public void theNewsStreamDetailPageShowsThePlaceholderWithoutTheStreamSdk() {
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5"; // as the splash screen sets it
        // the intent the stream SDK sends to the detail class HomeActivity registers
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediumDetailsActivity.class)
                .putExtra("detailsH5Url", "https://h5.newsservice.example/stream/1.html");
        MediumDetailsActivity page = Robolectric.buildActivity(MediumDetailsActivity.class, intent).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BlankFragment);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_error).getVisibility());
    }
}
