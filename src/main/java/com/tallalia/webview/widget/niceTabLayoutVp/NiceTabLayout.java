package com.tallalia.webview.widget.niceTabLayoutVp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class NiceTabLayout extends HorizontalScrollView {
}
