package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The e-paper page list (a plain ListView; the page scrolls it with smoothScrollToPositionFromTop).
 */
public class AutoScrollListView extends ListView {
    public AutoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
