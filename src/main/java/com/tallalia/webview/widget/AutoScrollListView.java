package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The e-paper article list; the fragment scrolls it to the header of the page picked in the popup. */
public class AutoScrollListView extends ListView {
    public AutoScrollListView(Context context) {
        super(context);
    }

    public AutoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
