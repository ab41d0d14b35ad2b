package com.tallalia.webview.widget.tabSlideLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class TabSlideLayout extends HorizontalScrollView {
}
