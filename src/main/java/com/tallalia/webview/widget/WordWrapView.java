package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class WordWrapView extends ViewGroup {
}
