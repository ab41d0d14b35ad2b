package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CornerTipView extends TextView {
}
