package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class WheelView extends ScrollView {
}
