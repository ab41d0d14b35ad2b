package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class SlideHorizontalScrollView extends HorizontalScrollView {
}
