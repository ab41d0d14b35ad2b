// Stands in for com.totyu.lib.view.OnSingleClickListener (totyu library): a click listener that ignores a second
// click coming within half a second of the last one it took.
package com.totyu.lib.view;

import android.os.SystemClock;
import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 500;
    private long lastClick = -MIN_INTERVAL_MS;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick >= MIN_INTERVAL_MS) {
            lastClick = now;
            doOnClick(v);
        }
    }

    public abstract void doOnClick(View v);
}
