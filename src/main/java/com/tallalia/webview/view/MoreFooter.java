package com.tallalia.webview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MoreFooter extends LinearLayout {
}
