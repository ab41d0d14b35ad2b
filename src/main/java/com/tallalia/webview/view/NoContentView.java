/*
 * Each call builds a new centred TextView with 40 dp of padding on every side and a fixed
 * no-content message. The caller adds the view to a parent.
 */
package com.tallalia.webview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The "nothing here" view of the old list screens.
 */
public class NoContentView {

    public static View getView(Context context) {
        TextView view = new TextView(context);
        int pad = (int) (40 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setText("暂无内容");
        return view;
    }
}
