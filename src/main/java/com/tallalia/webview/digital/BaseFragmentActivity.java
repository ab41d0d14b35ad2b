/*
 * Abstract activity base for the digital screens: onCreate stores the application context, the
 * activity itself and the ReaderApplication for subclasses, then builds a view carrying the
 * night-mode mask id. The protected fields give subclasses shared holders for item maps, paging,
 * selection, scroll position and load state.
 */
package com.tallalia.webview.digital;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public abstract class BaseFragmentActivity extends BaseActivity {
    protected ReaderApplication application = null;
    protected final int columnCount = 4;
    protected Context context; protected Activity activity;
    protected LinearLayout contentLayout = null;
    protected ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    protected int pageCount = 0, selectedIndex = 0, scrollPosition = 0, loadState = 0;
    private View nightModeMask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is the application context; activity keeps the activity itself for work that
        // needs one.
        context = getApplicationContext();
        activity = this;
        if (application == null) {
            application = (ReaderApplication) getApplication();
        }

        //夜间模式蒙版层
        nightModeMask = new View(BaseFragmentActivity.this);
        nightModeMask = nightModeMask;
        nightModeMask.setId(R.id.view_nightmode_mask);
        // ARGB 0x80000000 is black at alpha 0x80, roughly half opacity.
        nightModeMask.setBackgroundColor(0x80000000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
