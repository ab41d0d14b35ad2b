package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DashViews extends View {
}
