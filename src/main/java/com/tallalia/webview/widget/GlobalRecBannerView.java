package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GlobalRecBannerView extends LinearLayout {
}
